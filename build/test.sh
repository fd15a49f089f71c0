#!/usr/bin/env bash
# Starts the stand-in server (stubs/server), builds the app and runs its Robolectric tests, then stops the server.
cd "$(dirname "$0")/.."
bash stubs/server/server.sh start || exit 1
mvn -B -ntp test "$@"
rc=$?
bash stubs/server/server.sh stop
exit $rc
