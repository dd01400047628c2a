package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Calculators 30-35 through MainActivity, Principal and the Calculadoras menu, with results worked
 * out by hand. Spanish device, as the app's users run it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "es")
public class Calculadoras2Test extends PruebaBase {

	private MainActivity main;

	@Test
	public void edadPorCavidadBucal() {
		abrir(8, CalcuEdadPorCavidadBucal.class);
		assertEquals(View.VISIBLE, main.ivDisclamer.getVisibility());
		assertEquals(color(R.drawable.caballo1), colorDentadura());
		tocar(vista(R.id.btnEdad));
		elegir(R.id.listaGenerica, 2);
		assertEquals("3 años", texto(R.id.btnEdad));
		assertEquals(color(R.drawable.caballo3), colorDentadura());
		tocar(vista(R.id.btnEspecie));
		// While the species list is open the age button is ignored.
		tocar(vista(R.id.btnEdad));
		elegir(R.id.listaGenerica, 1);
		assertEquals("Oveja", texto(R.id.btnEspecie));
		assertEquals("9 meses", texto(R.id.btnEdad));
		assertEquals(color(R.drawable.ovino1), colorDentadura());
		tocar(vista(R.id.btnEspecie));
		elegir(R.id.listaGenerica, 2);
		tocar(vista(R.id.btnEdad));
		elegir(R.id.listaGenerica, 5);
		assertEquals("Vacuno de edad", texto(R.id.btnEdad));
		assertEquals(color(R.drawable.bovino6), colorDentadura());

		tocar(main.ivDisclamer);
		abrirSiguiente(main, DisclaimerCrearCuenta.class);
		main.onBackPressed();
		assertEquals(Calculadoras.class, pantalla(main).getClass());
		assertEquals(View.GONE, main.ivDisclamer.getVisibility());
	}

	@Test
	public void fechaDeParto() {
		abrir(9, CalcuGestacionAnimal.class);
		elegir(R.id.listAnimales, 8);
		assertEquals("Vacunos", texto(R.id.lblSeleccionEspecie));
		DatePicker fecha = (DatePicker) vista(R.id.datePickerGestacion);
		assertEquals(View.VISIBLE, fecha.getVisibility());
		fecha.updateDate(2015, 0, 1);
		assertEquals("1-1-2015", texto(R.id.lblSeleccionFecha));
		assertEquals("11 de octubre de 2015", texto(R.id.lblResultParto));
		// Another species on the same date: 63 days for dogs, then a leap-year February.
		tocar(vista(R.id.lblSeleccionEspecie));
		elegir(R.id.listAnimales, 2);
		assertEquals("05 de marzo de 2015", texto(R.id.lblResultParto));
		fecha.updateDate(2016, 1, 1);
		assertEquals("04 de abril de 2016", texto(R.id.lblResultParto));
	}

	@Test
	public void pesoAnimal() {
		abrir(10, CalcuPesoAnimal.class);
		calcular();
		assertEquals("0.0", texto(R.id.lblResultado));
		// Newborn foal: 9.9 % of the mother's weight, typed in kg and then in lb.
		escribir(R.id.txtPesoMadre, "400");
		calcular();
		assertEquals("39.60 kg", texto(R.id.lblResultado));
		tocar(vista(R.id.btnLibra));
		escribir(R.id.txtPesoMadre, "1000");
		calcular();
		assertEquals("99.00 lb", texto(R.id.lblResultado));
		// Beef cattle: 50 in x (75 in)^2 / 660.
		tocar(vista(R.id.btnKilogramo));
		tocar(vista(R.id.btnEspecie));
		elegir(R.id.lista, 1);
		escribir(R.id.txtDiametro, "190.5");
		escribir(R.id.txtLongitud, "127");
		calcular();
		assertEquals("426.14 kg", texto(R.id.lblResultado));
		// Zebu under 18 months with the girth left empty.
		tocar(vista(R.id.btnTipo));
		elegir(R.id.lista, 4);
		escribir(R.id.txtDiametro, "");
		calcular();
		assertEquals("0.0", texto(R.id.lblResultado));

		disclaimer(DisclaimerPesoAnimal.class);
		escribir(R.id.txtPesoMadre, "400");
		calcular();
		assertEquals("39.60 kg", texto(R.id.lblResultado));
	}

	@Test
	public void reposicionDeFluidos() {
		abrir(11, CalcuReposicionFluido.class);
		calcular();
		assertEquals("No debe dejar campos vacios", alerta());
		// Adult dog, 8 % of 10 kg, 5 mL/kg/day lost, K 3 mEq/L, 12 h / 24 h, 20 drops/mL.
		escribir(R.id.txtPorcentajeDeshidratacion, "8");
		escribir(R.id.txtPesoPaciente, "10");
		escribir(R.id.txtPerdidaDiaria, "5");
		escribir(R.id.txtConcentracionK, "3");
		escribir(R.id.txtTiempoCorreccion, "12");
		escribir(R.id.txtTiempoAdmin, "24");
		escribir(R.id.txtTasaInfusion, "20");
		calcular();
		verResultados("Deshidratación severa", "800.00 mL", "400.00 mL/dia", "50.00 mL/dia", "1,250.00 mL",
				"40.00 mEq/L", "85.42 mL/h", "8.54 mL/kg/h", "28.47 gotas/min");
		// Puppy, then cat: the description is back to adult (40 mL/kg); K left blank.
		tocar(vista(R.id.btnDescripcion));
		tocar(vista(R.id.btnAnimal2));
		escribir(R.id.txtConcentracionK, "");
		calcular();
		verResultados("Deshidratación severa", "800.00 mL", "400.00 mL/dia", "50.00 mL/dia", "1,250.00 mL",
				"0.00 mEq/L", "85.42 mL/h", "8.54 mL/kg/h", "28.47 gotas/min");
		// Shock rate: 4 % gives 30 mL/kg/h (300 mL/h, 100 drops/min, 0.60 s); above 16 %, 90 mL/kg/h.
		escribir(R.id.txtPorcentajeDeshidratacion, "4");
		calcular();
		assertEquals("0.60 s", texto(ShadowDialog.getLatestDialog(), R.id.lblResultado17));
		escribir(R.id.txtPorcentajeDeshidratacion, "20");
		calcular();
		assertEquals("90.00 mL/kg/h", texto(ShadowDialog.getLatestDialog(), R.id.lblResultado14));

		disclaimer(DisclaimerReposicionFluido.class);
	}

	@Test
	public void requerimientoEnergetico() {
		abrir(12, CalcuRequerimientoEnergetico.class);
		// Active dog of 10 kg: 132 x 10^0.75.
		escribir(R.id.txtPesoActual, "10");
		calcular();
		assertEquals("742.3 kcal/d", texto(R.id.lblResultadoFinal));
		// Pregnant: 130 x 10^0.75 + 26 x 10.
		tocar(vista(R.id.btnCategoria));
		elegir(R.id.lista, 2);
		calcular();
		assertEquals("991.0 kcal/d", texto(R.id.lblResultadoFinal));
		// After surgery (x 1.24), growing, 5 kg now and 44 lb (19.96 kg) expected:
		// 130 x 5^0.75 x 3.2 x (e^-0.218 - 0.1) x 1.24.
		tocar(vista(R.id.btnAjuste));
		elegir(R.id.lista, 1);
		tocar(vista(R.id.btnCategoria));
		elegir(R.id.lista, 3);
		calcular();
		assertEquals("Debe ingresar el peso esperado", alerta());
		tocar(vista(R.id.btnUnidad2));
		elegir(R.id.lista, 1);
		escribir(R.id.txtPesoActual, "5");
		escribir(R.id.txtPesoEsperado, "44");
		calcular();
		assertEquals("1214.6 kcal/d", texto(R.id.lblResultadoFinal));
		// A cat starts healthy and in kg: growing, 1 kg now and 4 kg expected: 670 x (e^-0.04725 - 0.66).
		tocar(vista(R.id.btnAnimal));
		elegir(R.id.lista, 1);
		tocar(vista(R.id.btnCategoria));
		elegir(R.id.lista, 4);
		escribir(R.id.txtPesoActual, "1");
		escribir(R.id.txtPesoEsperado, "4");
		calcular();
		assertEquals("196.9 kcal/d", texto(R.id.lblResultadoFinal));
		// Horse in maintenance: the weight is required; 500 kg gives 0.03 x 500 + 1.4.
		tocar(vista(R.id.btnAnimal));
		elegir(R.id.lista, 2);
		escribir(R.id.txtPesoActual, "");
		calcular();
		assertEquals("Peso debe ser mayor a 200 kg o 441 lb", alerta());
		escribir(R.id.txtPesoActual, "500");
		calcular();
		assertEquals("16.4 Mcal/d", texto(R.id.lblResultadoFinal));
	}

	@Test
	public void transfusionSanguinea() {
		abrir(13, CalcuTransfusionSanguinea.class);
		calcular();
		assertEquals("No debe dejar campos en blanco", alerta());
		// Horse of 500 kg, Hct 40 before the loss, donor 40, now 20, wanted 45.
		escribir(R.id.txtPesoAnimal, "500");
		escribir(R.id.txtPerdida, "40");
		escribir(R.id.txtDonante, "40");
		escribir(R.id.txtActual, "20");
		escribir(R.id.txtDeseado, "45");
		calcular();
		Dialog d = verResultados(null, "20.00 L", "7.00 L", "21.05 L");
		assertTrue(texto(d, R.id.lblDescripcionFinal).startsWith("Urgencias: Administrar hasta 8.02 L/h."));
		// Dog of 20 lb (9.07 kg), now 30: 0.25 x 0.08 x 9071.8 mL.
		tocar(vista(R.id.btnCaninosFelinos));
		tocar(vista(R.id.btnLibras));
		escribir(R.id.txtPesoAnimal, "20");
		escribir(R.id.txtActual, "30");
		calcular();
		verResultados(null, "181.44 mL", "63.50 mL", "190.99 mL", "181.44 mL", "31.75 mL");
		// The same dog at 10 kg, inside the 1-50 kg limits: 0.25 x 0.08 x 10000 mL.
		tocar(vista(R.id.btnKilogramos));
		escribir(R.id.txtPesoAnimal, "10");
		calcular();
		verResultados(null, "200.00 mL", "70.00 mL");

		disclaimer(DisclaimerTransfusionSanguinea.class);
	}

	/** A lone "." gets each calculator's answer to an empty field instead of a crash. */
	@Test
	public void numerosIlegibles() {
		abrir(10, CalcuPesoAnimal.class);
		escribir(R.id.txtPesoMadre, ".");
		calcular();
		assertEquals("0.0", texto(R.id.lblResultado));
		main.onBackPressed();
		elegir(R.id.listCalcu, 11);
		for (int id : new int[] { R.id.txtPorcentajeDeshidratacion, R.id.txtPerdidaDiaria, R.id.txtTiempoCorreccion,
				R.id.txtTiempoAdmin, R.id.txtTasaInfusion }) {
			escribir(id, "1");
		}
		escribir(R.id.txtPesoPaciente, ".");
		calcular();
		assertEquals("No debe dejar campos vacios", alerta());
		main.onBackPressed();
		elegir(R.id.listCalcu, 12);
		tocar(vista(R.id.btnCategoria));
		elegir(R.id.lista, 1);
		escribir(R.id.txtEdad, "2.5");
		calcular();
		assertEquals("Edad de las crias debe estar entre 1 y 5 semanas", alerta());
		main.onBackPressed();
		elegir(R.id.listCalcu, 13);
		for (int id : new int[] { R.id.txtPesoAnimal, R.id.txtPerdida, R.id.txtActual, R.id.txtDeseado }) {
			escribir(id, "40");
		}
		escribir(R.id.txtPesoAnimal, "500");
		escribir(R.id.txtDonante, ".");
		calcular();
		assertEquals("No debe dejar campos en blanco", alerta());
	}

	private void abrir(int posicion, Class<?> calculadora) {
		main = abrirMain();
		tocar(vista(R.id.btnCalculadoras));
		elegir(R.id.listCalcu, posicion);
		assertEquals(calculadora, pantalla(main).getClass());
		assertEquals(calculadora == CalcuEdadPorCavidadBucal.class || calculadora == CalcuGestacionAnimal.class
				? View.GONE : View.VISIBLE, main.btnGenerico.getVisibility());
	}

	/** The "!" button shows the calculator's disclaimer; Back returns with its calculate button. */
	private void disclaimer(Class<?> clase) {
		tocar(vista(R.id.btnAdmiracion));
		assertEquals(clase, pantalla(main).getClass());
		assertEquals(View.GONE, main.btnGenerico.getVisibility());
		main.onBackPressed();
		assertTrue(pantalla(main).getClass().getSimpleName().startsWith("Calcu"));
		assertEquals(View.VISIBLE, main.btnGenerico.getVisibility());
	}

	/** Checks the result dialog's comment (when given) and lblResultado1..n, then closes it. */
	private Dialog verResultados(String comentario, String... resultados) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		if (comentario != null) {
			assertEquals(comentario, texto(d, R.id.lblComentarios));
		}
		int[] ids = { R.id.lblResultado1, R.id.lblResultado2, R.id.lblResultado3, R.id.lblResultado4,
				R.id.lblResultado5, R.id.lblResultado6, R.id.lblResultado7, R.id.lblResultado8, R.id.lblResultado9 };
		for (int i = 0; i < resultados.length; i++) {
			assertEquals(resultados[i], texto(d, ids[i]));
		}
		tocar(d.findViewById(R.id.btnCerrarDialog));
		return d;
	}

	private View vista(int id) {
		return pantalla(main).getView().findViewById(id);
	}

	private void elegir(int lista, int posicion) {
		elegir((ListView) vista(lista), posicion);
	}

	private void escribir(int id, String texto) {
		((TextView) vista(id)).setText(texto);
	}

	private String texto(int id) {
		return ((TextView) vista(id)).getText().toString();
	}

	private static String texto(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private void calcular() {
		tocar(main.btnGenerico);
	}

	private static String alerta() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private int colorDentadura() {
		ImageView img = (ImageView) vista(R.id.imgDentadura);
		return ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(1, 1);
	}

	private int color(int dibujo) {
		return BitmapFactory.decodeResource(main.getResources(), dibujo).getPixel(1, 1);
	}
}
