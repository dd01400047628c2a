/*
 * Drives each calculator the way a user would. abrir starts a new MainActivity, presses
 * Calculadoras and picks a row of listCalcu; the helpers then type into fields, press views and
 * read labels or dialogs. vista always searches the fragment MainActivity shows at that moment, so
 * after Back, a disclaimer or a new pick the same helpers follow the new screen. calcular presses
 * the shared btnGenerico on MainActivity.
 */
package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The Calculadoras menu and its first eight calculators, each opened through
 * MainActivity and Principal, with results worked out by hand. Spanish device, as its users run it.
 */
@Config(qualifiers = "es")
public class Calculadoras1Test extends PruebaBase {

	private MainActivity main;

	@Test
	public void matematica() {
		abrir(0, CalcuMatematica.class);
		// A second "." in a number is ignored; operators apply left to right.
		teclas("1..5+2*4=", "14");
		// M+ stores 14 in memory, then C clears the display; in CalculatorBrain, C does not touch
		// the memory.
		teclas("PC", "0");
		// 9, then the root gives 3, then MR recalls 14: 3 + 14 = 17.
		teclas("9r+R=", "17");
		// M- takes 17 from the stored 14, C clears, and MR shows -3.
		teclas("mCR", "-3");
		// MC empties the memory, so MR shows 0.
		teclas("cR", "0");
		// The quotient is shown with ten decimals.
		teclas("1/3=", "0.3333333333");
		// With + waiting, % turns 10 into 10 % of 200, which is 20.
		teclas("200+10%", "20");
		// = completes 200 + 20 = 220, and s flips its sign.
		teclas("=s", "-220");
	}

	@Test
	public void conversionDeUnidades() {
		abrir(1, CalcuConversionDeUnidades.class);
		assertEquals("Longitud", texto(R.id.btnDimension));
		tocar(vista(R.id.btnDimension));
		// Row 1 of the dimensions is Masa, and its units then fill the same listaGeneral.
		elegir(R.id.listaGeneral, 1);
		tocar(vista(R.id.btnUnidad1));
		elegir(R.id.listaGeneral, 2);
		assertEquals("Masa Libra\n(lb) Kilogramo\n(kg)", texto(R.id.btnDimension) + " " + texto(R.id.btnUnidad1) + " " + texto(R.id.btnUnidad2));
		escribir(R.id.txtValor1, "10");
		// 10 lb is about 4.536 kg. This screen prints the locale's decimal comma, while the other
		// calculators here print a point.
		assertEquals("4,54", texto(R.id.txtValor2));
		// The shown result is read back with its decimal comma.
		vista(R.id.txtValor2).requestFocus();
		tocar(vista(R.id.btnUnidad1));
		elegir(R.id.listaGeneral, 2);
		// With the focus on the second field, converting back starts from the shown 4,54 and not
		// the exact value: 4.54 / 0.4536 ≈ 10.01.
		assertEquals("10,01", texto(R.id.txtValor1));
		escribir(R.id.txtValor1, "");
		// Clearing the value shows 0 in the first field and 0,00 in the second.
		assertEquals("0 0,00", texto(R.id.txtValor1) + " " + texto(R.id.txtValor2));

		tocar(vista(R.id.btnDimension));
		elegir(R.id.listaGeneral, 2);
		tocar(vista(R.id.btnUnidad2));
		elegir(R.id.listaGeneral, 2);
		escribir(R.id.txtValor1, "100");
		// For temperature with second-unit row 2, 100 gives 212,00, which matches Celsius to
		// Fahrenheit.
		assertEquals("212,00", texto(R.id.txtValor2));
		escribir(R.id.txtValor2, "32");
		// Typing in the second field converts the other way: 32 gives 0,00.
		assertEquals("0,00", texto(R.id.txtValor1));
		tocar(vista(R.id.btnUnidad1));
		elegir(R.id.listaGeneral, 6);
		tocar(vista(R.id.btnUnidad2));
		elegir(R.id.listaGeneral, 7);
		escribir(R.id.txtValor1, "80");
		// 80 °Ré is 100 °C, and 100 × 21/40 + 7.5 = 60 °Rø.
		assertEquals("Réaumur\n(°Ré) Rømer\n(°Rø) 60,00", texto(R.id.btnUnidad1) + " " + texto(R.id.btnUnidad2) + " " + texto(R.id.txtValor2));
	}

	@Test
	public void superficieCorporal() {
		abrir(2, CalcuSuperficieCorporal.class);
		escribir(R.id.txtPeso, "10");
		escribir(R.id.txtDosis, "100");
		calcular();
		assertEquals("Superficie : 0.47 m Dosis (opcional) : 46.88 µg", texto(R.id.lblResultadoSup) + " " + texto(R.id.lblResultadoDos));
		tocar(vista(R.id.btnGato));
		elegirEnPopup(R.id.btnUnidadesSupCorp, 1);
		// Opening the list again keeps pounds until another unit is picked.
		tocar(vista(R.id.btnUnidadesSupCorp));
		escribir(R.id.txtDosis, "");
		escribir(R.id.txtPeso, "22");
		assertEquals("Superficie : 0.46 m", texto(R.id.lblResultadoSup));
		// With the dose empty, only the surface shows and the dose label is hidden.
		assertEquals(View.INVISIBLE, vista(R.id.lblResultadoDos).getVisibility());
		escribir(R.id.txtPeso, "");
		// An empty weight hides the surface label too, while a lone "." shows 0.00 instead (see
		// puntoSolo).
		assertEquals(View.INVISIBLE, vista(R.id.lblResultadoSup).getVisibility());
	}

	@Test
	public void edadHumana() {
		abrir(3, CalcuEdadHumana.class);
		calcular();
		// Alerts come in a fixed order: the age is checked before the weight.
		assertEquals("Ingrese la edad en años o meses", alerta());
		escribir(R.id.txtAnos, "6");
		calcular();
		assertEquals("Ingrese el peso", alerta());
		escribir(R.id.txtPeso, "30");
		calcular();
		assertEquals("Edad relativa humana 45 años", texto(R.id.lblResultado));
		tocar(vista(R.id.btnLibra));
		// Switching to pounds recalculates at once, without pressing calculate: 30 lb gives 42.
		assertEquals("Edad relativa humana 42 años", texto(R.id.lblResultado));
		Object aviso = ShadowAlertDialog.getLatestAlertDialog();
		tocar(vista(R.id.btnGato));
		// The animal buttons recalculate without raising a new alert, so the latest alert is still
		// the same object.
		assertSame(aviso, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Edad relativa humana 40 años", texto(R.id.lblResultado));
		tocar(vista(R.id.btnCallejero));
		assertEquals("Edad relativa humana 56 años", texto(R.id.lblResultado));
	}

	@Test
	public void dilucion() {
		abrir(4, CalcuDilucionMedicamentos.class);
		escribir(R.id.txtConcentracionDeseada, "5");
		escribir(R.id.txtConcentracionActivo, "20");
		calcular();
		// With the final amount empty, no result dialog is left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		escribir(R.id.txtFinal, "100");
		calcular();
		// 100 × 5 / 20 = 25 of product, and the other 75 is diluent.
		verResultados("25.00 kg", "75.00 kg");
		tocar(vista(R.id.btnLiquido));
		elegirEnPopup(R.id.btnUnidadesDilMed, 0);
		escribir(R.id.txtConcentracionDeseada, "2");
		escribir(R.id.txtConcentracionActivo, "10");
		escribir(R.id.txtFinal, "500");
		calcular();
		// 500 × 2 / 10 = 100 mL of product, and 400 mL make up the rest.
		verResultados("100.00 mL", "400.00 mL");
	}

	@Test
	public void dosisGrupal() {
		abrir(5, CalcuDosisGrupal.class);
		escribir(R.id.txt2, "10");
		escribir(R.id.txt3, "10");
		calcular();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Day 7: 190 g and 0.0648 L of water a bird; 1000 L serve 15432 birds.
		escribir(R.id.txt4, "7");
		escribir(R.id.txt5, "5000");
		escribir(R.id.txt6, "50");
		elegirEnPopup(R.id.btnSolidoLiquido, 1);
		calcular();
		// Each cost is its amount × 50 / 1000, so 19 gives 0.95. 95.00 is 5 × 19.00, and 293.21 is
		// 15.432 × 19.00.
		verResultados("19.00 ml", "0.95 USD", "95.00 ml", "4.75 USD", "293.21 ml", "14.66 USD");

		// 20.4 kg pigs take the 20 kg row: 1.15 kg a day; 1000 kg serve 869.57 pigs.
		tocar(vista(R.id.btnPorcinos));
		tocar(vista(R.id.btnAlimentoMedicado));
		tocar(vista(R.id.btnValoresEstandares));
		assertEquals("Peso promedio individual kg", texto(R.id.lblDescripcion4) + " " + texto(R.id.lblUnidad4));
		escribir(R.id.txt4, "20.4");
		escribir(R.id.txt5, "");
		calcular();
		// 102.00 = 2,040 × 0.05. The empty txt5 zeroes its pair. 1,773.91 = 2,040 × 869.57 / 1000.
		verResultados("2,040.00 g", "102.00 USD", "0.00 g", "0.00 USD", "1,773.91 g", "88.70 USD");
		// On water, table values stop at 110 kg.
		tocar(vista(R.id.btnMedicacionAgua));
		escribir(R.id.txt4, "120");
		calcular();
		// Past the end of the water table, every result is 0.00.
		verResultados("0.00 g", "0.00 USD", "0.00 g", "0.00 USD", "0.00 g", "0.00 USD");

		tocar(vista(R.id.btnAdmiracion));
		assertEquals(DisclaimerDosisGrupal.class, pantalla(main).getClass());
		// The disclaimer hides btnGenerico, and Back shows it again together with the calculator.
		assertEquals(View.GONE, main.btnGenerico.getVisibility());
		main.onBackPressed();
		assertEquals(CalcuDosisGrupal.class, pantalla(main).getClass());
		assertEquals(View.VISIBLE, main.btnGenerico.getVisibility());
	}

	@Test
	public void dosisIndividual() {
		abrir(6, CalcuDosisIndividual.class);
		escribir(R.id.txtDosis, "0.1");
		calcular();
		assertEquals("", texto(R.id.lblDosisDrogaResult));
		escribir(R.id.txtPesoAnimal, "4");
		elegirEnPopup(R.id.btnUnidadesConcentracion, 0);
		escribir(R.id.txtConcentracion, "2000");
		// Results update as soon as the concentration is typed, with no calculate press: 4 × 0.1 =
		// 0.40 mg, which is 0.20 mL at that concentration.
		assertEquals("0.40 mg 0.20 mL", resultadosDosis());

		elegirEnPopup(R.id.btnUnidadesPesoAnimal, 2);
		elegirEnPopup(R.id.btnUnidadesDosis, 0);
		elegirEnPopup(R.id.btnUnidadesConcentracion, 1);
		escribir(R.id.txtPesoAnimal, "22");
		escribir(R.id.txtDosis, "50");
		escribir(R.id.txtConcentracion, "1");
		assertEquals("498.96 µg 0.50 mL", resultadosDosis());
	}

	@Test
	public void edadAnimal() {
		abrir(7, CalcuEdadAnimal.class);
		((CalcuEdadAnimal) pantalla(main)).today.set(2025, Calendar.MARCH, 1);
		DatePicker fecha = (DatePicker) vista(R.id.datePicker);
		fecha.updateDate(2024, Calendar.MARCH, 1);
		// With today fixed at 1 March 2025 just above, 2024-03-01 is 365 days back with no 29
		// February in between: 365 / 7 = 52.1 weeks.
		assertEquals("1.0 11.9 52.1 365", edades());
		fecha.updateDate(2023, Calendar.MARCH, 1);
		// Two years back spans 29 February 2024, which gives 731 days and 104.4 weeks.
		assertEquals("2.0 23.9 104.4 731", edades());
		fecha.updateDate(2025, Calendar.FEBRUARY, 28);
		// One day gives 0.1 weeks, and 0.0 months and years.
		assertEquals("0.0 0.0 0.1 1", edades());
	}

	@Test
	public void puntoSolo() {
		// A lone "." is no number yet, and no screen crashes on it.
		abrir(4, CalcuDilucionMedicamentos.class);
		escribir(R.id.txtConcentracionDeseada, ".");
		escribir(R.id.txtConcentracionActivo, "20");
		escribir(R.id.txtFinal, "100");
		calcular();
		// A "." desired concentration counts as missing, so no dialog shows.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		otra(5, CalcuDosisGrupal.class);
		escribir(R.id.txt2, "10");
		escribir(R.id.txt3, ".");
		escribir(R.id.txt4, "7");
		calcular();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		otra(6, CalcuDosisIndividual.class);
		escribir(R.id.txtPesoAnimal, "4");
		escribir(R.id.txtDosis, "1");
		calcular();
		escribir(R.id.txtDosis, ".");
		// The result produced with dose 1 is cleared once the dose becomes ".".
		assertEquals("", texto(R.id.lblDosisDrogaResult));
		otra(2, CalcuSuperficieCorporal.class);
		escribir(R.id.txtPeso, "10");
		calcular();
		escribir(R.id.txtPeso, ".");
		// Here "." counts as zero and shows 0.00, whereas an empty weight hides the label.
		assertEquals("Superficie : 0.00 m", texto(R.id.lblResultadoSup));
		otra(3, CalcuEdadHumana.class);
		escribir(R.id.txtAnos, "6");
		escribir(R.id.txtPeso, ".");
		calcular();
		// A "." weight raises the same alert as an empty one.
		assertEquals("Ingrese el peso", alerta());
	}

	/**
	 * Back from a calculator returns to the Calculadoras list in the same MainActivity, so another
	 * row can be picked without restarting.
	 */
	private void otra(int posicion, Class<?> calculadora) {
		main.onBackPressed();
		elegir(R.id.listCalcu, posicion);
		assertEquals(calculadora, pantalla(main).getClass());
	}

	private void abrir(int posicion, Class<?> calculadora) {
		main = abrirMain();
		tocar(main.findViewById(R.id.btnCalculadoras));
		// The menu must list exactly 14 calculators.
		assertEquals(14, ((ListView) vista(R.id.listCalcu)).getCount());
		elegir(R.id.listCalcu, posicion);
		assertEquals(calculadora, pantalla(main).getClass());
	}

	/** Keys of the calculator: digits, ". + - * / = C %", r root, s sign, c MC, P M+, m M-, R MR. */
	private void teclas(String teclas, String pantalla) {
		// nombres and ids must stay in the same order, because a key's index in one picks its
		// button in the other. A character missing from nombres gives index -1, and the array
		// access then throws.
		String nombres = "0123456789.+-*/=C%rscPmR";
		int[] ids = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
				R.id.btn8, R.id.btn9, R.id.btnDecimal, R.id.btnSumar, R.id.btnRestar, R.id.btnMultiplicar,
				R.id.btnDividir, R.id.btnIgual, R.id.btnC, R.id.btnPorcentaje, R.id.btnRaiz, R.id.btnSigno,
				R.id.btnMC, R.id.btnMmas, R.id.btnMmenos, R.id.btnMR };
		for (char c : teclas.toCharArray()) {
			vista(ids[nombres.indexOf(c)]).performClick();
		}
		assertEquals(pantalla, texto(R.id.txtResultado));
	}

	/** The unit button's popup list opens, and closes on a pick. */
	private void elegirEnPopup(int boton, int posicion) {
		tocar(vista(boton));
		assertEquals(View.VISIBLE, vista(R.id.popup_window).getVisibility());
		elegir(R.id.lista, posicion);
		assertEquals(View.INVISIBLE, vista(R.id.popup_window).getVisibility());
	}

	/**
	 * Checks only as many of the six labels as values given, then closes the dialog with its close
	 * button and checks that it closed.
	 */
	private void verResultados(String... resultados) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		int[] ids = { R.id.lblResultado1, R.id.lblResultado2, R.id.lblResultado3, R.id.lblResultado4,
				R.id.lblResultado5, R.id.lblResultado6 };
		for (int i = 0; i < resultados.length; i++) {
			assertEquals(resultados[i], ((TextView) d.findViewById(ids[i])).getText().toString());
		}
		tocar(d.findViewById(R.id.btnCerrarDialog));
		assertFalse(d.isShowing());
	}

	private String resultadosDosis() {
		return texto(R.id.lblDosisDrogaResult) + " " + texto(R.id.lblUnidadDosisDroga) + " "
				+ texto(R.id.lblDosisProductoResult) + " " + texto(R.id.lblUnidadDosisProducto);
	}

	private String edades() {
		return texto(R.id.lblAnos) + " " + texto(R.id.lblMeses) + " " + texto(R.id.lblSemanas) + " " + texto(R.id.lblDias);
	}

	/**
	 * pantalla(main) is the screen shown at that moment, so lookups follow navigation.
	 */
	private View vista(int id) {
		return pantalla(main).getView().findViewById(id);
	}

	private void elegir(int lista, int posicion) {
		elegir((ListView) vista(lista), posicion);
	}

	/** Types into a field as a user does: focus first, then the text. */
	private void escribir(int id, String texto) {
		TextView campo = (TextView) vista(id);
		campo.requestFocus();
		campo.setText(texto);
		esperar();
	}

	private String texto(int id) {
		return ((TextView) vista(id)).getText().toString();
	}

	private void calcular() {
		tocar(main.btnGenerico);
	}

	/**
	 * Reads the message of the newest alert dialog, which may be one raised by an earlier action.
	 */
	private static String alerta() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
