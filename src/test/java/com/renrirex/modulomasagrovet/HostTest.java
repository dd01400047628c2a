/*
 * Checks MainActivity's four tabs. Each opens on its root screen with its own title and keeps its
 * own stack, so a screen opened on one tab is still on top when the user comes back to it. Back
 * pops the current tab's stack and, at the root, finishes the activity.
 */
package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

import org.junit.Test;

/**
 * The host: the four tabs with their own stacks and Back.
 */
public class HostTest extends PruebaBase {

	/**
	 * assertSame proves the Calculadoras fragment left on Principal is the same instance after a
	 * visit to Más, not a rebuilt one.
	 */
	@Test
	public void cadaTabMuestraSuRaizYGuardaSuPila() {
		MainActivity main = abrirMain();
		assertTrue(pantalla(main) instanceof PrincipalActivity);
		assertEquals("VetHelp Agrovet Market", main.txtTitulo.getText().toString());

		tocar(main.findViewById(R.id.tabFavoritos));
		assertTrue(pantalla(main) instanceof FavoritoActivity);
		assertEquals("Favoritos", main.txtTitulo.getText().toString());
		tocar(main.findViewById(R.id.tabRecientes));
		assertTrue(pantalla(main) instanceof RecienteActivity);
		tocar(main.findViewById(R.id.tabMas));
		assertTrue(pantalla(main) instanceof MasActivity);

		tocar(main.findViewById(R.id.tabPrincipal));
		tocar(main.findViewById(R.id.btnCalculadoras));
		BaseFragment calculadoras = pantalla(main);
		assertTrue(calculadoras instanceof Calculadoras);
		tocar(main.findViewById(R.id.tabMas));
		assertTrue(pantalla(main) instanceof MasActivity);
		tocar(main.findViewById(R.id.tabPrincipal));
		assertSame(calculadoras, pantalla(main));

		main.onBackPressed();
		assertTrue(pantalla(main) instanceof PrincipalActivity);
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/**
	 * Más row 2 opens Notas and the right button a new note. On a calculator screen btnGenerico is
	 * hidden, and tapping it leaves the Más stack alone. Back on Más, the header shows Notas with
	 * btnGenerico visible again.
	 */
	@Test
	public void unTabQueVuelveSoloTieneSuCabeceraYSuTitulo() {
		MainActivity main = abrirMain();
		elegirEnMas(main, 2);
		tocar(main.rightButtom);
		tocar(main.findViewById(R.id.tabPrincipal));
		tocar(main.findViewById(R.id.btnCalculadoras));
		elegir((ListView) main.findViewById(R.id.listCalcu), 0);
		assertTrue(pantalla(main) instanceof CalcuMatematica);
		assertEquals(View.GONE, main.btnGenerico.getVisibility());
		tocar(main.btnGenerico);

		tocar(main.findViewById(R.id.tabMas));
		assertTrue(pantalla(main) instanceof NuevaNotaActivity);
		assertEquals("Notas", main.txtTitulo.getText().toString());
		assertEquals(View.VISIBLE, main.btnGenerico.getVisibility());
	}
}
