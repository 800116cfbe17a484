# Fetches the libraries, builds the app and runs its tests.
set -e
C=node_modules/@capacitor/android/capacitor/src/main B=build
mkdir -p $B/aar $B/gen $B/classes/com/android/tools
npm ci
java -jar /usr/share/java/ivy.jar -warn -ivy ivy.xml -cachepath $B/cp
CP=$(cat $B/cp) S= P=
for a in $(tr : ' ' < $B/cp); do case $a in *.aar)
  d=$B/aar/$(basename $a); unzip -qo $a -d $d; CP=$CP:$d/classes.jar
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ -d $d/res ] && S="$S -S $d/res" && find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +;; esac; done
aapt package -fm --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S -A src/main/assets -A $C/assets -I $(grep -o '[^:]*android-all[^:]*' $B/cp) -F $B/res.apk -J $B/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d $B/classes -cp $CP $(find src $C/java $B/gen -name '*.java')
printf "android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=$B/res.apk\n" > $B/classes/com/android/tools/test_config.properties
java -Drobolectric.conscryptMode=OFF -cp $B/classes:$CP org.junit.runner.JUnitCore app.selderix.android.MainActivityTest
