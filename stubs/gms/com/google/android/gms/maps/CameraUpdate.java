// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng objetivo;

	CameraUpdate(LatLng objetivo) {
		this.objetivo = objetivo;
	}
}
