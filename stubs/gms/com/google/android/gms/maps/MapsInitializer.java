// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
	public static void initialize(Context contexto) {
	}
}
