/*
 * Cursor adapter that shows the nombre column of tfiltro rows in a custom font, and also acts as
 * its own FilterQueryProvider. When getFilter().filter(text) is called, runQuery runs on a worker
 * thread through the two-argument ConsultasSQL.getFormularios. The returned cursor then replaces
 * the current one. getItem returns the selected row's _id rather than the row itself.
 */
package com.renrirex.modulomasagrovet.filtroavanzado;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;

public class ListaFiltradaAdapter extends CursorAdapter implements FilterQueryProvider {

	LayoutInflater LI;
	Typeface font;

	public ListaFiltradaAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		LI = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded once per adapter. Typeface.createFromAsset throws if the asset is
		// missing.
		font = Typeface.createFromAsset(context.getAssets(), "HelveticaLTStd-Cond_0.otf");
		
		// Registers this adapter as the source of the cursors that the filter returns.
		setFilterQueryProvider(this);
	}
	
	@Override
	public String getItem(int position){
		
		String id = null;
		
		if(getCursor().moveToPosition(position))
			id  = getCursor().getString(getCursor().getColumnIndex("_id"));
		return id;
		
	}

	@Override
	public Cursor runQuery(CharSequence constraint) {
		
		// mContext must be an Activity whose Application is Aplicacion, otherwise the casts throw
		// ClassCastException.
		return ConsultasSQL.getFormularios(((Aplicacion) (((Activity) mContext).getApplication())).getDataBase(), constraint.toString());
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		ViewHolder VH = (ViewHolder) view.getTag();
		
		// Uses the column index saved in newView, so no lookup is needed per row.
		VH.TV_TEXTO.setText(cursor.getString(VH.TEXTO));

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		
		View V = LI.inflate(R.layout.celda_formulario,null);
		
		ViewHolder VH = new ViewHolder();
		
		VH.TV_TEXTO = (TextView) V.findViewById(R.id.celda_formulario);
		VH.TV_TEXTO.setTypeface(font);
		// The index is computed once per view. This holds because every cursor from ConsultasSQL
		// has the same _id,nombre columns.
		VH.TEXTO = cursor.getColumnIndex("nombre");
		
		V.setTag(VH);
		
		return V;
		
	}
	
	static class ViewHolder {
		
		TextView TV_TEXTO;
		int TEXTO;
		
	}
}
