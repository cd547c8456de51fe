"""Resolve a merge conflict in tools/excluded.txt: kept-out lines of both sides, body from main;
then run tools/update_excluded.py to recompute the body. Usage (in the checkout, during the merge):
python3 tools/resolve_excluded.py <build-root>"""
import subprocess, sys
def side(n):
    return subprocess.run(['git','show',':%d:tools/excluded.txt'%n],capture_output=True,text=True,check=True).stdout
ours, theirs = side(2), side(3)
def kept(s):
    return s[s.index('## kept out'):].rstrip('\n').split('\n')[1:] if '## kept out' in s else []
k=[]; seen=set()
for l in kept(theirs)+kept(ours):
    p=l.split('#')[0].strip()
    if p and p not in seen: seen.add(p); k.append(l)
body=theirs[:theirs.index('## kept out')] if '## kept out' in theirs else theirs
open('tools/excluded.txt','w').write(body.rstrip('\n')+'\n\n## kept out\n'+'\n'.join(k)+'\n')
subprocess.run(['python3','tools/update_excluded.py','.',sys.argv[1]],check=True)
subprocess.run(['git','add','tools/excluded.txt'],check=True)
