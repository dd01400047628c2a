/*
 * Shows a fixed string array, passed in at construction, as single text rows. Count, item and row
 * text all read that array, and no method replaces it afterwards.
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

public class ListaAnimadaAdapter extends BaseAdapter{
	private Context mContext;
	String[] cadena;
	LayoutInflater mLayoutInflater;
	
	public ListaAnimadaAdapter(Context c, String[] valores){
		
		mContext = c;
		mLayoutInflater = (LayoutInflater) 
	                 mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The array is kept by reference; a null array makes getCount throw.
		cadena = valores;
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
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout grid;
		
		if (convertView == null) {
			grid = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_lista_animada, parent, false);
	    } 
		else {
			grid = (RelativeLayout) convertView;
	    }
		// The font is loaded from assets on every row bind.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "HelveticaLTStd-Cond_0.otf");		

		TextView item = (TextView) grid.findViewById(R.id.textRequerimientp);
		item.setText(cadena[position]);
		item.setTypeface(tf);
		
		return grid;
	}

}
