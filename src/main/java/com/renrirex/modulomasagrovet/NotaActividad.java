/*
 * Shows the stored notes in a list and lets the user act on them. A tap opens a two-choice dialog:
 * edit the note or delete it. The toolbar's plus button opens the new-note screen. Notes come from
 * a NotasDataSource that is opened when the view is built, closed in onPause and reopened in
 * onResume. After a deletion the list is reloaded from that source. The chosen note reaches the
 * editing fragment through the static Variable.nota, because that fragment is created without
 * arguments.
 */
package com.renrirex.modulomasagrovet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.adapter.NotaAdapter;
import com.renrirex.modulomasagrovet.bean.Nota;
import com.renrirex.modulomasagrovet.database.NotasDataSource;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.List;

public class NotaActividad extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	private Button btnIrNota;
	private ListView lvNotas;
	
	private int requestCode = 1;
	private static final int RESULT_OK = 0;
	private NotasDataSource dataSource;
	public List<Nota> listaNotas;
	NotaAdapter adap;
	
	/**
	 * The order is what onItemClick relies on: choice 0 means view or edit, and choice 1 means
	 * delete.
	 */
	final String[] items = {"Ver o editar", "Eliminar"}; 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.activity_notas, container, false);
		
		// The source has to be open before getAllNotas runs below.
		dataSource = new NotasDataSource(getActivity());
		dataSource.open();
		
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		// Reconfigures the host activity's shared header. It hides btnGenerico and shows
		// rightButtom with the plus drawable, and this fragment's onClick handles that button.
		mActivity.txtTitulo.setText("Notas");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);
		mActivity.btnGenerico.setVisibility(View.GONE);
		mActivity.rightButtom.setVisibility(View.VISIBLE);
		mActivity.rightButtom.setBackgroundResource(R.drawable.btn_mas);
		mActivity.rightButtom.setOnClickListener(this);
		
		// The adapter renders this list, so a row position in onItemClick is also an index into
		// listaNotas.
		listaNotas = dataSource.getAllNotas();
		adap = new NotaAdapter(getActivity(), listaNotas);
		lvNotas = (ListView) view.findViewById(R.id.lvNotas);
		lvNotas.setAdapter(adap);
		
		lvNotas.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Seleccione una opción");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface d, int choice) {
				if(choice == 0){
					Nota nota = listaNotas.get(position);
					Variable.nota = nota;
					mActivity.pushFragments("Mas", new EditarNota(), true, true);
				}else if(choice == 1){
					Nota nota = listaNotas.get(position);
					// After the row is removed from storage, the list is rebuilt so that positions
					// match the stored notes again.
					dataSource.borrarNota(nota);
					refrescarLista();
				}		
			}
		});
		
		builder.show();
		
	}
	
	/**
	 * A new adapter is set instead of notifying the old one, because listaNotas now points to a
	 * fresh list.
	 */
	private void refrescarLista(){
		listaNotas = dataSource.getAllNotas();
		adap = new NotaAdapter(getActivity(), listaNotas);
		lvNotas.setAdapter(adap);
	}
	
	@Override
	public void onPause() {
		dataSource.close();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		dataSource.open();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Only rightButtom is routed to this listener, and any other id does nothing.
		switch (v.getId()) {
		case R.id.rightButtom:
			mActivity.pushFragments("Mas", new NuevaNotaActivity(), true, true);
			break;

		default:
			break;
		}
		
	}
	
}
