/*
 * Lists the "Más locales" screen: the branches held in Variable.arrayDistribuidor, in the order
 * given. Each branch is first renamed to the name of the distributor in
 * Variable.distribuidorContinente. A tap opens that branch on a map. The shared
 * debeMostrarMasLocales flag is "0" while a map opened from here is shown and goes back to "1"
 * when this screen is left with back.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.adapter.DistribuidorListaAdapter;
import com.renrirex.modulomasagrovet.bean.DistribuidorContinenteBean;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;

public class DistribuidorMasLocales extends BaseFragment implements
        AdapterView.OnItemClickListener {

    ArrayList<DistribuidorContinenteBean> arrayAuxDisPorPais;
    ArrayList<DistribuidorContinenteBean> arrayDistribuidores;
    DistribuidorListaAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_distribuidor_lista_pais,
                container, false);
        mActivity.rightButtom.setVisibility(View.INVISIBLE);
        Typeface fontBold = Typeface.createFromAsset(getActivity()
                .getAssets(), "HelveticaLTStd-BoldCond_0.otf");
        adapter = new DistribuidorListaAdapter(getActivity());

        arrayDistribuidores = new ArrayList<DistribuidorContinenteBean>();
        // The new list is replaced by the shared one, which DistribuidorListaPais sets to null, so
        // it must be filled again before this screen opens or the loop below throws.
        arrayDistribuidores = Variable.arrayDistribuidor;
        DistribuidorContinenteBean distribuidorContinente = Variable.distribuidorContinente;
        // The rename changes the shared beans themselves, so every holder of the same list sees
        // the distributor name afterwards.
        for (DistribuidorContinenteBean disCon : arrayDistribuidores) {
            disCon.setDistribuidor_nombre(distribuidorContinente
                    .getDistribuidor_nombre());
        }

        TextView txtNomContinente = (TextView) view
                .findViewById(R.id.txtPaisNom);
        txtNomContinente.setText("Más locales");
        txtNomContinente.setTypeface(fontBold);

        ListView listaPaises = (ListView) view.findViewById(R.id.listaPaises);
        listaPaises.setAdapter(adapter);
        listaPaises.setOnItemClickListener(this);

        // Unlike the per-country list, these rows are not sorted, so positions follow
        // Variable.arrayDistribuidor directly.
        adapter.actualizarAdapterDepartamento(arrayDistribuidores);
        return view;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        DistribuidorContinenteBean distribuidor = arrayDistribuidores.get(pos);
        Variable.distribuidorContinente = new DistribuidorContinenteBean();
        Variable.distribuidorContinente = distribuidor;
        // Both flags are written before the push, so they are already set when
        // DistribuidoresMapaMasLocales is created.
        Variable.parametroMasLocales = "1";
        Variable.debeMostrarMasLocales = "0";
        mActivity.pushFragments("Mas", new DistribuidoresMapaMasLocales(),
                true, true);
    }

    @Override
    public boolean onBackPressed() {
        // The flag is restored before delegating, so the screen returned to sees "1" again;
        // super's result is passed back unchanged.
        Variable.debeMostrarMasLocales = "1";
        return super.onBackPressed();
    }
}
