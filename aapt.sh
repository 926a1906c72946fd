#!/bin/sh
# Run by exec-maven-plugin (cwd = project dir) after dependency:build-classpath wrote the AAR paths
# to target/aars.txt. Unpacks each AAR, puts its classes into target/classes, compiles app and
# library resources with aapt v1 into target/resources.ap_ (what Robolectric loads) and generates
# R.java for the app, for com.braladex.tools and for every library package.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
S= P=com.braladex.tools
for f in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename $f .aar)
  unzip -qo $f -d $d
  unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d $d/res ]; then
    # aapt v1 knows neither the <id name=".."/> shorthand nor android:lStar (API 31; framework-res is API 29)
    find $d/res -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' {} +
    S="$S -S $d/res"
  fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
exec aapt package -f -m --auto-add-overlay --extra-packages "$P" \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
