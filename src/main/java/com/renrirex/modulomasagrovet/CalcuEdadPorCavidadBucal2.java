/*
 * Shows a teeth image for a chosen animal species and age. Two buttons open one shared ListView,
 * filled either with the three species or with the age list of the current species. A tap on a row
 * stores its "id" and redraws the image. State lives in idEspecie, idEdad, paramBtn and
 * seVeElListView: paramBtn tells onItemClick which list is showing, and seVeElListView keeps the
 * list from being opened again until a row is picked. The list opens and closes through expand and
 * collapse, which animate its layout height.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.adapter.CalcuEdadPorCavidadBucalAdapter;
import com.renrirex.modulomasagrovet.util.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fragment acts as the click listener for both buttons and as the item listener for the list,
 * so onClick and onItemClick share the fields below.
 */
public class CalcuEdadPorCavidadBucal2 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Species id kept as a string. "1" and "2" have their own image branches, and any other value
	 * falls to the ovino images. The age list is only filled for "1", "2" or "3".
	 */
	private String idEspecie;
	/**
	 * Age id within the current species, counting up from "1". The image lookup maps any value
	 * past its chain to the species' last image, so "7" for bovino gives bovino6.
	 */
	private String idEdad;
	private TextView lblEspecie;
	private TextView lblEdad;
	private Button btnEspecie;
	private Button btnEdad;
	private ImageView imgDentadura;
	/**
	 * Set to 0 while the species list is showing and 1 while the age list is; onItemClick reads it
	 * to decide which id a tapped row sets.
	 */
	private int paramBtn;
	/**
	 * Rebuilt each time the list opens, and onItemClick indexes it directly by row position.
	 */
	private ArrayList<Object> arrayGenerico; //diferencia algunas caracteristicas dependiendo que boton se haya presionado (especie o edad)
	private ListView listaGenerica;
	private CalcuEdadPorCavidadBucalAdapter adapterEspecie, adapterEdad;
	
	/**
	 * True while the list is open. Both button cases do nothing while it is set, so only a row
	 * tap, which collapses the list and clears the flag, lets either list open again.
	 */
	boolean seVeElListView;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) 
	{
		
		View view = inflater.inflate(R.layout.activity_calcu_edad_por_cavidad_bucal2,
				container, false);
		
		cargarBarraDeTitulo();
		// Must run before cargarFuentes and the listener setup below, because both use the fields
		// it fills.
		cargarVariablesUI(view);
		cargarFuentes();
		
		btnEdad.setOnClickListener(this);
		btnEspecie.setOnClickListener(this);
		
		
		// Bovino at its first age is the starting state, matching the first row of each list.
		idEspecie = "1";
		idEdad = "1"; //asi la primera dentadura que aparezca sea ala edad de 1 año
		cargarImagenDentaduraPorEspecieYEdad();
		
		
		seVeElListView = false;
		// Starts with the list hidden, since collapse ends by setting the view to GONE.
		collapse(listaGenerica);
		
		return view;
	}
	
	
	//carga la imagen segun corresponda con la especie
	private void cargarImagenDentaduraPorEspecieYEdad() 
	{
		// Each branch decodes a new Bitmap from resources on every call. For example, idEspecie
		// "2" with idEdad "10" fails every test in the caballo chain and ends on caballo10.
		if(idEspecie.equals("1")) 
		{
			//bovino
			Bitmap bm;
			
			if(idEdad.equals("1"))
				bm = BitmapFactory.decodeResource(getResources(), R.drawable.bovino1);
			else
				if(idEdad.equals("2"))
					bm = BitmapFactory.decodeResource(getResources(), R.drawable.bovino2);
				else
					if(idEdad.equals("3"))
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.bovino3);
					else
						if(idEdad.equals("4"))
							bm = BitmapFactory.decodeResource(getResources(), R.drawable.bovino4);
						else
							if(idEdad.equals("5"))
								bm = BitmapFactory.decodeResource(getResources(), R.drawable.bovino5);
							else
								bm = BitmapFactory.decodeResource(getResources(), R.drawable.bovino6);
			
			imgDentadura.setImageBitmap(bm);	
		}
		else
			if (idEspecie.equals("2")) 
			{
				//caballo 
				Bitmap bm;

				if(idEdad.equals("1"))
					bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo1);
				else
					if(idEdad.equals("2"))
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo2);
					else
						if(idEdad.equals("3"))
							bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo3);
						else
							if(idEdad.equals("4"))
								bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo4);
							else
								if(idEdad.equals("5"))
									bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo5);
								else
									if(idEdad.equals("6"))
										bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo6);
									else
										if(idEdad.equals("7"))
											bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo7);
										else
											if(idEdad.equals("8"))
												bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo8);
											else
												if(idEdad.equals("9"))
													bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo9);
												else
													bm = BitmapFactory.decodeResource(getResources(), R.drawable.caballo10);

				imgDentadura.setImageBitmap(bm);
			}
			else // ovino
			{
				Bitmap bm;

				if(idEdad.equals("1"))
					bm = BitmapFactory.decodeResource(getResources(), R.drawable.ovino1);
				else
					if(idEdad.equals("2"))
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.ovino2);
					else
						if(idEdad.equals("3"))
							bm = BitmapFactory.decodeResource(getResources(), R.drawable.ovino3);
						else
							if(idEdad.equals("4"))
								bm = BitmapFactory.decodeResource(getResources(), R.drawable.ovino4);
							else
								if(idEdad.equals("5"))
									bm = BitmapFactory.decodeResource(getResources(), R.drawable.ovino5);
								else
									bm = BitmapFactory.decodeResource(getResources(), R.drawable.ovino6);


				imgDentadura.setImageBitmap(bm);
			}	
		
		
	}


	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) 
	{
		// The row position indexes arrayGenerico, so the adapter must show entries in the same
		// order they were added.
		if(paramBtn == 0) //si es por lista de especies
		{
			Object obj = arrayGenerico.get(position);
			HashMap<String, String> map_sp= (HashMap<String, String>) obj;
			
			btnEspecie.setText(map_sp.get("especie"));
			idEspecie = map_sp.get("id");
			collapse(listaGenerica);
			seVeElListView = false;
			
			
			//cada vez que se escoja una nueva especie le asigno 1 como valor de edad para mas adelante mostrar su imagen
			if (idEspecie.equals("1")) //si selecciona bovino
			{
				btnEdad.setText("1 año");
				idEdad = "1";
			}
			else 
				if (idEspecie.equals("2")) //si selecciona caballo
				{
					btnEdad.setText("1 año");
					idEdad = "1";
				}
				else //si selecciona ovino
				{
					// The label matches the first row of the ovino age list, whose id is also "1".
					btnEdad.setText("9 meses");
					idEdad = "1";
				}
				
			
			//actualiza la imagen de la dentadura
			cargarImagenDentaduraPorEspecieYEdad();
		}
		else //cuando seleccione una edad
		{
			Object obj = arrayGenerico.get(position);
			HashMap<String, String> map_sp= (HashMap<String, String>) obj;
			
			btnEdad.setText(map_sp.get("edad"));
			// Any id from the current species' list falls inside that species' image chain, since
			// both use ids 1 up to its row count.
			idEdad = map_sp.get("id");
			collapse(listaGenerica);
			seVeElListView = false;
			
			
			
			//actualiza la imagen de la dentadura
			cargarImagenDentaduraPorEspecieYEdad();
		}
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) 
		{
			case R.id.btnEspecie: //cuando se presiona el boton de especie
				if(!seVeElListView)
				{
					paramBtn = 0;
					// A new adapter is made each time the list opens and is attached before its
					// data is loaded; it receives the freshly built arrayGenerico two lines later.
					adapterEspecie = new CalcuEdadPorCavidadBucalAdapter(getActivity());
					listaGenerica.setAdapter(adapterEspecie);
					listaGenerica.setOnItemClickListener(this);
					
					cargarArrayGenericoConEspecies();
					adapterEspecie.actualizarAdapterEspecies(arrayGenerico);
					
					
					expand(listaGenerica);
					seVeElListView = true;
				}
				break;
	
			case R.id.btnEdad: //cuando se presiona el boton de la edad
				if(!seVeElListView)
				{	
					paramBtn = 1;
					adapterEdad = new CalcuEdadPorCavidadBucalAdapter(getActivity());
					listaGenerica.setAdapter(adapterEdad);
					listaGenerica.setOnItemClickListener(this);
					
					
					// Builds the ages for the current idEspecie, so the list reflects the most
					// recently chosen species.
					cargarArrayGenericoConEdadesPorEspecie();
					adapterEdad.actualizarAdapterEdades(arrayGenerico);
							
					
					expand(listaGenerica);
					seVeElListView = true;
				}
				break;
				
	
			default:
				break;
		}
	}
	
	public void cargarFuentes() 
	{
		Typeface font = Typeface.createFromAsset( getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf" );
		Typeface fontBold = Typeface.createFromAsset( getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf" );
		
		// Labels get the regular face and the two buttons get the bold one.
		lblEspecie.setTypeface(font);
		lblEdad.setTypeface(font);
		btnEspecie.setTypeface(fontBold);
		btnEdad.setTypeface(fontBold);
	}
	
	
	
	public void cargarVariablesUI(View view) 
	{
		lblEspecie = (TextView)view.findViewById(R.id.lblEspecie);
		lblEdad = (TextView)view.findViewById(R.id.lblEdad);
		btnEspecie = (Button)view.findViewById(R.id.btnEspecie);
		btnEdad = (Button)view.findViewById(R.id.btnEdad);
		imgDentadura = (ImageView)view.findViewById(R.id.imgDentadura);
		listaGenerica = (ListView)view.findViewById(R.id.listaGenerica);
		
		
	}
	
	public void cargarBarraDeTitulo() 
	{
		// Hides the four shared title-bar buttons of the host activity and sets this screen's
		// title text.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		
		mActivity.txtTitulo.setText("Edad animal por cavidad bucal");
		mActivity.txtTitulo.setTextSize(17f);
	}
	
	

	//carga en el arraylist que sirve para el adaptador de especies animales
	public void cargarArrayGenericoConEspecies() 
	{
		// A new list replaces the old one, so rows never pile up across openings. Ids "1" to "3"
		// are the values the image lookup and the age lists test.
		arrayGenerico = new ArrayList<Object>();
		
		
		HashMap<String, String> map_sp = new HashMap<String, String>();
		map_sp.put("especie", "Bovino");
		map_sp.put("id","1");
		
		HashMap<String, String> map_sp1 = new HashMap<String, String>();
		map_sp1.put("especie", "Caballo");
		map_sp1.put("id","2");
		
		HashMap<String, String> map_sp2 = new HashMap<String, String>();
		map_sp2.put("especie", "Ovino");
		map_sp2.put("id","3");
		
		arrayGenerico.add(map_sp);
		arrayGenerico.add(map_sp1);
		arrayGenerico.add(map_sp2);
	}
	
	
	//carga en el arraylist que sirve para el adaptador de la edad del animal, segun la especie seleccionada
	public void cargarArrayGenericoConEdadesPorEspecie() 
	{
		// Only ids "1", "2" and "3" add rows; any other idEspecie leaves the list empty. Each map
		// holds the visible "edad" text and the "id" the image lookup tests.
		arrayGenerico = new ArrayList<Object>();
		
		
		if (idEspecie.equals("1")) //si selecciona bovino
		{
			HashMap<String, String> map_sp = new HashMap<String, String>();
			map_sp.put("edad", "1 año");
			map_sp.put("id","1");
			
			HashMap<String, String> map_sp1 = new HashMap<String, String>();
			map_sp1.put("edad", "1 1/2 - 2 años");
			map_sp1.put("id","2");
			
			HashMap<String, String> map_sp2 = new HashMap<String, String>();
			map_sp2.put("edad", "2 - 2 1/2 años");
			map_sp2.put("id","3");
			
			HashMap<String, String> map_sp3 = new HashMap<String, String>();
			map_sp3.put("edad", "3 - 3 1/2 años");
			map_sp3.put("id","4");
			
			HashMap<String, String> map_sp4 = new HashMap<String, String>();
			map_sp4.put("edad", "4 años");
			map_sp4.put("id","5");
			
			HashMap<String, String> map_sp5 = new HashMap<String, String>();
			map_sp5.put("edad", "Bovino de edad");
			map_sp5.put("id","6");
			
			
			
			arrayGenerico.add(map_sp);
			arrayGenerico.add(map_sp1);
			arrayGenerico.add(map_sp2);
			arrayGenerico.add(map_sp3);
			arrayGenerico.add(map_sp4);
			arrayGenerico.add(map_sp5);
		}
		else
			if (idEspecie.equals("2")) //si selecciona caballo
			{
				// Caballo has ten ages, ids "1" to "10", matching caballo1 to caballo10 in the
				// image lookup.
				HashMap<String, String> map_sp = new HashMap<String, String>();
				map_sp.put("edad", "1 año");
				map_sp.put("id","1");
				
				HashMap<String, String> map_sp1 = new HashMap<String, String>();
				map_sp1.put("edad", "2 años");
				map_sp1.put("id","2");
				
				HashMap<String, String> map_sp2 = new HashMap<String, String>();
				map_sp2.put("edad", "3 años");
				map_sp2.put("id","3");
				
				HashMap<String, String> map_sp3 = new HashMap<String, String>();
				map_sp3.put("edad", "4 años");
				map_sp3.put("id","4");
				
				HashMap<String, String> map_sp4 = new HashMap<String, String>();
				map_sp4.put("edad", "4 1/2 años");
				map_sp4.put("id","5");
				
				HashMap<String, String> map_sp5 = new HashMap<String, String>();
				map_sp5.put("edad", "6 años");
				map_sp5.put("id","6");
				
				HashMap<String, String> map_sp6 = new HashMap<String, String>();
				map_sp6.put("edad", "8 años");
				map_sp6.put("id","7");
				
				HashMap<String, String> map_sp7 = new HashMap<String, String>();
				map_sp7.put("edad", "9 años");
				map_sp7.put("id","8");
				
				HashMap<String, String> map_sp8 = new HashMap<String, String>();
				map_sp8.put("edad", "15 años");
				map_sp8.put("id","9");
				
				HashMap<String, String> map_sp9 = new HashMap<String, String>();
				map_sp9.put("edad", "24 años");
				map_sp9.put("id","10");
				
				
				arrayGenerico.add(map_sp);
				arrayGenerico.add(map_sp1);
				arrayGenerico.add(map_sp2);
				arrayGenerico.add(map_sp3);
				arrayGenerico.add(map_sp4);
				arrayGenerico.add(map_sp5);
				arrayGenerico.add(map_sp6);
				arrayGenerico.add(map_sp7);
				arrayGenerico.add(map_sp8);
				arrayGenerico.add(map_sp9);
			}
			else
				if (idEspecie.equals("3")) //si selecciona ovino
				{
					// The first ovino row reads "9 meses", which is why switching the species to
					// ovino labels the age button that way.
					HashMap<String, String> map_sp = new HashMap<String, String>();
					map_sp.put("edad", "9 meses");
					map_sp.put("id","1");
					
					HashMap<String, String> map_sp1 = new HashMap<String, String>();
					map_sp1.put("edad", "1 - 2 años");
					map_sp1.put("id","2");
					
					HashMap<String, String> map_sp2 = new HashMap<String, String>();
					map_sp2.put("edad", "2 - 2 1/2 años");
					map_sp2.put("id","3");
					
					HashMap<String, String> map_sp3 = new HashMap<String, String>();
					map_sp3.put("edad", "3 años");
					map_sp3.put("id","4");
					
					HashMap<String, String> map_sp4 = new HashMap<String, String>();
					map_sp4.put("edad", "4 años");
					map_sp4.put("id","5");
					
					HashMap<String, String> map_sp5 = new HashMap<String, String>();
					map_sp5.put("edad", "Ovino de edad");
					map_sp5.put("id","6");
					
					arrayGenerico.add(map_sp);
					arrayGenerico.add(map_sp1);
					arrayGenerico.add(map_sp2);
					arrayGenerico.add(map_sp3);
					arrayGenerico.add(map_sp4);
					arrayGenerico.add(map_sp5);
				}
		
		
	}
	
	
	
	
	
	//********* FUNCIONES PARA HACER LA ANIMACIÓN DEL LISTVIEW **********//
		public static void expand(final View v) {
		    // Height is set to 0 before the view becomes visible, so it grows from nothing instead
		    // of first appearing at its old height.
		    v.getLayoutParams().height = 0;
		    v.setVisibility(View.VISIBLE);
		    Animation a = new Animation()
		    {
		        @Override
		        protected void applyTransformation(float interpolatedTime, Transformation t) {
		        // Height in pixels follows interpolatedTime linearly, so 0.5 gives 100, and the
		        // last frame is pinned to 200.
		        v.getLayoutParams().height = interpolatedTime == 1
		                    ? 200
		                    : (int)(200 * interpolatedTime);
		            // requestLayout is needed on every frame for the new height to take effect.
		            v.requestLayout();
		    }

		    @Override
		    public boolean willChangeBounds() {
		            // Tells the animation framework that each frame changes the view's size.
		            return true;
		    }
		    };
		    // Duration is the pixel height divided by screen density, times 5. At density 2.0 that
		    // is 200 / 2.0 * 5 = 500 ms; at 1.5 it is about 666 ms after truncation.
		    int duracion = (int) ((200 / v.getContext().getResources().getDisplayMetrics().density) * 5);
		    a.setDuration(duracion);
		    v.startAnimation(a);
		}

		public static void collapse(final View v) {
		    Animation a = new Animation()
		    {
		        @Override
		        protected void applyTransformation(float interpolatedTime, Transformation t) {
		            // On the last frame the view is hidden rather than left at height 0, so it
		            // takes no space until expand runs again.
		            if(interpolatedTime == 1){
		                v.setVisibility(View.GONE);
		            }else{
		                // Height shrinks linearly from 300, so an interpolatedTime of 0.25 gives
		                // 300 - 75 = 225.
		                v.getLayoutParams().height = 300 - (int)(300 * interpolatedTime);
		                v.requestLayout();
		            }
		    }

		    @Override
		    public boolean willChangeBounds() {
		            return true;
		    }
		    };
		    // Same formula as expand but with 300: at density 2.0 this gives 300 / 2.0 * 5 = 750
		    // ms.
		    int duracion = (int) ((300 / v.getContext().getResources().getDisplayMetrics().density) * 5);
		    a.setDuration(duracion);
		    v.startAnimation(a);
		}

}
