# Puts the AARs' classes on the class path (test-only ones on the test one); Debian's aapt compiles
# the resources into the apk that Robolectric loads and makes the libraries' R classes.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target X=$PWD/target/aar
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
main=$(tr ':' '\n' < "$T/aars-main.txt")
res=() pkgs=()
for a in $(tr ':' '\n' < "$T/aars-test.txt"); do
  d=$X/$(basename "$a" .aar) out=$T/test-classes
  unzip -qo "$a" -d "$d"
  if grep -qxF "$a" <<< "$main"; then
    out=$T/classes
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    if [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr name="android:lStar" *\/>/<attr name="android_lStar" format="float"\/>/g' {} +
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" -J "$T/generated-sources/r" \
  -m --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
rm "$T/generated-sources/r/com/welnorel/fund/R.java"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.welnorel.fund\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
