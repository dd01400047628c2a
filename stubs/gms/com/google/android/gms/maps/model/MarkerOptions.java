// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng posicion;
	String titulo;

	public MarkerOptions position(LatLng posicion) {
		this.posicion = posicion;
		return this;
	}

	public MarkerOptions title(String titulo) {
		this.titulo = titulo;
		return this;
	}

	public MarkerOptions snippet(String fragmento) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icono) {
		return this;
	}

	public MarkerOptions draggable(boolean arrastrable) {
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		return this;
	}
}
