/*
 * Drives one list through three levels, continents, then countries, then distributors, with each
 * update method loading the next level's list and redrawing. getCount, getItem and getView all
 * branch on nivel, so the level and its list must change together, which the three update methods
 * do. Distributor rows also look up their country and department names through DistribuidorDao
 * while the row is bound, and show the address with those names beneath it in a single text view.
 */
package com.renrirex.modulomasagrovet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.bean.ContinenteBean;
import com.renrirex.modulomasagrovet.bean.DepartamentoBean;
import com.renrirex.modulomasagrovet.bean.DistribuidorContinenteBean;
import com.renrirex.modulomasagrovet.bean.PaisBean;
import com.renrirex.modulomasagrovet.dao.DistribuidorDao;

import java.util.ArrayList;

/**
 * One list steps through three levels. nivel 0 is continents, 1 is countries, and 2 (or any other
 * value) is distributors. nivel starts at 0 as an int field default.
 */
public class DistribuidorListaAdapter extends BaseAdapter{
	
	/**
	 * The three lists sit side by side; changing level leaves the other two untouched, and only
	 * the one matching nivel is read.
	 */
	ArrayList<ContinenteBean> arrayContinente;
	ArrayList<PaisBean> arrayPaises;
	ArrayList<DistribuidorContinenteBean> arrayDistribuidor;
	
	int nivel;	
	/** The context. */
	private Context mContext;
	
	/** The Layout inflater. */
	LayoutInflater mLayoutInflater;
	
	public DistribuidorListaAdapter(Context c){
		mContext = c;
		mLayoutInflater = (LayoutInflater) 
	                 mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arrayContinente = new ArrayList<ContinenteBean>();
		arrayPaises = new ArrayList<PaisBean>();
		arrayDistribuidor = new ArrayList<DistribuidorContinenteBean>();
	}
	
	@Override
	public int getCount() {
		int size = 0;
		if(nivel==0)
			size = arrayContinente.size();
		else if(nivel==1)
			size = arrayPaises.size();
		else
			size = arrayDistribuidor.size();
		
		return size;
	}
	@Override
	public Object getItem(int position) {
		// The returned object is a ContinenteBean, PaisBean or DistribuidorContinenteBean
		// depending on nivel, so callers cast by the level they loaded last.
		Object obj = null;
		if(nivel==0)
			obj = arrayContinente.get(position);
		else if(nivel==1)
			obj = arrayPaises.get(position);
		else
			obj = arrayDistribuidor.get(position);
		
		return obj;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout grid;
		if (convertView == null) {
			grid = (RelativeLayout) mLayoutInflater.inflate(R.layout.row_lista_continentes, parent, false);
		} else {
			grid = (RelativeLayout) convertView;
		}	
		// Both fonts are loaded from assets on every row bind; the bold one is used only for
		// distributor titles.
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "HelveticaLTStd-Cond_0.otf");
		Typeface fontBold = Typeface.createFromAsset(mContext.getAssets(),"HelveticaLTStd-BoldCond_0.otf");
		// Rows are recycled across modes, so each branch sets the arrow's and the title's visibility
		// itself. Continents and countries show the arrow and hide the title; distributors do the
		// opposite.
		if(nivel == 0){
			TextView item = (TextView) grid.findViewById(R.id.txtContinenteNom);
			TextView txtTitulo = (TextView) grid.findViewById(R.id.txtTitulo);
			ImageView imgFlecha = (ImageView) grid.findViewById(R.id.imgFlecha);
			imgFlecha.setVisibility(View.VISIBLE);
			txtTitulo.setVisibility(View.GONE);
			ContinenteBean obj = arrayContinente.get(position);
			// toString is called on the name, so a null continent name makes this line throw.
			item.setText(obj.getNombre().toString());	
			item.setTypeface(tf);
		}
		else if(nivel == 1){
			TextView item = (TextView) grid.findViewById(R.id.txtContinenteNom);
			TextView txtTitulo = (TextView) grid.findViewById(R.id.txtTitulo);
			ImageView imgFlecha = (ImageView) grid.findViewById(R.id.imgFlecha);
			imgFlecha.setVisibility(View.VISIBLE);
			txtTitulo.setVisibility(View.GONE);
			PaisBean obj = arrayPaises.get(position);
			item.setText(obj.getNombre().toString());	
			item.setTypeface(tf);
		}
		else{
			TextView item = (TextView) grid.findViewById(R.id.txtContinenteNom);
			TextView txtTitulo = (TextView) grid.findViewById(R.id.txtTitulo);
			ImageView imgFlecha = (ImageView) grid.findViewById(R.id.imgFlecha);
			imgFlecha.setVisibility(View.GONE);
			txtTitulo.setVisibility(View.VISIBLE);
			
			DistribuidorContinenteBean obj = arrayDistribuidor.get(position);
			String name = obj.getDistribuidor_nombre();
			String ubi = obj.getDireccion_direccion();
			
		    // A new DAO is built for each distributor row bound, and both lookups below run while
		    // the row is drawn.
		    DistribuidorDao daoDistribuidor = new DistribuidorDao(mContext);
			
		    PaisBean pais = daoDistribuidor.daoSelectPaisesPorId(obj.getDireccion_pais_id());
		    
		    DepartamentoBean depa = daoDistribuidor.daoSelectDepartamentoPorId(obj.getDireccion_departamentos_id());
			
		    
		    String name_p = "";
		    String name_d = "";
		    // A country or department that is not found leaves its name empty, so the line still
		    // forms; for example, country "X" with no department gives "X - ".
		    if(pais != null){
		    	 name_p = pais.getNombre();
		    }
		    if(depa != null){
			     name_d = depa.getNombre();
		    }
		    
			String pais_dep = name_p + " - " + name_d;
		
			// The address comes first and the country-department line sits beneath it, both in the
			// same text view.
			String dir = ubi + "\n" + pais_dep;

			// The distributor's name goes in the bold title, which is visible only at this level.
			txtTitulo.setText(name);	
			item.setText(dir);
			txtTitulo.setTypeface(fontBold);
			item.setTypeface(tf);
		}
		return grid;
	}
	
	public void actualizarAdapter(ArrayList<ContinenteBean> arrayGenerico){
		// Going back to continents resets the level as well as the list, so rows switch back to
		// the arrow layout.
		nivel = 0;
		arrayContinente = arrayGenerico;
		notifyDataSetChanged();
    }

	public void actualizarAdapterPais(ArrayList<PaisBean> arrayGenerico) {
		nivel = 1;
		arrayPaises = arrayGenerico;
		notifyDataSetChanged();
	}
	public void actualizarAdapterDepartamento(ArrayList<DistribuidorContinenteBean> arrayAuxDisPorPais) {
		// The distributor level is set as 2, though getCount, getItem and getView send any value
		// other than 0 or 1 to this same list.
		nivel = 2;
		arrayDistribuidor = arrayAuxDisPorPais;
		notifyDataSetChanged();
	}
}
