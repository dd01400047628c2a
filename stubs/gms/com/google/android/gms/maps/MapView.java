// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final GoogleMap mapa = new GoogleMap();
	private boolean destruida;

	public MapView(Context contexto, AttributeSet atributos) {
		super(contexto, atributos);
	}

	public void onCreate(Bundle estado) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		destruida = true;
	}

	// Para pruebas: si la vista ya recibió onDestroy.
	public boolean isDestruida() {
		return destruida;
	}

	public void getMapAsync(OnMapReadyCallback devolucion) {
		new Handler(Looper.getMainLooper()).post(() -> devolucion.onMapReady(mapa));
	}
}
