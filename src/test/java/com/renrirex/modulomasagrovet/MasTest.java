/*
 * Exercises the rows of the Más tab: server news paged ten at a time with a detail page, notes
 * created, edited and deleted, and agenda events written to the calendar provider. It also covers
 * the contact form posted to the server, the share chooser and the static pages. Rows are opened
 * by position, and expected news texts are read from the server's own noticias.json, so assertions
 * follow the data. Failure paths are forced by pointing a Constantes URL at a loopback port that
 * is closed, by denying the calendar permission and by a provider that throws on insert.
 */
package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renrirex.modulomasagrovet.util.Constantes;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/**
 * The Mas tab: news, notes, agenda, contact, share and the pages.
 */
public class MasTest extends PruebaBase {

	/**
	 * The first page holds ids 25 down to 16, newest first. Reaching the last row loads ids 15
	 * down to 6, giving 20 rows.
	 */
	@Test
	public void noticiasDelServidorDeDiezEnDiezYSuDetalle() throws Exception {
		MainActivity main = abrirMain();
		abrirFila(main, 3);
		ListView lista = (ListView) main.findViewById(R.id.listaNoticias);
		assertEquals(10, lista.getCount());
		assertEquals(noticia(25, "titulo"), textoFila(lista, 0));
		assertEquals(noticia(16, "titulo"), textoFila(lista, 9));

		lista.setSelection(9);
		esperar();
		for (int estado : new int[] { AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE }) {
			// reportScrollStateChange is AbsListView's private hook that notifies its
			// OnScrollListener. It is called by reflection because no real scroll gesture happens
			// in the test.
			ReflectionHelpers.callInstanceMethod(AbsListView.class, lista, "reportScrollStateChange",
					ClassParameter.from(int.class, estado));
		}
		esperar();
		assertEquals(20, lista.getCount());
		assertEquals(noticia(15, "titulo"), textoFila(lista, 10));
		assertEquals(noticia(6, "titulo"), textoFila(lista, 19));

		elegir(lista, 0);
		DetalleNoticias detalle = pantalla(main);
		assertEquals(noticia(25, "titulo"), ((TextView) detalle.getView().findViewById(R.id.txtTitNoticia)).getText().toString());
		WebView web = (WebView) detalle.getView().findViewById(R.id.webDetalle);
		// The news body goes into the WebView through loadDataWithBaseURL, so its data must
		// contain the server's contenido text.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(noticia(25, "contenido")));

		// de vuelta y en una segunda visita (respuesta vacía) la base local sigue completa
		main.onBackPressed();
		esperar();
		assertEquals(noticia(25, "titulo"), textoFila((ListView) main.findViewById(R.id.listaNoticias), 0));
		main.onBackPressed();
		esperar();
		abrirFila(main, 3);
		lista = (ListView) main.findViewById(R.id.listaNoticias);
		// On a second visit there are ten rows again, still starting at id 25.
		assertEquals(10, lista.getCount());
		assertEquals(noticia(25, "titulo"), textoFila(lista, 0));
	}

	@Test
	public void notaSeCreaEditaYBorra() {
		MainActivity main = abrirMain();
		abrirFila(main, 2);
		tocar(main.rightButtom);
		// The right button opens a fresh note screen whose fields are filled before saving.
		View nueva = pantalla(main).getView();
		((EditText) nueva.findViewById(R.id.txtTitulo)).setText("Vacunas");
		((EditText) nueva.findViewById(R.id.txtTexto)).setText("Lote 12");
		// pausa y vuelta antes de guardar
		salirYVolver(main);
		// btnGenerico saves the note and returns to the list.
		tocar(main.btnGenerico);
		ListView notas = (ListView) main.findViewById(R.id.lvNotas);
		assertEquals(1, notas.getCount());
		assertEquals("Vacunas", textoNota(notas, 0));

		// In the dialog a row opens, item 0 edits the note and item 1 deletes it.
		elegirEnNota(notas, 0);
		View editar = pantalla(main).getView();
		assertEquals("Lote 12", ((EditText) editar.findViewById(R.id.txtTexto)).getText().toString());
		((EditText) editar.findViewById(R.id.txtTitulo)).setText("Vacunas bovinos");
		((EditText) editar.findViewById(R.id.txtTexto)).setText("Lote 13");
		salirYVolver(main);
		tocar(main.btnGenerico);
		notas = (ListView) main.findViewById(R.id.lvNotas);
		assertEquals("Vacunas bovinos", textoNota(notas, 0));
		elegirEnNota(notas, 0);
		assertEquals("Lote 13", ((EditText) pantalla(main).getView().findViewById(R.id.txtTexto)).getText().toString());
		main.onBackPressed();
		esperar();

		notas = (ListView) main.findViewById(R.id.lvNotas);
		notas.performItemClick(notas.getAdapter().getView(0, null, notas), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		esperar();
		assertEquals(0, notas.getCount());
	}

	/**
	 * The first visit asks for WRITE_CALENDAR first; Robolectric records the request as a started
	 * activity carrying the permission names. The picked date and time must reach the insert as
	 * DTSTART in the default time zone.
	 */
	@Test
	public void agendaGuardaElEventoEnElCalendario() {
		MainActivity main = abrirMain();
		abrirFila(main, 1);
		String[] pedidos = shadowOf(main).getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
		assertEquals(Manifest.permission.WRITE_CALENDAR, pedidos[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR,
				Manifest.permission.READ_CALENDAR);
		((DatePicker) main.findViewById(R.id.datePicker)).updateDate(2030, Calendar.MAY, 17);
		TimePicker hora = (TimePicker) main.findViewById(R.id.timePicker);
		hora.setHour(9);
		hora.setMinute(30);
		((EditText) main.findViewById(R.id.txtContenido)).setText("Vacunar el lote 12");
		tocar(main.btnGenerico);

		assertEquals("Evento registrado en la agenda", ShadowToast.getTextOfLatestToast());
		ShadowContentResolver resolver = shadowOf(main.getContentResolver());
		assertEquals(1, resolver.getInsertStatements().size());
		ShadowContentResolver.InsertStatement evento = resolver.getInsertStatements().get(0);
		assertEquals(Events.CONTENT_URI, evento.getUri());
		ContentValues v = evento.getContentValues();
		assertEquals("Vacunar el lote 12", v.getAsString(Events.DESCRIPTION));
		assertEquals(TimeZone.getDefault().getID(), v.getAsString(Events.EVENT_TIMEZONE));
		Calendar inicio = Calendar.getInstance();
		inicio.setTimeInMillis(v.getAsLong(Events.DTSTART));
		// Calendar.MONTH is zero-based, so May gives 4 in "2030-4-17", while the label shows 05.
		assertEquals("2030-4-17 9:30", inicio.get(Calendar.YEAR) + "-" + inicio.get(Calendar.MONTH) + "-"
				+ inicio.get(Calendar.DAY_OF_MONTH) + " " + inicio.get(Calendar.HOUR_OF_DAY) + ":" + inicio.get(Calendar.MINUTE));
		assertEquals("17/05/2030 09:30", ((TextView) main.findViewById(R.id.lblFecha)).getText().toString());
	}

	/** Refused for good, the permission is not asked for again, and saving without it only warns. */
	@Test
	public void agendaSinPermisoNoInsisteNiSeCae() {
		MainActivity main = abrirMain();
		abrirFila(main, 1);
		// Takes the first permission request out of the queue, so a repeated request would show up
		// as the next started activity.
		shadowOf(main).getNextStartedActivity();
		AgendaActivity agenda = pantalla(main);
		agenda.onRequestPermissionsResult(100, new String[] { Manifest.permission.WRITE_CALENDAR },
				new int[] { PackageManager.PERMISSION_DENIED });
		salirYVolver(main);
		// After a permanent refusal and a pause and resume, no new request is started.
		assertNull(shadowOf(main).getNextStartedActivity());
		// the calendar provider refuses an insert without the permission
		ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { throw new SecurityException(Manifest.permission.WRITE_CALENDAR); }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		tocar(main.btnGenerico);
		assertEquals("Por favor Aceptar el permiso para usar esta funcionalidad.", ShadowToast.getTextOfLatestToast());
	}

	/** Without network the news screen says so instead of staying empty. */
	@Test
	public void noticiasSinRedAvisan() throws Exception {
		MainActivity main = abrirMain();
		// The socket closes when the try block ends, leaving a loopback port that refuses
		// connections. replaceFirst swaps only the host and port after "//" and keeps the path.
		try (ServerSocket cerrado = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Constantes.URL_NOTICIAS = Constantes.URL_NOTICIAS.replaceFirst("//[^/]+", "//127.0.0.1:" + cerrado.getLocalPort());
		}
		abrirFila(main, 3);
		assertEquals("Revise su conexión a internet e intente nuevamente", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Every field must reach the server unchanged, accents and symbols included. Spinner position
	 * 1 arrives as f_especialidad "6", and f_tipo is "1".
	 */
	@Test
	public void contactoLlegaAlServidor() throws Exception {
		MainActivity main = abrirMain();
		abrirFila(main, 5);
		llenar(main, R.id.editNombres, "Ñusta Quispe Mamani");
		llenar(main, R.id.editEmail, "nusta@correo.example");
		llenar(main, R.id.editPais, "Perú");
		llenar(main, R.id.editTelefono, "+591 71234567");
		llenar(main, R.id.editComentario, "¿Dosis de ivermectina + vitaminas?");
		((Spinner) main.findViewById(R.id.spEspecialidad)).setSelection(1);
		int antes = servidor.contactos.size();
		tocar(main.btnGenerico);
		esperarCarga();

		assertEquals("Gracias por contactarnos", ShadowToast.getTextOfLatestToast());
		// contactos grows by one, and the entry at the old size is the one just sent.
		assertEquals(antes + 1, servidor.contactos.size());
		assertEquals(Map.of("f_nombres", "Ñusta Quispe Mamani", "f_especialidad", "6", "f_email", "nusta@correo.example",
				"f_pais", "Perú", "f_telefono", "+591 71234567", "f_mensaje", "¿Dosis de ivermectina + vitaminas?", "f_tipo", "1"),
				servidor.contactos.get(antes));
	}

	/**
	 * An address whose domain has no dot is refused first. With the email fixed and the specialty
	 * left unselected, a second refusal follows, and nothing reaches the server.
	 */
	@Test
	public void contactoIncompletoNoSeEnvia() {
		MainActivity main = abrirMain();
		abrirFila(main, 5);
		int antes = servidor.contactos.size();
		llenar(main, R.id.editEmail, "jose@correo");
		tocar(main.btnGenerico);
		assertEquals("Tiene que ingresar un correo valido", ShadowToast.getTextOfLatestToast());
		llenar(main, R.id.editEmail, "jose@correo.example");
		llenar(main, R.id.editNombres, "José");
		llenar(main, R.id.editPais, "Perú");
		llenar(main, R.id.editTelefono, "987654321");
		llenar(main, R.id.editComentario, "Hola");
		tocar(main.btnGenerico);
		assertEquals("Tiene que seleccionar una especialidad", ShadowToast.getTextOfLatestToast());
		esperar();
		assertEquals(antes, servidor.contactos.size());
	}

	/**
	 * Row 0 loads a bundled asset URL, while rows 7 and 8 load HTML strings, checked through the
	 * data last passed to the WebView.
	 */
	@Test
	public void paginasMuestranSuContenido() {
		MainActivity main = abrirMain();
		abrirFila(main, 0);
		assertEquals("file:///android_asset/acerca_agrovet.html",
				shadowOf((WebView) main.findViewById(R.id.webAgro)).getLastLoadedUrl());
		main.onBackPressed();
		abrirFila(main, 7);
		assertEquals("Créditos", main.txtTitulo.getText().toString());
		assertTrue(datosWeb(main).contains("Director Ejecutivo"));
		main.onBackPressed();
		abrirFila(main, 8);
		assertEquals("Disclaimer", main.txtTitulo.getText().toString());
		assertTrue(datosWeb(main).contains("<table"));
	}

	@Test
	public void recomiendaAbreElSelectorParaCompartir() {
		MainActivity main = abrirMain();
		// Row 6 of Más starts the share chooser at once, with no screen of its own.
		elegirEnMas(main, 6);
		Intent selector = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent compartir = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, compartir.getAction());
		assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).startsWith("Te recomiendo"));
	}

	/**
	 * Scans noticias.json for the entry whose noticia_id equals id and returns its noticia_ field
	 * named by campo. It returns null when no entry has that id.
	 */
	private String noticia(int id, String campo) throws Exception {
		for (JsonElement e : JsonParser.parseString(Files.readString(servidor.datos.resolve("noticias.json"))).getAsJsonArray()) {
			if (e.getAsJsonObject().get("noticia_id").getAsInt() == id) {
				return e.getAsJsonObject().get("noticia_" + campo).getAsString();
			}
		}
		return null;
	}

	private void abrirFila(MainActivity main, int fila) {
		elegirEnMas(main, fila);
		esperarCarga();
	}

	/**
	 * Item 0 of the dialog that a tapped note opens leads to the edit screen.
	 */
	private void elegirEnNota(ListView notas, int fila) {
		notas.performItemClick(notas.getAdapter().getView(fila, null, notas), fila, 0);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialogo).clickOnItem(0);
		esperar();
	}

	/**
	 * Looks the field up in the current tab's screen, not the whole activity, to reach that
	 * fragment's own EditText.
	 */
	private void llenar(MainActivity main, int id, String texto) {
		((EditText) pantalla(main).getView().findViewById(id)).setText(texto);
	}

	private String datosWeb(MainActivity main) {
		return shadowOf((WebView) pantalla(main).getView().findViewById(R.id.Web)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Builds the row for position p and reads its title view.
	 */
	private static String textoFila(ListView lista, int p) {
		return ((TextView) lista.getAdapter().getView(p, null, lista).findViewById(R.id.txtNoticiaTitulo)).getText().toString();
	}

	private static String textoNota(ListView lista, int p) {
		return ((TextView) lista.getAdapter().getView(p, null, lista).findViewById(R.id.textTexto)).getText().toString();
	}
}
