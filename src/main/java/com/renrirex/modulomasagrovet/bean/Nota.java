package com.renrirex.modulomasagrovet.bean;

/**
 * A note: titulo is its title, detalle its body.
 */
public class Nota {
	private long id;
	private String titulo;
	private String detalle;

	public Nota(long id, String titulo, String detalle) {
		this.id = id;
		this.titulo = titulo;
		this.detalle = detalle;
	}

	public long getId() {
		return id;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getDetalle() {
		return detalle;
	}
}
