/*
 * Home fragment: it shows six menu buttons that open other fragments, and on the first launch it
 * syncs the local formulario and vademecum tables from web services. The sync is split across the
 * Loadingable callbacks. TareaEnSegundoPlano fetches both lists and records in the fields whether
 * each fetch succeeded. TareaPostSegundoPlano reads only those fields and writes the rows through
 * the DAOs, so it must run after TareaEnSegundoPlano. Each catalog is upserted by id, and for
 * existing rows every link row is rebuilt.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renrirex.modulomasagrovet.bean.ClaseTerapeuticaBean;
import com.renrirex.modulomasagrovet.bean.EspecieBean;
import com.renrirex.modulomasagrovet.bean.FormaFarmaceuticaBean;
import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.InteraccionBean;
import com.renrirex.modulomasagrovet.bean.PatologiaBean;
import com.renrirex.modulomasagrovet.bean.PresProducto;
import com.renrirex.modulomasagrovet.bean.PrincipioActivoBean;
import com.renrirex.modulomasagrovet.bean.VademecumBean;
import com.renrirex.modulomasagrovet.bean.ViaAdministracionBean;
import com.renrirex.modulomasagrovet.dao.FormularioClaseTerapeuticaDao;
import com.renrirex.modulomasagrovet.dao.FormularioDao;
import com.renrirex.modulomasagrovet.dao.FormularioEspeciesDao;
import com.renrirex.modulomasagrovet.dao.FormularioFormaFarmaDao;
import com.renrirex.modulomasagrovet.dao.FormularioViaAdmDao;
import com.renrirex.modulomasagrovet.dao.InteraccionesDao;
import com.renrirex.modulomasagrovet.dao.VademecumDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.util.StaticVariable;
import com.renrirex.modulomasagrovet.util.Variable;
import com.renrirex.modulomasagrovet.webservice.FormularioWs;
import com.renrirex.modulomasagrovet.webservice.VademecumWs;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

public class PrincipalActivity extends BaseFragment implements View.OnClickListener, Loadingable {
	private FormularioDao daoFormulario;
	private FormularioEspeciesDao daoFormularioEspecies;
	private FormularioClaseTerapeuticaDao daoFormularioClaseTerapeutica;
	private FormularioViaAdmDao daoFormularioViaAdm;
	private FormularioFormaFarmaDao daoFormularioFormaFarma;
	private InteraccionesDao daoInteraccion;
	private VademecumDao daoVademecum;
	private ArrayList<FormularioBean> listaFormularioBean;
	private ArrayList<InteraccionBean> listaInteraccionBean;
	private ArrayList<VademecumBean> listaVademecumBean;
	private Button btnValoresClinicos, btnConstantesFisiologicas, btnFormulario, btnCalculadoras, btnInteracciones, btnVademecum;
	/**
	 * Starts false and becomes true only after a fetch that returns a list, so no DB write happens
	 * without a good fetch; debeEntrarVade plays the same role for the vademecum.
	 */
	boolean debeEntrarFor=false;
	boolean debeEntrarVade=false;

	/**
	 * The DAOs are created here, before LoadViewTask is started, because the sync callbacks use
	 * them.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		daoFormulario = new FormularioDao(getActivity());
		daoInteraccion = new InteraccionesDao(getActivity());
		daoVademecum = new VademecumDao(getActivity());
		daoFormularioEspecies = new FormularioEspeciesDao(getActivity());
		daoFormularioClaseTerapeutica = new FormularioClaseTerapeuticaDao(getActivity());
		daoFormularioViaAdm = new FormularioViaAdmDao(getActivity());
		daoFormularioFormaFarma = new FormularioFormaFarmaDao(getActivity());

		// Entra cuando justo al abrir la aplicación
		if (StaticVariable.firstRun) {
			// The task gets this fragment as its Loadingable. execute() returns at once, so
			// firstRun is cleared while the sync may still be running, and later recreations of
			// this fragment do not start another sync.
			new LoadViewTask(this, getActivity()).execute();
			StaticVariable.firstRun = false;
		}

		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");

		/* Titulo de la cabecera */
		mActivity.txtTitulo.setText("VetHelp Agrovet Market");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);

		// The header belongs to the host activity and is shared by fragments, so each header
		// button is hidden explicitly for the home screen.
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);

		/* Carga el XML de la vista */
		View view = inflater.inflate(R.layout.activity_formulario, container, false);

		btnValoresClinicos = (Button) view.findViewById(R.id.btnValoresClinicos);
		btnValoresClinicos.setOnClickListener(this);

		btnConstantesFisiologicas = (Button) view.findViewById(R.id.btnConstantesFisiologicas);
		btnConstantesFisiologicas.setOnClickListener(this);

		btnFormulario = (Button) view.findViewById(R.id.btnFormulario);
		btnFormulario.setOnClickListener(this);

		btnCalculadoras = (Button) view.findViewById(R.id.btnCalculadoras);
		btnCalculadoras.setOnClickListener(this);

		btnInteracciones = (Button) view.findViewById(R.id.btnInteracciones);
		btnInteracciones.setOnClickListener(this);

		btnVademecum = (Button) view.findViewById(R.id.btnVademecum);
		btnVademecum.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// Formulario, Interacciones and Vademecum all open FormularioActivity and tell it the mode
		// through the static Variable.parametroActivity ("1", "2" or "3"). The other three buttons
		// open their own fragments.
		switch (v.getId()) {
		case R.id.btnFormulario:
			Variable.parametroActivity = "1";
			mActivity.pushFragments("Principal", new FormularioActivity(), true, true);
			break;

		case R.id.btnInteracciones:
			Variable.parametroActivity = "2";
			mActivity.pushFragments("Principal", new FormularioActivity(), true, true);
			break;

		case R.id.btnValoresClinicos:
			mActivity.pushFragments("Principal", new EspeciesActivity(), true, true);
			break;

		case R.id.btnConstantesFisiologicas:
			mActivity.pushFragments("Principal", new ConstantesFisiologicas(), true, true);
			break;

		case R.id.btnVademecum:
			mActivity.pushFragments("Principal", new FormularioActivity(), true, true);
			Variable.parametroActivity = "3";
			break;

		case R.id.btnCalculadoras:
			mActivity.pushFragments("Principal", new Calculadoras(), true, true);
			break;
		}
	}

	@Override
	public void TareaEnSegundoPlano() {
		// FORMULARIO
		int can = daoFormulario.daoSelectCountFormulario();
		// The count and the highest modification value describe the local table. For example, 120
		// rows with max 7 give "/regMod/7/reg/120".
		int mod = daoFormulario.daoSelectMaxEstModFormulario();
		String param = "/regMod/" + mod + "/reg/" + can;
		FormularioWs wsFormulario = new FormularioWs();

		// VADEMECUM
		int can3 = daoVademecum.daoSelectCountVademecum();
		int mod3 = daoVademecum.daoSelectMaxEstModVademecum();
		String param3 = "/regMod/" + mod3 + "/reg/" + can3;
		VademecumWs wsVademecum = new VademecumWs();

		// Listas que devuelve el WS
		try {
			// Each request has its own try block, so a network failure on the formulario does not
			// stop the vademecum fetch.
			listaFormularioBean = wsFormulario.wsObtenerFormulario(param);
			// No list, as from an empty body or an error page, is no sync.
			debeEntrarFor = listaFormularioBean != null;
		} catch (ClientProtocolException e) {
			debeEntrarFor = false;
			e.printStackTrace();
		} catch (IOException e) {
			debeEntrarFor = false;
			e.printStackTrace();
		}

		try {
			// The flag turns true even when the returned list is null. actualizarVademecum checks
			// for null itself.
			listaVademecumBean = wsVademecum.wsObtenerVademecum(param3);
			debeEntrarVade=true;
		} catch (ClientProtocolException e) {
			debeEntrarVade=false;
			e.printStackTrace();
		} catch (IOException e) {
			debeEntrarVade=false;
			e.printStackTrace();
		}
	}

	@Override
	public void TareaPostSegundoPlano() {
		// Each catalog is applied independently, so one can update while the other is skipped.
		if(debeEntrarFor){
			actualizarFormulario();
		}
		if(debeEntrarVade){
			actualizarVademecum();
		}
	}

	/**
	 * Each bean is either updated or inserted by its id, then its links to especies, clases
	 * terapéuticas, vías and formas farmacéuticas are written. The list and all four of each
	 * bean's sublists must be non-null, or the for-each throws a NullPointerException. An empty
	 * sublist simply leaves that link type with no rows.
	 */
	public void actualizarFormulario() {
		for (FormularioBean formulario : listaFormularioBean) {
			String formularioId = formulario.getFormulario_id();
			ArrayList<EspecieBean> arrayEspecie = formulario.getFormulario_especies();
			ArrayList<ClaseTerapeuticaBean> arrayClaseTerapeutica = formulario.getFormulario_clases_terapeuticas();
			ArrayList<ViaAdministracionBean> arrayViaDeAdministracion = formulario.getFormulario_vias_administracion();
			ArrayList<FormaFarmaceuticaBean> arrayFormaFarma = formulario.getFormulario_formas_farmaceuticas();

			// A true result means the id is already stored. The row is then updated, and its link
			// rows are deleted and reinserted so they match the server's lists exactly.
			if (daoFormulario.daoVerificarInsertOUpdate(formulario.getFormulario_id())) {
				daoFormulario.daoUpdateFormulario(formulario);
				// Eliminar todas las relaciones INTERMEDIAS y CREAR denuevo
				daoFormulario.daoDeleteRelaciones(formularioId);

				// Crear nuevamente las nuevas relaciones
				for (EspecieBean especie : arrayEspecie) {
					daoFormularioEspecies.daoInsertarFormularioEspecies(formularioId, especie);
				}
				for (ClaseTerapeuticaBean claseTerapeutica : arrayClaseTerapeutica) {
					daoFormularioClaseTerapeutica.daoInsertarFormularioClaseTerapeutica(formularioId, claseTerapeutica);
				}
				for (ViaAdministracionBean viaAdm : arrayViaDeAdministracion) {
					daoFormularioViaAdm.daoInsertarFormularioViaAdmDao(formularioId, viaAdm);
				}

				for (FormaFarmaceuticaBean formaFarma : arrayFormaFarma) {
					daoFormularioFormaFarma.daoInsertarFormularioFormaFarma(formularioId, formaFarma);
				}

			} else {
				// The parent row is inserted before its link rows, which reference formularioId.
				daoFormulario.daoInsertarFormulario(formulario);
				for (EspecieBean especie : arrayEspecie) {
					daoFormularioEspecies.daoInsertarFormularioEspecies(formularioId, especie);
				}
				for (ClaseTerapeuticaBean claseTerapeutica : arrayClaseTerapeutica) {
					daoFormularioClaseTerapeutica.daoInsertarFormularioClaseTerapeutica(formularioId, claseTerapeutica);
				}
				for (ViaAdministracionBean viaAdm : arrayViaDeAdministracion) {
					daoFormularioViaAdm.daoInsertarFormularioViaAdmDao(formularioId, viaAdm);
				}

				for (FormaFarmaceuticaBean formaFarma : arrayFormaFarma) {
					daoFormularioFormaFarma.daoInsertarFormularioFormaFarma(formularioId, formaFarma);
				}
			}
		}
	}

	/**
	 * Plain upsert by interaction id, with no link tables. An empty list writes nothing. A null
	 * list throws, because size() is called on it.
	 */
	public void actualizarInteraccion() {
		if (listaInteraccionBean.size() != 0) {
			for (InteraccionBean interaccion : listaInteraccionBean) {
				boolean estado = daoInteraccion.daoVerificarInsertOUpdate(interaccion.getInteraccion_id());
				if (estado) {
					daoInteraccion.daoUpdateInteraccion(interaccion);
				} else {
					daoInteraccion.daoInsertarInteraccion(interaccion);
				}
			}
		}
	}

	/**
	 * Mirrors actualizarFormulario for products, with five link lists (presentaciones, vías,
	 * especies, patologías, principios activos). A null list is skipped as a whole, but each
	 * sublist must be non-null.
	 */
	public void actualizarVademecum() {
		if (listaVademecumBean != null) {
			Log.d("assaaa", "ENTRO AL ACTUALIZAR VADEMECUM" + listaVademecumBean.size());
			// cont only numbers the products in the debug log.
			int cont = 0;
			for (VademecumBean vademecum : listaVademecumBean) {
				cont = cont + 1;
				String productoId = vademecum.getProducto_id();
				ArrayList<PresProducto> arrayPresProd = vademecum.getProducto_presentaciones();
				ArrayList<ViaAdministracionBean> arrayProdViaAdm = vademecum.getProducto_vias_administracion();
				ArrayList<EspecieBean> arrayEspecie = vademecum.getProducto_especies();
				ArrayList<PatologiaBean> arrayPatologia = vademecum.getProducto_patologias();
				ArrayList<PrincipioActivoBean> arrayPrinActivo = vademecum.getProducto_principios_activos();

				// True takes the update path, where all of the product's link rows are dropped and
				// recreated.
				boolean estado = daoVademecum.daoVerificarInsertOUpdate(vademecum.getProducto_id());
				if (estado) {
					daoVademecum.daoUpdateProducto(vademecum);
					// Eliminar todas las relaciones INTERMEDIAS y CREAR denuevo
					daoVademecum.daoDeleteRelacionesVademecum(productoId);

					// Insertar todas las relaciones INTERMEDIAS nuevamente
					for (PresProducto presProd : arrayPresProd) {
						daoVademecum.daoInsertarVademecumProducPresent(productoId, presProd);
					}
					for (ViaAdministracionBean viaAdm : arrayProdViaAdm) {
						daoVademecum.daoInsertarVademecumViaAdm(productoId, viaAdm);
					}
					for (EspecieBean especie : arrayEspecie) {
						daoVademecum.daoInsertarVademecumEspecie(productoId, especie);
					}
					for (PatologiaBean patologia : arrayPatologia) {
						daoVademecum.daoInsertarVademecumPatologia(productoId, patologia);
					}
					for (PrincipioActivoBean prinAct : arrayPrinActivo) {
						daoVademecum.daoInsertarVademecumPrinAct(productoId, prinAct);
					}
				} else {
					// New product: the product row is inserted first, then each of its five link
					// lists.
					daoVademecum.daoInsertarProducto(vademecum);
					for (PresProducto presProd : arrayPresProd) {
						daoVademecum.daoInsertarVademecumProducPresent(productoId, presProd);
					}
					for (ViaAdministracionBean viaAdm : arrayProdViaAdm) {
						daoVademecum.daoInsertarVademecumViaAdm(productoId, viaAdm);
					}
					for (EspecieBean especie : arrayEspecie) {
						daoVademecum.daoInsertarVademecumEspecie(productoId, especie);
					}
					for (PatologiaBean patologia : arrayPatologia) {
						daoVademecum.daoInsertarVademecumPatologia(productoId, patologia);
					}
					for (PrincipioActivoBean prinAct : arrayPrinActivo) {
						daoVademecum.daoInsertarVademecumPrinAct(productoId, prinAct);
					}
				}
				Log.d("assaaa", "Vuelve actualizar" + cont);
			}
			Log.d("assaaa", "TERMINOOOOO DE ACTUALIZAR VADEMECUM");
		}
	}
}
