// Stand-in for Google Play services (maps and location): what the app calls, and the markers and camera it keeps for the tests to read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	private final List<Marker> marcadores = new ArrayList<>();
	private LatLng objetivoCamara;
	private OnInfoWindowClickListener oyenteVentana;

	public void moveCamera(CameraUpdate actualizacion) {
		objetivoCamara = actualizacion.objetivo;
	}

	public Marker addMarker(MarkerOptions opciones) {
		Marker marcador = new Marker(opciones);
		marcadores.add(marcador);
		return marcador;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener oyente) {
		oyenteVentana = oyente;
	}

	// Para pruebas: lo que el mapa muestra y el toque en la ventana de un marcador.
	public List<Marker> getMarcadores() {
		return marcadores;
	}

	public LatLng getObjetivoCamara() {
		return objetivoCamara;
	}

	public void tocarVentana(Marker marcador) {
		if (oyenteVentana != null) {
			oyenteVentana.onInfoWindowClick(marcador);
		}
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}
}
