#!/bin/bash
# Build step (exec-maven-plugin, generate-sources): puts every AAR's classes on the class path
# (target/classes) and compiles the app's resources with those of the AARs by Debian's aapt,
# generating com.cytelix.runspace.R and the libraries' R classes. Usage: resources.sh FRAMEWORK_APK
set -euo pipefail
framework="$1"
t=target
mkdir -p $t/classes $t/aar $t/res $t/generated-sources/r

# 1. Unpack each AAR once: classes.jar and libs/*.jar into target/classes, res/ kept aside.
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d $t/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  # Library res, prepared for aapt v1 (see ../shared/notes/android-build.md).
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
    find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e '
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<dimen name="([^"]*)">(-?[0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
      s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
      s{(<declare-styleable.*?</declare-styleable>)}{my $b = $1; $b =~ s/<attr format="[^"]*" (name="android:)/<attr $1/g; $b =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $b}gse;
    ' {} +
    # @macro/x -> its value (material >= 1.9)
    macros=$( (cat "$dir"/res/values*/*.xml 2>/dev/null || true) | perl -ne 'print "$1\t$2\n" while /<macro name="([^"]*)">([^<]*)<\/macro>/g')
    if [ -n "$macros" ]; then
      echo "$macros" > "$dir/macros.tsv"
      find "$dir/res" -name '*.xml' -exec perl -pi -e '
        BEGIN { open(M, "<", "'"$dir"'/macros.tsv"); while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
        s/<macro name="[^"]*">[^<]*<\/macro>//g; s/\@macro\/([A-Za-z0-9_.]+)/$m{$1}/g;' {} +
    fi
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
done

# 2. The app's res, with ids used before they are defined made "@+id/".
rm -rf $t/res/app && mkdir -p $t/res/app
[ -d src/main/res ] && cp -r src/main/res/. $t/res/app/
find $t/res/app -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
# aapt v1 needs attr as the first type (0x01); the pinned ids have anim there and attr at 0x03.
# Swap the two here and back after aapt (build/typeswap.py).
find $t/res/app -path '*/values*' -name '*.xml' -exec perl -pi -e 's/id="0x7f0([13])/"id=\"0x7f0" . ($1 == 1 ? 3 : 1)/ge' {} +

# 3. One aapt run: the app's res first, then each AAR's res.
args=(-S $t/res/app)
packages=()
for dir in $t/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_ > $t/aapt.log 2>&1; then
  grep -v 'nothing matches overlay' $t/aapt.log >&2
  exit 1
fi
python3 build/typeswap.py 1 3 $t/resources.ap_ $t/generated-sources/r
