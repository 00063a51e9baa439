#!/usr/bin/env bash
# A quick compile for one developer, apart from target/: build/check.sh NAME
# Compiles the working tree (less left-out.txt, plus stubs/) into /tmp/check-NAME with kotlinc, then javac
# (javac runs even when kotlinc fails, so Java errors show too). Logs: /tmp/check-NAME/{aapt,kotlinc,javac}.log
# Needs one `mvn -q compile` (or build) run first for target/aars and target/cp.txt.
set -u
root=$(cd "$(dirname "$0")/.." && pwd)
out=/tmp/check-${1:?name}
mkdir -p "$out"
ln -sfn "$root/target/aars" "$out/aars"
if ! bash "$root/build/prepare.sh" "$out" > "$out/aapt.log" 2>&1; then echo "prepare/aapt failed: $out/aapt.log"; tail -5 "$out/aapt.log"; exit 1; fi
m2=$HOME/.m2/repository/org/jetbrains
kcp=$m2/kotlin/kotlin-compiler-embeddable/1.7.22/kotlin-compiler-embeddable-1.7.22.jar:$m2/kotlin/kotlin-stdlib/1.7.22/kotlin-stdlib-1.7.22.jar:$m2/kotlin/kotlin-script-runtime/1.7.22/kotlin-script-runtime-1.7.22.jar:$m2/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$m2/kotlin/kotlin-daemon-embeddable/1.7.22/kotlin-daemon-embeddable-1.7.22.jar:$m2/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$m2/annotations/13.0/annotations-13.0.jar
cp=$(cat "$root/target/cp.txt")
rm -rf "$out/classes" && mkdir -p "$out/classes"
java -Xmx3g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore -nowarn -jvm-target 1.8 \
  -Xplugin="$root/target/kotlin-plugin/kotlin-android-extensions.jar" \
  -P "plugin:org.jetbrains.kotlin.android:package=com.ixrirex.firstgrid,plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res/,plugin:org.jetbrains.kotlin.android:experimental=true" \
  -classpath "$cp" -d "$out/classes" "$out/src" "$out/gen" > "$out/kotlinc.log" 2>&1
k=$?
find "$out/src" "$out/gen" -name '*.java' > "$out/java-files.txt"
javac -nowarn -processor 'lombok.launch.AnnotationProcessorHider$AnnotationProcessor' -source 8 -target 8 -encoding UTF-8 -Xmaxerrs 100000 -Xlint:none -cp "$out/classes:$cp" -d "$out/classes" @"$out/java-files.txt" > "$out/javac.log" 2>&1
j=$?
echo "kotlinc: exit $k, $(grep -c 'error:' "$out/kotlinc.log") errors ($out/kotlinc.log); javac: exit $j, $(grep -c 'error:' "$out/javac.log") errors ($out/javac.log)"
