#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes into target/classes, and compiles the resources with Debian's aapt into R classes for the
# app and each library, plus the resource table that Robolectric loads (test_config.properties).
set -euo pipefail
T=target; A=$T/aar; G=$T/generated-sources/r; C=$T/test-classes/com/android/tools
rm -rf $A $G; mkdir -p $A $G $C $T/classes
res=(); pkgs=(com.viterbi.common)
for f in $T/aars/*.aar; do
  d=$A/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes; done
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
# aapt 1 rejects two newer forms in library values: the <id/> shorthand and android:lStar.
sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g; s#name="android:lStar"#name="android_lStar" format="float"#g' $A/*/res/values*/*.xml
out=$(aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/app.apk 2>&1) || { echo "$out"; exit 1; }
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.peldatro.pictureps\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.apk" > $C/test_config.properties
