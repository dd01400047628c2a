/*
 * Holds one recent entry: codigo, tipo, nombre and fecha, all strings. tipo has a setter but no
 * getter, so it cannot be read back through this class.
 */
package com.renrirex.modulomasagrovet.bean;

public class RecientesBean {
	private String codigo;
	private String tipo;
	private String nombre;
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

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
}
