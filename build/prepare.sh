#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR's classes.jar into the class paths,
# makes R and the resource package with Debian's aapt, and writes the settings Robolectric reads.
set -euo pipefail
out=$1 frameworkres=$2
cd "$(dirname "$0")/.."
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar/res"
for kind in main test; do
    dest=$out/classes; [ $kind = test ] && dest=$out/test-classes
    for aar in "$out"/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        unzip -p "$aar" classes.jar > "$out/aar/classes.jar"
        unzip -qo "$out/aar/classes.jar" -d "$dest" -x 'META-INF/*'
    done
done
# recyclerview-v7 reads its own R.styleable when a layout inflates it.
rv=$(ls "$out"/aar/main/*recyclerview-v7*.aar)
rm -rf "$out/aar/res/recyclerview" && mkdir -p "$out/aar/res/recyclerview"
unzip -qo "$rv" 'res/*' -d "$out/aar/res/recyclerview"
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.recyclerview \
    -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res -S "$out/aar/res/recyclerview/res" -I "$frameworkres" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=zallarel.rhgestionservicesmobile
PROPS
