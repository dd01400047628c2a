package com.renrirex.modulomasagrovet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renrirex.modulomasagrovet.dao.RegistroDAO;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Constantes;
import com.renrirex.modulomasagrovet.util.StaticVariable;
import com.renrirex.modulomasagrovet.util.Variable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.BooleanSupplier;

import servidor.ServidorAgrovet;

/**
 * Runs the app as its users do: the web-service stand-in on this machine, the launcher copying
 * helpVet into the app's own databases folder, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {

	protected static ServidorAgrovet servidor;

	@Before
	public void prepararBase() throws Exception {
		if (servidor == null) {
			servidor = new ServidorAgrovet();
			servidor.start();
		}
		servidor.apuntarConstantes();
		Constantes.PATH_DIRECTORY_DATABASE = RuntimeEnvironment.getApplication()
				.getDatabasePath(Constantes.DATABASE_NAME).getParent() + "/";
		StaticVariable.firstRun = true;
		Variable.vieneDelDetalleNoticia = false;
	}

	protected CrearCuentaActivity abrirLanzador() {
		return Robolectric.buildActivity(CrearCuentaActivity.class).setup().get();
	}

	/** A stored registration: the launcher forwards to MainActivity, which is started here. */
	protected MainActivity abrirMain() {
		abrirLanzador();
		new RegistroDAO(RuntimeEnvironment.getApplication()).daoInsertarRegistro();
		MainActivity main = abrirSiguiente(abrirLanzador(), MainActivity.class);
		esperarCarga();
		return main;
	}

	/** Starts the activity that the given one asked for, checking its class. */
	protected <T extends Activity> T abrirSiguiente(Activity desde, Class<T> clase) {
		Intent siguiente = shadowOf(desde).getNextStartedActivity();
		if (siguiente == null || !siguiente.getComponent().getClassName().equals(clase.getName())) {
			throw new AssertionError("No se abrió " + clase.getSimpleName() + ": " + siguiente);
		}
		return Robolectric.buildActivity(clase, siguiente).setup().get();
	}

	@SuppressWarnings("unchecked")
	protected <T extends BaseFragment> T pantalla(MainActivity main) {
		esperar();
		return (T) main.getFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	/** Taps row p of a list as a user does. */
	protected void elegir(ListView lista, int p) {
		lista.performItemClick(lista.getAdapter().getView(p, null, lista), p, lista.getAdapter().getItemId(p));
		esperar();
	}

	/** The Mas tab, then its menu row. */
	protected void elegirEnMas(MainActivity main, int fila) {
		tocar(main.findViewById(R.id.tabMas));
		elegir((ListView) main.findViewById(R.id.lvMenu), fila);
	}

	protected void tocar(View v) {
		v.performClick();
		esperar();
	}

	/** The app goes to the background and comes back while its screens stay as they are. */
	protected void salirYVolver(MainActivity main) {
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
				ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "prueba"));
		esperarCarga();
	}

	/** Runs the main looper until background tasks (LoadViewTask, HTTP) are done and posted back. */
	protected void esperar() {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			dormir(30);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the progress dialog of the last LoadViewTask is gone. */
	protected void esperarCarga() {
		esperar();
		esperarHasta(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
				|| !ShadowDialog.getLatestDialog().isShowing());
	}

	protected void esperarHasta(BooleanSupplier condicion) {
		long fin = System.currentTimeMillis() + 20000;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) {
				throw new AssertionError("Tiempo agotado");
			}
			shadowOf(Looper.getMainLooper()).idle();
			dormir(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void dormir(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
