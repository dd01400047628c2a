/*
 * Pairs an id array with a name array. The setters keep the given arrays, and nothing checks that
 * both have the same length.
 */
package com.renrirex.modulomasagrovet.filtroavanzado;

public class HolderArrays {
	private String[] ids;
	private String[] nombres;

	public String[] getIds() {
		return ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public String[] getNombres() {
		return nombres;
	}

	public void setNombres(String[] nombres) {
		this.nombres = nombres;
	}
}
