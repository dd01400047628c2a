// Stand-in for Google Play services (maps and location): a marker keeps its position and title for the tests to read.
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
}
