#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go into target/classes (Maven puts
# no AAR on a class path), their res/ go to aapt. Then links src/main/res with them against the
# framework's resources, writes R.java for the app, the base library and each AAR package, and the
# resource APK and test_config.properties from which Robolectric reads the resources.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S "$PWD/src/main/res")
packages=com.library.base:com.bjcscn.garvanix:butterknife
for aar in "$t"/aar/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null
    # kotlinc finds a library's top-level functions (e.g. core-ktx's isVisible) through its module file
    [ -f "$jar" ] && unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true
  done
  if [ -d "$d/res" ]; then
    # aapt 1 knows an id only as <item type="id" .../>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
python3 tools/jetify.py "$t/classes/com"
assets=$PWD/src/main/assets
mkdir -p "$t/assets"
[ -d "$assets" ] || assets=$t/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A "$assets" -I "$framework" \
  --extra-packages "$packages" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.garvanix
PROPS
