/*
 * Drives MainActivity through the Formulario, Interacciones and Vademécum lists, their detail
 * screens, sharing, favourites, recents and a repeated sync, and compares what the screens show
 * with the data the test server serves. Each test opens the main screen and taps a menu button,
 * which leaves the shared listFormulario list on screen. It then narrows the list through the
 * search box, picks rows by position and reads labels on the detail. The private helpers at the
 * end turn rows into plain strings and simulate Back and long presses, so assertions compare text.
 * Some tests write static fields in Constantes and StaticVariable, and the order of those writes
 * relative to opening screens matters.
 */
package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.bean.ClaseTerapeuticaBean;
import com.renrirex.modulomasagrovet.dao.FormularioClaseTerapeuticaDao;
import com.renrirex.modulomasagrovet.dao.VademecumDao;
import com.renrirex.modulomasagrovet.util.Constantes;
import com.renrirex.modulomasagrovet.util.StaticVariable;
import com.renrirex.modulomasagrovet.webservice.VademecumWs;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import servidor.ServidorAgrovet;

/**
 * The sync, Formulario, Interacciones and Vademécum with their details, share,
 * favourites and recents, from MainActivity against the stand-in.
 */
public class FormularioTest extends PruebaBase {

	/**
	 * Six medicines, sorted by name. Typing "ox" leaves only Oxitetraciclina, although Amoxicilina
	 * also contains "ox", so the search matches the start of the name.
	 */
	@Test
	public void formularioSincronizadoSeBuscaPorPrefijoYMuestraElDetalle() throws Exception {
		MainActivity main = abrirMain();
		ListView lista = abrirLista(main, R.id.btnFormulario);
		assertEquals("Formulario", main.txtTitulo.getText().toString());
		assertEquals("Albendazol;Amoxicilina;Ivermectina;Meloxicam;Oxitetraciclina;Xilacina;", filas(lista));
		// What the filter thread runs leaves the rows alone: they change when its result is published.
		Method filtrar = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
		// performFiltering is protected in Filter, so reflection is needed to call it; run alone
		// it does the background half without publishResults.
		filtrar.setAccessible(true);
		filtrar.invoke(((Filterable) lista.getAdapter()).getFilter(), "ox");
		assertEquals(6, lista.getAdapter().getCount());
		// Typing into txtSearch runs the whole filter cycle, including the publishing step, so
		// only now does the row count drop.
		buscar(main, "ox");
		assertEquals("Oxitetraciclina;", filas(lista));

		elegir(lista, 0);
		assertTrue(pantalla(main) instanceof DetalleFormulario);
		assertEquals("Oxitetraciclina", texto(main, R.id.lblNombreMedicamento));
		assertEquals("Tetraciclinas", texto(main, R.id.lblClaseFarmacologica));
		assertEquals(6, ((LinearLayout) main.findViewById(R.id.linearScrollImg)).getChildCount());
		// Only the start of each long text is checked, so later wording in indications, dosage or
		// interactions can change without breaking this test.
		assertTrue(texto(main, R.id.lblIndiDetalle).startsWith("Neumonías, queratoconjuntivitis"));
		assertTrue(texto(main, R.id.lblDosisDetalle).startsWith("Bovinos, ovinos, caprinos y porcinos: 10 mg/kg"));
		// Each interaction is rendered as its name, a newline, its effect and a blank line.
		assertTrue(texto(main, R.id.lblInteDetalle).startsWith("Antiácidos y sales de calcio, magnesio o hierro\n"
				+ "Forman quelatos y reducen la absorción oral\n\nPenicilinas\n"));
	}

	/**
	 * Row 1 of Interacciones is Amoxicilina and row 0 is Albendazol. The same detail labels are
	 * used as in Formulario, but indications are hidden and only the interactions block is filled.
	 */
	@Test
	public void interaccionesMuestraSoloLasDelMedicamento() {
		MainActivity main = abrirMain();
		ListView lista = abrirLista(main, R.id.btnInteracciones);
		assertEquals("Interacciones", main.txtTitulo.getText().toString());
		elegir(lista, 1);
		assertEquals("Amoxicilina", texto(main, R.id.lblNombreMedicamento));
		assertEquals(View.GONE, main.findViewById(R.id.lblIndiDetalle).getVisibility());
		assertEquals("Aminoglucósidos\nEfecto sinérgico frente a bacterias Gram negativas\n\nTetraciclinas y macrólidos\n"
				+ "Antagonismo: los bacteriostáticos reducen el efecto bactericida\n\nCloranfenicol\nAntagonismo\n\n",
				texto(main, R.id.lblInteDetalle));

		volver(main);
		// The list is looked up again by id after Back, rather than reusing lista, so the row is
		// picked from the view currently on screen.
		elegir((ListView) main.findViewById(R.id.listFormulario), 0);
		assertEquals("Albendazol", texto(main, R.id.lblNombreMedicamento));
		// A medicine with no interactions gets this single line instead of an empty label.
		assertEquals("No reporta interacciones\n", texto(main, R.id.lblInteDetalle));
	}

	/**
	 * Six products by name. Searching "iv" leaves one, whose detail shows form, registration,
	 * presentations, the picture strip, a header image and a tappable large picture. Vitaminas
	 * AD3E instead hides imgGrande.
	 */
	@Test
	public void vademecumMuestraElProductoYSuImagenGrande() {
		MainActivity main = abrirMain();
		ListView lista = abrirLista(main, R.id.btnVademecum);
		assertEquals("Albendazol 10% suspensión oral;Amoxicilina 15% L.A.;Cloxacilina intramamaria secado;Ivermectina 1%;"
				+ "Meloxicam 2% inyectable;Vitaminas AD3E inyectable;", filas(lista));
		buscar(main, "iv");
		assertEquals("Ivermectina 1%;", filas(lista));

		elegir(lista, 0);
		esperarCarga();
		assertTrue(pantalla(main) instanceof VademecumDetalle);
		assertEquals("Ivermectina 1%", texto(main, R.id.lblNombre));
		assertEquals("Solución inyectable", texto(main, R.id.lblFormaFarma));
		assertEquals("F.46.03.I.0502", texto(main, R.id.lblRegSenasaDetalle));
		// Presentations are joined by a blank line with no trailing separator.
		assertEquals("Frasco x 100 mL\n\nFrasco x 50 mL\n\nFrasco x 500 mL", texto(main, R.id.lblPresentacionesDetalle));
		assertEquals(4, ((LinearLayout) main.findViewById(R.id.linearScrollImg)).getChildCount());
		// getCreatedFromResId reports which drawable resource the header background was built
		// from.
		assertEquals(R.drawable.antiparasitarios, shadowOf(main.findViewById(R.id.formularioHeader).getBackground()).getCreatedFromResId());
		ImageView imagen = (ImageView) main.findViewById(R.id.imgGrande);
		// A BitmapDrawable here shows that a decoded bitmap, not a resource drawable, was set on
		// imgGrande.
		assertTrue(imagen.getDrawable() instanceof BitmapDrawable);

		// The tap opens ImagenGrande as a separate activity, which also loads its picture before
		// its bitmap is checked.
		tocar(imagen);
		ImagenGrande grande = abrirSiguiente(main, ImagenGrande.class);
		esperarCarga();
		assertNotNull(((BitmapDrawable) ((ImageView) grande.findViewById(R.id.imgProductoGrande)).getDrawable()).getBitmap());

		volver(main);
		buscar(main, "vit");
		elegir((ListView) main.findViewById(R.id.listFormulario), 0);
		assertEquals("Vitaminas AD3E inyectable", texto(main, R.id.lblNombre));
		assertEquals(View.GONE, main.findViewById(R.id.imgGrande).getVisibility());
	}

	/** A picture server that does not answer: the detail shows at once and the picture waits behind it. */
	@Test
	public void vademecumNoEsperaLaImagenParaMostrarseAunConLaRedTrabada() throws Exception {
		MainActivity main = abrirMain();
		ListView lista = abrirLista(main, R.id.btnVademecum);
		// Backlog 1 on loopback: the connection is accepted by the OS but nothing ever reads or
		// answers, so an HTTP request for a picture connects and then waits.
		try (ServerSocket mudo = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// Every product picture URL now points at the silent socket.
			Constantes.URL_IMAGENES_PRODUCTOS = "http://127.0.0.1:" + mudo.getLocalPort() + "/";
			ScheduledExecutorService reloj = Executors.newSingleThreadScheduledExecutor();
			// Closing the socket after 15 s makes the hung request fail. shutdown still lets this
			// delayed task run, because delayed tasks execute after shutdown by default, and the
			// thread then ends.
			reloj.schedule(() -> { mudo.close(); return null; }, 15, TimeUnit.SECONDS);
			reloj.shutdown();
			long inicio = System.currentTimeMillis();
			elegir(lista, 3);
			// 8000 ms is well under the 15 s hang, so passing means the row click did not wait for
			// the picture. Row 3 is Ivermectina 1%.
			assertTrue(System.currentTimeMillis() - inicio < 8000);
			assertEquals("Ivermectina 1%", texto(main, R.id.lblNombre));
		}
		// Waits for loading again once the socket is closed and the picture request has failed.
		esperarCarga();
	}

	/**
	 * Formulario row 4 is Oxitetraciclina and Vademécum row 1 is Amoxicilina 15% L.A. Both share
	 * texts start with the item's name.
	 */
	@Test
	public void compartirAbreElSelectorConElTextoYLaImagen() throws Exception {
		MainActivity main = abrirMain();
		elegir(abrirLista(main, R.id.btnFormulario), 4);
		comprobarCompartir(main, "Pienso que la información sobre Oxitetraciclina puede interesarte");
		// Two Backs: from the detail to the list, then from the list to the Principal menu.
		volver(main);
		volver(main);
		elegir(abrirLista(main, R.id.btnVademecum), 1);
		comprobarCompartir(main, "Pienso que la información sobre Amoxicilina 15% L.A. puede interesarte");
	}

	/**
	 * A second tap on the favourite button is refused with its own toast, so an item is stored
	 * once. Formulario row 0 is Albendazol and Vademécum row 3 is Ivermectina 1%.
	 */
	@Test
	public void favoritoSeGuardaUnaVezSeAbreYSeQuitaConPulsacionLarga() {
		MainActivity main = abrirMain();
		elegir(abrirLista(main, R.id.btnFormulario), 0);
		tocar(main.rightButtom2);
		assertEquals("Acaba de añadir este item a favoritos", ShadowToast.getTextOfLatestToast());
		tocar(main.rightButtom2);
		assertEquals("El item ya está en favoritos", ShadowToast.getTextOfLatestToast());
		volver(main);
		volver(main);
		elegir(abrirLista(main, R.id.btnVademecum), 3);
		tocar(main.rightButtom2);

		tocar(main.findViewById(R.id.tabFavoritos));
		ListView medicamentos = (ListView) main.findViewById(R.id.lvFormulario);
		ListView productos = (ListView) main.findViewById(R.id.lvProductosAM);
		// Rows show the name followed by the day added as yyyy-MM-dd, so the expected text is
		// built from today's date.
		String hoy = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals("Albendazol " + hoy + ";", filas(medicamentos));
		assertEquals("Ivermectina 1% " + hoy + ";", filas(productos));

		// A favourite product opens VademecumDetalle inside the Favoritos tab.
		elegir(productos, 0);
		assertTrue(pantalla(main) instanceof VademecumDetalle);
		assertEquals("Ivermectina 1%", texto(main, R.id.lblNombre));
		volver(main);

		// The list is fetched again after Back, so the long press goes to the view now shown.
		medicamentos = (ListView) main.findViewById(R.id.lvFormulario);
		pulsarLargo(medicamentos, 0);
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("¿Está seguro que desea quitarlo de favoritos?", shadowOf(aviso).getMessage().toString());
		// Confirming removes only the medicine: the tab stays on Favoritos and the product list
		// keeps its one row.
		tocar(aviso.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(pantalla(main) instanceof FavoritoActivity);
		assertEquals("", filas(medicamentos));
		assertEquals(1, productos.getAdapter().getCount());
	}

	/**
	 * Amoxicilina (row 1) is opened twice on the same day but is listed once. Vademécum row 0 adds
	 * Albendazol 10% suspensión oral to the product recents.
	 */
	@Test
	public void recientesListaLoVistoUnaVezAlDiaYLoAbre() {
		MainActivity main = abrirMain();
		ListView lista = abrirLista(main, R.id.btnFormulario);
		elegir(lista, 1);
		volver(main);
		elegir((ListView) main.findViewById(R.id.listFormulario), 1);
		volver(main);
		volver(main);
		elegir(abrirLista(main, R.id.btnVademecum), 0);

		tocar(main.findViewById(R.id.tabRecientes));
		String hoy = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		ListView medicamentos = (ListView) main.findViewById(R.id.lvFormulario);
		assertEquals("Amoxicilina " + hoy + ";", filas(medicamentos));
		assertEquals("Albendazol 10% suspensión oral " + hoy + ";", filas((ListView) main.findViewById(R.id.lvProductosAM)));
		// Opening a recent medicine shows DetalleFormulario with the Formulario title, as if it
		// had been opened from the main list.
		elegir(medicamentos, 0);
		assertTrue(pantalla(main) instanceof DetalleFormulario);
		assertEquals("Formulario", main.txtTitulo.getText().toString());
		assertEquals("Amoxicilina", texto(main, R.id.lblNombreMedicamento));
	}

	@Test
	public void segundaSincronizacionTraeSoloLoCambiado() throws Exception {
		// The data files are copied into a temporary directory so this test can edit them without
		// touching the shared server's files.
		Path datos = Files.createTempDirectory("datos");
		for (String archivo : new String[] { "formularios.json", "productos.json" }) {
			Files.copy(servidor.datos.resolve(archivo), datos.resolve(archivo));
		}
		ServidorAgrovet copia = new ServidorAgrovet(datos);
		copia.start();
		copia.apuntarConstantes();
		// A product with a single picture is inserted by the first sync and updated by the second.
		Path productos = datos.resolve("productos.json");
		// Dropping the large picture leaves producto_501 with one image before the first sync.
		Files.writeString(productos, Files.readString(productos, StandardCharsets.UTF_8)
				.replace("\"producto_501.png\", \"producto_501_grande.png\"", "\"producto_501.png\""), StandardCharsets.UTF_8);
		try {
			abrirMain();
			Path formularios = datos.resolve("formularios.json");
			// Each replace matches exactly "1" including the closing quote, so only records at
			// est_mod 1 rise to 10. Amoxicilina's record is among them, so its new text must
			// arrive. Oxitetraciclina's text changes without that rise, so the old text must stay.
			Files.writeString(formularios, Files.readString(formularios, StandardCharsets.UTF_8)
					.replace("\"formulario_est_mod\": \"1\"", "\"formulario_est_mod\": \"10\"")
					.replace("Infecciones respiratorias, urinarias", "Texto nuevo")
					.replace("Neumonías, queratoconjuntivitis", "Sin subir est_mod"), StandardCharsets.UTF_8);
			// Products at est_mod 1 rise to 11, so after the sync the highest stored value must be
			// 11.
			Files.writeString(productos, Files.readString(productos, StandardCharsets.UTF_8)
					.replace("\"producto_est_mod\": \"1\"", "\"producto_est_mod\": \"11\""), StandardCharsets.UTF_8);

			// Set back to true before relaunching, so the launcher syncs again as on a first run.
			StaticVariable.firstRun = true;
			MainActivity main = abrirSiguiente(abrirLanzador(), MainActivity.class);
			esperarCarga();
			ListView lista = abrirLista(main, R.id.btnFormulario);
			elegir(lista, 1);
			assertTrue(texto(main, R.id.lblIndiDetalle).startsWith("Texto nuevo, cutáneas"));
			volver(main);
			elegir((ListView) main.findViewById(R.id.listFormulario), 4);
			assertTrue(texto(main, R.id.lblIndiDetalle).startsWith("Neumonías, queratoconjuntivitis"));
			assertEquals(11, new VademecumDao(main).daoSelectMaxEstModVademecum());
			// A reply with a product that lacks its keys is no list at all, not an empty one.
			assertNull(new VademecumWs().retornarDatosParseados("[{\"producto_id\": \"507\"}]"));

			// Updating one of a formulario's two clases terapeuticas keeps the other.
			FormularioClaseTerapeuticaDao clases = new FormularioClaseTerapeuticaDao(main);
			ClaseTerapeuticaBean clase = new ClaseTerapeuticaBean();
			clase.setClases_terapeuticas_id("2");
			// Formulario 11 gets clase 2 beside its clase 1. After the update the two links read
			// back in order as "1 2".
			clases.daoInsertarFormularioClaseTerapeutica("11", clase);
			clases.daoUpdateFormularioClaseTerapeutica("11", clase);
			List<ClaseTerapeuticaBean> enlaces = clases.daoSelectFormularioClaseTerapeuticaPorId("11");
			assertEquals("1 2", enlaces.get(0).getClases_terapeuticas_id() + " " + enlaces.get(1).getClases_terapeuticas_id());

			// An error page in place of the formularios changes nothing.
			Files.writeString(formularios, "<html>Error 500</html>", StandardCharsets.UTF_8);
			StaticVariable.firstRun = true;
			main = abrirSiguiente(abrirLanzador(), MainActivity.class);
			esperarCarga();
			// After the failed sync all six medicines are still listed in the same order.
			assertEquals("Albendazol;Amoxicilina;Ivermectina;Meloxicam;Oxitetraciclina;Xilacina;", filas(abrirLista(main, R.id.btnFormulario)));
		} finally {
			// Stopped in finally, so the extra server ends even when an assertion fails.
			copia.stop();
		}
	}

	/**
	 * Opens Amoxicilina on Principal, then a product from Favoritos. Principal still shows its
	 * Formulario list. Oxitetraciclina opened there (row 4) stays on top after Amoxicilina is
	 * opened from Recientes row 1.
	 */
	@Test
	public void listaYDetalleDePrincipalVuelvenComoSeAbrieron() {
		MainActivity main = abrirMain();
		elegir(abrirLista(main, R.id.btnVademecum), 3);
		tocar(main.rightButtom2);
		volver(main);
		volver(main);
		elegir(abrirLista(main, R.id.btnFormulario), 1);
		volver(main);
		tocar(main.findViewById(R.id.tabFavoritos));
		elegir((ListView) main.findViewById(R.id.lvProductosAM), 0);

		tocar(main.findViewById(R.id.tabPrincipal));
		assertEquals("Formulario", main.txtTitulo.getText().toString());
		assertEquals("Albendazol;Amoxicilina;Ivermectina;Meloxicam;Oxitetraciclina;Xilacina;",
				filas((ListView) main.findViewById(R.id.listFormulario)));
		elegir((ListView) main.findViewById(R.id.listFormulario), 4);
		tocar(main.findViewById(R.id.tabRecientes));
		elegir((ListView) main.findViewById(R.id.lvFormulario), 1);
		assertEquals("Amoxicilina", texto(main, R.id.lblNombreMedicamento));

		tocar(main.findViewById(R.id.tabPrincipal));
		assertEquals("Formulario", main.txtTitulo.getText().toString());
		assertEquals("Oxitetraciclina", texto(main, R.id.lblNombreMedicamento));
	}

	/**
	 * The share button must start a chooser that wraps an ACTION_SEND. Its text begins with
	 * inicio, and its EXTRA_STREAM Uri must open through the content resolver, so the attached
	 * picture exists.
	 */
	private void comprobarCompartir(MainActivity main, String inicio) throws Exception {
		tocar(main.rightButtom);
		Intent selector = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith(inicio));
		assertNotNull(main.getContentResolver().openInputStream((Uri) envio.getParcelableExtra(Intent.EXTRA_STREAM)));
	}

	/**
	 * Both the Formulario and Vademécum buttons lead to a screen with the same list id.
	 */
	private ListView abrirLista(MainActivity main, int boton) {
		tocar(main.findViewById(boton));
		return (ListView) main.findViewById(R.id.listFormulario);
	}

	private void buscar(MainActivity main, String texto) {
		((EditText) main.findViewById(R.id.txtSearch)).setText(texto);
		esperar();
	}

	private String texto(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Back goes through the activity, so the host decides which tab's stack to pop.
	 */
	private void volver(MainActivity main) {
		main.onBackPressed();
		esperar();
	}

	/** The rows' texts, the texts of a row joined by a space. */
	private String filas(ListView lista) {
		StringBuilder s = new StringBuilder();
		for (int p = 0; p < lista.getAdapter().getCount(); p++) {
			// getView with a null convertView builds a new row for every position, so rows
			// scrolled out of view are read too. trim drops the space textos leaves at the end, so
			// a row with a name and a date gives "name date;".
			s.append(textos(lista.getAdapter().getView(p, null, lista)).trim()).append(";");
		}
		return s.toString();
	}

	/**
	 * Every TextView in the row adds its text and a space, in layout order. Any other view must be
	 * a ViewGroup, or the cast throws.
	 */
	private String textos(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		String s = "";
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			s += textos(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	/** A finger held on the row past the long-press time, then lifted. */
	private void pulsarLargo(ListView lista, int p) {
		// getChildAt counts visible children, so p equals the adapter position only while the list
		// is scrolled to its top.
		View fila = lista.getChildAt(p);
		float x = fila.getLeft() + fila.getWidth() / 2f;
		float y = fila.getTop() + fila.getHeight() / 2f;
		long inicio = SystemClock.uptimeMillis();
		lista.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling the main looper for twice the long-press timeout lets the pending long-press
		// callback fire before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
		// The UP event reuses the DOWN's downTime, so both belong to one gesture.
		lista.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		esperar();
	}
}
