#!/usr/bin/env bash
# Working aid while the areas are written in separate worktrees (/work/wt/*): lays main, then every other
# worktree's changes since it left main, then this worktree's, into one tree in /tmp, makes R with aapt and
# compiles it all with javac past errors, and prints the errors of the files this worktree changed
# (--all: every error; --tests: compile src/test/java too).
set -uo pipefail
all=0; tests=0
for a in "$@"; do case $a in --all) all=1 ;; --tests) tests=1 ;; esac; done
me=$(git rev-parse --show-toplevel)
main=/work/main
cache=/work/cache
u=/tmp/union-$(basename "$me")
rm -rf "$u"; mkdir -p "$u/tree" "$u/classes" "$u/r"
git -C "$main" archive HEAD $(git -C "$main" ls-tree --name-only HEAD | grep -xE "src|stubs") | tar -x -C "$u/tree"
changed() { # files changed in worktree $1 since it left main, committed or not, and new untracked ones
  local base; base=$(git -C "$1" merge-base HEAD main)
  { git -C "$1" diff --name-only --diff-filter=AMR "$base" -- src stubs
    git -C "$1" ls-files --others --exclude-standard -- src stubs; } | sort -u
}
overlay() { changed "$1" | while read -r f; do [ -f "$1/$f" ] && mkdir -p "$u/tree/$(dirname "$f")" && cp "$1/$f" "$u/tree/$f"; done; }
for wt in /work/wt/*; do [ "$wt" = "$me" ] || [ ! -d "$wt/.git" -a ! -f "$wt/.git" ] || overlay "$wt"; done
overlay "$me"
# deleted in this worktree
base=$(git -C "$me" merge-base HEAD main)
git -C "$me" diff --name-only --diff-filter=D "$base" -- src stubs | while read -r f; do rm -f "$u/tree/$f"; done
res_args=(-S "$u/tree/src/main/res")
for d in "$cache"/aar-res/*; do res_args+=(-S "$d"); done
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$u/tree/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$u/r" --extra-packages "$(cat "$cache/extra-packages")" > "$u/aapt.log" 2>&1; then
  echo "== aapt failed (resources):"; cat "$u/aapt.log"
  echo "== aapt failed; compiling against main's R instead"; cp -r "$cache/r/." "$u/r/"
fi
find "$u/tree/src/main/java" "$u/tree/stubs" "$u/r" -name '*.java' -not -path '*/com/xiaomi/*' > "$u/sources.txt"
cp_="$cache/aar-classes:$(cat "$cache/cp-compile.txt")"
if [ $tests = 1 ]; then
  find "$u/tree/src/test/java" -name '*.java' >> "$u/sources.txt" 2>/dev/null
  cp_="$cache/aar-classes:$cache/aar-test-classes:$(cat "$cache/cp-test.txt")"
fi
javac -nowarn -encoding UTF-8 --release 17 -d "$u/classes" -cp "$cp_" \
  -processorpath "$cache/glide-compiler.jar:$cache/glide-annotations.jar" -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 \
  @"$u/sources.txt" > "$u/javac.log" 2>&1
total=$(grep -c ': error:' "$u/javac.log")
if [ $all = 1 ]; then
  sed "s#$u/tree/##" "$u/javac.log"
else
  changed "$me" | grep '\.java$' > "$u/mine.txt"
  python3 - "$u" <<'PY'
import sys,re
u=sys.argv[1]
mine=set(l.strip() for l in open(u+'/mine.txt'))
out=[];keep=False
for line in open(u+'/javac.log',encoding='utf-8',errors='replace'):
    m=re.match(re.escape(u+'/tree/')+r'(\S+?\.java):\d+: error:',line)
    if m: keep = m.group(1) in mine
    elif re.match(r'\S+\.java:\d+: (warning|error)',line) or re.match(r'\d+ errors?$',line.strip()): keep=False
    if keep: out.append(line.replace(u+'/tree/',''))
print(''.join(out),end='')
PY
fi
echo "== errors in your changed files: $(grep -c ': error:' <(changed "$me" | grep '\.java$' | while read -r f; do grep -F "$u/tree/$f:" "$u/javac.log"; done)); errors in the whole union: $total (log: $u/javac.log)"
