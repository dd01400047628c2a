/*
 * Holds a country id and name as strings, each with a getter and setter, with no checks.
 */
package com.renrirex.modulomasagrovet.bean;

public class PaisBean {
	private String id;
	private String nombre;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
