#!/usr/bin/env bash
# Unpacks the support AARs that Maven copied to $1/aars (classes onto the class paths, res/ for
# aapt), then has aapt make every R.java and the resource package Robolectric loads.
set -euo pipefail
target=$1
for scope in main test; do
    classes=$target/classes
    [[ $scope == test ]] && classes=$target/test-classes
    mkdir -p "$classes"
    find "$target/aars/$scope" -name '*.aar' 2>/dev/null | while read -r aar; do
        name=$(basename "$(dirname "$(dirname "$aar")")")
        rm -rf "$target/aar/$name" && mkdir -p "$target/aar"
        unzip -qo "$aar" -d "$target/aar/$name"
        [[ -f $target/aar/$name/classes.jar ]] && unzip -qo "$target/aar/$name/classes.jar" -d "$classes"
        true
    done
done
res=(-S src/main/res)
for name in design appcompat-v7 recyclerview-v7 cardview-v7 transition coordinatorlayout support-media-compat support-compat; do
    res+=(-S "$target/aar/$name/res")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets "${res[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.transition:android.support.coordinatorlayout:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.mediacompat:android.support.v4:android.support.graphics.drawable:android.support.asynclayoutinflater:android.support.customview:android.support.drawerlayout:android.support.loader:android.support.slidingpanelayout:android.support.swiperefreshlayout:android.support.v7.viewpager \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
