/*
 * Shows a full-screen disclaimer page. onCreate drops the title bar, loads the layout, gives the
 * heading label a bold condensed font from the app assets, and loads an HTML page bundled under
 * assets into the WebView, with JavaScript turned on.
 */
package com.renrirex.modulomasagrovet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class DisclaimerCrearCuenta extends Activity {

	    @SuppressLint("SetJavaScriptEnabled")
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // This must run before setContentView; Android throws once the content has been set.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.activity_disclaimer_crear_cuenta);

	        Typeface fontBold = Typeface.createFromAsset(getAssets(), "HelveticaLTStd-BoldCond_0.otf");
			TextView lblTitulo = (TextView)findViewById(R.id.txtTituloDisclaimer);
			lblTitulo.setTypeface(fontBold);

	        WebView WebDisclaimer = (WebView)findViewById(R.id.WebDisclaimerCrearCuenta);
			WebSettings webSettings = WebDisclaimer.getSettings();
			webSettings.setJavaScriptEnabled(true);
			WebDisclaimer.loadUrl("file:///android_asset/disclaimer_general.html");

	    }
}
