#!/bin/bash
# Unpacks the AARs in target/aar into target/classes; Debian's aapt links their resources with the
# app's, writes R (compiled here) and the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
rm -rf target/aar-unpacked target/r
mkdir -p target/classes target/r target/aar-unpacked
res=() packages=()
for aar in target/aar/*.aar; do
  dir=target/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d target/classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  if [ -d "$dir/res" ]; then
    # Debian's aapt takes ids only as <item type="id" .../>.
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/r -F target/resources.ap_
javac -nowarn -d target/classes $(find target/r -name R.java)
