/*
 * Builds the disclaimer screen for the group water-and-feed dose calculator, with notes for
 * poultry and pigs. onCreateView inflates a layout holding a WebView, hides the host activity's
 * header controls, and retitles the header. It then renders a fixed Spanish HTML table into the
 * WebView. Nothing is kept between calls, and each view creation rebuilds the page from the string
 * literal.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

public class DisclaimerDosisGrupal extends BaseFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
	
		View view = inflater.inflate(R.layout.disclaimer, container, false);
		
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		
		// mActivity comes from BaseFragment, and these controls belong to the host's header, not
		// to this fragment's layout. GONE also removes their space from the header while they stay
		// hidden.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		// setTextSize with a bare number is read in scaled pixels, so the 20 grows with the user's
		// font-size setting.
		mActivity.txtTitulo.setText("Disclaimer");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);
		
		WebView wv = (WebView) view.findViewById(R.id.Web);
		
		// The markup is a body fragment without an html root, which the WebView's HTML parser
		// completes. The tipoletra class gives the whole table 14px Helvetica. Each numbered point
		// is its own justified row, and rows opening with strong act as headings: birds for points
		// 1 to 5 and pigs for 6 to 10.
		String html = "<head><style type=text/css>" +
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
				"<tr> " +
				"<td><strong>Calculadora Dosis Grupal en Agua y Alimento<br> <br> </td> " +
				"</tr> " +
				"<tr> "+ 
				"<td><strong>Aves<br> <br> </td> " +
				"</tr> " +
				"<tr> " +				
				"<td align='justify'>1. Para broilers de media/alta genética desde el primer día hasta los 56 días de edad.<br> <br> </td> " +
				"</tr> " +
				"<tr> " +
				"<td align='justify'>2. La ingesta de agua y alimento en broilers puede ser variable sobre todo en etapas tempranas."+
				" Para más exactitud -si se cuenta con registros individuales de peso, consumo de agua o alimento- se recomienda "+
				"usar esta calculadora a valores especificos<br> <br> </td> " + 
				"</tr> " +
				"<tr> " +
				"<td align='justify'>3. Valores a temperaturas óptimas. El consumo de agua o alimento puede variar dramáticamente en temperaturas más altas o bajas"+
				"<br> <br> " +
				"</td> " +
				"</tr> " +
				"<tr> " +
				"<td align='justify'>4. Cálculos para parvadas mixtas. De ser machos los consumos serán mayores."+
				"<br> <br> </td> " +				
				"</tr> " +
				"<tr> " +				
				"<td align='justify'>5. Los datos aquí ofrecidos son solo referenciales y con fines didácticos, es reponsabilidad del profesional " +
				"utilizar todos los medios a su alcance para realizar el mejor cálculo posible.<br> <br> </td> " +				
				"</tr> " +
				"<tr> " +
				"<td><strong>Cerdos<br> <br> </td> " +
				"</tr> " +
				"<tr> "+ 
				"<td align='justify'>6. Cálculos para cerdos de producción comercial entre 6 y 110 kg pv.<br> <br> </td> " +
				"</tr> " +
				"<tr> "+ 
				"<td align='justify'>7. La ingesta de agua y alimento en cerdos puede variar sobre todo en etapas tempranas. "+
						"Para más exactitud -si se cuenta con registros de consumo de agua o alimento- se recomienda esta calculadora "+
						"a valores específicos.<br> "+
						"<br> </td> " +
				"</tr> " +
				"<tr> "+ 
					"<td align='justify'>8. Valores a temperaturas óptimas. El consumo de agua puede variar dramáticamente en temperaturas más altas o bajas.<br> <br> </td> " +
				"</tr> " +
				"<tr> "+ 
					"<td align='justify'>9. Los cálculos están basados sobre las necesidades de agua de los cerdos, en base a un buen sistema de bebederos y no "+
							"consideran los desperdicios de agua.<br> <br> </td> " +
				"</tr> " +
				"<tr> "+ 
					"<td align='justify'>10. Los datos aquí ofrecidos son solo referenciales y con fines didácticos, es responsabilidad del profesional utulizar "+
						"todos los medios a su alcance para realizar el mejor cálculo posible.<br> <br> </td> " +	
				"</tr> " +
				"</table> " +
				"</body>";
		
		// loadDataWithBaseURL takes the markup as given, so the accented letters and the '%' in
		// width='100%' need none of the percent-encoding that loadData requires. UTF-8 names their
		// charset.
		wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
	
		return view;
	}
}
