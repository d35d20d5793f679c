#!/bin/sh
# Run by Maven in generate-sources: unpacks each AAR's classes into target/classes, then has
# Debian's aapt compile the app's and the AARs' resources into R and target/resources.ap_.
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/classes $t/generated-sources/r
res="" pkgs=""
for aar in $t/aars/*.aar; do
	d=$t/aar/$(basename "$aar" .aar)
	mkdir -p "$d"
	unzip -qo "$aar" -d "$d"
	for jar in "$d"/classes.jar "$d"/libs/*.jar; do
		[ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
	done
	if [ -d "$d/res" ]; then
		# This aapt reads neither <id name=".."/> nor the API 31 attribute android:lStar.
		find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
			-e 's/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g' {} +
		res="$res -S $d/res"
		pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
	--extra-packages "${pkgs#:}" -F $t/resources.ap_
