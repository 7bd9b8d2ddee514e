#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path (target/classes), makes R and the resource package with Debian's aapt,
# and tells Robolectric where the manifest and that package are.
set -euo pipefail
cd "$(dirname "$0")/../.."
root=$(pwd)
classes=target/classes
rm -rf target/aar-unpacked target/gen
mkdir -p $classes target/gen target/aar-unpacked
res=()
packages=()
for aar in target/aar/*.aar; do
  dir=target/aar-unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d $classes; fi
  if [ -d "$dir/res" ]; then
    # This aapt refuses <id name="x"/> in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -J target/gen -F target/videolab.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d $classes $(find target/gen -name R.java)
mkdir -p $classes/com/android/tools
cat > $classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/videolab.ap_
android_custom_package=com.evvonix.videolab
PROPERTIES
