#!/usr/bin/env bash
# Prints the Maven option that runs the test JVM as x86_64 on an aarch64 machine (ObjectBox has no
# Arm native library served), after installing qemu-user and Debian's amd64 JRE when missing.
# On x86_64 it prints nothing.
set -euo pipefail
[ "$(uname -m)" = "aarch64" ] || exit 0
amd64_java=/usr/lib/jvm/java-17-openjdk-amd64/bin/java
if ! command -v qemu-x86_64 >/dev/null || [ ! -x "$amd64_java" ]; then
  { dpkg --add-architecture amd64
    apt-get update
    apt-get install -y qemu-user openjdk-17-jre-headless:amd64; } >&2
fi
# surefire wants the path to end in bin/java
wrapper=/tmp/x86-jvm/bin/java
mkdir -p "$(dirname "$wrapper")"
printf '#!/bin/sh\nexec qemu-x86_64 %s "$@"\n' "$amd64_java" > "$wrapper"
chmod +x "$wrapper"
echo "-Djvm=$wrapper"
