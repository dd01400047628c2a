/*
 * Holds one favourite entry: codigo, tipo, titulo, subTitulo and fecha, all strings. tipo and
 * subTitulo have setters but no getters, so of the five only codigo, titulo and fecha can be read
 * back.
 */
package com.renrirex.modulomasagrovet.bean;

public class FavoritosBean {
	private String codigo;
	private String tipo;
	private String titulo;
	private String subTitulo;
	private String fecha;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setSubTitulo(String subTitulo) {
		this.subTitulo = subTitulo;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
}
