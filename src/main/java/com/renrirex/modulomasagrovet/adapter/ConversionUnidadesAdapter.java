/*
 * Shows one of two bean lists as single-line rows: unit dimensions or conversion units. The param
 * flag selects the list: 0 reads arrayDim and shows getNomDimension, and any other value reads
 * arrayUnidad and shows getUnidadColumna. Each update method sets the flag and its list together
 * and then notifies, so getCount, getItem and getView always read the same list.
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
import com.renrirex.modulomasagrovet.bean.DimensionBean;
import com.renrirex.modulomasagrovet.bean.UnidadConversionBean;

import java.util.ArrayList;

public class ConversionUnidadesAdapter extends BaseAdapter{
	private Context mContext;
	
	ArrayList<DimensionBean> arrayDim; 
	ArrayList<UnidadConversionBean> arrayUnidad;
	
	LayoutInflater mLayoutInflater;
	
	/**
	 * Mode flag starting at 0, so a new adapter shows the empty dimension list.
	 */
	int param = 0;
	
	public ConversionUnidadesAdapter(Context c){
		
		mContext = c;
		mLayoutInflater = (LayoutInflater) 
	                 mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		arrayDim = new ArrayList<DimensionBean>();
		arrayUnidad = new ArrayList<UnidadConversionBean>();
		
	}
	@Override
	public int getCount() {
		return param==0?arrayDim.size():arrayUnidad.size();
	}	
	@Override
	public Object getItem(int position) {
		// Returns a DimensionBean or an UnidadConversionBean depending on the mode, so a caller
		// must cast to the type of whichever update method ran last.
		return param==0?arrayDim.get(position):arrayUnidad.get(position);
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
		// The font is loaded from assets on every row bind.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "HelveticaLTStd-Cond_0.otf");
		

		TextView item = (TextView) grid.findViewById(R.id.txtUnidadConversion);
		
		if(param==0){
			DimensionBean obj = arrayDim.get(position);
			item.setText(obj.getNomDimension());
		}
		else{
			UnidadConversionBean obj = arrayUnidad.get(position);
			item.setText(obj.getUnidadColumna());
		}
		item.setTypeface(tf);
		return grid;
	}
	
	public void actualizarAdapterDimension(ArrayList<DimensionBean> arrayGenerico){
		param = 0;
		// The list is kept by reference, not copied, so later changes to it show on the next
		// redraw.
		arrayDim = arrayGenerico;
		notifyDataSetChanged();
    }
	public void actualizarAdapterUnidad(ArrayList<UnidadConversionBean> arrayGenerico){
		param = 1;
		arrayUnidad = arrayGenerico;
		notifyDataSetChanged();
    }

}
