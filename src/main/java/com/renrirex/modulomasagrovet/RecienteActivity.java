/*
 * Fragment that shows two lists of recent entries, one for formularios and one for products, both
 * read from the local DAOs. Tapping an item loads its full record by id into the static Variable
 * holder, sets the matching parametroActivity mode and pushes the detail fragment under the
 * "Recientes" tag.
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

import com.renrirex.modulomasagrovet.adapter.ListaRecientesAdapter;
import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.RecientesBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;
import com.renrirex.modulomasagrovet.dao.FormularioDao;
import com.renrirex.modulomasagrovet.dao.VademecumDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;

public class RecienteActivity extends BaseFragment {

	private ListView lvFormulario, lvProductos;
	private TextView lblFormulario, lblProductosAM;
	private ArrayList<RecientesBean> listaRecientesFormulario, listaRecientesVademecum;
	private ListaRecientesAdapter adapterRecientesFormulario, adapterRecientesVademecum;
	private FormularioDao daoFormulario;
	private VademecumDao daoVademecum;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		daoFormulario = new FormularioDao(getActivity());
		daoVademecum = new VademecumDao(getActivity());
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");

		/* Ocultar botones de la cabecera */
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);

		// Besides hiding the shared header buttons, their text is cleared so no label left by
		// another fragment remains.
		mActivity.rightButtom.setText("");
		mActivity.btnGenerico.setText("");

		/* Titulo de la cabecera */
		mActivity.txtTitulo.setText("Recientes");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);

		// Obtener todos los recientes de Formulario
		listaRecientesFormulario = new ArrayList<RecientesBean>();
		// The ArrayList created just above is replaced by the list the DAO returns.
		listaRecientesFormulario = daoFormulario.daoSelectRecientesFormulario();

		// Obtener todos los recientes de Productos AM
		listaRecientesVademecum = new ArrayList<RecientesBean>();
		listaRecientesVademecum = daoVademecum.daoSelectRecientesVademecum();

		View view = inflater.inflate(R.layout.recientes_favoritos, container, false);

		lvFormulario = (ListView) view.findViewById(R.id.lvFormulario);
		lvProductos = (ListView) view.findViewById(R.id.lvProductosAM);
		lblFormulario = (TextView) view.findViewById(R.id.lblFormulario);
		lblProductosAM = (TextView) view.findViewById(R.id.lblProductosAM);

		lblFormulario.setTypeface(fontBold);
		lblProductosAM.setTypeface(fontBold);

		adapterRecientesFormulario = new ListaRecientesAdapter(getActivity());
		adapterRecientesVademecum = new ListaRecientesAdapter(getActivity());

		// The adapters are attached to the ListViews first and then given their data through
		// actualizarAdapter.
		lvFormulario.setAdapter(adapterRecientesFormulario);
		lvProductos.setAdapter(adapterRecientesVademecum);

		adapterRecientesFormulario.actualizarAdapter(listaRecientesFormulario);
		adapterRecientesVademecum.actualizarAdapter(listaRecientesVademecum);

		lvFormulario.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// The adapter maps the row position to the stored item id. get(0) needs the lookup
				// to return at least one row, otherwise it throws IndexOutOfBoundsException.
				String itemId = adapterRecientesFormulario.getSelectedItemId(pos);
				daoFormulario.daoSelectFormularioPorId(itemId);
				// Mode "1" is the same value PrincipalActivity sets for the Formulario button, and
				// DetalleFormulario reads the record from Variable.formulario.
				Variable.parametroActivity = "1";
				Variable.formulario = new FormularioBean();
				Variable.formulario = daoFormulario.daoSelectFormularioPorId(itemId).get(0);
				mActivity.pushFragments("Recientes", new DetalleFormulario(), true, true);
			}
		});

		lvProductos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// Same flow for products: the id comes from the vademecum adapter, and the record
				// is loaded through VademecumDao.
				String itemId = adapterRecientesVademecum.getSelectedItemId(pos);
				daoFormulario.daoSelectFormularioPorId(itemId);
				// Mode "3" matches PrincipalActivity's Vademecum button. The detail record is
				// passed to VademecumDetalle through Variable.vademecum.
				Variable.parametroActivity = "3";
				Variable.vademecum = new VademecumDetalleBean();
				Variable.vademecum = daoVademecum.daoSelectVademecumPorId(itemId).get(0);
				mActivity.pushFragments("Recientes", new VademecumDetalle(), true, true);
			}
		});

		return view;
	}
}
