/*
 * Groups three names, for a dimension, a table and a Tm, fixed in the constructor and changeable
 * through setters.
 */
package com.renrirex.modulomasagrovet.bean;

public class DimensionBean {
	private String nomDimension; 
	private String nomTabla;
	private String nomTm;

	public String getNomDimension() {
		return nomDimension;
	}
	public void setNomDimension(String nomDimension) {
		this.nomDimension = nomDimension;
	}
	public String getNomTabla() {
		return nomTabla;
	}
	public void setNomTabla(String nomTabla) {
		this.nomTabla = nomTabla;
	}
	public String getNomTm() {
		return nomTm;
	}
	public void setNomTm(String nomTm) {
		this.nomTm = nomTm;
	}

	/**
	 * This constructor replaces Java's default no-argument constructor, so every instance must be
	 * built with all three values, though nulls are accepted.
	 */
	public DimensionBean(String nomDimension, String nomTabla, String nomTm) {
		super();
		this.nomDimension = nomDimension;
		this.nomTabla = nomTabla;
		this.nomTm = nomTm;
	}
	
}
