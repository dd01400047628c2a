/*
 * Shows one news item taken from Variable.vpNoticias: its title goes into a bold label and its
 * content is rendered as HTML in a WebView.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.bean.NoticiaBean;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

public class DetalleNoticias extends BaseFragment {
    private NoticiaBean noticia;
    private WebView webNoticia;
    private TextView titulo;
    private ImageView ImgNoticia;

    private String noticia_concatenada;
    private String nombre_image;

    public View onCreateView(android.view.LayoutInflater inflater,
                             ViewGroup container,
                             android.os.Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_noticia_detalle, container, false);


        // Shared flag set on every view creation; nothing here resets it.
        Variable.vieneDelDetalleNoticia = true;

        // The item must be non-null, since its fields are read unguarded below.
        // getNoticia_imagen() must also be non-null for the toString call.
        noticia = Variable.vpNoticias;

        /*Asignando contenido noticia*/
            webNoticia = (WebView)view.findViewById(R.id.webDetalle);

            noticia_concatenada = noticia.getNoticia_contenido();

        /*asignando titulo a la noticia*/
            titulo = (TextView)view.findViewById(R.id.txtTitNoticia);
            titulo.setText(noticia.getNoticia_titulo());

        /*Aplicando tipográfia*/
            Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
            titulo.setTypeface(fontBold);

            nombre_image = noticia.getNoticia_imagen().toString();

            // Content is inserted into the div as raw HTML, so any markup in it renders. The
            // inline style sets justified text, color, font family and a 12px size, and the base
            // URL and history URL are empty.
            webNoticia.loadDataWithBaseURL("",
            "<div style='text-align:justify;color:#717070;font-family:HelveticaLTStd-Cond;font-size:12px;'>" + noticia_concatenada + "</div>",
            "text/html",
                "UTF-8",
                "");

            return view;
    }
}
