/*
 * Downloads one picture from the URL in Variable.nomImgGrande2 and shows it in imgProductoGrande.
 * onCreate hands the activity to LoadViewTask; TareaEnSegundoPlano fills the imagen field and
 * TareaPostSegundoPlano puts that field into the view, so the second relies on the first having
 * run.
 */
package com.renrirex.modulomasagrovet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.util.Variable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows the product picture at Variable.nomImgGrande2 at full size.
 */
public class ImagenGrande extends Activity implements Loadingable {
	/**
	 * Null until a download decodes; it stays null if the connection fails or BitmapFactory cannot
	 * decode the stream, and then null is what reaches the view.
	 */
	private Bitmap imagen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagen_grande);
		// setContentView has to come first, because TareaPostSegundoPlano looks up
		// imgProductoGrande in this layout.
		new LoadViewTask(this).execute();
	}

	@Override
	public void TareaEnSegundoPlano() {
		try {
			InputStream is = new URL(Variable.nomImgGrande2).openStream();
			imagen = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			Log.e("ImagenGrande", "No se pudo descargar " + Variable.nomImgGrande2, e);
		}
	}

	@Override
	public void TareaPostSegundoPlano() {
		((ImageView) findViewById(R.id.imgProductoGrande)).setImageBitmap(imagen);
	}
}
