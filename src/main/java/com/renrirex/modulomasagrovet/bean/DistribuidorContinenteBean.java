/*
 * Holds the same distributor address fields as DistribuidorBean plus tipos_continentes_id. It
 * neither extends DistribuidorBean nor implements Serializable, so it cannot go where a
 * Serializable is needed, and turning one bean into the other means copying each field. Every
 * value is a string that stays null until set.
 */
package com.renrirex.modulomasagrovet.bean;

public class DistribuidorContinenteBean {
	/**
	 * The address id. distribuidor_id identifies the distributor that owns this address.
	 */
	private String direccion_id;
	private String distribuidor_id;
	/**
	 * The location ids are independent strings, and the bean does not check that they match one
	 * another.
	 */
	private String direccion_pais_id;
	private String direccion_departamentos_id;
	private String direccion_provincias_id;
	private String direccion_distrito_id;
	private String direccion_direccion;
	private String direccion_id_code;
	/**
	 * The coordinates are text, so parse them before computing distances or placing markers.
	 * Parsing throws on null or malformed values.
	 */
	private String direccion_latitud;
	private String direccion_longitud;
	/**
	 * Country code, city code and number are kept apart and must be joined to form a full number.
	 */
	private String direccion_codigo_pais_telefono;
	private String direccion_codigo_ciudad_telefono;
	private String direccion_telefono;
	private String direccion_contacto;
	/**
	 * One string, however many addresses the stored text contains.
	 */
	private String direccion_correos;
	private String distribuidor_nombre;
	/**
	 * The only field absent from DistribuidorBean. It ties the address to a continent type id and
	 * is used as given, without validation.
	 */
	private String tipos_continentes_id;
	/**
	 * A string with no unit. Compare it numerically only after parsing, since text order puts
	 * "100" before "20".
	 */
	private String distancia;

	public String getDireccion_id() {
		return direccion_id;
	}

	public void setDireccion_id(String direccion_id) {
		this.direccion_id = direccion_id;
	}

	public String getDistribuidor_id() {
		return distribuidor_id;
	}

	public void setDistribuidor_id(String distribuidor_id) {
		this.distribuidor_id = distribuidor_id;
	}

	public String getDireccion_pais_id() {
		return direccion_pais_id;
	}

	public void setDireccion_pais_id(String direccion_pais_id) {
		this.direccion_pais_id = direccion_pais_id;
	}

	public String getDireccion_departamentos_id() {
		return direccion_departamentos_id;
	}

	public void setDireccion_departamentos_id(String direccion_departamentos_id) {
		this.direccion_departamentos_id = direccion_departamentos_id;
	}

	public String getDireccion_provincias_id() {
		return direccion_provincias_id;
	}

	public void setDireccion_provincias_id(String direccion_provincias_id) {
		this.direccion_provincias_id = direccion_provincias_id;
	}

	public String getDireccion_distrito_id() {
		return direccion_distrito_id;
	}

	public void setDireccion_distrito_id(String direccion_distrito_id) {
		this.direccion_distrito_id = direccion_distrito_id;
	}

	public String getDireccion_direccion() {
		return direccion_direccion;
	}

	public void setDireccion_direccion(String direccion_direccion) {
		this.direccion_direccion = direccion_direccion;
	}

	public String getDireccion_id_code() {
		return direccion_id_code;
	}

	public void setDireccion_id_code(String direccion_id_code) {
		this.direccion_id_code = direccion_id_code;
	}

	public String getDireccion_latitud() {
		return direccion_latitud;
	}

	public void setDireccion_latitud(String direccion_latitud) {
		this.direccion_latitud = direccion_latitud;
	}

	public String getDireccion_longitud() {
		return direccion_longitud;
	}

	public void setDireccion_longitud(String direccion_longitud) {
		this.direccion_longitud = direccion_longitud;
	}

	public String getDireccion_codigo_pais_telefono() {
		return direccion_codigo_pais_telefono;
	}

	public void setDireccion_codigo_pais_telefono(
			String direccion_codigo_pais_telefono) {
		this.direccion_codigo_pais_telefono = direccion_codigo_pais_telefono;
	}

	public String getDireccion_codigo_ciudad_telefono() {
		return direccion_codigo_ciudad_telefono;
	}

	public void setDireccion_codigo_ciudad_telefono(
			String direccion_codigo_ciudad_telefono) {
		this.direccion_codigo_ciudad_telefono = direccion_codigo_ciudad_telefono;
	}

	public String getDireccion_telefono() {
		return direccion_telefono;
	}

	public void setDireccion_telefono(String direccion_telefono) {
		this.direccion_telefono = direccion_telefono;
	}

	public String getDireccion_contacto() {
		return direccion_contacto;
	}

	public void setDireccion_contacto(String direccion_contacto) {
		this.direccion_contacto = direccion_contacto;
	}

	public String getDireccion_correos() {
		return direccion_correos;
	}

	public void setDireccion_correos(String direccion_correos) {
		this.direccion_correos = direccion_correos;
	}

	public String getDistribuidor_nombre() {
		return distribuidor_nombre;
	}

	public void setDistribuidor_nombre(String distribuidor_nombre) {
		this.distribuidor_nombre = distribuidor_nombre;
	}

	public String getTipos_continentes_id() {
		return tipos_continentes_id;
	}

	public void setTipos_continentes_id(String tipos_continentes_id) {
		this.tipos_continentes_id = tipos_continentes_id;
	}

	public String getDistancia() {
		return distancia;
	}

	public void setDistancia(String distancia) {
		this.distancia = distancia;
	}
}
