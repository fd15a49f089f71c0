/*
 * Stand-in for Google Play services' LatLng (com.google.android.gms.maps.model), which ships only
 * with the Play services libraries. It holds a latitude and a longitude in degrees, as the app and
 * android-maps-utils' PolyUtil read them.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
