/*
 * Sends a contact form to the server as a URL-encoded POST and only logs the reply. The single
 * method builds the body from its six arguments plus a fixed type field, runs the request on a
 * fresh client and reads the response text into the log.
 */
package com.renrirex.modulomasagrovet.webservice;

import android.util.Log;

import com.renrirex.modulomasagrovet.util.Constantes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CrearContactoWs {

	/**
	 * Returns nothing, so a caller learns of failure only through the thrown exceptions; the
	 * server's reply text never leaves this method.
	 */
	public void wsCrearContacto(String nombres, String especialidad,
			String email, String pais, String fono , String mensaje)
			throws ClientProtocolException, IOException {
		
		
		String rutaCompleta = Constantes.URL_CREAR_CONTACTO;
		Log.d("RUTA", rutaCompleta);

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(rutaCompleta);
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("f_nombres",nombres));
        nameValuePairs.add(new BasicNameValuePair("f_especialidad",especialidad));
        nameValuePairs.add(new BasicNameValuePair("f_email",email));
        nameValuePairs.add(new BasicNameValuePair("f_pais",pais));
        nameValuePairs.add(new BasicNameValuePair("f_telefono",fono));
        nameValuePairs.add(new BasicNameValuePair("f_mensaje",mensaje));
        // f_tipo is always sent as "1", whatever the arguments are.
        nameValuePairs.add(new BasicNameValuePair("f_tipo","1"));
		
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        
		// Blocks until the server answers, so calls belong off the UI thread.
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity entity = response.getEntity();
		
		if (entity != null) {
			String result = EntityUtils.toString(entity);
			
			Log.d("RESPUESTA", result);

		}

	}
}
