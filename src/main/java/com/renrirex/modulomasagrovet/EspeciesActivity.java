/*
 * Lists the species that have clinical values. onCreateView hides the host toolbar buttons and
 * loads the species from ValoresClinicosDAO into the adapter. A row tap stores the chosen species
 * in the shared Variable.especie and then pushes DetalleValores.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.adapter.ValoresClinicosAdapter;
import com.renrirex.modulomasagrovet.bean.EspeciesBean;
import com.renrirex.modulomasagrovet.dao.ValoresClinicosDAO;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.List;

public class EspeciesActivity extends BaseFragment implements AdapterView.OnItemClickListener{

	private ListView listaEsp;
	private ValoresClinicosAdapter adapterEspecie;
	/**
	 * Kept so onItemClick can turn a tapped position back into a species.
	 */
	private  List <EspeciesBean> listaEspecies;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;
		
		view = inflater.inflate(R.layout.activity_lista_valoresclinicos, container,false);
		Typeface FHelveticaBC = Typeface.createFromAsset(this.getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		
		mActivity.txtTitulo.setText("Valores Clínicos");
		mActivity.txtTitulo.setTypeface(FHelveticaBC);
		mActivity.txtTitulo.setTextSize(20);
		
		listaEsp = (ListView) view.findViewById(R.id.listEspecies);

		adapterEspecie = new ValoresClinicosAdapter(getActivity().getApplicationContext());
		listaEsp.setAdapter(adapterEspecie);

		ValoresClinicosDAO valClinicosDAO = new ValoresClinicosDAO(getActivity().getApplicationContext());
		listaEspecies = valClinicosDAO.daoSelectValoresClinicosEspecies();
		// The list is loaded and handed to the adapter once each time the view is created.
		adapterEspecie.actualizaDatosLista(listaEspecies);
		listaEsp.setOnItemClickListener(this);

		return view;
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Relies on the adapter showing listaEspecies in the same order, so position indexes
		// straight into it.
		EspeciesBean especie = listaEspecies.get(position);

		// Set before the push because DetalleValores is created without arguments.
		Variable.especie = especie;
		
		mActivity.pushFragments("Principal",new DetalleValores(), true, true);
	}
}
