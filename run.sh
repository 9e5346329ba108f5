#!/usr/bin/env bash
# Starts the game as a phone user meets it: builds the MIDlet suite, starts the ad server stand-in
# on this machine, and runs the suite in MicroEmulator's window with a 640x360 touch screen and
# the record store kept in files (under ~/.microemulator). The phone's HTTP goes to the stand-in
# through its proxy setting. AD_PORT picks the stand-in's port (8080).
set -e
cd "$(dirname "$0")"
PORT=${AD_PORT:-8080}
mvn -q package -DskipTests org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies \
    -DincludeArtifactIds=microemulator -DoutputDirectory=target/lib
java -cp target/classes AdServer "$PORT" &
AD_SERVER=$!
trap 'kill $AD_SERVER' EXIT
# target/classes gives the phone the sensor API stand-in; the MIDlet's own classes come from its JAR.
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp target/lib/microemulator-2.0.4.jar:target/classes \
    org.microemu.app.Main --rms file --resizableDevice 640 360 target/teacher.jar
