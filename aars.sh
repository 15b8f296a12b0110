#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/aars-<scope>: their classes go into <classes dir>.
# For main it also runs aapt once over the app's resources and the aars', which writes R.java for
# the app and each library (same ids) into <R dir> and the resource apk that Robolectric reads.
set -euo pipefail
scope=$1 classes=$2
res=() packages=()
for aar in target/aars-"$scope"/*.aar; do
    dir=target/aar-$scope/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$classes" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 does not read aapt2's short form of an id resource.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
[ "$scope" = main ] || exit 0
mkdir -p "$3"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$3" -F target/app.ap_
