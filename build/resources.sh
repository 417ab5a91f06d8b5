#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources), from the project root:
#  1. puts each unpacked AAR's classes on the class path (target/classes, or
#     target/test-classes for the test-only ones);
#  2. copies each AAR's res/ with the rewrites that Debian's aapt v1 needs;
#  3. runs aapt: R.java for the app and every library package, and the resource APK that
#     Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aapt or $FRAMEWORK missing: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes" "$T/aar-res" "$T/generated-sources/r"
packages=()
res_dirs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  dest="$T/classes"; case "$name" in test-*) dest="$T/test-classes";; esac
  if [ ! -f "$dir/.classes-done" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x "META-INF/MANIFEST.MF" 2>/dev/null || true
    done
    touch "$dir/.classes-done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
  out="$T/aar-res/$name"
  if [ ! -d "$out" ]; then
    cp -r "$dir/res" "$out"
    # aapt v1 knows no resource folders past API 30.
    find "$out" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    find "$out" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr name="android:lStar"\s*/>}{}g;
      s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
      s{<attr format="[^"]*"\s+(name="android:)}{<attr $1}g;
      s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
    '
    find "$out" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  fi
  res_dirs+=(-S "$out")
done

# The app's own resources, with the same forward-id rewrite (aapt v1 wants "@+id/" for an id
# that a layout defines further down).
rm -rf "$T/app-res"; cp -r src/main/res "$T/app-res"
find "$T/app-res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S "$T/app-res" "${res_dirs[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# The libraries' code reads android:lStar (API 31), which aapt v1 cannot compile and which was
# dropped above: its styleable index points at the library's own lStar attribute instead.
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 -r perl -0pi -e '
  s{(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)}{$1\n        public static final int ColorStateListItem_android_lStar=$2;}g
    unless /ColorStateListItem_android_lStar\s*=/;'
