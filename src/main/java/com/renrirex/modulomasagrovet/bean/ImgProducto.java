/*
 * Holds one product image record: nombre, tipos_id, two dates and estado, all strings. Only nombre
 * has a getter; the other four can be set but not read back here. VademecumBean keeps these in
 * producto_imagenes.
 */
package com.renrirex.modulomasagrovet.bean;

public class ImgProducto {
	private String nombre;
	private String tipos_id;
	private String fecha_creacion;
	private String fecha_actualizacion;
	private String estado;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setTipos_id(String tipos_id) {
		this.tipos_id = tipos_id;
	}

	public void setFecha_creacion(String fecha_creacion) {
		this.fecha_creacion = fecha_creacion;
	}

	public void setFecha_actualizacion(String fecha_actualizacion) {
		this.fecha_actualizacion = fecha_actualizacion;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}
