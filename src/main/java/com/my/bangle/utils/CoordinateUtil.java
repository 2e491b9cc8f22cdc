/*
 * Returns the last known location from the shared location client as a two-element array, latitude
 * first and then longitude.
 */
package com.my.bangle.utils;

import com.my.bangle.BaseApplication;

public class CoordinateUtil {
	public static double[] getLastLatLng() {
		double[] latlng = new double[2];
		// With no location, or a longitude equal to Double.MIN_VALUE, both entries stay 0.0.
		if (BaseApplication.mLocationClient.getLastKnownLocation() != null
				&& BaseApplication.mLocationClient.getLastKnownLocation()
						.getLongitude() != Double.MIN_VALUE) {
			double longitude = BaseApplication.mLocationClient
					.getLastKnownLocation().getLongitude();
			double latitude = BaseApplication.mLocationClient
					.getLastKnownLocation().getLatitude();
			latlng[0] = latitude;
			latlng[1] = longitude;
		}
		return latlng;
	}
}
