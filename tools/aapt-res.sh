#!/usr/bin/env bash
# Android resources for a plain Maven build (called by exec-maven-plugin in generate-sources).
# Inputs, written by maven-dependency-plugin:build-classpath in initialize:
#   target/aars/runtime-aars.txt  compile+runtime .aar files, ':'-separated, Maven resolution order
#   target/aars/all-aars.txt      every .aar incl. test scope (androidx.test:monitor from Robolectric)
# Steps:
#   1. unpack every AAR to target/aars/<groupId path>/<artifactId>/<version>/
#   2. AAR classes.jar + libs/*.jar contents -> target/classes (test-only AARs -> target/test-classes);
#      first AAR in resolution order wins on duplicate classes
#   3. aapt2 (Debian's aapt package): compile the app res and each runtime AAR's res, link them as
#      overlays (AARs in reverse resolution order, the app last, so the app wins) -> target/resources.ap_,
#      R.java for the app package, R.txt with all symbols. aapt2 orders resource types as the app's
#      numeric-id classes expect (anim first), so res/values/public.xml can pin app.ResAnim's numbers.
#   4. R.java for each AAR package: the symbols of the AAR's own R.txt, ids from the merged R.txt
# usage: aapt-res.sh <basedir> <builddir> <local repository>
set -euo pipefail
BASEDIR=$1 TARGET=$2 REPO=$3
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/aapt
SYMBOLS=$TARGET/aapt-symbols
# AARs whose res/ is NOT merged: old support libs, whose attrs clash with androidx's
# ("Attribute "fontStyle" already defined with incompatible format"); they still get an R class.
NO_RES_GLOB='*/com/android/support/*|*/android/arch/*'
# Other packages whose R the app's code uses: they get the app's full R (aapt --extra-packages)
EXTRA_PKGS=app:com.iflytek.inputmethod:com.iflytek.figi

if ! command -v aapt2 >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  "$BASEDIR/.ci/install-aapt"      # apt-get install aapt android-framework-res unzip
fi

unz() { mkdir -p "$2"; unzip -q -o "$1" -d "$2"; }   # unz <zip> <dest>, overwrites
manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
aar_dir() {  # target/aars/<groupId path>/<artifactId>/<version>
  case $1 in
    "$REPO"/*) local rel=${1#"$REPO"/}; echo "$AARS/$(dirname "$rel")" ;;
    *) echo "$AARS/other/$(basename "$1" .aar)" ;;
  esac
}

APP_PKG=$(manifest_package "$MANIFEST")
mapfile -t RUNTIME < <(split "$AARS/runtime-aars.txt")
mapfile -t ALL < <(split "$AARS/all-aars.txt")
declare -A IS_RUNTIME; for a in "${RUNTIME[@]}"; do IS_RUNTIME[$a]=1; done

# 1 + 2
find "$AARS" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
mkdir -p "$TARGET/classes" "$TARGET/test-classes"
for (( i=${#ALL[@]}-1; i>=0; i-- )); do      # reverse order: first in resolution order wins
  aar=${ALL[$i]}; dir=$(aar_dir "$aar")
  unz "$aar" "$dir"
  dest=$TARGET/test-classes
  if [ -n "${IS_RUNTIME[$aar]:-}" ]; then dest=$TARGET/classes; fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" "$dest"; fi
  done
done
rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"

# 3
FLAT=$TARGET/aapt-flat
rm -rf "$GEN" "$SYMBOLS" "$FLAT"; mkdir -p "$GEN" "$SYMBOLS/lib" "$FLAT"
overlays=()
for (( i=${#RUNTIME[@]}-1; i>=0; i-- )); do  # reverse order: the first AAR in resolution order wins
  dir=$(aar_dir "${RUNTIME[$i]}")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    eval "case \$dir in $NO_RES_GLOB) merge=0 ;; *) merge=1 ;; esac"
    if [ $merge = 1 ]; then
      aapt2 compile --dir "$dir/res" -o "$FLAT/$i.zip"; overlays+=(-R "$FLAT/$i.zip")
    fi
  fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -s "$dir/R.txt" ]; then
    cat "$dir/R.txt" >> "$SYMBOLS/lib/$pkg"
  fi
done
aapt2 compile --dir "$APP_RES" -o "$FLAT/app.zip"; overlays+=(-R "$FLAT/app.zip")
assets=()
if [ -d "$BASEDIR/src/main/assets" ]; then assets=(-A "$BASEDIR/src/main/assets"); fi

( set -x
  aapt2 link --auto-add-overlay \
    --manifest "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    "${overlays[@]}" "${assets[@]}" \
    --extra-packages "$EXTRA_PKGS" \
    --java "$GEN" \
    --output-text-symbols "$SYMBOLS/R.txt" \
    -o "$TARGET/resources.ap_" )

# 4
for f in "$SYMBOLS"/lib/*; do
  [ -e "$f" ] || continue
  pkg=$(basename "$f")
  out=$GEN/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 SUBSEP $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i
                val[k] = v; jt[k] = $1; next }
    { k = $2 SUBSEP $3
      if (!(k in val)) { missing++; next }
      if (seen[k]++) next
      if (!($2 in body)) { types[++nt] = $2; body[$2] = "" }
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";"; print "public final class R {"
          for (i = 1; i <= nt; i++) { printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]] }
          print "}"
          if (missing) printf "%s: %d R.txt symbols not in merged resources\n", pkg, missing > "/dev/stderr" }
  ' "$SYMBOLS/R.txt" "$f" > "$out"
done
