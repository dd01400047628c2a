/*
 * Shows the physiological constants as a tappable list inside the host activity and opens a detail
 * screen for the chosen one. onCreateView sets up the shared title bar and reads every row once
 * through ConstantesFisiologicasDAO. It hands that same list to ConstanteAdapter, so onItemClick
 * can index the list by the tapped position. The chosen bean is passed on through the static
 * Variable.vconstantes before DetalleConstantes is pushed.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.adapter.ConstanteAdapter;
import com.renrirex.modulomasagrovet.bean.ConstantesFisiologicasBean;
import com.renrirex.modulomasagrovet.dao.ConstantesFisiologicasDAO;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;

public class ConstantesFisiologicas extends BaseFragment implements AdapterView.OnItemClickListener {

	private ConstantesFisiologicasDAO objConstanteDao;
	private ArrayList<ConstantesFisiologicasBean> listaConstantes;
	private ListView vistaListaConstante;
	private ConstanteAdapter constanteAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_constantes_fisio, container, false);

		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");

		// Hides the side buttons of the host title bar so this list screen shows only its title;
		// INVISIBLE keeps their space, so the title does not shift.
		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
		mActivity.txtTitulo.setText("Constantes Fisiológicas");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);

		objConstanteDao = new ConstantesFisiologicasDAO(getActivity()
				.getApplicationContext());

		vistaListaConstante = (ListView) view
				.findViewById(R.id.listaConstantesFisio);

		constanteAdapter = new ConstanteAdapter(getActivity()
				.getApplicationContext());

		listaConstantes = objConstanteDao.daoSelectConstantesFisiologicas();
		constanteAdapter.actualizaDatosLista(listaConstantes);
		vistaListaConstante.setAdapter(constanteAdapter);
		vistaListaConstante.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes listaConstantes directly, which holds only while the adapter shows
		// exactly this list in the same order; for example, tapping the third row gets element 2.
		ConstantesFisiologicasBean constante = listaConstantes.get(position);
		// Set before pushing, because the detail fragment is given no arguments and the selection
		// travels only through this static field.
		Variable.vconstantes = constante;
		mActivity.pushFragments("Principal", new DetalleConstantes(), true, true);
	}

}
