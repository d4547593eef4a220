#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied the AAR files.
#  1. unpacks each AAR under target/aar/{main,test}/<name>/
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes),
#     so kotlinc, javac, surefire and exec:java all see them (Maven itself never puts an .aar on a class path)
#  3. aapt (v1, Debian `aapt` + `android-framework-res`): R.java for the app package and every AAR package
#     (AAR classes.jar contain no R classes), plus the resource apk that Robolectric loads.
#  0. copies src/main/java, less the files named in left-out.txt, to target/app-src: what kotlinc and javac build
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
SRC=$TARGET/app-src; rm -rf "$SRC"; mkdir -p "$SRC"
# A Java file goes to the folder of the package it declares (kotlinc finds Java classes by folder; a few
# first-commit files declare another package than their folder's).
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | { grep -vxF -f <(sed -e '/^#/d' -e '/^$/d' "$BASE/left-out.txt") || true; } \
  | while read -r f; do
      d=$(dirname "$f")
      if [[ $f == *.java ]]; then p=$(sed -n 's/^package \([A-Za-z0-9_.]*\);.*/\1/p' "$f" | head -1); d=${p//.//}; fi
      mkdir -p "$SRC/$d" && cp "$f" "$SRC/$d/"
    done)
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }

for scope in main test; do
  files=$TARGET/aar/$scope-files; out=$TARGET/aar/$scope
  [ "$scope" = main ] && classes=$TARGET/classes || classes=$TARGET/test-classes
  mkdir -p "$files" "$out" "$classes"
  stamp=$(ls -l "$files" | md5sum | cut -d' ' -f1)
  [ -f "$out/.stamp" ] && [ "$(cat "$out/.stamp")" = "$stamp" ] && [ -d "$classes/androidx" -o "$scope" = test ] && continue
  rm -rf "$out"; mkdir -p "$out"
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    d=$out/$(basename "$aar" .aar)
    unz "$aar" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$classes"; done
  done
  echo "$stamp" > "$out/.stamp"
done

GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN" "$TARGET/merged-assets"; mkdir -p "$GEN" "$TARGET/merged-assets"
S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$TARGET"/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$TARGET/merged-assets/"; fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$TARGET/merged-assets/"; fi
# each plain-text content folder of src/main/content ships as the archive assets/content/<folder>.zip
for d in "$BASE"/src/main/content/*/; do
  [ -d "$d" ] || continue
  mkdir -p "$TARGET/merged-assets/content"
  (cd "$d" && jar cfM "$TARGET/merged-assets/content/$(basename "$d").zip" .)
done
# make AAR resources digestible for aapt v1 + API 29 framework (see AarResFix.java)
AAR_RES=(); for ((i=3; i<${#S_ARGS[@]}; i+=2)); do AAR_RES+=("${S_ARGS[$i]}"); done
if [ ! -f "$TARGET/aar/main/.resfixed" ]; then
  java "$BASE/tools/AarResFix.java" "$BASE/tools/framework-attrs-api30-35.txt" "${AAR_RES[@]}"
  touch "$TARGET/aar/main/.resfixed"
fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${S_ARGS[@]}" -A "$TARGET/merged-assets" \
  -I "$FRAMEWORK" -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$TARGET/app-resources.ap_"
cp "$BASE/src/main/AndroidManifest.xml" "$TARGET/AndroidManifest.xml"
echo "android-prep: $(find "$GEN" -name R.java | wc -l) R.java files; resource apk $TARGET/app-resources.ap_"
