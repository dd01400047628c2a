// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult implements Result {
	private final Status estado;

	LocationSettingsResult(Status estado) {
		this.estado = estado;
	}

	public Status getStatus() {
		return estado;
	}
}
