package com.renrirex.modulomasagrovet.bean;

/**
 * A note: texto is its title, detalle its body.
 */
public class Nota {
	private long id;
	private String texto;
	private String detalle;

	public Nota(long id, String texto, String detalle) {
		this.id = id;
		this.texto = texto;
		this.detalle = detalle;
	}

	public long getId() {
		return id;
	}

	public String getTexto() {
		return texto;
	}

	public String getDetalle() {
		return detalle;
	}
}
