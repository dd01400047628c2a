/*
 * Checks the clinical values and physiological constants screens as a user reaches them: from
 * MainActivity it taps a home button, confirms which fragment is shown and its title, picks a list
 * row by its visible text and compares the detail layout with an expected list of strings. The
 * helpers turn what is on screen into plain strings, so each assertion checks content and order
 * together. Between detail screens the test goes back with onBackPressed and waits, so every pick
 * starts from the list.
 */
package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.util.LayoutEncabezado;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ValoresClinicosTest extends PruebaBase {

	@Test
	public void unaEspecieMuestraSusRangosYUnidades() {
		// abrirMain stores a registration first, so the launcher forwards to MainActivity, and it
		// waits for the loading dialog to close.
		MainActivity main = abrirMain();
		tocar(main.findViewById(R.id.btnValoresClinicos));
		assertTrue(pantalla(main) instanceof EspeciesActivity);
		assertEquals("Valores Clínicos", main.txtTitulo.getText().toString());
		// assertEquals on lists also checks order, so the species must appear sorted exactly as
		// written here.
		assertEquals(Arrays.asList("Caballos", "Gatos", "Perros", "Vacunos"), filas(main, R.id.listEspecies));
		elegir(main, R.id.listEspecies, "Perros");
		assertTrue(pantalla(main) instanceof DetalleValores);
		assertEquals("Perros", main.txtTitulo.getText().toString());
		// Each header is followed by the rows of its group, in the order the layout holds them as
		// children.
		assertEquals(Arrays.asList("# Hematología", "Hematocrito|35-57|%", "Hemoglobina|11.9-18.9|g/dL",
				"Eritrocitos|4.95-7.87|x10⁶/µL", "Leucocitos|5.0-14.1|x10³/µL", "Plaquetas|211-621|x10³/µL",
				"# Bioquímica sérica", "Glucosa|70-138|mg/dL", "Nitrógeno ureico|8-28|mg/dL",
				"Creatinina|0.5-1.7|mg/dL", "Proteína total|5.4-7.5|g/dL"), detalle(main, R.id.listValoresDetalles));
	}

	/** Rows sharing a species go under one header; the footnotes follow only their own constants. */
	@Test
	public void unaConstanteMuestraCadaEspecieConSusNotas() {
		MainActivity main = abrirMain();
		tocar(main.findViewById(R.id.btnConstantesFisiologicas));
		assertEquals(Arrays.asList("Frecuencia Cardíaca", "Frecuencia Respiratoria", "Temperatura Rectal",
				"Variables Reproductivas-Hembra"), filas(main, R.id.listaConstantesFisio));
		elegir(main, R.id.listaConstantesFisio, "Frecuencia Cardíaca");
		assertTrue(pantalla(main) instanceof DetalleConstantes);
		assertEquals("Frecuencia Cardíaca", main.txtTitulo.getText().toString());
		// Footnote rows show no range or unit, which gives the trailing "||"; the asterisks in a
		// range point to the note with the same mark.
		assertEquals(Arrays.asList("# Caballo", "En reposo|28-44|lpm", "# Cerdo", "En reposo|70-120|lpm",
				"# Gato", "En reposo|140-220**|lpm", "# Oveja", "En reposo|70-80|lpm", "# Perro", "En reposo|70-160*|lpm",
				"# Vacuno", "En reposo|48-84|lpm", "* Hasta 220||", "** Hasta 240||"),
				detalle(main, R.id.listConstantesDetalles));
		// Going back returns to the constants list, and esperar lets the fragment change finish
		// before the list is read again.
		main.onBackPressed();
		esperar();
		elegir(main, R.id.listaConstantesFisio, "Variables Reproductivas-Hembra");
		assertEquals(Arrays.asList("# Cerda", "Ciclo estral|18-24|días", "Gestación|112-116|días",
				"# Oveja", "Ciclo estral|14-19|días", "Gestación|144-152|días", "Primer servicio|7-12**|meses",
				"# Vaca", "Ciclo estral|18-24|días", "Gestación|279-290|días", "Primer servicio|15-18*|meses",
				"# Yegua", "Ciclo estral|19-22|días", "Gestación|330-345|días",
				"* 65-70% Peso adulto||", "** 60-80% Peso adulto||"), detalle(main, R.id.listConstantesDetalles));
		main.onBackPressed();
		esperar();
		elegir(main, R.id.listaConstantesFisio, "Temperatura Rectal");
		List<String> temperatura = detalle(main, R.id.listConstantesDetalles);
		// Only the count (12 children) and the last child (index 11) are checked for this
		// constant.
		assertEquals(12, temperatura.size());
		assertEquals("Adulto|36.7-39.1|°C", temperatura.get(11));
	}

	private List<String> filas(MainActivity main, int id) {
		ListView lv = (ListView) main.findViewById(id);
		List<String> filas = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a new row each time, so this reads the
			// adapter's data and not the rows on screen.
			View fila = lv.getAdapter().getView(i, null, lv);
			// A row may be a TextView itself or a layout holding textValoresClinicos; both lists
			// are read with this one helper.
			filas.add(((TextView) (fila instanceof TextView ? fila : fila.findViewById(R.id.textValoresClinicos)))
					.getText().toString());
		}
		return filas;
	}

	private void elegir(MainActivity main, int id, String texto) {
		// The row is found by its shown text, so the test does not depend on positions; a text
		// that is not there gives -1.
		elegir((ListView) main.findViewById(id), filas(main, id).indexOf(texto));
	}

	/** "# header" for each header, "prueba|rango|unidad" for each row, as shown. */
	private List<String> detalle(MainActivity main, int id) {
		// Children come in display order: LayoutEncabezado children are headers and the rest are
		// rows holding three TextViews.
		LinearLayout lista = (LinearLayout) main.findViewById(id);
		List<String> filas = new ArrayList<>();
		for (int i = 0; i < lista.getChildCount(); i++) {
			View v = lista.getChildAt(i);
			filas.add(v instanceof LayoutEncabezado ? "# " + ((LayoutEncabezado) v).nombreValores.getText()
					: texto(v, R.id.txtPrueba) + "|" + texto(v, R.id.txtRango) + "|" + texto(v, R.id.txtUnidad));
		}
		return filas;
	}

	private String texto(View v, int id) {
		// A view without that id gives null here, and getText then throws, which fails the test.
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
