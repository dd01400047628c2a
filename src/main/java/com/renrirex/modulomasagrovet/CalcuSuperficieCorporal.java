package com.renrirex.modulomasagrovet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
 * Fragment that computes a dog's or cat's body surface area in m² from its weight and, if a dose
 * per m² is given, the total dose in µg. Results refresh on every input change only after a weight
 * has been calculated once.
 */
public class CalcuSuperficieCorporal extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher{

    private Button btnPerro;
    private Button btnGato;
    private Button btnUnidades;
    private TextView lblDescripcion;
    private TextView lblPeso;
    private TextView lblDosis;
    private EditText txtPeso;
    private EditText txtDosis;
    private TextView lblUnidadDosis;
    private TextView lblOpcional;
    private TextView lblCuadrado;
    private TextView lblResultadoSup;
    private TextView lblResultadoDos;

    // Variables globales //
    // 1 es perro y 0 es gato //
    int especie = 1;
    // 0 es kilos y 1 es libras //
    int unidades = 0;
    /**
     * Both results are overwritten on every realizarCalculo call and shown with two decimals by
     * mostrarResultados.
     */
    double resultadoSuperficie = 0.00;
    double resultadoDosis = 0.00;
    // boolean para controlar que ya se realizaron calculos antes //
    private boolean yaCalculoAntes = false;
    // formateador para que muestre solo dos decimales //
    DecimalFormat df = new DecimalFormat("0.00");
    // popup //
    private TransparentPanel popup;
    public Animation animShow;
    public Animation animHide;
    ArrayAdapter <String> adaptador;
    ListView listaAnimada;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.calcu_superficie_corporal, container, false); 

        popup = (TransparentPanel) v.findViewById(R.id.popup_window);
        popup.setVisibility(View.GONE);

        listaAnimada = (ListView) v.findViewById(R.id.lista);

        ListaAnimadaAdapter adap = new ListaAnimadaAdapter(getActivity(),StaticVariable.calcuSuperficieCorporal);
        listaAnimada.setAdapter(adap);
        listaAnimada.setOnItemClickListener(this);

        initPopup();

        mActivity.rightButtom.setVisibility(View.GONE);
        mActivity.rightButtom2.setVisibility(View.GONE);
        mActivity.leftButtom.setVisibility(View.GONE);
        mActivity.btnGenerico.setVisibility(View.VISIBLE);
        mActivity.txtTitulo.setText("Área de superficie corporal");

        btnPerro = (Button) v.findViewById(R.id.btnPerro);
        btnGato = (Button) v.findViewById(R.id.btnGato);
        btnUnidades = (Button) v.findViewById(R.id.btnUnidadesSupCorp);
        lblDescripcion = (TextView) v.findViewById(R.id.lblDescripcion);
        lblPeso = (TextView) v.findViewById(R.id.lblPeso);
        lblDosis = (TextView) v.findViewById(R.id.lblDosis);
        txtPeso = (EditText) v.findViewById(R.id.txtPeso);
        txtDosis = (EditText) v.findViewById(R.id.txtDosis);
        lblUnidadDosis = (TextView) v.findViewById(R.id.lblUnidadDosis);
        // Renders the unit as µg/m² with a superscript 2, because the dose is entered per square
        // metre.
        lblUnidadDosis.setText(Html.fromHtml("&#181;g/m<sup><small>2</small></sup>"));
        lblOpcional = (TextView) v.findViewById(R.id.lblOpcional);
        lblResultadoSup = (TextView) v.findViewById(R.id.lblResultadoSup);
        lblResultadoDos = (TextView) v.findViewById(R.id.lblResultadoDos);
        lblCuadrado = (TextView) v.findViewById(R.id.lblCuadrado);

        // fuentes //
        Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
        lblDescripcion.setTypeface(fontBold);
        lblPeso.setTypeface(fontBold);
        lblDosis.setTypeface(fontBold);
        lblUnidadDosis.setTypeface(fontBold);
        lblOpcional.setTypeface(font);

        // listeners //
        txtPeso.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Returning false lets the keyboard's own action, such as moving focus or closing,
            // still run after the recalculation.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(yaCalculoAntes==true){
                    // Ya hay datos precargados de calculos anteriores asi que simplemente se actualizan los resultados de prox calculo //
                    realizarCalculo();
                    mostrarResultados();
                }
                return false;
            }
        });

        txtDosis.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(yaCalculoAntes==true){
                    // Ya hay datos precargados de calculos anteriores asi que simplemente se actualizan los resultados de prox calculo //
                    realizarCalculo();
                    mostrarResultados();
                }
                return false;
            }
        });
        txtPeso.addTextChangedListener(this);
        txtDosis.addTextChangedListener(this);
        btnPerro.setOnClickListener(this);
        btnGato.setOnClickListener(this);
        btnUnidades.setOnClickListener(this);
        mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
        mActivity.btnGenerico.setOnClickListener(this);

        return v;
    }


    private void initPopup() {
        animShow = AnimationUtils.loadAnimation( mActivity, R.anim.popup_show);
        animHide = AnimationUtils.loadAnimation( mActivity, R.anim.popup_hide);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnPerro:
                btnPerro.setBackgroundResource(R.drawable.perro_over);
                btnGato.setBackgroundResource(R.drawable.gato_out);
                // se guarda la seleccion de perro para hacer los calculos //
                especie = 1;

                // Switching species recalculates only once a weight has been calculated, so
                // results never appear before the first press of the calculate button.
                if(yaCalculoAntes==true){
                    // Ya hay datos precargados de calculos anteriores asi que simplemente se actualizan los resultados de prox calculo //
                    realizarCalculo();
                    mostrarResultados();
                }
                break;

            case R.id.btnGato:
                btnPerro.setBackgroundResource(R.drawable.perro_out);
                btnGato.setBackgroundResource(R.drawable.gato_over);
                // se guarda la seleccion de gato para hacer los calculos //
                especie = 0;

                if(yaCalculoAntes==true){
                    // Ya hay datos precargados de calculos anteriores asi que simplemente se actualizan los resultados de prox calculo //
                    realizarCalculo();
                    mostrarResultados();
                }
                break;

            case R.id.btnUnidadesSupCorp:
                // se muestra el popup para elegir las unidades //
                popup.setVisibility(View.VISIBLE);
                popup.startAnimation(animShow);
                break;
            case R.id.btnGenerico:
                // se cierra el teclado //
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Both fields are passed because either one may hold the keyboard's focus.
                imm.hideSoftInputFromWindow(txtPeso.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(txtDosis.getWindowToken(), 0);

                realizarCalculo();
                mostrarResultados();

                break;
        }
    }

    public void mostrarResultados(){

        if(!("".equals(txtPeso.getText().toString()))){
            // si se ha escrito algo en peso //
            lblResultadoSup.setText("Superficie : " + df.format(resultadoSuperficie).replace(",", ".") + " m");
            lblResultadoSup.setVisibility(View.VISIBLE);
            lblCuadrado.setVisibility(View.VISIBLE);
        }
        if(!("".equals(txtDosis.getText().toString()))){
            // si se ha escrito algo en dosis //
            lblResultadoDos.setText("Dosis (opcional) : " + df.format(resultadoDosis).replace(",", ".") + " µg");
            lblResultadoDos.setVisibility(View.VISIBLE);
        }

    }

    public void realizarCalculo(){

        double peso;
        double dosis;
        // An empty weight hides every result and computes with weight 0, which gives a surface of
        // 0. yaCalculoAntes is set only when the weight field holds text and is never reset.
        if ("".equals(txtPeso.getText().toString())){
            lblResultadoSup.setVisibility(View.INVISIBLE);
            lblCuadrado.setVisibility(View.INVISIBLE);
            lblResultadoDos.setVisibility(View.INVISIBLE);
            peso = 0.0;
        } else{
            // Text that is no number yet, such as a lone ".", counts as 0 until a digit follows.
            try{
                peso = Double.parseDouble(txtPeso.getText().toString());
            }catch(NumberFormatException e){
                peso = 0.0;
            }
            yaCalculoAntes=true;
        }
        if ("".equals(txtDosis.getText().toString())){
            lblResultadoDos.setVisibility(View.INVISIBLE);
            // A dose of 0.0 means the same as an empty field: only the surface is computed.
            dosis = 0.0;
        }else{
            try{
                dosis = Double.parseDouble(txtDosis.getText().toString());
            }catch(NumberFormatException e){
                dosis = 0.0;
            }
        }

        // The formula takes weight in grams. For example, 10 kg becomes 10000 g.
        final double pesoEnGramos = peso*1000;
        // Both operands are cast to double. Integer 2/3 would be 0, which would make every surface
        // 10 * 1 * 0.0001.
        final double exponente = (double)2 / (double)3;

        // Pounds to kilograms, then to grams in the next step: 10 lb = 4.5359 kg = 4535.9 g.
        final double pesoEnKilos = peso*0.453590;

        final double pesoLibrasEnGramos = pesoEnKilos*1000.0;

        // sin dosis el resultado de dosis es cero //
        resultadoDosis = 0.0;

        // Surface = k * grams^(2/3) * 0.0001 m², where k is 10.0 for a cat and 10.1 for a dog. The
        // dose branches compute the same surface and add dose = surface (m²) * dose (µg/m²).
        if(especie==0){

            // caso gato //
            if(unidades==0){

                // en kilos //
                if(dosis==0.0){

                    // no tengo valor de dosis //
                    resultadoSuperficie = 10.0 * Math.pow(pesoEnGramos, exponente) * 0.0001;

                }else{

                    resultadoSuperficie = 10.0 * Math.pow(pesoEnGramos, exponente) * 0.0001;
                    resultadoDosis = resultadoSuperficie * dosis;
                }
            }else{
                // en libras //
                if(dosis==0.0){

                    // no tengo valor de dosis //
                    resultadoSuperficie = 10.0 * Math.pow(pesoLibrasEnGramos, exponente) * 0.0001;

                }else{

                    resultadoSuperficie = 10.0 * Math.pow(pesoLibrasEnGramos, exponente) * 0.0001;
                    resultadoDosis = resultadoSuperficie * dosis;
                }
            }
        }else{

            // caso perro //
            if(unidades==0){

                // en kilos //
                if(dosis==0.0){

                    // no tengo valor de dosis //
                    resultadoSuperficie = 10.1 * Math.pow(pesoEnGramos, exponente) * 0.0001;

                }else{

                    // Example: a 10 kg dog gives 10.1 * 10000^(2/3) ≈ 10.1 * 464.16 ≈ 4688, times
                    // 0.0001 gives 0.47 m². With 100 µg/m², the dose is about 46.9 µg.
                    resultadoSuperficie = 10.1 * Math.pow(pesoEnGramos, exponente) * 0.0001;
                    resultadoDosis = resultadoSuperficie * dosis;
                }
            }else{
                // en libras //
                if(dosis==0.0){

                    // no tengo valor de dosis //
                    resultadoSuperficie = 10.1 * Math.pow(pesoLibrasEnGramos, exponente) * 0.0001;

                }else{

                    resultadoSuperficie = 10.1 * Math.pow(pesoLibrasEnGramos, exponente) * 0.0001;
                    resultadoDosis = resultadoSuperficie * dosis;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

        popup.startAnimation(animHide);
        popup.setVisibility(View.INVISIBLE);

        // Position 0 selects kilos and position 1 selects pounds. Any other position leaves the
        // units unchanged.
        switch (position) {
            case 0:

                btnUnidades.setBackgroundResource(R.drawable.sckilos_out);
                unidades = 0;
                break;
            case 1:
                btnUnidades.setBackgroundResource(R.drawable.sclibras_out);
                unidades = 1;
                break;
        }

        if(yaCalculoAntes==true){
            // Ya hay datos precargados de calculos anteriores asi que simplemente se actualizan los resultados de prox calculo //
            realizarCalculo();
            mostrarResultados();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Runs on every keystroke in either field, but only after the first successful
        // calculation. An empty weight here hides the results again.
        if(yaCalculoAntes==true){
            // Ya hay datos precargados de calculos anteriores asi que simplemente se actualizan los resultados de prox calculo //
            realizarCalculo();
            mostrarResultados();
        }
    }
}
