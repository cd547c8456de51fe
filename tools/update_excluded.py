"""Recompute tools/excluded.txt: try to compile every file of src/main/java that is not
'kept out', drop each file that fails, repeat until the rest compiles.
Usage: python3 tools/update_excluded.py <checkout> <build-root>
It runs generate-sources itself, on a fresh class folder.
Lines in the '## kept out' section (path  # reason) are always excluded and kept as written.
Prints errors found outside src/main/java (stubs/, generated R): those must be fixed."""
import subprocess, re, os, sys
root=os.path.abspath(sys.argv[1]); B=os.path.abspath(sys.argv[2])
import shutil; shutil.rmtree(B+'/classes',ignore_errors=True)  # drop app classes of earlier compiles
subprocess.run(['mvn','-B','-q','-o','generate-sources','-Dbuild.root='+B],cwd=root,check=True,capture_output=True)
subprocess.run(['mvn','-B','-q','-o','dependency:build-classpath','-Dmdep.outputFile='+B+'/cp.txt','-Dbuild.root='+B],cwd=root,check=True,capture_output=True)
cp=open(B+'/cp.txt').read().strip()+':'+B+'/classes'
src=root+'/src/main/java'
allf=sorted(os.path.relpath(os.path.join(d,f),src) for d,_,fs in os.walk(src) for f in fs if f.endswith('.java'))
lines=open(root+'/tools/excluded.txt').read().split('\n')
head=[];kept=[];excl=set();mode='head'
for l in lines:
    if l.startswith('## kept out'): mode='kept'; kept.append(l); continue
    if mode=='kept':
        if l.strip(): kept.append(l)
        continue
    if l.startswith('#'): head.append(l)
    elif l.strip(): mode='body'
keptset=set(l.split('#')[0].strip() for l in kept[1:] if l.split('#')[0].strip())
excl=set()
gen=[os.path.join(d,f) for d,_,fs in os.walk(B+'/generated-sources/r') for f in fs if f.endswith('.java')]
stubs=[os.path.join(d,f) for d,_,fs in os.walk(root+'/stubs') for f in fs if f.endswith('.java')]
it=0
while True:
    it+=1
    files=[f for f in allf if f not in excl and f not in keptset]
    open(B+'/files.txt','w').write('\n'.join(os.path.join(src,f) for f in files)+'\n'+'\n'.join(gen+stubs)+'\n')
    r=subprocess.run(['javac','-J-Xmx2g','-nowarn','-Xmaxerrs','100000','-d',B+'/iterout','-cp',cp,'-encoding','UTF-8','@'+B+'/files.txt'],capture_output=True,text=True)
    bad=set(); outside=set()
    for m in re.finditer(r'^(/\S+\.java):\d+: error:.*$',r.stderr,re.M):
        p=m.group(1)
        if p.startswith(src+'/'): bad.add(os.path.relpath(p,src))
        else: outside.add(m.group(0))
    for o in sorted(outside)[:50]: print('OUTSIDE', o)
    print('iter',it,'files',len(files),'failing',len(bad)); sys.stdout.flush()
    if not bad:
        if r.returncode!=0: print(r.stderr[-3000:])
        break
    excl|=bad
if not head: head=['# Files of the first commit that are not in the build yet (paths under src/main/java).','# The build reads this list; it only shrinks.']
open(root+'/tools/excluded.txt','w').write('\n'.join(head)+'\n'+''.join(f+'\n' for f in sorted(excl))+('\n'+'\n'.join(kept)+'\n' if kept else ''))
print('excluded now', len(excl), '+ kept out', len(keptset))
