/*
 * Lists Nota objects in a ListView by binding each one into a recycled nota_row layout. The list
 * is passed in at construction and read live on every count and view request. The adapter never
 * calls notifyDataSetChanged itself, so a caller that edits the list must call it.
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
import com.renrirex.modulomasagrovet.bean.Nota;

import java.util.List;

/**
 * Adapter that shows the getTitulo() value of each Nota in bold condensed type.
 */
public class NotaAdapter extends BaseAdapter{

	private Context mContext;
	LayoutInflater mLayoutInflater;
	/**
	 * The caller's list reference is kept as is, so later edits to that list change what getCount
	 * and getView return. A null list makes getCount throw NullPointerException.
	 */
	List<Nota> mlistaNotas;
	
	public NotaAdapter(Context context, List<Nota> listaNotas) {
		mContext = context;
		mlistaNotas = listaNotas;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return mlistaNotas.size();
	}

	@Override
	public Object getItem(int position) {
		return mlistaNotas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0, so identify a note by position or through getItem.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout itemView;

        // Recycle convertView if not null
        if (convertView == null) {
        	// Needs nota_row to have a RelativeLayout root. Recycled rows keep their old text
        	// until setText below replaces it.
        	itemView = (RelativeLayout) mLayoutInflater.inflate(R.layout.nota_row, parent, false);
        }else{
        	itemView = (RelativeLayout) convertView;
        }
        // The bold condensed font is read from the assets on each call, before the title is set.
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");
        TextView descripcion = (TextView) itemView.findViewById(R.id.textTexto);        
        descripcion .setText(mlistaNotas.get(position).getTitulo());
        descripcion.setTypeface(custom_font);
        
        return itemView;
	}
}
