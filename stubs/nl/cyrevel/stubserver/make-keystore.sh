#!/bin/sh
# Stand-in TLS material for the stub server (not part of the app): regenerates server.p12 (key and
# certificate for every host in ./hosts) and trust.p12 (the certificate only, for
# -Djavax.net.ssl.trustStore). Both are committed; password "stubpass".
set -e
cd "$(dirname "$0")"
rm -f server.p12 trust.p12 stub.crt
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=stub server" \
  -ext "SAN=dns:localhost,dns:backend.vendor.example,dns:config.studio.example,dns:account.charts.example,dns:api.poi.example,dns:points.charts.example,dns:service.charts.example,dns:legacy-api.example,dns:poi.example,dns:poi.ugc-api.example,dns:photos.example,dns:images.example,dns:position.charts.example,dns:tracks.studio.example,dns:routeplanner.vendor.example,dns:maptiles.vendor.example,dns:tiles.vendor.example,dns:cloud.captainai.com,dns:maps.example,dns:www.google.com,ip:127.0.0.1" -keystore server.p12 -storetype PKCS12 -storepass stubpass -keypass stubpass
keytool -exportcert -alias stub -keystore server.p12 -storepass stubpass -file stub.crt
keytool -importcert -noprompt -alias stub -file stub.crt -keystore trust.p12 -storetype PKCS12 -storepass stubpass
rm stub.crt
