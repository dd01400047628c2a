/*
 * Holds one product's scalar data: its id, three related ids, name, registration field, two flags,
 * est_mod, creation date, free-text sections and two image strings. Every field is a String with a
 * getter and setter that store and return it unchanged, with no parsing, trimming or checks.
 * VademecumBean extends this class with the product's lists.
 */
package com.renrirex.modulomasagrovet.bean;

/**
 * A product as stored in productos.
 */
public class VademecumDetalleBean {
	/**
	 * Kept as text, so comparing two ids needs equals and sorting by it is lexical.
	 */
	private String producto_id;
	/**
	 * The therapeutic class, commercial category and pharmaceutical form each come as a single id,
	 * while routes, species, pathologies and active principles come as lists in VademecumBean.
	 */
	private String productos_clases_terapeuticas_id;
	private String productos_categorias_comerciales_id;
	private String productos_formas_farmaceuticas_id;
	private String producto_nombre;
	private String productos_registro_senasa;
	/**
	 * The two flags are kept as raw strings, and this class never interprets them; any test on
	 * them compares text in the caller.
	 */
	private String producto_mostrar_en_movil;
	private String productos_destacado;
	/**
	 * Kept unparsed, like the creation date after it.
	 */
	private String producto_est_mod;
	/**
	 * A raw string, so ordering by it compares text unless the caller parses it.
	 */
	private String producto_fecha_creacion;
	/**
	 * Free-text sections from here through producto_disclaimer. Each is null when nothing has set
	 * it.
	 */
	private String producto_frase_comercial;
	private String producto_formula;
	private String producto_indicaciones;
	private String producto_dosis_administracion;
	private String producto_disclaimer;
	/**
	 * These two image strings are separate from VademecumBean's producto_imagenes; neither is
	 * filled from the other here.
	 */
	private String imagen1;
	private String imagen2;

	public String getProducto_id() {
		return producto_id;
	}

	public void setProducto_id(String producto_id) {
		this.producto_id = producto_id;
	}

	public String getProductos_clases_terapeuticas_id() {
		return productos_clases_terapeuticas_id;
	}

	public void setProductos_clases_terapeuticas_id(String productos_clases_terapeuticas_id) {
		this.productos_clases_terapeuticas_id = productos_clases_terapeuticas_id;
	}

	public String getProductos_categorias_comerciales_id() {
		return productos_categorias_comerciales_id;
	}

	public void setProductos_categorias_comerciales_id(String productos_categorias_comerciales_id) {
		this.productos_categorias_comerciales_id = productos_categorias_comerciales_id;
	}

	public String getProductos_formas_farmaceuticas_id() {
		return productos_formas_farmaceuticas_id;
	}

	public void setProductos_formas_farmaceuticas_id(String productos_formas_farmaceuticas_id) {
		this.productos_formas_farmaceuticas_id = productos_formas_farmaceuticas_id;
	}

	public String getProducto_nombre() {
		return producto_nombre;
	}

	public void setProducto_nombre(String producto_nombre) {
		this.producto_nombre = producto_nombre;
	}

	public String getProductos_registro_senasa() {
		return productos_registro_senasa;
	}

	public void setProductos_registro_senasa(String productos_registro_senasa) {
		this.productos_registro_senasa = productos_registro_senasa;
	}

	public String getProducto_mostrar_en_movil() {
		return producto_mostrar_en_movil;
	}

	public void setProducto_mostrar_en_movil(String producto_mostrar_en_movil) {
		this.producto_mostrar_en_movil = producto_mostrar_en_movil;
	}

	public String getProductos_destacado() {
		return productos_destacado;
	}

	public void setProductos_destacado(String productos_destacado) {
		this.productos_destacado = productos_destacado;
	}

	public String getProducto_est_mod() {
		return producto_est_mod;
	}

	public void setProducto_est_mod(String producto_est_mod) {
		this.producto_est_mod = producto_est_mod;
	}

	public String getProducto_fecha_creacion() {
		return producto_fecha_creacion;
	}

	public void setProducto_fecha_creacion(String producto_fecha_creacion) {
		this.producto_fecha_creacion = producto_fecha_creacion;
	}

	public String getProducto_frase_comercial() {
		return producto_frase_comercial;
	}

	public void setProducto_frase_comercial(String producto_frase_comercial) {
		this.producto_frase_comercial = producto_frase_comercial;
	}

	public String getProducto_formula() {
		return producto_formula;
	}

	public void setProducto_formula(String producto_formula) {
		this.producto_formula = producto_formula;
	}

	public String getProducto_indicaciones() {
		return producto_indicaciones;
	}

	public void setProducto_indicaciones(String producto_indicaciones) {
		this.producto_indicaciones = producto_indicaciones;
	}

	public String getProducto_dosis_administracion() {
		return producto_dosis_administracion;
	}

	public void setProducto_dosis_administracion(String producto_dosis_administracion) {
		this.producto_dosis_administracion = producto_dosis_administracion;
	}

	public String getProducto_disclaimer() {
		return producto_disclaimer;
	}

	public void setProducto_disclaimer(String producto_disclaimer) {
		this.producto_disclaimer = producto_disclaimer;
	}

	public String getImagen1() {
		return imagen1;
	}

	public void setImagen1(String imagen1) {
		this.imagen1 = imagen1;
	}

	public String getImagen2() {
		return imagen2;
	}

	public void setImagen2(String imagen2) {
		this.imagen2 = imagen2;
	}
}
