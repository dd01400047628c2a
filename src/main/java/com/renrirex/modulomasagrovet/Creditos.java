/*
 * Credits screen: it sets up the shared title bar, then renders a fixed HTML table of roles and
 * names into a WebView. The table uses the class tipoletra, which the inline style block defines,
 * and the pieces are joined into one document before loading.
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

public class Creditos extends BaseFragment {
	
	private TextView txtCreditos;
	private WebView web;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.creditos, container, false);
		
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		
		// Hides the host's side buttons so only the title shows; INVISIBLE keeps their space, so
		// the title does not shift.
		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
		mActivity.txtTitulo.setText("Créditos");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);
		
		txtCreditos = (TextView) view.findViewById(R.id.txtCreditos);
		// The heading TextView uses the same bold face as the title bar.
		txtCreditos.setTypeface(fontBold);
		
		WebView wv;
		wv = (WebView) view.findViewById(R.id.Web);
		// Each role is one row with the role in bold above the names, followed by a row of
		// underscores that acts as a divider. The table is fixed at 280 pixels wide, so long names
		// wrap inside it.
		String content = 
				"<table width='280' border='0' class=tipoletra>    "+
				  "<tr>    "+
				    "<td><strong>Director Ejecutivo" +
				    "<br>    " +
				    "</strong>Mateo Ruiz</td>    "+
				  "</tr>    "+
				  "<tr>    "+
				    "<td>_________________________________</td>    "+
				  "</tr>    "+
				  "<tr>    "+
				    "<td><strong>Producción General" +
				    "<br>    " +
				    "</strong>Paula Soto</td>    "+
				  "</tr>    "+
				  "<tr>    "+
				    "<td>_________________________________</td>    "+
				  "</tr>    "+
				  "<tr>    "+
				    "<td><p><strong>Diseño</strong>: " +
				  "<br>    " +
				    "Raúl Pérez" +
				  "<br>    " +
				    "Iván Lara" +
				    "</p>"+
				    "</td>    "+
				  "</tr>    "+
				  "<tr>    "+
				    "<td>_________________________________</td>    "+
				  "</tr>    "+
				  "<tr>    "+
				    "<td><p><strong>Contenidos </strong>" +
				    "<br>    " +
				    "MV. Mateo Ruiz " +
				    "<br>    " +
				    "MV. Elena Mora " +
				    "<br>    " +
				    "MV. Tomás Vidal" +
				    "<br>    "+ 
				    "MV. Sara Gil" +
				    "<br>    " +
				    "MV. Eva&nbsp;Núñez" +
				    "<br>    " +
				    "MV. Lucía Rey" +
				    "<br>    " +
				    "MV. Marta Cano " +
				    "<br>    " +
				    "MV. Inés Prado" +
				    "<br>    " +
				    "MV. Olga Ríos" +
				    "<br>    " +
				    "MV. Pablo Sanz" +
				    "<br>    " +
				    "MV. Hugo Andrés Reyes" +
				    "<br>    " +
				    "MV. Nuria Vega " +
				    "<br>    " +
				    "MV. Félix Ortiz " +
				    "<br>    " +
				    "MV. Sergio Toro" +
				    "<br>    " +
				    "MV. Alba Fuentes" +
				    "</p>"+
				    "</td>    "+
				  "</tr>    "+
				  "<tr>    "+
				    "<td>_________________________________</td>    "+
				  "</tr>    "+
				  "<tr>    "+
				    "<td><p><strong>Programadores de Base Datos</strong>" +
				    "<br>    " +
				    "Marco León" +
				    "<br>    " +
				    "Rubén Solís </p>"+
				    "</td>    " +
				  "</tr>    "+
				"</table>    ";
		// Defines the tipoletra class that the table carries, so every cell gets 14px Helvetica.
		String recordStyle = "<head><style type=text/css>" +
				".tipoletra {font-family: helvetica;font-size:14px;}" +
				"</style></head>";
		// The page is built from the style block, opening body tag, table and closing body tag,
		// with no html element; the WebView's HTML parser supplies the missing structure.
		String body = "<body>";
		String end = "</body>";
		final String mimeType = "text/html";
		

		
		// loadDataWithBaseURL takes the HTML as given, so the accented text and &nbsp; need no
		// percent-encoding. UTF-8 tells the WebView how to decode the string.
		wv.loadDataWithBaseURL("", recordStyle + body + content + end, mimeType, "UTF-8", "");
		return view;
	}
}
