/*
 * Fetches form records with a GET whose path suffix comes from the caller, with bounded connect
 * and read waits, and maps the JSON array to beans with Gson. Malformed JSON is logged and yields
 * null; network errors, including timeouts, are thrown.
 */
package com.renrirex.modulomasagrovet.webservice;

import android.util.Log;

import com.renrirex.modulomasagrovet.bean.FormularioBean;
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
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class FormularioWs {

	 public ArrayList<FormularioBean> wsObtenerFormulario(String parametros) throws ClientProtocolException, IOException {
		ArrayList<FormularioBean> lista = null;
		// parametros is appended as given, so the caller supplies any separators and URL encoding.
		String rutaCompleta = Constantes.URL_FORMULARIO+parametros;
		Log.e("url", ">>>>>"+rutaCompleta);
		HttpGet httpget = new HttpGet(rutaCompleta);
		
		// The waits are 20 s to connect and 30 s for each wait for data; running over either makes
		// execute throw an IOException subclass.
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 20000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		if (entity != null) {
				String result = EntityUtils.toString(entity);
				Gson gson = new Gson();
				Type founderListType = new TypeToken<ArrayList<FormularioBean>>() {
				}.getType();
				// Bad JSON, such as an error page, is logged and gives null.
				try{
					lista = gson.fromJson(result, founderListType);
				}catch(JsonSyntaxException e){
					Log.e("jsonsyntax", ">"+e.getMessage());
				}
				
				Log.d("BUSCANDO SOY UN WEBON", "jejeje");
		} else {
			lista = null;
		}
		// Releases the client's connections once the body has been read; the list is already
		// built, so the shutdown does not affect it.
		httpclient.getConnectionManager().shutdown();
		return lista;
	}
	 
}
