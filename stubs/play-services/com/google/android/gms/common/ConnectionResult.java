/*
 * Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common), which needs
 * the Play services app on the device, absent here. It carries the error code of a connection that
 * failed (GoogleApiClient of this stand-in fails only when the device has no LocationManager); no
 * failure here has a resolution.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("Google Play services absent");
    }

    public int getErrorCode() {
        return errorCode;
    }
}
