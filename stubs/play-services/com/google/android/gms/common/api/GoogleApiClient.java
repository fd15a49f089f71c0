/*
 * Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api), which
 * needs the Play services app on the device, absent here. Only the location API is offered: connect()
 * reports the connection at once, and disconnect() stops the LocationManager updates that
 * LocationServices.FusedLocationApi asked for through this client.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private ConnectionCallbacks connectionCallbacks = null;
        private OnConnectionFailedListener connectionFailedListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        // The only API of this stand-in is LocationServices.API.
        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            this.connectionCallbacks = listener;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.connectionFailedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final OnConnectionFailedListener connectionFailedListener;
    private LocationManager locationManager = null;
    // The LocationManager listeners registered for this client, removed by disconnect().
    private final List<android.location.LocationListener> locationListeners = new ArrayList<>();

    private GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.connectionCallbacks = builder.connectionCallbacks;
        this.connectionFailedListener = builder.connectionFailedListener;
    }

    public void connect() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            if (connectionCallbacks != null)
                connectionCallbacks.onConnected(null);
        } else if (connectionFailedListener != null) {
            // 1 : code SERVICE_MISSING de Play services
            connectionFailedListener.onConnectionFailed(new ConnectionResult(1));
        }
    }

    public void disconnect() {
        if (locationManager != null) {
            for (android.location.LocationListener listener : locationListeners)
                locationManager.removeUpdates(listener);
        }
        locationListeners.clear();
        locationManager = null;
    }

    /**
     * Asks the GPS provider for every fix (minimum time and distance 0) and hands each one to the
     * listener. Used by LocationServices.FusedLocationApi.
     */
    public void requestLocationUpdates(final com.google.android.gms.location.LocationListener listener) {
        if (locationManager == null)
            return;
        android.location.LocationListener locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                listener.onLocationChanged(location);
            }
        };
        locationListeners.add(locationListener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
    }
}
