/*
 * Lists saved favorites, each row showing a bold title and a plain date. actualizarAdapter swaps
 * in a new list and redraws; until it is called, the adapter shows the empty list created with the
 * field. getSelectedItemId gives a favorite's code for a position, since getItemId always returns
 * 0.
 */
package com.renrirex.modulomasagrovet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.bean.FavoritosBean;

import java.util.ArrayList;

public class ListaFavoritosAdapter extends BaseAdapter {
	Context newContext;
	/**
	 * Starts empty, so the count is 0 before the first update.
	 */
	ArrayList<FavoritosBean> listaFavoritos = new ArrayList<FavoritosBean>();
	LayoutInflater inflater;
	Filter mFilter;
	public ListaFavoritosAdapter(Context context) {
		this.newContext = context;
		inflater = (LayoutInflater) newContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return listaFavoritos.size();
	}
	public Object getItem(int position) {
		return listaFavoritos.get(position);
	}
	/**
	 * Returns the code of the favorite at that position; a position out of range throws, as the
	 * list's get does.
	 */
	public String getSelectedItemId (int position){
		return listaFavoritos.get(position).getCodigo();
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		LinearLayout linear;
		if (v == null) {
			linear = (LinearLayout) inflater.inflate(R.layout.reciente_favoritos_row,
					parent, false);

		} else {
			linear = (LinearLayout) v;
		}
		// Two fonts are loaded on every bind: bold for the title and regular for the date.
		Typeface fontBold = Typeface.createFromAsset(newContext.getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");

		Typeface font = Typeface.createFromAsset(newContext.getAssets(),
				"HelveticaLTStd-Cond_0.otf");	

		TextView lblNombre = (TextView) linear.findViewById(R.id.lblNombre);
		TextView lblFecha = (TextView) linear.findViewById(R.id.lblFecha);
		
		lblNombre.setText(listaFavoritos.get(pos).getTitulo());

		lblNombre.setTypeface(fontBold);

		lblFecha.setText(listaFavoritos.get(pos).getFecha());
		lblFecha.setTypeface(font);

		return linear;
	}
	public void actualizarAdapter(ArrayList<FavoritosBean> listaFavoritos) {
		// The caller's list is kept by reference, not copied.
		this.listaFavoritos = listaFavoritos;
		notifyDataSetChanged();
	}

}
