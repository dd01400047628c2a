/*
 * Shows the disclaimer for the animal-weight calculator. onCreateView inflates the shared
 * disclaimer layout and hides all four header controls on the host activity with GONE. It retitles
 * the header in a bold asset font and renders a short fixed Spanish HTML table into the layout's
 * WebView.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

public class DisclaimerPesoAnimal extends BaseFragment {

	private WebView web;
	private TextView lblTitulo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){

		View view = inflater.inflate(R.layout.disclaimer, container, false);

		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");

		// These controls belong to the host activity's header. GONE removes their space, so the
		// title is laid out as if they were absent until they are shown again.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		mActivity.txtTitulo.setText("Disclaimer");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);

		WebView wv = (WebView) view.findViewById(R.id.Web);

		// Same styling as the other disclaimers: 14px Helvetica via the tipoletra class and two
		// strong heading rows. Three justified points follow, saying estimated weights can vary by
		// 10% or more, the tool is didactic, and any dose derived from them rests with the
		// professional.
		String html = 	"<head><style type=text/css>" +
				".tipoletra {" +
				"font-family: helvetica;" +
				"font-size:14px;" +
				"}" +
				"</style></head>" +
				"<body> " +
				"<table width='100%' border='0' class=tipoletra> " +
				"<br> " +
				"<tr> " +
				"<td><strong>DESCARGO DE RESPONSABILIDAD <br> <br> </td> " +
				"</tr> " +
				"<tr> "+
				"<td><strong>Calculadora de pesos animales <br> <br> </td> " +
				"</tr> " +
				"<tr> "+
				"<td align='justify'>1. En general, dependiendo de la edad, estatura extrema, raza y condición corporal (entre muchas otras variables) pueden encontrarse variaciones de un 10% e incluso mucho más. <br> <br> </td> "+
				"</tr> "+
				"<tr> " +
				"<td align='justify'>2. Desarrollada para fines didácticos, como ayuda y para uso a criterio del profesional. <br> <br> </td> "+
				"</tr> "+
				"<tr> "+
				"<td align='justify'>3. Cualquier cálculo de dosis (o de otra índole) a partir de estas estimaciones de peso queda a completo criterio del profesional por lo que AM no puede asumir ninguna situacion derivada del uso de esta calculadora. <br> <br> </td> "+
				"</tr>  "+
				"</table> "+
				"</body>";

		// Loads the string directly, so the '%' in the markup and the accented text need no
		// encoding; the charset argument is UTF-8 to match them.
		wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

		return view;
	}

}
