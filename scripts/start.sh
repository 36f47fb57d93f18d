#!/usr/bin/env bash
# Starts MainActivity under Robolectric with the console standing in for its page (README: Start).
# JAVA_OPTS go to the JVM, e.g. -Djavax.net.ssl.trustStore=... for a local https server.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test </dev/null >&2
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.welvitra.Console
