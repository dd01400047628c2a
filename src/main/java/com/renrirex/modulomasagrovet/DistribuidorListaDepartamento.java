/*
 * Third step of the drill-down. From the distributors of Variable.continente it keeps those whose
 * country id matches Variable.pais and drops repeated address ids. It sorts the rest by distance,
 * nearest first, and lists them under the country name. A tap stores the chosen distributor in
 * Variable and opens its map. Both holder fields are set by the earlier screens and must be
 * non-null when this view is created.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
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
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DistribuidorListaDepartamento extends BaseFragment implements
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

		ContinenteBean continente = Variable.continente;
		PaisBean pais = Variable.pais;
		arrayDistribuidores = new ArrayList<DistribuidorContinenteBean>();
		// The list built on the line above is replaced by the continent's own list; the filter
		// below only reads it.
		arrayDistribuidores = continente.getDistribuidores();

		arrayAuxDisPorPais = new ArrayList<DistribuidorContinenteBean>();
		// cont counts how often the current address id already appears among the kept rows. It is
		// set back to 0 after a repeat, so each row starts from 0. With address ids 7, 7, 9 in the
		// chosen country: the first 7 is kept, the second finds one match and is skipped, and 9 is
		// kept, so the first occurrence wins.
		int cont = 0;
		for (DistribuidorContinenteBean arrayDisCont : arrayDistribuidores) {
			// Both ids are compared as strings through toString, so a null country id on either
			// side throws here.
			if (pais.getId().toString().equals(arrayDisCont.getDireccion_pais_id().toString())) {
				for (DistribuidorContinenteBean distribuidorContinenteBean : arrayAuxDisPorPais) {
					if (distribuidorContinenteBean.getDireccion_id().toString().equals(arrayDisCont.getDireccion_id().toString())) {
						cont++;
					}
				}
				if (cont == 0) {
					arrayAuxDisPorPais.add(arrayDisCont);
				} else {
					cont = 0;
				}
			}
		}

		TextView txtNomContinente = (TextView) view
				.findViewById(R.id.txtPaisNom);
		txtNomContinente.setText(pais.getNombre());
		txtNomContinente.setTypeface(fontBold);

		ListView listaPaises = (ListView) view.findViewById(R.id.listaPaises);
		listaPaises.setAdapter(adapter);
		listaPaises.setOnItemClickListener(this);

		// Distances are compared as floats in ascending order, and a value that fails to parse is
		// logged and counted as 0. For example, "2.5" against "abc" compares 2.5 with 0, so the
		// unparsable row sorts first.
		Collections.sort(arrayAuxDisPorPais,
				new Comparator<DistribuidorContinenteBean>() {
					@Override
					public int compare(DistribuidorContinenteBean o1,
							DistribuidorContinenteBean o2) {
						Float f1 = 0.0f;
						Float f2 = 0.0f;
						try {
							f1 = Float.parseFloat(o1.getDistancia());
						} catch (NumberFormatException err) {
							Log.e("float1 ", ">" + err.getMessage());
						}
						try {
							f2 = Float.parseFloat(o2.getDistancia());
						} catch (NumberFormatException err) {
							Log.e("float2 ", ">" + err.getMessage());
						}
						return f1.compareTo(f2);
					}
				});
		// The sort runs before the list reaches the adapter, so row positions match the indexes
		// onItemClick uses on arrayAuxDisPorPais.
		adapter.actualizarAdapterDepartamento(arrayAuxDisPorPais);
		return view;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		DistribuidorContinenteBean distribuidor = arrayAuxDisPorPais.get(pos);
		Variable.distribuidorContinente = new DistribuidorContinenteBean();
		Variable.distribuidorContinente = distribuidor;
		// The flag is set to "1" here; DistribuidorMasLocales sets it to "0" when it opens a
		// branch and back to "1" when the user leaves with back.
		Variable.debeMostrarMasLocales = "1";
		mActivity.pushFragments("Mas", new DistribuidoresMapaDepartamento(),
				true, true);
	}
}
