/*
 * Holds one active-principle id as a string. VademecumBean lists these, and FiltroPrinAct extends
 * this class with a name.
 */
package com.renrirex.modulomasagrovet.bean;

public class PrincipioActivoBean {
	private String principios_activos_id;

	public String getPrincipios_activos_id() {
		return principios_activos_id;
	}

	public void setPrincipios_activos_id(String principios_activos_id) {
		this.principios_activos_id = principios_activos_id;
	}
}
