/*
 * Stand-in for Google Play services' LocationServices (com.google.android.gms.location), which
 * needs the Play services app on the device, absent here. FusedLocationApi forwards the device's
 * android.location.LocationManager GPS fixes to the app's listener, so a run under Robolectric can
 * feed positions through its ShadowLocationManager.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final class FusedLocationProviderApi {
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            client.requestLocationUpdates(listener);
        }
    }

    private LocationServices() {
    }
}
