// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public final class Status implements Result {
	private final int codigo;

	public Status(int codigo) {
		this.codigo = codigo;
	}

	public int getStatusCode() {
		return codigo;
	}

	// Abre los ajustes de ubicación; la respuesta vuelve por onActivityResult con el código dado.
	public void startResolutionForResult(Activity actividad, int codigoPeticion) throws IntentSender.SendIntentException {
		actividad.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), codigoPeticion);
	}
}
