/*
 * Shows two screens one after the other, turning each into a text dump and a PNG file. mostrar
 * prints the activity's class name, walks the window's view tree through imprimirTextos, then
 * draws the decor view into a bitmap that it writes to disk. Native graphics mode makes that draw
 * produce real pixels.
 */
package com.renrirex.modulomasagrovet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the web-service stand-in, the launcher as a first start shows it, then
 * MainActivity as a returning user sees it; prints each screen's visible texts and saves its
 * screenshot under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Arranque extends PruebaBase {

	@Test
	public void arrancar() throws Exception {
		System.out.println("Servicio de prueba en " + servidor.getUrlBase());
		mostrar(abrirLanzador(), "crear_cuenta.png");
		mostrar(abrirMain(), "main.png");
	}

	private void mostrar(Activity pantalla, String archivo) throws Exception {
		View raiz = pantalla.getWindow().getDecorView();
		System.out.println("Pantalla: " + pantalla.getClass().getSimpleName());
		imprimirTextos(raiz);
		// The bitmap takes the decor view's laid-out size, and a zero width or height makes
		// createBitmap throw.
		Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(imagen));
		File salida = new File("target", archivo);
		salida.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(salida)) {
			// PNG is lossless, so the quality argument 100 has no effect.
			imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Captura: " + salida.getAbsolutePath());
	}

	private void imprimirTextos(View vista) {
		// Hidden and gone views are skipped together with their whole subtree.
		if (vista.getVisibility() != View.VISIBLE) {
			return;
		}
		// Spinner is checked before the ViewGroup branch because it is a ViewGroup itself;
		// otherwise only its selected item's view would print, not every option.
		if (vista instanceof Spinner) {
			Spinner sp = (Spinner) vista;
			StringBuilder opciones = new StringBuilder();
			for (int i = 0; i < sp.getCount(); i++) {
				opciones.append(i == 0 ? "" : " | ").append(sp.getItemAtPosition(i));
			}
			System.out.println("  [lista] " + opciones);
		} else if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
			System.out.println("  " + ((TextView) vista).getText());
		} else if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				imprimirTextos(((ViewGroup) vista).getChildAt(i));
			}
		}
	}
}
