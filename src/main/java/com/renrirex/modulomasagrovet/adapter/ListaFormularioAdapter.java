/*
 * Lists medication names and narrows them by name prefix through a Filter. actualizarAdapter sets
 * both the visible list and the unfiltered source to the given list; the inner filter builds a new
 * list from the source on a worker thread, and publishResults puts it in place as the visible
 * list. getPosicionGeneral and getIdGeneral map a row in the filtered list back to the item's
 * stored posicion and id, so a row can be traced to the same item whatever filter is applied.
 */
package com.renrirex.modulomasagrovet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.bean.ItemBean;

import java.util.ArrayList;

public class ListaFormularioAdapter extends BaseAdapter implements
		Filterable {
	Context newContext;
	 ArrayList<ItemBean> listaMedicamentos = new ArrayList<ItemBean>();
	/**
	 * The unfiltered source that every filter pass reads, both for prefix matches and to restore
	 * the full list on an empty query.
	 */
	ArrayList<ItemBean> mOrigionalValues = new ArrayList<ItemBean>();
	LayoutInflater inflater;
	Filter mFilter;

	public ListaFormularioAdapter(Context context) {
		this.newContext = context;
		inflater = (LayoutInflater) newContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Maps a visible row to its item's stored posicion; for example, after filtering, row 0 may
	 * hold an item whose posicion is 5.
	 */
	public int getPosicionGeneral(int posicionTemporal) {

		return listaMedicamentos.get(posicionTemporal).getPosicion();

	}
	
	public String getIdGeneral(int posicionTemporal) {

		return listaMedicamentos.get(posicionTemporal).getId();

	}

	public Object getItem(int position) {
		return listaMedicamentos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return listaMedicamentos.size();
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		LinearLayout linear;
		if (v == null) {
			linear = (LinearLayout) inflater.inflate(
					R.layout.celda_formulario, parent, false);

		} else {
			linear = (LinearLayout) v;
		}

		Typeface font = Typeface.createFromAsset(newContext.getAssets(),
				"HelveticaLTStd-Cond_0.otf");

		TextView lblMedicamentos = (TextView) linear
				.findViewById(R.id.celda_formulario);

		Log.v(">>>>", listaMedicamentos.size() + " , " + pos);
		// A position past the end sets no name, so a recycled row keeps its previous text.
		if (pos < listaMedicamentos.size()) {
			String nombre = listaMedicamentos.get(pos).getNombre();
			lblMedicamentos.setText(nombre);
		}
		lblMedicamentos.setTypeface(font);

		return linear;
	}

	public void actualizarAdapter(ArrayList<ItemBean> listaMedicamentos) {
		this.listaMedicamentos = listaMedicamentos;
		// Both fields point at the same list, so a filter started after this searches exactly what
		// was just loaded.
		this.mOrigionalValues = listaMedicamentos;
		notifyDataSetChanged();

	}

	@Override
	public Filter getFilter() {
		// The filter is created on first request and reused afterwards.
		if (mFilter == null)
			mFilter = new CustomFilter();
		return mFilter;
	}

	private class CustomFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults();

			// A null or empty query gives back the whole source list.
			if (constraint == null || constraint.length() == 0) {

				ArrayList<ItemBean> list = mOrigionalValues;
				results.values = list;
				results.count = list.size();
			} else {

				ArrayList<String> newValues = new ArrayList<String>();
				ArrayList<ItemBean> filtrada = new ArrayList<ItemBean>();
				for (int i = 0; i < mOrigionalValues.size(); i++) {

					String item = mOrigionalValues.get(i).getNombre();
					String item2 = mOrigionalValues.get(i).getNombre()
							.toLowerCase();
					// Case-insensitive prefix match: with the query "am", "Ampicilina" matches and
					// "Penicilina" does not.
					if (item2.startsWith(constraint.toString().toLowerCase())) {
						// Each match is a new bean with id, posicion and nombre copied from the
						// source item.
						ItemBean itemMatchBean = new ItemBean();
						itemMatchBean.setId(mOrigionalValues.get(i).getId());
						itemMatchBean.setPosicion(mOrigionalValues.get(i)
								.getPosicion());
						itemMatchBean.setNombre(mOrigionalValues.get(i)
								.getNombre());
						newValues.add(item);
						filtrada.add(itemMatchBean);
						
					}

				}
				results.values = filtrada;
				// newValues grows in step with filtrada, so the count equals the number of
				// matches.
				results.count = newValues.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The visible list is replaced only here, on the UI thread that reads it.
			listaMedicamentos = (ArrayList<ItemBean>) results.values;
			notifyDataSetChanged();
		}

	}
}
