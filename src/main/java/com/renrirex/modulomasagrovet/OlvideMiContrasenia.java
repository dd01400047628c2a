/*
 * A password-recovery screen. The user enters an email address, which must match
 * Patterns.EMAIL_ADDRESS; when it does, a LoadViewTask is started with this activity as its
 * Loadingable. The two Loadingable methods share state in respuesta and creo. TareaEnSegundoPlano
 * sends the address and stores the raw reply, and TareaPostSegundoPlano then parses that reply and
 * shows the server's message, so the first must finish before the second. The underlined label
 * opens the disclaimer screen.
 */
package com.renrirex.modulomasagrovet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.webservice.CrearCuentaWs;

import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class OlvideMiContrasenia extends Activity implements View.OnClickListener, Loadingable{

	private Button btnEnviar;
	private EditText txtUsuario;
	private TextView lblTitulo, txtAgrovet, lblTerminos1,lblTerminos2,lblUnderline,lblIngreseSuEmail;
	/**
	 * Holds true only after a parsed reply with code "200" and response "1". Every other outcome
	 * sets it to false.
	 */
	private boolean creo;
	
	/**
	 * Set by TareaEnSegundoPlano and read by TareaPostSegundoPlano. A null value means no reply
	 * arrived.
	 */
	String respuesta = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_olvide_mi_contrasenia);
		
		btnEnviar = (Button)findViewById(R.id.btnLogin);
		txtUsuario = (EditText)findViewById(R.id.txtUsuario);
		lblTitulo = (TextView)findViewById(R.id.lblTitulo);
		txtAgrovet = (TextView)findViewById(R.id.txtAgrovet);
		lblTerminos1 = (TextView)findViewById(R.id.lblTerminos1);
		lblTerminos2 = (TextView)findViewById(R.id.lblTerminos2);
		lblUnderline = (TextView)findViewById(R.id.lblUnderline);
		lblIngreseSuEmail = (TextView)findViewById(R.id.lblIngreseSuEmail);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "HelveticaLTStd-Cond_0.otf");
		Typeface fontBold = Typeface.createFromAsset(getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		
		txtUsuario.setTypeface(font);
		lblTitulo.setTypeface(fontBold);
		txtAgrovet.setTypeface(font);
		lblTerminos1.setTypeface(font);
		lblTerminos2.setTypeface(font);
		lblIngreseSuEmail.setTypeface(font);
		
		btnEnviar.setOnClickListener(this);
		lblUnderline.setOnClickListener(this);
	}
	
	@Override
	public void TareaEnSegundoPlano() {
		String usuario = txtUsuario.getText().toString();
		CrearCuentaWs crearCuenta = new CrearCuentaWs();
		// Reset so that a reply from an earlier attempt cannot be parsed again.
		respuesta = null;
		try {
			// On a network error respuesta stays null, which is reported as a connection problem.
			respuesta = crearCuenta.wsEnviarCorreoConClave(usuario);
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
		if(respuesta == null){
			Toast.makeText(getApplicationContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
			creo = false;
		}else{
			try {
				// getString throws JSONException when "code", "response" or "message" is missing.
				// Such a reply counts as a failure and shows no toast. For example,
				// {"code":"200","response":"1","message":"…"} sets creo to true and shows the
				// message.
				JSONObject jObj = new JSONObject(respuesta);
				String code = jObj.getString("code");
				String response = jObj.getString("response");
				String mensaje = jObj.getString("message");
				
				// The server's message is shown for every reply that parses. Only code "200"
				// together with response "1" counts as success.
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
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btnLogin:
			// The task starts only after the address passes validarFormulario, so no request is
			// sent for a malformed address.
			if(validarFormulario()){
				new LoadViewTask(this).execute();
			}
			break;
		case R.id.lblUnderline:
			this.mostrarDisclaimer();
			break;

		default:
			break;
		}
	}
	
	public void mostrarDisclaimer(){
		startActivity(new Intent(this, DisclaimerCrearCuenta.class));
	}

	public boolean validarFormulario(){
		boolean valido = true;
		
		Pattern pattern=Patterns.EMAIL_ADDRESS;
        // The raw field text is matched against the whole pattern without trimming, so a trailing
        // space makes an otherwise valid address fail.
        boolean checkEmail=pattern.matcher(txtUsuario.getText().toString()).matches();
        if(!checkEmail){
        	Toast.makeText(getApplicationContext(), "Tiene que ingresar un correo válido", Toast.LENGTH_LONG).show();
			valido = false;
        }
		
		return valido;
	}
}
