/*
 * Walks the formulary and vademecum filters from the home buttons of MainActivity. btnGenerico
 * opens a dialog whose buttons each lead to a searchable list of values; tapping a value shows the
 * filtered list, and a row of it opens the detail. The advanced filter is set through a
 * NumberPicker driven by reflection, which needs native graphics to keep its labels. A list is
 * read as the celda_formulario text of each row joined by "|", so an expected list looks like
 * "Albendazol|Meloxicam".
 */
package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The formulary and vademecum filters and the advanced filter, from the home menu.
 */
public class FiltroTest extends PruebaBase {

	@Test
	public void cadaFiltroDelFormularioListaSusMedicamentos() {
		MainActivity main = abrirMain();
		tocar(main.findViewById(R.id.btnFormulario));
		// Each case holds a filter value and the rows it must list, paired by index with botones.
		String[][] casos = {
				{ "Caballos", "Ivermectina|Meloxicam|Xilacina" },
				{ "Suspensión oral", "Albendazol|Meloxicam" },
				{ "Antiparasitarios", "Albendazol|Ivermectina" },
				{ "Intravenosa", "Meloxicam|Oxitetraciclina|Xilacina" } };
		int[] botones = { R.id.btnEspecie, R.id.btnClaseFarma, R.id.btnClaseTerapeutica, R.id.btnViaAdm };
		for (int i = 0; i < botones.length; i++) {
			elegirFiltro(main, botones[i], casos[i][0]);
			assertEquals(casos[i][0], main.txtTitulo.getText().toString());
			assertEquals(casos[i][1], filas(main, R.id.listaFiltrada));
			if (i < botones.length - 1) {
				// Two Backs leave the filtered list and the value list. The last case is kept so
				// that one of its rows can be opened.
				atras(main, 2);
			}
		}
		// Row 2 of the Intravenosa list is Xilacina.
		tocarFila(main, R.id.listaFiltrada, 2);
		assertEquals(DetalleFormulario.class, pantalla(main).getClass());
		assertEquals("Xilacina", texto(main, R.id.lblNombreMedicamento));
	}

	@Test
	public void cadaFiltroDelVademecumListaSusProductos() {
		MainActivity main = abrirMain();
		tocar(main.findViewById(R.id.btnVademecum));
		String[][] casos = {
				{ "Antiparasitarios", "Albendazol 10% suspensión oral|Ivermectina 1%" },
				{ "Caballos", "Meloxicam 2% inyectable|Vitaminas AD3E inyectable" },
				{ "Enfermedades respiratorias", "Amoxicilina 15% L.A.|Meloxicam 2% inyectable" },
				{ "Vitamina A", "Vitaminas AD3E inyectable" },
				{ "Topical Intramamaria", "Cloxacilina intramamaria secado" } };
		int[] botones = { R.id.btnCateComercial, R.id.btnEspecieVade, R.id.btnPatologia, R.id.btnPrinAct,
				R.id.btnViaAdmVade };
		for (int i = 0; i < botones.length; i++) {
			elegirFiltro(main, botones[i], casos[i][0]);
			assertEquals(casos[i][1], filas(main, R.id.listaFiltrada));
			if (i < botones.length - 1) {
				atras(main, 2);
			}
		}
		tocarFila(main, R.id.listaFiltrada, 0);
		// The detail needs esperarCarga before its screen is current.
		esperarCarga();
		assertEquals(VademecumDetalle.class, pantalla(main).getClass());
		assertEquals("Cloxacilina intramamaria secado", texto(main, R.id.lblNombre));
	}

	/** Native graphics: the real NumberPicker takes its labels (and breaks on a shorter list). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void filtroAvanzadoCruzaLasRuedas() throws Exception {
		MainActivity main = abrirMain();
		tocar(main.findViewById(R.id.btnFormulario));
		// The first tap opens the dialog, whose button picks the advanced filter; the second tap
		// applies it with every wheel untouched, which lists all six drugs.
		tocar(main.btnGenerico);
		tocar(ShadowDialog.getLatestDialog().findViewById(R.id.btnFiltroAvanzado));
		tocar(main.btnGenerico);
		assertEquals("Albendazol|Amoxicilina|Ivermectina|Meloxicam|Oxitetraciclina|Xilacina",
				filas(main, R.id.listaFiltrada));
		atras(main, 1);

		// Row 3 of the advanced filter is set to "Oral".
		girar(main, 3, "Oral");
		// A finger drags the wheel of another row and lets it go where it started.
		tocarFila(main, R.id.listView1, 2);
		// onScrollStateChange is private; calling it with the touch state and then the idle state
		// mimics a drag that ends where it began.
		Method estado = NumberPicker.class.getDeclaredMethod("onScrollStateChange", int.class);
		estado.setAccessible(true);
		estado.invoke(main.findViewById(R.id.numberPicker1), NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		estado.invoke(main.findViewById(R.id.numberPicker1), NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("Todos", valor(main, 2));
		girar(main, 2, "Solución inyectable");
		tocar(main.btnGenerico);
		// Rows 2 and 3 together narrow the list to three drugs.
		assertEquals("Ivermectina|Meloxicam|Oxitetraciclina", filas(main, R.id.listaFiltrada));
		((EditText) main.findViewById(R.id.txtSearch)).setText("xi");
		// The search text "xi" keeps only the names that contain it, and the wait lets the filter
		// run.
		esperar();
		assertEquals("Meloxicam|Oxitetraciclina", filas(main, R.id.listaFiltrada));
		// The adapter is kept so that, after returning, the test can check that its cursor was
		// released.
		CursorAdapter anterior = (CursorAdapter) ((ListView) main.findViewById(R.id.listaFiltrada)).getAdapter();
		tocarFila(main, R.id.listaFiltrada, 1);
		assertEquals(DetalleFormulario.class, pantalla(main).getClass());
		assertEquals("Oxitetraciclina", texto(main, R.id.lblNombreMedicamento));

		// Back on the list, a new adapter holds the rows and the old one's cursor is closed.
		atras(main, 1);
		// The same two rows come back, now held by a new adapter.
		assertEquals("Meloxicam|Oxitetraciclina", filas(main, R.id.listaFiltrada));
		assertNull(anterior.getCursor());
		// The screen turns while the list shows its search text.
		main.recreate();
		// The test passes if recreating the screen with search text in place completes without an
		// exception.
		esperar();
	}

	/** Opens the filter dialog, taps one of its buttons, searches the value and taps it. */
	private void elegirFiltro(MainActivity main, int boton, String valor) {
		tocar(main.btnGenerico);
		tocar(ShadowDialog.getLatestDialog().findViewById(boton));
		assertEquals(ListaDetalleFiltro.class, pantalla(main).getClass());
		((EditText) main.findViewById(R.id.txtSearch)).setText(valor);
		// The wait lets the search filter the value list down to exactly the one value.
		esperar();
		assertEquals(valor, filas(main, R.id.listaFiltro));
		tocarFila(main, R.id.listaFiltro, 0);
		assertEquals(ListaFiltrada.class, pantalla(main).getClass());
	}

	/** Taps the row of the advanced filter, then turns its wheel to the value as a finger does. */
	private void girar(MainActivity main, int fila, String valor) throws Exception {
		tocarFila(main, R.id.listView1, fila);
		NumberPicker rueda = (NumberPicker) main.findViewById(R.id.numberPicker1);
		// setValueInternal with true fires the value-change listener as a finger scroll does,
		// which the public setValue does not.
		Method fijar = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
		fijar.setAccessible(true);
		// The wheel is set to the index of the label among its displayed values.
		fijar.invoke(rueda, Arrays.asList(rueda.getDisplayedValues()).indexOf(valor), true);
		esperar();
		assertEquals(valor, valor(main, fila));
	}

	/** The value that a row of the advanced filter shows. */
	private String valor(MainActivity main, int fila) {
		ListView lv = (ListView) main.findViewById(R.id.listView1);
		// The row is built fresh with a null convertView, and its text2 holds the chosen value.
		return ((TextView) lv.getAdapter().getView(fila, null, lv).findViewById(R.id.text2)).getText().toString();
	}

	private void atras(MainActivity main, int veces) {
		for (int i = 0; i < veces; i++) {
			main.onBackPressed();
			esperar();
		}
	}

	private void tocarFila(MainActivity main, int lista, int p) {
		elegir((ListView) main.findViewById(lista), p);
	}

	/**
	 * Row texts are joined by "|", so an empty list gives "".
	 */
	private String filas(MainActivity main, int lista) {
		ListView lv = (ListView) main.findViewById(lista);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			TextView celda = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.celda_formulario);
			sb.append(i == 0 ? "" : "|").append(celda.getText());
		}
		return sb.toString();
	}

	private String texto(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
