/*
 * Holds one therapeutic-class id string and can be serialized, for example to pass between
 * screens.
 */
package com.renrirex.modulomasagrovet.bean;

import java.io.Serializable;

public class ClaseTerapeuticaBean implements Serializable {
	/**
	 * A fixed version of 1 keeps serialized forms compatible only while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private String clases_terapeuticas_id;

	public String getClases_terapeuticas_id() {
		return clases_terapeuticas_id;
	}

	public void setClases_terapeuticas_id(String clases_terapeuticas_id) {
		this.clases_terapeuticas_id = clases_terapeuticas_id;
	}

}
