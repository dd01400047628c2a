/*
 * Shows the names of EspeciesBean species in recycled valoresclinicos_row items. The list starts
 * empty and is replaced through actualizaDatosLista, which triggers a redraw.
 */
package com.renrirex.modulomasagrovet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.bean.EspeciesBean;

import java.util.ArrayList;
import java.util.List;

public class ValoresClinicosAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Empty rather than null, so getCount returns 0 safely before any data arrives.
	 */
	private List<EspeciesBean> listaEspecies = new ArrayList<EspeciesBean>();
	LayoutInflater mLayoutInflater;

	public ValoresClinicosAdapter(Context context) {
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listaEspecies.size();
	}

	@Override
	public Object getItem(int position) {
		return listaEspecies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the other adapters, this one uses the position as the id, so the id passed to
		// item-click handlers equals the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout itemView;
		EspeciesBean especie;

		// Recycle convertView if not null
		if (convertView == null) {
			// The cast relies on valoresclinicos_row having a RelativeLayout root.
			itemView = (RelativeLayout) mLayoutInflater.inflate(
					R.layout.valoresclinicos_row, parent, false);
		} else {
			itemView = (RelativeLayout) convertView;
		}

		// The bean is fetched before the view lookup. Its getEspecies_nombres() value is the only
		// field shown.
		especie = listaEspecies.get(position);
		TextView descripcion = (TextView) itemView
				.findViewById(R.id.textValoresClinicos);
		descripcion.setText(especie.getEspecies_nombres());

		return itemView;
	}
	
	/**
	 * Keeps the given reference without copying it. Passing null makes the next getCount throw.
	 */
	public void actualizaDatosLista(List<EspeciesBean> listaItemsM) {
		this.listaEspecies = listaItemsM;
		notifyDataSetChanged();
	}
}
