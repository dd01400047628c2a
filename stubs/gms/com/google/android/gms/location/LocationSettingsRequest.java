// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
	public static final class Builder {
		public void setAlwaysShow(boolean mostrar) {
		}

		public void addLocationRequest(LocationRequest pedido) {
		}

		public LocationSettingsRequest build() {
			return new LocationSettingsRequest();
		}
	}
}
