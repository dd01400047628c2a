/*
 * Plain holder for one clinical reference value: the test, its range and its unit, all as text.
 * The fields are public, so they can be set without the setters.
 */
package com.renrirex.modulomasagrovet.bean;

public class ValoresClinicosDataBean {
	public String prueba;
	public String rango;
	public String unidad;

	public String getPrueba() {
		return prueba;
	}

	public void setPrueba(String prueba) {
		this.prueba = prueba;
	}

	public String getRango() {
		return rango;
	}

	public void setRango(String rango) {
		this.rango = rango;
	}

	public String getUnidad() {
		return unidad;
	}

	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}
}
