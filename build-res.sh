#!/bin/bash
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d classes
  packages+=:$(grep -o 'package="[^"]*' $dir/AndroidManifest.xml | cut -c10-)
done
# Debian's aapt knows neither <id name=…/>, android:lStar nor res/navigation.
sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' aar/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' aar/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk -J . -F app.apk --extra-packages ${packages#:}
sed -i 's/class xml /class navigation /' com/zenredor/R.java
javac -d classes $(find . -name R.java)
