#!/bin/sh
# Makes R and the resource table with Debian's aapt.
set -e
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -S build/aars/target/aar/times-square/res --extra-packages com.squareup.timessquare -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
