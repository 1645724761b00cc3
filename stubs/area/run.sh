#!/usr/bin/env bash
# Runs bee.tool.GetArea against the DataV area stand-in (AreaServer.java) on this machine.
# Needs the build first (mvn compile) and root, for ports 80 and 443. Writes under the folder "e:\area".
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java stubs/area/AreaServer.java stubs/area/data target/area/area.p12 &
server=$!
trap 'kill $server' EXIT
for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
java -Djdk.net.hosts.file=stubs/area/hosts -Djavax.net.ssl.trustStore=target/area/area.p12 \
	-Djavax.net.ssl.trustStorePassword=changeit -cp "target/classes:$(cat target/cp.txt)" bee.tool.GetArea
