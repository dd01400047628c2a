/*
 * Shows clinical reference values for the species stored in Variable.especie and sets the toolbar
 * title to the species name. The species bean passes through two ValoresClinicosDAO calls, and the
 * bean that comes back supplies the groups read below. Each group with at least one row becomes a
 * LayoutEncabezado header followed by one LayoutDetallesValoresClinicos view per row, all added to
 * one vertical LinearLayout.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.bean.EspecieValoresClinicosBean;
import com.renrirex.modulomasagrovet.bean.EspeciesBean;
import com.renrirex.modulomasagrovet.bean.ValoresClinicosDataBean;
import com.renrirex.modulomasagrovet.dao.ValoresClinicosDAO;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.LayoutDetallesValoresClinicos;
import com.renrirex.modulomasagrovet.util.LayoutEncabezado;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;

public class DetalleValores extends BaseFragment{

    private EspeciesBean especies;

    public LinearLayout lvValores ;

    public LayoutEncabezado mtitulo;
    public LayoutDetallesValoresClinicos mValoresData;

    public TextView lblHeader;

    public String prueba;
    public String rango;
    public String unidad;
    public String nombre;

    public View onCreateView(android.view.LayoutInflater inflater,
            ViewGroup container,
            android.os.Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.detalle_valores_clinicos, container, false);

            especies = Variable.especie;

            ValoresClinicosDAO valClinicosDAO = new ValoresClinicosDAO(getActivity().getApplicationContext());

            // Each call receives the bean returned by the previous one, so the second call works
            // on the first call's result.
            especies = valClinicosDAO.daoSelectValoresClinicos(especies);
            especies = valClinicosDAO.daoSelectValoresClinicosData(especies);

            ArrayList<EspecieValoresClinicosBean> data = new ArrayList<EspecieValoresClinicosBean>();

            mActivity.txtTitulo.setText(especies.getEspecies_nombres());
            Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
            lblHeader = (TextView)view.findViewById(R.id.lblHeader);

            data = especies.getEspecies_valores_clinicos();

            lvValores = (LinearLayout)view.findViewById(R.id.listValoresDetalles);

            for(EspecieValoresClinicosBean especieValoresClinicosBean : data){

                nombre = especieValoresClinicosBean.getValores_clinicos_nombre();
                // A header is built for every group but added only when the group has rows, so
                // empty groups leave nothing on screen.
                mtitulo = new LayoutEncabezado(getActivity().getApplicationContext(),nombre,true);

                if (especieValoresClinicosBean.valores_clinicos_datas.size() > 0){
                    lvValores.addView(mtitulo);
                    for(ValoresClinicosDataBean valoresClinicosDataBean : especieValoresClinicosBean.getValores_clinicos_datas()){
                        // These public fields are overwritten for each row; after the loops they
                        // hold the values of the last row shown.
                        rango = valoresClinicosDataBean.getRango();
                        unidad = valoresClinicosDataBean.getUnidad();
                        prueba = valoresClinicosDataBean.getPrueba();

                        mValoresData = new LayoutDetallesValoresClinicos(getActivity().getApplicationContext(), valoresClinicosDataBean);
                        lvValores.addView(mValoresData);
                    }
                }
            }
            return view;
    }

}
