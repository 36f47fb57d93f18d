#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/classes) and makes the R classes and the
# resource apk with Debian's aapt (app resources, each AAR's resources, and the assets).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; mkdir -p $t/classes $t/aar-x $t/generated-sources/r
res_args=(); packages=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aar-x/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*' 2>/dev/null; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$dir/res" ]; then
    # aapt 1 knows neither <id name=".."/> nor API 30's android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/android:lStar/lStar/g' {} +
    grep -rq 'name="lStar"' "$dir/res" || { mkdir -p "$dir/res/values"; echo '<resources><attr name="lStar" format="float"/></resources>' > "$dir/res/values/lstar.xml"; }
    res_args+=(-S "$dir/res")
  fi
done
# The formula page's KaTeX comes from npm (node_modules/katex), copied in, not committed.
if [ -d node_modules/katex/dist ]; then mkdir -p src/main/assets/www/katex && cp -r node_modules/katex/dist/. src/main/assets/www/katex/; fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
