/*
 * Adds to VademecumDetalleBean the product's six related lists: images, presentations,
 * administration routes, species, pathologies and active principles. Each setter stores the given
 * list itself and each getter returns it, so a list filled elsewhere and then read here is the
 * same object. A VademecumBean can be passed wherever a VademecumDetalleBean is expected, and
 * nothing here derives the inherited fields from these lists or the other way round.
 */
package com.renrirex.modulomasagrovet.bean;

import java.util.ArrayList;

/**
 * A product as the productos service sends it: the stored fields plus its link lists.
 */
public class VademecumBean extends VademecumDetalleBean {
	/**
	 * Each list is null until it is set, so readers must treat a missing list apart from an empty
	 * one.
	 */
	private ArrayList<ImgProducto> producto_imagenes;
	private ArrayList<PresProducto> producto_presentaciones;
	private ArrayList<ViaAdministracionBean> producto_vias_administracion;
	private ArrayList<EspecieBean> producto_especies;
	private ArrayList<PatologiaBean> producto_patologias;
	private ArrayList<PrincipioActivoBean> producto_principios_activos;

	/**
	 * Of an ImgProducto entry, only nombre can be read back through a getter.
	 */
	public ArrayList<ImgProducto> getProducto_imagenes() {
		return producto_imagenes;
	}

	public void setProducto_imagenes(ArrayList<ImgProducto> producto_imagenes) {
		this.producto_imagenes = producto_imagenes;
	}

	public ArrayList<PresProducto> getProducto_presentaciones() {
		return producto_presentaciones;
	}

	public void setProducto_presentaciones(ArrayList<PresProducto> producto_presentaciones) {
		this.producto_presentaciones = producto_presentaciones;
	}

	public ArrayList<ViaAdministracionBean> getProducto_vias_administracion() {
		return producto_vias_administracion;
	}

	public void setProducto_vias_administracion(ArrayList<ViaAdministracionBean> producto_vias_administracion) {
		this.producto_vias_administracion = producto_vias_administracion;
	}

	public ArrayList<EspecieBean> getProducto_especies() {
		return producto_especies;
	}

	public void setProducto_especies(ArrayList<EspecieBean> producto_especies) {
		this.producto_especies = producto_especies;
	}

	public ArrayList<PatologiaBean> getProducto_patologias() {
		return producto_patologias;
	}

	public void setProducto_patologias(ArrayList<PatologiaBean> producto_patologias) {
		this.producto_patologias = producto_patologias;
	}

	public ArrayList<PrincipioActivoBean> getProducto_principios_activos() {
		return producto_principios_activos;
	}

	public void setProducto_principios_activos(ArrayList<PrincipioActivoBean> producto_principios_activos) {
		this.producto_principios_activos = producto_principios_activos;
	}
}
