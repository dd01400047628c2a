/*
 * Shows the blood transfusion calculator's disclaimer as a fragment. onCreateView inflates the
 * disclaimer layout and hides the host activity's toolbar buttons. It titles the bar in a bold
 * condensed font loaded from assets, then renders a fixed Spanish HTML table in a WebView. The
 * toolbar widgets belong to mActivity from BaseFragment, so that reference must already be set
 * when the view is created.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

public class DisclaimerTransfusionSanguinea extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.disclaimer, container, false);
        // The font is read from the app's assets each time the view is built, and the file name
        // must match an asset exactly or createFromAsset fails.
        Typeface fontBold = Typeface.createFromAsset(getActivity()
                .getAssets(), "HelveticaLTStd-BoldCond_0.otf");
        // All four toolbar buttons are hidden, so only the title shows on this screen; later
        // screens set the visibility of the buttons they use again.
        mActivity.rightButtom.setVisibility(View.GONE);
        mActivity.rightButtom2.setVisibility(View.GONE);
        mActivity.leftButtom.setVisibility(View.GONE);
        mActivity.btnGenerico.setVisibility(View.GONE);
        // The title text and its 20sp size are set directly on the shared title view, so they stay
        // until another screen changes them.
        mActivity.txtTitulo.setText("Disclaimer");
        mActivity.txtTitulo.setTypeface(fontBold);
        mActivity.txtTitulo.setTextSize(20);

        WebView wv= (WebView) view.findViewById(R.id.Web);
        // The markup carries its own style block, whose tipoletra class (helvetica, 14px) is
        // applied to the table, so the text size here does not follow the toolbar title or the
        // app's other views.
        String html="<head><style type=text/css>.tipoletra {font-family: helvetica;font-size:14px;}</style></head><body> " +
                "<table width='100%' border='0' class=tipoletra> <br> <tr> <td><strong>DESCARGO DE RESPONSABILIDAD <br> <br> </td> </tr>" +
                " <tr> <td><strong>Calculadora de transfusión de sangre<br> <br> </td> </tr> <tr> <td align='justify'>1. Esta calculadora representa una ayuda " +
                "práctica principalmente para cálculos de sangre entera y solo para fines didácticos.<br> <br> " +
                "</td> </tr> <tr> <td align='justify'>2. La transfusión de sangre no es una ciencia exacta por lo" +
                " que debe monitoriarse la respuesta del paciente para evitar reacciones adversas.<br> <br> " +
                "</td> </tr> <tr> <td align='justify'>3. En la calculadora, no se consideran los tipos de sangre" +
                " ni las reacciones adversas -en algunos casos fatales- que pueden desencadenarse. Tanto la cantidad como la " +
                "velocidad de transfusión son solo sugerencias en base a recomendaciones teóricas-clínicas; de ninguna " +
                "manera representan información absoluta y tendrán que ser evaluadas, instauradas y monitoriadas " +
                "por el profesional a cargo quien es el unico responsable de la operación.<br> <br> </td> </tr> <tr>" +
                " <td align='justify'>4. Debe evaluarse continuamente al paciente. En casos de shock," +
                " cada 5-10 minutos y replantear la terapia de ser el caso<br> <br> </td> </tr> <tr> " +
                "<td align='justify'>5. Desarrollada para fines didácticos, como ayuda y para uso a criterio" +
                " del profesional<br> <br> </td> </tr> <tr> <td align='justify'>6. Cualquier cálculo de dosis," +
                " tiempos y velocidad de transfusión quedan a completo criterio del profesional quedan a " +
                "completo criterio del profesional por lo que AM no puede asumir ninguna situación derivada " +
                "por el uso de esta calculadora<br> <br> </td> </tr> </table> </body>";
        // The encoding is given as UTF-8 so the accented Spanish characters in the text are
        // decoded correctly; the base URL and history URL are both empty.
        wv.loadDataWithBaseURL("", html,"text/html",  "UTF-8","");


        return view;
    }

}
