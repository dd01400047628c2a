/*
 * Holds one pharmaceutical form id as a string; FormularioBean keeps a list of these in
 * formulario_formas_farmaceuticas.
 */
package com.renrirex.modulomasagrovet.bean;

public class FormaFarmaceuticaBean {
	private String formas_farmaceuticas_id;

	public String getFormas_farmaceuticas_id() {
		return formas_farmaceuticas_id;
	}

	public void setFormas_farmaceuticas_id(String formas_farmaceuticas_id) {
		this.formas_farmaceuticas_id = formas_farmaceuticas_id;
	}
}
