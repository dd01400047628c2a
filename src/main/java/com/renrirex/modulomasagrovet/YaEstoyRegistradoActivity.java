/*
 * Signs in a user who already has an account. The form is first checked for a valid email; then
 * LoadViewTask runs the login web call in TareaEnSegundoPlano and hands over to
 * TareaPostSegundoPlano, which reads the JSON reply, with the two sharing respuesta and creo. On
 * success a registration row is stored through RegistroDAO, MainActivity starts and this activity
 * finishes. The underlined label opens the account disclaimer screen.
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

import com.renrirex.modulomasagrovet.dao.RegistroDAO;
import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.webservice.CrearCuentaWs;

import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class YaEstoyRegistradoActivity extends Activity  implements View.OnClickListener, Loadingable {

	private Button btnEnviar;
	private EditText txtUsuario,txtContrasenia;
	private TextView lblTitulo,txtAgrovet,lblTerminos1,lblTerminos2,lblUnderline;
	/**
	 * Raw reply of the login call; null means no reply arrived and leads to the connection-error
	 * toast.
	 */
	String respuesta = null;
	/**
	 * True only when the reply has code "200" and response "1"; every path of
	 * TareaPostSegundoPlano sets it before it is read.
	 */
	private boolean creo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ya_estoy_registrado);

		btnEnviar = (Button) findViewById(R.id.btnLogin);

		txtUsuario = (EditText) findViewById(R.id.txtUsuario);
		txtContrasenia = (EditText) findViewById(R.id.txtContrasenia);

		lblTitulo = (TextView) findViewById(R.id.lblTitulo);
		txtAgrovet = (TextView) findViewById(R.id.txtAgrovet);
		lblTerminos1 = (TextView) findViewById(R.id.lblTerminos1);
		lblTerminos2 = (TextView) findViewById(R.id.lblTerminos2);
		lblUnderline = (TextView) findViewById(R.id.lblUnderline);


		Typeface font = Typeface.createFromAsset(getAssets(),"HelveticaLTStd-Cond_0.otf");
		Typeface fontBold = Typeface.createFromAsset(getAssets(),"HelveticaLTStd-BoldCond_0.otf");

		txtUsuario.setTypeface(font);
		txtContrasenia.setTypeface(font);
		lblTitulo.setTypeface(fontBold);
		txtAgrovet.setTypeface(font);
		lblTerminos1.setTypeface(font);
		lblTerminos2.setTypeface(font);

		btnEnviar.setOnClickListener(this);
		lblUnderline.setOnClickListener(this);
	}

	@Override
	public void TareaEnSegundoPlano() {

		String usuario = txtUsuario.getText().toString();
		String contrasenia = txtContrasenia.getText().toString();

		CrearCuentaWs crearCuenta = new CrearCuentaWs();
		// Cleared first so that a reply from an earlier attempt is never read again if this call
		// throws.
		respuesta = null;
		try {
			respuesta = crearCuenta.wsLogueo(usuario, contrasenia);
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

		if(respuesta==null){
			Toast.makeText(getApplicationContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
			creo = false;
		}else{
			try {
				// The reply must be a JSON object with string keys code, response and message; if
				// any key is missing, a JSONException leaves creo false and no toast is shown.
				JSONObject jObj = new JSONObject(respuesta);
				String code = jObj.getString("code");
				String response = jObj.getString("response");
				String mensaje	= jObj.getString("message");

				// For example, code "200" with response "0" shows the server's message and stays
				// on this screen; only response "1" goes on.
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

		if(creo){
			// The local registration record is written before MainActivity starts, and finish
			// removes this screen from the back stack.
			RegistroDAO regDAO = new RegistroDAO(getApplicationContext());
			regDAO.daoInsertarRegistro();
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			// The web call starts only after the form check passes; a failed check only shows its
			// toast.
			if(validarFormulario()){
				new LoadViewTask(this).execute();
			}
			break;
		case R.id.lblUnderline:
			mostrarDisclaimer();
			break;
		default:
			break;
		}
	}

	public void mostrarDisclaimer(){
		startActivity(new Intent(this,DisclaimerCrearCuenta.class));
	}

	/**
	 * Only the user field is checked, against Android's email pattern; the password is sent as
	 * typed, even when it is empty.
	 */
	public boolean validarFormulario(){
		boolean bandera = true;

		Pattern pattern = Patterns.EMAIL_ADDRESS;
		String emailCorreo = txtUsuario.getText().toString();

		if(!pattern.matcher(emailCorreo).matches()){
			Toast.makeText(getApplicationContext(), "Tiene que ingresar un correo válido", Toast.LENGTH_LONG).show();
			bandera = false;
		}

		return bandera;
	}
}
