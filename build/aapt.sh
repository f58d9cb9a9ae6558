#!/usr/bin/env bash
# Unpacks each AAR (its classes.jar onto the class path in the build's classes folder), then builds the
# R classes and the resource apk with Debian's aapt (v1) from src/main/res and every AAR's res.
#   bash build/aapt.sh [framework-res.apk] [build dir]
set -euo pipefail
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
out=$(mkdir -p "${2:-target}" && cd "${2:-target}" && pwd)
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" src/main/res src/main/assets
for f in "$out"/aar-files/*.aar; do
  d=$out/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    if [ -f "$d/classes.jar" ]; then (cd "$out/classes" && jar xf "$d/classes.jar"); fi
  fi
done
rm -rf "$out/classes/META-INF"
res=()
pkgs="ae.selmelor.digitalksa:app.config3:app.haptics.util"
for d in "$out"/aar/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
# the app's assets and every AAR's (libphonenumber's metadata among them), merged
rm -rf "$out/merged-assets" && mkdir -p "$out/merged-assets"
for d in "$out"/aar/*/assets; do if [ -d "$d" ]; then cp -r "$d"/. "$out/merged-assets"/; fi; done
cp -r src/main/assets/. "$out/merged-assets"/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$out/merged-assets" -I "$fw" -J "$out/generated-sources/r" --extra-packages "$pkgs" -F "$out/resources.apk"
