/*
 * Holds one presentation id as a string; VademecumBean keeps these in producto_presentaciones.
 */
package com.renrirex.modulomasagrovet.bean;

public class PresProducto {
	private String presentaciones_id;

	public String getPresentaciones_id() {
		return presentaciones_id;
	}

	public void setPresentaciones_id(String presentaciones_id) {
		this.presentaciones_id = presentaciones_id;
	}
}
