/*
 * Menu screen that lists the calculators: CalculadorasAdapter supplies the rows, and a tap pushes
 * the matching calculator fragment onto the activity's "Principal" stack.
 */
package com.renrirex.modulomasagrovet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.adapter.CalculadorasAdapter;
import com.renrirex.modulomasagrovet.util.BaseFragment;

public class Calculadoras extends BaseFragment implements AdapterView.OnItemClickListener {
	
	ListView list;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.activity_calculadoras, container, false);
		
		list = (ListView) view.findViewById(R.id.listCalcu);
		
		// Sets the activity title and hides every shared toolbar button, including the generic one
		// that calculator screens such as the transfusion one show again.
		mActivity.txtTitulo.setText("Calculadoras");
		mActivity.txtTitulo.setTextSize(20);
		
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		
		CalculadorasAdapter adap = new CalculadorasAdapter(getActivity());
		list.setAdapter(adap);
		list.setOnItemClickListener(this);
		
		return view;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		
		// Only the row position matters; the clicked view and the id are not used.
		selectItem(position);
		
    }
	

	@SuppressLint("InlinedApi")
    public void selectItem(int position) {
		
		// A position of -1 is ignored, and positions above 13 fall through every branch, so
		// nothing happens for them.
		if(position != -1)
	      {
			
	         
			// Each position maps to one calculator, so the adapter's row order and these branches
			// have to change together.
			if(position == 0 ) {
	        	 
	        	mActivity.pushFragments("Principal", new CalcuMatematica(), true, true);
			
			} else if(position == 1) {
				
				mActivity.pushFragments("Principal", new CalcuConversionDeUnidades(), true, true);
				
			} else if(position == 2) {
				
				mActivity.pushFragments("Principal", new CalcuSuperficieCorporal(), true, true);
				
			} else if(position == 3) {
				
				mActivity.pushFragments("Principal", new CalcuEdadHumana(), true, true);
				
			} else if(position == 4) {
				
				mActivity.pushFragments("Principal", new CalcuDilucionMedicamentos(), true, true);
				
			} else if(position == 5) {
				
				mActivity.pushFragments("Principal", new CalcuDosisGrupal(), true, true);
				
			} else if(position == 6) {
				
				mActivity.pushFragments("Principal", new CalcuDosisIndividual(), true, true);
				
			} else if(position == 7) {
				
				mActivity.pushFragments("Principal", new CalcuEdadAnimal(), true, true);
				
			} else if(position == 8) {
				
				mActivity.pushFragments("Principal", new CalcuEdadPorCavidadBucal(), true, true);
				
			} else if(position == 9) {
				
				mActivity.pushFragments("Principal", new CalcuGestacionAnimal(), true, true);
				
			} else if(position == 10) {
				
				mActivity.pushFragments("Principal", new CalcuPesoAnimal(), true, true);
				
			} else if(position == 11) {
				
				mActivity.pushFragments("Principal", new CalcuReposicionFluido(), true, true);
				
			} else if(position == 12) {
				
				mActivity.pushFragments("Principal", new CalcuRequerimientoEnergetico(), true, true);
				
			} else if(position == 13) {
				
				// Position 13 opens the blood-transfusion calculator, which is the last mapped
				// entry.
				mActivity.pushFragments("Principal", new CalcuTransfusionSanguinea(), true, true);
				
			}
	         	         
	      }
		    
    }
	
}
