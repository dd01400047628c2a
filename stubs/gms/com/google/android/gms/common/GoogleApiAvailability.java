// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GoogleApiAvailability {
	private static final GoogleApiAvailability INSTANCIA = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return INSTANCIA;
	}

	public int isGooglePlayServicesAvailable(Context contexto) {
		return ConnectionResult.SUCCESS;
	}

	public boolean isUserResolvableError(int codigo) {
		return false;
	}

	public Dialog getErrorDialog(Activity actividad, int codigo, int codigoPeticion) {
		return new Dialog(actividad);
	}
}
