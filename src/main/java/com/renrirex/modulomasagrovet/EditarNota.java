/*
 * Edits one saved note taken from the shared Variable.nota, showing its title and body. The host
 * activity's generic button becomes a save button that writes both back through NotasDataSource
 * and then goes back. The data source is opened when the view is created and in onResume, and
 * closed in onPause.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.bean.Nota;
import com.renrirex.modulomasagrovet.database.NotasDataSource;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

public class EditarNota extends BaseFragment {

	private NotasDataSource dataSource;
	private Nota nota;
	private TextView titulo;
	private EditText texto;
	
	 /**
	  * Value handed to the host activity's setResult after a successful save.
	  */
	 protected static final int RESULT_OK = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = null;
		
		view = inflater.inflate(R.layout.activity_editar_nota, container,false);

		nota = Variable.nota;
		
		Typeface FHelveticaBC = Typeface.createFromAsset(this.getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		Typeface FHelvetica = Typeface.createFromAsset(this.getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
		
		dataSource = new NotasDataSource(getActivity());
		dataSource.open();
		
		titulo = (TextView) view.findViewById(R.id.txtTitulo);
		texto = (EditText) view.findViewById(R.id.txtTexto);
		
		// the title shows getTitulo and the body getDetalle; the save click writes them back in
		// that order
		titulo.setText(nota.getTitulo());
		titulo.setTypeface(FHelveticaBC);
		texto.setText(nota.getDetalle());
		texto.setTypeface(FHelvetica);
		
		
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.rightButtom.setVisibility(View.GONE);
		
		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_guardar);
		
		mActivity.btnGenerico.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String tit = titulo.getText().toString();
				String txt = texto.getText().toString();

				// An empty body blocks the save with a message; an empty title is accepted.
				if(txt.length() != 0){
				// Overwrites the stored row matching this note's id with the edited title and
				// body.
				dataSource.modificarNota(tit, txt, nota.getId());

				getActivity().setResult(RESULT_OK);

				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().getBaseContext().INPUT_METHOD_SERVICE);
				// Closes the keyboard before leaving so it does not stay open over the previous
				// screen.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);				

				// Returns to the previous screen through the host's back handling.
				mActivity.onBackPressed();

				}else{
					Toast.makeText(getActivity(), "No ha introducido texto", Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		return view;
	}
	
	@Override
	public void onPause() {
		// Closed while paused; onResume reopens it before the save button can be tapped again.
		dataSource.close();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		dataSource.open();
		super.onResume();
	}
	
	
}
