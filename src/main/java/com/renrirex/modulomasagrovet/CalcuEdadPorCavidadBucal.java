/*
 * Shows a picture of an animal's teeth for a chosen species and age, and lets the user change both
 * through two buttons that share one drop-down ListView. Opening either picker rebuilds
 * `arrayGenerico` as a list of string maps and hands it to a fresh adapter. A row click reads the
 * same list by position, stores the chosen id, collapses the list and decodes the matching image.
 * `paramBtn` tells the click handler which kind of row was shown, and `seVeElListView` keeps both
 * buttons inert while the list is open. `onCreateView` must bind the views before fonts, listeners
 * and the first image are applied.
 */
package com.renrirex.modulomasagrovet;

import android.content.Intent;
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

public class CalcuEdadPorCavidadBucal extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TextView lblEspecie, lblEdad;
	private Button btnEspecie, btnEdad;
	private ImageView imgDentadura;

	/**
	 * String ids compared against "1".."10". `idEspecie` picks the image family and the age list,
	 * and `idEdad` picks the picture inside that family.
	 */
	private String idEspecie, idEdad;
	/**
	 * One list serves both pickers. Its adapter and item listener are replaced each time a button
	 * opens it.
	 */
	private ListView listaGenerica;
	/**
	 * Rebuilt on every opening. `onItemClick` indexes it by row position, so it must stay the same
	 * list that was given to the current adapter.
	 */
	private ArrayList<Object> arrayGenerico;
	private CalcuEdadPorCavidadBucalAdapter adapterEspecie,
			adapterEdad;

	// el parametro es para saber si debo cargar las especies o las edades
	private int paramBtn;
	/**
	 * True from `expand` until a row is picked. Button clicks are ignored meanwhile, so the list
	 * only closes through a row selection.
	 */
	boolean seVeElListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.activity_calcu_edad_por_cavidad_bucal, container,
				false);

		cargarBarraDeTitulo();
		cargarVariablesUI(rootView);
		cargarFuentes();

		btnEdad.setOnClickListener(this);
		btnEspecie.setOnClickListener(this);

		// "2" selects the horse branch of the image lookup, and "1" its first picture.
		idEspecie = "2";
		idEdad = "1";

		// Must run after `cargarVariablesUI`, since it writes into `imgDentadura`.
		cargarImagenDentaduraPorEspecieYEdad();

		seVeElListView = false;
		// Animates the list's height down from 300 and leaves it GONE, so the screen starts with
		// no picker open.
		collapse(listaGenerica);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with `onPause`, which hides the icon and clears this listener, so the disclaimer
		// icon only opens the disclaimer screen while this fragment is resumed.
		mActivity.ivDisclamer.setVisibility(View.VISIBLE);
		mActivity.ivDisclamer.setOnClickListener(OCL);
	}

	@Override
	public void onPause() {
		super.onPause();
		mActivity.ivDisclamer.setVisibility(View.GONE);
		mActivity.ivDisclamer.setOnClickListener(null);
	}

	View.OnClickListener OCL = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(mActivity, DisclaimerCrearCuenta.class));

		}
	};

	/**
	 * Branches on species, then on age, and falls through to the last drawable of the species for
	 * any unmatched age. For example, species "2" with age "7" decodes `caballo7`, and age "99"
	 * would decode `caballo10`. Any species other than "1" or "2" uses the `ovino` images.
	 */
	private void cargarImagenDentaduraPorEspecieYEdad() {
		if (idEspecie.equals("1")) {
			Bitmap bm;
			if (idEdad.equals("1")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.bovino1);
			} else if (idEdad.equals("2")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.bovino2);
			} else if (idEdad.equals("3")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.bovino3);
			} else if (idEdad.equals("4")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.bovino4);
			} else if (idEdad.equals("5")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.bovino5);
			} else {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.bovino6);
			}
			imgDentadura.setImageBitmap(bm);
		} else if (idEspecie.equals("2")) {
			Bitmap bm;
			if (idEdad.equals("1")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo1);
			} else if (idEdad.equals("2")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo2);
			} else if (idEdad.equals("3")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo3);
			} else if (idEdad.equals("4")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo4);
			} else if (idEdad.equals("5")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo5);
			} else if (idEdad.equals("6")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo6);
			} else if (idEdad.equals("7")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo7);
			} else if (idEdad.equals("8")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo8);
			} else if (idEdad.equals("9")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo9);
			} else {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.caballo10);
			}
			imgDentadura.setImageBitmap(bm);
		} else {
			Bitmap bm;
			if (idEdad.equals("1")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.ovino1);
			} else if (idEdad.equals("2")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.ovino2);
			} else if (idEdad.equals("3")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.ovino3);
			} else if (idEdad.equals("4")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.ovino4);
			} else if (idEdad.equals("5")) {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.ovino5);
			} else {
				bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.ovino6);
			}
			imgDentadura.setImageBitmap(bm);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		// With `paramBtn` 0 the rows are species maps, and `position` maps straight into
		// `arrayGenerico`. Row 0 is Caballo, because of the order used in
		// `cargarArrayGenericoConEspecies`.
		if (paramBtn == 0) {
			Object o = arrayGenerico.get(position);
			HashMap<String, String> e = (HashMap<String, String>) o;
			btnEspecie.setText(e.get("especie"));
			idEspecie = e.get("id");
			collapse(listaGenerica);
			seVeElListView = false;

			// Changing species resets the age to id "1", the first entry of every age list. This
			// keeps `idEdad` from pointing past the new species' range, such as horse age "10"
			// carried over to sheep. The button text is set to match that first entry.
			if (idEspecie.equals("1")) {
				btnEdad.setText("1 año");
				idEdad = "1";
			} else if (idEspecie.equals("2")) {
				btnEdad.setText("1 año");
				idEdad = "1";
			} else {
				btnEdad.setText("9 meses");
				idEdad = "1";
			}
			cargarImagenDentaduraPorEspecieYEdad();
		} else {
			// Age rows carry the keys "edad" and "id". The id is the suffix used by the image
			// lookup.
			Object o = arrayGenerico.get(position);
			HashMap<String, String> e = (HashMap<String, String>) o;
			btnEdad.setText(e.get("edad"));
			idEdad = e.get("id");
			collapse(listaGenerica);
			seVeElListView = false;
			cargarImagenDentaduraPorEspecieYEdad();
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch opens the list only when it is closed. It builds a new adapter, wires this
		// fragment as the row listener, fills `arrayGenerico`, passes it to the adapter and then
		// expands.
		switch (v.getId()) {
		case R.id.btnEspecie:
			if (!seVeElListView) {
				paramBtn = 0;
				adapterEspecie = new CalcuEdadPorCavidadBucalAdapter(getActivity());
				listaGenerica.setAdapter(adapterEspecie);
				listaGenerica.setOnItemClickListener(this);
				cargarArrayGenericoConEspecies();
				adapterEspecie.actualizarAdapterEspecies(arrayGenerico);
				expand(listaGenerica);
				seVeElListView = true;
			}
			break;

		case R.id.btnEdad:
			if (!seVeElListView) {
				paramBtn = 1;
				adapterEdad = new CalcuEdadPorCavidadBucalAdapter(getActivity());
				listaGenerica.setAdapter(adapterEdad);
				listaGenerica.setOnItemClickListener(this);
				// The age list depends on the current `idEspecie`, so it always matches the image
				// branch that `cargarImagenDentaduraPorEspecieYEdad` will take.
				cargarArrayGenericoConEdadesPorEspecie();
				adapterEdad.actualizarAdapterEdades(arrayGenerico);
				expand(listaGenerica);
				seVeElListView = true;
			}
			break;
		}
	}

	/**
	 * Must run after `cargarVariablesUI`, because it styles the labels and buttons found there.
	 */
	public void cargarFuentes() {
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-Cond_0.otf");
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");

		lblEspecie.setTypeface(font);
		lblEdad.setTypeface(font);
		btnEspecie.setTypeface(fontBold);
		btnEdad.setTypeface(fontBold);
	}

	public void cargarVariablesUI(View rootView) {
		lblEspecie = (TextView) rootView.findViewById(R.id.lblEspecie);
		lblEdad = (TextView) rootView.findViewById(R.id.lblEdad);
		btnEspecie = (Button) rootView.findViewById(R.id.btnEspecie);
		btnEdad = (Button) rootView.findViewById(R.id.btnEdad);
		imgDentadura = (ImageView) rootView.findViewById(R.id.imgDentadura);
		listaGenerica = (ListView) rootView.findViewById(R.id.listaGenerica);
	}

	/**
	 * Writes to the host activity's title bar through `mActivity`. It hides the other bar buttons
	 * and shows the disclaimer icon.
	 */
	public void cargarBarraDeTitulo() {
		mActivity.ivDisclamer.setVisibility(View.VISIBLE);

		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);

		mActivity.txtTitulo
				.setText("Edad animal por cavidad bucal");
		mActivity.txtTitulo.setTextSize(17);
	}

	/**
	 * The display order is Caballo, Oveja, Vacuno, which differs from the id order. Row positions
	 * therefore don't equal ids: position 0 carries id "2".
	 */
	public void cargarArrayGenericoConEspecies() {
		arrayGenerico = new ArrayList<Object>();

		HashMap<String, String> e1 = new HashMap<String, String>();
		e1.put("especie", "Vacuno");
		e1.put("id", "1");

		HashMap<String, String> e2 = new HashMap<String, String>();
		e2.put("especie", "Caballo");
		e2.put("id", "2");

		HashMap<String, String> e3 = new HashMap<String, String>();
		e3.put("especie", "Oveja");
		e3.put("id", "3");

		arrayGenerico.add(e2);
		arrayGenerico.add(e3);
		arrayGenerico.add(e1);
	}

	/**
	 * Ids run from "1" without gaps and match the drawable suffixes: 6 for cattle, 10 for horses
	 * and 6 for sheep. Labels don't follow the id numbers; horse id "7" is "8 años". A species id
	 * outside "1".."3" leaves the list empty.
	 */
	public void cargarArrayGenericoConEdadesPorEspecie() {
		arrayGenerico = new ArrayList<Object>();

		if (idEspecie.equals("1")) {
			HashMap<String, String> e1 = new HashMap<String, String>();
			e1.put("edad", "1 año");
			e1.put("id", "1");

			HashMap<String, String> e2 = new HashMap<String, String>();
			e2.put("edad", "1 1/2 - 2 años");
			e2.put("id", "2");

			HashMap<String, String> e3 = new HashMap<String, String>();
			e3.put("edad", "2 - 2 1/2 años");
			e3.put("id", "3");

			HashMap<String, String> e4 = new HashMap<String, String>();
			e4.put("edad", "3 - 3 1/2 años");
			e4.put("id", "4");

			HashMap<String, String> e5 = new HashMap<String, String>();
			e5.put("edad", "4 años");
			e5.put("id", "5");

			HashMap<String, String> e6 = new HashMap<String, String>();
			e6.put("edad", "Vacuno de edad");
			e6.put("id", "6");

			arrayGenerico.add(e1);
			arrayGenerico.add(e2);
			arrayGenerico.add(e3);
			arrayGenerico.add(e4);
			arrayGenerico.add(e5);
			arrayGenerico.add(e6);
		} else if (idEspecie.equals("2")) {
			HashMap<String, String> e1 = new HashMap<String, String>();
			e1.put("edad", "1 año");
			e1.put("id", "1");

			HashMap<String, String> e2 = new HashMap<String, String>();
			e2.put("edad", "2 años");
			e2.put("id", "2");

			HashMap<String, String> e3 = new HashMap<String, String>();
			e3.put("edad", "3 años");
			e3.put("id", "3");

			HashMap<String, String> e4 = new HashMap<String, String>();
			e4.put("edad", "4 años");
			e4.put("id", "4");

			HashMap<String, String> e5 = new HashMap<String, String>();
			e5.put("edad", "4 1/2 años");
			e5.put("id", "5");

			HashMap<String, String> e6 = new HashMap<String, String>();
			e6.put("edad", "6 años");
			e6.put("id", "6");

			HashMap<String, String> e7 = new HashMap<String, String>();
			e7.put("edad", "8 años");
			e7.put("id", "7");

			HashMap<String, String> e8 = new HashMap<String, String>();
			e8.put("edad", "9 años");
			e8.put("id", "8");

			HashMap<String, String> e9 = new HashMap<String, String>();
			e9.put("edad", "15 años");
			e9.put("id", "9");

			HashMap<String, String> e10 = new HashMap<String, String>();
			e10.put("edad", "24 años");
			e10.put("id", "10");

			arrayGenerico.add(e1);
			arrayGenerico.add(e2);
			arrayGenerico.add(e3);
			arrayGenerico.add(e4);
			arrayGenerico.add(e5);
			arrayGenerico.add(e6);
			arrayGenerico.add(e7);
			arrayGenerico.add(e8);
			arrayGenerico.add(e9);
			arrayGenerico.add(e10);
		} else if (idEspecie.equals("3")) {
			HashMap<String, String> e1 = new HashMap<String, String>();
			e1.put("edad", "9 meses");
			e1.put("id", "1");

			HashMap<String, String> e2 = new HashMap<String, String>();
			e2.put("edad", "1 - 2 años");
			e2.put("id", "2");

			HashMap<String, String> e3 = new HashMap<String, String>();
			e3.put("edad", "2 - 2 1/2 años");
			e3.put("id", "3");

			HashMap<String, String> e4 = new HashMap<String, String>();
			e4.put("edad", "3 años");
			e4.put("id", "4");

			HashMap<String, String> e5 = new HashMap<String, String>();
			e5.put("edad", "4 años");
			e5.put("id", "5");

			HashMap<String, String> e6 = new HashMap<String, String>();
			e6.put("edad", "Ovino de edad");
			e6.put("id", "6");

			arrayGenerico.add(e1);
			arrayGenerico.add(e2);
			arrayGenerico.add(e3);
			arrayGenerico.add(e4);
			arrayGenerico.add(e5);
			arrayGenerico.add(e6);
		}
	}

	/**
	 * Starts the view at height 0 and visible, then grows it linearly to a fixed 300 pixels. The
	 * duration is 300 divided by the screen density, times 5, cast to int. At density 2.0 this
	 * gives 750 ms, and at 3.0 it gives 500 ms.
	 */
	public static void expand(final View v) {
		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// The final frame is set to exactly 300, so the list ends at full height whatever
				// the cast does to earlier frames.
				v.getLayoutParams().height = interpolatedTime == 1 ? 300
						: (int) (300 * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				// Tells the animation framework that this animation changes the view's layout
				// bounds.
				return true;
			}
		};

		int duracion = (int) (300 / v.getContext().getResources()
				.getDisplayMetrics().density * 5);
		a.setDuration(duracion);
		v.startAnimation(a);
	}

	/**
	 * Shrinks the view from 300 toward 0 and sets it GONE on the final frame. The last height
	 * written stays in the layout params, and `expand` resets it to 0 before growing again.
	 */
	public static void collapse(final View v) {
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
				} else {
					// At an interpolated time of 0.5 the height becomes 300 - 150 = 150 pixels.
					v.getLayoutParams().height = 300 - ((int) (300 * interpolatedTime));
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		int duracion = (int) (300 / v.getContext().getResources()
				.getDisplayMetrics().density * 5);
		a.setDuration(duracion);
		v.startAnimation(a);
	}
}
