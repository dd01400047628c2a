/*
 * Supplies a fixed side-menu list of ten labels, each drawn in a condensed font inside a recycled
 * menu_row item.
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

public class MenuAdapter extends BaseAdapter {
	/**
	 * Position maps straight to a label, so the array order is the on-screen order. Adding,
	 * removing or reordering labels shifts the positions that click handlers see.
	 */
	String[] cadena = { "Acerca de Campo Sano", "Agenda", "Notas", "Noticias",
			"Distribuidores", "Contáctanos", "Recomienda VetHelp AM",
			"Créditos", "Disclaimer", "Cerrar sesión" };
	private Context mContext;
	LayoutInflater mLayoutInflater;

	public MenuAdapter(Context context) {
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Every item has id 0, so handlers must act on position or on the getItem label.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout itemView;

		// Recycle convertView if not null
		if (convertView == null) {
			// The cast needs menu_row to have a RelativeLayout root, or it throws
			// ClassCastException.
			itemView = (RelativeLayout) mLayoutInflater.inflate(
					R.layout.menu_row, parent, false);
		} else {
			itemView = (RelativeLayout) convertView;
		}
		// The font is loaded from the assets for every item bound.
		Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),
				"HelveticaLTStd-Cond_0.otf");
		TextView descripcion = (TextView) itemView
				.findViewById(R.id.textMenu);
		descripcion.setText(cadena[position]);
		descripcion.setTypeface(custom_font);

		return itemView;
	}
}
