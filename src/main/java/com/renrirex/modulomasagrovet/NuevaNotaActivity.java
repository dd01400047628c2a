/*
 * A form for creating a note. The header's generic button becomes a "done" button, and its handler
 * checks that both the title and the text are present. It then saves the note through
 * NotasDataSource, hides the keyboard and goes back. The data source follows the fragment's
 * lifecycle: it is opened on creation and in onResume, and closed in onPause.
 */
package com.renrirex.modulomasagrovet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.database.NotasDataSource;
import com.renrirex.modulomasagrovet.util.BaseFragment;

public class NuevaNotaActivity extends BaseFragment {

	private EditText txtTitulo, txtTexto;
	private Button btnAgregar;
	private NotasDataSource dataSource;
	
	public static int resultCode = 10;
	protected static final int RESULT_OK = 0;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.activity_nueva_nota, container, false);
		
		// Swaps the header controls: the plus button is hidden and btnGenerico is shown with the
		// done drawable and no text.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.btnGenerico.setText("");
		mActivity.btnGenerico.setBackgroundResource(R.drawable.listo_out);
		
		dataSource = new NotasDataSource(getActivity());
		dataSource.open();
		
		txtTitulo = (EditText) view.findViewById(R.id.txtTitulo);
		txtTexto = (EditText) view.findViewById(R.id.txtTexto);

		mActivity.btnGenerico.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String textoTitulo = txtTitulo.getText().toString();
				String textoTexto = txtTexto.getText().toString();
				// The title is checked first, so when both fields are empty only the title message
				// appears. Lengths are not trimmed, so a title made only of spaces passes.
				if(textoTitulo.length() != 0){
					if(textoTexto.length() != 0){
						// The note is stored before leaving, and the host activity's result is set
						// to this class's RESULT_OK.
						dataSource.crearNota(textoTitulo, textoTexto);
						getActivity().setResult(RESULT_OK);
						InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						// The keyboard is hidden with the clicked button's window token before
						// going back, so it does not stay open over the previous screen.
						in.hideSoftInputFromWindow(v.getWindowToken(),0);
						mActivity.onBackPressed();
					}else{
						Toast.makeText(getActivity(), "No ha introducido texto", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getActivity(), "No ha introducido un titulo", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		return view;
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
	
}
