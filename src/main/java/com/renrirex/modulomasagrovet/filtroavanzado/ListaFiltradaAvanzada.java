/*
 * Fragment that lists the formularios matching four filter ids taken from its arguments. On each
 * resume it rebuilds tfiltro through ConsultasSQL, wraps the cursor in a ListaFiltradaAdapter and
 * applies the search box text as a name filter. Each later edit of the box filters again. Tapping
 * a row loads the full record into Variable.formulario and pushes DetalleFormulario.
 */
package com.renrirex.modulomasagrovet.filtroavanzado;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.DetalleFormulario;
import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

public class ListaFiltradaAvanzada extends BaseFragment implements AdapterView.OnItemClickListener, TextWatcher{

	/**
	 * Filter ids from the lookup arrays, where "0" means no filter on that field.
	 */
	String FilEspecies,FilClases,FilFormas,FilVias;
	View ViewRoot;
	EditText etBusqueda;
	ListView Lista;
	ListaFiltradaAdapter LFA;
	
	/**
	 * The bundle must carry the four filtro_* keys. A missing key reads as null, which makes
	 * getFormularios throw.
	 */
	public static ListaFiltradaAvanzada onNewInstance(Bundle b) {
		
		ListaFiltradaAvanzada F = new ListaFiltradaAvanzada();
		F.setArguments(b);
		return F;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		ViewRoot = inflater.inflate(R.layout.activity_lista_filtrada, null);
		
		Lista = (ListView) ViewRoot.findViewById(R.id.listaFiltrada);
		etBusqueda = (EditText) ViewRoot.findViewById(R.id.txtSearch);
		
		Lista.setOnItemClickListener(this);
		
		mActivity.btnGenerico.setVisibility(View.GONE);
		
		return ViewRoot;
	}
	
	@Override
	public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		// onViewCreated runs before onResume, so the filters are set before getFormularios uses
		// them.
		FilEspecies = getArguments().getString("filtro_especies");
		FilClases = getArguments().getString("filtro_clases");
		FilFormas = getArguments().getString("filtro_formas");
		FilVias = getArguments().getString("filtro_vias");

		
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		
		// Each resume rebuilds tfiltro and creates a new adapter, so results are fresh after
		// returning from the detail screen. The previous adapter's cursor is closed first.
		if (LFA != null) LFA.changeCursor(null);
		// Each new adapter owns a freshly built tfiltro cursor.
		LFA = new ListaFiltradaAdapter(
				getActivity(),
				ConsultasSQL.getFormularios(
						((Aplicacion)(getActivity().getApplication())).getDataBase(), 
						FilEspecies, 
						FilClases, 
						FilFormas,
						FilVias
					), 
				true);
		
		Lista.setAdapter(LFA);
		
		// Applies any text already in the box. An empty string keeps every row.
		LFA.getFilter().filter(etBusqueda.getText().toString());
		// Registered here, once per view, so the text the field restores before onResume does
		// not reach a missing or replaced adapter.
		etBusqueda.removeTextChangedListener(this);
		etBusqueda.addTextChangedListener(this);
	
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		// getItem gives the _id of the tapped row. Variable.formulario is assigned before the
		// detail fragment is pushed.
		Variable.formulario = ConsultasSQL.daoSelectFormularioPorId(
				((Aplicacion)(getActivity().getApplication())).getDataBase(), 
				LFA.getItem(arg2));
		mActivity.pushFragments("Principal", new DetalleFormulario(), true, true);
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
		// Runs on every edit. Filter drops earlier requests that are still pending, so fast typing
		// does not queue one query per key.
		LFA.getFilter().filter(etBusqueda.getText().toString());
		
	}
	/**
	 * Left empty; TextWatcher requires this method.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	
}
