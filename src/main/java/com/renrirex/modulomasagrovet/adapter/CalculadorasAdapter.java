/*
 * Supplies the menu of calculators as fixed text rows, one for each entry of the built-in cadena
 * array. Count, item and row text all come from that array, so adding, removing or reordering a
 * label here also changes the position at which every later label appears.
 */
package com.renrirex.modulomasagrovet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;

public class CalculadorasAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Fourteen labels shown in this order; list position n shows element n, so the first row is
	 * "Matemática" and the last is "Transfusión sanguínea".
	 */
	String[] cadena = { "Matemática", "Conversión de unidades", "Área de superficie corporal",
			"Edad comparativa humana", "Dilución de medicamentos", "Dosis grupal en Agua y Alimento",
			"Dosis individual", "Edad animal", "Edad animal por cavidad bucal", "Gestación animal",
			"Peso animal", "Reposición de fluidos", "Requerimiento energético", "Transfusión sanguínea" };
	LayoutInflater mLayoutInflater;
	
	public CalculadorasAdapter(Context c){
		
		mContext = c;
		mLayoutInflater = (LayoutInflater) 
	                 mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return cadena.length;
	}

	@Override
	public Object getItem(int position) {
		return cadena[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows can only be told apart by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RelativeLayout grid;

		if (convertView == null) {
			grid = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_lista_calculadoras, parent, false);
	    } 
		else {
			grid = (RelativeLayout) convertView;
	    }
		// The font is loaded from assets on every row bind.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "HelveticaLTStd-Cond_0.otf");
		

		TextView item = (TextView) grid.findViewById(R.id.textCalculadora);
		item.setText(cadena[position]);
		item.setTypeface(tf);
		return grid;
	}
}
