/*
 * Holds one species: its id and name as strings and the list of its clinical values. The list
 * setter keeps the caller's list itself and the getter returns it, so an edit through either
 * reference shows in both. The list stays null until it is set.
 */
package com.renrirex.modulomasagrovet.bean;

import java.util.ArrayList;

/**
 * A species with its clinical values; Gson target of EspeciesWs, field names are its JSON keys.
 */
public class EspeciesBean {
	private String especies_id;
	private String especies_nombres;
	private ArrayList<EspecieValoresClinicosBean> especies_valores_clinicos;

	public String getEspecies_id() {
		return especies_id;
	}

	public void setEspecies_id(String especies_id) {
		this.especies_id = especies_id;
	}

	public String getEspecies_nombres() {
		return especies_nombres;
	}

	public void setEspecies_nombres(String especies_nombres) {
		this.especies_nombres = especies_nombres;
	}

	public ArrayList<EspecieValoresClinicosBean> getEspecies_valores_clinicos() {
		return especies_valores_clinicos;
	}

	public void setEspecies_valores_clinicos(ArrayList<EspecieValoresClinicosBean> especies_valores_clinicos) {
		this.especies_valores_clinicos = especies_valores_clinicos;
	}
}
