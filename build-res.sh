#!/bin/sh
# Run by Maven in generate-sources, after maven-dependency-plugin copied every aar to target/aars.
# 1. unpacks each aar to target/aar/NAME and its jars into target/classes, so that kotlinc,
#    javac and surefire see the library classes (Maven itself never puts an .aar on a classpath);
# 2. runs aapt over src/main/res plus every aar's res/: R.java for the app package and for each
#    library package (all with the same ids) into target/generated-sources/r, and
#    target/app-res.apk (resources.arsc + compiled xml + manifest + assets) for Robolectric;
# 3. adds the asset folders' directory entries, which aapt leaves out, to that apk, so that
#    AssetManager.list(folder) names the folder's own entries, as on a device.
# Needs: apt-get install -y aapt android-framework-res unzip
set -eu
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FRAMEWORK ]; then
  echo "build-res.sh: run: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
res="" pkgs=""
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    # aapt2-isms that aapt v1 rejects: <id name="x"/>; format= on android: attrs;
    # @id/x used before the @+id/x in the same file
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)" */>|<item name="\1" type="id"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
  # a library with a non-empty R.txt has code that reads <its package>.R
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
assets=""
if [ -d src/main/assets ]; then assets="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -0 png -I $FRAMEWORK --extra-packages "${pkgs#:}" \
  -J $T/generated-sources/r -F $T/app-res.apk
if [ -n "$assets" ]; then
  jar --update --no-manifest --no-compress --file $T/app-res.apk -C src/main assets
fi
