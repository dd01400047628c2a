/*
 * Builds the about screen. It inflates its layout and hides three of the host's buttons. It sets
 * the host's title with a bold condensed font loaded from the assets, gives the text view the same
 * font, and shows a local HTML page in a WebView with JavaScript on.
 */
package com.renrirex.modulomasagrovet;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

public class AcercaAgrovet extends BaseFragment {

	private TextView txtAgro;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.acerca_agrovet,container,false);

		Typeface fontBold =Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");
		// INVISIBLE hides the buttons but keeps their space in the layout.
		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
		mActivity.txtTitulo.setText("Acerca de Agrovet");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);
		this.txtAgro = (TextView) view.findViewById(R.id.textoAgro);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");
		this.txtAgro.setTypeface(font);
		
		WebView myWebView = (WebView) view.findViewById(R.id.webAgro);
		myWebView.getSettings().setJavaScriptEnabled(true);
		// The android_asset path reads the page from the assets bundled with the app.
		myWebView.loadUrl("file:///android_asset/acerca_agrovet.html");
		
		return view;
	}

}
