/*
 * Lets the user submit an account code. The button runs a LoadViewTask on this Loadingable:
 * TareaEnSegundoPlano sends the code to the web service and TareaPostSegundoPlano reads the JSON
 * reply. A reply with code "200" and response "1" records a registration in the local database,
 * opens MainActivity and finishes this screen. Any other outcome shows a toast and keeps the user
 * here. The underlined label opens the terms disclaimer.
 */
package com.renrirex.modulomasagrovet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.dao.RegistroDAO;
import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.webservice.CrearCuentaWs;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class EnviarCodigo extends Activity implements View.OnClickListener,Loadingable {
	private Button btnEnviar;
	private TextView lblTitulo;
	private TextView txtAgrovet;
	private TextView lblTerminos1;
	private TextView lblTerminos2;
	private EditText txtCodigo;
	private TextView lblUnderline;
	/**
	 * Raw JSON reply of the last attempt, or null when the request failed.
	 */
	String respuesta = null; 
	/**
	 * Outcome of the last attempt; every path through TareaPostSegundoPlano sets it before testing
	 * it.
	 */
	private boolean creo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, because requesting a window feature after the content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    setContentView(R.layout.activity_enviar_codigo);
	    btnEnviar = (Button) findViewById(R.id.btnLogin);
	    txtCodigo = (EditText) findViewById(R.id.txtCodigo);
	    lblTitulo = (TextView) findViewById(R.id.lblTitulo);
	    txtAgrovet = (TextView) findViewById(R.id.txtAgrovet);
	    lblTerminos1 = (TextView) findViewById(R.id.lblTerminos1);
	    lblTerminos2 = (TextView) findViewById(R.id.lblTerminos2);
	    lblUnderline = (TextView) findViewById(R.id.lblUnderline);
	    
	    Typeface FHelvetica = Typeface.createFromAsset(getAssets(), "HelveticaLTStd-Cond_0.otf");
	    Typeface FHelveticaBC = Typeface.createFromAsset(getAssets(),"HelveticaLTStd-BoldCond_0.otf");
	    
	    txtCodigo.setTypeface(FHelvetica);
	    lblTitulo.setTypeface(FHelveticaBC);
	    txtAgrovet.setTypeface(FHelvetica);
	    lblTerminos1.setTypeface(FHelvetica);
	    lblTerminos2.setTypeface(FHelvetica);
	    
	    btnEnviar.setOnClickListener(this);
	    lblUnderline.setOnClickListener(this);
	}
	@Override
	public void TareaEnSegundoPlano() {
		String codigo = txtCodigo.getText().toString();
		CrearCuentaWs crearCuenta = new CrearCuentaWs();
		// a failed request must not reuse the answer of an earlier attempt
		respuesta = null;
	    try {
	    	
			respuesta = crearCuenta.wsEnviarCodigo(codigo);
		} catch (ClientProtocolException e) {
			creo = false;
			e.printStackTrace();
		} catch (IOException e) {
			creo = false;
			e.printStackTrace();
		}
	}
	@Override
	public void TareaPostSegundoPlano() {
		
		// A null reply means the request threw, which is reported as a connection problem.
		if(respuesta == null){
    		Toast.makeText(getApplicationContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
    		creo = false;
    	}else{
    	
	        JSONObject jObj;
	    	try {
				jObj = new JSONObject(respuesta);
				// All three keys must be present; a missing one throws JSONException and counts as
				// failure without any toast.
				String code = jObj.getString("code");
				String response = jObj.getString("response");
				String mensaje = jObj.getString("message");
				// Success needs both code "200" and response "1". For example, code "200" with
				// response "0" shows the server message but stays on this screen.
				if(code.equals("200")){				
					if(response.equals("1")){
						creo = true;
		 				Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_LONG).show();
					}else{
						creo = false;
						Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_LONG).show();
					}
				}else{
					creo = false;
					Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_LONG).show();
				}				
			} catch (JSONException e) {
				creo = false;
				e.printStackTrace();
			}    		
    	}       
        
        // The registration row is written before MainActivity opens, and finish removes this
        // screen from the back stack.
        if(creo){        
	        RegistroDAO regDAO = new RegistroDAO(getApplicationContext());
			regDAO.daoInsertarRegistro();
	        startActivity(new Intent(EnviarCodigo.this, MainActivity.class));
	        this.finish();                        
        }	     		
	}
	
	 @Override
	public void onClick(View v) {
	    	switch (v.getId()){
	    	case R.id.btnLogin:
	    		// Each tap starts a new task, and its outcome is handled in TareaPostSegundoPlano.
	    		new LoadViewTask(this).execute(); 	    		
	    		break;
	    	case R.id.lblUnderline:
	    		mostrarDisclaimer();
	    		break;
	    	default:break;
	    	}		
		}
	
	 public void mostrarDisclaimer(){
	    	startActivity(new Intent(EnviarCodigo.this, DisclaimerCrearCuenta.class));
	 }
    
}
