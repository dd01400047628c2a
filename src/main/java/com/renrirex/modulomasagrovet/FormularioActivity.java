/*
 * Lists either formulary entries or vademecum products, depending on the mode copied from
 * Variable.parametroActivity. onCreateView loads the source beans through the matching DAO and
 * wraps each one in an ItemBean that holds its source index and display name. The adapter filters
 * these items as the search box changes, and a tap maps the row back to its source bean, stores it
 * in Variable and pushes a detail screen. The header's generic button opens a filter dialog for
 * the current mode. Its buttons feed the single onClick here, which stores a code in
 * Variable.parametroFiltro and pushes a filter screen.
 */
package com.renrirex.modulomasagrovet;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.adapter.ListaFormularioAdapter;
import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.ItemBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;
import com.renrirex.modulomasagrovet.dao.FormularioDao;
import com.renrirex.modulomasagrovet.dao.VademecumDao;
import com.renrirex.modulomasagrovet.filtroavanzado.ListaFiltroAvanzado;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;

public class FormularioActivity extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private FormularioDao daoFormulario;
	private VademecumDao daoVademecum;
	private EditText txtSearch;
	private Dialog dialog;
	private Dialog dialogVademecum;
	Button btnFiltroAvanzado;
	private Button btnEspecie;
	private Button btnClaseFarma;
	private Button btnClaseTera;
	private Button btnViaAdm;
	private Button btnCancelar;
	private Button btnCateComercial;
	private Button btnPrinAct;
	private Button btnPatologia;

	private ListaFormularioAdapter adapterListaFormulario;
	/**
	 * These are the source lists for the two modes. Only the list for the current mode is loaded
	 * and the other stays null, and onItemClick indexes only into the one that matches the mode.
	 */
	private ArrayList<FormularioBean> listaFormulario;

	private ArrayList<VademecumDetalleBean> listaVademecum;
	/**
	 * Holds the display items built from whichever source list was loaded. Each posicion is the
	 * bean's index in that source list.
	 */
	private ArrayList<ItemBean> listaMedicamentos;

	private ListView lista;
	/**
	 * This is the mode for this screen. "1" and "2" read formulary data, and any other value reads
	 * the vademecum.
	 */
	private String parametroActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The mode is copied when the view is first created. Later clicks, and the view built again
		// when the screen comes back, follow the mode this screen was opened with, even if the
		// static field changes in the meantime.
		if (parametroActivity == null) {
			parametroActivity = Variable.parametroActivity;
		}
		daoFormulario = new FormularioDao(getActivity());
		daoVademecum = new VademecumDao(getActivity());
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		// Unlike the favourites screen, this screen keeps the generic header button visible with
		// the filter image. Its clicks arrive in this fragment's onClick, which opens the filter
		// dialog.
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_filtro_efecto);
		mActivity.rightButtom.setText("");
		mActivity.btnGenerico.setText("");
		mActivity.btnGenerico.setOnClickListener(this);
		// Modes "1" and "2" load the same formulary rows and build the same items. Only the title
		// differs.
		if (parametroActivity == "1") {
			mActivity.txtTitulo.setText("Formulario");
			mActivity.txtTitulo.setTypeface(fontBold);
			mActivity.txtTitulo.setTextSize(20);
			listaFormulario = new ArrayList<FormularioBean>();
			listaFormulario = daoFormulario.daoSelectFormulario();
			listaMedicamentos = new ArrayList<ItemBean>();
			// cont counts from 0 in load order. For three beans the items get posiciones 0, 1 and
			// 2, which match listaFormulario.get(0) to get(2).
			int cont = 0;

			for (FormularioBean formularioBean : listaFormulario) {
				ItemBean item = new ItemBean();
				item.setPosicion(cont);
				item.setNombre(formularioBean
						.getFormulario_nombre_principio_activo());
				cont++;
				listaMedicamentos.add(item);
			}
		} else if (parametroActivity == "2") {
			mActivity.txtTitulo.setText("Interacciones");
			mActivity.txtTitulo.setTypeface(fontBold);
			mActivity.txtTitulo.setTextSize(20);
			listaFormulario = new ArrayList<FormularioBean>();
			listaFormulario = daoFormulario.daoSelectFormulario();

			listaMedicamentos = new ArrayList<ItemBean>();
			int cont = 0;

			for (FormularioBean formularioBean : listaFormulario) {
				ItemBean item = new ItemBean();
				item.setPosicion(cont);
				item.setNombre(formularioBean
						.getFormulario_nombre_principio_activo());
				cont++;
				listaMedicamentos.add(item);
			}

		} else {
			mActivity.txtTitulo.setText("Vademécum Pradera Animal");
			mActivity.txtTitulo.setTypeface(fontBold);
			mActivity.txtTitulo.setTextSize(18);
			listaVademecum = new ArrayList<VademecumDetalleBean>();
			listaVademecum = daoVademecum.daoSelectVademecum();
			listaMedicamentos = new ArrayList<ItemBean>();
			int cont = 0;

			// Vademecum items show the product name instead of the principio activo name, and
			// posicion still indexes listaVademecum.
			for (VademecumDetalleBean vademecumBean : listaVademecum) {
				ItemBean item = new ItemBean();
				item.setPosicion(cont);
				item.setNombre(vademecumBean.getProducto_nombre());
				cont++;
				listaMedicamentos.add(item);
			}
		}

		View view;
		view = inflater.inflate(R.layout.activity_vista_formulario, container,
				false);
		lista = (ListView) view.findViewById(R.id.listFormulario);
		adapterListaFormulario = new ListaFormularioAdapter(getActivity());
		lista.setAdapter(adapterListaFormulario);
		adapterListaFormulario.actualizarAdapter(listaMedicamentos);
		lista.setTextFilterEnabled(true);
		lista.setOnItemClickListener(this);
		txtSearch = (EditText) view.findViewById(R.id.txtSearch);
		txtSearch.addTextChangedListener(new TextWatcher() {

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				Log.d("msg", "valor: " + cs);

				// Each change hands the full current text to the adapter's filter, so the list
				// narrows on every keystroke.
				adapterListaFormulario.getFilter().filter(cs);
			}

			public void afterTextChanged(Editable arg0) {

			}
		});
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
		// Closes the soft keyboard that the search box may have opened, using the tapped row's
		// window token, before leaving the screen.
		InputMethodManager keyboard = (InputMethodManager) getActivity()
				.getSystemService(
						getActivity().getBaseContext().INPUT_METHOD_SERVICE);
		keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// After a search the visible rows no longer line up with the source list. The index from
		// adapter.getPosicionGeneral(pos) is therefore used instead of pos to reach the bean.
		int posicionGeneral = adapterListaFormulario.getPosicionGeneral(pos);
		if (parametroActivity == "1" || parametroActivity == "2") {
			// The chosen bean is stored in the static Variable field before the push, so it is in
			// place when the detail fragment is created.
			Variable.formulario = new FormularioBean();
			Variable.formulario = listaFormulario.get(posicionGeneral);

			mActivity.pushFragments("Principal", new DetalleFormulario(), true, true);
		} else {
			Variable.vademecum = new VademecumDetalleBean();
			Variable.vademecum = listaVademecum.get(posicionGeneral);
			mActivity.pushFragments("Principal", new VademecumDetalle(), true, true);
		}

	}

	/**
	 * Builds a new dialog on every press of the header button, using one layout per mode. The
	 * field dialog is set only in modes "1"/"2" and dialogVademecum only in the other mode. Each
	 * mostrar method therefore needs filtro() to have run first in its own mode.
	 */
	public void filtro() {
		if (parametroActivity == "1" || parametroActivity == "2") {
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
					"HelveticaLTStd-Cond_0.otf");
			dialog = new Dialog(getActivity());

			// requestWindowFeature must run before setContentView, because Android rejects feature
			// requests once content has been added. The transparent background removes the default
			// window frame around the layout.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.filtro_dialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			btnFiltroAvanzado = (Button) dialog
					.findViewById(R.id.btnFiltroAvanzado);
			btnFiltroAvanzado.setTypeface(font);
			btnEspecie = (Button) dialog.findViewById(R.id.btnEspecie);
			btnEspecie.setTypeface(font);
			btnClaseFarma = (Button) dialog.findViewById(R.id.btnClaseFarma);
			btnClaseFarma.setTypeface(font);
			btnClaseTera = (Button) dialog
					.findViewById(R.id.btnClaseTerapeutica);
			btnClaseTera.setTypeface(font);
			btnViaAdm = (Button) dialog.findViewById(R.id.btnViaAdm);
			btnViaAdm.setTypeface(font);
			btnCancelar = (Button) dialog.findViewById(R.id.btnCancelar);
			btnCancelar.setTypeface(font);

			btnFiltroAvanzado.setOnClickListener(this);
			btnEspecie.setOnClickListener(this);
			btnClaseFarma.setOnClickListener(this);
			btnClaseTera.setOnClickListener(this);
			btnViaAdm.setOnClickListener(this);
			btnCancelar.setOnClickListener(this);
			dialog.show();
		} else {
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
					"HelveticaLTStd-Cond_0.otf");
			dialogVademecum = new Dialog(getActivity());

			dialogVademecum.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogVademecum.setContentView(R.layout.filtro_vademecum);
			dialogVademecum.getWindow().setBackgroundDrawable(new ColorDrawable(
					0));

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			btnCateComercial = (Button) dialogVademecum
					.findViewById(R.id.btnCateComercial);
			// btnEspecie, btnViaAdm and btnCancelar are shared with the formulary dialog and are
			// reassigned here to buttons with their own vademecum ids. onClick still tells the two
			// dialogs apart by id.
			btnEspecie = (Button) dialogVademecum
					.findViewById(R.id.btnEspecieVade);
			btnPatologia = (Button) dialogVademecum
					.findViewById(R.id.btnPatologia);
			btnPrinAct = (Button) dialogVademecum.findViewById(R.id.btnPrinAct);
			btnViaAdm = (Button) dialogVademecum.findViewById(R.id.btnViaAdmVade);
			btnCancelar = (Button) dialogVademecum.findViewById(R.id.btnCancelarVade);
			try {
			btnCateComercial.setTypeface(font);
			btnEspecie.setTypeface(font);
			btnPatologia.setTypeface(font);
			btnPrinAct.setTypeface(font);
			btnViaAdm.setTypeface(font);
			btnCancelar.setTypeface(font);
			} catch (NullPointerException e) {
			}
			btnCateComercial.setOnClickListener(this);
			btnEspecie.setOnClickListener(this);
			btnPatologia.setOnClickListener(this);
			btnPrinAct.setOnClickListener(this);
			btnViaAdm.setOnClickListener(this);
			btnCancelar.setOnClickListener(this);
			dialogVademecum.show();
		}
	}

	/**
	 * The formulary dialog uses codes 1 to 4 for Especie, ClaseFarmacologica, ClaseTerapeutica and
	 * ViaAdmi, which all open ListaDetalleFiltro. Only code 5 opens ListaFiltroAvanzado.
	 */
	public void mostrarFiltroAvanzado() {
		dialog.dismiss();
		Variable.parametroFiltro="5";
		mActivity.pushFragments("Principal", new ListaFiltroAvanzado(), true, true);
	}

	public void mostrarActivityListaEspecie() {
		dialog.dismiss();
		Variable.parametroFiltro="1";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	public void mostrarActivityListaClaseFarmacologica() {
		dialog.dismiss();
		Variable.parametroFiltro="2";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	public void mostrarActivityListaClaseTerapeutica() {
		dialog.dismiss();
		Variable.parametroFiltro="3";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	public void mostrarActivityListaViaAdmi() {
		dialog.dismiss();
		Variable.parametroFiltro="4";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	/**
	 * The vademecum dialog uses codes 1 to 5 for CateComercial, EspecieVade, Patologia, PrinAct
	 * and ViaAdmVade, so the same code stands for a different filter than in the formulary dialog.
	 */
	public void mostrarActivityListaCateComercial() {
		dialogVademecum.dismiss();
		Variable.parametroFiltro="1";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	public void mostrarActivityListaEspecieVade() {
		dialogVademecum.dismiss();
		Variable.parametroFiltro="2";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	public void mostrarActivityListaPatologia() {
		dialogVademecum.dismiss();
		Variable.parametroFiltro="3";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	public void mostrarActivityListaPrinAct() {
		dialogVademecum.dismiss();
		Variable.parametroFiltro="4";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	public void mostrarActivityListaViaAdmVade() {
		dialogVademecum.dismiss();
		Variable.parametroFiltro="5";
		mActivity.pushFragments("Principal", new ListaDetalleFiltro(), true, true);
	}

	/**
	 * One dispatcher serves the header button and the buttons of both dialogs, keyed on view id.
	 * Each filter case ends in a push to a new screen, and the two cancel cases only dismiss their
	 * own dialog.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnEspecie:
			mostrarActivityListaEspecie();
			break;
		case R.id.btnClaseFarma:
			mostrarActivityListaClaseFarmacologica();
			break;
		case R.id.btnClaseTerapeutica:
			mostrarActivityListaClaseTerapeutica();
			break;
		case R.id.btnViaAdm:
			mostrarActivityListaViaAdmi();
			break;
		case R.id.btnFiltroAvanzado:
			mostrarFiltroAvanzado();
			break;
		case R.id.btnCancelar:
			dialog.dismiss();
			break;
		case R.id.btnCateComercial:
			mostrarActivityListaCateComercial();
			break;
		case R.id.btnEspecieVade:
			mostrarActivityListaEspecieVade();
			break;
		case R.id.btnPatologia:
			mostrarActivityListaPatologia();
			break;
		case R.id.btnPrinAct:
			mostrarActivityListaPrinAct();
			break;
		case R.id.btnViaAdmVade:
			mostrarActivityListaViaAdmVade();
			break;
		case R.id.btnCancelarVade:
			dialogVademecum.dismiss();
			break;
		case R.id.btnGenerico:
			filtro();
			break;

		}
	}
}
