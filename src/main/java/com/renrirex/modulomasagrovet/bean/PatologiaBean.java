/*
 * Holds one pathology id; VademecumBean lists these and FiltroPatologia adds a name.
 */
package com.renrirex.modulomasagrovet.bean;

public class PatologiaBean {
	private String patologias_id;

	public String getPatologias_id() {
		return patologias_id;
	}

	public void setPatologias_id(String patologias_id) {
		this.patologias_id = patologias_id;
	}
}
