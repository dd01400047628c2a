/*
 * Feeds a list of text rows from one of two lists of string maps, either species or ages. The int
 * param picks the active list: 0 reads arrayEspecie and shows each map's "especie" value, and any
 * other value reads arrayEdad and shows its "edad" value. getCount, getItem and getView all branch
 * on param, so each update method sets the flag and its list together before asking the list view
 * to redraw.
 */
package com.renrirex.modulomasagrovet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CalcuEdadPorCavidadBucalAdapter extends BaseAdapter{
	private Context mContext;
	
	ArrayList<Object> arrayEspecie; 
	ArrayList<Object> arrayEdad;
	
	/**
	 * Mode flag, 0 for species and 1 for ages; it starts at 0, so a new adapter shows the empty
	 * species list with a count of zero.
	 */
	int param = 0;
	
	LayoutInflater mLayoutInflater;
	
	public CalcuEdadPorCavidadBucalAdapter(Context c){
		
		mContext = c;
		mLayoutInflater = (LayoutInflater) 
	                 mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		arrayEspecie = new ArrayList<Object>();
		arrayEdad = new ArrayList<Object>();
		
	}
	@Override
	public int getCount() {
		int size = param==0?arrayEspecie.size():arrayEdad.size();
		return size;
	}	
	@Override
	public Object getItem(int position) {
		return param==0?arrayEspecie.get(position):arrayEdad.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout grid;
		
		if (convertView == null) {
			grid = (LinearLayout) mLayoutInflater.inflate(R.layout.row_conversion_unidades, parent, false);
	    } 
		else {
			grid = (LinearLayout) convertView;
	    }
		// The font is read from assets on every call, once for each row bound.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "HelveticaLTStd-Cond_0.otf");
		

		TextView item = (TextView) grid.findViewById(R.id.txtUnidadConversion);
		
		// Each element is cast to a HashMap of strings, so an element of another type makes the
		// cast throw; a map without the key gives null from get and so no text.
		if(param==0){
			Object obj = arrayEspecie.get(position);
			HashMap<String, String> map = (HashMap<String, String>) obj;
			
			
			item.setText(map.get("especie"));
		}
		else{
			Object obj = arrayEdad.get(position);
			HashMap<String, String> map = (HashMap<String, String>) obj;
			
			
			item.setText(map.get("edad"));
		}
		item.setTypeface(tf);
		return grid;
	}
	
	public void actualizarAdapterEspecies(ArrayList<Object> arrayGenerico){
		param = 0;
		// The caller's list is kept by reference, so later changes to it show on the next redraw.
		arrayEspecie = arrayGenerico;
		notifyDataSetChanged();
    }
	public void actualizarAdapterEdades(ArrayList<Object> arrayGenerico){
		param = 1;
		arrayEdad = arrayGenerico;
		notifyDataSetChanged();
    }
}
