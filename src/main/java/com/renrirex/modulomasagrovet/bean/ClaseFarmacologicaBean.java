/*
 * Holds the id and name of a pharmacological class as plain strings, each null until set.
 */
package com.renrirex.modulomasagrovet.bean;

public class ClaseFarmacologicaBean {

	private String clases_farmacologicas_id;
	private String nombre;

	public String getClases_farmacologicas_id() {
		return clases_farmacologicas_id;
	}

	public void setClases_farmacologicas_id(String clases_farmacologicas_id) {
		this.clases_farmacologicas_id = clases_farmacologicas_id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
