/*
 * Holds one drug record: twelve string fields, ids and free text alike, each with a getter and
 * setter, and four lists of species, therapeutic classes, administration routes and pharmaceutical
 * forms. The lists have getters only, so no method here fills them. No field is parsed, trimmed or
 * checked.
 */
package com.renrirex.modulomasagrovet.bean;

import java.util.ArrayList;

/**
 * A formulary drug; Gson target of FormularioWs, field names are its JSON keys.
 */
public class FormularioBean {
	/**
	 * The id is kept as text, so sorting by it is lexical and comparing two ids needs equals, not
	 * ==.
	 */
	private String formulario_id;
	/**
	 * These three fields link to other records by id and are kept as text, like formulario_id.
	 */
	private String formulario_principio_activo_id;
	private String formulario_clase_farmacologica_id;
	private String formulario_subclase_farmacologica_id;
	/**
	 * Carries the active principle's name next to formulario_principio_activo_id, so a reader gets
	 * both from one object.
	 */
	private String formulario_nombre_principio_activo;
	/**
	 * Kept unparsed, like every scalar here.
	 */
	private String formulario_est_mod;
	/**
	 * Free-text sections from here through formulario_interacciones. Any of them is null when
	 * nothing has set it.
	 */
	private String formulario_indicaciones;
	private String formulario_dosis_via_administracion;
	private String formulario_efectos_secundarios;
	private String formulario_contraindicaciones;
	private String formulario_precauciones_advertencias;
	private String formulario_interacciones;
	/**
	 * These four lists have no setters. They stay null unless filled when the object is
	 * deserialized, so readers must check for null.
	 */
	private ArrayList<EspecieBean> formulario_especies;
	private ArrayList<ClaseTerapeuticaBean> formulario_clases_terapeuticas;
	private ArrayList<ViaAdministracionBean> formulario_vias_administracion;
	private ArrayList<FormaFarmaceuticaBean> formulario_formas_farmaceuticas;

	public String getFormulario_id() {
		return formulario_id;
	}

	public void setFormulario_id(String formulario_id) {
		this.formulario_id = formulario_id;
	}

	public String getFormulario_principio_activo_id() {
		return formulario_principio_activo_id;
	}

	public void setFormulario_principio_activo_id(String formulario_principio_activo_id) {
		this.formulario_principio_activo_id = formulario_principio_activo_id;
	}

	public String getFormulario_clase_farmacologica_id() {
		return formulario_clase_farmacologica_id;
	}

	public void setFormulario_clase_farmacologica_id(String formulario_clase_farmacologica_id) {
		this.formulario_clase_farmacologica_id = formulario_clase_farmacologica_id;
	}

	public String getFormulario_subclase_farmacologica_id() {
		return formulario_subclase_farmacologica_id;
	}

	public void setFormulario_subclase_farmacologica_id(String formulario_subclase_farmacologica_id) {
		this.formulario_subclase_farmacologica_id = formulario_subclase_farmacologica_id;
	}

	public String getFormulario_nombre_principio_activo() {
		return formulario_nombre_principio_activo;
	}

	public void setFormulario_nombre_principio_activo(String formulario_nombre_principio_activo) {
		this.formulario_nombre_principio_activo = formulario_nombre_principio_activo;
	}

	public String getFormulario_est_mod() {
		return formulario_est_mod;
	}

	public void setFormulario_est_mod(String formulario_est_mod) {
		this.formulario_est_mod = formulario_est_mod;
	}

	public String getFormulario_indicaciones() {
		return formulario_indicaciones;
	}

	public void setFormulario_indicaciones(String formulario_indicaciones) {
		this.formulario_indicaciones = formulario_indicaciones;
	}

	public String getFormulario_dosis_via_administracion() {
		return formulario_dosis_via_administracion;
	}

	public void setFormulario_dosis_via_administracion(String formulario_dosis_via_administracion) {
		this.formulario_dosis_via_administracion = formulario_dosis_via_administracion;
	}

	public String getFormulario_efectos_secundarios() {
		return formulario_efectos_secundarios;
	}

	public void setFormulario_efectos_secundarios(String formulario_efectos_secundarios) {
		this.formulario_efectos_secundarios = formulario_efectos_secundarios;
	}

	public String getFormulario_contraindicaciones() {
		return formulario_contraindicaciones;
	}

	public void setFormulario_contraindicaciones(String formulario_contraindicaciones) {
		this.formulario_contraindicaciones = formulario_contraindicaciones;
	}

	public String getFormulario_precauciones_advertencias() {
		return formulario_precauciones_advertencias;
	}

	public void setFormulario_precauciones_advertencias(String formulario_precauciones_advertencias) {
		this.formulario_precauciones_advertencias = formulario_precauciones_advertencias;
	}

	public String getFormulario_interacciones() {
		return formulario_interacciones;
	}

	public void setFormulario_interacciones(String formulario_interacciones) {
		this.formulario_interacciones = formulario_interacciones;
	}

	/**
	 * Returns the list itself, not a copy, so changes made by the caller alter this bean.
	 */
	public ArrayList<EspecieBean> getFormulario_especies() {
		return formulario_especies;
	}

	public ArrayList<ClaseTerapeuticaBean> getFormulario_clases_terapeuticas() {
		return formulario_clases_terapeuticas;
	}

	public ArrayList<ViaAdministracionBean> getFormulario_vias_administracion() {
		return formulario_vias_administracion;
	}

	public ArrayList<FormaFarmaceuticaBean> getFormulario_formas_farmaceuticas() {
		return formulario_formas_farmaceuticas;
	}
}
