#!/usr/bin/env bash
# Does what the Android Gradle plugin would do before compiling, for the Maven build (pom.xml runs it
# in generate-sources): copies the sources less build/excluded-sources.txt to target/src, puts the
# classes of every AAR on the class paths, links the resources with aapt2 into target/resources.ap_,
# writes R for the app and for each library package whose classes use their own R, and tells
# Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.gardabex.selfservice
# Library packages whose classes read their own R (found by scanning each AAR's classes.jar).
LIB_R_PACKAGES="androidx.activity androidx.appcompat androidx.appcompat.resources androidx.cardview
 androidx.constraintlayout.widget androidx.coordinatorlayout androidx.core androidx.core.viewtree
 androidx.customview.poolingcontainer androidx.databinding.library androidx.databinding.library.baseAdapters
 androidx.drawerlayout androidx.compose.foundation androidx.fragment androidx.lifecycle.runtime
 androidx.lifecycle.viewmodel com.google.android.material androidx.compose.material androidx.compose.material3
 androidx.navigation.common androidx.navigation.fragment androidx.navigation androidx.navigation.ui
 androidx.navigationevent com.google.android.gms.base com.google.android.gms.common androidx.recyclerview
 androidx.savedstate androidx.startup androidx.transition androidx.compose.ui androidx.compose.ui.graphics
 androidx.viewpager2 androidx.window androidx.work com.google.maps.android
 me.tatarka.bindingcollectionadapter2.recyclerview"

# 1. Sources: src/main/java less the excluded list (paths relative to src/main/java).
rm -rf "$T/src"
cp -r src/main/java "$T/src"
{ grep -v '^\s*\(#\|$\)' build/excluded-sources.txt || true; } | while read -r f; do rm -f "$T/src/$f"; done

# 2. AARs: classes on the class path, resources compiled once per AAR.
mkdir -p "$T/aar" "$T/aapt" "$T/classes" "$T/test-classes"
unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar)
  local dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"; touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$2" && rm -f "$2/module-info.class"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ ! -f "$T/aapt/$name.zip" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/aapt/$name.zip"
  fi
  return 0
}
RES_ARGS=()
for aar in "$T"/aars/main/*.aar; do
  unpack "$aar" "$T/classes"
  name=$(basename "$aar" .aar)
  [ -f "$T/aapt/$name.zip" ] && RES_ARGS+=(-R "$T/aapt/$name.zip")
  # Assets go into the APK as they are (threetenabp's time-zone data, which AndroidThreeTen.init reads).
  [ -d "$T/aar/$name/assets" ] && RES_ARGS+=(-A "$T/aar/$name/assets")
done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# 3. The app's resources, linked over the libraries'.
# values/public.xml pins the ids the code writes as numbers; aapt2 gets them as stable ids, since
# public attrs would move every other attr into a private type that Robolectric cannot read.
rm -rf "$T/aapt/app.zip" "$T/res"
cp -r src/main/res "$T/res"
rm -f "$T/res/values/public.xml"
grep -oE 'type="[a-z]+" name="[^"]+" id="0x[0-9a-f]+"' src/main/res/values/public.xml 2>/dev/null \
  | sed -E "s/type=\"([a-z]+)\" name=\"([^\"]+)\" id=\"(0x[0-9a-f]+)\"/$APP_PACKAGE:\1\/\2 = \3/" > "$T/stable-ids.txt" || true
aapt2 compile --dir "$T/res" -o "$T/aapt/app.zip"
RES_ARGS+=(-R "$T/aapt/app.zip")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$T/aars/android-all-link.jar" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --no-version-vectors --java "$T/generated-sources/r" --output-text-symbols "$T/R.txt" --stable-ids "$T/stable-ids.txt" \
  "${RES_ARGS[@]}" 2>&1 | grep -v 'Unknown chunk type' || true
[ -f "$T/resources.ap_" ] || { echo "aapt2 link failed" >&2; exit 1; }

# 4. R for each library package: the symbols of its R.txt with the values the app's link gave them.
for pkg in $LIB_R_PACKAGES; do
  rtxt=$(grep -l "package=\"$pkg\"" "$T"/aar/*/AndroidManifest.xml | head -1 | xargs dirname)/R.txt
  out="$T/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" 'NR == FNR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if (key in line) { n = split(line[key], f, " "); type[$2] = 1; v = line[key];
        sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); if ($1 == "int[]") { gsub(/[{}]/, "", v); decl[$2] = decl[$2] "    public static final int[] " $3 " = {" v "};\n" }
        else decl[$2] = decl[$2] "    public static final int " $3 " = " v ";\n" } }
    END { print "package " pkg ";\n\npublic final class R {"; for (t in type) print "  public static final class " t " {\n" decl[t] "  }"; print "}" }' \
    "$T/R.txt" "$rtxt" > "$out"
done

# 5. Robolectric reads the linked resources through this file on the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
