/*
 * Stand-in for the Baidu location SDK (its SDK can't be had here; a fix needs a device): hands on
 * to Android's LocationManager for the last known location, GPS first when the option opens it.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /** Reports the last known location to the listeners. */
    public int requestLocation() {
        BDLocation location = getLastKnownLocation();
        if (location == null) {
            return 1;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return new BDLocation(location.getLatitude(), location.getLongitude());
            }
        }
        return null;
    }
}
