/*
 * Works out an animal's daily energy requirement on one screen. The animal, the category, the
 * adjustment and the two weight units are picked from a single pop-up list, and the user then
 * types a current weight and, where needed, the pups' age, the pup count and an expected weight.
 * Each button swaps the adapter of the shared ListView and records in eleccionLista which choice
 * is open. onItemClick then stores the tapped position in one of the eleccion fields and greys out
 * or enables the matching inputs through deshabilitarFilas. The host's generic button runs
 * validarCampos, which copies the inputs into fields, and only after that realizarCalculo, which
 * reads nothing but those fields. The result is shown with one decimal, in kcal/d for dogs and
 * cats or Mcal/d for horses.
 */
package com.renrirex.modulomasagrovet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.adapter.ListaAnimadaAdapter;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.StaticVariable;
import com.renrirex.modulomasagrovet.view.TransparentPanel;

import java.text.DecimalFormat;

/**
 * Acts as both the click listener and the list-row listener. onClick tells its sources apart by
 * view id, while onItemClick uses the eleccionLista value saved by the last button that opened the
 * pop-up.
 */
public class CalcuRequerimientoEnergetico extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Button btnAnimal, btnCategoria, btnAjuste, btnUnidad1, btnUnidad2;
	private TextView lblAnimal, lblCategoria, lblAjustes, lblEdad, lblCrias,
			lblPesoActual, lblPesoEsperado, lblUnidadEdad, lblUnidadCrias,
			lblEnergiaReq, lblResultadoFinal;
	private EditText txtEdad, txtCrias, txtPesoActual, txtPesoEsperado;
	private TransparentPanel popup;
	/**
	 * One ListView serves all five choice lists, so the right adapter must be set before the
	 * pop-up is shown.
	 */
	ListView listaAnimada;
	/**
	 * Each list button rebuilds its adapter from the StaticVariable arrays when the pop-up opens.
	 * adapterUnidad is the exception: it is built once here and shared by both unit buttons.
	 */
	ListaAnimadaAdapter adapterAnimal, adapterCategoria, adapterAjuste,
			adapterUnidad;
	/**
	 * Loaded by initPopup. They must exist before any button opens the pop-up, because onClick
	 * starts animShow right away.
	 */
	public Animation animShow;
	public Animation animHide;
	/**
	 * eleccionLista: 0 animal, 1 category, 2 adjustment, 3 current-weight unit, 4 expected-weight
	 * unit. eleccion through eleccion5 hold the last position tapped in each of those lists, and 0
	 * means the first row. For units, 0 keeps the number as typed and 1 multiplies it by 0.4536.
	 * edadCrias and numCrias are written only by the lactation branches of validarCampos and keep
	 * their old values otherwise.
	 */
	int eleccionLista = 0, eleccion = 0, eleccion2 = 0, eleccion3 = 0,
			eleccion4 = 0, eleccion5 = 0, edadCrias = 0, numCrias = 0;
	/**
	 * Both hold weights already multiplied by 0.4536 when the pound unit was chosen. pesoEsp is
	 * read only by the two growth formulas.
	 */
	double pesoActual = 0, pesoEsp = 0;
	/**
	 * The pattern has one decimal place and no grouping, so 1234.56 prints as 1234.6. The
	 * separator follows the default locale, which is why callers swap a comma for a dot.
	 */
	DecimalFormat df = new DecimalFormat("0.0");

	/**
	 * Builds the screen. It inflates the layout, hides the pop-up, creates the four adapters,
	 * wires the single row listener, loads the animations, restyles the host's title bar and
	 * fonts, and registers this fragment for every button. The animal list is set first to match
	 * the initial eleccionLista of 0.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calcu_requerimiento_energetico,
				container, false);
		// The panel starts GONE here and later becomes INVISIBLE after a row is tapped. Either way
		// it takes no touches until a button makes it VISIBLE again.
		popup = (TransparentPanel) view.findViewById(R.id.popup_window);
		popup.setVisibility(View.GONE);
		listaAnimada = (ListView) view.findViewById(R.id.lista);
		adapterAnimal = new ListaAnimadaAdapter(getActivity(),
				StaticVariable.calcuRequerimientoEnergeticoAnimal);
		adapterCategoria = new ListaAnimadaAdapter(getActivity(),
				StaticVariable.calcuRequerimientoEnergeticoCategoriaPerro);
		adapterAjuste = new ListaAnimadaAdapter(getActivity(),
				StaticVariable.calcuRequerimientoEnergeticoAjuste);
		adapterUnidad = new ListaAnimadaAdapter(getActivity(),
				StaticVariable.calcuRequerimientoEnergeticoUnidad);
		listaAnimada.setAdapter(adapterAnimal);
		listaAnimada.setOnItemClickListener(this);
		initPopup();
		// Hides the host's side buttons and shows btnGenerico as the calculate button. These views
		// are reached through the inherited mActivity field.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.txtTitulo.setText("Requerimiento energético");
		mActivity.txtTitulo.setTextSize(17);
		btnAnimal = (Button) view.findViewById(R.id.btnAnimal);
		btnCategoria = (Button) view.findViewById(R.id.btnCategoria);
		btnAjuste = (Button) view.findViewById(R.id.btnAjuste);
		lblAnimal = (TextView) view.findViewById(R.id.lblAnimal);
		lblCategoria = (TextView) view.findViewById(R.id.lblCategoria);
		lblAjustes = (TextView) view.findViewById(R.id.lblAjustes);
		lblEdad = (TextView) view.findViewById(R.id.lblEdad);
		lblCrias = (TextView) view.findViewById(R.id.lblCrias);
		lblPesoActual = (TextView) view.findViewById(R.id.lblPesoActual);
		lblPesoEsperado = (TextView) view.findViewById(R.id.lblPesoEsperado);
		txtEdad = (EditText) view.findViewById(R.id.txtEdad);
		txtCrias = (EditText) view.findViewById(R.id.txtCrias);
		txtPesoActual = (EditText) view.findViewById(R.id.txtPesoActual);
		txtPesoEsperado = (EditText) view.findViewById(R.id.txtPesoEsperado);
		lblUnidadEdad = (TextView) view.findViewById(R.id.lblUnidadEdad);
		lblUnidadCrias = (TextView) view.findViewById(R.id.lblunidadCrias);
		btnUnidad1 = (Button) view.findViewById(R.id.btnUnidad1);
		btnUnidad2 = (Button) view.findViewById(R.id.btnUnidad2);
		lblEnergiaReq = (TextView) view.findViewById(R.id.lblEnergiaReq);
		lblResultadoFinal = (TextView) view.findViewById(R.id.lblResultadoFinal);
		// Both typefaces come from the app's assets. Only the required-energy label uses the bold
		// face.
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-Cond_0.otf");
		lblAnimal.setTypeface(font);
		lblCategoria.setTypeface(font);
		lblAjustes.setTypeface(font);
		lblEdad.setTypeface(font);
		lblCrias.setTypeface(font);
		lblPesoActual.setTypeface(font);
		lblPesoEsperado.setTypeface(font);
		lblUnidadEdad.setTypeface(font);
		lblUnidadCrias.setTypeface(font);
		lblEnergiaReq.setTypeface(fontBold);
		lblResultadoFinal.setTypeface(font);
		btnAnimal.setOnClickListener(this);
		btnCategoria.setOnClickListener(this);
		btnAjuste.setOnClickListener(this);
		btnUnidad1.setOnClickListener(this);
		btnUnidad2.setOnClickListener(this);
		// The host's button gets this fragment as its listener, so its id reaches the
		// R.id.btnGenerico case in onClick.
		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
		mActivity.btnGenerico.setOnClickListener(this);
		return view;
	}

	/**
	 * Loads the show and hide animations against mActivity. It has to run before the first click,
	 * since onClick does not check for null.
	 */
	private void initPopup() {
		this.animShow = AnimationUtils.loadAnimation(mActivity,
				R.anim.popup_show);
		this.animHide = AnimationUtils.loadAnimation(mActivity,
				R.anim.popup_hide);
	}

	/**
	 * Every list button sets eleccionLista before showing the pop-up. That value is the only way
	 * onItemClick knows which field the tapped row belongs to.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Both unit buttons show the same list. Only eleccionLista (3 or 4) decides whether the
		// pick goes to eleccion4 or eleccion5.
		case R.id.btnUnidad1:
			eleccionLista = 3;
			listaAnimada.setAdapter(adapterUnidad);
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(this.animShow);
			break;

		case R.id.btnUnidad2:
			eleccionLista = 4;
			listaAnimada.setAdapter(adapterUnidad);
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(this.animShow);
			break;
		case R.id.btnAnimal:
			eleccionLista = 0;
			adapterAnimal = new ListaAnimadaAdapter(
					getActivity(),
					StaticVariable.calcuRequerimientoEnergeticoAnimal);
			listaAnimada.setAdapter(adapterAnimal);
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(this.animShow);
			break;
		// Which category list appears depends on the animal already chosen in eleccion (0, 1 or
		// 2). The row order in each list must match the eleccion2 branches in onItemClick,
		// validarCampos and realizarCalculo. If eleccion were outside 0–2, the ListView would keep
		// whatever adapter it last had.
		case R.id.btnCategoria:
			eleccionLista = 1;
			if (eleccion == 0) {
				adapterCategoria = new ListaAnimadaAdapter(
						getActivity(),
						StaticVariable.calcuRequerimientoEnergeticoCategoriaPerro);
				listaAnimada.setAdapter(adapterCategoria);
			} else if (eleccion == 1) {
				adapterCategoria = new ListaAnimadaAdapter(
						getActivity(),
						StaticVariable.calcuRequerimientoEnergeticoCategoriaGato);
				listaAnimada.setAdapter(adapterCategoria);
			} else if (eleccion == 2) {
				adapterCategoria = new ListaAnimadaAdapter(
						getActivity(),
						StaticVariable.calcuRequerimientoEnergeticoCategoriaCaballo);
				listaAnimada.setAdapter(adapterCategoria);
			}
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(this.animShow);
			break;
		case R.id.btnAjuste:
			eleccionLista = 2;
			adapterAjuste = new ListaAnimadaAdapter(getActivity(),
					StaticVariable.calcuRequerimientoEnergeticoAjuste);
			listaAnimada.setAdapter(adapterAjuste);
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(this.animShow);
			break;
		// Validation must pass first, because it is what loads pesoActual, pesoEsp, edadCrias and
		// numCrias. On failure it has already shown a dialog and the old result stays on screen.
		case R.id.btnGenerico:
			if (validarCampos()) {
				double resultado = realizarCalculo();
				// The unit depends only on the animal: 0 and 1 give kcal/d, 2 gives Mcal/d, and
				// any other value leaves the label unchanged.
				if ((eleccion == 0) || (eleccion == 1))
					lblResultadoFinal.setText(df.format(resultado).replace(",", ".") + " kcal/d");
				else if (eleccion == 2) {
					lblResultadoFinal.setText(df.format(resultado).replace(",", ".") + " Mcal/d");
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Computes the requirement from the stored selections through nested branches: animal
	 * (eleccion), category (eleccion2) and adjustment (eleccion3). For dogs and cats, adjustment
	 * positions 1–6 multiply the base by 1.24, 1.37, 1.61, 1.32, 2.32 and 1.79, and position 0
	 * applies no factor. Any combination that matches no branch returns 0. Example: a dog in
	 * category 0 at 10 kg gives 132 × 10^0.75 = 132 × 5.6234 ≈ 742.3, and adjustment 1 turns that
	 * into ≈ 920.4.
	 */
	public double realizarCalculo() {
		// h is the lactation multiplier, looked up from the pups' age in weeks. It stays 0 for
		// horses and for weeks missing from a table, and 0 would make the milk term vanish.
		double h = 0, resultado = 0;
		if (eleccion == 0) {
			// Dog table: week 1 → 0.75, week 2 → 0.95, week 3 → 1.10, weeks 4 and 5 → 1.20. The
			// 1–5 range matches the check in validarCampos.
			switch (edadCrias) {
			case 1:
				h = 0.75;
				break;
			case 2:
				h = 0.95;
				break;
			case 3:
				h = 1.10;
				break;
			case 4:
				h = 1.20;
				break;
			case 5:
				h = 1.20;
				break;
			}
		} else if (eleccion == 1) {
			// Cat table for weeks 1–7: 0.9, 0.9, 1.2, 1.2, 1.1, 1.0, 0.8. The 1–7 range matches
			// the cat check in validarCampos.
			switch (edadCrias) {
			case 1:
				h = 0.9;
				break;
			case 2:
				h = 0.9;
				break;
			case 3:
				h = 1.2;
				break;
			case 4:
				h = 1.2;
				break;
			case 5:
				h = 1.1;
				break;
			case 6:
				h = 1.0;
				break;
			case 7:
				h = 0.8;
				break;
			}
		}
		if (eleccion == 0) {// perro
			// Dog category 0 uses 132 × W^0.75, with W in kg.
			if (eleccion2 == 0) {
				switch (eleccion3) {
				case 0:
					resultado = 132 * Math.pow(pesoActual, 0.75);
					break;
				case 1:
					resultado = 132 * Math.pow(pesoActual, 0.75) * 1.24;
					break;
				case 2:
					resultado = 132 * Math.pow(pesoActual, 0.75) * 1.37;
					break;
				case 3:
					resultado = 132 * Math.pow(pesoActual, 0.75) * 1.61;
					break;
				case 4:
					resultado = 132 * Math.pow(pesoActual, 0.75) * 1.32;
					break;
				case 5:
					resultado = 132 * Math.pow(pesoActual, 0.75) * 2.32;
					break;
				case 6:
					resultado = 132 * Math.pow(pesoActual, 0.75) * 1.79;
					break;
				}
			} else if (eleccion2 == 1) {
				// Dog category 1 is 145 × W^0.75 plus a milk term. Up to 4 pups the term is
				// 24·W·n·h. From 5 to 10 pups it is W·((n−4)·12+96)·h, which equals the first form
				// at n = 4 and grows by 12·W·h for each extra pup. Any other n leaves the result
				// at 0.
				switch (eleccion3) {
				case 0:
					if ((numCrias >= 1) && (numCrias <= 4)) {
						resultado = 145 * Math.pow(pesoActual, 0.75) + 24 * pesoActual * numCrias * h;
					} else if ((numCrias > 4) && (numCrias < 11)) {
						// Example: W = 20, n = 6, week 3 (h = 1.10). 145 × 20^0.75 ≈ 145 × 9.457 ≈
						// 1371.3, and the milk term is 20 × 120 × 1.10 = 2640, for a total of ≈
						// 4011.3 kcal/d.
						resultado = 145 * Math.pow(pesoActual, 0.75)
								+ pesoActual * ((numCrias - 4) * 12 + 96) * h;
					}
					break;
				case 1:
					if ((numCrias >= 1) && (numCrias <= 4)) {
						resultado = (145 * Math.pow(pesoActual, 0.75)
								+ pesoActual * 24 * numCrias * h) * 1.24;
					} else if ((numCrias > 4) && (numCrias < 11)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* ((numCrias - 4) * 12 + 96) * h)
								* 1.24;
					}
					break;
				case 2:
					if ((numCrias >= 1) && (numCrias <= 4)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* 24 * numCrias * h)
								* 1.37;
					} else if ((numCrias > 4) && (numCrias < 11)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* ((numCrias - 4) * 12 + 96) * h)
								* 1.37;
					}
					break;
				case 3:
					if ((numCrias >= 1) && (numCrias <= 4)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* 24 * numCrias * h)
								* 1.61;
					} else if ((numCrias > 4) && (numCrias < 11)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* ((numCrias - 4) * 12 + 96) * h)
								* 1.61;
					}
					break;
				case 4:
					if ((numCrias >= 1) && (numCrias <= 4)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* 24 * numCrias * h)
								* 1.32;
					} else if ((numCrias > 4) && (numCrias < 11)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* ((numCrias - 4) * 12 + 96) * h)
								* 1.32;
					}
					break;
				case 5:
					if ((numCrias >= 1) && (numCrias <= 4)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* 24 * numCrias * h)
								* 2.32;
					} else if ((numCrias > 4) && (numCrias < 11)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* ((numCrias - 4) * 12 + 96) * h)
								* 2.32;
					}
					break;
				case 6:
					if ((numCrias >= 1) && (numCrias <= 4)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* 24 * numCrias * h)
								* 1.79;
					} else if ((numCrias > 4) && (numCrias < 11)) {
						resultado = (145 * Math.pow(pesoActual, 0.75) + pesoActual
								* ((numCrias - 4) * 12 + 96) * h)
								* 1.79;
					}
					break;
				}
			} else if (eleccion2 == 2) {
				switch (eleccion3) {
				case 0:
					// Pregnant dog: only the 130 * W^0.75 term is scaled by the exponent, and 26 *
					// W is added on top.
					resultado = 130 * Math.pow(pesoActual, 0.75) + 26
							* pesoActual;
					break;
				case 1:
					// In cases 1–6 the factor multiplies the whole sum, the 26 × W term included.
					resultado = (130 * Math.pow(pesoActual, 0.75) + 26 * pesoActual) * 1.24;
					break;
				case 2:
					resultado = (130 * Math.pow(pesoActual, 0.75) + 26 * pesoActual) * 1.37;
					break;
				case 3:
					resultado = (130 * Math.pow(pesoActual, 0.75) + 26 * pesoActual) * 1.61;
					break;
				case 4:
					resultado = (130 * Math.pow(pesoActual, 0.75) + 26 * pesoActual) * 1.32;
					break;
				case 5:
					resultado = (130 * Math.pow(pesoActual, 0.75) + 26 * pesoActual) * 2.32;
					break;
				case 6:
					resultado = (130 * Math.pow(pesoActual, 0.75) + 26 * pesoActual) * 1.79;
					break;

				}
			} else if (eleccion2 == 3) {
				// Dog category 3 is 130 × W^0.75 × 3.2 × (e^(−0.87·W/We) − 0.1), where 2.71828
				// stands in for e. The bracket stays positive only while W/We is below ln 10 /
				// 0.87 ≈ 2.65. An expected weight of 0 makes the ratio infinite (or NaN when W is
				// also 0), and for W > 0 the result goes negative.
				switch (eleccion3) {
				case 0:
					// Example: W = 5, We = 20, so the ratio is 0.25. e^(−0.2175) ≈ 0.8045, which
					// leaves 0.7045 in the bracket. 130 × 5^0.75 × 3.2 ≈ 1391.0, and the result is
					// ≈ 980 kcal/d.
					resultado = 130 * Math.pow(pesoActual, 0.75) * 3.20
							* (Math.pow(2.71828, -0.87 * (pesoActual / pesoEsp)) - 0.1);
					break;
				case 1:
					resultado = 130 * Math.pow(pesoActual, 0.75) * 3.20
							* (Math.pow(2.71828, -0.87 * (pesoActual / pesoEsp)) - 0.1) * 1.24;
					break;
				case 2:
					resultado = 130 * Math.pow(pesoActual, 0.75) * 3.20
							* (Math.pow(2.71828, -0.87 * (pesoActual / pesoEsp)) - 0.1) * 1.37;
					break;
				case 3:
					resultado = 130 * Math.pow(pesoActual, 0.75) * 3.20
							* (Math.pow(2.71828, -0.87 * (pesoActual / pesoEsp)) - 0.1) * 1.61;
					break;
				case 4:
					resultado = 130 * Math.pow(pesoActual, 0.75) * 3.20
							* (Math.pow(2.71828, -0.87 * (pesoActual / pesoEsp)) - 0.1) * 1.32;
					break;
				case 5:
					resultado = 130 * Math.pow(pesoActual, 0.75) * 3.20
							* (Math.pow(2.71828, -0.87 * (pesoActual / pesoEsp)) - 0.1) * 2.32;
					break;
				case 6:
					resultado = 130 * Math.pow(pesoActual, 0.75) * 3.20
							* (Math.pow(2.71828, -0.87 * (pesoActual / pesoEsp)) - 0.1) * 1.79;
					break;
				}
			}
		} else if (eleccion == 1) {// gato
			if (eleccion2 == 0) {
				// Cat category 0 uses 100 × W^0.67, and the other cases scale it by the same
				// adjustment factors as dogs.
				switch (eleccion3) {
				case 0:
					resultado = 100 * Math.pow(pesoActual, 0.67);
					break;
				case 1:
					resultado = 100 * Math.pow(pesoActual, 0.67) * 1.24;
					break;
				case 2:
					resultado = 100 * Math.pow(pesoActual, 0.67) * 1.37;
					break;
				case 3:
					resultado = 100 * Math.pow(pesoActual, 0.67) * 1.61;
					break;
				case 4:
					resultado = 100 * Math.pow(pesoActual, 0.67) * 1.32;
					break;
				case 5:
					resultado = 100 * Math.pow(pesoActual, 0.67) * 2.32;
					break;
				case 6:
					resultado = 100 * Math.pow(pesoActual, 0.67) * 1.79;
					break;
				}
			} else if (eleccion2 == 1) {
				// Cat category 1 uses 130 × W^0.40. Category 3 further down uses exactly the same
				// formula and factors.
				switch (eleccion3) {
				case 0:
					resultado = 130 * Math.pow(pesoActual, 0.40);
					break;
				case 1:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.24;
					break;
				case 2:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.37;
					break;
				case 3:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.61;
					break;
				case 4:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.32;
					break;
				case 5:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 2.32;
					break;
				case 6:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.79;
					break;
				}
			} else if (eleccion2 == 2) {
				// Cat category 2 adds a milk term W·k·h, where k depends on the pup-count band: 18
				// for 1–2, 60 for 3–4 and 70 for 5–10. Within a band the term does not change with
				// n. Example: W = 4, n = 3, week 3 (h = 1.2) gives 100 × 4^0.67 ≈ 253.2 plus 4 ×
				// 60 × 1.2 = 288, for ≈ 541.2.
				switch (eleccion3) {
				case 0:
					if ((numCrias >= 1) && (numCrias <= 2)) {
						resultado = 100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 18 * h;
					} else if ((numCrias >= 3) && (numCrias <= 4)) {
						resultado = 100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 60 * h;
					} else if ((numCrias >= 5) && (numCrias <= 10)) {
						resultado = 100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 70 * h;

					}
					break;
				case 1:
					if ((numCrias >= 1) && (numCrias <= 2)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 18 * h)
								* 1.24;
					} else if ((numCrias >= 3) && (numCrias <= 4)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 60 * h)
								* 1.24;
					} else if ((numCrias >= 5) && (numCrias <= 10)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 70 * h)
								* 1.24;

					}
					break;
				case 2:
					if ((numCrias >= 1) && (numCrias <= 2)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 18 * h)
								* 1.37;
					} else if ((numCrias >= 3) && (numCrias <= 4)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 60 * h)
								* 1.37;
					} else if ((numCrias >= 5) && (numCrias <= 10)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 70 * h)
								* 1.37;

					}
					break;
				case 3:
					if ((numCrias >= 1) && (numCrias <= 2)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 18 * h)
								* 1.61;
					} else if ((numCrias >= 3) && (numCrias <= 4)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 60 * h)
								* 1.61;
					} else if ((numCrias >= 5) && (numCrias <= 10)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 70 * h)
								* 1.61;

					}
					break;
				case 4:
					if ((numCrias >= 1) && (numCrias <= 2)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 18 * h)
								* 1.32;
					} else if ((numCrias >= 3) && (numCrias <= 4)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 60 * h)
								* 1.32;
					} else if ((numCrias >= 5) && (numCrias <= 10)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 70 * h)
								* 1.32;

					}
					break;
				case 5:
					if ((numCrias >= 1) && (numCrias <= 2)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 18 * h)
								* 2.32;
					} else if ((numCrias >= 3) && (numCrias <= 4)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 60 * h)
								* 2.32;
					} else if ((numCrias >= 5) && (numCrias <= 10)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 70 * h)
								* 2.32;

					}
					break;
				case 6:
					if ((numCrias >= 1) && (numCrias <= 2)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 18 * h)
								* 1.79;
					} else if ((numCrias >= 3) && (numCrias <= 4)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 60 * h)
								* 1.79;
					} else if ((numCrias >= 5) && (numCrias <= 10)) {
						resultado = (100 * Math.pow(pesoActual, 0.67) + pesoActual
								* 70 * h)
								* 1.79;

					}
					break;
				}
			} else if (eleccion2 == 3) {
				switch (eleccion3) {
				case 0:
					resultado = 130 * Math.pow(pesoActual, 0.40);
					break;
				case 1:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.24;
					break;
				case 2:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.37;
					break;
				case 3:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.61;
					break;
				case 4:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.32;
					break;
				case 5:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 2.32;
					break;
				case 6:
					resultado = 130 * Math.pow(pesoActual, 0.40) * 1.79;
					break;
				}
			} else if (eleccion2 == 4) {
				// Cat category 4 is 100 × W^0.67 × 6.7 × (e^(−0.189·W/We) − 0.66). The bracket
				// turns negative once W/We passes ln(1/0.66) / 0.189 ≈ 2.2.
				switch (eleccion3) {
				case 0:
					resultado = 100 * Math.pow(pesoActual, 0.67)
							* 6.7
							* (Math.pow(2.71828,
									-0.189 * (pesoActual / pesoEsp)) - 0.66);
					break;
				case 1:
					resultado = 100 * Math.pow(pesoActual, 0.67)
							* 6.7
							* (Math.pow(2.71828,
									-0.189 * (pesoActual / pesoEsp)) - 0.66)
							* 1.24;
					break;
				case 2:
					resultado = 100 * Math.pow(pesoActual, 0.67)
							* 6.7
							* (Math.pow(2.71828,
									-0.189 * (pesoActual / pesoEsp)) - 0.66)
							* 1.37;
					break;
				case 3:
					resultado = 100 * Math.pow(pesoActual, 0.67)
							* 6.7
							* (Math.pow(2.71828,
									-0.189 * (pesoActual / pesoEsp)) - 0.66)
							* 1.61;
					break;
				case 4:
					resultado = 100 * Math.pow(pesoActual, 0.67)
							* 6.7
							* (Math.pow(2.71828,
									-0.189 * (pesoActual / pesoEsp)) - 0.66)
							* 1.32;
					break;
				case 5:
					resultado = 100 * Math.pow(pesoActual, 0.67)
							* 6.7
							* (Math.pow(2.71828,
									-0.189 * (pesoActual / pesoEsp)) - 0.66)
							* 2.32;
					break;
				case 6:
					resultado = 100 * Math.pow(pesoActual, 0.67)
							* 6.7
							* (Math.pow(2.71828,
									-0.189 * (pesoActual / pesoEsp)) - 0.66)
							* 1.79;
					break;
				}
			}
		} else if (eleccion == 2) {
			// The horse formulas give Mcal/d and never read eleccion3, because the adjustment
			// button is disabled for horses.
			if (eleccion2 == 0) {
				if ((pesoActual >= 200) && (pesoActual <= 600)) {
					resultado = 0.03 * pesoActual + 1.4;
				} else if (pesoActual > 600) {
					resultado = 0.0383 * pesoActual
							- 0.0000150000 * (Math.pow(pesoActual, 2)) + 1.82;
				}
			} else if (eleccion2 == 1) {
				// Horse category 1 is linear with no weight band, so 500 kg gives 0.021 × 500 +
				// 0.975 = 11.475, shown as 11.5.
				resultado = 0.021 * pesoActual + 0.975;
			}
		}
		return resultado;
	}

	/**
	 * A field counts as filled when it has at least one character and is not just ".". Parsing a
	 * lone dot as a number would throw.
	 */
	public boolean campoLleno(TextView campo) {
		return (campo.length() > 0 && !".".equals(campo.getText().toString()));
	}

	/**
	 * Copies the EditText values into the fields that realizarCalculo reads, converting pounds to
	 * kg (x 0.4536, so 10 lb gives 4.536 kg) when the matching unit is 1. If validation fails it
	 * shows a dialog and returns false, and the values already copied stay as they are. For dogs
	 * and cats an empty weight becomes 0, which makes the result 0. Pup age and count are required
	 * only in the lactation categories, where a decimal gets the range message, and the expected
	 * weight only in the growth categories.
	 */
	public boolean validarCampos() {

		// valido is false on every early return. Only the final statement sets it true.
		boolean valido = false;
		if (eleccion == 0) {
			if (eleccion2 == 0) {
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}
			} else if (eleccion2 == 1) {
				if (campoLleno(txtEdad)) {
					int edad;
					try {
						edad = Integer.parseInt(txtEdad.getText().toString());
					} catch (NumberFormatException e) {
						edad = 0;
					}
					// The age and count ranges are exactly the keys covered by the h table and the
					// lactation formulas, so values that pass always select a multiplier.
					if ((edad < 1) || (edad > 5)) {
						muestraMensaje("Error",
								"Edad de las crias debe estar entre 1 y 5 semanas");
						return valido;
					}
					edadCrias = edad;
				} else {
					muestraMensaje("Error",
							"Edad de las crias debe estar entre 1 y 5 semanas");
					return valido;
				}
				if (campoLleno(txtCrias)) {
					int crias;
					try {
						crias = Integer.parseInt(txtCrias.getText().toString());
					} catch (NumberFormatException e) {
						crias = 0;
					}
					if ((crias < 1) || (crias > 10)) {
						muestraMensaje("Error",
								"Número de crias debe de estar entre 1 y 10");
						return valido;
					}
					numCrias = crias;
				} else {
					muestraMensaje("Error",
							"Número de crias debe de estar entre 1 y 10");
					return valido;
				}
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}
			} else if (eleccion2 == 2) {
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}

			} else if (eleccion2 == 3) {
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}
				// The expected weight is required only in the growth categories because the growth
				// formula divides by it. A value of "0" still passes this check.
				if (campoLleno(txtPesoEsperado)) {
					if (eleccion5 == 0)
						pesoEsp = Double.parseDouble(txtPesoEsperado.getText()
								.toString());
					else
						pesoEsp = Double
								.parseDouble(txtPesoEsperado.getText()
										.toString()) * 0.4536;

				} else {
					muestraMensaje("Error", "Debe ingresar el peso esperado");
					return valido;
				}
			}
		} else if (eleccion == 1) {
			if (eleccion2 == 0) {
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}
			} else if (eleccion2 == 1) {
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}
			} else if (eleccion2 == 2) {
				if (campoLleno(txtEdad)) {
					int edad;
					try {
						edad = Integer.parseInt(txtEdad.getText().toString());
					} catch (NumberFormatException e) {
						edad = 0;
					}
					if ((edad < 1) || (edad > 7)) {
						muestraMensaje("Error",
								"Edad de las crias debe estar entre 1 y 7 semanas");
						return valido;
					}
					edadCrias = edad;
				} else {
					muestraMensaje("Error",
							"Edad de las crias debe estar entre 1 y 7 semanas");
					return valido;
				}
				if (campoLleno(txtCrias)) {
					int crias;
					try {
						crias = Integer.parseInt(txtCrias.getText().toString());
					} catch (NumberFormatException e) {
						crias = 0;
					}
					if ((crias < 1) || (crias > 10)) {
						muestraMensaje("Error",
								"Número de crias debe de estar entre 1 y 10");
						return valido;
					}
					numCrias = crias;
				} else {
					muestraMensaje("Error",
							"Número de crias debe de estar entre 1 y 10");
					return valido;
				}
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}
			} else if (eleccion2 == 3) {
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}
			} else if (eleccion2 == 4) {
				if (campoLleno(txtPesoActual)) {
					if (eleccion4 == 0)
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString());
					else
						pesoActual = Double.parseDouble(txtPesoActual.getText()
								.toString()) * 0.4536;
				} else {
					pesoActual = 0;
				}
				if (campoLleno(txtPesoEsperado)) {
					if (eleccion5 == 0)
						pesoEsp = Double.parseDouble(txtPesoEsperado.getText()
								.toString());
					else
						pesoEsp = Double
								.parseDouble(txtPesoEsperado.getText()
										.toString()) * 0.4536;
				} else {
					muestraMensaje("Error", "Debe ingresar el peso esperado");
					return valido;
				}
			}
		} else if (eleccion == 2) {
			if (campoLleno(txtPesoActual)) {
				// The horse minimum is checked on the number as typed, before conversion: 200 in
				// kg or 441 in lb. Since 441 × 0.4536 ≈ 200.04, the converted weight always lands
				// in a branch that realizarCalculo handles.
				double peso = Double.parseDouble(txtPesoActual.getText()
						.toString());
				if (eleccion4 == 0) {
					if (peso >= 200) {
						pesoActual = peso;
					} else {
						muestraMensaje("Error",
								"Peso debe ser mayor a 200 kg o 441 lb");
						return valido;
					}
				} else {
					if (peso >= 441) {
						pesoActual = peso * 0.4536;
					} else {
						muestraMensaje("Error",
								"Peso debe ser mayor a 200 kg o 441 lb");
						return valido;
					}
				}
			} else {
				muestraMensaje("Error",
						"Peso debe ser mayor a 200 kg o 441 lb");
				return valido;
			}
		}
		// Reached only when every field the chosen category needs has been stored.
		return valido = true;
	}

	/**
	 * Hides the pop-up, then routes the tapped position by eleccionLista into the matching
	 * eleccion field and updates the button's drawable. Animal and category picks also reconfigure
	 * the input rows.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		popup.startAnimation(this.animHide);
		popup.setVisibility(View.INVISIBLE);
		// A new animal resets category and adjustment to position 0. Without this, realizarCalculo
		// could combine the new animal with positions taken from another animal's list. The two
		// buttons show the first entry of their lists again.
		if (eleccionLista == 0) {
			eleccion = position;
			eleccion2 = 0;
			eleccion3 = 0;
			switch (position) {
			case 0:
				btnAnimal.setBackgroundResource(R.drawable.perros_out);
				btnCategoria.setBackgroundResource(R.drawable.adulto_activo_out);
				btnAjuste.setBackgroundResource(R.drawable.saludable_out);
				deshabilitarFilas(false, true, true, true);
				break;
			case 1:
				btnAnimal.setBackgroundResource(R.drawable.gatos_out);
				btnCategoria
						.setBackgroundResource(R.drawable.adulto_normal_out);
				btnAjuste.setBackgroundResource(R.drawable.saludable_out);
				deshabilitarFilas(false, true, true, true);
				break;
			case 2:
				btnAnimal.setBackgroundResource(R.drawable.caballo_out);
				btnCategoria
						.setBackgroundResource(R.drawable.adulto_mantenimiento_out);
				btnAjuste.setBackgroundResource(R.drawable.saludable_out_des);
				// For horses the adjustment and every extra input are disabled, since only the
				// current weight is used.
				deshabilitarFilas(true, true, true, true);
				break;
			}
		} else if (eleccionLista == 1) {
			// The category position is stored before the switch. Here eleccion3 is not reset for
			// dogs or cats, so the last adjustment picked still applies.
			eleccion2 = position;
			if (eleccion == 0) { // perro
				switch (position) {
				case 0:
					btnCategoria
							.setBackgroundResource(R.drawable.adulto_activo_out);
					deshabilitarFilas(false, true, true, true);
					break;
				case 1:
					btnCategoria
							.setBackgroundResource(R.drawable.adulto_lactancia_out);
					// Lactation opens the age and pup fields. Growth, further down, opens only the
					// expected-weight field.
					deshabilitarFilas(false, false, false, true);
					break;
				case 2:
					btnCategoria
							.setBackgroundResource(R.drawable.adulto_prenado_out);
					deshabilitarFilas(false, true, true, true);
					break;
				case 3:
					btnCategoria
							.setBackgroundResource(R.drawable.crecimiento_out);
					deshabilitarFilas(false, true, true, false);
					break;
				}
			} else if (eleccion == 1) { // gato
				switch (position) {
				case 0:
					btnCategoria
							.setBackgroundResource(R.drawable.adulto_normal_out);
					deshabilitarFilas(false, true, true, true);
					break;
				case 1:
					btnCategoria
							.setBackgroundResource(R.drawable.adulto_sobrepeso_out);
					deshabilitarFilas(false, true, true, true);
					break;
				case 2:
					btnCategoria
							.setBackgroundResource(R.drawable.adulto_lactancia_out);
					deshabilitarFilas(false, false, false, true);
					break;
				case 3:
					btnCategoria
							.setBackgroundResource(R.drawable.adulto_prenado_out);
					deshabilitarFilas(false, true, true, true);
					break;
				case 4:
					btnCategoria
							.setBackgroundResource(R.drawable.crecimiento_out);
					deshabilitarFilas(false, true, true, false);
					break;
				}
			} else if (eleccion == 2) { // caballo
				switch (position) {
				case 0:
					eleccion3 = 0;
					btnCategoria
							.setBackgroundResource(R.drawable.adulto_mantenimiento_out);
					deshabilitarFilas(true, true, true, true);
					break;
				case 1:
					eleccion3 = 0;
					btnCategoria.setBackgroundResource(R.drawable.descanso_out);
					deshabilitarFilas(true, true, true, true);
					break;
				}
			}
		} else if (eleccionLista == 2) {
			// The position 0–6 becomes eleccion3, which realizarCalculo maps to an adjustment
			// factor.
			eleccion3 = position;
			switch (position) { // ajuste
			case 0:
				btnAjuste.setBackgroundResource(R.drawable.saludable_out);
				break;
			case 1:
				btnAjuste.setBackgroundResource(R.drawable.cirugia_out);
				break;
			case 2:
				btnAjuste.setBackgroundResource(R.drawable.contusion_out);
				break;
			case 3:
				btnAjuste.setBackgroundResource(R.drawable.trauma_cabeza_out);
				break;
			case 4:
				btnAjuste
						.setBackgroundResource(R.drawable.trauma_esqueletico_out);
				break;
			case 5:
				btnAjuste.setBackgroundResource(R.drawable.quemaduras_out);
				break;
			case 6:
				btnAjuste.setBackgroundResource(R.drawable.sepsis_out);
				break;
			}
		} else if (eleccionLista == 3) {
			// Position 0 keeps the typed weight as is and position 1 converts it with 0.4536. This
			// choice is not reset when the animal or category changes.
			eleccion4 = position;
			switch (position) {
			case 0:
				btnUnidad1.setBackgroundResource(R.drawable.req_kg_out);
				break;
			case 1:
				btnUnidad1.setBackgroundResource(R.drawable.req_libras_out);
				break;
			}
		} else if (eleccionLista == 4) {
			eleccion5 = position;
			switch (position) {
			case 0:
				btnUnidad2.setBackgroundResource(R.drawable.req_kg_out);
				break;
			case 1:
				btnUnidad2.setBackgroundResource(R.drawable.req_libras_out);
				break;
			}
		}
	}

	/**
	 * Each true flag greys a label, and for text fields it also clears the field and blocks input.
	 * A false flag makes the row usable again. Clearing the text means an old age, pup count or
	 * expected weight cannot be reused after a category switch. The flags are boxed Booleans, so
	 * passing null would throw on unboxing.
	 */
	public void deshabilitarFilas(Boolean ajustes, Boolean edad, Boolean crias,
			Boolean pesoEsperado) {
		// Disabling the adjustment button also swaps in its disabled drawable. Enabling it leaves
		// the drawable that onItemClick has just set.
		if (ajustes) {
			lblAjustes.setTextColor(getResources().getColor(R.color.color_plomo));
			btnAjuste.setBackgroundResource(R.drawable.saludable_out_des);
			btnAjuste.setEnabled(false);
		} else {
			lblAjustes.setTextColor(getResources().getColor(R.color.color_negro));
			btnAjuste.setEnabled(true);
		}
		if (edad) {
			lblEdad.setTextColor(getResources().getColor(R.color.color_plomo));
			txtEdad.setBackgroundColor(getResources().getColor(R.color.color_gris));
			txtEdad.setText("");
			txtEdad.setFocusable(false);
			txtEdad.setFocusableInTouchMode(false);
			// TYPE_NULL together with the focus settings keeps the soft keyboard from opening on a
			// disabled field.
			txtEdad.setInputType(InputType.TYPE_NULL);
			lblUnidadEdad.setTextColor(getResources().getColor(R.color.color_plomo));
		} else {
			lblEdad.setTextColor(getResources().getColor(R.color.color_negro));
			txtEdad.setBackgroundColor(getResources().getColor(
					R.color.color_plomo));
			txtEdad.setFocusable(true);
			txtEdad.setFocusableInTouchMode(true);
			txtEdad.setInputType(android.text.InputType.TYPE_CLASS_NUMBER
					| android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
			lblUnidadEdad.setTextColor(getResources().getColor(R.color.color_negro));
		}
		if (crias) {
			lblCrias.setTextColor(getResources().getColor(R.color.color_plomo));
			txtCrias.setBackgroundColor(getResources().getColor(R.color.color_gris));
			txtCrias.setText("");
			txtCrias.setFocusable(false);
			txtCrias.setFocusableInTouchMode(false);
			txtCrias.setInputType(InputType.TYPE_NULL);
			lblUnidadCrias.setTextColor(getResources().getColor(R.color.color_plomo));
		} else {
			lblCrias.setTextColor(getResources().getColor(R.color.color_negro));
			txtCrias.setBackgroundColor(getResources().getColor(
					R.color.color_plomo));
			txtCrias.setFocusable(true);
			txtCrias.setFocusableInTouchMode(true);
			txtCrias.setInputType(android.text.InputType.TYPE_CLASS_NUMBER
					| android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
			lblUnidadCrias.setTextColor(getResources().getColor(R.color.color_negro));
		}
		// The expected-weight unit goes back to kg on every call, and both branches below restore
		// the kg drawable to match. As a result, any animal or category change resets that unit.
		eleccion5 = 0;
		if (pesoEsperado) {
			lblPesoEsperado.setTextColor(getResources().getColor(R.color.color_plomo));
			txtPesoEsperado.setBackgroundColor(getResources().getColor(
					R.color.color_gris));
			txtPesoEsperado.setText("");
			txtPesoEsperado.setFocusable(false);
			txtPesoEsperado.setFocusableInTouchMode(false);
			txtPesoEsperado.setInputType(InputType.TYPE_NULL);
			btnUnidad2.setBackgroundResource(R.drawable.req_kg_out_des);
			btnUnidad2.setEnabled(false);
		} else {
			lblPesoEsperado.setTextColor(getResources().getColor(R.color.color_negro));
			txtPesoEsperado.setBackgroundColor(getResources().getColor(
					R.color.color_plomo));
			txtPesoEsperado.setFocusable(true);
			txtPesoEsperado.setFocusableInTouchMode(true);
			txtPesoEsperado
					.setInputType(android.text.InputType.TYPE_CLASS_NUMBER
							| android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
			btnUnidad2.setBackgroundResource(R.drawable.req_kg_out);
			btnUnidad2.setEnabled(true);
		}

	}

	/**
	 * Shows a modal alert whose one "Aceptar" button just dismisses it. show() returns at once, so
	 * validarCampos returns false while the dialog is still visible.
	 */
	public void muestraMensaje(String titulo, String mensaje) {
		AlertDialog.Builder builderMensaje1 = new AlertDialog.Builder(getActivity());
		builderMensaje1.setTitle(titulo);
		builderMensaje1.setMessage(mensaje);
		builderMensaje1.setPositiveButton("Aceptar",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogi, int id) {
						dialogi.dismiss();
					}
				});
		builderMensaje1.create();
		builderMensaje1.show();
	}

}
