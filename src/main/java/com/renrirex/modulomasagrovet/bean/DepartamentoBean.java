/*
 * Holds a department's id and name as strings; only the name has a getter.
 */
package com.renrirex.modulomasagrovet.bean;

public class DepartamentoBean {
	private String id;
	private String nombre;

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
