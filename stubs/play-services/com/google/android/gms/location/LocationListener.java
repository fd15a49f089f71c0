/*
 * Stand-in for Google Play services' LocationListener (com.google.android.gms.location), which
 * needs the Play services app on the device, absent here. It receives the fixes that the stand-in
 * GoogleApiClient takes from android.location.LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
