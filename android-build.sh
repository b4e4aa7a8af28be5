#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (exec-maven-plugin).
# Maven lists the AARs in target/aars.txt (dependency:list) but puts none on a class path:
# this unpacks each AAR's classes (test-scope ones into target/test-classes), makes R for the
# app and every library package with Debian's aapt, and writes the resource apk and the
# config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
while IFS=: read -r group artifact type version scope path; do
    dir=$target/aars/$group.$artifact
    unzip -qo "$path" -d "$dir"
    if [ "$scope" = test ]; then
        unzip -qo "$dir/classes.jar" -d "$target/test-classes"
        continue
    fi
    unzip -qo "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done < <(sed -n 's/^ *\([^ ]*:aar:[^ ]*\).*/\1/p' "$target/aars.txt")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obtazo.pbu
PROPS
