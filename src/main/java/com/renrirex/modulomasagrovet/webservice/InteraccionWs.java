/*
 * Fetches interaction records with a GET built from a fixed base plus caller-given path text, and
 * maps the JSON array to beans with Gson. Network errors propagate as thrown exceptions; a missing
 * entity or an empty body gives null.
 */
package com.renrirex.modulomasagrovet.webservice;

import com.renrirex.modulomasagrovet.bean.InteraccionBean;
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

public class InteraccionWs {
	
    public ArrayList<InteraccionBean> wsObtenerInteracciones(String parametros) throws ClientProtocolException, IOException {
        
        ArrayList<InteraccionBean> lista = null;
        // parametros is joined unchanged, so any separators and encoding are the caller's job.
        String rutaCompleta = Constantes.URL_INTERACCIONES+parametros;
        
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(rutaCompleta);
        HttpResponse response = httpclient.execute(httpget);
        HttpEntity entity = response.getEntity();        
        if (entity != null) {            
            String result = EntityUtils.toString(entity);
            Gson gson = new Gson();
            Type founderListType = new TypeToken<ArrayList<InteraccionBean>>() {
            }.getType();
            // Malformed JSON is not caught here, so it surfaces as an unchecked
            // JsonSyntaxException.
            lista = gson.fromJson(result, founderListType);   
        } else {
            lista = null;
        }

        return lista;
    }
}
