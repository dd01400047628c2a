/*
 * Sends account requests to the web service. Each public method packs its arguments as named form
 * fields, picks a URL from Constantes and hands both to enviar. enviar does one blocking POST and
 * returns the reply body as a string for the caller to interpret. No state is kept between calls,
 * and each call builds its own client.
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

public class CrearCuentaWs {

	public String wsCrearCuenta(String nombre, String correo, String especialidad, String pais)
			throws ClientProtocolException, IOException {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("f_nombres", nombre));
		nameValuePairs.add(new BasicNameValuePair("f_email", correo));
		nameValuePairs.add(new BasicNameValuePair("f_especialidad", especialidad));
		nameValuePairs.add(new BasicNameValuePair("f_pais", pais));
		return enviar(Constantes.URL_CREAR_CUENTA, nameValuePairs);
	}

	/**
	 * The user name goes in f_email, the same field that the account and password-mail requests
	 * use.
	 */
	public String wsLogueo(String usuario, String contrasenia) throws ClientProtocolException, IOException {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("f_email", usuario));
		nameValuePairs.add(new BasicNameValuePair("f_contrasenia", contrasenia));
		return enviar(Constantes.URL_LOGUEO, nameValuePairs);
	}

	public String wsEnviarCorreoConClave(String usuario) throws ClientProtocolException, IOException {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("f_email", usuario));
		return enviar(Constantes.URL_OLVIDE_PASS, nameValuePairs);
	}

	public String wsEnviarCodigo(String codigo) throws ClientProtocolException, IOException {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("f_codigo", codigo));
		return enviar(Constantes.URL_ENVIAR_CODIGO, nameValuePairs);
	}

	/**
	 * Posts the fields form-urlencoded, as CrearContactoWs does, and returns the reply body (null
	 * when there is none).
	 */
	private String enviar(String rutaCompleta, List<NameValuePair> nameValuePairs)
			throws ClientProtocolException, IOException {
		// The URL is written to the debug log here, and the whole reply is logged below.
		Log.d("RUTA", rutaCompleta);
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(rutaCompleta);
		// UrlEncodedFormEntity without a charset encodes the fields as ISO-8859-1.
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		// execute blocks until the reply arrives, so callers must run this off Android's main
		// thread, which rejects network calls. Connection failures surface as IOException.
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity entity = response.getEntity();
		String result = null;
		// The status code is not read, so any reply that has a body returns that body.
		if (entity != null) {
			result = EntityUtils.toString(entity);
			Log.d("RESPUESTA", result);
		}
		return result;
	}
}
