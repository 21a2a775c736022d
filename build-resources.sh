#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml). Unpacks the AARs that dependency:copy-dependencies
# left in target/aar (the app's) and target/aar-test (the tests' only), puts their classes in
# target/classes or target/test-classes, and packs src/main/res with the AARs' res into
# target/resources.ap_ with Debian's aapt, which also writes the libraries' R classes.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
r=$t/generated-sources/r
rm -rf "$t/aar-unpacked" "$r"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes/com/android/tools" "$r"
res=()
packages=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
    dir=$t/aar-unpacked/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    unzip -qo "$aar" -d "$dir"
    out=$t/classes
    [[ $aar == "$t"/aar-test/* ]] && out=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [[ $out == "$t/classes" && -d $dir/res ]]; then
        # aapt v1 reads neither <id name=...> nor a format on an android: attr in a styleable.
        find "$dir/res" -name 'values*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" -J "$r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The committed R classes stay: drop the generated twins.
(cd "$r" && find . -name R.java) | while read -r f; do
    if [ -e "src/main/java/$f" ]; then rm "$r/$f"; fi
done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=miralor.location
EOF
