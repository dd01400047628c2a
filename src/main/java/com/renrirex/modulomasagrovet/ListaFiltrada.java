/*
 * Lists the medicines that match the filter value chosen in ListaDetalleFiltro, and opens the
 * detail screen of the medicine the user picks. iniciarArrayIdFormulario uses the mode, filter
 * number and chosen id to fetch a list of record ids. Each id is then looked up, the rows are
 * joined and sorted with CustomComparator, and their names become ItemBean rows for a searchable
 * ListaFormularioAdapter. A click maps the shown row back into the sorted list, stores that record
 * in Variable, and pushes VademecumDetalle or DetalleFormulario according to the mode.
 */
package com.renrirex.modulomasagrovet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.adapter.ListaFormularioAdapter;
import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.ItemBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;
import com.renrirex.modulomasagrovet.dao.FiltroDao;
import com.renrirex.modulomasagrovet.dao.FormularioDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.CustomComparator;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;
import java.util.Collections;

public class ListaFiltrada extends BaseFragment implements AdapterView.OnItemClickListener {
	
	private ListView lista;
	EditText txtSearch;
	private ListaFormularioAdapter adapterListaFormulario;
	ArrayList<String> arrayIdFormulario;
	ArrayList<String> arrayIdVademecum;
	private ArrayList<FormularioBean> listaFormulario;
	private ArrayList<ItemBean> listaMedicamentos;
	FiltroDao daoFiltro;
	private FormularioDao daoFormulario;
	private String variableFiltro;
	private String variableActivity;	
	private ArrayList<VademecumDetalleBean> listaVademecum;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The chosen id is read on every view creation, whereas the mode and filter below are read
		// only the first time.
		String idFiltro=Variable.idFiltroEscogido;
		// Mode and filter are kept from the first time, so the list is the same when it comes back.
		if (variableActivity == null) {
			variableActivity=Variable.parametroActivity;
			variableFiltro=Variable.parametroFiltro;
		}

		daoFiltro=new FiltroDao(getActivity());

		// This is the same mode test as in ListaDetalleFiltro, so a given filter number maps to
		// the same kind of value on both screens.
		if(variableActivity != "1" && variableActivity != "2"){
			arrayIdVademecum=new ArrayList<String>();

			// This replaces the empty list made above with the DAO result; the empty list stays
			// only if the filter number matches no branch.
			iniciarArrayIdFormulario(idFiltro);

			ArrayList<VademecumDetalleBean> listVademecum =new ArrayList<VademecumDetalleBean>();
			listaVademecum =new ArrayList<VademecumDetalleBean>();

			// Runs one query per id and appends its rows in order, so an id that appears twice
			// adds its rows twice.
			for(String string : arrayIdVademecum){
				listVademecum=daoFiltro.daoSelectVademecumPorId(string);
				for(VademecumDetalleBean vademecumBean : listVademecum){
					listaVademecum.add(vademecumBean);
				}
			}

			// The list is sorted before the items are built, so each item's posicion indexes the
			// sorted listaVademecum that onItemClick reads.
			Collections.sort(listaVademecum, new CustomComparator());

			listaMedicamentos=new ArrayList<ItemBean>();

			// Items get only a position and a product name, with no id; a click is resolved
			// through the position alone.
			int cont=0;
			for(VademecumDetalleBean vademecum : listaVademecum){
				ItemBean item=new ItemBean();
				item.setPosicion(cont);
				item.setNombre(vademecum.getProducto_nombre());
				listaMedicamentos.add(item);
				cont++;
			}
		}else {
			arrayIdFormulario=new ArrayList<String>();

			iniciarArrayIdFormulario(idFiltro);

			ArrayList<FormularioBean> listForm =new ArrayList<FormularioBean>();
			listaFormulario =new ArrayList<FormularioBean>();

			for(String string : arrayIdFormulario){
				listForm=daoFiltro.daoSelectFormularioPorId(string);
				for(FormularioBean formularioBean : listForm){
					listaFormulario.add(formularioBean);
				}
			}

			// As with listaVademecum, the sort comes first, so each posicion is an index into the
			// sorted listaFormulario.
			Collections.sort(listaFormulario, new CustomComparator());

			listaMedicamentos=new ArrayList<ItemBean>();

			int cont=0;
			for(FormularioBean formularioBean : listaFormulario){
				ItemBean item=new ItemBean();
				item.setPosicion(cont);
				// Formulario rows are labelled with their active-ingredient name rather than a
				// product name.
				item.setNombre(formularioBean.getFormulario_nombre_principio_activo());
				listaMedicamentos.add(item);
				cont++;
			}
		}

		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");

		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		// Unlike the filter screen, this one also hides the left header button.
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
		// The title is the filter name that ListaDetalleFiltro stored before it pushed this
		// screen.
		mActivity.txtTitulo.setText(Variable.nombreFiltroEscogido);
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);

	    View view = inflater.inflate(R.layout.activity_lista_filtrada, container,false);

	    lista=(ListView)view.findViewById(R.id.listaFiltrada);
	    adapterListaFormulario=new ListaFormularioAdapter(getActivity());
	    lista.setAdapter(adapterListaFormulario);
	    adapterListaFormulario.actualizarAdapter(listaMedicamentos);
	    lista.setOnItemClickListener(this);
	    /***
         * fin cargar lista
         */
	    txtSearch=(EditText)view.findViewById(R.id.txtSearch);
	    // Each text change filters the adapter, so row numbers on click are filtered positions and
	    // must be mapped back.
	    txtSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				Log.d("msg","valor: "+cs);
				adapterListaFormulario.getFilter().filter(cs);
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	    
		return view;
	}
	
	/**
	 * Fills arrayIdVademecum or arrayIdFormulario from the DAO query that matches the filter
	 * number. It reads variableActivity and variableFiltro, so they must be set before it is
	 * called. The numbering per mode is the same as in ListaDetalleFiltro.
	 */
	public void iniciarArrayIdFormulario(String idFiltro){
		if(variableActivity != "1" && variableActivity != "2"){
			if(variableFiltro == "1"){
				arrayIdVademecum=daoFiltro.daoSelectVademecumIdPorCatComercialId(idFiltro);
			}else if(variableFiltro == "2"){
				arrayIdVademecum=daoFiltro.daoSelectVademecumIdPorEspecieId(idFiltro);
			}else if(variableFiltro == "3"){
				arrayIdVademecum=daoFiltro.daoSelectVademecumIdPorPatologiaId(idFiltro);
			}else if(variableFiltro == "4"){
				arrayIdVademecum=daoFiltro.daoSelectVademecumIdPorPrinActId(idFiltro);
			}else if(variableFiltro == "5"){
				arrayIdVademecum=daoFiltro.daoSelectVademecumIdPorViaAdmId(idFiltro);
			}
		}else {
			if(variableFiltro == "1"){
				arrayIdFormulario=daoFiltro.daoSelectFormularioIdPorEspecieId(idFiltro);
			}else if(variableFiltro == "2"){
				arrayIdFormulario=daoFiltro.daoSelectFormularioIdPorClaseFarmaId(idFiltro);
			}else if(variableFiltro == "3"){
				arrayIdFormulario=daoFiltro.daoSelectFormularioIdPorClaseTerapeuticaId(idFiltro);
			}else if(variableFiltro == "4"){
				arrayIdFormulario=daoFiltro.daoSelectFormularioIdPorViaAdmId(idFiltro);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
		InputMethodManager keyboard = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0); 
		// This converts the filtered row into an index into whichever sorted list the mode built
		// in onCreateView.
		int posicionGeneral=adapterListaFormulario.getPosicionGeneral(pos);
		if(variableActivity != "1" && variableActivity != "2" ){
			// The picked record is put in the static Variable.vademecum, where the next screen can
			// read it.
			Variable.vademecum=new VademecumDetalleBean();
			Variable.vademecum=listaVademecum.get(posicionGeneral);
			mActivity.pushFragments("Principal", new VademecumDetalle(), true, true);
		}else {
			// Formulario mode passes the picked record the same way, through Variable.formulario.
			Variable.formulario=new FormularioBean();
			Variable.formulario=listaFormulario.get(posicionGeneral);
			mActivity.pushFragments("Principal", new DetalleFormulario(), true, true);
		}
		
	}

}
