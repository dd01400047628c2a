/*
 * Builds a screen of physiological constants for the entry stored in Variable.vconstantes. It sets
 * the toolbar title to that entry's name, loads every row for that name through
 * ConstantesFisiologicasDAO, and adds the rows to one vertical LinearLayout. Consecutive rows that
 * share a name are grouped under one LayoutEncabezado header, and each row becomes a
 * LayoutDetallesConstantesFisiologicas view. For two specific entry names, two footnote rows
 * follow the last group. When no entry is stored, the layout comes back empty and the title is
 * left as it was.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.bean.ConstantesFisiologicasBean;
import com.renrirex.modulomasagrovet.dao.ConstantesFisiologicasDAO;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.LayoutDetallesConstantesFisiologicas;
import com.renrirex.modulomasagrovet.util.LayoutEncabezado;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;

public class DetalleConstantes extends BaseFragment{

    public TextView lblPrueba;
    public TextView lblHeader;
    public LinearLayout lvValores ;

    public LayoutEncabezado mtitulo;
    public LayoutDetallesConstantesFisiologicas mValoresData;

    public String prueba;
    public String rango;
    public String unidad;
    public String nombre;

    private ConstantesFisiologicasBean constante;

    public View onCreateView(android.view.LayoutInflater inflater,
            ViewGroup container,
            android.os.Bundle savedInstanceState) {

            final View view = inflater.inflate(R.layout.detalle_constantes_fisio, container, false);
            // Read on each view creation; a null entry skips all of the filling below.
            constante = Variable.vconstantes;
            ArrayList<ConstantesFisiologicasBean> data = new ArrayList<ConstantesFisiologicasBean>();

            if(constante != null){
                mActivity.txtTitulo.setText(constante.getConstantes_especie_nombre());

                Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
                ConstantesFisiologicasDAO cteFisiologicaDAO = new ConstantesFisiologicasDAO(getActivity().getBaseContext());
                // Rows are used in the order the DAO returns them, and only adjacent rows are
                // merged, so rows of one name split by another name produce two headers.
                data = cteFisiologicaDAO.daoSelectConstantesTodo(constante.getConstantes_especie_nombre());

                lvValores = (LinearLayout)view.findViewById(R.id.listConstantesDetalles);
                int longitud = data.size();

                // The inner do-while advances i itself, so this loop's own increment only steps
                // from the last row of one group to the first row of the next.
                for(int i=0;i<longitud;i++){

                    nombre = data.get(i).getConstantes_especie_nombre();
                    mtitulo = new LayoutEncabezado(getActivity().getApplicationContext(),nombre,false);
                    lvValores.addView(mtitulo);

                    // val stays true, so the loop ends only through the break.
                    boolean val = true;

                    // agrega las filas consecutivas que comparten el mismo nombre bajo un solo encabezado
                    do {

                        mValoresData = new LayoutDetallesConstantesFisiologicas(getActivity().getApplicationContext(), data.get(i));
                        lvValores.addView(mValoresData);

                        // Pre-increments i and stops when i runs past the end or the name differs
                        // from the previous row. Example with names A, A, B: from i=0 rows 0 and 1
                        // are added, i reaches 2, B differs, and the loop breaks.
                        if (!( (++i)<longitud && (data.get(i-1)).getConstantes_especie_nombre().equals((data.get(i)).getConstantes_especie_nombre())))
                            break;

                    }while(val);

                    // One bean is reused for both footnote rows, and its three fields are set
                    // again before each view is built.
                    ConstantesFisiologicasBean cte = new ConstantesFisiologicasBean();
                    // Steps back to the group's last row so the for-loop's i++ lands on the next
                    // group's first row. Continuing the example, i goes 2→1→2, header B and row 2
                    // are added, i reaches 3 and drops back to 2, which equals longitud - 1.
                    i--;
                    // Footnotes depend on the selected entry's name, not on the group's name. They
                    // are added once, after the final group only, because only then does i equal
                    // longitud - 1.
                    if ("Frecuencia Card\u00edaca".equals(constante.getConstantes_especie_nombre()) && i == longitud - 1) {

                        cte.setConstantes_fisio_prueba("* Hasta 220");
                        cte.setConstantes_fisio_rango("");
                        cte.setConstantes_fisio_unidad("");
                        mValoresData = new LayoutDetallesConstantesFisiologicas(getActivity().getApplicationContext(), cte);
                        lvValores.addView(mValoresData);

                        cte.setConstantes_fisio_prueba("** Hasta 240");
                        cte.setConstantes_fisio_rango("");
                        cte.setConstantes_fisio_unidad("");
                        mValoresData = new LayoutDetallesConstantesFisiologicas(getActivity().getApplicationContext(), cte);
                        lvValores.addView(mValoresData);

                    } else if ("Variables Reproductivas-Hembra".equals(constante.getConstantes_especie_nombre()) && i == longitud - 1) {

                        cte.setConstantes_fisio_prueba("* 65-70% Peso adulto");
                        cte.setConstantes_fisio_rango("");
                        cte.setConstantes_fisio_unidad("");
                        mValoresData = new LayoutDetallesConstantesFisiologicas(getActivity().getApplicationContext(), cte);
                        lvValores.addView(mValoresData);

                        cte.setConstantes_fisio_prueba("** 60-80% Peso adulto");
                        cte.setConstantes_fisio_rango("");
                        cte.setConstantes_fisio_unidad("");
                        mValoresData = new LayoutDetallesConstantesFisiologicas(getActivity().getApplicationContext(), cte);
                        lvValores.addView(mValoresData);

                    }
                }
            }

            return view;
    }
}
