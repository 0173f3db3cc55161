#!/bin/sh
# Packages src/main/res with Debian's aapt into target/resources.ap_, at the ids that R.java gives:
# the public.xml handed to aapt is read from R.java (style names take '.' where R has '_').
# $1: the android-all jar to link against.
set -e
mkdir -p target/public/values
awk -F'[ =;]+' 'BEGIN { print "<resources>" } / class / { t = $6 }
  / int / { n = $5; if (t == "style") gsub("_", ".", n)
    print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>" }
  END { print "</resources>" }' src/main/java/tj/nurse/assistant/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
  -I "$1" -F target/resources.ap_
