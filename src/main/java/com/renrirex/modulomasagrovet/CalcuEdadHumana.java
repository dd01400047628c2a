/*
 * Turns a dog's or cat's age in years and months, plus a dog's weight in kilograms or pounds, into
 * a comparable human age read through EdadComparativaHumanaDao. All clicks and text edits arrive
 * in this fragment, which keeps the species, weight-unit and lifestyle choices in three int
 * fields. The host's generic button starts the first calculation through realizarCalculo, which
 * validates, parses, converts and checks the age limit. Then obtenerEdadHumanaAnimal fetches the
 * age row and logicaEdadRelativa picks one value and shows it. After that first run,
 * yaCalculoAntes is set and every later toggle or field edit recalculates at once.
 */
package com.renrirex.modulomasagrovet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.dao.EdadComparativaHumanaDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;

import java.util.HashMap;

/**
 * The fragment is its own click listener for every button and its own text watcher for all three
 * fields, so onClick and afterTextChanged are its only entry points.
 */
public class CalcuEdadHumana extends BaseFragment implements View.OnClickListener, TextWatcher {

	static final int DATE_DIALOG_ID = 0;
	
	private Button btnPerro;
	private Button btnGato;
	private Button btnKilogramo;
	private Button btnLibra;
	private Button btnCasero;
	private Button btnCallejero;
	private TextView lblPregunta;
	private TextView lblAnos;
	private TextView lblMeses;
	private TextView lblPeso;
	private EditText txtAnos;
	private EditText txtMeses;
	private EditText txtPeso;
	private TextView lblResultado;
	
	int eleccion=0; // perro, gato
	int eleccion2=0; // kilo, libra
	int eleccion3=0; // casero, callejero
	
	/**
	 * Holds the dog weight text saved when switching to cat, because the weight field is cleared
	 * then; switching back to dog can put it back.
	 */
	String pesoMemoria="";
	
	/**
	 * Set at the end of any realizarCalculo run whose fields passed validation, even when the
	 * age-limit dialog shows; until then, toggles and edits do not recalculate.
	 */
	private boolean yaCalculoAntes=false;
	/**
	 * Set only after a dog result has been shown; switching back to dog then restores pesoMemoria
	 * into the weight field.
	 */
	private boolean primeroCalculoPerro=false;
	
	public CalcuEdadHumana() {
	    // Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.calcu_edad_humana,container, false);
		
		// Hides the host's other header buttons and shows its generic button, which this screen
		// turns into the calculate button below.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);			
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.txtTitulo.setText("Edad comparativa humana");
		mActivity.txtTitulo.setTextSize(17);
		
		btnPerro = (Button) rootView.findViewById(R.id.btnPerro);
		btnGato = (Button) rootView.findViewById(R.id.btnGato);
		btnKilogramo = (Button) rootView.findViewById(R.id.btnKilogramo);
		btnLibra = (Button) rootView.findViewById(R.id.btnLibra);
		btnCasero = (Button) rootView.findViewById(R.id.btnCasero);
		btnCallejero = (Button) rootView.findViewById(R.id.btnCallejero);
		lblPregunta = (TextView) rootView.findViewById(R.id.lblPregunta);
		lblAnos = (TextView) rootView.findViewById(R.id.lblAnos);
		lblMeses = (TextView) rootView.findViewById(R.id.lblMeses);
		lblPeso = (TextView) rootView.findViewById(R.id.lblPeso);
		txtAnos = (EditText) rootView.findViewById(R.id.txtAnos);
		txtMeses = (EditText) rootView.findViewById(R.id.txtMeses);
		txtPeso = (EditText) rootView.findViewById(R.id.txtPeso);
		lblResultado = (TextView) rootView.findViewById(R.id.lblResultado);
		
		Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
		lblPregunta.setTypeface(typeFace);
		lblAnos.setTypeface(typeFace);
		lblMeses.setTypeface(typeFace);
		lblPeso.setTypeface(typeFace);
		
		btnPerro.setOnClickListener(this);
		btnGato.setOnClickListener(this);
		btnKilogramo.setOnClickListener(this);
		btnLibra.setOnClickListener(this);
		btnCasero.setOnClickListener(this);
		btnCallejero.setOnClickListener(this);
		txtAnos.addTextChangedListener(this);
		txtMeses.addTextChangedListener(this);
		txtPeso.addTextChangedListener(this);
		// The generic button belongs to the host activity; giving it this listener routes its
		// clicks to the btnGenerico case of onClick.
		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
		mActivity.btnGenerico.setOnClickListener(this);
		
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btnPerro:
				
				btnPerro.setBackgroundResource(R.drawable.perro_over);
				btnGato.setBackgroundResource(R.drawable.gato_out);
				// Dogs use weight and units but no lifestyle, so the lifestyle buttons hide and
				// the weight controls show.
				btnCasero.setVisibility(View.GONE);			
				btnCallejero.setVisibility(View.GONE);			
				btnKilogramo.setVisibility(View.VISIBLE);
				btnLibra.setVisibility(View.VISIBLE);
				lblPregunta.setVisibility(View.VISIBLE);
				lblPeso.setVisibility(View.VISIBLE);
				txtPeso.setVisibility(View.VISIBLE);
				eleccion=0;
				// Before any calculation, switching only changes the view. With
				// primeroCalculoPerro set, the saved weight is restored; that setText already
				// fires afterTextChanged, which recalculates, and the explicit call runs the same
				// calculation again.
				if(yaCalculoAntes){
					if(primeroCalculoPerro){
						txtPeso.setText(pesoMemoria);
						realizarCalculo();
					}
					else{
						// Without a saved weight the field is cleared; clearing fires
						// afterTextChanged, which runs the dog calculation and so reaches the
						// weight check.
						if("".equals(pesoMemoria) || "0".equals(pesoMemoria)){	
							txtPeso.setText("");
						}
						else{
							// Otherwise the calculation runs on whatever the weight field now
							// holds.
							realizarCalculo();							
						}
					}
				}
				break;
			case R.id.btnGato:
				
				// Saves the dog weight before the field is cleared below.
				pesoMemoria = txtPeso.getText().toString();
				btnPerro.setBackgroundResource(R.drawable.perro_out);
				btnGato.setBackgroundResource(R.drawable.gato_over);
				btnKilogramo.setVisibility(View.GONE);
				btnLibra.setVisibility(View.GONE);
				btnCasero.setVisibility(View.VISIBLE);			
				btnCallejero.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the weight row's space in the layout.
				lblPregunta.setVisibility(View.INVISIBLE);
				lblPeso.setVisibility(View.INVISIBLE);
				txtPeso.setVisibility(View.INVISIBLE);
				// The choice changes first, so the recalculation that clearing the field sets off
				// runs as a cat.
				eleccion=1;
				txtPeso.setText("");
				if(yaCalculoAntes)
					realizarCalculo();
				break;
			case R.id.btnKilogramo:
				// The unit matters only for dogs, since realizarCalculo converts pounds only when
				// eleccion is 0.
				eleccion2=0;
				btnKilogramo.setBackgroundResource(R.drawable.kilo_over);
				btnLibra.setBackgroundResource(R.drawable.libras_out);
				if(yaCalculoAntes)
					realizarCalculo();
				break;
			case R.id.btnLibra:
				eleccion2=1;
				btnKilogramo.setBackgroundResource(R.drawable.kilo_out);
				btnLibra.setBackgroundResource(R.drawable.libras_over);
				if(yaCalculoAntes)
					realizarCalculo();
				break;
			case R.id.btnCasero:
				// Lifestyle matters only for cats, where it picks the casero or callejero value.
				eleccion3=0;
				btnCasero.setBackgroundResource(R.drawable.casero_over);
				btnCallejero.setBackgroundResource(R.drawable.callejero_out);
				if(yaCalculoAntes)
					realizarCalculo();					
				break;
			case R.id.btnCallejero:
				eleccion3=1;
				btnCasero.setBackgroundResource(R.drawable.casero_out);
				btnCallejero.setBackgroundResource(R.drawable.callejero_over);
				if(yaCalculoAntes)
					realizarCalculo();
				break;
			case R.id.btnGenerico:
				// Hides the soft keyboard before the result or a dialog appears.
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txtAnos.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(txtMeses.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(txtPeso.getWindowToken(), 0);

				// This is the only realizarCalculo call not guarded by yaCalculoAntes, so the
				// first calculation always starts here.
				realizarCalculo();
				break;			
		}
	}
	
	public void realizarCalculo(){
		// If validation fails, only its dialog shows and yaCalculoAntes keeps its value.
		if(validarCampos()){
			
			int anos;
			// Empty text and "0" skip parsing and count as 0.
			if(!"".equals(txtAnos.getText().toString()) && !"0".equals(txtAnos.getText().toString()))
				anos = Integer.parseInt(txtAnos.getText().toString());
			else anos=0;
			int meses;
			if(!"".equals(txtMeses.getText().toString()) && !"0".equals(txtMeses.getText().toString()))
				meses = Integer.parseInt(txtMeses.getText().toString());
			else meses=0;
			double peso;
			try{
				if(!"".equals(txtPeso.getText().toString()) && !"0".equals(txtPeso.getText().toString()))
					peso = Double.parseDouble(txtPeso.getText().toString());
				else peso=0.0;
			}catch(NumberFormatException e){
				// A weight with no number yet, such as a lone ".", is asked for as an empty one is.
				muestraMensaje("Error", "Ingrese el peso");
				return;
			}
			
			// Age in whole months; for example 2 years 5 months gives 29.
			int edad = anos*12+meses;
			// Pounds become kilograms only for dogs; for example 30 lb gives about 13.6 kg, which
			// falls in the first weight band.
			if(eleccion==0 && eleccion2==1)
				peso = peso*0.45359;

			if(eleccion==0){
				// 193 months is 16 years 1 month, so a dog may be at most 16 years 0 months.
				if (edad >= 193 ){
					muestraMensaje("Error", "Edad máxima permitida: 16 años. Vuelva a intentarlo por favor");
				}
				else{
					obtenerEdadHumanaAnimal(peso,edad);
					primeroCalculoPerro=true;
				}
			}
			else{
				// 205 months is 17 years 1 month, so a cat may be at most 17 years 0 months.
				if (edad >= 205 ){
					muestraMensaje("Error", "Edad máxima permitida: 17 años. Vuelva a intentarlo por favor");
				}
				else{
					obtenerEdadHumanaAnimal(peso,edad);
				}
			}
			// Set even when an age-limit dialog showed, so later edits keep recalculating and
			// repeat that check.
			yaCalculoAntes=true;
		}
	}

	public void obtenerEdadHumanaAnimal(double peso, int edad){
		
		// A new DAO is built from the current activity on each calculation.
		EdadComparativaHumanaDao edadComparativaHumanaDao = new EdadComparativaHumanaDao(getActivity());
		HashMap<String,String> mapEdadPorRangos;
		
		if(eleccion==0){
			// The row is looked up by age in months, not years.
			mapEdadPorRangos = edadComparativaHumanaDao.daoObtenerDatosPerro(edad);
			logicaEdadRelativa(mapEdadPorRangos,peso);
		}
		else{
			mapEdadPorRangos = edadComparativaHumanaDao.daoObtenerDatosGato(edad);
			logicaEdadRelativa(mapEdadPorRangos,peso);
		}			
	}
	
	public void logicaEdadRelativa(HashMap<String,String> mapEdadPorRangos, double peso){

		double result=0;
		if(eleccion==0){
			// Dog bands by kilograms: above 0.5 up to 24 uses rango1, up to 40 rango2, up to 130
			// rango3. A weight of 0.5 or less, or above 130, leaves result at 0, so "0 años" is
			// shown. The map must hold the chosen key, since parseDouble of a null value throws.
			if (peso > 0.5 && peso <= 24.0)
				result= Double.parseDouble(mapEdadPorRangos.get("rango1"));
			else if (peso > 24.0 && peso <= 40.0)
				result= Double.parseDouble(mapEdadPorRangos.get("rango2"));
			else if (peso > 40.0 && peso <= 130.0)
				result= Double.parseDouble(mapEdadPorRangos.get("rango3"));
		}
		else{
			if(eleccion3 == 0)
				result= Double.parseDouble(mapEdadPorRangos.get("casero"));
			else
				result= Double.parseDouble(mapEdadPorRangos.get("callejero"));
		}
		
		// The cast drops the fraction, so 44.7 shows as 44 years.
		int resultFinal = (int) result;
		lblResultado.setText("Edad relativa humana " +resultFinal+ " años");
	}
	
	/**
	 * Age needs years or months other than empty or "0". For dogs, the weight must also be other
	 * than empty or "0". Each failure shows its own dialog.
	 */
	public boolean validarCampos(){
		boolean valido= false;
		if(eleccion==0){
			if (("".equals(txtAnos.getText().toString()) || "0".equals(txtAnos.getText().toString()))){
				if("".equals(txtMeses.getText().toString()) || "0".equals(txtMeses.getText().toString()))
					muestraMensaje("Error", "Ingrese la edad en años o meses");
				else{
					if("".equals(txtPeso.getText().toString()) || "0".equals(txtPeso.getText().toString()))
						muestraMensaje("Error", "Ingrese el peso");
					else
						valido = true;
				}
			}
			else if("".equals(txtPeso.getText().toString()) || "0".equals(txtPeso.getText().toString()))
				muestraMensaje("Error", "Ingrese el peso");
			else valido = true;
		}
		else{
			if (("".equals(txtAnos.getText().toString()) || "0".equals(txtAnos.getText().toString()))){
				if("".equals(txtMeses.getText().toString()) || "0".equals(txtMeses.getText().toString()))
					muestraMensaje("Error", "Ingrese la edad en años o meses");
				else{					
					valido = true;
				}
			}
			else valido = true;
		}
		return valido;
	}
	
	public void muestraMensaje(String titulo,String mensaje){
		AlertDialog.Builder builderMensaje1;
		builderMensaje1 =  new AlertDialog.Builder(getActivity());
		builderMensaje1.setTitle(titulo);
		builderMensaje1.setMessage(mensaje);
		// The single Aceptar button only closes the dialog; nothing else reacts to it.
		builderMensaje1.setPositiveButton("Aceptar",new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialogi, int id) {
				
				dialogi.dismiss();
			}
		});   
		builderMensaje1.create();  
		builderMensaje1.show();
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// Fires for all three fields, so once a calculation has run each keystroke recalculates,
		// and an edit that empties a required field shows that field's dialog.
		if(yaCalculoAntes)
			realizarCalculo();		
	}

	/**
	 * Only afterTextChanged does work; this callback and onTextChanged are left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

}
