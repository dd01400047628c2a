/*
 * Second step of the drill-down. It gathers the distinct country ids among the distributors of
 * Variable.continente and looks each one up through DistribuidorDao. The countries are sorted with
 * CustomComparator and listed under the continent's name. A tap stores the country in
 * Variable.pais, clears Variable.arrayDistribuidor and pushes the per-country distributor list.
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
import com.renrirex.modulomasagrovet.bean.ContinenteBean;
import com.renrirex.modulomasagrovet.bean.DistribuidorContinenteBean;
import com.renrirex.modulomasagrovet.bean.PaisBean;
import com.renrirex.modulomasagrovet.dao.DistribuidorDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.CustomComparator;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;
import java.util.Collections;

public class DistribuidorListaPais extends BaseFragment implements
		AdapterView.OnItemClickListener {

	ArrayList<PaisBean> arrayPaises;
	ArrayList<DistribuidorContinenteBean> arrayDistribuidores;
	DistribuidorListaAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		Typeface fontBold = Typeface.createFromAsset(getActivity()
				.getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		adapter = new DistribuidorListaAdapter(getActivity());

		ContinenteBean continente = Variable.continente;
		arrayDistribuidores = new ArrayList<DistribuidorContinenteBean>();
		arrayDistribuidores = continente.getDistribuidores();

		ArrayList<String> arrayAuxIdPais = new ArrayList<String>();
		// Same repeat check as in the distributor list: ids are kept once, in first-seen order, so
		// country ids "3", "5", "3" give ["3", "5"].
		int cont = 0;
		for (DistribuidorContinenteBean arrayDisCont : arrayDistribuidores) {
			for (String string : arrayAuxIdPais) {
				if (string
						.equals(arrayDisCont.getDireccion_pais_id().toString())) {
					cont++;
				}
			}
			if (cont == 0) {
				arrayAuxIdPais
						.add(arrayDisCont.getDireccion_pais_id().toString());
			} else {
				cont = 0;
			}

		}
		DistribuidorDao daoDistribuidor = new DistribuidorDao(getActivity());
		arrayPaises = new ArrayList<PaisBean>();
		PaisBean pais;

		// There is one DAO lookup per distinct id, and each result is added as returned.
		for (String id : arrayAuxIdPais) {
			pais = daoDistribuidor.daoSelectPaisesPorId(id);
			arrayPaises.add(pais);
		}

		// The sort happens before the adapter gets the list, so onItemClick's position matches an
		// index in arrayPaises.
		Collections.sort(arrayPaises, new CustomComparator());
		View view = inflater.inflate(R.layout.activity_distribuidor_lista_pais,
				container, false);
		TextView txtNomContinente = (TextView) view
				.findViewById(R.id.txtPaisNom);
		txtNomContinente.setText(continente.getNombre());
		txtNomContinente.setTypeface(fontBold);

		ListView listaPaises = (ListView) view.findViewById(R.id.listaPaises);
		listaPaises.setAdapter(adapter);
		listaPaises.setOnItemClickListener(this);
		adapter.actualizarAdapterPais(arrayPaises);
		return view;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Variable.pais = new PaisBean();
		Variable.pais = arrayPaises.get(pos);
		// Clearing the shared list means no branch list from an earlier visit is left in the
		// holder when a new country is chosen.
		Variable.arrayDistribuidor = null;
		mActivity.pushFragments("Mas", new DistribuidorListaDepartamento(),
				true, true);
	}
}
