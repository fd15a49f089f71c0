/*
 * Stand-in for Google Play services' LocationRequest (com.google.android.gms.location), which needs
 * the Play services app on the device, absent here. It only holds what the app asks for: the
 * stand-in GoogleApiClient forwards every GPS fix whatever the priority and interval.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = PRIORITY_HIGH_ACCURACY;
    private long interval = 0;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }
}
