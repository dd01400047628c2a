/*
 * Backs a list view with ConstantesFisiologicasBean items, one TextView row each showing
 * getConstantes_especie_nombre. Data arrives only through actualizaDatosLista, which swaps in the
 * list and tells the view to redraw; positions serve as item ids.
 */
package com.renrirex.modulomasagrovet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.bean.ConstantesFisiologicasBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists physiological constants by name, which the DAO stores in constantes_especie_nombre.
 */
public class ConstanteAdapter extends BaseAdapter {
	/**
	 * Starts empty, not null, so getCount works before the first update.
	 */
	private List<ConstantesFisiologicasBean> listaConstantes = new ArrayList<ConstantesFisiologicasBean>();
	private LayoutInflater mLayoutInflater;

	public ConstanteAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listaConstantes.size();
	}

	@Override
	public Object getItem(int position) {
		return listaConstantes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given. The cast requires the root of constante_row to
		// be a TextView.
		TextView itemView = (TextView) (convertView != null ? convertView : mLayoutInflater.inflate(R.layout.constante_row, parent, false));
		itemView.setText(listaConstantes.get(position).getConstantes_especie_nombre());
		return itemView;
	}

	public void actualizaDatosLista(List<ConstantesFisiologicasBean> listaConstantes) {
		// Keeps the caller's list itself, and the list must not be null since getCount calls size
		// on it. Later changes to it show only after another notifyDataSetChanged.
		this.listaConstantes = listaConstantes;
		notifyDataSetChanged();
	}
}
