// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
	public static CameraUpdate newLatLngZoom(LatLng objetivo, float zoom) {
		return new CameraUpdate(objetivo);
	}
}
