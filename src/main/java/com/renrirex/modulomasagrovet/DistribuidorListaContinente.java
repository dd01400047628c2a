/*
 * First step of a distributor drill-down. It fetches distributors grouped by continent from a web
 * service, using the coordinates in Variable, and lists the continents. A tap stores the chosen
 * continent in Variable and pushes the country list. The fetch goes through LoadViewTask, which is
 * handed this Loadingable: TareaEnSegundoPlano fills arrayContinente and TareaPostSegundoPlano
 * hands it to the adapter.
 */
package com.renrirex.modulomasagrovet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.adapter.DistribuidorListaAdapter;
import com.renrirex.modulomasagrovet.bean.ContinenteBean;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.util.Variable;
import com.renrirex.modulomasagrovet.webservice.DistribuidorWs;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

public class DistribuidorListaContinente extends BaseFragment implements Loadingable,
        AdapterView.OnItemClickListener {
    private DistribuidorListaAdapter adapter;
    private ArrayList<ContinenteBean> arrayContinente;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity.rightButtom.setVisibility(View.INVISIBLE);
        arrayContinente = new ArrayList<ContinenteBean>();
        // The adapter is attached empty and only gets rows once TareaPostSegundoPlano runs.
        adapter = new DistribuidorListaAdapter(getActivity());
        View view = inflater.inflate(R.layout.activity_distribuidor_lista_continente, container, false);
        ListView listaContinentes = (ListView) view.findViewById(R.id.listaContinentes);
        listaContinentes.setAdapter(adapter);
        listaContinentes.setOnItemClickListener(this);
        // The task is started last, after the list and adapter are wired, because its second step
        // writes into that adapter.
        new LoadViewTask(this, getActivity()).execute();

        return view;
    }

    /**
     * On a protocol or IO failure the exception is printed and arrayContinente is left null, as it
     * is for an answer with no list, so TareaPostSegundoPlano warns.
     */
    @Override
    public void TareaEnSegundoPlano() {
        DistribuidorWs daoWs = new DistribuidorWs();

        try {
            // The request is built from the shared Variable.latitud and Variable.longitud, so
            // whatever values they hold at this moment shape the answer.
            arrayContinente = daoWs.wsObtenerDistribuidoresPorContinente(Variable.latitud, Variable.longitud);
        } catch (ClientProtocolException e) {
            arrayContinente = null;
            e.printStackTrace();
        } catch (IOException e) {
            arrayContinente = null;
            e.printStackTrace();
        }
    }

    @Override
    public void TareaPostSegundoPlano() {
        // Without a list the screen warns, as the map screens do, and shows no rows.
        if (arrayContinente == null) {
            arrayContinente = new ArrayList<ContinenteBean>();
            Toast.makeText(getActivity(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
        }
        // onItemClick reads arrayContinente by row position, so the rows are expected to keep this
        // list's order.
        adapter.actualizarAdapter(arrayContinente);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ContinenteBean continenteBean = arrayContinente.get(pos);
        // The holder ends up pointing at the same bean that the list holds, not a copy.
        Variable.continente = new ContinenteBean();
        Variable.continente = continenteBean;
        // DistribuidorListaPais reads Variable.continente in its onCreateView, so it must be set
        // before this push.
        mActivity.pushFragments("Mas", new DistribuidorListaPais(), true, true);
    }
}
