/*
 * Pairs a commercial category id with its display name, both strings with getters and setters and
 * no checks.
 */
package com.renrirex.modulomasagrovet.bean;

public class FiltroCateComercial {
	private String categorias_comerciales_id;
	private String nombre;

	public String getCategorias_comerciales_id() {
		return categorias_comerciales_id;
	}

	public void setCategorias_comerciales_id(String categorias_comerciales_id) {
		this.categorias_comerciales_id = categorias_comerciales_id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
