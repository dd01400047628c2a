/*
 * Sign-up screen that first prepares local data. onCreate copies the bundled database out of
 * assets if it is absent, and jumps to MainActivity when RegistroDAO already holds a record.
 * Otherwise it fills the country spinner from CrearCuentaDao and the specialty spinner from fixed
 * arrays. The send button checks the email and starts LoadViewTask with this Loadingable;
 * TareaEnSegundoPlano calls CrearCuentaWs and keeps the raw reply in respuesta.
 * TareaPostSegundoPlano parses that JSON to decide whether to move on to EnviarCodigo, and the
 * other buttons simply open their own screens.
 */
package com.renrirex.modulomasagrovet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.dao.CrearCuentaDao;
import com.renrirex.modulomasagrovet.dao.RegistroDAO;
import com.renrirex.modulomasagrovet.util.Constantes;
import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.webservice.CrearCuentaWs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class CrearCuentaActivity extends Activity implements View.OnClickListener, Loadingable {
	private TextView lblTitulo, txtAgrovet, lblTerminos1, lblTerminos2, lblUnderline;
	private EditText txtNombre, txtCorreo;
	private Button btnEnviar, btnYaEstoyRegistrado, btnOlvideMiContra, btnEnviarCodigo;
	private Spinner spEspecialidad, spPais;
	/**
	 * Becomes true only when TareaPostSegundoPlano finds a reply with code 200 and response 1;
	 * every other path sets it false.
	 */
	private boolean creo;
	
	
	String[] cadenaEspecialidad = 
        { "Seleccione Especialidad", 
			"Médico Veterinario", 
          "Ingeniero Zootecnista", 
          "Ganadero/Productor",
          "Técnico Veterinario",
          "Técnico Agropecuario",
          "Criador",
          "Distribuidor Mayorista",
          "Distribuidor Minorista",
          "Estudiante",
          "Docente Universitario",
          "Otros" };
	
	/**
	 * Eleven codes for the eleven real specialties; the prompt at index 0 of cadenaEspecialidad
	 * has none, so position p maps to index p - 1.
	 */
	String[] cadenaCodEspecialidad = 
        { "6",
          "7",
          "8",
          "9",
          "10",
          "11",
          "12",
          "13",
          "14",
          "15",
          "16" };
	
	/**
	 * Both arrays come from the same rows of paises in onCreate, whose row 0 is the "none" prompt, so
	 * position p maps to cadenaCodPais[p].
	 */
	String[] cadenaPais;
	
	String[] cadenaCodPais;
	
	/**
	 * Raw JSON text from the service; it stays null when the request throws, which
	 * TareaPostSegundoPlano reports as a connection problem.
	 */
	String respuesta = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.crear_cuenta);
		// Runs before any DAO is created so the database file is in place when they open it. If a
		// record exists it calls finish(), but onCreate still runs to the end, since finish() only
		// schedules the close.
		creandoBdDesdeAssets();
		CrearCuentaDao daoCrearCuenta = new CrearCuentaDao(getApplicationContext());
		cadenaPais = daoCrearCuenta.daoSelectNomPaises();
		cadenaCodPais = daoCrearCuenta.daoSelectCodPaises();
		btnEnviar = (Button) findViewById(R.id.btnLogin);
		btnYaEstoyRegistrado = (Button) findViewById(R.id.btnYaEstoyRegistrado);
		btnOlvideMiContra = (Button) findViewById(R.id.btnOlvideMiContra);
		btnEnviarCodigo = (Button) findViewById(R.id.btnIngresarCodigo);
		txtNombre = (EditText) findViewById(R.id.txtNombre);
		txtCorreo = (EditText) findViewById(R.id.txtCorreo);
		spEspecialidad = (Spinner) findViewById(R.id.spEspecialidad);
		spPais = (Spinner) findViewById(R.id.spPais);
		lblTitulo = (TextView) findViewById(R.id.lblTitulo);
		txtAgrovet = (TextView) findViewById(R.id.txtAgrovet);
		lblTerminos1 = (TextView) findViewById(R.id.lblTerminos1);
		lblTerminos2 = (TextView) findViewById(R.id.lblTerminos2);
		lblUnderline = (TextView) findViewById(R.id.lblUnderline);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "HelveticaLTStd-Cond_0.otf");
		Typeface fontBold = Typeface.createFromAsset(getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		
		txtCorreo.setTypeface(font);
		lblTitulo.setTypeface(fontBold);
		txtAgrovet.setTypeface(font);
		lblTerminos1.setTypeface(font);
		lblTerminos2.setTypeface(font);
		
		btnEnviar.setOnClickListener(this);
		btnYaEstoyRegistrado.setOnClickListener(this);
		btnOlvideMiContra.setOnClickListener(this);
		btnEnviarCodigo.setOnClickListener(this);
		lblUnderline.setOnClickListener(this);
		
		ArrayAdapter<String> spinnerEspecialidadAdapter = new ArrayAdapter<String>(this,
	            android.R.layout.simple_spinner_item, cadenaEspecialidad);
		spinnerEspecialidadAdapter
	            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spEspecialidad.setAdapter(spinnerEspecialidadAdapter);
		
		ArrayAdapter<String> spinnerPaisAdapter = new ArrayAdapter<String>(this,
	            android.R.layout.simple_spinner_item, cadenaPais);
		spinnerPaisAdapter
	            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spPais.setAdapter(spinnerPaisAdapter);
		

	}

	@Override
	public void TareaEnSegundoPlano() {
		String nombre = txtNombre.getText().toString();
		String correo = txtCorreo.getText().toString();
		String especialidad = "";
		String pais = "";
		
		// Position 0 is the prompt, so an empty code is sent when no specialty is chosen; the same
		// holds for the country below.
		if (spEspecialidad.getSelectedItemPosition() != 0) {
			especialidad = cadenaCodEspecialidad[spEspecialidad.getSelectedItemPosition() -1];
		}
		
		if (spPais.getSelectedItemPosition() != 0) {
			// Unlike the specialty lookup there is no - 1 here, because the country codes keep a
			// row for the prompt.
			pais = cadenaCodPais[spPais.getSelectedItemPosition()];
		}
		
		CrearCuentaWs crearCuenta = new CrearCuentaWs();
		// Cleared before each call so a reply from an earlier attempt cannot be read as this
		// one's.
		respuesta = null;
		try {
			respuesta = crearCuenta.wsCrearCuenta(nombre, correo, especialidad, pais);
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
		if (respuesta == null) {
			Toast.makeText(getApplicationContext(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
			creo = false;
		}else{
			try {
				// getString throws when a key is missing, which lands in the catch with creo false
				// and no toast.
				JSONObject jObj = new JSONObject(respuesta);
				String code = jObj.getString("code");
				String response = jObj.getString("response");
				String mensaje = jObj.getString("message");
				
				// Success needs both code "200" and response "1"; in every other case the server's
				// message is shown and the user stays on this screen.
				if (code.equals("200")) {
					if (response.equals("1")) {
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
		// Moves on to code entry and closes this screen only after a confirmed creation.
		if (creo) {
			startActivity(new Intent(this, EnviarCodigo.class));
			finish();
		}

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnLogin:
				Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		       
		        // Only the email is checked here; an empty name is still sent, and so is an
		        // unselected specialty or country, as an empty string.
		        if (emailPattern.matcher(txtCorreo.getText().toString()).matches()) {
		        	new LoadViewTask(this).execute();
				}else{
					Toast.makeText(getApplicationContext(), "Tiene que ingresar un correo válido", Toast.LENGTH_LONG).show();
				}
		        break;
			case R.id.lblUnderline:
				startActivity(new Intent(this, DisclaimerCrearCuenta.class));
				break;
			case R.id.btnYaEstoyRegistrado:
				startActivity(new Intent(this, YaEstoyRegistradoActivity.class));
				break;
			case R.id.btnOlvideMiContra:
				startActivity(new Intent(this, OlvideMiContrasenia.class));
				break;
			case R.id.btnIngresarCodigo:
				startActivity(new Intent(this, EnviarCodigo.class));
				break;
			
		}
		
		
	}
	
	/**
	 * Copies the database only when it is missing, so an existing copy is never overwritten. The
	 * folder is made with mkdir, which creates just the last level of the path.
	 */
	public void creandoBdDesdeAssets(){
		try {

            File theDir = new File(Constantes.PATH_DIRECTORY_DATABASE);

            if (!theDir.exists()) {
                boolean result = theDir.mkdir();

                if (result) {
                    System.out.println("DIR created");
                }
            }

            // Copia la base de datos desde assets si aún no existe
            File file = new File(Constantes.PATH_DIRECTORY_DATABASE
                    + Constantes.DATABASE_NAME);
            if (!file.exists()) {
                InputStream is = getAssets().open(Constantes.DATABASE_NAME);
                BufferedInputStream bis = new BufferedInputStream(is);
                // Starts at 50 bytes and grows as each byte is appended, so the whole asset is
                // held in memory before the single write.
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(baf.toByteArray());
                fos.close();
            }
        } catch (IOException e) {
            // An I/O failure is only logged; the record check below still runs.
            Log.e("IOE ", ">" + e.getMessage());
        }		
		
		RegistroDAO regDAO = new RegistroDAO(getApplicationContext());
		int reg = regDAO.daoCantidadRegistro();

		// Any stored record sends the user straight to MainActivity and closes this screen.
		if (reg > 0) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}
}
