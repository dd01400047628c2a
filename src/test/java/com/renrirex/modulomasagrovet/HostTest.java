package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

import org.junit.Test;

/**
 * The host: the four tabs with their own stacks, Back, and the Mas menu.
 */
public class HostTest extends PruebaBase {

	@Test
	public void cadaTabMuestraSuRaizYGuardaSuPila() {
		MainActivity main = abrirMain();
		assertTrue(pantalla(main) instanceof PrincipalActivity);
		assertEquals("VetHelp Agrovet Market", main.txtTitulo.getText().toString());
		assertEquals(View.GONE, main.ivDisclamer.getVisibility());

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

	@Test
	public void cadaFilaDeMasAbreSuPantalla() {
		MainActivity main = abrirMain();
		Class<?>[] pantallas = { AcercaAgrovet.class, AgendaActivity.class, NotaActividad.class, Noticias.class,
				DistribuidoresMapa.class, Contactenos.class, null, Creditos.class, DisclaimerGeneral.class };
		for (int fila = 0; fila < pantallas.length; fila++) {
			tocar(main.findViewById(R.id.tabMas));
			if (pantallas[fila] == null) {
				continue;
			}
			elegir(main, fila);
			esperarCarga();
			assertEquals(pantallas[fila], pantalla(main).getClass());
			main.onBackPressed();
			assertTrue(pantalla(main) instanceof MasActivity);
		}
	}

	private void elegir(MainActivity main, int fila) {
		ListView menu = (ListView) main.findViewById(R.id.lvMenu);
		menu.performItemClick(menu.getAdapter().getView(fila, null, menu), fila, fila);
		esperar();
	}
}
