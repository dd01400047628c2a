/*
 * Builds the menu screen of the "Mas" tab: it sets the shared header title, fills the list from
 * MenuAdapter and turns row taps into navigation. Most rows push a new screen onto the host's
 * "Mas" stack with a fade, so Back comes back here. One row opens the system share chooser, and
 * the last handled row calls RegistroDAO.daoDeleteRegistros, starts CrearCuentaActivity and
 * finishes the host.
 */
package com.renrirex.modulomasagrovet;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.adapter.MenuAdapter;
import com.renrirex.modulomasagrovet.dao.RegistroDAO;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

/**
 * Root of the "Mas" tab: the menu that MenuAdapter fills, one screen per row.
 */
public class MasActivity extends BaseFragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The font is loaded from assets each time the view is created.
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		// Hides the header buttons and leaves ivDisclamer as it is.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		mActivity.txtTitulo.setText("Más");
		mActivity.txtTitulo.setTypeface(fontBold);
		// With no unit given, setTextSize takes scaled pixels.
		mActivity.txtTitulo.setTextSize(20);

		View view = inflater.inflate(R.layout.menu_mas, container, false);
		ListView lvMenu = (ListView) view.findViewById(R.id.lvMenu);
		lvMenu.setAdapter(new MenuAdapter(getActivity()));
		lvMenu.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each case is tied to a row index, so reordering the adapter's rows means reordering
		// these cases. Positions above 9 do nothing.
		switch (position) {
		case 0:
			mActivity.pushFragments("Mas", new AcercaAgrovet(), true, true);
			break;
		case 1:
			mActivity.pushFragments("Mas", new AgendaActivity(), true, true);
			break;
		case 2:
			mActivity.pushFragments("Mas", new NotaActividad(), true, true);
			break;
		case 3:
			// Sets this shared static flag to false before Noticias opens from the menu.
			Variable.vieneDelDetalleNoticia = false;
			mActivity.pushFragments("Mas", new Noticias(), true, true);
			break;
		case 4:
			mActivity.pushFragments("Mas", new DistribuidoresMapa(), true, true);
			break;
		case 5:
			mActivity.pushFragments("Mas", new Contactenos(), true, true);
			break;
		case 6:
			Intent i = new Intent();
			i.setAction(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_TEXT, "Te recomiendo VetHelp AM\nhttp://www.veterinaria.example/app");
			i.setType("text/plain");
			// ACTION_SEND with type text/plain lets any app that takes plain text receive the
			// message. The chooser is titled with R.string.txtTitulo.
			startActivity(Intent.createChooser(i, getResources().getText(R.string.txtTitulo)));
			break;
		case 7:
			mActivity.pushFragments("Mas", new Creditos(), true, true);
			break;
		case 8:
			mActivity.pushFragments("Mas", new DisclaimerGeneral(), true, true);
			break;
		case 9:
			new RegistroDAO(getActivity()).daoDeleteRegistros();
			startActivity(new Intent(getActivity(), CrearCuentaActivity.class));
			// Finishing the host means Back from CrearCuentaActivity does not return to the tabs.
			getActivity().finish();
			break;
		}
	}
}
