/*
 * Feeds a list view with rows from noticia_row, filling their title and summary text views from
 * the public fields of NoticiaBean. The list is absent until actualizaDatosLista supplies it, and
 * positions serve as item ids.
 */
package com.renrirex.modulomasagrovet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.bean.NoticiaBean;

import java.util.List;

/**
 * Lists news items by title and summary.
 */
public class NoticiaAdapter extends BaseAdapter {
	/**
	 * Null until actualizaDatosLista runs.
	 */
	private List<NoticiaBean> listaNoticias;
	private LayoutInflater mLayoutInflater;

	public NoticiaAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reports zero while the list is null, so the view does not ask getItem or getView for any
		// row before data arrives.
		return listaNoticias == null ? 0 : listaNoticias.size();
	}

	@Override
	public Object getItem(int position) {
		return listaNoticias.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given. The two text views are looked up again on every
		// bind.
		View itemView = convertView != null ? convertView : mLayoutInflater.inflate(R.layout.noticia_row, parent, false);
		NoticiaBean noticia = listaNoticias.get(position);
		((TextView) itemView.findViewById(R.id.txtNoticiaTitulo)).setText(noticia.noticia_titulo);
		((TextView) itemView.findViewById(R.id.txtNoticiaResumen)).setText(noticia.noticia_resumen);
		return itemView;
	}

	/**
	 * Keeps the caller's list itself: the caller appends to it and then only calls
	 * notifyDataSetChanged.
	 */
	public void actualizaDatosLista(List<NoticiaBean> listaNoticias) {
		this.listaNoticias = listaNoticias;
		notifyDataSetChanged();
	}
}
