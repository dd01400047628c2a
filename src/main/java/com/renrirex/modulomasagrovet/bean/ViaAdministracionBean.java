/*
 * Holds a single administration-route id as text, with one getter and one setter.
 */
package com.renrirex.modulomasagrovet.bean;

public class ViaAdministracionBean {
	private String vias_administracion_id;

	public String getVias_administracion_id() {
		return vias_administracion_id;
	}

	public void setVias_administracion_id(String vias_administracion_id) {
		this.vias_administracion_id = vias_administracion_id;
	}
}
