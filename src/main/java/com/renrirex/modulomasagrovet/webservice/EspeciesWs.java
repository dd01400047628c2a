/*
 * Fetches the full species list from a fixed URL with a GET and maps the JSON array to beans with
 * Gson. It takes no parameters and returns null when the response carries no entity or Gson yields
 * null for an empty body.
 */
package com.renrirex.modulomasagrovet.webservice;

import com.renrirex.modulomasagrovet.bean.EspeciesBean;
import com.renrirex.modulomasagrovet.util.Constantes;
import com.google.gson.Gson;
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

public class EspeciesWs {

	public ArrayList<EspeciesBean> wsObtenerEspecies() throws ClientProtocolException,
	IOException {
		
		ArrayList<EspeciesBean> lista = null;

		String rutaCompleta = Constantes.URL_ESPECIES;
		
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(rutaCompleta);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		
		if (entity != null) {
			String result = EntityUtils.toString(entity);

			Gson gson = new Gson();

			Type founderListType = new TypeToken<ArrayList<EspeciesBean>>() {
			}.getType();

			// There is no catch here, so malformed JSON reaches the caller as an unchecked
			// JsonSyntaxException rather than as a null list.
			lista = gson.fromJson(result, founderListType);
	
		} else {
			lista = null;
		}

		return lista;
		
	}
}
