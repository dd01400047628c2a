/*
 * Downloads the product catalogue with a GET and builds the beans by hand with org.json rather
 * than Gson. wsObtenerVademecum runs the request and passes the reply text to
 * retornarDatosParseados. That method walks a top-level array and, for each product, reads fifteen
 * string fields and six nested arrays: images, presentations, administration routes, species,
 * pathologies and active ingredients. Parsing is all or nothing: one missing key or badly shaped
 * element makes the whole result null, while network errors are thrown by the first method.
 */
package com.renrirex.modulomasagrovet.webservice;

import android.util.Log;

import com.renrirex.modulomasagrovet.bean.EspecieBean;
import com.renrirex.modulomasagrovet.bean.ImgProducto;
import com.renrirex.modulomasagrovet.bean.PatologiaBean;
import com.renrirex.modulomasagrovet.bean.PresProducto;
import com.renrirex.modulomasagrovet.bean.PrincipioActivoBean;
import com.renrirex.modulomasagrovet.bean.VademecumBean;
import com.renrirex.modulomasagrovet.bean.ViaAdministracionBean;
import com.renrirex.modulomasagrovet.util.Constantes;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VademecumWs {

	/**
	 * Uses 40 s limits for connecting and for each data wait. Parsing goes through
	 * retornarDatosParseados, so a reply that does not parse whole comes back as null.
	 */
	public ArrayList<VademecumBean> wsObtenerVademecum(String parametros) throws ClientProtocolException, IOException {
		ArrayList<VademecumBean> lista = null;
		// parametros is appended unchanged; the caller supplies separators and encoding.
		String rutaCompleta = Constantes.URL_VADEMECUM+parametros;
		
		Log.v("url", ">"+rutaCompleta);
		HttpGet httpget = new HttpGet(rutaCompleta);
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 40000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 40000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		// Built from httpParameters, so the 40 s limits apply to this client only.
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			
				String result = EntityUtils.toString(entity);
				// A body that is not a JSON array, such as an error page or the text null, makes
				// the parser return null rather than throw.
				lista = retornarDatosParseados(result);		
		} else {
			lista = null;
		}
		// Releases the connections only after the body has been read into result.
		httpclient.getConnectionManager().shutdown();
		return lista;
	}
	
	/**
	 * Builds one VademecumBean per array element. Any JSONException stops parsing and returns
	 * null, so a partial list is never taken for the whole reply.
	 */
	public ArrayList<VademecumBean> retornarDatosParseados (String stringJson){

		ArrayList<VademecumBean> lista = null;
		
		try {
			// Created inside the try so the catch can replace it with null. A reply of [] skips
			// the loop and returns an empty list, which tells "no products" apart from a failed
			// parse.
			lista = new ArrayList<VademecumBean>();
			JSONArray arrayJson = new JSONArray(stringJson);
			JSONObject producto;
			// Products keep the order they have in the reply array.
			for(int i=0; i<arrayJson.length(); i++){
				producto = arrayJson.getJSONObject(i);
				VademecumBean vademecumBean = new VademecumBean();
				
				// getString throws JSONException when a key is absent, so every product must carry
				// all fifteen fields or the whole list is dropped.
				vademecumBean.setProducto_id(producto.getString("producto_id"));
				vademecumBean.setProducto_nombre(producto.getString("producto_nombre"));
				vademecumBean.setProducto_mostrar_en_movil(producto.getString("producto_mostrar_en_movil"));
				vademecumBean.setProducto_fecha_creacion(producto.getString("producto_fecha_creacion"));
				vademecumBean.setProducto_est_mod(producto.getString("producto_est_mod"));
				vademecumBean.setProductos_categorias_comerciales_id(producto.getString("productos_categorias_comerciales_id"));
				vademecumBean.setProductos_clases_terapeuticas_id(producto.getString("productos_clases_terapeuticas_id"));
				vademecumBean.setProductos_formas_farmaceuticas_id(producto.getString("productos_formas_farmaceuticas_id"));
				vademecumBean.setProductos_registro_senasa(producto.getString("productos_registro_senasa"));
				vademecumBean.setProductos_destacado(producto.getString("productos_destacado"));	
				vademecumBean.setProducto_frase_comercial(producto.getString("producto_frase_comercial"));
				vademecumBean.setProducto_formula(producto.getString("producto_formula"));
				vademecumBean.setProducto_indicaciones(producto.getString("producto_indicaciones"));
				vademecumBean.setProducto_dosis_administracion(producto.getString("producto_dosis_administracion"));
				vademecumBean.setProducto_disclaimer(producto.getString("producto_disclaimer"));
				
				
				//prod img
				JSONArray producto_imagenes = new JSONArray(producto.getString("producto_imagenes"));
				ArrayList<ImgProducto> arrayImgProducto = new  ArrayList<ImgProducto>();
				for(int j=0; j<producto_imagenes.length(); j++){
				JSONObject imgProd = producto_imagenes.getJSONObject(j);
				ImgProducto prodImg = new ImgProducto();
				prodImg.setNombre(imgProd.getString("nombre"));
				prodImg.setTipos_id(imgProd.getString("tipos_id"));				
				// Only nombre and tipos_id come from the reply. The other three fields are set to
				// empty strings, so code reading them gets "" rather than null.
				prodImg.setFecha_creacion("");
				prodImg.setFecha_actualizacion("");
				prodImg.setEstado("");
				arrayImgProducto.add(prodImg);		    		
		    	}  
				vademecumBean.setProducto_imagenes(arrayImgProducto);
				
				//prod presentaciones
				JSONArray producto_presentaciones  = new JSONArray(producto.getString("producto_presentaciones"));
				ArrayList<PresProducto> arrayProdPresent = new ArrayList<PresProducto>();
				for(int k=0; k<producto_presentaciones.length(); k++){
					JSONObject prodPresent = producto_presentaciones.getJSONObject(k);
					PresProducto presentProd = new PresProducto();
					// Each presentation keeps only its id, and any other keys in the element are
					// ignored. The same holds for the routes, species, pathologies and active
					// ingredients below.
					presentProd.setPresentaciones_id(prodPresent.getString("presentaciones_id"));
					arrayProdPresent.add(presentProd);		   
				}
				vademecumBean.setProducto_presentaciones(arrayProdPresent);
				
				//prod vias administracion
				JSONArray producto_vias_administracion = new JSONArray(producto.getString("producto_vias_administracion"));
				ArrayList<ViaAdministracionBean> arrayViaAdm = new ArrayList<ViaAdministracionBean>();
				for(int m=0; m<producto_vias_administracion.length(); m++){
					JSONObject jsonViaAdm = producto_vias_administracion.getJSONObject(m);
					ViaAdministracionBean viaAdm = new ViaAdministracionBean();
					viaAdm.setVias_administracion_id(jsonViaAdm.getString("vias_administracion_id"));
					arrayViaAdm.add(viaAdm);
				}
				vademecumBean.setProducto_vias_administracion(arrayViaAdm);
				
				//prod especies 
				JSONArray producto_especies = new JSONArray(producto.getString("producto_especies"));
				ArrayList<EspecieBean> arrayEspecie = new ArrayList<EspecieBean>();
				for(int n=0; n<producto_especies.length(); n++){
					JSONObject jsonEspecie = producto_especies.getJSONObject(n);
					EspecieBean especie = new EspecieBean();
					especie.setEspecies_id(jsonEspecie.getString("especies_id"));
					arrayEspecie.add(especie);
				}
				vademecumBean.setProducto_especies(arrayEspecie);
				
				//prod patologias
				JSONArray producto_patologias = new JSONArray(producto.getString("producto_patologias"));
				ArrayList<PatologiaBean> arrayPatologia = new ArrayList<PatologiaBean>();
				for(int o=0; o<producto_patologias.length(); o++){
					JSONObject jsonPatologia = producto_patologias.getJSONObject(o);
					PatologiaBean patologia = new PatologiaBean();
					patologia.setPatologias_id(jsonPatologia.getString("patologias_id"));
					arrayPatologia.add(patologia);
				}
				vademecumBean.setProducto_patologias(arrayPatologia);
				
				//prod principios activos
				JSONArray producto_principios_activos = new JSONArray(producto.getString("producto_principios_activos"));
				ArrayList<PrincipioActivoBean> arrayPrinAct = new ArrayList<PrincipioActivoBean>();
				for(int p=0; p<producto_principios_activos.length(); p++){
					JSONObject jsonPrinAct = producto_principios_activos.getJSONObject(p);
					PrincipioActivoBean prinAct = new PrincipioActivoBean();
					prinAct.setPrincipios_activos_id(jsonPrinAct.getString("principios_activos_id"));
					arrayPrinAct.add(prinAct);
				}
				vademecumBean.setProducto_principios_activos(arrayPrinAct);
				
				// Added only after all six nested arrays have parsed, so no bean in the list is
				// half built.
				lista.add(vademecumBean);
			}
			
			
		} catch (JSONException e) {
			// null tells the caller that the reply was not read whole.
			lista = null;
			// The error goes only to the stack trace; the caller sees just the null.
			e.printStackTrace();
		}
		
		return lista;
		
	}
}
