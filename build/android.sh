#!/usr/bin/env bash
# Called by the pom in generate-sources. Maven copies the AAR dependencies to target/aars (main/: the
# app's; test/: all, the test-only ones among them). Their class jars go into target/classes, or
# target/test-classes for the test-only ones; Debian's aapt links src/main/res with every AAR's res into
# the R classes (the app's package and each AAR's) and target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
packages=()
res=()
for aar in "$t"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  unzip -qo "$aar" -d "$dir"
  out=$t/test-classes
  if [ -f "$t/aars/main/$name.aar" ]; then
    out=$t/classes
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    # AndroidX's res repeats the support library's under the same names: its R comes from those.
    if [ -d "$dir/res" ] && [[ $name != androidx.* ]]; then res+=(-S "$dir/res"); fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'; fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package co.allelix.solargaps \
  --extra-packages "$extra" -M src/main/AndroidManifest.xml -I "$framework" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" -S src/main/res "${res[@]}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=co.allelix.solargaps
PROPS
