#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AAR dependencies onto the class paths, builds the
# resource table and R classes with Debian's aapt, stages the sources (minus left-out.txt) and
# writes Robolectric's test config.
#   usage: tools/android-res.sh <basedir>
set -euo pipefail
BASE=$1; T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.cylevik.matchiq.app
mkdir -p "$T/classes/META-INF" "$T/test-classes/META-INF" "$T/aar-x"

# 1. AAR classes: main AARs into target/classes, test-only ones into target/test-classes.
unpack() {  # $1 = aar dir, $2 = unpack dir, $3 = classes dir
  local stamp="$2.stamp" sig
  sig=$(stat -c '%n %s' "$1"/*.aar | md5sum | cut -c1-32)
  if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ] && [ -f "$3/.aar-$(basename "$2")" ]; then return; fi
  rm -rf "$2"; mkdir -p "$2"
  for aar in "$1"/*.aar; do
    local name; name=$(basename "$aar" .aar); local d="$2/$name"
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$3" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]
      unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null | while read -r km; do
        unzip -p "$jar" "$km" > "$3/META-INF/aar-$name-$(basename "$jar" .jar)-$(basename "$km")"
      done || true
    done
    # aapt 1 does not know the <id name=".."/> shorthand
    if [ -d "$d/res" ]; then
      { grep -rl '<id name=' "$d/res" 2>/dev/null || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
    fi
  done
  echo "$sig" > "$stamp"; touch "$3/.aar-$(basename "$2")"; rm -f "$T/library-classes.txt"
}
unpack "$T/aar/main" "$T/aar-x/main" "$T/classes"
mkdir -p "$T/aar/test-only"; rm -f "$T/aar/test-only"/*.aar
for f in "$T/aar/all"/*.aar; do [ -f "$T/aar/main/$(basename "$f")" ] || cp "$f" "$T/aar/test-only/"; done
unpack "$T/aar/test-only" "$T/aar-x/test" "$T/test-classes"

# 2. A small extra "android" package with the framework attributes newer than API 29 that the
#    AARs use, pinned to their API 35 ids (read from android-all's android.R$attr).
ALL=$(find ~/.m2/repository/org/robolectric/android-all -name 'android-all-15-robolectric-14663667-2.jar' | head -1)
X=$T/fw-extra; mkdir -p "$X/res/values"
if [ ! -f "$X/android-extra.apk" ]; then
  attrs=$(grep -rhoE 'android:(lStar|windowSplashScreen[A-Za-z]*|[a-zA-Z]+)' "$T"/aar-x/*/*/res/values*/*.xml "$BASE/src/main/AndroidManifest.xml" "$BASE"/src/main/res/values*/*.xml 2>/dev/null | sort -u | sed 's/android://')
  known=$(aapt dump resources "$FW" | grep -oE 'android:attr/[A-Za-z]+' | sed 's#android:attr/##' | sort -u)
  consts=$(javap -cp "$ALL" -constants 'android.R$attr' | grep -oE 'int [A-Za-z_]+ = [0-9-]+' )
  { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    for a in $attrs; do
      grep -qx "$a" <<<"$known" && continue
      id=$(awk -v n="$a" '$2==n {print $4}' <<<"$consts" | tr -d ';')
      [ -n "$id" ] || continue
      printf '<attr name="%s" format="reference|color|boolean|integer|float|dimension|string"/><public type="attr" name="%s" id="0x%08x"/>\n' "$a" "$a" "$id"
    done
    echo '</resources>'; } > "$X/res/values/attrs.xml"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$X/AndroidManifest.xml"
  aapt package -f -x -M "$X/AndroidManifest.xml" -S "$X/res" -I "$FW" -F "$X/android-extra.apk" 2>&1 \
    | grep -v 'beyond type entryCount\|Package not found for resource' || true
fi

# 3. Resource table and R classes for the app and every library package.
RES_ARGS=(-S "$BASE/src/main/res"); EXTRA=()
for d in "$T"/aar-x/main/* "$T"/aar-x/test/*; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    EXTRA+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
GEN=$T/generated-sources/aapt; rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -I "$X/android-extra.apk" --min-sdk-version 24 --target-sdk-version 34 \
  -J "$GEN" --extra-packages "$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd:)" \
  -F "$T/resources.ap_" 2>&1 | grep -v 'beyond type entryCount\|Package not found for resource' || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
find "$GEN" -name R.java > "$T/r-sources.txt"
javac -nowarn --release 17 -d "$T/classes" @"$T/r-sources.txt"
# Classes compiled from the sources by an earlier build must not stand in for sources that are now
# left out: keep only the library and R classes in target/classes.
if [ -f "$T/library-classes.txt" ]; then
  (cd "$T/classes" && find . -name '*.class' | sort | comm -23 - "$T/library-classes.txt" | xargs -r rm -f)
else
  (cd "$T/classes" && find . -name '*.class' | sort > "$T/library-classes.txt")
fi

# 4. Staged sources: src/main/java and stubs/, less the paths listed in left-out.txt.
S=$T/staged-src; rm -rf "$S" "$T/staged-tmp"; mkdir -p "$S" "$T/staged-tmp"
stage() {  # $1 = source root (relative to BASE)
  mkdir -p "$T/staged-tmp/$1"; cp -a "$BASE/$1/." "$T/staged-tmp/$1/"
  grep -v '^\s*#' "$BASE/left-out.txt" | { grep "^$1/" || true; } | while read -r p; do rm -rf "${T:?}/staged-tmp/$p"; done
  cp -a "$T/staged-tmp/$1/." "$S/"
}
stage src/main/java
[ -d "$BASE/stubs" ] && stage stubs
find "$S" -type f ! -name '*.java' ! -name '*.kt' -delete; find "$S" -type d -empty -delete

# 5. Robolectric's view of the app.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
CFG
