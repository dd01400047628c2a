package com.renrirex.modulomasagrovet.bean;

import java.util.ArrayList;

/**
 * Gson target of the continents service: field names are its JSON keys.
 */
public class ContinenteBean {
	private String nombre;
	private ArrayList<DistribuidorContinenteBean> distribuidores;

	public String getNombre() {
		return nombre;
	}

	public ArrayList<DistribuidorContinenteBean> getDistribuidores() {
		return distribuidores;
	}
}
