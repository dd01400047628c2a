/*
 * Adds a name string, with getter and setter, to ViaAdministracionBean.
 */
package com.renrirex.modulomasagrovet.bean;

public class FiltroViaAdm extends ViaAdministracionBean {
	private String nombre;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
