/*
 * Binds a replaceable list of RecientesBean records to rows that show each record's name in a bold
 * condensed font and its date in a regular condensed font. The list starts empty, so the view
 * shows no rows until actualizarAdapter supplies data. Rows are inflated once and then reused.
 * Callers read a row's code through getSelectedItemId, because getItemId gives no useful id.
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
import com.renrirex.modulomasagrovet.bean.RecientesBean;

import java.util.ArrayList;

public class ListaRecientesAdapter extends BaseAdapter {
	/**
	 * Starts empty and is swapped whole by actualizarAdapter. All count and position lookups read
	 * this list.
	 */
	ArrayList<RecientesBean> listaRecientes = new ArrayList<RecientesBean>();
	Context newContext;
	LayoutInflater inflater;
	Filter mFilter;

	public ListaRecientesAdapter(Context context) {
		this.newContext = context;
		inflater = (LayoutInflater) newContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listaRecientes.size();
	}

	@Override
	public Object getItem(int position) {
		return listaRecientes.get(position);
	}

	/**
	 * Gives the row's getCodigo() value for click handlers. A position outside the list throws
	 * IndexOutOfBoundsException, as getItem does.
	 */
	public String getSelectedItemId(int position) {
		return listaRecientes.get(position).getCodigo();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {

		LinearLayout linear;

		// The cast needs reciente_favoritos_row to have a LinearLayout root. A recycled view is
		// reused as it is and its text is overwritten below.
		if (v == null)
			linear = (LinearLayout) inflater.inflate(
					R.layout.reciente_favoritos_row, parent, false);
		else
			linear = (LinearLayout) v;

		// Both fonts are loaded from the assets on every getView call.
		Typeface custom_fontBold = Typeface.createFromAsset(
				newContext.getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		Typeface custom_font = Typeface.createFromAsset(newContext.getAssets(),
				"HelveticaLTStd-Cond_0.otf");
		TextView lblNombre = (TextView) linear.findViewById(R.id.lblNombre);
		TextView lblFecha = (TextView) linear.findViewById(R.id.lblFecha);

		lblNombre.setText(listaRecientes.get(pos).getNombre());
		lblNombre.setTypeface(custom_fontBold);

		lblFecha.setText(listaRecientes.get(pos).getFecha());
		lblFecha.setTypeface(custom_font);

		return linear;
	}

	/**
	 * Stores the caller's list reference without copying it, then asks the list view to redraw
	 * against it.
	 */
	public void actualizarAdapter(ArrayList<RecientesBean> listaRecientes) {
		this.listaRecientes = listaRecientes;
		notifyDataSetChanged();
	}
}
