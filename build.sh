# Builds the app with aapt2 and javac, then runs MainActivityTest under Robolectric.
set -e
which aapt2 >/dev/null && [ -f /usr/share/java/ivy.jar ] || { apt-get update; apt-get install -y aapt ivy; }
npm install
C=node_modules/@capacitor/android/capacitor/src/main T=target
rm -rf $T; mkdir -p $T/classes/com/android/tools
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -types jar aar bundle -retrieve "$T/lib/[artifact]-[revision].[ext]"
P=$(ls $T/lib/*.jar | tr '\n' :)
for a in $T/lib/*.aar; do
    unzip -qo $a -d ${a%.aar}
    [ -d ${a%.aar}/res ] && aapt2 compile --dir ${a%.aar}/res -o $a.zip
    X=$X:$(grep -o 'package="[^"]*' ${a%.aar}/AndroidManifest.xml | cut -d'"' -f2)
    P=$P${a%.aar}/classes.jar:
done
aapt2 compile --dir $C/res -o $T/lib/c.zip
aapt2 compile --dir src/main/res -o $T/lib/m.zip
aapt2 link -o $T/app.apk -I $T/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml \
    -A src/main/assets -A $C/assets --auto-add-overlay $T/lib/*.zip \
    --java $T/gen --custom-package com.getcapacitor.android --extra-packages ${X#:}
echo android_resource_apk=$PWD/$T/app.apk > $T/classes/com/android/tools/test_config.properties
javac -d $T/classes -cp $P $(find $T/gen $C/java src -name '*.java')
java -cp $T/classes:$P org.junit.runner.JUnitCore splits.training.challenge.flexibility.MainActivityTest
