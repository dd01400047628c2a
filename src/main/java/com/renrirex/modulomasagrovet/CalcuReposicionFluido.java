/*
 * Runs a fluid-replacement calculator inside a fragment. The user picks a group, a subtype, a
 * toggle and a weight unit, fills numeric fields, and presses the host activity's shared button to
 * get a results dialog. Selection buttons only record choices in the four eleccion fields and
 * restyle the form, and deshabilitarFilas locks the potassium and infusion-rate rows for group 1.
 * On calculate, onClick runs validarCampos, builds the dialog with seleccionVista, then
 * realizarCalculo fills v1–v17 and comentarios, which cargarVista writes into the dialog, so that
 * order must hold.
 */
package com.renrirex.modulomasagrovet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.adapter.ListaAnimadaAdapter;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.StaticVariable;
import com.renrirex.modulomasagrovet.view.TransparentPanel;

import java.text.DecimalFormat;

/**
 * Acts as the click handler for every button and the item handler for the weight-unit list, so all
 * interaction passes through onClick and onItemClick.
 */
public class CalcuReposicionFluido extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

	ArrayAdapter<String> adaptador;
	private Button btnPerrosGatos, btnEquinos, btnAnimal1, btnAnimal2, btnDescripcion, btnUnidadPesoPaciente, btnpregunta1, btnpregunta2, btnpregunta3, btnAdmiracion;
	Button btnCerrarDialogoResultados;
	ListaAnimadaAdapter adapter;
	ListView listaAnimada;
	Dialog dialogResultados;
	// TransparentPanel
	private TransparentPanel popup;
	/**
	 * Loaded by initPopup; onClick and onItemClick play them on popup, so initPopup must run
	 * before either can fire.
	 */
	public Animation animShow, animHide;
    
    /**
     * eleccion2 is the subtype button pressed (0 or 1), eleccion3 is the toggle held by
     * btnDescripcion, and eleccion4 is the weight unit from the popup list, where 1 means the
     * entry is multiplied by 0.4536.
     */
    int eleccion = 0, eleccion2=0, eleccion3=0, eleccion4=0; //eleccion: 0=Perros y Gatos, 1=Equinos
	private TextView lblPorcentajeDeshidratacion, lblPesoPaciente, lblPerdida, lblConcentracionK, lblTiempoCorreccion, lblTiempoAdmin, lblTasaInfusion, lblUnidadPorcentaje, lblUnidadPerdidaDiaria, lblUnidadConcentracionK, lblUnidadTiempoCo, lblUnidadTiempoAdmin, lblUnidadTasaInfusion;
	private EditText txtPorcentajeDeshidratacion, txtPesoPaciente, txtPerdidaDiaria, txtConcentracionK, txtTiempoCorreccion, txtTiempoAdmin, txtTasaInfusion; 
	/**
	 * Formats with the separators of the default locale; aplicaFotmato and cargarVista rewrite
	 * those separators afterwards.
	 */
	DecimalFormat df= new DecimalFormat("#,##0.00");
	/**
	 * Written by realizarCalculo from the dehydration fraction and shown by cargarVista in the
	 * dialog's comment label.
	 */
	String comentarios="";
	/**
	 * Results passed from realizarCalculo to cargarVista; their meaning and units depend on
	 * eleccion, for example v5 is shown in mEq/L for group 0 but in L/h for group 1. They persist
	 * between presses, so a branch that skips an assignment leaves the earlier value in place.
	 */
	double v1=0, v2=0, v3=0, v4=0, v5=0, v6=0, v7=0, v8=0, v9=0, v10=0;
	double v11=0, v12=0, v13=0, v14=0, v15=0, v16=0, v17=0;
    
	
	/**
	 * Inflates the form, wires the popup unit list, restyles the host activity's title bar, looks
	 * up every row, applies the condensed font and registers this fragment as listener for all
	 * buttons, including the host's btnGenerico, whose clicks then reach onClick under the
	 * R.id.btnGenerico case.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.calcu_reposicion_fluidos, container, false);
		popup = (TransparentPanel) view.findViewById(R.id.popup_window);
		// The popup starts hidden; btnUnidadPesoPaciente shows it and a list tap in onItemClick
		// hides it again.
		popup.setVisibility(View.GONE);
		listaAnimada = (ListView) view.findViewById(R.id.lista);
		adapter = new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuReposicionFluidos);
		listaAnimada.setAdapter(adapter);
		listaAnimada.setOnItemClickListener(this);
		initPopup();
		
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.txtTitulo.setText("Reposición de fluidos");
		
		btnPerrosGatos = (Button) view.findViewById(R.id.btnPerrosGatos);
		btnEquinos = (Button) view.findViewById(R.id.btnEquinos);
		btnAnimal1 = (Button) view.findViewById(R.id.btnAnimal1);
		btnAnimal2 = (Button) view.findViewById(R.id.btnAnimal2);
		btnDescripcion = (Button) view.findViewById(R.id.btnDescripcion);
		btnUnidadPesoPaciente = (Button) view.findViewById(R.id.btnUnidadPesoPaciente);
		btnpregunta1 = (Button) view.findViewById(R.id.btnPregunta1);
		btnpregunta2 = (Button) view.findViewById(R.id.btnPregunta2);
		btnpregunta3 = (Button) view.findViewById(R.id.btnPregunta3);
		btnAdmiracion = (Button) view.findViewById(R.id.btnAdmiracion);
		lblPorcentajeDeshidratacion = (TextView) view.findViewById(R.id.lblPorcentajeDeshidratacion);
		lblPesoPaciente = (TextView) view.findViewById(R.id.lblPesoPaciente);
		lblPerdida = (TextView) view.findViewById(R.id.lblPerdidaDiaria);
		lblConcentracionK = (TextView) view.findViewById(R.id.lblConcentracionK);
		lblTiempoCorreccion = (TextView) view.findViewById(R.id.lblTiempoCorreccion);
		lblTiempoAdmin = (TextView) view.findViewById(R.id.lblTiempoAdmin);
		lblTasaInfusion = (TextView) view.findViewById(R.id.lblTasaInfusion);
		txtPorcentajeDeshidratacion = (EditText) view.findViewById(R.id.txtPorcentajeDeshidratacion);
		txtPesoPaciente = (EditText) view.findViewById(R.id.txtPesoPaciente);
		txtPerdidaDiaria = (EditText) view.findViewById(R.id.txtPerdidaDiaria);
		txtConcentracionK = (EditText) view.findViewById(R.id.txtConcentracionK);
		txtTiempoCorreccion = (EditText) view.findViewById(R.id.txtTiempoCorreccion);
		txtTiempoAdmin = (EditText) view.findViewById(R.id.txtTiempoAdmin);
		txtTasaInfusion = (EditText) view.findViewById(R.id.txtTasaInfusion);
		lblUnidadPorcentaje = (TextView) view.findViewById(R.id.lblUnidadPorcentajeDeshidratacion);
		lblUnidadPerdidaDiaria = (TextView) view.findViewById(R.id.lblUnidadPerdidaDiaria);
		lblUnidadConcentracionK = (TextView) view.findViewById(R.id.lblUnidadConcentracionK);
		lblUnidadTiempoCo = (TextView) view.findViewById(R.id.lblUnidadTiempoCorreccion);
		lblUnidadTiempoAdmin = (TextView) view.findViewById(R.id.lblUnidadTiempoAdmin);
		lblUnidadTasaInfusion = (TextView) view.findViewById(R.id.lblUnidadTasaInfusion);
	
    	// The font asset is loaded on each onCreateView and applied to all 13 row and unit labels.
    	Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
    	lblPorcentajeDeshidratacion.setTypeface(font);
    	lblPesoPaciente.setTypeface(font);
    	lblPerdida.setTypeface(font);
    	lblConcentracionK.setTypeface(font);
    	lblTiempoCorreccion.setTypeface(font);
    	lblTiempoAdmin.setTypeface(font);
    	lblTasaInfusion.setTypeface(font);
		lblUnidadPorcentaje.setTypeface(font);
		lblUnidadPerdidaDiaria.setTypeface(font);
		lblUnidadConcentracionK.setTypeface(font);
		lblUnidadTiempoCo.setTypeface(font);
		lblUnidadTiempoAdmin.setTypeface(font);
		lblUnidadTasaInfusion.setTypeface(font);
		
		
		btnPerrosGatos.setOnClickListener(this);
		btnEquinos.setOnClickListener(this);
		btnAnimal1.setOnClickListener(this);
		btnAnimal2.setOnClickListener(this);
		btnDescripcion.setOnClickListener(this);
		btnUnidadPesoPaciente.setOnClickListener(this);
		btnpregunta1.setOnClickListener(this);
		btnpregunta2.setOnClickListener(this);
		btnpregunta3.setOnClickListener(this);
		btnAdmiracion.setOnClickListener(this);
		

		// The host's shared button becomes the calculate button for this screen.
		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
        mActivity.btnGenerico.setOnClickListener(this);
		
		return view;
	}
	
	/**
	 * Loads the show and hide animations used on popup.
	 */
	private void initPopup(){
        animShow = AnimationUtils.loadAnimation( mActivity, R.anim.popup_show);
        animHide = AnimationUtils.loadAnimation( mActivity, R.anim.popup_hide);
        
    	
	}
	/**
	 * Dispatches on the clicked view's id. Selection buttons only change the eleccion fields,
	 * backgrounds and locked rows; nothing is computed until the btnGenerico case.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAdmiracion:

    	    // Resets all four selections to their defaults before handing a new
    	    // DisclaimerReposicionFluido to mActivity.pushFragments.
    	    eleccion = 0;eleccion2=0;eleccion3=0;eleccion4=0;

			mActivity.pushFragments("Principal",new DisclaimerReposicionFluido(),
				    true,true); 
		     
			break;
		// The three help buttons only show fixed texts through muestraMensaje.
		case R.id.btnPregunta3:
		
			muestraMensaje("VetHelp AM", "Ideal 24 horas, no puede ser menor a tiempo de correción de deshidratación");
			

			break;
		case R.id.btnPregunta2:
		
			muestraMensaje("VetHelp AM", "Normalmente 24h salvo casos graves o de shock");
			

			break;
		case R.id.btnPregunta1:
		
			muestraMensaje("VetHelp AM", "Vómitos, diarreas, hemorragias u otros.");
		

			break;
		// Selecting group 0 also resets the subtype to the first button and unlocks the toggle,
		// potassium and infusion-rate rows; the loss unit becomes per kilogram per day because
		// realizarCalculo multiplies that entry by the weight in this group.
		case R.id.btnPerrosGatos:
			eleccion=0;
			btnPerrosGatos.setBackgroundResource(R.drawable.perros_gatos_over); 
			btnEquinos.setBackgroundResource(R.drawable.rep_equinos_out);
			eleccion2=0;
			btnAnimal1.setBackgroundResource(R.drawable.rep_perros_over);
			btnAnimal2.setBackgroundResource(R.drawable.rep_gatos_out);
			lblUnidadPerdidaDiaria.setText("mL/Kg/día");
			deshabilitarFilas(false, false, false);
			
			break;
		// Group 1's daily loss is used as entered (v3 = perdidaDiaria), so the unit label changes
		// to litres per day; all three optional rows are hidden or locked, and the locked fields
		// are cleared.
		case R.id.btnEquinos:
			eleccion=1;
			btnPerrosGatos.setBackgroundResource(R.drawable.perros_gatos_out); 
			btnEquinos.setBackgroundResource(R.drawable.rep_equinos_over);
			eleccion2=0;
			btnAnimal1.setBackgroundResource(R.drawable.potro_over);
			btnAnimal2.setBackgroundResource(R.drawable.adulto_out);
			lblUnidadPerdidaDiaria.setText("L/día");
			deshabilitarFilas(true, true, true);
		
			break;
		// Picks subtype 0. In group 0 it also resets the toggle to 0 with its matching background;
		// in group 1 subtype 0 gives the 80 mL/kg maintenance factor in realizarCalculo.
		case R.id.btnAnimal1:
			eleccion2=0;
			if (eleccion==0) {
				btnAnimal1.setBackgroundResource(R.drawable.rep_perros_over);
				btnAnimal2.setBackgroundResource(R.drawable.rep_gatos_out);
				btnDescripcion.setBackgroundResource(R.drawable.adulto_cachorro_out);
				eleccion3=0;
				deshabilitarFilas(false, false, false);
				
		    }
		   else  if (eleccion==1) {
			    btnAnimal1.setBackgroundResource(R.drawable.potro_over);
				btnAnimal2.setBackgroundResource(R.drawable.adulto_out);
				deshabilitarFilas(true, true, true);
		}
			break;
		// Picks subtype 1; in group 1 that selects the 60 mL/kg maintenance factor instead of 80.
		case R.id.btnAnimal2:
			eleccion2=1;
			if (eleccion==0) {
				btnAnimal1.setBackgroundResource(R.drawable.rep_perros_out);
				btnAnimal2.setBackgroundResource(R.drawable.rep_gatos_over);
				btnDescripcion.setBackgroundResource(R.drawable.adulto_cachorro_out);
				eleccion3=0;
				deshabilitarFilas(false, false, false);
				
		    }
		   else  if (eleccion==1) {
			    btnAnimal1.setBackgroundResource(R.drawable.potro_out);
				btnAnimal2.setBackgroundResource(R.drawable.adulto_over);
				deshabilitarFilas(true, true, true);
		}
			break;
		// Flips eleccion3 between 0 and 1. In group 0 it chooses the maintenance factor (40 or 60
		// mL per kg) and the column of the v14 table.
		case R.id.btnDescripcion:
			
			if(eleccion3==0) {
				btnDescripcion.setBackgroundResource(R.drawable.cachorro_adulto_out);
				eleccion3= 1;
			}
			else  if(eleccion3==1) {
				btnDescripcion.setBackgroundResource(R.drawable.adulto_cachorro_out);
				eleccion3=0;
			}
			break;
		// Shows the unit list; the choice is stored by onItemClick.
		case R.id.btnUnidadPesoPaciente:
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(animShow);
			break;
		case R.id.btnGenerico:
			// Text that cannot be read as a number, such as a lone ".", gets the same message as an
			// empty field.
			try {
				if (validarCampos()) {
					// A new dialog is built on each press. seleccionVista must set its layout
					// before findViewById can find the close button, and realizarCalculo must run
					// before cargarVista reads v1–v17 and comentarios. With setCancelable(false)
					// only the close button dismisses it.
					dialogResultados = new Dialog(getActivity());
					dialogResultados.requestWindowFeature(Window.FEATURE_NO_TITLE);
					seleccionVista();
					dialogResultados.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogResultados.setCancelable(false);
				
					btnCerrarDialogoResultados = (Button) dialogResultados.findViewById(R.id.btnCerrarDialog);
					btnCerrarDialogoResultados.setOnClickListener(new View.OnClickListener() {

					
						public void onClick(View v) {
							dialogResultados.dismiss();
						
						}

					});
					realizarCalculo();
					cargarVista();
					dialogResultados.show();
				}
			} catch (NumberFormatException e) {
				muestraMensaje("Error","No debe dejar campos vacios");
			}
			break;
		}
	}
	
	/**
	 * Fills the result dialog from the fields computed by realizarCalculo. The two time entries
	 * are parsed again to build the period labels: with correction 12 and administration 24, the
	 * first rows read "primeras 12.00 horas" and the later ones "siguientes 12.00 horas".
	 */
	public void cargarVista(){
		Double tiempoCorreccion= Double.parseDouble(txtTiempoCorreccion.getText().toString());
		Double tiempoAdmin= Double.parseDouble(txtTiempoAdmin.getText().toString());
		// Any comma the default locale puts in the formatted time becomes a period.
		String cadenaCorreccion= df.format(tiempoCorreccion).replace(",", ".");
		String cadenaAmin= df.format(tiempoAdmin).replace(",", ".");
		String cadenaDiferencia= df.format(tiempoAdmin-tiempoCorreccion).replace(",", ".");
		
		TextView tvComentario= (TextView)dialogResultados.findViewById(R.id.lblComentarios);
		TextView tv1=(TextView)dialogResultados.findViewById(R.id.lblResultado1);
		TextView tv2=(TextView)dialogResultados.findViewById(R.id.lblResultado2);
		TextView tv3=(TextView)dialogResultados.findViewById(R.id.lblResultado3);
		TextView tv4=(TextView)dialogResultados.findViewById(R.id.lblResultado4);
		TextView tv5=(TextView)dialogResultados.findViewById(R.id.lblResultado5);
		TextView tv6=(TextView)dialogResultados.findViewById(R.id.lblResultado6);
		TextView tv7=(TextView)dialogResultados.findViewById(R.id.lblResultado7);
		TextView tv8=(TextView)dialogResultados.findViewById(R.id.lblResultado8);
		TextView tv9=(TextView)dialogResultados.findViewById(R.id.lblResultado9);
		TextView tv10=(TextView)dialogResultados.findViewById(R.id.lblResultado10);
		TextView tv11=(TextView)dialogResultados.findViewById(R.id.lblResultado11);
		TextView tv12=(TextView)dialogResultados.findViewById(R.id.lblResultado12);
		
		tvComentario.setText(comentarios);
		
		// Group 0's layout has 17 result labels and period labels 6, 7, 10 and 11; it uses
		// mL-based units, drops per minute for v8, v12 and v16, and seconds for v9, v13 and v17.
		if(eleccion==0){
			TextView tvDesc6=(TextView)dialogResultados.findViewById(R.id.lblDescripcion6);
			TextView tvDesc7=(TextView)dialogResultados.findViewById(R.id.lblDescripcion7);
			TextView tvDesc10=(TextView)dialogResultados.findViewById(R.id.lblDescripcion10);
			TextView tvDesc11=(TextView)dialogResultados.findViewById(R.id.lblDescripcion11);
			TextView tv13=(TextView)dialogResultados.findViewById(R.id.lblResultado13);
			TextView tv14=(TextView)dialogResultados.findViewById(R.id.lblResultado14);
			TextView tv15=(TextView)dialogResultados.findViewById(R.id.lblResultado15);
			TextView tv16=(TextView)dialogResultados.findViewById(R.id.lblResultado16);
			TextView tv17=(TextView)dialogResultados.findViewById(R.id.lblResultado17);
			tvDesc6.setText("Tasa de administración primeras "+ cadenaCorreccion + " horas");
			tvDesc7.setText("Velocidad de admin. primeras "+ cadenaCorreccion + " horas");
			tvDesc10.setText("Tasa de administración siguientes "+ cadenaDiferencia + " horas");
			tvDesc11.setText("Velocidad de admin. siguientes "+ cadenaDiferencia + " horas");
			tv1.setText(aplicaFotmato(v1)+ " mL");
			tv2.setText(aplicaFotmato(v2)+ " mL/dia");
			tv3.setText(aplicaFotmato(v3)+ " mL/dia");
			tv4.setText(aplicaFotmato(v4)+ " mL");
			tv5.setText(aplicaFotmato(v5)+ " mEq/L");
			tv6.setText(aplicaFotmato(v6)+ " mL/h");
			tv7.setText(aplicaFotmato(v7)+ " mL/kg/h");
			tv8.setText(aplicaFotmato(v8)+ " gotas/min");
			tv9.setText(aplicaFotmato(v9)+ " s");
			tv10.setText(aplicaFotmato(v10)+ " mL/h");
			tv11.setText(aplicaFotmato(v11)+ " mL/kg/h");
			tv12.setText(aplicaFotmato(v12)+ " gotas/min");
			tv13.setText(aplicaFotmato(v13)+ " s");
			tv14.setText(aplicaFotmato(v14)+ " mL/kg/h");
			tv15.setText(aplicaFotmato(v15)+ " mL/h");
			tv16.setText(aplicaFotmato(v16)+ " gotas/min");
			tv17.setText(aplicaFotmato(v17)+ " s");
		}
		else{
			
			// Group 1's layout uses only lblResultado1–12 and period labels 5 to 8, with
			// litre-based units; v6 and v8 are the per-kilogram rates in mL/kg/h.
			TextView tvDesc5=(TextView)dialogResultados.findViewById(R.id.lblDescripcion5);
			TextView tvDesc6=(TextView)dialogResultados.findViewById(R.id.lblDescripcion6);
			TextView tvDesc7=(TextView)dialogResultados.findViewById(R.id.lblDescripcion7);
			TextView tvDesc8=(TextView)dialogResultados.findViewById(R.id.lblDescripcion8);
			tvDesc5.setText("Tasa de administración primeras "+ cadenaCorreccion + " horas");
			tvDesc6.setText("Velocidad de admin. primeras "+ cadenaCorreccion + " horas");
			tvDesc7.setText("Tasa de administración siguientes "+ cadenaDiferencia + " horas");
			tvDesc8.setText("Velocidad de admin. siguientes "+ cadenaDiferencia + " horas");
			tv1.setText(aplicaFotmato(v1)+ " L");
			tv2.setText(aplicaFotmato(v2)+ " L/dia");
			tv3.setText(aplicaFotmato(v3)+ " L/dia");
			tv4.setText(aplicaFotmato(v4)+ " L");
			tv5.setText(aplicaFotmato(v5)+ " L/h");
			tv6.setText(aplicaFotmato(v6)+ " mL/kg/h");
			tv7.setText(aplicaFotmato(v7)+ " L/h");
			tv8.setText(aplicaFotmato(v8)+ " mL/kg/h");
			tv9.setText(aplicaFotmato(v9)+ " L/h");
			tv10.setText(aplicaFotmato(v10)+ " L");
			tv11.setText(aplicaFotmato(v11)+ " L");
			tv12.setText(aplicaFotmato(v12)+ " L");
			
			
			
		}
		
	}
	
	/**
	 * Returns true only when every required field has text and the maintenance time is at least
	 * the correction time; otherwise it shows one error message and returns false. Group 0
	 * requires the infusion rate but not the potassium field, which realizarCalculo treats as 0
	 * when empty; group 1 requires neither, since those rows are locked. Text that is not a number
	 * makes the parsing throw NumberFormatException, which onClick catches.
	 */
	public Boolean validarCampos() {
		Boolean resultado=false;
		if(eleccion==0)
		{
			if (txtPorcentajeDeshidratacion.getText().toString().length() == 0
					|| txtPesoPaciente.getText().toString().length() == 0 || txtPerdidaDiaria.getText().toString().length() == 0
					|| txtTiempoCorreccion.getText().toString().length() == 0 || txtTiempoAdmin.getText().toString().length() == 0
					|| txtTasaInfusion.getText().toString().length() == 0) {
				
				muestraMensaje("Error","No debe dejar campos vacios");
								
			} else {
				resultado=true;

			}
		}
		else if(eleccion==1){
			if (txtPorcentajeDeshidratacion.getText().toString().length() == 0
					|| txtPesoPaciente.getText().toString().length() == 0 || txtPerdidaDiaria.getText().toString().length() == 0
					|| txtTiempoCorreccion.getText().toString().length() == 0 || txtTiempoAdmin.getText().toString().length() == 0
					) {
				
				muestraMensaje("Error","No debe dejar campos vacios");
								
			} else {
				resultado=true;

			}
			
		}
		// Checked only after the emptiness test passes, so both times exist. Example: correction
		// 24 and administration 12 fails; 12 and 12 passes, which leaves the later phase empty.
		if (resultado==true) {
			double tAMantencion= Double.parseDouble(txtTiempoAdmin.getText().toString());
			double tTCorreccion = Double.parseDouble(txtTiempoCorreccion.getText().toString());
				if (tAMantencion < tTCorreccion) {
				muestraMensaje("Error", "Tiempo de administración de mantención y pérdida diaria no puede ser menor que tiempo de corrección de deshidratación");
				resultado=false;
		       } else{
					resultado = true;
				}
		
		}
		
		return resultado;
	}
	
	/**
	 * Reads the form, converts units and writes comentarios and v1–v17 for the chosen group. It
	 * relies on validarCampos having passed: v6 (group 0) and v5 (group 1) are only assigned when
	 * the administration time is not shorter than the correction time.
	 */
	public void realizarCalculo(){

		double porcentajeDeshidratacion, pesoPaciente, perdidaDiaria, concentracionK=0, tiempoCorreccion, tiempoAdMantencion, tasaInfusion=0;
		
		if(eleccion==0){
			 // The percentage becomes a fraction, so 8 becomes 0.08. With eleccion4 1 the weight
			 // is taken as pounds: 22 lb gives 22 × 0.4536 ≈ 9.98 kg.
			 porcentajeDeshidratacion= Double.parseDouble(txtPorcentajeDeshidratacion.getText().toString())/100; 
			if(eleccion4==0){pesoPaciente= Double.parseDouble(txtPesoPaciente.getText().toString());}
		    else {pesoPaciente= Double.parseDouble(txtPesoPaciente.getText().toString())*0.4536;}
			 perdidaDiaria= Double.parseDouble(txtPerdidaDiaria.getText().toString());
			// An empty potassium entry counts as 0, which later gives v5 = 0.
			if(eleccion==0 && txtConcentracionK.getText().length() == 0)
			{
				concentracionK=0;
			}
			else{concentracionK= Double.parseDouble(txtConcentracionK.getText().toString());}
			tiempoCorreccion=Double.parseDouble(txtTiempoCorreccion.getText().toString());
			tiempoAdMantencion=Double.parseDouble(txtTiempoAdmin.getText().toString());
			tasaInfusion= Double.parseDouble(txtTasaInfusion.getText().toString());
		}
		else{
			 // Group 1 never reads the potassium or infusion-rate fields, so concentracionK and
			 // tasaInfusion stay 0.
			 porcentajeDeshidratacion= Double.parseDouble(txtPorcentajeDeshidratacion.getText().toString())/100; 
			if(eleccion4==0){pesoPaciente= Double.parseDouble(txtPesoPaciente.getText().toString());}
		    else {pesoPaciente= Double.parseDouble(txtPesoPaciente.getText().toString())*0.4536;}
			perdidaDiaria= Double.parseDouble(txtPerdidaDiaria.getText().toString());
			
			tiempoCorreccion=Double.parseDouble(txtTiempoCorreccion.getText().toString());
			tiempoAdMantencion=Double.parseDouble(txtTiempoAdmin.getText().toString());
		}
		
		if(eleccion==0){
			
			if(eleccion2==0 || eleccion2==1){
				// The first matching band sets comentarios; a fraction matched by none of them
				// gets "Sin deshidratación". For example 0.08 falls in the first band.
				if(porcentajeDeshidratacion>0.059 && porcentajeDeshidratacion<0.089){comentarios="Deshidratación severa";}
				else if(porcentajeDeshidratacion>0.089 && porcentajeDeshidratacion<0.119){comentarios="Su paciente está en serio riesgo";}
				else if(porcentajeDeshidratacion>=0.119){comentarios="Pronóstico reservado";}
				else if(porcentajeDeshidratacion<=0.059 && porcentajeDeshidratacion>= 0.02){comentarios="Deshidratación leve a moderada";}
				else {comentarios="Sin deshidratación";}
	
			 // Group 0 example with 8%, 10 kg, loss 20, K 3.2, correction 12 h, administration 24
			 // h, rate 20 and toggle 0: v1 = 0.08 × 10 × 1000 = 800 mL, v2 = 40 × 10 = 400 mL, v3
			 // = 10 × 20 = 200 mL.
			 v1 = porcentajeDeshidratacion*pesoPaciente*1000; //1
			if(eleccion3==0){v2 = 40*pesoPaciente;} //2
			else {v2 = 60*pesoPaciente;}
			 v3 = pesoPaciente*perdidaDiaria; //3     
				// v4 is the total, 1400 mL in the example. The potassium bands below take the
				// first match and include their upper bound, so 3.2 gives v5 = 30 and exactly 5.5
				// gives 20; 0 or a negative value gives 0.
				v4 = v1+v2+v3; //4
				
				
				//concentracionPotasio
				
				if(concentracionK>0 && concentracionK<=2.0){v5=60;}
				else if(concentracionK>2.0 && concentracionK<=2.5){v5=50;}
				else if(concentracionK>2.5 && concentracionK<=3.0){v5=40;}
				else if(concentracionK>3.0 && concentracionK<=3.5){v5=30;}
				else if(concentracionK>3.5 && concentracionK<=5.5){v5=20;}
				else if(concentracionK>=5.5){v5=5;}
				else {v5=0;}
				
				
				// During correction the whole deficit runs over the correction time while
				// maintenance and loss run over the administration time: 800/12 + 400/24 + 200/24
				// ≈ 91.67 mL/h in the example.
				if(tiempoAdMantencion>=tiempoCorreccion){v6 = (v1/tiempoCorreccion)+ (v2/tiempoAdMantencion)+ (v3/tiempoAdMantencion);} //6
				
				// v7 ≈ 9.17 mL/kg/h; v8 scales the hourly rate per minute by the rate entry, ≈
				// 30.56 drops/min, and v9 = 60/v8 ≈ 1.96 s.
				v7 = v6/pesoPaciente; //7
				v8 = (v6/60)*tasaInfusion; //8
				v9 = 60/v8; //9
				
				// After correction only maintenance and loss remain: 400/24 + 200/24 = 25 mL/h.
				// Equal times leave no later phase, so v10 is 0.
				if(tiempoCorreccion==tiempoAdMantencion){v10=0;} //10
                else if(tiempoAdMantencion<tiempoCorreccion){}
                else{v10= (v2/tiempoAdMantencion)+ (v3/tiempoAdMantencion);}

				// In the example v11 = 2.5 mL/kg/h and v12 ≈ 8.33 drops/min.
				v11= v10/pesoPaciente; //11
				v12= (v10/60)*tasaInfusion; //12
				// With equal times v12 is 0, so v13 is set to 0 directly instead of dividing 60 by
				// it; otherwise 60/8.33 = 7.2 s in the example.
				if(tiempoCorreccion==tiempoAdMantencion){v13=0;} //13
                else {v13 = 60/v12;} 
				            
				//14
				
				if(porcentajeDeshidratacion>=0 && porcentajeDeshidratacion<= 0.05 && eleccion3==0){v14=30;}
				else if(porcentajeDeshidratacion>0.05 && porcentajeDeshidratacion<= 0.08 && eleccion3==0){v14=40;}
				else if(porcentajeDeshidratacion>0.08 && porcentajeDeshidratacion<= 0.11 && eleccion3==0){v14=80;}
				else if(porcentajeDeshidratacion>0.11 && eleccion3==0){v14=90;}
				else if(porcentajeDeshidratacion>=0 && porcentajeDeshidratacion<= 0.05 && eleccion3==1){v14=30;}
				else if(porcentajeDeshidratacion>0.05 && porcentajeDeshidratacion<= 0.08 && eleccion3==1){v14=40;}
				else if(porcentajeDeshidratacion>0.08 && porcentajeDeshidratacion<= 0.11 && eleccion3==1){v14=50;}
				else if(porcentajeDeshidratacion>0.11 && eleccion3==1){v14=55;}

				// v14 comes from the band table above, keyed by the fraction and eleccion3; both
				// columns give 30 and 40 up to 0.08 and differ above it (80 or 90 against 50 or
				// 55). In the example 0.08 with toggle 0 gives 40, so v15 = 400 mL/h, v16 = 400 ×
				// 20/60 ≈ 133.33 drops/min and v17 ≈ 0.45 s.
				v15= v14*pesoPaciente; //15
				v16= v15*(tasaInfusion/60); //16
				// A zero v16 yields v17 = 0 rather than a division by zero.
				if(v16==0){v17=0;} //17
				else {v17 = 60/v16;}
			
			}
		}	
			
       else if(eleccion==1){
		  	// The same bands as group 0 set comentarios.
		  	if(porcentajeDeshidratacion>0.059 && porcentajeDeshidratacion<0.089){comentarios="Deshidratación severa";}
			else if(porcentajeDeshidratacion>0.089 && porcentajeDeshidratacion<0.119){comentarios="Su paciente está en serio riesgo";}
			else if(porcentajeDeshidratacion>=0.119){comentarios="Pronóstico reservado";}
			else if(porcentajeDeshidratacion<=0.059 && porcentajeDeshidratacion>= 0.02){comentarios="Deshidratación leve a moderada";}
			else {comentarios="Sin deshidratación";}
			
			 // Group 1 values are in litres. Example with 6%, 400 kg, subtype 1, loss 10 L/day,
			 // correction 12 h and administration 24 h: v1 = 0.06 × 400 = 24 L.
			 v1 = porcentajeDeshidratacion*pesoPaciente; //1
			// Maintenance is 80 or 60 mL per kg divided by 1000, so subtype 1 gives 60 × 400/1000
			// = 24 L; v3 takes the loss as entered, 10 L, and v4 = 58 L.
			if(eleccion2==0) {v2=(80*pesoPaciente)/1000; }//2 Potro
			else if(eleccion2==1) {v2=(60*pesoPaciente)/1000; }//2 Adulto
			v3=perdidaDiaria; //3
			v4 = v1+v2+v3; //4
			// Correction-phase rate: 24/12 + 24/24 + 10/24 ≈ 3.42 L/h in the example.
			if(tiempoAdMantencion>=tiempoCorreccion){v5 = (v1/tiempoCorreccion)+ (v2/tiempoAdMantencion)+ (v3/tiempoAdMantencion); //5
			}
			// Converted to mL/kg/h: 3.42/400 × 1000 ≈ 8.54.
			v6 = (v5/pesoPaciente)*1000; //6
			// Later-phase rate, 24/24 + 10/24 ≈ 1.42 L/h, or 0 when both times are equal; v8 then
			// gives ≈ 3.54 mL/kg/h.
			if(tiempoCorreccion==tiempoAdMantencion){
				v7=0;} //7
	                else if(tiempoAdMantencion<tiempoCorreccion){}
	                else{v7= (v2/tiempoAdMantencion)+ (v3/tiempoAdMantencion);}
			v8=(v7/pesoPaciente)*1000; //8
			// v9 to v12 are 90, 4, 10 and 20 per kg divided by 1000, and are nonzero only above a
			// fraction of 0.119; at 12% and 400 kg they are 36, 1.6, 4 and 8.
			if(porcentajeDeshidratacion>0.119) {v9=(90*pesoPaciente)/1000; }else{ v9=0; }//9
			if(porcentajeDeshidratacion>0.119) {v10=(4*pesoPaciente)/1000; }else{ v10=0; }//10
			if(porcentajeDeshidratacion>0.119) {v11=(10*pesoPaciente)/1000; }else{ v11=0; }//11
			if(porcentajeDeshidratacion>0.119) {v12=(20*pesoPaciente)/1000; }else{ v12=0; }//12
			
			
		} 
		
	}

	/**
	 * Sets the dialog's layout by group; it must run before any findViewById on dialogResultados.
	 */
	public void seleccionVista(){
		if(eleccion==0){
			dialogResultados.setContentView(R.layout.dialog_resultados_reposicion_fluidos_perros_gatos);
		}
		else{dialogResultados.setContentView(R.layout.dialog_resultados_reposicion_fluidos_equino);}
	}

	
	/**
	 * Hides the popup, then position 0 keeps weights as entered and position 1 makes
	 * realizarCalculo convert from pounds. Other positions leave eleccion4 unchanged.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		popup.startAnimation(animHide);
		popup.setVisibility(View.INVISIBLE);
		if (position==0) {
			eleccion4=0;
			btnUnidadPesoPaciente.setBackgroundResource(R.drawable.kilo2_out);
		} else if (position==1) {
			eleccion4=1;
			btnUnidadPesoPaciente.setBackgroundResource(R.drawable.libras2_out);
		}

		}
	
	/**
	 * Each flag set to true hides or locks one row, and false restores it. Locking also clears the
	 * field and sets TYPE_NULL so it takes no input, which keeps an earlier entry from reaching a
	 * later calculation; unlocking does not restore the cleared text.
	 */
	public void deshabilitarFilas(Boolean ocultarDescripcion, Boolean bloquearConcentracion, Boolean bloquearTasa){
		if (ocultarDescripcion) {
			btnDescripcion.setVisibility(View.GONE);
		}else{
			btnDescripcion.setVisibility(View.VISIBLE);
		}
		
		if (bloquearConcentracion) {
			lblConcentracionK.setTextColor(getResources().getColor(R.color.color_plomo));
			txtConcentracionK.setBackgroundColor(getResources().getColor(R.color.color_gris));
			txtConcentracionK.setText("");
			txtConcentracionK.setFocusable(false);
			txtConcentracionK.setFocusableInTouchMode(false);
			txtConcentracionK.setInputType(InputType.TYPE_NULL);
			lblUnidadConcentracionK.setTextColor(getResources().getColor(R.color.color_plomo));
		} else{
			lblConcentracionK.setTextColor(getResources().getColor(R.color.color_negro));
			txtConcentracionK.setBackgroundColor(getResources().getColor(R.color.color_plomo));
			txtConcentracionK.setFocusable(true);
			txtConcentracionK.setFocusableInTouchMode(true);
			txtConcentracionK.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			lblUnidadConcentracionK.setTextColor(getResources().getColor(R.color.color_negro));
		}
		
		if (bloquearTasa) {
			lblTasaInfusion.setTextColor(getResources().getColor(R.color.color_plomo));
			txtTasaInfusion.setBackgroundColor(getResources().getColor(R.color.color_gris));
			txtTasaInfusion.setText("");
			txtTasaInfusion.setFocusable(false);
			txtTasaInfusion.setFocusableInTouchMode(false);
			txtTasaInfusion.setInputType(InputType.TYPE_NULL);
			lblUnidadTasaInfusion.setTextColor(getResources().getColor(R.color.color_plomo));
		} else{
			lblTasaInfusion.setTextColor(getResources().getColor(R.color.color_negro));
			txtTasaInfusion.setBackgroundColor(getResources().getColor(R.color.color_plomo));
			txtTasaInfusion.setFocusable(true);
			txtTasaInfusion.setFocusableInTouchMode(true);
			txtTasaInfusion.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			lblUnidadTasaInfusion.setTextColor(getResources().getColor(R.color.color_negro));
		}
	}
	
	/**
	 * Shows a modal message with one "Aceptar" button that dismisses it; used for the help texts
	 * and every validation error.
	 */
	public void muestraMensaje(String titulo, String mensaje){
		AlertDialog.Builder builderMensaje1 = new AlertDialog.Builder(getActivity());
		builderMensaje1.setTitle(titulo);
		builderMensaje1.setMessage(mensaje);
		builderMensaje1.setPositiveButton("Aceptar",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					dialog.dismiss();

				}
			});
		AlertDialog alertMensaje1 = builderMensaje1.create();
		builderMensaje1.show();
	}
	
	/**
	 * Swaps the decimal and grouping separators of df's output, using "-" as a placeholder so the
	 * second swap does not undo the first: "1,234.50" becomes "1.234,50", and "1.234,50" becomes
	 * "1,234.50".
	 */
	public String aplicaFotmato(double x){
		return df.format(x).replace(".", "-").replace(",",".").replace("-",",");
	}
}
