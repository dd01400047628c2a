package com.renrirex.modulomasagrovet.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;

public class LayoutEncabezado  extends LinearLayout {
    public Context mcontext;
    public  LinearLayout mlinearLayout;
    public TextView nombreValores,txtPrueba;
    public String mtitulo;
    public Boolean muestra;
    public LayoutEncabezado(Context context, String titulo, Boolean muestraPrueba) {
        super(context);
        this.mcontext = context;
        this.mtitulo = titulo;
        this.muestra = muestraPrueba;
        inflate();
    }
    private void inflate() {

        //Obtenemos una referencia al servicio LAYOUT INFLATER

        //inflamos el layout con nuestro diseño personalizado
        //Forma 1: donde el segundo parametro es el ViewGroup padre que tendrá el nuevo layout

        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mlinearLayout = new LinearLayout(getContext());
        inflater.inflate(R.layout.item_header, this);
        nombreValores = (TextView) findViewById(R.id.lblHeader);
        nombreValores.setText(mtitulo);

        txtPrueba = (TextView) findViewById(R.id.txtPrueba);
        if(!muestra){
            txtPrueba.setText("");
        }

    }
}
