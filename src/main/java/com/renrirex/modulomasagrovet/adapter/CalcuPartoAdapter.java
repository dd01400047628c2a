/*
 * Lists gestation entries straight from the shared array StaticVariable.calcuGestacionAnimal, one
 * text row per element. The adapter holds no data of its own: count, item and row text are all
 * read from that static array at call time, so a change to the array shows the next time the list
 * asks for rows.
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
import com.renrirex.modulomasagrovet.util.StaticVariable;

public class CalcuPartoAdapter extends BaseAdapter {

	private Context mContext;
	LayoutInflater mLayoutInflater;
	
	public CalcuPartoAdapter(Context c) {
		mContext = c;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		// The count follows the static array's length, which keeps getItem and getView inside its
		// bounds for the positions the list asks for.
		return StaticVariable.calcuGestacionAnimal.length;
	}

	@Override
	public Object getItem(int position) {
		return StaticVariable.calcuGestacionAnimal[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout grid;
	

		if (convertView == null) {
			grid = (RelativeLayout) mLayoutInflater.inflate(R.layout.fechaparto_row, parent, false);
		} else {
			grid = (RelativeLayout) convertView;
		}
		// The font is loaded from assets on every row bind.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "HelveticaLTStd-Cond_0.otf");

		TextView item = (TextView) grid.findViewById(R.id.textCalcParto);
		item.setText(StaticVariable.calcuGestacionAnimal[position]);
		item.setTypeface(tf);

		return grid;
	}

}
