#!/usr/bin/env bash
# Gathers what the compilers and Robolectric read, under target/ (argument 1):
#  src/      src/main/java less the paths named in left-out.txt (or the file \$LEFT_OUT names), plus stubs/
#  aar/      each AAR unpacked; aars.jar holds all their classes
#  gen/      R.java for the app and every library package, made by aapt; app.ap_ the resources
#  test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$1
fw=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/src" && mkdir -p "$t/src"
cp -r "$root/src/main/java/." "$t/src/"
[ -d "$root/stubs" ] && cp -r "$root/stubs/." "$t/src/"
find "$t/src" -type f ! -name '*.java' ! -name '*.kt' -delete
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${LEFT_OUT:-$root/left-out.txt}" | while read -r p; do
  [ -n "$p" ] && rm -rf "$t/src/$p"
done

if [ ! -f "$t/aars.jar" ] || [ -n "$(find "$t/aars/" -newer "$t/aars.jar" -name '*.aar')" ]; then
  rm -rf "$t/aar" "$t/aar-classes" && mkdir -p "$t/aar" "$t/aar-classes"
  for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/aar-classes" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
  done
  (cd "$t/aar-classes" && jar cf "$t/aars.jar" .)
fi

res=(-S "$root/src/main/res")
pk=com.ixrirex.firstgrid_android:com.obtano.common
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk="$pk:$p"
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$t/gen" && mkdir -p "$t/gen"
aapt package -f -m --auto-add-overlay -J "$t/gen" -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages "$pk" -F "$t/app.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.ixrirex.firstgrid
P
