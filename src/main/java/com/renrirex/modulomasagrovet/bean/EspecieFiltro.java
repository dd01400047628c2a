/*
 * Pairs a species id with its name as strings, for example for a filter choice.
 */
package com.renrirex.modulomasagrovet.bean;

public class EspecieFiltro {
	private String especie_id;
	private String especie_nom;

	public String getEspecie_id() {
		return especie_id;
	}

	public void setEspecie_id(String especie_id) {
		this.especie_id = especie_id;
	}

	public String getEspecie_nom() {
		return especie_nom;
	}

	public void setEspecie_nom(String especie_nom) {
		this.especie_nom = especie_nom;
	}
}
