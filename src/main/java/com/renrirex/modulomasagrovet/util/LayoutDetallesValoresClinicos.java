/*
 * Builds one row view showing a clinical value's test, range and unit. It inflates the
 * item_detalle_valores layout into this LinearLayout and copies the bean's public prueba, rango
 * and unidad fields into its three TextViews.
 */
package com.renrirex.modulomasagrovet.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.bean.ValoresClinicosDataBean;

public class LayoutDetallesValoresClinicos extends LinearLayout{
    public Context mcontext;
    public String mPrueba, mRango, mUnidad;
    public LinearLayout mlinearLayout;
    public TextView txtPrueba, txtRango, txtUnidad;
    public ValoresClinicosDataBean dataBean;

    public LayoutDetallesValoresClinicos(Context context,ValoresClinicosDataBean dataBean) {
        super(context);
        this.mcontext = context;
        // Set before inflate() runs, because inflate() reads the bean's fields; a null bean fails
        // there.
        this.dataBean = dataBean;

        inflate();
    }

    private void inflate() {

        //Obtenemos una referencia al servicio LAYOUT INFLATER

        //inflamos el layout con nuestro diseño personalizado
        //Forma 1: donde el segundo parametro es el ViewGroup padre que tendrá el nuevo layout

        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mlinearLayout = new LinearLayout(getContext());
        inflater.inflate(R.layout.item_detalle_valores, this);
        txtPrueba = (TextView) findViewById(R.id.txtPrueba);
        txtRango = (TextView) findViewById(R.id.txtRango);
        txtUnidad = (TextView) findViewById(R.id.txtUnidad);
        // Unlike the physiological-constants row, these fields go to setText unchanged, with no
        // null or empty check.
        txtPrueba.setText(dataBean.prueba);
        txtRango.setText(dataBean.rango);
        txtUnidad.setText(dataBean.unidad);


    }
}
