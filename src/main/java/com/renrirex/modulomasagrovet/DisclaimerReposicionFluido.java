/*
 * Shows the disclaimer for the fluid-replacement calculator. onCreateView inflates the shared
 * disclaimer layout and hides all four header controls on the host activity. It sets a bold
 * "Disclaimer" title and renders a fixed Spanish HTML table of six points into the layout's
 * WebView, rebuilt each time the view is created.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

public class DisclaimerReposicionFluido extends BaseFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
	
		View view = inflater.inflate(R.layout.disclaimer, container, false);
		
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		
		// The header controls are owned by the host activity, so GONE here changes that shared
		// header and removes the buttons' space, not only this fragment's view.
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		mActivity.txtTitulo.setText("Disclaimer");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);
		
		WebView wv = (WebView) view.findViewById(R.id.Web);
		
		// The six justified points say the calculator is meant mainly for crystalloids and for
		// teaching, and that it ignores electrolyte concentrations. They cap potassium at 0.5
		// mEq/kg/h, with monitoring every 4-6 h near that limit. The patient is to be reassessed
		// daily, or every 15 minutes in shock, and doses and rates are left to the professional.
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
				"<tr> "+
				"<td><strong>Calculadora de reposición de fluidos<br> <br> </td> " +
				"</tr> " +
				"<tr> "+
				"<td align='justify'>1. Esta calculadora representa una ayuda práctica principalmente para fluidos tipo cristaloides y solo para fines didácticos.<br> <br> </td> "+
				"</tr> "+
				"<tr> " +
				"<td align='justify'>2. La  terapia de fluidos no es una ciencia exacta por lo que debe monitoriarse la respuesta del paciente para evitar reacciones adversas.<br> <br> </td> "+
				"</tr> "+
				"<tr> "+
				"<td align='justify'>3. En la calculadora, no se consideran las concentraciones de electrolitros. En el caso del potasio, este no debe ser "+
				"administrado más rápido que 0.5 mEq/kg/h. Si se suplementan cantidades altas de Potasio a velocidades cercanas a las límite, debe "+
				"instaurarse un monitoreo para prevenir una hipercalemia que puede ser fatal (mínimo cada 4-6 h).<br> <br> </td> "+
				"</tr> "+
				"<tr> "+
				"<td align='justify'>4. El paciente debería ser evaluado diariamente por lo menos. En casos de shock (o deshidrataciones muy "+
				"severas) debería realizarse una evaluación cada 15 minutos y replantear la terapia.<br> <br> </td> "+
				"</tr> "+
				"<tr> "+
				"<td align='justify'>5. Desarrollada para fines didaácticos, como ayuda y para uso a criterio del profesional.<br> <br> </td> "+
				"</tr> "+
				"<tr> "+
				"<td align='justify'>6. Cualquier cálculo de dosis, tiempos y velocidad de reposición quedan a completo criterio del profesional "+
				"por lo que AM no puede asumir ninguna situación derivada por el uso de esta calculadora.<br> <br> </td> "+
				"</tr> "+
				"</table> "+
				"</body>";
		
		// Renders the literal as-is, with UTF-8 for its accented text; a missing R.id.Web in the
		// layout would make wv null and fail here.
		wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
	
		return view;
	}
}
