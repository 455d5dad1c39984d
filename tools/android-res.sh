#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes onto the class paths, their res/ for aapt2) and links
# the app's resources with Debian's aapt2 against the API-29 framework: R.java for the app and for
# every AAR package that has resources, plus target/resources.apk for Robolectric.
set -euo pipefail
: "${BUILD_DIR:?}" "${APP_DIR:?}" "${R_DIR:?}" "${FRAMEWORK_RES:?}"
SKIP_R_PACKAGES="${SKIP_R_PACKAGES:-}"
APP_PACKAGE=com.velrilia.data

unz() { if command -v unzip >/dev/null; then unzip -qo "$1" "${@:3}" -d "$2" 2>/dev/null || true; else (mkdir -p "$2" && cd "$2" && jar xf "$1" "${@:3}" 2>/dev/null || true); fi; }

AAR_FILES="$BUILD_DIR/aar-files"; AAR_DIR="$BUILD_DIR/aar"; COMPILED="$BUILD_DIR/aapt2"
mkdir -p "$AAR_DIR" "$COMPILED" "$R_DIR" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes" "$BUILD_DIR/merged-assets"

# 1. drop unpacked AARs that are no longer dependencies
for d in "$AAR_DIR"/*/; do
  [ -d "$d" ] || continue
  name=$(basename "$d")
  ls "$AAR_FILES"/*/"$name.aar" >/dev/null 2>&1 || rm -rf "$d" "$COMPILED/$name.zip"
done

# 2. unpack each AAR once; its classes go to classes/ (test scope: test-classes/)
res_libs=(); packages=()
for aar in "$AAR_FILES"/*/*.aar; do
  [ -f "$aar" ] || continue
  scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar); dir="$AAR_DIR/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unz "$aar" "$dir"
    out="$BUILD_DIR/classes"; [ "$scope" = test ] && out="$BUILD_DIR/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unz "$jar" "$out" -x 'META-INF/*'
    done
    echo "$scope" > "$dir/.unpacked"
  fi
  [ "$scope" = test ] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_libs+=("$name")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$BUILD_DIR/merged-assets/"
  elif [ ! -s "$dir/R.txt" ]; then
    continue
  fi
  case ",$SKIP_R_PACKAGES,$APP_PACKAGE," in *",$pkg,"*) ;; *) [ -n "$pkg" ] && packages+=("$pkg");; esac
done
[ -d "$APP_DIR/assets" ] && cp -r "$APP_DIR/assets/." "$BUILD_DIR/merged-assets/"
cp "$APP_DIR/AndroidManifest.xml" "$BUILD_DIR/AndroidManifest.xml"

# 3. compile (libraries cached) and link, the app last so that it wins
overlays=()
for name in "${res_libs[@]}"; do
  [ -f "$COMPILED/$name.zip" ] || aapt2 compile --dir "$AAR_DIR/$name/res" -o "$COMPILED/$name.zip"
  overlays+=(-R "$COMPILED/$name.zip")
done
rm -f "$COMPILED/app.zip"
aapt2 compile --dir "$APP_DIR/res" -o "$COMPILED/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$R_DIR"; mkdir -p "$R_DIR"
aapt2 link -I "$FRAMEWORK_RES" --manifest "$APP_DIR/AndroidManifest.xml" \
  "${overlays[@]}" -R "$COMPILED/app.zip" --auto-add-overlay --no-version-vectors \
  -A "$BUILD_DIR/merged-assets" ${extra:+--extra-packages "$extra"} \
  --java "$R_DIR" -o "$BUILD_DIR/resources.apk"
