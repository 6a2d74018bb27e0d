#!/bin/bash
# Fetches the AARs of build/android-deps.txt, unpacks them (classes into target/classes), links their
# resources and the app's with Debian's aapt2 into target/resources.ap_, and compiles the R classes.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/flat
if [ ! -f $T/aar/.done ] || [ build/android-deps.txt -nt $T/aar/.done ]; then
  # The AARs are fetched by a generated pom: Maven puts no AAR on a class path, and their transitive
  # dependencies don't resolve together, so each is taken alone.
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < build/android-deps.txt
    echo '</dependencies></project>'; } > $T/aar-pom.xml
  rm -rf $T/aar
  mvn -q -B -f $T/aar-pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory=aar -Dmdep.prependGroupId=true
  touch $T/aar/.done
fi
if [ ! -f $T/aar-unpacked/.done ] || [ $T/aar/.done -nt $T/aar-unpacked/.done ]; then
  rm -rf $T/aar-unpacked $T/flat/lib-*
  for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aar-unpacked/$name
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
    rm -rf "$d"/res/*-v3[0-9]*
  done
  python3 build/fix-aar-res.py $T/aar-unpacked
  for d in $T/aar-unpacked/*/; do
    name=$(basename "$d")
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && aapt2 compile --dir "$d/res" -o $T/flat/lib-$name.zip
  done
  touch $T/aar-unpacked/.done
fi
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
rm -rf $T/r-src && mkdir -p $T/r-src
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml -o $T/resources.ap_ --java $T/r-src \
  --auto-add-overlay --no-version-vectors --non-final-ids --min-sdk-version 24 --target-sdk-version 34 \
  --extra-packages "$(cat $T/aar-unpacked/extra-packages)" \
  $(for f in $T/flat/lib-*.zip; do echo -R $f; done) -R $T/flat/app.zip
find $T/r-src -name R.java -exec sed -i 's/ColorStateListItem_android_lineHeight/ColorStateListItem_android_lStar/g' {} +
sum=$(cat $(find $T/r-src -name R.java | sort) | md5sum | cut -d' ' -f1)
if [ "$(cat $T/r-src.md5 2>/dev/null)" != "$sum" ] || [ ! -f $T/classes/app/artishop/android/R.class ]; then
  javac -nowarn -d $T/classes $(find $T/r-src -name R.java)
  echo "$sum" > $T/r-src.md5
fi
