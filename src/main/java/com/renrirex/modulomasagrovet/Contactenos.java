/*
 * Contact form fragment that checks the user's entries and sends them to a remote service in the
 * background. onCreateView turns the host's generic title-bar button into a send button wired to
 * registrarContacto. That method validates the email first and then each field, and starts
 * LoadViewTask only when all of them pass. As a Loadingable it supplies TareaEnSegundoPlano, which
 * reads the form, URL-encodes it, calls CrearContactoWs and records the outcome in creo.
 * TareaPostSegundoPlano reads creo to pick the toast, so it depends on the background step having
 * finished.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.webservice.CrearContactoWs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;

public class Contactenos extends BaseFragment implements Loadingable {
	/**
	 * Outcome of the last send: written by TareaEnSegundoPlano and read by TareaPostSegundoPlano.
	 */
	private boolean creo;
	private final String TAG = Contactenos.class.getSimpleName();

	// Variables de view EditText
	private EditText editNombres, editEmail, editPais, editTelefono,
			editComentario;
	private Spinner spEspecialidad;
	private TextView txtLink, txtTituloContacto;

	/**
	 * Spinner labels; index 0 is a prompt, not a choice, and registrarContacto refuses to send
	 * while it is selected.
	 */
	String[] cadena = { "Seleccione Especialidad", "Médico Veterinario",
			"Ingeniero Zootecnista", "Ganadero/Productor",
			"Técnico Veterinario", "Técnico Agropecuario", "Criador",
			"Distribuidor Mayorista", "Distribuidor Minorista", "Estudiante",
			"Docente Universitario", "Otros" };

	/**
	 * Service codes for the eleven real specialties, one fewer than cadena because the prompt has
	 * no code, so the label at spinner position p maps to cadenaCod[p - 1].
	 */
	String[] cadenaCod = { "6", "7", "8", "9", "10", "11", "12", "13", "14",
			"15", "16" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_contactenos, container, false);

		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");

		// The send action lives on the host activity's shared title-bar button, not in this
		// layout, so it is shown, restyled and rebound here each time the view is created.
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.txtTitulo.setText("Contáctanos");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);

		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_enviar_efecto);
		
		mActivity.btnGenerico.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				registrarContacto();
			}
		});

		editNombres = (EditText) view.findViewById(R.id.editNombres);
		editEmail = (EditText) view.findViewById(R.id.editEmail);
		editPais = (EditText) view.findViewById(R.id.editPais);
		editTelefono = (EditText) view.findViewById(R.id.editTelefono);
		editComentario = (EditText) view.findViewById(R.id.editComentario);
		txtLink = (TextView) view.findViewById(R.id.txtLink);
		txtLink.setTypeface(fontBold);

		txtTituloContacto = (TextView) view.findViewById(R.id.txtTituloContacto);
		txtTituloContacto.setTypeface(font);

		spEspecialidad = (Spinner) view.findViewById(R.id.spEspecialidad);
		ArrayAdapter<String> spinner_adapter = new ArrayAdapter<String>(getActivity(),	android.R.layout.simple_spinner_item, cadena);
		spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spEspecialidad.setAdapter(spinner_adapter);

		return view;
	}

	public void registrarContacto() {

		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		// The email is checked first; if it fails, only that toast appears and no other field is
		// examined.
		if (emailPattern.matcher(editEmail.getText().toString()).matches()) {

			// Each flag becomes 1 when its check passes, and every failing field shows its own
			// toast, so several can appear at once.
			int val1 = 0;
			int val2 = 0;
			int val3 = 0;
			int val4 = 0;

			if (editNombres.length() == 0) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Tiene que ingresar un nombre", Toast.LENGTH_LONG)
						.show();
			} else {
				val1 = 1;
			}

			if (editPais.length() == 0) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Tiene que ingresar un pais", Toast.LENGTH_LONG).show();
			} else {
				val2 = 1;
			}

			if (editTelefono.length() == 0) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Tiene que ingresar un telefono", Toast.LENGTH_LONG)
						.show();
			} else {
				val3 = 1;
			}

			if (spEspecialidad.getSelectedItemPosition() == 0) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Tiene que seleccionar una especialidad",
						Toast.LENGTH_LONG).show();
			} else {
				val4 = 1;
			}

			// The comment check is chained with else-if, so an empty comment blocks sending by
			// itself. A filled one sends only when all four flags sum to 4; for example, a missing
			// phone leaves the sum at 3 and nothing is sent.
			if (editComentario.length() == 0) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Tiene que ingresar un comentario", Toast.LENGTH_LONG)
						.show();
			} else if (val1 + val2 + val3 + val4 == 4) {
				new LoadViewTask(this, getActivity()).execute();	
			}
		} else {
			Toast.makeText(getActivity().getApplicationContext(),
					"Tiene que ingresar un correo valido", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void TareaEnSegundoPlano() {
		String nom = editNombres.getText().toString();
		String mail = editEmail.getText().toString();
		String pais = editPais.getText().toString();
		String fono = editTelefono.getText().toString();
		String comentario = editComentario.getText().toString();
		// Relies on registrarContacto having rejected position 0, which would otherwise give index
		// -1; position 1, Médico Veterinario, gives "6" and position 11, Otros, gives "16".
		String especialidad = cadenaCod[spEspecialidad.getSelectedItemPosition() - 1];

		Log.d(TAG, "EL VALOR DEL SPINNER ES " + especialidad);

		try {
			// Encodes as form data in UTF-8, so spaces become + and accented letters become
			// percent escapes before the values reach the service.
			nom = URLEncoder.encode(nom, "UTF-8");
			pais = URLEncoder.encode(pais, "UTF-8");
			fono = URLEncoder.encode(fono, "UTF-8");
			comentario = URLEncoder.encode(comentario, "UTF-8");
			especialidad = URLEncoder.encode(especialidad, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		CrearContactoWs crearContacto = new CrearContactoWs();
		try {
			crearContacto.wsCrearContacto(nom, especialidad, mail, pais, fono,
					comentario);
			// Success here means only that wsCrearContacto returned without throwing.
			creo = true;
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
		// Chooses the toast from the flag set during the background step.
		if (creo) {
			Toast.makeText(getActivity().getApplicationContext(),
					"Gracias por contactarnos", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity().getApplicationContext(),
					"Intente nuevamente", Toast.LENGTH_SHORT).show();
		}

	}

}
