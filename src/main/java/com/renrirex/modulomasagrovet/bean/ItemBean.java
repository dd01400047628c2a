/*
 * Holds an id and name as strings and posicion as an int. The no-arg constructor leaves id and
 * nombre null and posicion at 0; the other sets all three.
 */
package com.renrirex.modulomasagrovet.bean;

public class ItemBean {
	private String id;
	private int posicion;
	private String nombre;

	public ItemBean() {
	}

	public ItemBean(String id, int posicion, String nombre) {
		this.id = id;
		this.posicion = posicion;
		this.nombre = nombre;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPosicion() {
		return posicion;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
