#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root, after the AARs are copied to target/aar.
# Unpacks each AAR (classes into target/classes), patches what aapt v1 refuses in their res/,
# then runs aapt: R.java for the app and each library package that needs one, and target/resources.ap_.
set -euo pipefail
t=target
args=() pkgs=()
for f in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$f" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d $t/classes
    # grep -c reads all input (grep -q would SIGPIPE unzip under pipefail)
    [ "$(unzip -p "$j" | grep -acF "${p//.//}/R\$" || true)" = 0 ] || pkgs+=("$p")
  done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # aapt v1 refuses: <id name=x/> in values, format= on android: attrs in styleables, forward @id/ in layouts
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  args+=(-S "$d/res")
done
mkdir -p $t/generated-sources/r
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${args[@]}" -A src/main/assets \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
