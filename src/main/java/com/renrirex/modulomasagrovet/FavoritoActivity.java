/*
 * Shows the saved favourites in two lists, formulary entries read through FormularioDao and
 * vademecum products read through VademecumDao, each with its own ListaFavoritosAdapter. A tap
 * fetches the entry again by the id the adapter reports, stores the bean in the static Variable
 * fields and pushes the matching detail fragment through mActivity under the "Favoritos" tag. A
 * long press asks for confirmation, deletes the favourite by its code and reloads the whole list
 * from the database into the adapter, so the list matches the table after the delete.
 */
package com.renrirex.modulomasagrovet;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.adapter.ListaFavoritosAdapter;
import com.renrirex.modulomasagrovet.bean.FavoritosBean;
import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;
import com.renrirex.modulomasagrovet.dao.FormularioDao;
import com.renrirex.modulomasagrovet.dao.VademecumDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;

public class FavoritoActivity extends BaseFragment {

	private FormularioDao daoFormulario;
	private VademecumDao daoVademecum;
	private ListaFavoritosAdapter adapterFavoritosFormulario;
	private ListaFavoritosAdapter adapterFavoritosVademecum;
	private ArrayList<FavoritosBean> listaFavoritosFormulario;
	private ArrayList<FavoritosBean> listaFavoritosVademecum;
	private ListView lvFormulario;
	private ListView lvProductos;
	private TextView lblFormulario;
	private TextView lblProductosAM;

	/**
	 * All setup happens here: the host activity's header is reset, both favourite lists are read
	 * from the database, and the listeners are attached. Apart from the reload after a delete, the
	 * lists show the database as it was when this view was last created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		daoFormulario = new FormularioDao(getActivity());
		daoVademecum = new VademecumDao(getActivity());
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");
		// The host activity's header controls are shared between screens and keep what the
		// previous screen left, so each one is set explicitly here. This screen shows none of the
		// buttons.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		mActivity.rightButtom.setText("");
		mActivity.btnGenerico.setText("");
		mActivity.txtTitulo.setText("Favoritos");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);
		listaFavoritosFormulario = new ArrayList<FavoritosBean>();
		listaFavoritosFormulario = daoFormulario.daoSelectFavoritosFormulario();
		listaFavoritosVademecum = new ArrayList<FavoritosBean>();
		listaFavoritosVademecum = daoVademecum.daoSelectFavoritosVademecum();
		View view;
		view = inflater.inflate(R.layout.recientes_favoritos, container, false);
		lvFormulario = (ListView) view.findViewById(R.id.lvFormulario);
		lvProductos = (ListView) view.findViewById(R.id.lvProductosAM);
		lblFormulario = (TextView) view.findViewById(R.id.lblFormulario);
		lblProductosAM = (TextView) view.findViewById(R.id.lblProductosAM);
		lblFormulario.setTypeface(fontBold);
		lblProductosAM.setTypeface(fontBold);
		adapterFavoritosFormulario = new ListaFavoritosAdapter(getActivity());
		adapterFavoritosVademecum = new ListaFavoritosAdapter(getActivity());
		lvFormulario.setAdapter(adapterFavoritosFormulario);
		lvProductos.setAdapter(adapterFavoritosVademecum);
		adapterFavoritosFormulario.actualizarAdapter(listaFavoritosFormulario);
		adapterFavoritosVademecum.actualizarAdapter(listaFavoritosVademecum);
		lvFormulario.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				// The adapter turns the row position into the favourite's stored id, and the
				// record is fetched again by that id. get(0) takes the first row, so an empty
				// result for that id throws instead of opening a detail screen.
				String itemId = adapterFavoritosFormulario
						.getSelectedItemId(pos);
				daoFormulario.daoSelectFormularioPorId(itemId);
				// The mode "1" and the chosen bean are placed in the static Variable fields before
				// the push, so they are already set when DetalleFormulario is created.
				Variable.parametroActivity = "1";
				Variable.formulario = new FormularioBean();
				Variable.formulario = daoFormulario
						.daoSelectFormularioPorId(itemId).get(0);
				mActivity.pushFragments("Favoritos", new DetalleFormulario(), true, true);

			}
		});

		// position is captured when the dialog opens and is used only if Aceptar is pressed. The
		// item is read from the adapter at that moment.
		lvFormulario.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View view,
					final int position, long arg3) {
				android.app.AlertDialog.Builder builderMensaje1 = new android.app.AlertDialog.Builder(
						getActivity());
				builderMensaje1.setTitle("Aviso");
				builderMensaje1
						.setMessage("¿Está seguro que desea quitarlo de favoritos?");

				builderMensaje1.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogi,
									int id) {
								dialogi.dismiss();

								// The bean is deleted by its codigo. The list is then reloaded
								// from the table rather than edited in place, so the adapter ends
								// up holding exactly what the database returns.
								FavoritosBean formulario = (FavoritosBean) adapterFavoritosFormulario
										.getItem(position);
								daoFormulario
										.daoEliminarFavoritoFormulario(formulario
												.getCodigo());

								adapterFavoritosFormulario
										.actualizarAdapter(daoFormulario
												.daoSelectFavoritosFormulario());

							}
						});
				builderMensaje1.setNegativeButton("Cancelar",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogi,
									int id) {
								dialogi.dismiss();
							}
						});

				builderMensaje1.create();
				builderMensaje1.show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire for the same gesture.
				return true;
			}
		});

		lvProductos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				String itemId = adapterFavoritosVademecum
						.getSelectedItemId(pos);
				daoFormulario.daoSelectFormularioPorId(itemId);
				// Mode "3" marks the vademecum path. The product is fetched by id through
				// VademecumDao and the first row is taken, and an empty result throws in the same
				// way as the formulary list.
				Variable.parametroActivity = "3";
				Variable.vademecum = new VademecumDetalleBean();
				Variable.vademecum = daoVademecum
						.daoSelectVademecumPorId(itemId).get(0);
				mActivity.pushFragments("Favoritos", new VademecumDetalle(), true, true);

			}
		});

		lvProductos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View view,
					final int position, long arg3) {
				android.app.AlertDialog.Builder builderMensaje1 = new android.app.AlertDialog.Builder(
						getActivity());
				builderMensaje1.setTitle("Aviso");
				builderMensaje1
						.setMessage("¿Está seguro que desea quitarlo de favoritos?");

				builderMensaje1.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogi,
									int id) {
								dialogi.dismiss();

								// This is the same confirm, delete by codigo and full reload as
								// the formulary list, applied to the vademecum favourites.
								FavoritosBean vademedum = (FavoritosBean) adapterFavoritosVademecum
										.getItem(position);
								daoVademecum.daoEliminarFavoritoVademecum(vademedum.getCodigo());

								adapterFavoritosVademecum
										.actualizarAdapter(daoVademecum
												.daoSelectFavoritosVademecum());

							}
						});
				builderMensaje1.setNegativeButton("Cancelar",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogi,
									int id) {
								dialogi.dismiss();
							}
						});

				builderMensaje1.create();
				builderMensaje1.show();
				return true;
			}
		});
		return view;
	}

}
