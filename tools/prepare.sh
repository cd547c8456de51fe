#!/usr/bin/env bash
# The build steps that Maven has no plugin for, run in generate-sources (see pom.xml):
# unpack the AARs onto the class paths, link the resources with aapt (which writes R),
# copy the sources less tools/excluded.txt, and write Robolectric's test_config.properties.
set -euo pipefail
B=$1
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aar" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"

# 1. AARs: res for aapt, classes.jar and libs/*.jar onto the class path (test-only AARs onto
#    the test class path). Library res get the three rewrites that aapt 10 needs.
unpack() {  # aar, classes dir
    local name dir
    name=$(basename "$1" .aar)
    dir="$B/aar/$name"
    if [ ! -e "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -pi -e \
                's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
            find "$dir/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        fi
        touch "$dir/.done"
        rm -f "$2/.aars/$name"
    fi
    if [ ! -e "$2/.aars/$name" ]; then
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
        done
        mkdir -p "$2/.aars"; touch "$2/.aars/$name"
    fi
    echo "$dir"
}
# SmartRefreshLayout kernel/footer/paint moved from 2.1.0 to 3.0.0-alpha: drop old copies.
rm -f "$B"/aars/*/io.github.scwang90.refresh-{layout-kernel,footer-classics,drawable-paint}-2.1.0.aar
RES=(-S src/main/res)
PKGS=com.framework.common_lib:com.fenveto.xtmcalendarpickerlib:com.weitdy.client
for aar in "$B"/aars/main/*.aar; do
    [ -e "$aar" ] || continue
    dir=$(unpack "$aar" "$B/classes")
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
for aar in "$B"/aars/all/*.aar; do
    [ -e "$aar" ] && [ ! -e "$B/aars/main/$(basename "$aar")" ] && unpack "$aar" "$B/test-classes" >/dev/null
done
# copy-dependencies only adds: drop the copies so that an AAR whose version changed in pom.xml
# is not linked again next time (its unpacked dir stays; the copies keep their dates).
rm -rf "$B/aars"

# 2. Resources: one aapt call makes R (the app's and each library's) and the resource apk.
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" -J "$B/generated-sources/r" \
    --extra-packages "$PKGS" -F "$B/resources.ap_"

# 3. Sources: src/main/java less the files of the first commit that are not in the build yet.
rm -rf "$B/src-main"
mkdir -p "$B/src-main"
(cd src/main/java && find . -name '*.java' | sed 's|^\./||' | sort) > "$B/all-sources.txt"
grep -v '^#' tools/excluded.txt | sed 's/[[:space:]]*#.*//; /^$/d' | sort > "$B/excluded.txt" || true
comm -23 "$B/all-sources.txt" "$B/excluded.txt" | while read -r f; do
    mkdir -p "$B/src-main/$(dirname "$f")"
    ln -s "$PWD/src/main/java/$f" "$B/src-main/$f"
done

# 4. Where Robolectric finds the manifest and the resources.
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.bravavio.ac18pro
EOF

# 5. The cameras' native SDK libraries: stubs/native/camera.c built once for every name that
#    System.loadLibrary asks for, into $B/native (surefire's java.library.path). DEV_KEY is the
#    development key that AuthManager's getters give (the replacement servers read it the same way).
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$B/native"
for lib in $(grep -rhoE 'System\.loadLibrary\("[^"]+"\)' src/main/java | sed -E 's/.*\("(.*)"\)/\1/' | sort -u); do
    so="$B/native/lib$lib.so"
    if [ ! -e "$so" ] || [ stubs/native/camera.c -nt "$so" ]; then
        gcc -shared -fPIC -O2 -DLIB="\"$lib\"" -DDEV_KEY="\"${DEV_KEY:-ac18pro-dev-key}\"" \
            -I"$JDK/include" -I"$JDK/include/linux" -o "$so" stubs/native/camera.c -l:libz.so.1 -lpthread
    fi
done
