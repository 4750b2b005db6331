#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into the class paths, res for aapt)
# and runs Debian's aapt to make R for the app and each library package, and the resource APK
# that Robolectric reads. Usage: resources.sh TARGET_DIR GEN_DIR RES_APK
set -euo pipefail
target=$1 gen=$2 apk=$3
root=$(cd "$(dirname "$0")/.." && pwd)
un=$target/aar-unpacked
mkdir -p "$un" "$target/classes" "$target/test-classes" "$gen" "$(dirname "$apk")"
res_args=() packages=()
for scope in compile runtime test; do
  [ -d "$target/aars/$scope" ] || continue
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  for aar in "$target/aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar); dir=$un/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
          's{<attr\b[^>]*name="android:[^>]*>}{my $t = $&; $t =~ s/\s+format="[^"]*"//; $t}ge;
           s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g' {} +
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
      fi
    fi
    [ -f "$dir/classes.jar" ] && (cd "$out" && unzip -qo "$dir/classes.jar" -x 'META-INF/*')
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar" -x 'META-INF/*'); done
    if [ $scope != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
assets=()
for a in "$root/src/main/assets" "$target/generated-assets"; do [ -d "$a" ] && assets+=(-A "$a"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -J "$gen" --extra-packages "$extra" -F "$apk"

# Pin each shipped drawable and string whose name app.resources.DrawableIds or
# resources.ResourceIds holds to that number, then package again with the pins.
pub=$target/generated-res/values
mkdir -p "$pub"
python3 - "$gen/com/valvoria/goodday/R.java" "$root/src/main/java" "$pub/public.xml" <<'PY'
import re, sys
r, src, out = sys.argv[1:]
def fields(path):
    return re.findall(r'public static final int (\w+) = (\d+);', open(path, encoding='utf-8').read())
def shipped(kind):
    m = re.search(r'public static final class %s \{(.*?)\n    \}' % kind, open(r, encoding='utf-8').read(), re.S)
    return set(re.findall(r'public static final int (\w+)=', m.group(1))) if m else set()
rows = []
for kind, path in (('drawable', src + '/app/resources/DrawableIds.java'), ('string', src + '/resources/ResourceIds.java')):
    have = shipped(kind)
    rows += ['  <public type="%s" name="%s" id="0x%08x" />' % (kind, n, int(v)) for n, v in fields(path) if n in have]
open(out, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(rows))
PY
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" -S "$target/generated-res" "${res_args[@]}" \
  "${assets[@]}" -J "$gen" --extra-packages "$extra" -F "$apk"
