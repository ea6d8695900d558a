#!/usr/bin/env bash
# Run by Maven in generate-sources (and by build/triage.py): puts the AARs' classes on the class path,
# links the resources with aapt2 into target/aapt/app.apk and R classes, and lays out in target/sources
# every source of src/main/java and stubs/ that build/excluded.txt does not hold, with the route tables
# of those sources.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aapt/lib" "$T/generated-sources/r"

# 1. AARs: classes.jar and libs/*.jar into target/aar-classes, once per AAR, and from there into target/classes.
A=$T/aar-classes
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}; mark=$A/.aars/$(basename "$d")
  [ -f "$mark" ] && continue
  rm -rf "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$A" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || [ $? = 11 ]
  done
  mkdir -p "$A/.aars"; touch "$mark"
done
[ -f "$T/classes/.aars/done" ] && [ ! "$A/.aars" -nt "$T/classes/.aars/done" ] || { cp -a "$A/." "$T/classes/"; touch "$T/classes/.aars/done"; }
# ARouter was built against the old support library: point it at androidx, as Android's build does.
python3 "$B/build/jetify.py" "$T/classes/com/alibaba/android/arouter"

# The native libraries the app loads by name (Mars xlog's, see stubs/java/com/tencent/mars/xlog): empty
# stand-ins built for this machine, so System.loadLibrary finds them; the Java stand-in does the work.
mkdir -p "$T/native"
for l in c++_shared marsxlog; do
  [ -f "$T/native/lib$l.so" ] || echo 'int xng_native_stand_in;' | gcc -shared -fPIC -x c -o "$T/native/lib$l.so" -
done

# 2. Resources.
if [ ! -f "$T/aapt/android-stub.apk" ]; then
  aapt2 compile --dir "$B/build/android-stub/res" -o "$T/aapt/stub.zip"
  aapt2 link -o "$T/aapt/android-stub.apk" --manifest "$B/build/android-stub/AndroidManifest.xml" "$T/aapt/stub.zip"
fi
libs=()
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  case $n in support-compat-28*|viewpager-28*|recyclerview-v7-28*) continue;; esac  # the old support library: classes only
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$T/aapt/lib/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$T/aapt/lib/$n.zip"
    libs+=(-R "$T/aapt/lib/$n.zip")
  fi
done
rm -rf "$T/generated-sources/r"
app=()
if [ -d "$B/src/main/res" ]; then
  aapt2 compile --dir "$B/src/main/res" -o "$T/aapt/app.zip"; app=(-R "$T/aapt/app.zip")
fi
stable=(); [ -f "$B/src/main/stable-ids.txt" ] && stable=(--stable-ids "$B/src/main/stable-ids.txt")
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
# A version is put in where the manifest names none: ARouter's init reads it.
aapt2 link -o "$T/aapt/app.apk" -I "$FW" -I "$T/aapt/android-stub.apk" --manifest "$B/src/main/AndroidManifest.xml" \
  "${libs[@]}" "${app[@]}" --auto-add-overlay "${stable[@]}" "${assets[@]}" --output-text-symbols "$T/aapt/R.txt" \
  --version-code 1 --version-name 1.0

# 3. The sources that are in the build.
rm -rf "$T/sources"; mkdir -p "$T/sources"
cp -a "$B/src/main/java/." "$T/sources/"
for s in "$B"/stubs/java "$B"/stubs/server; do [ -d "$s" ] && cp -a "$s/." "$T/sources/"; done
if [ -f "$B/build/excluded.txt" ]; then
  (cd "$B" && grep -v '^#' build/excluded.txt | grep . | while read -r f; do
    rel=${f#src/main/java/}; rel=${rel#stubs/java/}; rel=${rel#stubs/server/}; rm -f "$T/sources/$rel"; done)
fi
find "$T/sources" -type f ! -name '*.java' ! -name '*.kt' -delete

# 4. R classes for the AAR packages and for every R package that the sources import.
python3 "$B/build/rgen.py" "$T" "$B/src/main/java" "$B/src/main/res"

# 5. ARouter's route tables, from the @Route classes of the sources in the build.
python3 "$B/build/routes.py" "$T/sources" "$T/generated-sources/r"

# 6. Robolectric reads the linked resources through this file.
mkdir -p "$T/generated-test-resources/robolectric/com/android/tools"
cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/app.apk
android_custom_package=cn.garbevel.lanvabex
P
