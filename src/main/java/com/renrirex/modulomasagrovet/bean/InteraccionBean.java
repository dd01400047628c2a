/*
 * Holds one interaction record that links interaccion_formulario_id to
 * interaccion_principio_activo_id, with its own id, estado and est_mod. It has getters only and
 * just the implicit constructor, so no method here sets any value.
 */
package com.renrirex.modulomasagrovet.bean;

/**
 * Gson target of InteraccionWs: field names are its JSON keys.
 */
public class InteraccionBean {
	private String interaccion_id;
	private String interaccion_formulario_id;
	private String interaccion_principio_activo_id;
	private String interaccion_estado;
	private String interaccion_est_mod;

	public String getInteraccion_id() {
		return interaccion_id;
	}

	public String getInteraccion_formulario_id() {
		return interaccion_formulario_id;
	}

	public String getInteraccion_principio_activo_id() {
		return interaccion_principio_activo_id;
	}

	public String getInteraccion_estado() {
		return interaccion_estado;
	}

	public String getInteraccion_est_mod() {
		return interaccion_est_mod;
	}
}
