/*
 * Computes group doses of a medication for birds or pigs, given in water or in feed, from either
 * standard table values or values the user types. Button taps in onClick set four integer
 * selections, and ocultaFilas relabels, greys or hides the input rows to match them. A pop-up list
 * handled in onItemClick decides whether water doses read g or ml. The header calculate button
 * runs validaCampos, which parses the text fields into double fields, then realizarCalculo, which
 * turns them into six formatted strings that a non-cancelable dialog shows. Table values come from
 * DosisGrupalDao.datoTablaAnimal, called with the species selection, the age or weight and a
 * column index.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.adapter.ListaAnimadaAdapter;
import com.renrirex.modulomasagrovet.dao.DosisGrupalDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.StaticVariable;
import com.renrirex.modulomasagrovet.view.TransparentPanel;

import java.text.DecimalFormat;

/**
 * Acts as click listener for its own buttons and for the activity's header button btnGenerico, and
 * as item listener of the pop-up list, so every event lands in onClick or onItemClick and works on
 * the shared fields below.
 */
public class CalcuDosisGrupal extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

	private Button btnAves, btnPorcinos, btnMedicacion, btnAlimento, btnValoresEstandares, btnValoresEspecificos, btnSolidoLiquido, btnAdmiracion;
	private TextView lbl1, lbl2, lbl3, lbl4, lbl5, lbl6, lbl7;
	private TextView lblUnidad2, lblUnidad3, lblUnidad4, lblUnidad5, lblUnidad6, lblUnidad7;
	/**
	 * Row 1 has no EditText: its input is btnSolidoLiquido, and ocultaFilas greys its label
	 * together with that button, so the text fields start at txt2.
	 */
	private EditText txt2, txt3, txt4, txt5, txt6, txt7;
	/**
	 * Row 7 holds the individual consumption input; ocultaFilas shows it only when specific values
	 * are selected.
	 */
	private LinearLayout Linearfila7;
	
    /**
     * Species: 0 for birds, 1 for pigs; set by btnAves and btnPorcinos and reset to 0 by
     * btnAdmiracion.
     */
    int eleccion = 0;
    /**
     * Route: 0 for medication in water, 1 for medicated feed; feed mode greys row 1 and every feed
     * result is labelled in grams.
     */
    int eleccion2 = 0;
    /**
     * Source of per-animal values: 0 for standard table values from the DAO, 1 for values typed by
     * the user, which also shows row 7 and makes it required.
     */
    int eleccion3 = 0;
    /**
     * Position picked in the solid/liquid list; 0 labels water doses in g, any other value in ml.
     * Species and route buttons leave it unchanged, and only btnAdmiracion resets it.
     */
    int eleccion4 = 0;
    
    ListView listaAnimada;
    ArrayAdapter<String> adaptador;
    /**
     * Overlay holding listaAnimada; it starts GONE, btnSolidoLiquido shows it, and a list pick
     * hides it again.
     */
    private TransparentPanel popup;
    /**
     * Loaded by initPopup in onCreateView, before any click can start them.
     */
    public Animation animShow;
    public Animation animHide;
    
    /**
     * Two decimals with grouping; in a locale with period decimals 1234.5 becomes "1,234.50"
     * before aplicaFotmato swaps the separators.
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");
 
    //VALORES DE LOS EDITTEXT
    private double porcentaje;
    /**
     * These and porcentaje above are written only by validaCampos and read only by
     * realizarCalculo; porcentaje holds the typed concentration as a fraction.
     */
    private double cantidad;
    private double edadOPeso;
    /**
     * Stays 0 when row 5 is blank, which makes every stage 2 dose and cost 0.
     */
    private double animalesPorGalpon;
    private double precio;
    /**
     * Row 7 value, parsed only with specific values; in standard mode it keeps its last parsed
     * value and no formula reads it.
     */
    private double consumo;
    
    //VARIABLES PARA DIALOGO DE RESULTADOS
    private Dialog dialogResultado;
    
    /**
     * Results of the three stages: prodN is a dose with its unit and cosN its cost in USD;
     * realizarCalculo sets them and the calculate case copies them into the dialog.
     */
    String prod1, prod2, prod3;
    String cos1, cos2, cos3;
    
    /**
     * Its datoTablaAnimal supplies the standard table columns read by realizarCalculo.
     */
    DosisGrupalDao dosisGrupalDao;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.calcu_dosis_grupal, container, false);
		
		// Hidden until btnSolidoLiquido is tapped.
		popup = ((TransparentPanel) view.findViewById(R.id.popup_window));
		popup.setVisibility(View.GONE);

		//LISTA ANIMADA
		listaAnimada = (ListView)view.findViewById(R.id.lista);
		// The list items come from StaticVariable.calcuDosisGrupal; the tapped position becomes
		// eleccion4 in onItemClick.
		ListaAnimadaAdapter adap = new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuDosisGrupal);
		listaAnimada.setAdapter(adap);
		listaAnimada.setOnItemClickListener(this);
		
		// The animations must exist before btnSolidoLiquido or a list tap can start them.
		initPopup();

		dosisGrupalDao=new DosisGrupalDao(getActivity().getApplicationContext());
		
		
		
		//CAMBIO DIRECTO DE TITULO DE LA MAIN ACTIVITY
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.txtTitulo.setText("Dosis grupal en agua y alimento");
		
		//INICIALIZAMOS LOS BOTONES
        btnAves = (Button)view.findViewById(R.id.btnAves);
        btnPorcinos = (Button)view.findViewById(R.id.btnPorcinos);
        btnMedicacion = (Button)view.findViewById(R.id.btnMedicacionAgua);
        btnAlimento = (Button)view.findViewById(R.id.btnAlimentoMedicado);
        btnValoresEstandares = (Button)view.findViewById(R.id.btnValoresEstandares);
        btnValoresEspecificos = (Button)view.findViewById(R.id.btnValoresEspecificos);
        btnSolidoLiquido = (Button)view.findViewById(R.id.btnSolidoLiquido);
        btnAdmiracion = (Button)view.findViewById(R.id.btnAdmiracion);
        
      //INICIALIZAMOS LAS FILAS
        lbl1 = (TextView)view.findViewById(R.id.lblDescripcion1);
        lbl2 = (TextView)view.findViewById(R.id.lblDescripcion2);
        lbl3 = (TextView)view.findViewById(R.id.lblDescripcion3);
        lbl4 = (TextView)view.findViewById(R.id.lblDescripcion4);
        lbl5 = (TextView)view.findViewById(R.id.lblDescripcion5);
        lbl6 = (TextView)view.findViewById(R.id.lblDescripcion6);
        lbl7 = (TextView)view.findViewById(R.id.lblDescripcion7);
        
        //DE LA MISMA FORMA LAS UNIDADES
        lblUnidad2 = (TextView)view.findViewById(R.id.lblUnidad2);
        lblUnidad3 = (TextView)view.findViewById(R.id.lblUnidad3);
        lblUnidad4 = (TextView)view.findViewById(R.id.lblUnidad4);
        lblUnidad5 = (TextView)view.findViewById(R.id.lblUnidad5);
        lblUnidad6 = (TextView)view.findViewById(R.id.lblUnidad6);
        lblUnidad7 = (TextView)view.findViewById(R.id.lblUnidad7);
        
        //INICIALIZAMOS TAMBIEN LOS EDITTEXT
        txt2 = (EditText)view.findViewById(R.id.txt2);
        txt3 = (EditText)view.findViewById(R.id.txt3);
        txt4 = (EditText)view.findViewById(R.id.txt4);
        txt5 = (EditText)view.findViewById(R.id.txt5);
        txt6 = (EditText)view.findViewById(R.id.txt6);
        txt7 = (EditText)view.findViewById(R.id.txt7);
        
        //FILA DE CONSUMO PROMEDIO INDIVIDUAL
        Linearfila7 = (LinearLayout)view.findViewById(R.id.fila07);
        
        //FUENTES
        Typeface font2= Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
        
        //LETRAS DE LAS FILAS
        lbl1.setTypeface(font2);
        lbl2.setTypeface(font2);
        lbl3.setTypeface(font2);
        lbl4.setTypeface(font2);
        lbl5.setTypeface(font2);
        lbl6.setTypeface(font2);
        lbl7.setTypeface(font2);
        
        //DE LA MISMA FORMA SE APLICA EL CAMBIO DE FUENTE A LOS TEXTVIEW DE UNIDADES
        lblUnidad2.setTypeface(font2);
        lblUnidad3.setTypeface(font2);
        lblUnidad4.setTypeface(font2);
        lblUnidad5.setTypeface(font2);
        lblUnidad6.setTypeface(font2);
        lblUnidad7.setTypeface(font2);
        
        //ACTIVAMOS LOS BOTONES PARA EVENTOS DE CLICK
        btnAves.setOnClickListener(this);
        btnPorcinos.setOnClickListener(this);
        btnMedicacion.setOnClickListener(this);
        btnAlimento.setOnClickListener(this);
        btnValoresEstandares.setOnClickListener(this);
        btnValoresEspecificos.setOnClickListener(this);
        btnAdmiracion.setOnClickListener(this);
        btnSolidoLiquido.setOnClickListener(this);
		
        // The header button keeps its own id, so the switch in onClick reaches it through the
        // R.id.btnGenerico case.
        mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
		//ACTIVAMOS EL BOTON CALCULAR DE LA CABECERA
		mActivity.btnGenerico.setOnClickListener(this);
        
		return view;
	}
	
	/**
	 * Loads the show and hide animations used by the btnSolidoLiquido case and by onItemClick.
	 */
	private void initPopup() {
		animShow = AnimationUtils.loadAnimation(mActivity, R.anim.popup_show );
		animHide = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide );
	}
	
	@Override
	public void onClick(View v) {
		// Species buttons reset route and source to water and standard; route buttons reset source
		// to standard. Each case then sets the row labels and units for the new combination, so a
		// new mode needs both its selection fields and its labels set here.
		switch(v.getId()){
        // Birds: row 4 is the age in days, row 5 the optional bird count, and row 7 is hidden and
        // cleared.
        case R.id.btnAves:
        	eleccion = 0;
        	// The over and out drawables mark the selected and the unselected button of each pair.
        	btnAves.setBackgroundResource(R.drawable.aves_over);
        	btnPorcinos.setBackgroundResource(R.drawable.porcinos_out);
            eleccion2 = 0;
        	btnMedicacion.setBackgroundResource(R.drawable.medicacion_agua_over);
        	btnAlimento.setBackgroundResource(R.drawable.alimento_medicado_out);
        	eleccion3 = 0;
        	btnValoresEstandares.setBackgroundResource(R.drawable.valores_estandares_over);
        	btnValoresEspecificos.setBackgroundResource(R.drawable.valores_especificos_out);
	    	ocultaFilas(false, true);
	    	//INICIALIZAMOS LAS FILAS
        	lbl4.setText("Edad de los animales");
            lbl5.setText("N° de aves por galpón \nOpcional");
            lblUnidad4.setText("días");
            lblUnidad5.setText("aves");
	    	break;
	    	
        // Pigs: row 4 is the average weight in kg, row 5 the optional pig count.
        case R.id.btnPorcinos:
        	eleccion = 1;
        	btnAves.setBackgroundResource(R.drawable.aves_out);
        	btnPorcinos.setBackgroundResource(R.drawable.porcinos_over);
            eleccion2 = 0;
        	btnMedicacion.setBackgroundResource(R.drawable.medicacion_agua_over);
        	btnAlimento.setBackgroundResource(R.drawable.alimento_medicado_out);
        	eleccion3 = 0;
        	btnValoresEstandares.setBackgroundResource(R.drawable.valores_estandares_over);
        	btnValoresEspecificos.setBackgroundResource(R.drawable.valores_especificos_out);
	    	ocultaFilas(false, true);
	    	//INICIALIZAMOS LAS FILAS
	    	lbl4.setText("Peso promedio individual");
            lbl5.setText("N° de cerdos por galpón \nOpcional");
            lblUnidad4.setText("kg");
            lblUnidad5.setText("cerdos");
	    	break;
	    	
        // Keeps the species and rebuilds its water labels; row 1 turns black again because water
        // doses use the solid/liquid unit.
        case R.id.btnMedicacionAgua:
        	eleccion2 = 0;
        	btnMedicacion.setBackgroundResource(R.drawable.medicacion_agua_over);
        	btnAlimento.setBackgroundResource(R.drawable.alimento_medicado_out);
        	eleccion3 = 0;
        	btnValoresEstandares.setBackgroundResource(R.drawable.valores_estandares_over);
        	btnValoresEspecificos.setBackgroundResource(R.drawable.valores_especificos_out);
        	if(eleccion == 0){
		    	ocultaFilas(false, true);
		    	lbl4.setText("Edad de los animales");
	            lbl5.setText("N° de aves por galpón \nOpcional");
	            lblUnidad4.setText("días");
	            lblUnidad5.setText("aves");
        	}else{
		    	ocultaFilas(false, true);
		    	lbl4.setText("Peso promedio individual");
	            lbl5.setText("N° de cerdos por galpón \nOpcional");
	            lblUnidad4.setText("kg");
	            lblUnidad5.setText("cerdos");
        	}
	    	break;
	    	
        // Feed: ocultaFilas(true, true) greys row 1, since feed results are labelled in grams
        // whatever eleccion4 holds.
        case R.id.btnAlimentoMedicado:
        	eleccion2 = 1;
        	btnMedicacion.setBackgroundResource(R.drawable.medicacion_agua_out);
        	btnAlimento.setBackgroundResource(R.drawable.alimento_medicado_over);
        	eleccion3 = 0;
        	btnValoresEstandares.setBackgroundResource(R.drawable.valores_estandares_over);
        	btnValoresEspecificos.setBackgroundResource(R.drawable.valores_especificos_out);
        	if(eleccion == 0){
		    	ocultaFilas(true, true);
		    	lbl4.setText("Edad de los animales");
	            lbl5.setText("N° de aves por galpón \n(opcional)");
	            lblUnidad4.setText("días");
	            lblUnidad5.setText("aves");
        	}else{
		    	ocultaFilas(true, true);
		    	lbl4.setText("Peso promedio individual");
	            lbl5.setText("N° de cerdos por galpón \n(opcional)");
	            lblUnidad4.setText("kg");
	            lblUnidad5.setText("cerdos");
        	}
	    	break;
	    	
        // Standard values: row 7 is hidden and cleared and the labels follow the species; the
        // route only decides whether row 1 is greyed.
        case R.id.btnValoresEstandares:
        	eleccion3 = 0;
        	btnValoresEstandares.setBackgroundResource(R.drawable.valores_estandares_over);
        	btnValoresEspecificos.setBackgroundResource(R.drawable.valores_especificos_out);
        	if(eleccion == 0){
        		if(eleccion2 == 0){
			    	ocultaFilas(false, true);
			    	lbl4.setText("Edad de los animales");
		            lbl5.setText("N° de aves por galpón \n(opcional)");
		            lblUnidad4.setText("días");
		            lblUnidad5.setText("aves");
        		}else{
        			ocultaFilas(true, true);
			    	lbl4.setText("Edad de los animales");
		            lbl5.setText("N° de aves por galpón \n(opcional)");
		            lblUnidad4.setText("días");
		            lblUnidad5.setText("aves");
        		}
        	}else{
        		if(eleccion2 == 0){
        			ocultaFilas(false, true);
        			lbl4.setText("Peso promedio individual");
		            lbl5.setText("N° de cerdos por galpón \n(opcional)");
		            lblUnidad4.setText("kg");
		            lblUnidad5.setText("cerdos");
        		}else{
        			ocultaFilas(true, true);
			    	lbl4.setText("Peso promedio individual");
		            lbl5.setText("N° de cerdos por galpón \n(opcional)");
		            lblUnidad4.setText("kg");
		            lblUnidad5.setText("cerdos");
        		}
        	}
	    	break;
	    	
        // Specific values: row 4 becomes the individual weight and row 7 appears for individual
        // consumption. Birds use g with ml of water or g of feed; pigs use kg with L of water or
        // kg of feed.
        case R.id.btnValoresEspecificos:
        	eleccion3 = 1;
        	btnValoresEstandares.setBackgroundResource(R.drawable.valores_estandares_out);
        	btnValoresEspecificos.setBackgroundResource(R.drawable.valores_especificos_over);
        	if(eleccion == 0){
        		if(eleccion2 == 0){
		        	ocultaFilas(false, false);
		        	lbl4.setText("Peso promedio individual");
		            lbl5.setText("N° de aves por galpón \n(opcional)");
		            lbl7.setText("Consumo promedio individual de agua");
		            lblUnidad4.setText("g");
		            lblUnidad5.setText("aves");
		            lblUnidad7.setText("ml");
        		}else{
        			ocultaFilas(true, false);
				    lbl4.setText("Peso promedio individual");
		            lbl5.setText("N° de aves por galpón \n(opcional)");
		            lbl7.setText("Consumo promedio individual de alimentos");
		            lblUnidad4.setText("g");
		            lblUnidad5.setText("aves");
		            lblUnidad7.setText("g");
        		}
        	}else{
        		if(eleccion2 == 0){
		        	ocultaFilas(false, false);
		        	lbl4.setText("Peso promedio individual");
		            lbl5.setText("N° de cerdos por galpón \n(opcional)");
		            lbl7.setText("Consumo promedio individual de agua");
		            lblUnidad4.setText("kg");
		            lblUnidad5.setText("cerdos");
		            lblUnidad7.setText("L");
        		}else{
        			ocultaFilas(true, false);
				    lbl4.setText("Peso promedio individual");
		            lbl5.setText("N° de cerdos por galpón \n(opcional)");
		            lbl7.setText("Consumo promedio individual de alimentos");
		            lblUnidad4.setText("kg");
		            lblUnidad5.setText("cerdos");
		            lblUnidad7.setText("kg");
        		}
        	}
	    	break;
	    	
        // Resets all four selections and clears rows 2 to 7 before opening DisclaimerDosisGrupal.
        case R.id.btnAdmiracion:
        	//LIMPIAR SELECCIONES Y EDITTEXT
        	eleccion = 0;
        	eleccion2 = 0;
        	eleccion3 = 0;
        	eleccion4 = 0;
        	txt2.setText("");
        	txt3.setText("");
        	txt4.setText("");
        	txt5.setText("");
        	txt6.setText("");
        	txt7.setText("");
        	mActivity.pushFragments("Principal",new DisclaimerDosisGrupal() , true, true);
	    	break;
	    	
        // Shows the unit list; the choice is applied in onItemClick.
        case R.id.btnSolidoLiquido:
        	popup.setVisibility(View.VISIBLE);
        	popup.startAnimation(animShow);
	    	break;
	    	
        // When validaCampos returns false the tap has no visible effect, since no message is
        // shown.
        case R.id.btnGenerico:
    		if(validaCampos()){
    			//INICIALIZAMOS EL DIALOG
				dialogResultado = new Dialog(getActivity());
				dialogResultado.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogResultado.setContentView(R.layout.dialog_resultados_dosis_grupal);
				dialogResultado.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Not cancelable, so the back key does not close it and only btnCerrarDialogo
				// does.
				dialogResultado.setCancelable(false);
				
    			//FUENTES
				Typeface fontBold= Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
    			Typeface font= Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
    			TextView tvTitulo = (TextView)dialogResultado.findViewById(R.id.lblResultado);
    			TextView tvSubTitulo1 = (TextView)dialogResultado.findViewById(R.id.lblSubtitulo1);
    			TextView tv1 = (TextView)dialogResultado.findViewById(R.id.lblResultado1);
    			TextView tv2 = (TextView)dialogResultado.findViewById(R.id.lblResultado2);
    			TextView tvSubTitulo2 = (TextView)dialogResultado.findViewById(R.id.lblSubtitulo2);
    			TextView tv3 = (TextView)dialogResultado.findViewById(R.id.lblResultado3);
    			TextView tv4 = (TextView)dialogResultado.findViewById(R.id.lblResultado4);
    			TextView tvSubTitulo3 = (TextView)dialogResultado.findViewById(R.id.lblSubtitulo3);
    			TextView tv5 = (TextView)dialogResultado.findViewById(R.id.lblResultado5);
    			TextView tv6 = (TextView)dialogResultado.findViewById(R.id.lblResultado6);
			    
			    //BOTON PARA CERRAR EL DIALOG
                Button btnCerrarDialogo = (Button)dialogResultado.findViewById(R.id.btnCerrarDialog);
                btnCerrarDialogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            dialogResultado.dismiss();
                    }
                });
                
                //aplicamos las fuentes a los textview
    			tvTitulo.setTypeface(fontBold);
    			tvSubTitulo1.setTypeface(fontBold);
    			tv1.setTypeface(font);
    			tv2.setTypeface(font);
    			tvSubTitulo2.setTypeface(fontBold);
    			tv3.setTypeface(font);
    			tv4.setTypeface(font);
    			tvSubTitulo3.setTypeface(fontBold);
    			tv5.setTypeface(font);
    			tv6.setTypeface(font);
    			
    			// Must run after validaCampos has filled the input fields and before the prod and
    			// cos strings are copied below.
    			realizarCalculo();
    			
                // Subtitle 1 follows the species and subtitle 3 the route; tvTitulo and subtitle 2
                // keep the text from the layout.
                if(eleccion == 0){
        			tvSubTitulo1.setText("Producto/día/1000 aves");
    			}else{
        			tvSubTitulo1.setText("Producto/día/1000 cerdos");
    			}
                
    			if(eleccion2 == 0){
        			tvSubTitulo3.setText("Producto/1000 L/agua");
    			}else if(eleccion2 == 1){
        			tvSubTitulo3.setText("Producto/1000 Kg/alimento");
    			}
    			
    			// Each pair is a dose and its cost: stage 1 per 1000 animals a day, stage 2 for
    			// the row 5 animal count, stage 3 per 1000 units of water or feed.
    			tv1.setText(prod1);
    			tv2.setText(cos1);
    			tv3.setText(prod2);
    			tv4.setText(cos2);
    			tv5.setText(prod3);
    			tv6.setText(cos3);
    			
    			//MOSTRAMOS EL DIALOGO
                dialogResultado.show();
        	}
	    	break;

		}
	}

	/**
	 * Parses the inputs into the fields used by realizarCalculo. It returns false, without
	 * touching those fields, when a required row is empty. It also returns false when a row holds
	 * no number, such as a lone ".". Rows 2 to 4 are always required, and row 7 is required only
	 * with specific values.
	 */
	public Boolean validaCampos(){
		try{
			// Standard values: row 7 is not read, so consumo keeps whatever it held.
			if(eleccion3 == 0){
				if(txt2.getText().toString().length()>0 && txt3.getText().toString().length()>0 && txt4.getText().toString().length()>0 ){
					// A typed 10 is stored as 0.10. A 0 makes realizarCalculo divide by zero,
					// which with doubles gives infinite or NaN values, not an exception.
					porcentaje = Double.parseDouble(txt2.getText().toString())/100; 
		        	cantidad = Double.parseDouble(txt3.getText().toString());
		        	edadOPeso = Double.parseDouble(txt4.getText().toString());
	        	
		        	// A blank optional row becomes 0 instead of failing: no animal count zeroes
		        	// stage 2, no price zeroes every cost.
		        	if(txt5.getText().length() == 0){
		        		animalesPorGalpon = 0;
		        	}else{
		        		animalesPorGalpon = Double.parseDouble(txt5.getText().toString());
		        	}
	        	
		        	if(txt6.getText().length() == 0){
		        		precio = 0;
		        	}else{
		        		precio = Double.parseDouble(txt6.getText().toString());
		        	}
				}else{
					return false;
				}

			}else{
				// Specific values: row 7 joins the required rows.
				if(txt2.getText().toString().length()>0 && txt3.getText().toString().length()>0 && txt4.getText().toString().length()>0 && txt7.getText().toString().length()>0){
					porcentaje = Double.parseDouble(txt2.getText().toString())/100; 
		        	cantidad = Double.parseDouble(txt3.getText().toString());
		        	edadOPeso = Double.parseDouble(txt4.getText().toString());
	        	
		        	if(txt5.getText().length() == 0){
		        		animalesPorGalpon = 0;
		        	}else{
		        		animalesPorGalpon = Double.parseDouble(txt5.getText().toString());
		        	}
	        	
		        	if(txt6.getText().length() == 0){
		        		precio = 0;
		        	}else{
		        		precio = Double.parseDouble(txt6.getText().toString());
		        	}
				}else{
					return false;
				}
				// A failed parse here or above can leave earlier fields already overwritten;
				// callers use the fields only after a true result.
				consumo = Double.parseDouble(txt7.getText().toString());
			}
			return true;
		}catch(NumberFormatException e){
			// A row with no number yet, such as a lone ".", counts as an empty one.
			return false;
		}
	}
	
	/**
	 * Turns the parsed inputs into prod1 to prod3 and cos1 to cos3 through the zero case or one of
	 * eight formula branches chosen by species, route and source. In each formula branch dosis1 =
	 * cantidad × dato1 / 1000 / porcentaje, stage 2 reduces to dosis1 × animalesPorGalpon / 1000,
	 * stage 3 is total2, and each cost is dose × precio / 1000. The selections are only ever set
	 * to 0 or 1, so exactly one of these runs.
	 */
	public void realizarCalculo(){
		// Pigs on water with table values and a weight under 6 or above 110 get all-zero results,
		// and no table lookup is made.
		if(eleccion == 1 && (edadOPeso < 6 || edadOPeso > 110) && eleccion3 != 1 && eleccion2 != 1){
			prod1 = "0.00 g";
    		prod2 = "0.00 g";
    		prod3 = "0.00 g";
    		cos1 = "0.00 USD";
    		cos2 = "0.00 USD";
    		cos3 = "0.00 USD";
		}else if(eleccion == 0){
    		if(eleccion2 == 0 && eleccion3 == 0){
    			//CALCULOS
    			double porcentaje1 = porcentaje;
    			double cantidad1 = cantidad;
    			double edadOPeso1 = edadOPeso;
    			double animalesPorGalpon1 = animalesPorGalpon;
    			double precio1 = precio;
    			
    			//ETAPA 1
        		double dato1 = dosisGrupalDao.datoTablaAnimal(eleccion, edadOPeso1, 4);
        		// Birds, water, standard: with cantidad 10, a column 4 value of 200 and 10
        		// percent, total1 = 10 × 200 / 1000 = 2 and dosis1 = 2 / 0.10 = 20.
        		double total1 = ((cantidad1 * dato1)/1000);
        		double dosis1 = total1/porcentaje1;
        		
    			// eleccion4 only picks the unit word; the number itself is not converted.
    			if(eleccion4 == 0){
            		prod1 = aplicaFotmato(dosis1)+" g";
        		}else{
            		prod1 = aplicaFotmato(dosis1)+" ml";
        		}
            	// With precio 50: 20 × 50 / 1000 = 1.00, shown as "1,00 USD".
            	double precioUnitario1 = ((dosis1 * precio1)/1000);
        		cos1 = aplicaFotmato(precioUnitario1)+" USD";
        		
        		//ETAPA 2
        		double valorAves1 = 1000 * 1000 / (1000 * dosisGrupalDao.datoTablaAnimal(eleccion, edadOPeso1, 3));
        		double dosisBase2 = (valorAves1 * dosisGrupalDao.datoTablaAnimal(eleccion, edadOPeso1, 4)/1000);
        		double total2 = ((cantidad1 * dosisBase2)/1000)/porcentaje1;
        		double dosis2 = (total2/valorAves1) * animalesPorGalpon1;
        		
    			if(eleccion4 == 0){
            		prod2 = aplicaFotmato(dosis2)+" g";
        		}else{
            		prod2 = aplicaFotmato(dosis2)+" ml";
        		}
            	double precioUnitario2 = ((dosis2 * precio1)/1000);
        		cos2 = aplicaFotmato(precioUnitario2)+" USD";
        		
        		//ETAPA 3
        		double dosis3 = total2;
        		
    			if(eleccion4 == 0){
            		prod3 = aplicaFotmato(dosis3)+" g";
        		}else{
            		prod3 = aplicaFotmato(dosis3)+" ml";
        		}
        		
            	double precioUnitario3 = ((dosis3 * precio1)/1000);
        		cos3 = aplicaFotmato(precioUnitario3)+" USD";
                
    		}else if(eleccion2 == 0 && eleccion3 == 1){
    			//CALCULOS
    			double porcentaje1 = porcentaje;
    			double cantidad1 = cantidad;
    			double edadOPeso1 = edadOPeso;
    			double consumo1 = consumo;
    			double animalesPorGalpon1 = animalesPorGalpon;
    			double precio1 = precio;
    			
    			//ETAPA 1
        		double dato1 = 1000 * edadOPeso1/1000;
        		double total1 = ((cantidad1 * dato1)/1000);
        		double dosis1 = total1/porcentaje1;
        		
    			if(eleccion4 == 0){
            		prod1 = aplicaFotmato(dosis1)+" g";
        		}else{
            		prod1 = aplicaFotmato(dosis1)+" ml";
        		}
            	
            	double precioUnitario1 = ((dosis1 * precio1)/1000);
        		cos1 = aplicaFotmato(precioUnitario1)+" USD";
        		        		
        		//ETAPA 2
        		double valorAves = (1000 / consumo1) * 1000;
        		double dosisBase2 = (valorAves * edadOPeso1/1000);
        		double total2 = ((cantidad1 * dosisBase2)/1000)/porcentaje1;
        		double dosis2 = (total2/valorAves) * animalesPorGalpon1;
        		
    			if(eleccion4 == 0){
            		prod2 = aplicaFotmato(dosis2)+" g";
        		}else{
            		prod2 = aplicaFotmato(dosis2)+" ml";
        		}
        		
            	double precioUnitario2 = ((dosis2 * precio1)/1000);
        		cos2 = aplicaFotmato(precioUnitario2)+" USD";
        		
        		//ETAPA 3
        		double dosis3 = total2;
        		
    			if(eleccion4 == 0){
            		prod3 = aplicaFotmato(dosis3)+" g";
        		}else{
            		prod3 = aplicaFotmato(dosis3)+" ml";
        		}

            	double precioUnitario3 = ((dosis3 * precio1)/1000);
        		cos3 = aplicaFotmato(precioUnitario3)+" USD";
        		
    		}else if(eleccion2 == 1 && eleccion3 == 0){
    			//CALCULOS
    			double porcentaje1 = porcentaje;
    			double cantidad1 = cantidad;
    			double edadOPeso1 = edadOPeso;
    			double animalesPorGalpon1 = animalesPorGalpon;
    			double precio1 = precio;
    			
    			//ETAPA 1
        		double dato1 = (1000 * dosisGrupalDao.datoTablaAnimal(eleccion, edadOPeso1, 4))/1000;
        		double total1 = ((cantidad1 * dato1)/1000);
        		double dosis1 = total1/porcentaje1;
        		
        		prod1 = aplicaFotmato(dosis1)+" g";
            	
            	double precioUnitario1 = ((dosis1 * precio1)/1000);
        		cos1 = aplicaFotmato(precioUnitario1)+" USD";
        		
        		//ETAPA 2
        		double dato2 = (1000 * dosisGrupalDao.datoTablaAnimal(eleccion, edadOPeso1, 5))/1000;
        		// valorAves = 1,000,000 / column 5, so total2 = dosis1 × 1000 / column 5 and
        		// dosis2 = dosis1 × animalesPorGalpon / 1000.
        		double valorAves = 1000 * 1000 / dato2;
        		double dosisBase2 = (valorAves * dosisGrupalDao.datoTablaAnimal(eleccion, edadOPeso1, 4))/1000;
        		double total2 = ((cantidad1 * dosisBase2)/1000)/porcentaje1;
        		double dosis2 = (total2/valorAves) * animalesPorGalpon1;
        		
        		prod2 = aplicaFotmato(dosis2)+" g";
        		
            	double precioUnitario2 = ((dosis2 * precio1)/1000);
        		cos2 = aplicaFotmato(precioUnitario2)+" USD";
        		
        		//ETAPA 3
        		double dosis3 = total2;
        		
        		prod3 = aplicaFotmato(dosis3)+" g";
        		
            	double precioUnitario3 = ((dosis3 * precio1)/1000);
        		cos3 = aplicaFotmato(precioUnitario3)+" USD";
    		}else if(eleccion2 == 1 && eleccion3 == 1){
    			//CALCULOS
    			double porcentaje1 = porcentaje;
    			double cantidad1 = cantidad;
    			double edadOPeso1 = edadOPeso;
    			double consumo1 = consumo;
    			double animalesPorGalpon1 = animalesPorGalpon;
    			double precio1 = precio;
    			
    			//ETAPA 1
        		double dato1 = (edadOPeso1 * 1000)/1000;
        		double total1 = ((cantidad1 * dato1)/1000);
        		double dosis1 = total1/porcentaje1;
        		
        		prod1 = aplicaFotmato(dosis1)+" g";
            	
            	double precioUnitario1 = ((dosis1 * precio1)/1000);
        		cos1 = aplicaFotmato(precioUnitario1)+" USD";
        		
        		//ETAPA 2
        		double valorAves = 1000 * 1000 / (consumo1 * 1000 / 1000);
        		double dosisBase2 = (valorAves * edadOPeso1/1000);
        		double total2 = ((cantidad1 * dosisBase2)/1000)/porcentaje1;
        		double dosis2 = (total2/valorAves) * animalesPorGalpon1;
        		
        		prod2 = aplicaFotmato(dosis2)+" g";
        		
            	double precioUnitario2 = ((dosis2 * precio1)/1000);
        		cos2 = aplicaFotmato(precioUnitario2)+" USD";
        		
        		//ETAPA 3
        		double dosis3 = total2;
        		
        		prod3 =  aplicaFotmato(dosis3)+" g";
        		
            	double precioUnitario3 = ((dosis3 * precio1)/1000);
        		cos3 = aplicaFotmato(precioUnitario3)+" USD";
    		}
    	}else{
    		// Pigs, water, standard: only weights from 6 to 110 reach this branch, because the
    		// first test of the method takes the rest.
    		if(eleccion2 == 0 && eleccion3 == 0){
    			//CALCULOS
    			double porcentaje1 = porcentaje;
    			double cantidad1 = cantidad;
    			double edadOPeso1 = edadOPeso;
    			double animalesPorGalpon1 = animalesPorGalpon;
    			double precio1 = precio;
    			
    			//ETAPA 1 (solo para pesos entre 6 y 110)
    			double dato1 = 0;
    			// With table values for pigs, stage 1 is only computed for weights from 6 to 110
    			// inclusive. Weights outside that range were already zeroed above.
    			if(edadOPeso1>=6 && edadOPeso1<=110){
            		dato1 = 1000 * edadOPeso1;
            	}
        		// dato1 = 1000 × weight, so dosis1 = cantidad × weight / porcentaje; cantidad 10
        		// with 50 kg at 10 percent gives 5000.
        		double total1 = ((cantidad1 * dato1)/1000);
        		double dosis1 = total1/porcentaje1;
        		
        		if(eleccion4 == 0){
                    prod1 = aplicaFotmato(dosis1)+" g";
        		}else{
                    prod1 = aplicaFotmato(dosis1)+" ml";
        		}
        		
            	double precioUnitario1 = ((dosis1 * precio1)/1000);
        		cos1 = aplicaFotmato(precioUnitario1)+" USD";
        		
        		//ETAPA 2
        		double valorAves = 1000 * 1000 / (1000 * dosisGrupalDao.datoTablaAnimal(eleccion, edadOPeso1, 2));
        		double dosisBase2 = (valorAves * edadOPeso1);
        		double total2 = ((cantidad1 * dosisBase2)/1000)/porcentaje1;
        		double dosis2 = (total2/valorAves) * animalesPorGalpon1;
        		
        		if(eleccion4 == 0){
            		prod2 = aplicaFotmato(dosis2)+" g";
        		}else{
            		prod2 = aplicaFotmato(dosis2)+" ml";
        		}
        		
            	double precioUnitario2 = ((dosis2 * precio1)/1000);
        		cos2 = aplicaFotmato(precioUnitario2)+" USD";
        		
           		//ETAPA 3
        		double dosis3 = total2;
        		
        		if(eleccion4 == 0){
            		prod3 = aplicaFotmato(dosis3)+" g";
        		}else{
            		prod3 = aplicaFotmato(dosis3)+" ml";
        		}
        		
            	double precioUnitario3 = ((dosis3 * precio1)/1000);
        		cos3 = aplicaFotmato(precioUnitario3)+" USD";
    		}else if(eleccion2 == 0 && eleccion3 == 1){
    			//CALCULOS
    			double porcentaje1 = porcentaje;
    			double cantidad1 = cantidad;
    			double edadOPeso1 = edadOPeso;
    			double consumo1 = consumo;
    			double animalesPorGalpon1 = animalesPorGalpon;
    			double precio1 = precio;
    			
    			//ETAPA 1
        		double dato1 = 1000 * edadOPeso1;
        		double total1 = ((cantidad1 * dato1)/1000);
        		double dosis1 = total1/porcentaje1;
        		
        		if(eleccion4 == 0){
                    prod1 = aplicaFotmato(dosis1)+" g";
        		}else{
                    prod1 = aplicaFotmato(dosis1)+" mL";
        		}
        		
            	double precioUnitario1 = ((dosis1 * precio1)/1000);
        		cos1 = aplicaFotmato(precioUnitario1)+" USD";
        		
        		//ETAPA 2
        		double valorAves = 1000 * 1000 / (consumo1 * 1000);
        		double dosisBase2 = (valorAves * edadOPeso1);
        		double total2 = ((cantidad1 * dosisBase2)/1000)/porcentaje1;
        		double dosis2 = (total2/valorAves) * animalesPorGalpon1;
        		
        		if(eleccion4 == 0){
            		prod2 = aplicaFotmato(dosis2)+" g";
        		}else{
            		prod2 = aplicaFotmato(dosis2)+" mL";
        		}
        		
            	double precioUnitario2 = ((dosis2 * precio1)/1000);
        		cos2 = aplicaFotmato(precioUnitario2)+" USD";
        		
           		//ETAPA 3
        		double dosis3 = total2;
        		
        		if(eleccion4 == 0){
            		prod3 = aplicaFotmato(dosis3)+" g";
        		}else{
            		prod3 = aplicaFotmato(dosis3)+" mL";
        		}
        		
            	double precioUnitario3 = ((dosis3 * precio1)/1000);
        		cos3 = aplicaFotmato(precioUnitario3)+" USD";
    		}else if(eleccion2 == 1 && eleccion3 == 0){
    			//CALCULOS
    			double porcentaje1 = porcentaje;
    			double cantidad1 = cantidad;
    			double edadOPeso1 = edadOPeso;
    			double animalesPorGalpon1 = animalesPorGalpon;
    			double precio1 = precio;
    			
    			//ETAPA 1
        		double dato1 = 1000 * edadOPeso1;
        		double total1 = ((cantidad1 * dato1)/1000);
        		double dosis1 = total1/porcentaje1;
        		
        		prod1 = aplicaFotmato(dosis1)+" g";
            	
            	double precioUnitario1 = ((dosis1 * precio1)/1000);
        		cos1 = aplicaFotmato(precioUnitario1)+" USD";
        		        			
        		//ETAPA 2
        		double valorAves = 1000 * 1000 / (1000 * dosisGrupalDao.datoTablaAnimal(eleccion, edadOPeso1, 3));
        		double dosisBase2 = (valorAves * edadOPeso1);
        		double total2 = ((cantidad1 * dosisBase2)/1000)/porcentaje1;
        		double dosis2 = (total2/valorAves) * animalesPorGalpon1;
        		
        		prod2 = aplicaFotmato(dosis2)+" g";
        		
            	double precioUnitario2 = ((dosis2 * precio1)/1000);
        		cos2 = aplicaFotmato(precioUnitario2)+" USD";
        		
        		//ETAPA 3
        		double dosis3 = total2;
        		
        		prod3 = aplicaFotmato(dosis3)+" g";
        		
            	double precioUnitario3 = ((dosis3 * precio1)/1000);
        		cos3 = aplicaFotmato(precioUnitario3)+" USD";

    		}else if(eleccion2 == 1 && eleccion3 == 1){
    			//CALCULOS
    			double porcentaje1 = porcentaje;
    			double cantidad1 = cantidad;
    			double edadOPeso1 = edadOPeso;
    			double consumo1 = consumo;
    			double animalesPorGalpon1 = animalesPorGalpon;
    			double precio1 = precio;
    			
    			//ETAPA 1
        		double dato1 = edadOPeso1 * 1000;
        		double total1 = ((cantidad1 * dato1)/1000);
        		double dosis1 = total1/porcentaje1;
        		
        		prod1 = aplicaFotmato(dosis1)+" g";
            	
            	double precioUnitario1 = ((dosis1 * precio1)/1000);
        		cos1 = aplicaFotmato(precioUnitario1)+" USD";
        		
        		//ETAPA 2
        		double valorAves = 1000 * 1000 / (consumo1 * 1000);
        		double dosisBase2 = (valorAves * edadOPeso1);
        		double total2 = ((cantidad1 * dosisBase2)/1000)/porcentaje1;
        		double dosis2 = (total2/valorAves) * animalesPorGalpon1;
        		
        		prod2 = aplicaFotmato(dosis2)+" g";
        		
            	double precioUnitario2 = ((dosis2 * precio1)/1000);
        		cos2 = aplicaFotmato(precioUnitario2)+" USD";
        		
        		//ETAPA 3
        		double dosis3 = total2;
        		
        		prod3 = aplicaFotmato(dosis3)+" g";
        		
            	double precioUnitario3 = ((dosis3 * precio1)/1000);
        		cos3 = aplicaFotmato(precioUnitario3)+" USD";

    		}
    	}
	}
	
	/**
     * ****************************************************************
     * Muestra mensaje de alerta
     * ****************************************************************
     */
    public	void muestraMensaje(String titulo, String mensaje) {
		// Builds an alert with a title, a message and one Aceptar button that only dismisses it.
		AlertDialog.Builder builderMensaje1 = new AlertDialog.Builder(getActivity());
		builderMensaje1.setTitle(titulo).setMessage(mensaje).setPositiveButton("Aceptar",
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogi, int id) {
					dialogi.dismiss();
				}
			});
		builderMensaje1.create();
    	builderMensaje1.show();
    }
    
	/**
	 * fila1 true greys the row 1 label and gives btnSolidoLiquido its disabled image; false
	 * restores black text and the solid image. fila7 true hides row 7 and clears txt7, so a typed
	 * consumption is lost when leaving specific values; false only shows the row.
	 */
	public void ocultaFilas(Boolean fila1, Boolean fila7){
		if(fila1){
			lbl1.setTextColor(getResources().getColor(R.color.color_plomo));
			btnSolidoLiquido.setBackgroundResource(R.drawable.do_solido_des);
		}else{
			lbl1.setTextColor(getResources().getColor(R.color.color_negro));
			btnSolidoLiquido.setBackgroundResource(R.drawable.do_solido_out);
		}
		if(fila7){
			Linearfila7.setVisibility(View.GONE);
			txt7.setText("");
		}else{
			Linearfila7.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
 	public void onItemClick(AdapterView<?> adapter, View view, final int position, long id) {
		//OCULTAMOS LA LISTA
		popup.startAnimation(animHide);		
		popup.setVisibility(View.INVISIBLE);
		
		eleccion4 = position;
		switch(position){
		case 0:
			btnSolidoLiquido.setBackgroundResource(R.drawable.do_solido_out);
			break;
		case 1:
			btnSolidoLiquido.setBackgroundResource(R.drawable.do_liquido_out);
			break;
		}
	}
	
	/**
	 * Swaps the two separators in df's output through a temporary hyphen: "1,234.50" becomes
	 * "1,234-50", then "1.234-50", then "1.234,50". Without the hyphen step the second replace
	 * would undo the first.
	 */
	public String aplicaFotmato(double valor){
		return df.format(valor).replace(".", "-").replace(",", ".").replace("-", ",");
	}
}
