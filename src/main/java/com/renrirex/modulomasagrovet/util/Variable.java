/*
 * Holds shared app state as public static fields: selected beans such as a news item, form,
 * species, country or distributor, screen and filter parameters as strings, and a pair of
 * coordinates. Nothing here synchronizes, copies or resets the fields. Each value stays until some
 * code overwrites it or the process ends, so readers must expect the null defaults on the object
 * and String fields.
 */
package com.renrirex.modulomasagrovet.util;

import com.renrirex.modulomasagrovet.bean.ConstantesFisiologicasBean;
import com.renrirex.modulomasagrovet.bean.ContinenteBean;
import com.renrirex.modulomasagrovet.bean.DistribuidorBean;
import com.renrirex.modulomasagrovet.bean.DistribuidorContinenteBean;
import com.renrirex.modulomasagrovet.bean.EspeciesBean;
import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.Nota;
import com.renrirex.modulomasagrovet.bean.NoticiaBean;
import com.renrirex.modulomasagrovet.bean.PaisBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;

import java.util.ArrayList;

public class Variable {

	public static FormularioBean formulario = null;
    public static NoticiaBean vpNoticias=null;
	
	public static ConstantesFisiologicasBean vconstantes = null;
    public static VademecumDetalleBean vademecum=null;
    public static String mensajeNotificacion;

    public static String parametroActivity;

    public static String parametroMasLocales;
    public static String debeMostrarMasLocales;
    public static String parametroFiltro;

	//DISTRIBUIDORES
	
	public static  double latitud;
	/**
	 * Like latitud, this starts at 0.0, which is a real position, so an unset pair can't be told
	 * apart from one at 0,0.
	 */
	public static double longitud;
	public static ContinenteBean continente=null;
	public static DistribuidorBean distribuidor=null;
	public static DistribuidorContinenteBean distribuidorContinente=null;
	
	public static ArrayList<DistribuidorContinenteBean> arrayDistribuidor=null;
	
	public static PaisBean pais = null;
	
	public static String nombreFiltroEscogido;
	public static String idFiltroEscogido;
	
	public static String nomImgGrande2;

    public static boolean vieneDelDetalleNoticia =false;
	
	public static EspeciesBean especie=null;

    public static Nota nota=null;
	

}
