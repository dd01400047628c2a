/*
 * Converts a typed value between two units of a chosen dimension, loading the dimensions, their
 * units and the conversion factors from ConversionDeUnidadesDao. Three selector buttons share one
 * ListView, and paramBtn records which button last filled it so that onItemClick knows whether a
 * tap picks the dimension, the first unit or the second. Editing a field runs afterTextChanged,
 * which tidies the text and calls convertir1 or convertir2, chosen by paramEditText, to fill the
 * other field. The escucharTexto flag is cleared around every setText made by the code so those
 * writes do not start another conversion. Temperature uses a coded formula table instead of a
 * plain multiplying factor.
 */
package com.renrirex.modulomasagrovet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.adapter.ConversionUnidadesAdapter;
import com.renrirex.modulomasagrovet.bean.DimensionBean;
import com.renrirex.modulomasagrovet.bean.UnidadConversionBean;
import com.renrirex.modulomasagrovet.dao.ConversionDeUnidadesDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CalcuConversionDeUnidades extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    private Button btnDimension;
    private Button btnUnidad1;
    private Button btnUnidad2;
    
    private EditText txtValor1;
    private EditText txtValor2;

    /**
     * Shared by all three selector buttons; its adapter is swapped in onClick, so the meaning of a
     * tapped position depends on paramBtn.
     */
    private ListView listaGeneral;
    
    /**
     * Two adapters: one only ever holds dimensions, and the other is refilled with either unit
     * list depending on which unit button was pressed.
     */
    private ConversionUnidadesAdapter adapterDimension;
    private ConversionUnidadesAdapter adapterUnidadConversion;
    
    private ArrayList<DimensionBean> arrayDimension;
    
    /**
     * Both lists are loaded from the same table, so equal positions name the same unit; keeping
     * them separate lets each button hold its own selection.
     */
    private ArrayList<UnidadConversionBean> arrayUnidad1;
    private ArrayList<UnidadConversionBean> arrayUnidad2;

    private DimensionBean dimension;
    
    private UnidadConversionBean unidad1;
    private UnidadConversionBean unidad2;
    
    private ConversionDeUnidadesDao daoConversion;
    
    /**
     * Set together with the list's adapter in onClick and read by onItemClick, so a position
     * always indexes the array currently on screen.
     */
    int paramBtn;
    int paramEditText;
    
    boolean debeEjecutarListener = true;
    
    /**
     * While false, afterTextChanged ignores edits; every programmatic setText in this class is
     * wrapped in false/true so it cannot re-trigger a conversion.
     */
    boolean escucharTexto = true;
    
    int btnPressed;
	
	/**
	 * Starts with the first dimension, unit 1 as its first unit and unit 2 as its second, so the
	 * pair differs; at least one dimension and two units must exist, or the get calls throw
	 * IndexOutOfBoundsException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		paramBtn = 0; // 0 para dimension, 1 para unidad 1 y 2 para unidad2
		paramEditText = 0; // 0 para edit 1 y 1 para edit 2
		
		// Inicializamos los objetos
		daoConversion = new ConversionDeUnidadesDao(getActivity());
		
		arrayDimension = null;
		arrayDimension = daoConversion.daoSelectDimensiones();
		
		dimension = null;
		dimension = arrayDimension.get(0);
		
		arrayUnidad1 = daoConversion.daoSelectUnidades(dimension.getNomTabla());
		arrayUnidad2 = daoConversion.daoSelectUnidades(dimension.getNomTabla());
		
		unidad1 = null;
		unidad1 = arrayUnidad1.get(0);
		
		unidad2 = null;
		// Index 1, not 0, so the initial conversion is not from a unit to itself.
		unidad2 = arrayUnidad2.get(1);
		
		adapterDimension = new ConversionUnidadesAdapter(getActivity());
		adapterUnidadConversion = new ConversionUnidadesAdapter(getActivity());
		
		
		Typeface fontBold = Typeface.createFromAsset(getActivity() .getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		
		View view = inflater.inflate(R.layout.calcu_conversion_de_unidades, container, false);
		
		// Cambiamos el titulo del fragment
		mActivity.txtTitulo.setText("Conversión de unidades");
		
		btnDimension = (Button)view.findViewById(R.id.btnDimension);
		btnDimension.setText(dimension.getNomDimension());
		btnDimension.setTypeface(fontBold);
		
		btnUnidad1 = (Button)view.findViewById(R.id.btnUnidad1);
		// Spaces become line breaks so each word of a unit name sits on its own line of the
		// button, for example "metro cubico" shows as two lines.
		btnUnidad1.setText(unidad1.getUnidadColumna().replace(" ","\n"));
		btnUnidad1.setTypeface(fontBold);
		
		btnUnidad2 = (Button)view.findViewById(R.id.btnUnidad2);
		btnUnidad2.setText(unidad2.getUnidadColumna().replace(" ","\n"));
		btnUnidad2.setTypeface(fontBold);
		
		txtValor1 = (EditText)view.findViewById(R.id.txtValor1);
		txtValor1.setTypeface(fontBold);
		
		txtValor2 = (EditText)view.findViewById(R.id.txtValor2);
		txtValor2.setTypeface(fontBold);

		listaGeneral = (ListView)view.findViewById(R.id.listaGeneral);
		listaGeneral.setOnItemClickListener(this);
		
		// Generamos y actualizamos nuestro adapter
		listaGeneral.setAdapter(adapterDimension);
		adapterDimension.actualizarAdapterDimension(arrayDimension);
		
		btnDimension.setOnClickListener(this);
		btnUnidad1.setOnClickListener(this);
		btnUnidad2.setOnClickListener(this);
		txtValor1.setOnFocusChangeListener(this);
		txtValor2.setOnFocusChangeListener(this);
		// Listeners are attached last, after every view and field they touch has been assigned.
		txtValor1.addTextChangedListener(this);
		txtValor2.addTextChangedListener(this);
		return  view;
	}
	
	/**
	 * Applies the tapped row to whatever paramBtn says the list currently shows, updates that
	 * button's label, then redoes the conversion from the field focused last so the other field
	 * matches the new selection.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		ocultarTeclado();
		if(paramBtn==0){ // dimension
			dimension = arrayDimension.get(pos);
			btnDimension.setText(dimension.getNomDimension());
			
			// A new dimension has a new unit table, so both unit lists are reloaded and both
			// selections reset to the first two units; old positions would be meaningless.
			arrayUnidad1 = daoConversion.daoSelectUnidades(dimension.getNomTabla());
			arrayUnidad2 = daoConversion.daoSelectUnidades(dimension.getNomTabla());
			
			unidad1 = arrayUnidad1.get(0);
			unidad2 = arrayUnidad2.get(1);
			
			btnUnidad1.setText(unidad1.getUnidadColumna().replace(" ","\n"));
			btnUnidad2.setText(unidad2.getUnidadColumna().replace(" ","\n"));
			
			// Actualizamos los valores de los edit
			if(paramEditText==0){
				// Converting writes into the other field; with the flag down that write does not
				// reach afterTextChanged and start a conversion back the other way.
				escucharTexto= false;
				convertir1();
				escucharTexto= true;
			}else{
				escucharTexto= false;
				convertir2();
				escucharTexto= true;
			}
			
		}else if(paramBtn==1){// unidad1
			unidad1 = arrayUnidad1.get(pos);
			btnUnidad1.setText(unidad1.getUnidadColumna().replace(" ","\n"));
			// Actualizamos los valores de los edit
			if(paramEditText==0){
				escucharTexto= false;
				convertir1();
				escucharTexto= true;
			}else{
				escucharTexto= false;
				convertir2();
				escucharTexto= true;
			}
			
		}else{// unidad2
			unidad2 = arrayUnidad2.get(pos);
			btnUnidad2.setText(unidad2.getUnidadColumna().replace(" ","\n"));
			// Actualizamos los valores de los edit
			if(paramEditText==0){
				escucharTexto= false;
				convertir1();
				escucharTexto= true;
			}else{
				escucharTexto= false;
				convertir2();
				escucharTexto= true;
			}
		}
	}
	
	
	/**
	 * Highlights the pressed button, dims the other two, and loads the matching data into the
	 * shared list, setting paramBtn before any row can be tapped.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	        case R.id.btnDimension:
	        		paramBtn = 0;
	        		btnDimension.setBackgroundResource(R.drawable.boton_generico_over);
	        		btnUnidad1.setBackgroundResource(R.drawable.boton_generico_out);
	        		btnUnidad2.setBackgroundResource(R.drawable.boton_generico_out);
	        		
	        		// el adapter
	        		listaGeneral.setAdapter(adapterDimension);
	        		adapterDimension.actualizarAdapterDimension(arrayDimension);
	        		
	        		ocultarTeclado();
	        		break;
	        case R.id.btnUnidad1:
	        		paramBtn = 1;
	        		btnDimension.setBackgroundResource(R.drawable.boton_generico_out);
	        		btnUnidad1.setBackgroundResource(R.drawable.boton_generico_over);
	        		btnUnidad2.setBackgroundResource(R.drawable.boton_generico_out);
	        		
	        		// el adapter
	        		listaGeneral.setAdapter(adapterUnidadConversion);
	        		// The same adapter object serves both unit buttons; it is refilled each time
	        		// so its rows match arrayUnidad1 or arrayUnidad2.
	        		adapterUnidadConversion.actualizarAdapterUnidad(arrayUnidad1);
	        		ocultarTeclado();
	        		break;
	        case R.id.btnUnidad2:
        			paramBtn = 2;
        			btnDimension.setBackgroundResource(R.drawable.boton_generico_out);
	        		btnUnidad1.setBackgroundResource(R.drawable.boton_generico_out);
	        		btnUnidad2.setBackgroundResource(R.drawable.boton_generico_over);
	        		
	        		// el adapter
	        		listaGeneral.setAdapter(adapterUnidadConversion);
	        		adapterUnidadConversion.actualizarAdapterUnidad(arrayUnidad2);
	        		ocultarTeclado();
	        		break;

	        default:
	           break;
		}
	}
	
	
	/**
	 * On gaining focus, records which field is now the source for conversions and puts "0" in an
	 * empty field; the flag keeps that "0" from converting at once.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			// paso 1: determinar si es edit 1 o 2
			if(v.getId()== R.id.txtValor1){
				paramEditText=0;
				// si el campo esta vacio 
				if(("").equals(txtValor1.getText().toString())){
					escucharTexto= false;
					txtValor1.setText("0");
					escucharTexto= true;
				}
			}else if(v.getId()== R.id.txtValor2){
				paramEditText=1;
				// si el campo esta vacio 
				if(("").equals(txtValor2.getText().toString())){
					escucharTexto= false;
					txtValor2.setText("0");
					escucharTexto= true;
				}
			}
			
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	/**
	 * Normalizes the field focused last, writes it back, and converts into the other field. A
	 * single leading zero before a digit is dropped, so after focus inserts "0" typing 5 gives
	 * "05", which becomes "5". An emptied field or a lone "." becomes "0", which then converts as
	 * zero; any other text, such as "0.5", passes unchanged.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if(escucharTexto){
			
			if(paramEditText==0){// entonces edit1
				String valor;
				
				if(("00").equals(s.toString())){
					valor = "0";
				}else if(("01").equals(s.toString())){
					valor = "1";
				}else if(("02").equals(s.toString())){
					valor = "2";
				}else if(("03").equals(s.toString())){
					valor = "3";
				}else if(("04").equals(s.toString())){
					valor = "4";
				}else if(("05").equals(s.toString())){
					valor = "5";
				}else if(("06").equals(s.toString())){
					valor = "6";
				}else if(("07").equals(s.toString())){
					valor = "7";
				}else if(("08").equals(s.toString())){
					valor = "8";
				}else if(("09").equals(s.toString())){
					valor = "9";
				}else if(("").equals(s.toString())){
					valor = "0";
				}else if((".").equals(s.toString())){
					valor = "0";
				}else{
					valor = s.toString();
				}
				
				// setText would re-enter this method, so listening stays off until the conversion
				// has also written the other field.
				escucharTexto= false;
				
				txtValor1.setText(valor);
				// setText moves the cursor to the start; putting it back at the end keeps typing
				// natural, for example after "05" is rewritten as "5".
				txtValor1.setSelection(valor.length());
				
				// ahora convertir 1
				convertir1();
				escucharTexto= true;
				
			}else{// entonces edit2
				String valor;
				
				if(("00").equals(s.toString())){
					valor = "0";
				}else if(("01").equals(s.toString())){
					valor = "1";
				}else if(("02").equals(s.toString())){
					valor = "2";
				}else if(("03").equals(s.toString())){
					valor = "3";
				}else if(("04").equals(s.toString())){
					valor = "4";
				}else if(("05").equals(s.toString())){
					valor = "5";
				}else if(("06").equals(s.toString())){
					valor = "6";
				}else if(("07").equals(s.toString())){
					valor = "7";
				}else if(("08").equals(s.toString())){
					valor = "8";
				}else if(("09").equals(s.toString())){
					valor = "9";
				}else if(("").equals(s.toString())){
					valor = "0";
				}else if((".").equals(s.toString())){
					valor = "0";
				}else{
					valor = s.toString();
				}
				
				escucharTexto= false;
				
				txtValor2.setText(valor);
				txtValor2.setSelection(valor.length());
				
				// ahora convertir 2
				convertir2();
				escucharTexto= true;
			}
		}
	}

	/**
	 * Converts field 1 from unidad1 to unidad2 and writes the result into field 2. The caller must
	 * hold escucharTexto false, or that write re-enters afterTextChanged.
	 */
	public void convertir1(){
		// 1. obtienes el valor de edit 1
		if(!("").equals(txtValor1.getText().toString())){
			// 2. convertimos el valor de string a double, quitando separadores de miles 
			double valor, conversion, factorDeConversion;
			
			// Reads the field, dropping thousands marks, so a result formatted earlier (for
			// example "1,455.89") can be converted back.
			valor = leerValor(txtValor1);
			
			// 3. obtenemos el factor de conversion
			factorDeConversion = daoConversion.daoSelectFactorConversion(unidad1.getId(), unidad2.getId(),  dimension.getNomTm());
			
			// 4. pregunttamos si es la temperatura
			if(!("temperaturaTm").equals(dimension.getNomTm())){
				// 5. multiplicamos el valor con el factor de conversion y mostramos lo caulculado
				conversion = valor * factorDeConversion;
				
			}else{
				// la temperatura no es proporcional, se calcula con su formula
				conversion =  calcularTemperatura(factorDeConversion, valor);
			}
			// 6. formateamos la respuesta
			DecimalFormat df = new DecimalFormat("#,###,##0.00");
			
			// este es el formato que recibe el calculo
			// ej. 1455: 1,455.89
			String number = df.format(conversion);
			// en versiones anteriores a la 19 se intercambian los separadores decimal y de miles
			if(android.os.Build.VERSION.SDK_INT<19){
				// Swaps the two marks through a placeholder, since replacing "." with "," directly
				// would merge them: "1,455.89" becomes "1,455)89", then "1.455)89", then
				// "1.455,89".
				number = number.replace(".",")").replace(",",".").replace(")",",");
			}
			
			// 7. mostramos el resultado formateado
			txtValor2.setText(number);
		}
	}
	
	/**
	 * Reads a value field for convertir1 and convertir2. A shown result has a decimal comma when
	 * the locale writes one, or on SDK < 19, when step 6 swapped a decimal point for it; its other
	 * marks then group thousands. Otherwise commas are stripped as thousands separators. Text that
	 * parseDouble still rejects, such as "1.2.3", throws NumberFormatException.
	 */
	private double leerValor(EditText campo){
		String texto = campo.getText().toString();
		// Formatting 0.5 with the pattern "0.0" shows whether the default locale writes a decimal
		// comma. The comparison is true when that differs from the SDK < 19 swap, and only then is
		// a comma read as the decimal mark.
		if(texto.contains(",") && new DecimalFormat("0.0").format(0.5).contains(",") != (android.os.Build.VERSION.SDK_INT<19)){
			// Keeps digits, commas and minus, then makes the comma a decimal point: "1.455,89"
			// becomes "1455,89", then "1455.89".
			texto = texto.replaceAll("[^0-9,-]", "").replace(",", ".");
		}
		// In the other case, commas are thousands separators: "1,455.89" becomes "1455.89". After
		// the branch above no comma is left, so this replace then does nothing.
		return Double.parseDouble(texto.replace(",", ""));
	}

	/**
	 * Mirror of convertir1: reads field 2, looks up the factor from unidad2 to unidad1, and writes
	 * the result into field 1, so callers must likewise hold escucharTexto false.
	 */
	public void convertir2(){
		// 1. obtienes el valor de edit 2
		if(!("").equals(txtValor2.getText().toString())){
			// 2. convertimos el valor de string a double, quitando separadores de miles 
			double valor, conversion, factorDeConversion;
			
			valor = leerValor(txtValor2);

			
			// 3. obtenemos el factor de conversion
			factorDeConversion = daoConversion.daoSelectFactorConversion(unidad2.getId(), unidad1.getId(),  dimension.getNomTm());
			
			
			// 4. pregunttamos si es la temperatura
			if(!("temperaturaTm").equals(dimension.getNomTm())){
				// 5. multiplicamos el valor con el factor de conversion y mostramos lo caulculado
				conversion = valor * factorDeConversion;
			}else{
				// la temperatura no es proporcional, se calcula con su formula
				conversion =  calcularTemperatura(factorDeConversion, valor);
			}
			
			
			// 6. formateamos la respuesta
			DecimalFormat df = new DecimalFormat("#,###,##0.00");// el formato del numero
			
			// este es el formato que recibe el calculo
			// ej. 1455: 1,455.89
			String number = df.format(conversion);
			
			// 7. mostramos el resultado formateado
			// en versiones anteriores a la 19 se intercambian los separadores decimal y de miles
			if(android.os.Build.VERSION.SDK_INT<19){
				// Same placeholder swap as in convertir1, so both fields show results in one
				// format that leerValor can read back.
				number = number.replace(".",")").replace(",",".").replace(")",",");
			}
			// With the flag down, this write only updates field 1 and does not cause a conversion
			// back into field 2.
			txtValor1.setText(number);
		}
	}
	
	
	/**
	 * Picks a formula from the integer code stored as the temperature factor and applies it to the
	 * value. Codes whose two digits match (11, 22 up to 88) return the value unchanged; any code
	 * missing from the switch leaves the result at 0, which looks the same as a real zero.
	 */
	public double calcularTemperatura(double factor, double valorOriginal){	
		double valorConvertido = 0;
		// The cast drops any fraction, so a stored 12.0 selects case 12.
		int factorEntero = (int) factor;
		
		// el factor indica la unidad de origen (decena) y la de destino (unidad)
		switch(factorEntero){
			case 11:
				valorConvertido = valorOriginal * (1);		
				break;
		
			// Example: 100 gives 9*100/5 + 32 = 212.
			case 12:
				valorConvertido = (9*valorOriginal/5) + 32;
				break;
			case 13:
				valorConvertido = valorOriginal + 273.15;
				break;
			case 14:
				valorConvertido = 33*valorOriginal/100;
				break;
			case 15:
				valorConvertido = (273.15 + valorOriginal)*9/5;
				break;
			case 16:
				valorConvertido = (100 - valorOriginal)*3/2;
				break;
			case 17:
				valorConvertido = 4*valorOriginal/5;
				break;	
				
			case 18:
				valorConvertido = (21*valorOriginal/40 + 7.5);
				break;	
				
				
			// Inverse of case 12: 212 gives (212 - 32)*5/9 = 100.
			case 21:
				valorConvertido = (valorOriginal - 32)*5/9;
				break;
			case 22:
				valorConvertido = valorOriginal*(1);
				break;	
			case 23:
				valorConvertido = (valorOriginal + 459.67)*5/9;
				break;
			case 24:
				valorConvertido = (valorOriginal - 32)*11/60;
				break;
			case 25:
				valorConvertido = (valorOriginal + 459.67);
				break;
			case 26:
				valorConvertido = (212 - valorOriginal)*5/6;
				break;
			case 27:
				valorConvertido = (valorOriginal - 32)*4/9;
				break;
			case 28:
				valorConvertido = (valorOriginal - 32)*0.291666666666667 + 7.5;
				break;
				
			// Row 3 codes undo the 273.15 offset that case 13 adds; for example 373.15 under code
			// 31 gives 100.
			case 31:
					valorConvertido = (valorOriginal - 273.15);
				break;
			case 32:
				valorConvertido = 1.8*valorOriginal - 459.67;
				break;
			case 33:
				valorConvertido = valorOriginal*(1);
				break;
			case 34:
				valorConvertido = (valorOriginal - 273.15)*33/100;
				break;
			case 35:
				valorConvertido = valorOriginal*(1.8);
				break;
			case 36:
				valorConvertido = (373.15 - valorOriginal)*1.5;
				break;
			case 37:
				valorConvertido = (valorOriginal - 273.15)*0.8;
				break;
			case 38:
				valorConvertido = (valorOriginal - 273.15)*0.525 + 7.5;				
				break;	
				
				
			// Row 4 multipliers are decimal forms of 100/33 and 180/33, the inverses of the 33/100
			// scale in case 14.
			case 41:
				valorConvertido = valorOriginal*(3.03030303030303);
				break;
			case 42:
				valorConvertido = (5.45454545454545*valorOriginal) + 32;
				break;
			case 43:
				valorConvertido = (3.03030303030303*valorOriginal) + 273.15;
				break;
			case 44:
				valorConvertido = valorOriginal*(1);
				break;
			case 45:
				valorConvertido = (5.45454545454545*valorOriginal + 491.67);
				break;
			case 46:
				valorConvertido = (33 - valorOriginal)*(4.54545454545455);
				break;
			case 47:
				valorConvertido = valorOriginal*80/33;
				break;
			case 48:
				valorConvertido = 1.59090909090909*valorOriginal + 7.5;
				break;	
				
				
			case 51:
				valorConvertido = (valorOriginal - 491.67)*0.555555555555556;
				break;
			case 52:
				valorConvertido = valorOriginal - 459.67;
				break;
			case 53:
				valorConvertido = valorOriginal*0.555555555555556;
				break;
			case 54:
				valorConvertido = (valorOriginal - 491.67)*(0.183333333333333);
				break;
			case 55:
				valorConvertido = valorOriginal*(1);
				break;
			case 56:
				valorConvertido = (671.67 - valorOriginal)*0.833333333333333;
				break;
			case 57:
				valorConvertido = (valorOriginal - 491.67)*0.444444444444444;
				break;
			case 58:
				valorConvertido = (valorOriginal - 491.67)*0.291666666666667 + 7.5;
				break;
				
				
			// Row 6 formulas subtract from a fixed point, so larger inputs give smaller results;
			// for example 0 under code 61 gives 100 and 150 gives 0.
			case 61:
				valorConvertido = 100 - 0.666666666666667*(valorOriginal);
				break;
			case 62:
				valorConvertido = 212 - 1.2*(valorOriginal);
				break;
			case 63:
				valorConvertido = 373.15 - 0.666666666666667*(valorOriginal);
				break;
			case 64:
				valorConvertido = 33 - (11*valorOriginal/50);
				break;
			case 65:
				valorConvertido = 671.67 - (6*valorOriginal/5);
				break;
			case 66:
				valorConvertido = valorOriginal*(1);
				break;
			case 67:
				valorConvertido = 80 - 0.533333333333333*(valorOriginal);
				break;
			case 68:
				valorConvertido = 60 - 0.35*(valorOriginal);
				break;
				
				
			// Row 7 uses 1.25, the inverse of the 4/5 in case 17: 80 gives 100.
			case 71:
				valorConvertido = valorOriginal * (1.25);
				break;
			case 72:
				valorConvertido = 2.25*(valorOriginal) + 32;
				break;
			case 73:
				valorConvertido = 1.25*(valorOriginal) + 273.15;
				break;
			case 74:
				valorConvertido = valorOriginal*(0.4125);
				break;
			case 75:
				valorConvertido = 2.25*(valorOriginal) + 491.67;
				break;
			case 76:
				valorConvertido = (80 - valorOriginal)*1.875;
				break;
			case 77:
				valorConvertido = valorOriginal*(1);
				break;
			case 78:
				valorConvertido = 21*valorOriginal/32 + 7.5;
				break;
				
				
			// Row 8 removes the 7.5 offset before scaling, undoing case 18: 60 gives (60 -
			// 7.5)*40/21 = 100.
			case 81:
				valorConvertido = (valorOriginal - 7.5)*40/21;
				break;
			case 82:
				valorConvertido = (valorOriginal - 7.5)*(3.42857142857143) + 32;
				break;
			case 83:
				valorConvertido = (valorOriginal - 7.5)*(1.9047619047619) + 273.15;
				break;
			case 84:
				valorConvertido = (valorOriginal - 7.5)*(0.628571428571429);
				break;
			case 85:
				valorConvertido = (valorOriginal - 7.5)*3.42857142857143 + 491.67;
				break;
			case 86:
				valorConvertido = (60 - valorOriginal)*2.85714285714286;
				break;
			case 87:
				valorConvertido = (valorOriginal - 7.5)*32/21;
				break;
			case 88:
				valorConvertido = valorOriginal*(1);
				break;	
		}
		// Only the switch sets the result, so an unmatched code returns the initial 0.
		return valorConvertido;
	}
	
	
	/**
	 * Hides the soft keyboard using the window token of the field focused last, chosen by
	 * paramEditText; called before each list interaction so the keyboard does not cover the list.
	 */
	public void ocultarTeclado(){
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		if(paramEditText==0){// entonces edit 1
			imm.hideSoftInputFromWindow(txtValor1.getWindowToken(), 0);
		}else{// entonces edit 2
			imm.hideSoftInputFromWindow(txtValor2.getWindowToken(), 0);
		}
		
	}

}
