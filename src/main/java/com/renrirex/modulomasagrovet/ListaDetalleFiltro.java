/*
 * Shows a searchable list of filter values, such as categories, species, pathologies or
 * administration routes, and opens the medicine list for the value the user picks. The mode and
 * filter number come from static fields in Variable and choose which FiltroDao query, or which
 * fixed list, fills arrayGeneral. Each row becomes an ItemBean holding id, position and name, and
 * ListaFormularioAdapter shows these rows and filters them as the user types. A click maps the
 * shown row back into arrayGeneral, writes the chosen id and name to Variable, and pushes
 * ListaFiltrada, which reads them.
 */
package com.renrirex.modulomasagrovet;

import android.content.Context;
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
import com.renrirex.modulomasagrovet.bean.ClaseFarmacologicaBean;
import com.renrirex.modulomasagrovet.bean.EspecieFiltro;
import com.renrirex.modulomasagrovet.bean.FiltroCateComercial;
import com.renrirex.modulomasagrovet.bean.FiltroClaseTerapeutica;
import com.renrirex.modulomasagrovet.bean.FiltroPatologia;
import com.renrirex.modulomasagrovet.bean.FiltroPrinAct;
import com.renrirex.modulomasagrovet.bean.FiltroViaAdm;
import com.renrirex.modulomasagrovet.bean.ItemBean;
import com.renrirex.modulomasagrovet.dao.FiltroDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;

public class ListaDetalleFiltro extends BaseFragment implements AdapterView.OnItemClickListener {
	
	private ListView listaFiltro;
	private FiltroDao daoFiltro;
	EditText txtSearch;
	private ArrayList<FiltroCateComercial> arrayCateComer;
	private ArrayList<FiltroPatologia> arrayPatologia;
	private ArrayList<FiltroPrinAct> arrayPrinAct;
	private ArrayList<FiltroViaAdm> arrayViaAdm;
	private ArrayList<EspecieFiltro> arrayEspecie;
	private ArrayList<FiltroClaseTerapeutica> arrayClaseTera;
	private ArrayList<ClaseFarmacologicaBean> arrayClaseFarma;
	/**
	 * Rows shown by the adapter; onItemClick also indexes this list, so it must keep the order in
	 * which the items were added.
	 */
	private ArrayList<ItemBean> arrayGeneral;
	private ListaFormularioAdapter adapterList;
	private String variableFiltro;
	private String variableActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both parameters are read from static fields in Variable once, when the view is first
		// created. Later changes to them are not seen, also when the screen comes back.
		if (variableActivity == null) {
			variableActivity=Variable.parametroActivity;
			variableFiltro=Variable.parametroFiltro;
		}

		// Only the typed lists that the current mode can use are allocated here; the others stay
		// null. The same test on variableActivity is repeated below and in ListaFiltrada, so all
		// of them must stay in step.
		if(variableActivity != "1" && variableActivity != "2"){
			arrayCateComer=new ArrayList<FiltroCateComercial>();
			arrayPatologia =new ArrayList<FiltroPatologia>();
			arrayPrinAct = new ArrayList<FiltroPrinAct>();
		}else {
			arrayEspecie=new ArrayList<EspecieFiltro>();
			arrayClaseFarma =new ArrayList<ClaseFarmacologicaBean>();
			arrayClaseTera = new ArrayList<FiltroClaseTerapeutica>();
			arrayViaAdm = new ArrayList<FiltroViaAdm>();
		}

		// A new list on every view creation, so returning to this screen rebuilds the rows instead
		// of adding them twice.
		arrayGeneral=new ArrayList<ItemBean>();
		daoFiltro=new FiltroDao(getActivity());

		// mActivity is the hosting activity from BaseFragment; its shared header is reset for this
		// screen.
		mActivity.txtTitulo.setText("Filtro");
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		mActivity.btnGenerico.setVisibility(View.INVISIBLE);

		// In this mode filter 1 is commercial category, 2 species, 3 pathology, 4 active
		// ingredient and 5 administration route. A filter number outside 1 to 5 adds no rows, so
		// the list shows empty.
		if(variableActivity != "1" && variableActivity != "2"){
			if(variableFiltro == "1"){
				arrayCateComer=daoFiltro.daoSelectCateComercial();

				// cont starts at 0 and goes up once per added item, so each posicion equals the
				// item's index in arrayGeneral; for example, the third category gets posicion 2.
				int cont=0;
				for(FiltroCateComercial cateComer : arrayCateComer){
					ItemBean item=new ItemBean();
					item.setId(cateComer.getCategorias_comerciales_id());
					item.setPosicion(cont);
					item.setNombre(cateComer.getNombre());
					arrayGeneral.add(item);
					cont++;
				}
			}else if(variableFiltro == "2"){
				arrayEspecie=daoFiltro.daoSelectEspecies();

				int cont=0;
				for(EspecieFiltro especie : arrayEspecie){
					ItemBean item=new ItemBean();
					item.setId(especie.getEspecie_id());
					item.setPosicion(cont);
					item.setNombre(especie.getEspecie_nom());
					arrayGeneral.add(item);
					cont++;
				}

			}else if(variableFiltro == "3"){
				arrayPatologia=daoFiltro.daoSelectPatologia();

				int cont=0;
				for(FiltroPatologia patologia : arrayPatologia){
					ItemBean item=new ItemBean();
					item.setId(patologia.getPatologias_id());
					item.setPosicion(cont);
					item.setNombre(patologia.getNombre());
					arrayGeneral.add(item);
					cont++;
				}
			}else if(variableFiltro == "4"){
				arrayPrinAct=daoFiltro.daoSelectPrinAct();

				int cont=0;
				for(FiltroPrinAct prinAct : arrayPrinAct){
					ItemBean item=new ItemBean();
					item.setId(prinAct.getPrincipios_activos_id());
					item.setPosicion(cont);
					item.setNombre(prinAct.getNombre());
					arrayGeneral.add(item);
					cont++;
				}
			}else if(variableFiltro == "5"){
				// Routes come from this fixed list and not from the DAO. The posicion values 0 to
				// 12 are written by hand and must stay equal to each item's index, so any insert
				// or reorder has to renumber the items that follow. The first argument is the id
				// passed on to ListaFiltrada as the chosen filter.
				arrayGeneral.add(new ItemBean("28", 0, "Oral Per Os"));
				arrayGeneral.add(new ItemBean("2", 1, "Parenteral Epidural"));
				arrayGeneral.add(new ItemBean("12", 2, "Parenteral Intramuscular"));
				arrayGeneral.add(new ItemBean("14", 3, "Parenteral Intraperitoneal"));
				arrayGeneral.add(new ItemBean("16", 4, "Parenteral Intraruminal"));
				arrayGeneral.add(new ItemBean("36", 5, "Parenteral Intrasinovial"));				
				arrayGeneral.add(new ItemBean("24", 6, "Parenteral Intravenoso"));
				arrayGeneral.add(new ItemBean("33", 7, "Parenteral Subcutáneo"));
				arrayGeneral.add(new ItemBean("1", 8, "Topical Dérmico"));
				arrayGeneral.add(new ItemBean("10", 9, "Topical Intramamaria"));
				arrayGeneral.add(new ItemBean("22", 10, "Topical Intrauterina"));
				arrayGeneral.add(new ItemBean("23", 11, "Topical Intravaginal"));
				arrayGeneral.add(new ItemBean("27", 12, "Topical Ótica"));
			}
		}else {
			// In modes "1" and "2" the numbering differs: 1 is species, 2 pharmacological class, 3
			// therapeutic class and 4 administration route, all read from the DAO. Any other
			// number leaves the list empty.
			if(variableFiltro == "1"){
				arrayEspecie=daoFiltro.daoSelectEspecies();

				int cont=0;
				for(EspecieFiltro especie : arrayEspecie){
					ItemBean item=new ItemBean();
					item.setId(especie.getEspecie_id());
					item.setPosicion(cont);
					item.setNombre(especie.getEspecie_nom());
					arrayGeneral.add(item);
					cont++;
				}

			}else if(variableFiltro == "2"){
				arrayClaseFarma=daoFiltro.daoSelectClaseFarmacologica();

				int cont=0;
				for(ClaseFarmacologicaBean claseFarma : arrayClaseFarma){
					ItemBean item=new ItemBean();
					item.setId(claseFarma.getClases_farmacologicas_id());
					item.setPosicion(cont);
					item.setNombre(claseFarma.getNombre());
					arrayGeneral.add(item);
					cont++;
				}
			}else if(variableFiltro == "3"){
				arrayClaseTera=daoFiltro.daoSelectClaseTerapeutica();

				int cont=0;
				for(FiltroClaseTerapeutica claseTera : arrayClaseTera){
					ItemBean item=new ItemBean();
					item.setId(claseTera.getClases_terapeuticas_id());
					item.setPosicion(cont);
					item.setNombre(claseTera.getNombre());
					arrayGeneral.add(item);
					cont++;
				}
			}else if(variableFiltro == "4"){
				arrayViaAdm=daoFiltro.daoSelectViaAdministracion();

				int cont=0;
				for(FiltroViaAdm viaAdm : arrayViaAdm){
					ItemBean item=new ItemBean();
					item.setId(viaAdm.getVias_administracion_id());
					item.setPosicion(cont);
					item.setNombre(viaAdm.getNombre());
					arrayGeneral.add(item);
					cont++;
				}
			}
		}

		adapterList=new ListaFormularioAdapter(getActivity());

	    View view = inflater.inflate(R.layout.activity_lista_detalle_filtro, container,false);
	    /***
	     * inicio cargar lista
	     */
        listaFiltro=(ListView)view.findViewById(R.id.listaFiltro);
        listaFiltro.setOnItemClickListener(this);
        // The adapter is attached first and then given arrayGeneral, so the full list shows before
        // any search text is entered.
        listaFiltro.setAdapter(adapterList);
        //cargar la lista con el adaptador creado "ListaFormularioAdapter"
        adapterList.actualizarAdapter(arrayGeneral);
		/***
		 * fin cargar lista
		 */
        txtSearch=(EditText)view.findViewById(R.id.txtSearch);
        // On every text change the current text goes to the adapter's Filter, so the shown rows
        // become a subset whose row numbers no longer match indices in arrayGeneral.
        txtSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				Log.d("msg","valor: "+cs);
				adapterList.getFilter().filter(cs);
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

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
		// Hides the soft keyboard opened by the search field before the next screen is shown.
		InputMethodManager keyboard = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0); 
		// pos counts rows in the filtered view; the adapter turns it into an index into
		// arrayGeneral. For example, if a search leaves only the item at index 5, a tap on row 0
		// must resolve to 5.
		int posicionGeneral=adapterList.getPosicionGeneral(pos);

		String id=arrayGeneral.get(posicionGeneral).getId();
		String nomEscogido=arrayGeneral.get(posicionGeneral).getNombre();
		
		// ListaFiltrada reads these statics when it builds its view, using the id for its query
		// and the name for its title, so they must be set before the push.
		Variable.idFiltroEscogido=id;
		Variable.nombreFiltroEscogido=nomEscogido;

		mActivity.pushFragments("Principal", new ListaFiltrada(), true, true);
	}

}
