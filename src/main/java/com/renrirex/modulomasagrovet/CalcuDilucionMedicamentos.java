/*
 * Computes how much of a concentrated drug to add, and how much base to start from, to reach a
 * desired concentration in a final weight or volume. onCreateView wires the layout and the host
 * activity's generic button to onClick, which switches between solid and liquid mode, opens the
 * unit popup, or runs the calculation. eleccion (the mode) and eleccion2 (the unit index) are
 * shared state: the mode buttons reset eleccion2 to 1, onItemClick sets it from the popup list,
 * and the result dialog uses both to pick a unit label from StaticVariable. realizarCalculo fills
 * resultDroga and resultInicial, which onClick then formats into a result dialog.
 */
package com.renrirex.modulomasagrovet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class CalcuDilucionMedicamentos extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private Button btnSolido,btnLiquido,btnUnidades;
	ListView listaAnimada;
	private TransparentPanel popup;
	public Animation	animShow,animHide;
	/**
	 * eleccion is 0 for solid and 1 for liquid; eleccion2 indexes the matching unit array in
	 * StaticVariable. They start at solid with index 1, the same state the solid button restores,
	 * and the solid list is what onCreateView loads.
	 */
	int eleccion=0,eleccion2=1;
	private TextView lblDescripcion,lblDescripcion2,lblConcentracionDeseada,lblConcentracionActivo,lblPorcentaje1,lblPorcentaje2,lblFinal;
	private EditText txtConcentracionDeseada,txtConcentracionActivo,txtFinal;
	
	private TextView lblTitulo,lblResultado1,lblResultado2,lblDescripcion1;
	private Button btnCerrarDialogo;
	Dialog dialogResultado;
	/**
	 * Written by realizarCalculo and read by onClick right after it, in the same unit the user
	 * chose.
	 */
	double resultDroga=0,resultInicial=0;
	ArrayAdapter<String> adaptador;
	/**
	 * Always two decimals, so 0.4 becomes "0.40".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	   
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=  inflater.inflate(R.layout.calcu_dilucion_medicamentos, container, false);
		
		// The unit picker stays hidden until the units button is tapped.
		popup=(TransparentPanel) view.findViewById(R.id.popup_window);
    	popup.setVisibility(View.GONE);
    	listaAnimada=(ListView) view.findViewById(R.id.lista);
    	ListaAnimadaAdapter adap=new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuDilucionMedicamentosSolido);
  	  	listaAnimada.setAdapter(adap);
  	  	listaAnimada.setOnItemClickListener(this);

    	initPopup();
    	
		// Hides the host activity's side buttons and shows its generic button, which this fragment
		// turns into the calculate button further down.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(Button.GONE);
		mActivity.leftButtom.setVisibility(Button.GONE); 
		mActivity.btnGenerico.setVisibility(Button.VISIBLE); 
		mActivity.txtTitulo.setText("Dilución de Medicamentos");
		mActivity.txtTitulo.setTextSize(17);
		
		btnSolido= (Button)view.findViewById(R.id.btnSolido);
		btnLiquido= (Button)view.findViewById(R.id.btnLiquido);
		btnUnidades= (Button)view.findViewById(R.id.btnUnidadesDilMed);
		
		txtConcentracionDeseada= (EditText)view.findViewById(R.id.txtConcentracionDeseada);
		txtConcentracionActivo= (EditText)view.findViewById(R.id.txtConcentracionActivo);
		txtFinal= (EditText)view.findViewById(R.id.txtFinal);
		
		
		lblDescripcion= (TextView)view.findViewById(R.id.lblDescripcion);
		lblConcentracionDeseada= (TextView)view.findViewById(R.id.lblConcentracionDeseada);
		lblConcentracionActivo= (TextView)view.findViewById(R.id.lblConcentracionActivo);
		lblFinal= (TextView)view.findViewById(R.id.lblFinal);
		lblPorcentaje1= (TextView)view.findViewById(R.id.lblConcentracionActivo);
		lblPorcentaje2= (TextView)view.findViewById(R.id.lblConcentracionActivo);
		

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
        lblDescripcion.setTypeface(font);
        lblConcentracionDeseada.setTypeface(font);
        lblConcentracionActivo.setTypeface(font);
        lblFinal.setTypeface(font);
        lblPorcentaje1.setTypeface(font);
        lblPorcentaje2.setTypeface(font);
        
        
        btnSolido.setOnClickListener(this);
        btnLiquido.setOnClickListener(this);
        btnUnidades.setOnClickListener(this);
        lblConcentracionDeseada.setOnClickListener(this);
        lblConcentracionActivo.setOnClickListener(this);
        view.findViewById(R.id.ivDis1).setOnClickListener(this);
        view.findViewById(R.id.ivDis2).setOnClickListener(this);
        
        
        mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
        // Taps on the generic button arrive in onClick under R.id.btnGenerico and trigger the
        // calculation.
        mActivity.btnGenerico.setOnClickListener(this);

		return view;
	}

	
	 /**
	  * Loads the animations used by the units button and by onItemClick, so it has to run before
	  * either can fire.
	  */
	 private void initPopup() {
			animShow = AnimationUtils.loadAnimation(mActivity, R.anim.popup_show);
			animHide = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);

		}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			// Changing mode swaps the unit list and resets eleccion2 to 1; without the reset, an
			// index picked in the other mode would label the result with a unit from this mode's
			// array.
			case R.id.btnSolido:
				btnSolido.setBackgroundResource(R.drawable.solido_over);
				btnLiquido.setBackgroundResource(R.drawable.liquido_out);
				lblFinal.setText("Peso final deseado");
				ListaAnimadaAdapter adap3=new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuDilucionMedicamentosSolido);
		  	  	listaAnimada.setAdapter(adap3);
		  	  	btnUnidades.setBackgroundResource(R.drawable.kilo2_out);
		  	  	eleccion=0;
		  	  	eleccion2 = 1;
  				break;
  				
			case R.id.btnLiquido:
				btnSolido.setBackgroundResource(R.drawable.solido_out);
				btnLiquido.setBackgroundResource(R.drawable.liquido_over);
				lblFinal.setText("Volumen final deseado");
				ListaAnimadaAdapter adap4=new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuDilucionMedicamentosLiquido);
		  	  	listaAnimada.setAdapter(adap4);
		  	  	btnUnidades.setBackgroundResource(R.drawable.litro2_out);
		  	  	eleccion=1;
		  	  	eleccion2 = 1;
  				break;
  				
  				
			// Tapping either concentration label or its icon only shows the rule that percentages
			// must not exceed 100.
			case R.id.lblConcentracionDeseada:
			case R.id.ivDis1:
			case R.id.lblConcentracionActivo:
			case R.id.ivDis2:
				muestraMensaje("Mensaje","NO DEBE SER MAYOR AL 100 %");
  				break;
  				
			case R.id.btnUnidadesDilMed:
				popup.setVisibility(View.VISIBLE);
				popup.startAnimation(animShow);
  				break;
  				
			case R.id.btnGenerico:
				// The calculation runs only when all three fields hold a number; if any field is
				// empty or holds no number yet, such as a lone ".", the tap does nothing.
				if(!"".equals(txtConcentracionDeseada.getText().toString()) && !"".equals(txtConcentracionActivo.getText().toString()) && !"".equals(txtFinal.getText().toString()))
				{
					double deseada, activo;
					// Text that does not parse, such as ".", leaves the switch without any
					// message; txtFinal is parsed only to check it, because realizarCalculo reads
					// it again.
					try{
						deseada = Double.parseDouble(txtConcentracionDeseada.getText().toString());
						activo = Double.parseDouble(txtConcentracionActivo.getText().toString());
						Double.parseDouble(txtFinal.getText().toString());
					}catch(NumberFormatException e){
						break;
					}
					
					// Equal concentrations pass, in which case the whole final amount is drug and
					// the initial amount is 0.
					if(deseada > activo){
						muestraMensaje("Error","Concentracion del activo en producto a adicionar no puede ser menor a concentracion final deseada");
					}else{
						realizarCalculo();
										
						// A new dialog is built on each calculation, and since it cannot be
						// cancelled, only the close button dismisses it.
						final Dialog dialogResultado = new Dialog(getActivity());
				        dialogResultado.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dialogResultado.setContentView(R.layout.dialog_resultados_dilucion_medicamentos);
				        dialogResultado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				        dialogResultado.setCancelable(false);
						 
						    lblTitulo = (TextView) dialogResultado.findViewById(R.id.lblTitulo);
						    lblResultado1 = (TextView) dialogResultado.findViewById(R.id.lblResultado1);
						    lblResultado2 = (TextView) dialogResultado.findViewById(R.id.lblResultado2);
	
						    Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
						    lblTitulo.setTypeface(fontBold);
						    
						    btnCerrarDialogo = (Button) dialogResultado.findViewById(R.id.btnCerrarDialog);
						    btnCerrarDialogo.setOnClickListener(new View.OnClickListener() {
					            public void onClick(View v) {
					            	dialogResultado.dismiss();
					            	
					            }
					        });
						    	
						    
						    lblDescripcion1 = (TextView) dialogResultado.findViewById(R.id.lblDescripcion1);
						    lblDescripcion2 = (TextView) dialogResultado.findViewById(R.id.lblDescripcion2);
						    String unidad;
						    
	
						    // The mode picks both the wording and the unit array; eleccion2 picks
						    // the unit inside it, e.g. solid with eleccion2 1 uses entry 1 of the
						    // solid array.
						    if(eleccion == 0){
						    	lblDescripcion1.setText("Peso de droga a adicionar");
						    	lblDescripcion2.setText("Peso inicial");
						    	unidad = StaticVariable.calcuDilucionMedicamentosSolido[eleccion2];
						    }else{
						    	lblDescripcion1.setText("Volumen de droga a adicionar");
						    	lblDescripcion2.setText("Volumen inicial");
						    	unidad = StaticVariable.calcuDilucionMedicamentosLiquido[eleccion2];
						    }
	
				            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
				            lblDescripcion1.setTypeface(font);
				            lblDescripcion2.setTypeface(font);
						    
						    // DecimalFormat follows the device locale, so a comma separator such
						    // as "0,40" is turned back into "0.40" before the unit is appended.
						    lblResultado1.setText(df.format(resultDroga).replace(",", ".") + " " + unidad);
						    lblResultado2.setText(df.format(resultInicial).replace(",", ".") + " " + unidad);
	
						    lblResultado1.setTypeface(font);
						    lblResultado2.setTypeface(font);
	
				            dialogResultado.show();
					}
 			
				}
				
  				break;
  				
		}
		
	}

	/**
	 * Drug amount is desired over active concentration times the final amount, and the rest is the
	 * starting base: 10 desired, 50 active and a final amount of 2 give 0.4 of drug and 1.6
	 * initial. The fields are read again here, so a caller must make sure they parse first, as
	 * onClick does, or parseDouble throws NumberFormatException.
	 */
	public void realizarCalculo(){
		double conDeseada = Double.parseDouble(txtConcentracionDeseada.getText().toString());
		double conActivo = Double.parseDouble(txtConcentracionActivo.getText().toString());
		double magFinal = Double.parseDouble(txtFinal.getText().toString());
		
		resultDroga = (conDeseada / conActivo) * magFinal;
		resultInicial = magFinal - resultDroga;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Picking any row closes the popup; the row position becomes eleccion2 directly, and a
		// position past 3 leaves the current unit unchanged.
		popup.startAnimation(animHide);
		popup.setVisibility(View.INVISIBLE);
		
		if(eleccion==0){
			
			switch (position) {
			case 0:
				btnUnidades.setBackgroundResource(R.drawable.gramos2_out);
				eleccion2 = 0;
				break;
			case 1:
				btnUnidades.setBackgroundResource(R.drawable.kilo2_out);
				eleccion2 = 1;
				break;
			case 2:
				btnUnidades.setBackgroundResource(R.drawable.onzas2_out);
				eleccion2 = 2;
				break;
			case 3:
				btnUnidades.setBackgroundResource(R.drawable.libras2_out);
				eleccion2 = 3;
				break;

			default:
				break;
			}
			
		}else{
			switch (position) {
			case 0:
				btnUnidades.setBackgroundResource(R.drawable.mililitros2_out);
				eleccion2 = 0;
				break;
			case 1:
				btnUnidades.setBackgroundResource(R.drawable.litro2_out);
				eleccion2 = 1;
				break;
			case 2:
				btnUnidades.setBackgroundResource(R.drawable.onzas_fluidas2_out);
				eleccion2 = 2;
				break;
			case 3:
				btnUnidades.setBackgroundResource(R.drawable.galones2_out);
				eleccion2 = 3;
				break;

			default:
				break;
			}
		}
		
	}
	
	/**
	 * Shows a simple alert with a title, a message and one "Aceptar" button that only dismisses
	 * it.
	 */
	public void muestraMensaje(String titulo, String mensaje){
		
		AlertDialog.Builder builderMensaje1 = new AlertDialog.Builder(getActivity());
		builderMensaje1.setTitle(titulo);
		builderMensaje1.setMessage(mensaje);
		
		builderMensaje1.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialogi, int id) {
	                dialogi.dismiss();
	                
	            }
	        });
		
		builderMensaje1.create();
    	builderMensaje1.show();
	}
}
