// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

// Pasa al LocationManager de la plataforma (proveedor GPS).
public final class FusedLocationProviderApi {
	private final Map<LocationListener, android.location.LocationListener> oyentes = new HashMap<>();

	static LocationManager gestor(GoogleApiClient cliente) {
		return (LocationManager) cliente.getContext().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public Location getLastLocation(GoogleApiClient cliente) {
		return gestor(cliente).getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}

	public PendingResult<Status> requestLocationUpdates(GoogleApiClient cliente, LocationRequest pedido, LocationListener oyente) {
		LocationManager gestor = gestor(cliente);
		android.location.LocationListener plataforma = oyente::onLocationChanged;
		// Only the platform GPS provider is used, at the request's interval with no minimum
		// distance, whereas Play services' fused provider combines several sources.
		gestor.requestLocationUpdates(LocationManager.GPS_PROVIDER, pedido.intervalo, 0, plataforma, Looper.getMainLooper());
		oyentes.put(oyente, plataforma);
		// Como el proveedor fusionado, entrega primero la última posición conocida.
		Location ultima = gestor.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (ultima != null) {
			new Handler(Looper.getMainLooper()).post(() -> {
				if (oyentes.get(oyente) == plataforma) {
					oyente.onLocationChanged(ultima);
				}
			});
		}
		// This stub always reports success.
		return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
	}

	public void removeLocationUpdates(GoogleApiClient cliente, LocationListener oyente) {
		android.location.LocationListener plataforma = oyentes.remove(oyente);
		if (plataforma != null) {
			gestor(cliente).removeUpdates(plataforma);
		}
	}
}
