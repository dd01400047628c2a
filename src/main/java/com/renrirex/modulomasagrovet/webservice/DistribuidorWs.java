/*
 * Looks up distributors for a position through two GET endpoints and turns the JSON replies into
 * beans with Gson. Both methods append the coordinates to a base URL in the same lat/.../lon/...
 * form. Both log and swallow malformed JSON and return null, while network and I/O errors
 * propagate to the caller.
 */
package com.renrirex.modulomasagrovet.webservice;

import android.util.Log;

import com.renrirex.modulomasagrovet.bean.ContinenteBean;
import com.renrirex.modulomasagrovet.bean.DistribuidorBean;
import com.renrirex.modulomasagrovet.util.Constantes;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DistribuidorWs {

	/**
	 * Returns null when the response has no body, an empty one or a JSON null. Malformed JSON is
	 * logged and also gives null, as in wsObtenerDistribuidorMasCercano.
	 */
	public static ArrayList<ContinenteBean> wsObtenerDistribuidoresPorContinente(double latitud, double longitud)
			throws ClientProtocolException, IOException {

		ArrayList<ContinenteBean> lista = null;
		// Doubles go through Double.toString, so latitud -12.05 and longitud -77.04 give the base
		// plus "lat/-12.05/lon/-77.04", and a tiny value such as 0.0001 comes out as 1.0E-4.
		String rutaCompleta =  Constantes.URL_DISTRIBUIDORES+ "lat/"+ latitud + "/lon/"+longitud ;
		Log.d("RUTA DISTRIBUIDOR MAS ", rutaCompleta);

		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(rutaCompleta);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			String result = EntityUtils.toString(entity);
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// ContinenteBean items rather than untyped maps.
			Type founderListType = new TypeToken<ArrayList<ContinenteBean>>() {
			}.getType();

			try{
				lista = gson.fromJson(result, founderListType);
			}catch(JsonSyntaxException e){
				Log.e("jsonsyntax", ">"+e.getMessage());
			}
			
			// Needed because Gson returns null for an empty body, and the catch above also leaves
			// lista null.
			if (lista != null) {
				for (ContinenteBean cb : lista) {
					Log.v("------------",">"+cb.getNombre());
				}
			}
			
		} else {
			lista = null;
		}

		return lista;
	}
	
	/**
	 * Returns one DistribuidorBean, or null on no entity, an empty body, a JSON null or malformed
	 * JSON. Here the coordinate path is appended to URL_DISTRIBUIDOR_MAS_CERCANO.
	 */
	public static DistribuidorBean wsObtenerDistribuidorMasCercano(double lat, double lon)
			throws ClientProtocolException, IOException {

		DistribuidorBean distribuidor = null;

		String rutaCompleta = Constantes.URL_DISTRIBUIDOR_MAS_CERCANO + "lat/"+ lat + "/lon/"+lon;		
		Log.d("RUTADIST MAS CERCANO", rutaCompleta);

		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(rutaCompleta);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			String result = EntityUtils.toString(entity);
			Gson gson = new Gson();
			Type founderListType = new TypeToken<DistribuidorBean>() {
			}.getType();

			try{
			distribuidor =  gson.fromJson(result, founderListType);
			}catch(JsonSyntaxException e){
				Log.e("jsonsyntax", ">"+e.getMessage());
			}
		
		} else {
			distribuidor = null;
		}

		return distribuidor;
	}
}
