/*
 * Computes one animal's drug dose from its weight, a dose rate and an optional product
 * concentration, each with a unit picked from a popup list. onCreateView binds the views, sets up
 * the host activity's title and buttons, and registers this fragment as the click, item-click and
 * text listener. A unit button loads its list into the popup and records which list is open;
 * onItemClick then stores the picked index for that input. The host's generic button runs
 * preparativosYCalculos, which checks the fields, calls realizarCalculo and sets the unit labels.
 * After that first press, every text edit and unit pick recalculates at once.
 */
package com.renrirex.modulomasagrovet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
 * Fragment that turns animal weight, dose per weight and an optional product concentration into a
 * drug amount and a product amount, both shown with two decimals.
 */
public class CalcuDosisIndividual extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		TextWatcher {

	/**
	 * Shared popup that shows whichever unit list was loaded last; it starts hidden and is shown
	 * by the unit buttons.
	 */
	private TransparentPanel popup;
	private TextView lblPesoAnimal, lblDosis,
			lblConcentracion, lblOpcional, lblDosisDroga, lblDosisProducto,
			lblDosisDrogaResult, lblDosisProductoResult,
			lblUnidadDosisDroga, lblUnidadDosisProducto;

	private Button btnUnidadesPesoAnimal, btnUnidadesDosis,
			btnUnidadesConcentracion;
	public Animation animShow, animHide;
	/**
	 * eleccionLista says which list is open (0 weight, 1 dose, 2 concentration). The other three
	 * hold the picked row of each list, so the defaults of 1 mean kg, mg per kg and mg/mL until
	 * the user picks another row.
	 */
	int eleccionLista = 0, eleccion = 1, eleccion2 = 1, eleccion3 = 1;
	private EditText txtPesoAnimal, txtDosis, txtConcentracion;
	ListView listaAnimada;
	/**
	 * Two decimals, with the locale's decimal separator; callers replace a comma with a dot.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Stays false until the first press of the calculate button, so typing and unit picks do not
	 * calculate before then.
	 */
	private boolean yaCalculoAntes = false;
	ArrayAdapter<String> adaptador;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.calcu_dosis_individual,
				container, false);

		popup = (TransparentPanel) view.findViewById(R.id.popup_window);
		popup.setVisibility(View.GONE);
		listaAnimada = (ListView) view.findViewById(R.id.lista);
		// The weight-unit list is loaded first, matching the initial eleccionLista of 0.
		ListaAnimadaAdapter adap = new ListaAnimadaAdapter(getActivity(),
				StaticVariable.calcuDosisIndividual1);
		listaAnimada.setAdapter(adap);
		listaAnimada.setOnItemClickListener(this);
		initPopup();

		// These views belong to the host activity, not to this layout, so each screen sets them
		// itself.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.txtTitulo.setText("Dosis individual");

		btnUnidadesPesoAnimal = (Button) view
				.findViewById(R.id.btnUnidadesPesoAnimal);
		btnUnidadesDosis = (Button) view.findViewById(R.id.btnUnidadesDosis);
		btnUnidadesConcentracion = (Button) view
				.findViewById(R.id.btnUnidadesConcentracion);

		lblPesoAnimal = (TextView) view.findViewById(R.id.lblPesoAnimal);
		lblDosis = (TextView) view.findViewById(R.id.lblDosis);
		lblConcentracion = (TextView) view.findViewById(R.id.lblConcentracion);

		lblOpcional = (TextView) view.findViewById(R.id.lblOpcional);
		lblDosisDroga = (TextView) view.findViewById(R.id.lblDosisDroga);
		lblDosisProducto = (TextView) view.findViewById(R.id.lblDosisProducto);

		txtPesoAnimal = (EditText) view.findViewById(R.id.txtPesoAnimal);
		txtDosis = (EditText) view.findViewById(R.id.txtDosis);
		txtConcentracion = (EditText) view.findViewById(R.id.txtConcentracion);

		lblDosisDrogaResult = (TextView) view
				.findViewById(R.id.lblDosisDrogaResult);
		lblDosisProductoResult = (TextView) view
				.findViewById(R.id.lblDosisProductoResult);

		lblUnidadDosisDroga = (TextView) view
				.findViewById(R.id.lblUnidadDosisDroga);
		lblUnidadDosisProducto = (TextView) view
				.findViewById(R.id.lblUnidadDosisProducto);

		Typeface fontBold = Typeface.createFromAsset(getActivity()
				.getAssets(), "HelveticaLTStd-BoldCond_0.otf");

		Typeface font = Typeface.createFromAsset(getActivity()
				.getAssets(), "HelveticaLTStd-Cond_0.otf");

		lblPesoAnimal.setTypeface(fontBold);
		lblDosis.setTypeface(fontBold);
		lblConcentracion.setTypeface(fontBold);

		lblOpcional.setTypeface(font);
		lblDosisDroga.setTypeface(font);
		lblDosisProducto.setTypeface(font);

		lblUnidadDosisDroga.setTypeface(font);
		lblUnidadDosisProducto.setTypeface(font);

		txtPesoAnimal.addTextChangedListener(this);
		txtDosis.addTextChangedListener(this);
		txtConcentracion.addTextChangedListener(this);

		btnUnidadesPesoAnimal.setOnClickListener(this);
		btnUnidadesDosis.setOnClickListener(this);
		btnUnidadesConcentracion.setOnClickListener(this);
		// The host's generic button becomes this screen's calculate button; onClick recognises it
		// by its id.
		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_calcular_efecto);
		mActivity.btnGenerico.setOnClickListener(this);

		return view;
	}

	private void initPopup() {
		animShow = AnimationUtils.loadAnimation(mActivity, R.anim.popup_show);
		animHide = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
	}

	@Override
	public void onClick(View v) {
		// The three unit buttons share one popup and one ListView. Each loads its own list and
		// sets eleccionLista before showing it, so a later row tap is applied to the right input.
		switch (v.getId()) {

		case R.id.btnUnidadesPesoAnimal:
			eleccionLista = 0;
			// A new adapter is built each time, because another button may have loaded a different
			// list since.
			ListaAnimadaAdapter adap = new ListaAnimadaAdapter(getActivity(),
					StaticVariable.calcuDosisIndividual1);
			listaAnimada.setAdapter(adap);
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(animShow);
			break;

		case R.id.btnUnidadesDosis:
			eleccionLista = 1;
			ListaAnimadaAdapter adap2 = new ListaAnimadaAdapter(getActivity(),
					StaticVariable.calcuDosisIndividual2);
			listaAnimada.setAdapter(adap2);

			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(animShow);
			break;

		case R.id.btnUnidadesConcentracion:
			eleccionLista = 2;
			ListaAnimadaAdapter adap3 = new ListaAnimadaAdapter(getActivity(),
					StaticVariable.calcuDosisIndividual3);
			listaAnimada.setAdapter(adap3);
			
			popup.setVisibility(View.VISIBLE);
			popup.startAnimation(animShow);
			break;
			
		case R.id.btnGenerico:
			// The keyboard is hidden using each input's window token before the results are shown.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				    Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txtPesoAnimal.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(txtDosis.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(txtConcentracion.getWindowToken(), 0);
									
			preparativosYCalculos();
			// Set after the calculation, so this first press does the calculating and later edits
			// repeat it through afterTextChanged and onItemClick.
			yaCalculoAntes = true;
			break;
		}

	}

	/**
	 * Weight and dose must be non-empty to calculate. If either is empty, or any field holds no
	 * number, both results are cleared and the unit labels hidden. Concentration is optional.
	 */
	public void preparativosYCalculos() {

		if (!"".equals(txtPesoAnimal.getText().toString())
				&& !"".equals(txtDosis.getText().toString())) {
			try {
				realizarCalculo();
			} catch (NumberFormatException e) {
				// A field with no number yet, such as a lone ".", clears the results as an empty
				// field does.
				lblDosisDrogaResult.setText("");
				lblDosisProductoResult.setText("");
				lblUnidadDosisDroga.setVisibility(View.INVISIBLE);
				lblUnidadDosisProducto.setVisibility(View.INVISIBLE);
				return;
			}

			// Unit labels are set again from the stored picks on each successful calculation, so
			// they match the numbers even if a pick changed in between. Even indexes are µg lists
			// and odd indexes are mg lists.
			String unidadDosisDroga = "", unidadDosisProducto = "";
			switch (eleccion2) {
			case 0:
			case 2:
				unidadDosisDroga = "µg";
				break;
			case 1:
			case 3:
				unidadDosisDroga = "mg";
				break;
			}
			// The product unit depends only on the denominator of the concentration unit: mL, g or
			// tableta, two rows each.
			switch (eleccion3) {
			case 0:
			case 1:
				unidadDosisProducto = "mL";
				break;
			case 2:
			case 3:
				unidadDosisProducto = "g";
				break;
			case 4:
			case 5:
				unidadDosisProducto = "tableta";
				break;
			}
			// The product unit label is shown even when no concentration was given; its result
			// then stays empty.
			lblUnidadDosisDroga.setText(unidadDosisDroga);
			lblUnidadDosisProducto.setText(unidadDosisProducto);
			lblUnidadDosisDroga.setVisibility(View.VISIBLE);
			lblUnidadDosisProducto.setVisibility(View.VISIBLE);
		} else {
			lblDosisDrogaResult.setText("");
			lblDosisProductoResult.setText("");
			lblUnidadDosisDroga.setVisibility(View.INVISIBLE);
			lblUnidadDosisProducto.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Reads the three fields, converts weight into the dose's weight unit to get the drug amount,
	 * and, if a concentration is set, divides by it to get the product amount. It expects weight
	 * and dose to be non-empty; the caller checks that.
	 */
	public void realizarCalculo() {
		double pesoAnimal;
		double dosis, concentracion;
		double drug = 0, prod = 0;
		// parseDouble throws NumberFormatException on text that is not a number, such as a lone
		// ".", and preparativosYCalculos catches it.
		pesoAnimal = Double.parseDouble(txtPesoAnimal.getText().toString());
		dosis = Double.parseDouble(txtDosis.getText().toString());
		// Concentration stays 0 when the field is empty or exactly "0"; text such as "0.0" parses
		// to 0 as well.
		concentracion = 0;
		if (!"".equals(txtConcentracion.getText().toString())
				&& !"0".equals(txtConcentracion.getText().toString()))
			concentracion = Double.parseDouble(txtConcentracion.getText()
					.toString());

		// Cleared first, so an emptied concentration leaves no stale product amount from the
		// previous run.
		lblDosisProductoResult.setText("");

		// Weight is converted into the dose's weight unit, e.g. 22 lb at 5 per kg gives
		// 22*5/2.2046 = 49.9.
		if (eleccion == 0 && eleccion2 == 0) {
			// gramos y microgramo/kg
			drug = (pesoAnimal * dosis / 1000.);
		} else if (eleccion == 0 && eleccion2 == 1) {
			// gramos y miligramo/kg
			drug = (pesoAnimal * dosis / 1000.);

		} else if (eleccion == 0 && eleccion2 == 2) {
			// gramos y microgramo/libra
			drug = (pesoAnimal * dosis / 453.59233);

		} else if (eleccion == 0 && eleccion2 == 3) {
			// gramos y miligramo/libra
			drug = (pesoAnimal * dosis / 453.59233);

		} else if (eleccion == 1 && eleccion2 == 0) {
			// kg y microgramo/kg
			drug = (pesoAnimal * dosis);

		} else if (eleccion == 1 && eleccion2 == 1) {
			// kg y miligramo/kg
			drug = (pesoAnimal * dosis);

		} else if (eleccion == 1 && eleccion2 == 2) {
			// kg y microgramo/libra
			drug = (pesoAnimal * dosis / .45359233);

		} else if (eleccion == 1 && eleccion2 == 3) {
			// kg y miligramo/libra
			drug = (pesoAnimal * dosis / .45359233);

		} else if (eleccion == 2 && eleccion2 == 0) {
			// libra y microgramo/kg
			drug = (pesoAnimal * dosis / 2.2046);
		} else if (eleccion == 2 && eleccion2 == 1) {
			// libra y miligramo/kg
			drug = (pesoAnimal * dosis / 2.2046);
		} else if (eleccion == 2 && eleccion2 == 2) {
			// libra y microgramo/libra
			drug = (pesoAnimal * dosis);
		} else if (eleccion == 2 && eleccion2 == 3) {
			// libra y miligramo/libra
			drug = (pesoAnimal * dosis);
		}
		// A zero concentration skips the product step, which also avoids dividing by zero.
		if (concentracion != 0) {
			// The factor matches the mass unit of the drug amount to that of the concentration. µg
			// with µg, or mg with mg, divides directly. A µg amount over an mg concentration
			// divides by 1000, e.g. 10 kg at 5 µg/kg is 50 µg, and at 0.5 mg/mL that gives
			// 50/0.5/1000 = 0.10 mL. An mg amount over a µg concentration multiplies by 1000, e.g.
			// 50 mg at 500 µg/mL gives 100 mL.
			if (eleccion3 == 0 && (eleccion2 == 0 || eleccion2 == 2)) {
				// ml y una microgra/ml
				prod = (drug / concentracion);
			} else if (eleccion3 == 0 && (eleccion2 == 1 || eleccion2 == 3)) {
				// ml y una miligra/ml
				prod = (drug / concentracion) * 1000;
			} else if (eleccion3 == 1 && (eleccion2 == 0 || eleccion2 == 2)) {
				// ml y una microgra/mg ml
				prod = (drug / concentracion) / 1000;
			} else if (eleccion3 == 1 && (eleccion2 == 1 || eleccion2 == 3)) {
				// ml y una miligra/mg ml
				prod = (drug / concentracion);
			} else if (eleccion3 == 2 && (eleccion2 == 0 || eleccion2 == 2)) {
				// g y una microgra/g
				prod = (drug / concentracion);
			} else if (eleccion3 == 2 && (eleccion2 == 1 || eleccion2 == 3)) {
				// g y una miligra/g
				prod = (drug / concentracion) * 1000;
			} else if (eleccion3 == 3 && (eleccion2 == 0 || eleccion2 == 2)) {
				// g y una microgra/mg g
				prod = (drug / concentracion) / 1000;
			} else if (eleccion3 == 3 && (eleccion2 == 1 || eleccion2 == 3)) {
				// g y una miligra/mg g
				prod = (drug / concentracion);
			} else if (eleccion3 == 4 && (eleccion2 == 0 || eleccion2 == 2)) {
				// tableta y una microgra/ tableta
				prod = (drug / concentracion);
			} else if (eleccion3 == 4 && (eleccion2 == 1 || eleccion2 == 3)) {
				// tableta y una miligra/ tableta
				prod = (drug / concentracion) * 1000;
			} else if (eleccion3 == 5 && (eleccion2 == 0 || eleccion2 == 2)) {
				// tableta y una microgra/mg tableta
				prod = (drug / concentracion) / 1000;
			} else if (eleccion3 == 5 && (eleccion2 == 1 || eleccion2 == 3)) {
				// tableta y una miligra/mg tableta
				prod = (drug / concentracion);
			}
			// Always written with a dot, whatever the locale's decimal separator.
			lblDosisProductoResult.setText(df.format(prod).replace(",", "."));
		}

		// The drug amount is shown whether or not a product amount could be worked out.
		lblDosisDrogaResult.setText(df.format(drug).replace(",", "."));
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

		// The popup is hidden whichever row was tapped.
		popup.startAnimation(animHide);
		popup.setVisibility(View.INVISIBLE);
		// eleccionLista, set by the button that opened the popup, decides which of the three picks
		// the row position changes.
		if (eleccionLista == 0) {

			switch (position) {
			case 0:
				btnUnidadesPesoAnimal
						.setBackgroundResource(R.drawable.gramos_out);
				eleccion = 0;
				break;
			case 1:
				btnUnidadesPesoAnimal
						.setBackgroundResource(R.drawable.dos_kilo_out);
				eleccion = 1;
				break;
			case 2:
				btnUnidadesPesoAnimal
						.setBackgroundResource(R.drawable.dos_libras_out);
				eleccion = 2;
				break;
			case 3:
				btnUnidadesPesoAnimal
						.setBackgroundResource(R.drawable.dos_libras_out);
				eleccion = 3;
				break;
			}
		} else if (eleccionLista == 1) {

			switch (position) {
			case 0:
				btnUnidadesDosis
						.setBackgroundResource(R.drawable.microgramos_kilo_out);
				eleccion2 = 0;
				// The result's unit label changes at once; preparativosYCalculos sets the same
				// text again on the next calculation.
				lblUnidadDosisDroga.setText("µg");
				break;
			case 1:
				btnUnidadesDosis
						.setBackgroundResource(R.drawable.miligramos_kilo_out);
				eleccion2 = 1;
				lblUnidadDosisDroga.setText("mg");
				break;
			case 2:
				btnUnidadesDosis
						.setBackgroundResource(R.drawable.microgramos_libras_out);
				eleccion2 = 2;
				lblUnidadDosisDroga.setText("µg");
				break;
			case 3:
				btnUnidadesDosis
						.setBackgroundResource(R.drawable.miligramos_libras_out);
				eleccion2 = 3;
				lblUnidadDosisDroga.setText("mg");
				break;
			}
		} else if (eleccionLista == 2) {

			switch (position) {
			case 0:
				btnUnidadesConcentracion
						.setBackgroundResource(R.drawable.microgramos_mililitros_out);
				eleccion3 = 0;
				lblUnidadDosisProducto.setText("mL");
				break;
			case 1:
				btnUnidadesConcentracion
						.setBackgroundResource(R.drawable.miligramos_mililitros_out);
				eleccion3 = 1;
				lblUnidadDosisProducto.setText("mL");
				break;
			case 2:
				btnUnidadesConcentracion
						.setBackgroundResource(R.drawable.microgramos_gramos_out);
				eleccion3 = 2;
				lblUnidadDosisProducto.setText("g");
				break;
			case 3:
				btnUnidadesConcentracion
						.setBackgroundResource(R.drawable.miligramos_gramos_out);
				eleccion3 = 3;
				lblUnidadDosisProducto.setText("g");
				break;
			case 4:
				btnUnidadesConcentracion
						.setBackgroundResource(R.drawable.microgramos_tableta_out);
				eleccion3 = 4;
				lblUnidadDosisProducto.setText("tableta");
				break;

			case 5:
				btnUnidadesConcentracion
						.setBackgroundResource(R.drawable.miligramos_tableta_out);
				eleccion3 = 5;
				lblUnidadDosisProducto.setText("tableta");
				break;
			}
		}
		// A new unit changes the factors, so results already shown are recomputed; before the
		// first calculation only the pick is stored.
		if (yaCalculoAntes)
			preparativosYCalculos();

	}

	/**
	 * Needed by TextWatcher; only afterTextChanged acts.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
// Empty fields and text that is no number do not throw here, because preparativosYCalculos then
// just clears the results.
if (yaCalculoAntes)
		preparativosYCalculos();
		
	}
}
