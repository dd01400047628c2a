// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.location;

public final class LocationRequest {
	public static final int PRIORITY_HIGH_ACCURACY = 100;
	long intervalo;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public void setInterval(long milisegundos) {
		intervalo = milisegundos;
	}

	public void setFastestInterval(long milisegundos) {
	}

	public void setPriority(int prioridad) {
	}
}
