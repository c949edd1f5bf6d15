#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aars, puts their classes on the class path
# (<build dir>/classes) and makes R and the packaged resources with Debian's aapt.
set -euo pipefail
t=$(realpath -m "${1:-target}")
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res=()
pkgs=()
for a in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && (cd "$d" && jar xf "$a")
        if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar" && rm -rf META-INF); fi
    fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
