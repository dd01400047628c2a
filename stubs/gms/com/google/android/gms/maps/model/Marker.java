// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions opciones;

	public Marker(MarkerOptions opciones) {
		this.opciones = opciones;
	}

	public LatLng getPosition() {
		return opciones.posicion;
	}

	public String getTitle() {
		return opciones.titulo;
	}

	public String getSnippet() {
		return opciones.fragmento;
	}
}
