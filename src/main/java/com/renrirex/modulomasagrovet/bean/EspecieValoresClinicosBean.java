/*
 * Groups a clinical-value id and name with the list of ValoresClinicosDataBean entries that belong
 * to it.
 */
package com.renrirex.modulomasagrovet.bean;

import java.util.ArrayList;

public class EspecieValoresClinicosBean {
	/**
	 * The fields are public, so code can bypass the setters, and the getters return whatever was
	 * last written either way.
	 */
	public String valores_clinicos_id;
	public String valores_clinicos_nombre;
	/**
	 * Null until set. The getter returns this same list, not a copy, so edits made through it
	 * change this bean.
	 */
	public ArrayList<ValoresClinicosDataBean> valores_clinicos_datas;

	public String getValores_clinicos_id() {
		return valores_clinicos_id;
	}

	public void setValores_clinicos_id(String valores_clinicos_id) {
		this.valores_clinicos_id = valores_clinicos_id;
	}

	public String getValores_clinicos_nombre() {
		return valores_clinicos_nombre;
	}

	public void setValores_clinicos_nombre(String valores_clinicos_nombre) {
		this.valores_clinicos_nombre = valores_clinicos_nombre;
	}

	public ArrayList<ValoresClinicosDataBean> getValores_clinicos_datas() {
		return valores_clinicos_datas;
	}

	public void setValores_clinicos_datas(
			ArrayList<ValoresClinicosDataBean> valores_clinicos_datas) {
		this.valores_clinicos_datas = valores_clinicos_datas;
	}
}
