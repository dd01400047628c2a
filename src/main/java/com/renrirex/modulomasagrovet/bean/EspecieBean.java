/*
 * Wraps a single species id string, null until set.
 */
package com.renrirex.modulomasagrovet.bean;

public class EspecieBean {
	private String especies_id;

	public String getEspecies_id() {
		return especies_id;
	}

	public void setEspecies_id(String especies_id) {
		this.especies_id = especies_id;
	}
}
