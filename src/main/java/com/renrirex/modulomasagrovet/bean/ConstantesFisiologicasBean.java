/*
 * Holds one physiological-constant record for a species, with every value kept as a String. The
 * bean does no parsing or checking, so numeric fields must be converted by whoever reads them. Any
 * field that was never set is null.
 */
package com.renrirex.modulomasagrovet.bean;

public class ConstantesFisiologicasBean {
	/**
	 * The record's own id, kept separate from the species id below.
	 */
	private String constantes_fisio_id;
	private String constantes_nombre;
	/**
	 * The species id and name are stored side by side and are never checked against each other.
	 */
	private String constantes_especie_id;
	private String constantes_especie_nombre;
	/**
	 * prueba, rango and unidad are free text. A range kept as one string cannot be compared until
	 * it is split and parsed.
	 */
	private String constantes_fisio_prueba;
	private String constantes_fisio_rango;
	private String constantes_fisio_unidad;
	/**
	 * frec_min and frec_max are strings, so comparing them directly compares characters: "9" sorts
	 * after "10". Parse them before any numeric comparison.
	 */
	private String constantes_frec_min;
	private String constantes_frec_max;
	/**
	 * Stored as text like the rest, with no unit handling in this class.
	 */
	private String constantes_llena_cap_seg;
	/**
	 * Also text. An empty or missing value stays as given, null if never set.
	 */
	private String constantes_tiempo_coag_min;

	public String getConstantes_fisio_id() {
		return constantes_fisio_id;
	}

	public void setConstantes_fisio_id(String constantes_fisio_id) {
		this.constantes_fisio_id = constantes_fisio_id;
	}

	public String getConstantes_nombre() {
		return constantes_nombre;
	}

	public void setConstantes_nombre(String constantes_nombre) {
		this.constantes_nombre = constantes_nombre;
	}

	public String getConstantes_especie_id() {
		return constantes_especie_id;
	}

	public void setConstantes_especie_id(String constantes_especie_id) {
		this.constantes_especie_id = constantes_especie_id;
	}

	public String getConstantes_especie_nombre() {
		return constantes_especie_nombre;
	}

	public void setConstantes_especie_nombre(String constantes_especie_nombre) {
		this.constantes_especie_nombre = constantes_especie_nombre;
	}

	public String getConstantes_fisio_prueba() {
		return constantes_fisio_prueba;
	}

	public void setConstantes_fisio_prueba(String constantes_fisio_prueba) {
		this.constantes_fisio_prueba = constantes_fisio_prueba;
	}

	public String getConstantes_fisio_rango() {
		return constantes_fisio_rango;
	}

	public void setConstantes_fisio_rango(String constantes_fisio_rango) {
		this.constantes_fisio_rango = constantes_fisio_rango;
	}

	public String getConstantes_fisio_unidad() {
		return constantes_fisio_unidad;
	}

	public void setConstantes_fisio_unidad(String constantes_fisio_unidad) {
		this.constantes_fisio_unidad = constantes_fisio_unidad;
	}

	public String getConstantes_frec_min() {
		return constantes_frec_min;
	}

	public void setConstantes_frec_min(String constantes_frec_min) {
		this.constantes_frec_min = constantes_frec_min;
	}

	public String getConstantes_frec_max() {
		return constantes_frec_max;
	}

	public void setConstantes_frec_max(String constantes_frec_max) {
		this.constantes_frec_max = constantes_frec_max;
	}

	public String getConstantes_llena_cap_seg() {
		return constantes_llena_cap_seg;
	}

	public void setConstantes_llena_cap_seg(String constantes_llena_cap_seg) {
		this.constantes_llena_cap_seg = constantes_llena_cap_seg;
	}

	public String getConstantes_tiempo_coag_min() {
		return constantes_tiempo_coag_min;
	}

	public void setConstantes_tiempo_coag_min(String constantes_tiempo_coag_min) {
		this.constantes_tiempo_coag_min = constantes_tiempo_coag_min;
	}
}
