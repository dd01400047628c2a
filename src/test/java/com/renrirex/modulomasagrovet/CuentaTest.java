/*
 * Drives the account screens under Robolectric, starting from the launcher, and checks each
 * outcome in three places: the latest toast text, the next activity started, and the state of the
 * inherited servidor field, which holds its cuentas.registradas map and the mail it last sent to
 * each address. Local login state is read as a RegistroDAO row count, where one row means signed
 * in and zero means signed out. Helpers fill EditText fields and tap buttons. Every request is
 * followed by esperarCarga() before anything is asserted, so the checks see the finished answer.
 * Accounts that must already exist are put straight into the server map by cuentaActiva.
 */
package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.renrirex.modulomasagrovet.dao.RegistroDAO;
import com.renrirex.modulomasagrovet.database.DaoManager;
import com.renrirex.modulomasagrovet.util.Constantes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servidor.Cuentas;

/**
 * The account screens from the launcher against the stand-in: register, code, log in, forgot password,
 * terms, returning user and log out.
 */
public class CuentaTest extends PruebaBase {

	@Test
	public void registrarseYActivarConElCodigoDelCorreo() {
		CrearCuentaActivity registro = abrirLanzador();
		// Opening the launcher must already have created the local SQLite file at the path built
		// from Constantes.
		assertTrue(new File(Constantes.PATH_DIRECTORY_DATABASE + Constantes.DATABASE_NAME).isFile());
		Spinner paises = (Spinner) registro.findViewById(R.id.spPais);
		// There are 21 entries: a "Seleccione País" prompt at position 0 followed by the
		// countries, with Perú at position 17.
		assertEquals(21, paises.getCount());
		assertEquals("Seleccione País", paises.getItemAtPosition(0));
		assertEquals("Perú", paises.getItemAtPosition(17));

		// The server stores the chosen country position as text, so position 17 arrives as "17".
		// The especialidad spinner at position 1 arrives as "6", so that spinner sends a value
		// other than its position.
		paises.setSelection(17);
		((Spinner) registro.findViewById(R.id.spEspecialidad)).setSelection(1);
		enviarRegistro(registro, "Ana Quispe", "ana@vet.example");
		Cuentas.Cuenta cuenta = servidor.cuentas.registradas.get("ana@vet.example");
		assertEquals("Ana Quispe", cuenta.nombre);
		assertEquals("17", cuenta.pais);
		assertEquals("6", cuenta.especialidad);
		assertEquals("Cuenta creada. Le enviamos el código de activación a ana@vet.example",
				ShadowToast.getTextOfLatestToast());
		// A successful registration finishes this screen and starts EnviarCodigo.
		assertTrue(registro.isFinishing());

		EnviarCodigo codigo = abrirSiguiente(registro, EnviarCodigo.class);
		// The activation code is taken from the mail the server recorded for this address: the
		// first run of digits after the phrase.
		escribir(codigo, R.id.txtCodigo, delCorreo("ana@vet.example", "código de activación es: (\\d+)"));
		tocar(codigo.findViewById(R.id.btnLogin));
		esperarCarga();
		assertEquals("Su cuenta fue activada. Bienvenido, Ana Quispe", ShadowToast.getTextOfLatestToast());
		// Activation writes exactly one local row, and the flow goes on to MainActivity with
		// PrincipalActivity as its current screen.
		assertEquals(1, registros());
		MainActivity main = abrirSiguiente(codigo, MainActivity.class);
		esperarCarga();
		assertTrue(pantalla(main) instanceof PrincipalActivity);
	}

	@Test
	public void sinPaisNiEspecialidadSeEnviaVacio() {
		enviarRegistro(abrirLanzador(), "Luis", "luis@vet.example");
		Cuentas.Cuenta cuenta = servidor.cuentas.registradas.get("luis@vet.example");
		assertEquals("", cuenta.pais);
		assertEquals("", cuenta.especialidad);
	}

	@Test
	public void correoYaRegistradoYCodigoErradoMuestranElMensajeDelServidor() {
		cuentaActiva("eva@vet.example");
		CrearCuentaActivity registro = abrirLanzador();
		enviarRegistro(registro, "Eva", "eva@vet.example");
		assertEquals("El correo eva@vet.example ya está registrado", ShadowToast.getTextOfLatestToast());
		// A rejected registration keeps the screen open and starts nothing, so the user can
		// correct the address or go on to enter a code.
		assertFalse(registro.isFinishing());
		assertNull(shadowOf(registro).getNextStartedActivity());

		// The code screen is also reachable straight from the registration screen, for accounts
		// registered earlier.
		tocar(registro.findViewById(R.id.btnIngresarCodigo));
		EnviarCodigo codigo = abrirSiguiente(registro, EnviarCodigo.class);
		escribir(codigo, R.id.txtCodigo, "no-sirve");
		tocar(codigo.findViewById(R.id.btnLogin));
		esperarCarga();
		assertEquals("El código ingresado no es válido", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(codigo).getNextStartedActivity());
		// A rejected code writes no local row.
		assertEquals(0, registros());
	}

	@Test
	public void correoInvalidoNoSeEnvia() {
		CrearCuentaActivity registro = abrirLanzador();
		// The address has no '@'. It is refused before any request, so no esperarCarga is needed.
		escribir(registro, R.id.txtCorreo, "ana-vet.example");
		tocar(registro.findViewById(R.id.btnLogin));
		assertInvalido();
		// The same check guards the login and forgot-password screens, where "ana@vet", which has
		// an '@' but no dot after it, is also refused.
		for (Class<? extends Activity> clase : List.of(YaEstoyRegistradoActivity.class, OlvideMiContrasenia.class)) {
			tocar(registro.findViewById(
					clase == OlvideMiContrasenia.class ? R.id.btnOlvideMiContra : R.id.btnYaEstoyRegistrado));
			Activity pantalla = abrirSiguiente(registro, clase);
			escribir(pantalla, R.id.txtUsuario, "ana@vet");
			tocar(pantalla.findViewById(R.id.btnLogin));
			assertInvalido();
		}
		// Nothing reached the server under the invalid address.
		assertFalse(servidor.cuentas.registradas.containsKey("ana-vet.example"));
	}

	@Test
	public void ingresarYCerrarSesion() {
		cuentaActiva("rosa@vet.example");
		CrearCuentaActivity registro = abrirLanzador();
		tocar(registro.findViewById(R.id.btnYaEstoyRegistrado));
		YaEstoyRegistradoActivity ingreso = abrirSiguiente(registro, YaEstoyRegistradoActivity.class);
		escribir(ingreso, R.id.txtUsuario, "rosa@vet.example");
		escribir(ingreso, R.id.txtContrasenia, "otra");
		tocar(ingreso.findViewById(R.id.btnLogin));
		esperarCarga();
		// A wrong password keeps the login screen, starts nothing and writes no local row.
		assertEquals("Correo o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ingreso).getNextStartedActivity());
		assertEquals(0, registros());

		escribir(ingreso, R.id.txtContrasenia, "vet1234");
		tocar(ingreso.findViewById(R.id.btnLogin));
		esperarCarga();
		// The greeting uses the name that cuentaActiva derived from the address.
		assertEquals("Bienvenido, Rosa", ShadowToast.getTextOfLatestToast());
		assertEquals(1, registros());
		MainActivity main = abrirSiguiente(ingreso, MainActivity.class);
		esperarCarga();
		// With one row stored, launching again skips the account screens and goes straight to
		// MainActivity.
		abrirSiguiente(abrirLanzador(), MainActivity.class);

		// Item 9 of the Más menu logs out: the row is deleted and the registration screen opens
		// showing its form, with nothing started after it.
		elegirEnMas(main, 9);
		assertEquals(0, registros());
		CrearCuentaActivity otraVez = abrirSiguiente(main, CrearCuentaActivity.class);
		assertNull(shadowOf(otraVez).getNextStartedActivity());
		assertTrue(otraVez.findViewById(R.id.txtCorreo).isShown());

		// reg_id is the table's own key, so a row may leave it out.
		ContentValues fila = new ContentValues();
		// A row holding only the state column "1" is counted, so the count does not depend on the
		// other columns.
		fila.put(RegistroDAO.KEY_REG_EST, "1");
		// DaoManager, opened with the activity context, writes to the same database that
		// RegistroDAO reads through the application context.
		SQLiteDatabase db = new DaoManager(otraVez).getWritableDatabase();
		db.insert("registro", null, fila);
		db.close();
		assertEquals(1, registros());
	}

	@Test
	public void olvideMiContraseniaLaEnviaAlCorreo() {
		cuentaActiva("juan@vet.example");
		CrearCuentaActivity registro = abrirLanzador();
		tocar(registro.findViewById(R.id.btnOlvideMiContra));
		OlvideMiContrasenia olvide = abrirSiguiente(registro, OlvideMiContrasenia.class);
		escribir(olvide, R.id.txtUsuario, "juan@vet.example");
		tocar(olvide.findViewById(R.id.btnLogin));
		esperarCarga();
		assertEquals("Le enviamos su contraseña a juan@vet.example", ShadowToast.getTextOfLatestToast());
		// The forgot-password mail carries the stored password as the first run of non-space
		// characters after "contraseña es: ".
		assertEquals("vet1234", delCorreo("juan@vet.example", "contraseña es: (\\S+)"));

		escribir(olvide, R.id.txtUsuario, "nadie@vet.example");
		tocar(olvide.findViewById(R.id.btnLogin));
		esperarCarga();
		// An unknown address keeps the screen open so the user can try again.
		assertEquals("El correo ingresado no está registrado", ShadowToast.getTextOfLatestToast());
		assertFalse(olvide.isFinishing());
	}

	@Test
	public void cadaPantallaDeCuentaAbreLosTerminos() {
		CrearCuentaActivity registro = abrirLanzador();
		// A value of 0 marks the registration screen itself, which needs no button; the other
		// entries pair by index with clases.
		int[] botones = { 0, R.id.btnYaEstoyRegistrado, R.id.btnOlvideMiContra, R.id.btnIngresarCodigo };
		List<Class<? extends Activity>> clases = List.of(CrearCuentaActivity.class, YaEstoyRegistradoActivity.class,
				OlvideMiContrasenia.class, EnviarCodigo.class);
		for (int i = 0; i < botones.length; i++) {
			Activity pantalla = registro;
			if (botones[i] != 0) {
				tocar(registro.findViewById(botones[i]));
				pantalla = abrirSiguiente(registro, clases.get(i));
			}
			// Every account screen has the lblUnderline label, and each one opens
			// DisclaimerCrearCuenta loaded with the same bundled asset page.
			tocar(pantalla.findViewById(R.id.lblUnderline));
			DisclaimerCrearCuenta terminos = abrirSiguiente(pantalla, DisclaimerCrearCuenta.class);
			WebView web = (WebView) terminos.findViewById(R.id.WebDisclaimerCrearCuenta);
			assertEquals("file:///android_asset/disclaimer_general.html", shadowOf(web).getLastLoadedUrl());
		}
	}

	/**
	 * Fills in the name and address and submits; the spinners keep whatever the caller selected
	 * beforehand.
	 */
	private void enviarRegistro(CrearCuentaActivity registro, String nombre, String correo) {
		escribir(registro, R.id.txtNombre, nombre);
		escribir(registro, R.id.txtCorreo, correo);
		tocar(registro.findViewById(R.id.btnLogin));
		esperarCarga();
	}

	/**
	 * A refused address shows this toast and no dialog of any kind.
	 */
	private void assertInvalido() {
		assertEquals("Tiene que ingresar un correo válido", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	private void cuentaActiva(String correo) {
		Cuentas.Cuenta c = new Cuentas.Cuenta();
		c.nombre = correo.substring(0, 1).toUpperCase() + correo.substring(1, correo.indexOf('@'));
		c.correo = correo;
		c.clave = "vet1234";
		c.codigo = "";
		c.activa = true;
		servidor.cuentas.registradas.put(correo, c);
	}

	/**
	 * Fails the test when the pattern is not found in the latest mail to that address, and returns
	 * the first captured group.
	 */
	private static String delCorreo(String correo, String patron) {
		Matcher m = Pattern.compile(patron).matcher(servidor.cuentas.ultimoCorreo(correo));
		assertTrue(m.find());
		return m.group(1);
	}

	private static void escribir(Activity pantalla, int id, String texto) {
		((EditText) pantalla.findViewById(id)).setText(texto);
	}

	/**
	 * Uses the application context, so the count works whichever activity is current.
	 */
	private static int registros() {
		return new RegistroDAO(RuntimeEnvironment.getApplication()).daoCantidadRegistro();
	}
}
