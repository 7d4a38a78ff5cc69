#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and has aapt build R and the resource apk that
# Robolectric reads (called by exec-maven-plugin in generate-sources).
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
gen=target/generated-sources/r
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$gen" target/aar/*/
mkdir -p "$gen" target/classes target/test-classes/com/android/tools

res=(-S src/main/res)
packages=()
for file in target/aar/*.aar; do
    aar=${file%.aar}
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"/libs/*.jar "$aar/classes.jar"; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then
        res+=(-S "$aar/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    if [ -f "$aar/classes.jar" ] && grep -qaF "${pkg//.//}/R\$" <(unzip -p "$aar/classes.jar"); then
        packages+=("$pkg")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$gen" -F target/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
PROPS
