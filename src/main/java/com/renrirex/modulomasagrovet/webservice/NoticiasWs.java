/*
 * Fetches one page of news items with a GET through a single static method and maps the JSON array
 * to beans with Gson.
 */
package com.renrirex.modulomasagrovet.webservice;

import android.util.Log;

import com.renrirex.modulomasagrovet.bean.NoticiaBean;
import com.renrirex.modulomasagrovet.util.Constantes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NoticiasWs {
	public static List<NoticiaBean> wsObtenerDatosNoticias(int mod, int reg) throws ClientProtocolException, IOException {
		List<NoticiaBean> lista = null;
		// For mod 2 and reg 10 the suffix is "/regMod/2/reg/10". It starts with a slash, so a base
		// URL ending in a slash would yield a double slash.
		String param3 = "/regMod/"+mod+"/reg/"+reg;
		Log.v("urlnoti", Constantes.URL_NOTICIAS+param3);
		HttpClient httpclient = new DefaultHttpClient();
		
	
		HttpGet httpget = new HttpGet(Constantes.URL_NOTICIAS+param3);
		
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		
		if (entity != null)  {
			String result = EntityUtils.toString(entity);
			Gson gson = new Gson();
			Type founderListType = new TypeToken<List<NoticiaBean>>() {
			}.getType();
			// As in EspeciesWs, malformed JSON is not caught and reaches the caller as a
			// JsonSyntaxException.
			lista = gson.fromJson(result, founderListType);
			
		} else {
			lista = null;
		}

		return lista;
	}
}
