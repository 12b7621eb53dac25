#!/usr/bin/env bash
# Maven calls this in generate-sources (see pom.xml). It stands where Android's Gradle plugin would:
# puts the AARs' classes on the class path, links src/main/res with every AAR's res through Debian's aapt v1,
# makes R for the app and for each library, and writes Robolectric's test_config.properties.
set -euo pipefail
B=$(cd "$(dirname "$0")" && pwd)
T=$(mkdir -p "${1:-$B/target}" && cd "${1:-$B/target}" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
PKG=com.hihonor.hnmusicplayer

# src/main/java without the first commit's R.java (aapt makes R anew; that copy stays out of the build)
rm -rf "$T/ksrc" && mkdir -p "$T/ksrc" && cp -rs "$B/src/main/java/." "$T/ksrc/" && rm -f "$T/ksrc/com/hihonor/hnmusicplayer/R.java"

# AAR classes: main ones into target/classes, test-scope ones into target/test-classes
mkdir -p "$T/classes" "$T/test-classes"
for a in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
done
for d in "$T"/aars/*/ "$T"/test-aars/*/; do
  [ -d "$d" ] || continue
  case "$d" in "$T/test-aars/"*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
done

# copies of the libraries' res in forms that aapt v1 reads
rm -rf "$T/lib-res" && mkdir -p "$T/lib-res"
RES=(-S "$B/src/main/res")
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] || continue
  n=$(basename "$d"); cp -r "$d/res" "$T/lib-res/$n"; RES+=(-S "$T/lib-res/$n")
  find "$T/lib-res/$n" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e '/<attr name="android:lStar"\s*\/>/d' {} +
  for f in $(grep -rl 'android:lStar' "$T/lib-res/$n" || true); do
    sed -i -e 's#android:lStar#app:lStar#g' "$f"
    grep -q 'xmlns:app=' "$f" || sed -i 's#<selector #<selector xmlns:app="http://schemas.android.com/apk/res-auto" #' "$f"
  done
  find "$T/lib-res/$n" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r" "$T/rtxt"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" --output-text-symbols "$T/rtxt"

# an R for each library package: its own names (R.txt) with the ids that were linked
python3 - "$T" <<'EOF'
import os, re, sys, glob
T = sys.argv[1]
def read(path):
    out = {}
    for line in open(path):
        p = line.split(' ', 3)
        if len(p) == 4: out[(p[1], p[2])] = (p[0], p[3].strip())
    return out
linked = read(glob.glob(T + '/rtxt/R.txt')[0])
done = {'com.hihonor.hnmusicplayer'}
for d in sorted(glob.glob(T + '/aars/*/')):
    if not os.path.exists(d + 'R.txt') or not os.path.exists(d + 'AndroidManifest.xml'): continue
    pkg = re.search(r'package="([^"]+)"', open(d + 'AndroidManifest.xml').read()).group(1)
    if pkg in done: continue
    done.add(pkg)
    types = {}
    for key, val in read(d + 'R.txt').items():
        types.setdefault(key[0], []).append((key[1],) + linked.get(key, val))
    src = 'package %s;\npublic final class R {\n' % pkg
    for t in sorted(types):
        src += ' public static final class %s {\n' % t
        for name, kind, v in sorted(types[t]):
            src += '  public static final %s %s = %s;\n' % (kind, name, v)
        src += ' }\n'
    os.makedirs(T + '/generated-sources/r/' + pkg.replace('.', '/'), exist_ok=True)
    open(T + '/generated-sources/r/' + pkg.replace('.', '/') + '/R.java', 'w').write(src + '}\n')
EOF
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -d "$T/classes" @"$T/r-sources.txt"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
