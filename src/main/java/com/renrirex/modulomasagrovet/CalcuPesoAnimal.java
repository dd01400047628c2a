/*
 * Estimates an animal's body weight from measurements entered on an Android fragment screen. The
 * user picks a species and, for species 0 and 1, a sub-type from one shared animated popup list.
 * onItemClick stores the choice in eleccion and eleccion2 and calls deshabilitarFilas, which
 * enables the input rows that the chosen formula reads and clears the rest. The host activity's
 * calculate button and the kg/lb toggle call realizarCalculo. It parses the fields, picks a
 * formula by species and type, zeroes results at or below a per-formula floor and writes the value
 * with two decimals to lblResultado. The species and type buttons set eleccionLista before opening
 * the popup, so a row click is read as a species or as a type.
 */
package com.renrirex.modulomasagrovet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * Acts as its own click listener and list-item listener, so onClick dispatches by view id and
 * onItemClick by which list the popup holds.
 */
public class CalcuPesoAnimal extends BaseFragment implements OnClickListener, OnItemClickListener{

    private Button btnEspecie;
    private Button btnAdmiracion;
    private Button btnKilogramo;
    private Button btnLibra;
    private Button btnpregunta1;
    private Button btnpregunta2;
    private Button btnpregunta3;
    /**
     * Rebuilt on every help-button press; keeping it in a field lets the close button's listener
     * reach the dialog it dismisses.
     */
    Dialog dialogAnimalitos;
    private Button btnCerrarDialogoAnimalitos;

    /**
     * Loaded by initPopup; animShow plays when the popup opens and animHide when a row is picked.
     */
    public Animation animShow, animHide;
    /**
     * One popup serves both the species list and the type list; it starts GONE and is made VISIBLE
     * only by btnEspecie or btnTipo.
     */
    private TransparentPanel popup;
    ListView listaAnimada;
    /**
     * adapterEspecie is rebuilt on each species-button press; adapterTipo is rebuilt only for
     * species 0 or 1 and otherwise keeps its previous list.
     */
    ListaAnimadaAdapter adapterEspecie,adapterTipo;
    ArrayAdapter<String> adaptador;

    private EditText txtPesoMadre, txtDiametro, txtLongitud, txtLongitudCerdos;
    private TextView lblEspecie, lblTipo;

    private TextView lblPesoMadre, lblDiametro, lblLongitud, lblLongitudCerdos, lblUnidadPesoMadre, lblUnidadDiametro, lblUnidadLongitud, lblUnidadLongitudCerdos, lblResultado;
    private Button btnTipo;

    /**
     * Which list the popup shows: 0 for species, 1 for type; onItemClick reads it to interpret the
     * clicked position.
     */
    int eleccionLista=0;
    /**
     * Chosen species, 0 to 5, taken from its position in the species list; selects the formula
     * group in realizarCalculo.
     */
    int eleccion=0;
    /**
     * Chosen type within the species, taken from its position in the type list; reset to 0
     * whenever a species is picked.
     */
    int eleccion2=0;
    /**
     * Weight unit: 0 for kilograms, 1 for pounds; it changes how pesoMadre is read and how the
     * result is shown.
     */
    int eleccion3=0;

    /**
     * Always two decimals and no grouping, so 49.5 becomes "49.50"; the separator follows the
     * default locale, which is why results replace a comma with a dot.
     */
    DecimalFormat df=new DecimalFormat("0.00");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view lookup below reads from this inflated layout, so all those ids must exist in
        // calcu_peso_animal.
        View v = inflater.inflate( R.layout.calcu_peso_animal, container, false);

        // Hidden until a list button opens it, so the first screen shows only the form.
        popup = (TransparentPanel)v.findViewById(R.id.popup_window);
        popup.setVisibility(View.GONE);
        listaAnimada=(ListView)v.findViewById(R.id.lista);
        // The species list is loaded up front so the popup has content before btnEspecie sets it
        // again.
        adapterEspecie=new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuPesoAnimalEspecie);
        listaAnimada.setAdapter(adapterEspecie);
        listaAnimada.setOnItemClickListener(this);
        // Must run before any click, because onClick and onItemClick start these animations.
        initPopup();

        // Hides the host's header buttons and shows the shared btnGenerico, which this fragment
        // turns into its calculate button below.
        mActivity.rightButtom.setVisibility(View.GONE);
        mActivity.rightButtom2.setVisibility(View.GONE);
        mActivity.leftButtom.setVisibility(View.GONE);
        mActivity.btnGenerico.setVisibility(View.VISIBLE);

        mActivity.txtTitulo.setText("Peso Animal");
        btnEspecie=(Button)v.findViewById(R.id.btnEspecie);
        btnTipo=(Button)v.findViewById(R.id.btnTipo);
        btnKilogramo=(Button)v.findViewById(R.id.btnKilogramo);
        btnLibra=(Button)v.findViewById(R.id.btnLibra);
        btnpregunta1=(Button)v.findViewById(R.id.btnPregunta1);
        btnpregunta2=(Button)v.findViewById(R.id.btnPregunta2);
        btnpregunta3=(Button)v.findViewById(R.id.btnPregunta3);
        btnAdmiracion=(Button)v.findViewById(R.id.btnAdmiracion);

        txtPesoMadre=(EditText)v.findViewById(R.id.txtPesoMadre);
        txtDiametro=(EditText)v.findViewById(R.id.txtDiametro);
        txtLongitud=(EditText)v.findViewById(R.id.txtLongitud);
        txtLongitudCerdos=(EditText)v.findViewById(R.id.txtLongitudCerdos);

        lblEspecie=(TextView)v.findViewById(R.id.lblEspecie);
        lblTipo=(TextView)v.findViewById(R.id.lblTipo);
        lblPesoMadre=(TextView)v.findViewById(R.id.lblPesoMadre);
        lblDiametro=(TextView)v.findViewById(R.id.lblDiametro);
        lblLongitud=(TextView)v.findViewById(R.id.lblLongitud);
        lblLongitudCerdos=(TextView)v.findViewById(R.id.lblLongitudCerdos);
        lblUnidadPesoMadre=(TextView)v.findViewById(R.id.lblUnidadPesoMadre);
        lblUnidadDiametro=(TextView)v.findViewById(R.id.lblUnidadDiametro);
        lblUnidadLongitud=(TextView)v.findViewById(R.id.lblUnidadLongitud);
        lblUnidadLongitudCerdos=(TextView)v.findViewById(R.id.lblUnidadLongitudCerdos);
        lblResultado=(TextView)v.findViewById(R.id.lblResultado);

        // Loaded from the app assets on each view creation and applied to every label; the inputs
        // and buttons keep their default font.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
        lblEspecie.setTypeface(font);
        lblTipo.setTypeface(font);
        lblPesoMadre.setTypeface(font);
        lblDiametro.setTypeface(font);
        lblLongitud.setTypeface(font);
        lblLongitudCerdos.setTypeface(font);
        lblUnidadPesoMadre.setTypeface(font);
        lblUnidadDiametro.setTypeface(font);
        lblUnidadLongitud.setTypeface(font);
        lblUnidadLongitudCerdos.setTypeface(font);
        lblResultado.setTypeface(font);


        btnEspecie.setOnClickListener(this);
        btnTipo.setOnClickListener(this);
        btnKilogramo.setOnClickListener(this);
        btnLibra.setOnClickListener(this);
        btnpregunta1.setOnClickListener(this);
        btnpregunta2.setOnClickListener(this);
        btnpregunta3.setOnClickListener(this);
        btnAdmiracion.setOnClickListener(this);

        // Clicks on the activity-owned button arrive in this fragment's onClick under
        // R.id.btnGenerico.
        mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
        mActivity.btnGenerico.setOnClickListener(this);

        return v;
    }


    /**
     * Called from onCreateView; both animations use mActivity as context.
     */
    private void initPopup() {
        animShow = AnimationUtils.loadAnimation(mActivity,
                R.anim.popup_show);
        animHide = AnimationUtils.loadAnimation(mActivity,
                R.anim.popup_hide);
    }





    /**
     * The list buttons only open the popup, while the unit buttons and the calculate button
     * recompute the result.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEspecie:
                // Set before the popup opens so the next row click is read as a species.
                eleccionLista=0;
                adapterEspecie=new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuPesoAnimalEspecie);
                listaAnimada.setAdapter(adapterEspecie);
                popup.setVisibility(View.VISIBLE);
                popup.startAnimation(animShow);
                break;

            // Resets every choice and clears the four inputs before showing the disclaimer; button
            // images and row states are left as they were.
            case R.id.btnAdmiracion:
                eleccion=0;
                eleccion2=0;
                eleccion3=0;
                eleccionLista=0;
                txtPesoMadre.setText("");
                txtDiametro.setText("");
                txtLongitud.setText("");
                txtLongitudCerdos.setText("");
                mActivity.pushFragments("Principal",new DisclaimerPesoAnimal(),true,true);
                break;

            case R.id.btnKilogramo:
                // Recomputes at once, so the result follows the new unit; pesoMadre text is now
                // read as kilograms.
                eleccion3=0;
                btnKilogramo.setBackgroundResource(R.drawable.kilo_over);
                btnLibra.setBackgroundResource(R.drawable.libras_out);
                lblUnidadPesoMadre.setText("kg");
                this.realizarCalculo();
                break;
            case R.id.btnLibra:
                // Pound mode: realizarCalculo reads pesoMadre as pounds and converts the result
                // back to pounds.
                eleccion3=1;
                btnKilogramo.setBackgroundResource(R.drawable.kilo_out);
                btnLibra.setBackgroundResource(R.drawable.libras_over);
                lblUnidadPesoMadre.setText("lb");
                this.realizarCalculo();
                break;

            case R.id.btnTipo:
                // Marks the popup as a type list. For species other than 0 and 1, adapterTipo
                // keeps its last list, but onItemClick disables this button for those species.
                eleccionLista=1;
                if (eleccion==0) {
                    adapterTipo=new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuPesoAnimalTipo1);
                }
                else if (eleccion==1) {
                    adapterTipo=new ListaAnimadaAdapter(getActivity(), StaticVariable.calcuPesoAnimalTipo2);
                }

                listaAnimada.setAdapter(adapterTipo);
                popup.setVisibility(View.VISIBLE);
                popup.startAnimation(animShow);
                break;

            case R.id.btnPregunta1:
            case R.id.btnPregunta2:
            case R.id.btnPregunta3:

                // A fresh dialog is built on each press; all three help buttons show the same
                // layout.
                dialogAnimalitos = new Dialog(getActivity());
                dialogAnimalitos.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAnimalitos.setContentView(R.layout.dialog_animalitos);
                dialogAnimalitos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so neither the back key nor an outside touch closes it; the
                // close button's listener is the way out.
                dialogAnimalitos.setCancelable(false);

                btnCerrarDialogoAnimalitos=(Button)dialogAnimalitos.findViewById(R.id.btnCerrarDialogAnimalitos);
                btnCerrarDialogoAnimalitos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAnimalitos.dismiss();

                    }
                });

                dialogAnimalitos.show();
                break;

            case R.id.btnGenerico:
                this.realizarCalculo();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the inputs, picks a formula by eleccion and eleccion2, applies that formula's floor
     * and writes the result. An eleccion or eleccion2 with no branch leaves valor at 0 and shows
     * "0.0".
     */
    public void realizarCalculo() {

        double valor = 0;
        double pesoMadre = 0;
        double diametro = 0;
        double longitud = 0;
        double longitudCerdo = 0;
        // Pounds per kilogram, used both to turn a pound input into kilograms and to turn the
        // result back into pounds.
        double librasPorKilo = 2.204;

        // An empty field counts as 0. Fields disabled by deshabilitarFilas are cleared, so they
        // read as 0 here. Text that Double.parseDouble cannot read, such as a lone ".", shows
        // "0.0" like empty fields do.
        try {
            if (!"".equals(txtPesoMadre.getText().toString())) {
                pesoMadre = Double.parseDouble(txtPesoMadre.getText().toString());
                // Typed in lb in pound mode, like the result.
                if (eleccion3==1) { pesoMadre = pesoMadre / librasPorKilo; }
            }
            if (!"".equals(txtDiametro.getText().toString())) {
                diametro = Double.parseDouble(txtDiametro.getText().toString());
            }
            if (!"".equals(txtLongitud.getText().toString())) {
                longitud = Double.parseDouble(txtLongitud.getText().toString());
            }
            if (!"".equals(txtLongitudCerdos.getText().toString())) {
                longitudCerdo = Double.parseDouble(txtLongitudCerdos.getText().toString());
            }
        } catch (NumberFormatException e) {
            // Returns before any formula runs, so no unit suffix is added.
            lblResultado.setText("0.0");
            return;
        }

        // Species 0: type 0 reads pesoMadre, types 1 and 2 read diametro, and types 3 to 5 read
        // diametro and longitud, matching the rows cargaImagenBotonTipoSegunEspecie enables.
        if (eleccion==0) {

            // 0	9.9*p/100	
            // 1	(E/2.54-25)/0.07 /2,2046	
            // 2	(E/2.54-25)/0.07/2,2046*1.1
            //3	(F*F*G/11877)*1.1
            //4	(F*F*G/11877) 
            //5	(3.7*E+2*G-348.5)/2,2046
            if (eleccion2==0) {
            	// Example: pesoMadre 500 gives 9.9*500/100 = 49.5, above the floor of 15, so
            	// "49.50 kg". In pound mode 500 lb becomes 226.86 kg, then 22.46 kg here, then
            	// 49.50 lb after converting back.
            	valor = ((9.9*pesoMadre/100) );
                // Each branch zeroes results at or below its own floor; a zero prints as "0.0"
                // with no unit.
                if (valor<=15) { valor =0; }
            }
            else if (eleccion2==1) {
                // Example: diametro 100 gives 39.37 - 25 = 14.37, then /0.07 = 205.29, then
                // /2.2046 = 93.12.
                valor = (((diametro/2.54)-25)/0.07)/2.2046;
                if (valor<=25) { valor=0; }
            }
            else if (eleccion2==2) {
                // Type 1 scaled by 1.1, so diametro 100 gives 102.43 against a floor of 35.
                valor = ((((diametro/2.54)-25)/0.07)/2.2046)*1.1;
                if (valor<=35) { valor=0; }
            }
            else if (eleccion2==3) {
                // Example: diametro 150 and longitud 160 give 22500*160/11877 = 303.11, times 1.1
                // = 333.42.
                valor = ((Math.pow(diametro, 2) * longitud/11877))*1.1;
                if (valor<=75) { valor=0; }
            }
            else if (eleccion2==4) {
                // Type 3 without the 1.1 factor and with a higher floor of 140; the same 150 and
                // 160 give 303.11.
                valor = (Math.pow(diametro, 2) * longitud/11877) ;
                if (valor<=140) { valor=0; }
            }
            else if (eleccion2==5) {
                // Linear in both inputs: diametro 150 and longitud 160 give (555 + 320 -
                // 348.5)/2.2046 = 238.82.
                valor = ((3.7*diametro+2*longitud-348.5)/2.2046);
                if (valor<=3) { valor =0; }
            }


        } else if (eleccion==1) {
            // 0	LONG/2.54 *(DIAMETRO/2.54)^2/660	
            // 1	(diametro/100)*(diametro/100)*longitud/100*99	
            // 2	(diametro/100)*(diametro/100)*longitud/100*87.5	
            // 3	115.1+-2.83*C+0.03*C^2	
            // 4	2.7183^(2.006969*diametro/100 -0.445893*logb(diametro/100,2.7183)+2.755621)
            // 5 2.7183^(1.17896*diametro/100 +0.8241*logb(diametro/100,2.7183)+3.4987)
            // 6	2.7183^(1.603664*diametro/100 -0.220373*logb(diametro/100,2.7183)+3.354626)	

            if (eleccion2==0) {
                // Both inputs are divided by 2.54 before use; longitud 150 and diametro 180 give
                // about 449.4.
                valor = ((longitud/2.54) * Math.pow((diametro/2.54),2) / 660);
                if (valor<=35) { valor=0; }
            }
            else if (eleccion2==1) {
                // Example: diametro 180 and longitud 150 give 1.8*1.8*150/100*99 = 481.14.
                valor = (diametro/100)*(diametro/100)*longitud/100*99;
                if (valor<=35) { valor=0; }
            }
            else if (eleccion2==2) {
                // The type 1 product with 87.5 in place of 99, so 180 and 150 give 425.25.
                valor = (diametro/100)*(diametro/100)*longitud/100*87.5;
                if (valor<=35) { valor=0; }
            }
            else if (eleccion2==3) {
                // Quadratic in diametro alone: 150 gives 115.1 - 424.5 + 675 = 365.6, while 100
                // gives 132.1.
                valor = (115.1+-2.83*diametro+0.03*Math.pow(diametro, 2));
                if (valor<=35) { valor=0; }
            }
            else if (eleccion2==4) {
                // Uses only diametro; longitud is ignored for this type. diametro must be
                // positive, or logb yields an infinite or NaN exponent, so an empty field gives 0.
                valor = Math.pow(2.7183, ( 2.006969*diametro/100 - 0.445893*logb((diametro/100), 2.7183) + 2.755621) );
                if (valor<=35 || diametro<=0) { valor=0; }
            }
            else if (eleccion2==5) {
                // Here logb has a positive coefficient, so diametro 0 drives the exponent to minus
                // infinity and Math.pow returns 0, which the floor already maps to 0.
                valor = Math.pow(2.7183,  1.17896*diametro/100 + 0.8241*logb((diametro/100), 2.7183) + 3.4987 );
                if (valor<=35) { valor=0; }
            }
            else if (eleccion2==6) {
                // As in type 4, the negative log coefficient turns diametro 0 into an infinite
                // exponent, hence the diametro check below.
                valor = Math.pow(2.7183,  1.603664*diametro/100 - 0.220373 * logb((diametro/100), 2.7183) + 3.354626);
                if (valor<=35 || diametro<=0) { valor=0; }
            }

        } else if (eleccion==2) {
            // 0	LONG/2.54 *(DIAMETRO/2.54)^2/660	

            valor = ((longitud/2.54) * Math.pow((diametro/2.54),2) / 660);
            // Species 2 uses the species 1 type 0 product with a floor of 2, so longitud 150 and
            // diametro 180 give about 449.4 here too.
            if (valor<=2) { valor = 0; }

        } else if (eleccion==3) {
            // 0	LONG/2.54 *(DIAMETRO/2.54)^2/660	


            valor = ((longitud/2.54) * Math.pow((diametro/2.54),2) / 660);
            // Species 3 repeats the species 2 formula and floor.
            if (valor<=2) { valor = 0; }

        } else if (eleccion==4) {
            // 0	IF(diametro>=104;LONG/2.54 *(diametro/2.54)^2/660*0.889;LONG/2.54 *(diametro/2.54)^2/660*0.8105)	
            if (diametro>=104) {
                // A diametro of exactly 104 already takes the 0.889 factor; below it, the same
                // product is scaled by 0.8105.
                valor = ((longitud/2.54) * Math.pow((diametro/2.54),2) / 660)*0.889;
            } else {
                valor = ((longitud/2.54) * Math.pow((diametro/2.54),2) / 660)*0.8105;
            }

            if (valor<=2) { valor = 0; }

        } else if (eleccion==5) {
            //0	IF(C^2*E/400/2.2046<68,C^2*E/400/2.2046+3.18,C^2*E/400/2.2046)
            if (  (  ((diametro/2.54)*(diametro/2.54) * (longitudCerdo/2.54))     / 400 ) / 2.2046  < 68 ) {
                // Example: diametro 80 and longitudCerdo 80 give 31.50^3/400/2.2046 = 35.43, which
                // is under 68, so 3.18 is added for 38.61.
                valor = ( ( ((diametro/2.54)*(diametro/2.54) * (longitudCerdo/2.54)) / 400 ) / 2.2046 ) + 3.18 ;
            } else {
                // Example: diametro 100 and longitudCerdo 100 give 69.20, not under 68, so nothing
                // is added; a raw 67.9 would show 71.08, higher than this.
                valor = ( ( ((diametro/2.54)*(diametro/2.54) * (longitudCerdo/2.54)) / 400 ) / 2.2046 ) ;
            }

            if (valor <= 1) {
                valor = 0;
            } 

        }

        // valor is in kilograms at this point; the unit suffix is the text of lblUnidadPesoMadre,
        // which the unit buttons set to "kg" or "lb".
        if (eleccion3==0) {
            if (valor<=0) {
                lblResultado.setText("0.0");
            } else {
                lblResultado.setText(df.format(valor).replace(",", ".") + " " + lblUnidadPesoMadre.getText());
            }
        } else if (eleccion3==1) {
        	// Converts kilograms to pounds, so 49.5 kg shows as 109.10 lb.
        	valor = valor * librasPorKilo;
            if (valor<=0) {
                lblResultado.setText("0.0");
            } else {
                lblResultado.setText(df.format(valor).replace(",", ".") + " " + lblUnidadPesoMadre.getText());
            }
        } 

    }


    /**
     * Change of base: log(num)/log(base). With base 2.7183 this is close to the natural log, so
     * logb(1.5, 2.7183) is about 0.4055; num 0 gives minus infinity and a negative num gives NaN.
     */
    public static double logb( double num, double base ) {
        return Math.log(num) / Math.log(base);
    }


    /**
     * Picking a species resets eleccion2 to 0 and does not recompute, so the result label keeps
     * its text until the next calculation.
     */
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {


            // The panel is set INVISIBLE rather than GONE as at start, so after the first pick it
            // keeps its place in the layout.
            popup.startAnimation(animHide);
            popup.setVisibility(View.INVISIBLE);

            if (eleccionLista==0) {
                switch (position) {
                    case 0:
                        eleccion=0;
                        btnEspecie.setBackgroundResource(R.drawable.pa_equinos_out);
                        eleccion2=0;
                        btnTipo.setBackgroundResource(R.drawable.recien_nacidos_out);
                        // Flags are pesoMadre, diametro, longitud, longitudCerdos, and true
                        // disables and clears a row. Species 0 starts on type 0, which reads
                        // pesoMadre alone.
                        this.deshabilitarFilas(false,true,true,true);
                        btnTipo.setEnabled(true);
                        break;
                    case 1:
                        eleccion=1;
                        btnEspecie.setBackgroundResource(R.drawable.vacunos_out);
                        eleccion2=0;
                        btnTipo.setBackgroundResource(R.drawable.carne_out);
                        // Species 1 starts on type 0, which reads diametro and longitud.
                        this.deshabilitarFilas(true,false,false,true);
                        btnTipo.setEnabled(true);
                        break;
                    case 2:
                        eleccion=2;
                        btnEspecie.setBackgroundResource(R.drawable.ovinos_out);
                        eleccion2=0;
                        btnTipo.setBackgroundResource(R.drawable.deshabilitado);
                        this.deshabilitarFilas(true,false,false,true);
                        // Species 2 to 4 have no type list, so btnTipo is disabled; onClick builds
                        // a type list only for species 0 and 1.
                        btnTipo.setEnabled(false);
                        break;
                    case 3:
                        eleccion=3;
                        btnEspecie.setBackgroundResource(R.drawable.caprinos_out);
                        eleccion2=0;
                        btnTipo.setBackgroundResource(R.drawable.deshabilitado);
                        this.deshabilitarFilas(true,false,false,true);
                        btnTipo.setEnabled(false);
                        break;
                    case 4:
                        eleccion=4;
                        btnEspecie.setBackgroundResource(R.drawable.alpacas_out);
                        eleccion2=0;
                        btnTipo.setBackgroundResource(R.drawable.deshabilitado);
                        this.deshabilitarFilas(true,false,false,true);
                        btnTipo.setEnabled(false);
                        break;
                    case 5:
                        eleccion=5;
                        btnEspecie.setBackgroundResource(R.drawable.porcinos_out);
                        eleccion2=0;
                        btnTipo.setBackgroundResource(R.drawable.deshabilitado);
                        // Pigs read diametro and longitudCerdos, the row that no other choice
                        // enables.
                        this.deshabilitarFilas(true,false,true,false);
                        btnTipo.setEnabled(false);
                        break;
                    default:

                        break;
                }

            } else if (eleccionLista==1) {
                // position indexes the type list loaded for the current species;
                // cargaImagenBotonTipoSegunEspecie then enables the rows that type's formula
                // reads.
                eleccion2=position;
                this.cargaImagenBotonTipoSegunEspecie(eleccion, position);
            }
    }

    /**
     * Each flag maps to one input row. True greys the row, clears its text and blocks typing;
     * false restores decimal number input but keeps any text still there. The Boolean parameters
     * are unboxed, so a null would throw.
     */
    public void deshabilitarFilas(Boolean f1, Boolean f2, Boolean f3, Boolean f4) {
        if (f1) {
            lblPesoMadre.setTextColor(getResources().getColor(R.color.color_plomo));
            txtPesoMadre.setBackgroundColor(getResources().getColor(R.color.color_gris));
            // Cleared so that a value typed for a previous formula is not read by the new one.
            txtPesoMadre.setText("");
            txtPesoMadre.setFocusable(false);
            txtPesoMadre.setFocusableInTouchMode(false);
            // TYPE_NULL together with the focus flags keeps the keyboard from editing the greyed
            // row.
            txtPesoMadre.setInputType(InputType.TYPE_NULL);
            lblUnidadPesoMadre.setTextColor(getResources().getColor(R.color.color_plomo));
        } else {
            lblPesoMadre.setTextColor(getResources().getColor(R.color.color_negro));
            txtPesoMadre.setBackgroundColor(getResources().getColor(R.color.color_plomo));
            txtPesoMadre.setFocusable(true);
            txtPesoMadre.setFocusableInTouchMode(true);
            txtPesoMadre.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            lblUnidadPesoMadre.setTextColor(getResources().getColor(R.color.color_negro));
        }

        if (f2) {
            lblDiametro.setTextColor(getResources().getColor(R.color.color_plomo));
            txtDiametro.setBackgroundColor(getResources().getColor(R.color.color_gris));
            txtDiametro.setText("");
            txtDiametro.setFocusable(false);
            txtDiametro.setFocusableInTouchMode(false);
            txtDiametro.setInputType(InputType.TYPE_NULL);
            lblUnidadDiametro.setTextColor(getResources().getColor(R.color.color_plomo));
        } else {
            lblDiametro.setTextColor(getResources().getColor(R.color.color_negro));
            txtDiametro.setBackgroundColor(getResources().getColor(R.color.color_plomo));
            txtDiametro.setFocusable(true);
            txtDiametro.setFocusableInTouchMode(true);
            txtDiametro.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            lblUnidadDiametro.setTextColor(getResources().getColor(R.color.color_negro));
        }

        if (f3) {
            lblLongitud.setTextColor(getResources().getColor(R.color.color_plomo));
            txtLongitud.setBackgroundColor(getResources().getColor(R.color.color_gris));
            txtLongitud.setText("");
            txtLongitud.setFocusable(false);
            txtLongitud.setFocusableInTouchMode(false);
            txtLongitud.setInputType(InputType.TYPE_NULL);
            lblUnidadLongitud.setTextColor(getResources().getColor(R.color.color_plomo));
        } else {
            lblLongitud.setTextColor(getResources().getColor(R.color.color_negro));
            txtLongitud.setBackgroundColor(getResources().getColor(R.color.color_plomo));
            txtLongitud.setFocusable(true);
            txtLongitud.setFocusableInTouchMode(true);
            txtLongitud.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            lblUnidadLongitud.setTextColor(getResources().getColor(R.color.color_negro));
        }

        if (f4) {
            lblLongitudCerdos.setTextColor(getResources().getColor(R.color.color_plomo));
            txtLongitudCerdos.setBackgroundColor(getResources().getColor(R.color.color_gris));
            txtLongitudCerdos.setText("");
            txtLongitudCerdos.setFocusable(false);
            txtLongitudCerdos.setFocusableInTouchMode(false);
            txtLongitudCerdos.setInputType(InputType.TYPE_NULL);
            lblUnidadLongitudCerdos.setTextColor(getResources().getColor(R.color.color_plomo));
        } else {
            lblLongitudCerdos.setTextColor(getResources().getColor(R.color.color_negro));
            txtLongitudCerdos.setBackgroundColor(getResources().getColor(R.color.color_plomo));
            txtLongitudCerdos.setFocusable(true);
            txtLongitudCerdos.setFocusableInTouchMode(true);
            txtLongitudCerdos.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            lblUnidadLongitudCerdos.setTextColor(getResources().getColor(R.color.color_negro));
        }

    }

    /**
     * Sets the type button image and enables the rows that the chosen type's formula in
     * realizarCalculo reads. For species other than 0 and 1, or for an unknown type, only
     * eleccion2 changes.
     */
    public void cargaImagenBotonTipoSegunEspecie(int especie, int tipo) {
        eleccion2=tipo;
        if (especie==0) {
            switch (tipo) {
                case 0:
                    btnTipo.setBackgroundResource(R.drawable.recien_nacidos_out);
                    // Type 0 is the only type of either species that reads pesoMadre.
                    this.deshabilitarFilas(false,true,true,true);
                    break;
                case 1:
                    btnTipo.setBackgroundResource(R.drawable.dias1_out);
                    // Types 1 and 2 read diametro alone; types 3 to 5 add longitud.
                    this.deshabilitarFilas(true,false,true,true);
                    break;
                case 2:
                    btnTipo.setBackgroundResource(R.drawable.dias2_out);
                    this.deshabilitarFilas(true,false,true,true);
                    break;
                case 3:
                    btnTipo.setBackgroundResource(R.drawable.dias3_out);
                    this.deshabilitarFilas(true,false,false,true);
                    break;
                case 4:
                    btnTipo.setBackgroundResource(R.drawable.mayores_ano_out);
                    this.deshabilitarFilas(true,false,false,true);
                    break;
                case 5:
                    btnTipo.setBackgroundResource(R.drawable.ponies_miniaturas_out);
                    this.deshabilitarFilas(true,false,false,true);
                    break;
                default:

                    break;
            }


        } else if (especie==1) {
            switch (tipo) {
                case 0:
                    btnTipo.setBackgroundResource(R.drawable.carne_out);
                    // Types 0 to 2 read diametro and longitud; types 3 to 6 read diametro alone.
                    this.deshabilitarFilas(true,false,false,true);
                    break;
                case 1:
                    btnTipo.setBackgroundResource(R.drawable.lechero_macho_out);
                    this.deshabilitarFilas(true,false,false,true);
                    break;
                case 2:
                    btnTipo.setBackgroundResource(R.drawable.lechero_hembra_out);
                    this.deshabilitarFilas(true,false,false,true);
                    break;
                case 3:
                    btnTipo.setBackgroundResource(R.drawable.doble_proposito_out);
                    this.deshabilitarFilas(true,false,true,true);
                    break;
                case 4:
                    btnTipo.setBackgroundResource(R.drawable.cebu_menor_out);
                    this.deshabilitarFilas(true,false,true,true);
                    break;
                case 5:
                    btnTipo.setBackgroundResource(R.drawable.cebu_18_24_out);
                    this.deshabilitarFilas(true,false,true,true);
                    break;
                case 6:
                    btnTipo.setBackgroundResource(R.drawable.cebu_mayor_out);
                    this.deshabilitarFilas(true,false,true,true);
                    break;

                default:

                    break;
            }
        }
    }

}
