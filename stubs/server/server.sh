#!/bin/sh
# Démarre / arrête le remplaçant du serveur web et du serveur de licence (StubServer.java).
#   stubs/server/server.sh start   crée au besoin le certificat (tls/), lance le serveur sur 127.0.0.1:443
#   stubs/server/server.sh stop    arrête le serveur lancé par start (tls/server.pid)
# tls/ ne contient que des fichiers générés : serveur.p12 (clé), serveur.cer (PEM), truststore.p12,
# server.pid, server.log.
set -e
DIR=$(cd "$(dirname "$0")" && pwd)
TLS="$DIR/tls"
MDP=changeit
DEPOT="${MAVEN_REPO:-$HOME/.m2/repository}"
JAR="$DEPOT/org/json/json/20240303/json-20240303.jar"
PID="$TLS/server.pid"

en_marche() {
    [ -f "$PID" ] && grep -q StubServer "/proc/$(cat "$PID")/cmdline" 2>/dev/null
}

case "$1" in
start)
    mkdir -p "$TLS"
    if en_marche; then echo "StubServer déjà lancé (pid $(cat "$PID"))"; exit 0; fi
    if [ ! -f "$TLS/serveur.p12" ] || [ ! -f "$TLS/truststore.p12" ]; then
        rm -f "$TLS/serveur.p12" "$TLS/truststore.p12"
        keytool -genkeypair -alias serveur -keyalg RSA -keysize 2048 -validity 3650 \
            -dname "CN=serveur.example" \
            -ext "SAN=dns:serveur.example,dns:api.example,dns:service.example,dns:licence.example,dns:files.example,dns:gestionservice.example" \
            -keystore "$TLS/serveur.p12" -storetype PKCS12 -storepass "$MDP" -keypass "$MDP"
        keytool -exportcert -rfc -alias serveur -keystore "$TLS/serveur.p12" -storepass "$MDP" -file "$TLS/serveur.cer"
        keytool -importcert -noprompt -alias serveur -file "$TLS/serveur.cer" \
            -keystore "$TLS/truststore.p12" -storetype PKCS12 -storepass "$MDP"
    fi
    [ -f "$JAR" ] || (cd "$TLS" && mvn -q dependency:get -Dmaven.repo.local="$DEPOT" -Dartifact=org.json:json:20240303)
    cd "$DIR"
    nohup java -cp "$JAR" StubServer.java data.json carte.map "$TLS/serveur.p12" "$MDP" > "$TLS/server.log" 2>&1 &
    echo $! > "$PID"
    i=0
    until grep -q "StubServer pret" "$TLS/server.log" 2>/dev/null; do
        if ! en_marche || [ $i -ge 60 ]; then
            echo "StubServer n'a pas démarré :"; cat "$TLS/server.log"; rm -f "$PID"; exit 1
        fi
        i=$((i + 1)); sleep 1
    done
    echo "StubServer lancé (pid $(cat "$PID")) sur https://127.0.0.1:443"
    ;;
stop)
    if en_marche; then
        kill "$(cat "$PID")"
        while en_marche; do sleep 0.2; done
        echo "StubServer arrêté"
    fi
    rm -f "$PID"
    ;;
*)
    echo "usage : $0 start|stop"; exit 2
    ;;
esac
