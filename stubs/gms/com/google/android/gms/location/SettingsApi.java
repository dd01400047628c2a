// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {
	public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient cliente, LocationSettingsRequest pedido) {
		// The request is ignored; only whether the GPS provider is on decides.
		boolean gps = FusedLocationProviderApi.gestor(cliente).isProviderEnabled(LocationManager.GPS_PROVIDER);
		return new PendingResult<>(new LocationSettingsResult(new Status(gps ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
	}
}
