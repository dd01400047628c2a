/*
 * Pairs an id with unidadColumna. The constructor sets both, and there are no setters.
 */
package com.renrirex.modulomasagrovet.bean;

public class UnidadConversionBean {
	private String id;
	private String unidadColumna;

	public UnidadConversionBean(String id, String unidadColumna) {
		this.id = id;
		this.unidadColumna = unidadColumna;
	}

	public String getId() {
		return id;
	}

	public String getUnidadColumna() {
		return unidadColumna;
	}
}
