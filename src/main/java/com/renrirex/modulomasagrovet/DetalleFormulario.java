/*
 * Shows the detail of one drug entry taken from shared Variable state, in one of two modes: full
 * detail with species icons, indications, dosage, side effects, precautions and interactions, or
 * interactions only. On each view creation it records the entry as recently viewed through
 * FormularioDetalleDao, fills labels from the bean and from class and subclass lookups, and
 * configures the host activity's toolbar. The toolbar's two right buttons are routed back to
 * onClick, which either opens a share chooser or stores the entry as a favorite, again through the
 * DAO.
 */
package com.renrirex.modulomasagrovet;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.dao.FormularioDetalleDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * onClick handles the host toolbar's two right buttons once onCreateView has set this fragment as
 * their listener.
 */
public class DetalleFormulario extends BaseFragment implements View.OnClickListener {
    /**
     * Entry being displayed. It is set from Variable.formulario only while null, so later view
     * recreations reuse the same entry.
     */
    private FormularioBean formulario;
    /**
     * Recreated on every onCreateView. agregarAFavoritos relies on it, so favorites need a view to
     * have been created first.
     */
    private FormularioDetalleDao daoFormularioDetalle;

    /**
     * Display mode captured together with the entry: "1" selects full detail, "2" selects
     * interactions only.
     */
    private String paramActivity;

    // variable para insertar en el linear layout de especies(Tipos)
    LinearLayout linearEspecieImg;

    //Etiquetas del detalle del formulario
    private TextView lblNombreMedicamento;
    private TextView lblClaseFarma;
    private TextView lblSubClaseFarma;
    private TextView lblEspecies;
    private TextView lblIndicaciones;
    private TextView lblDetaIndicaciones;
    private TextView lblDosis;
    private TextView lblDetaDosis;
    private TextView lblEfectos;
    private TextView lblDetaEfectos;
    private TextView lblPrecauciones;
    private TextView lblDetaPrecauciones;
    private TextView lblInteracciones;
    private TextView lblDetaInteracciones;

    /**
     * Wraps the species icon strip; it is hidden together with its label in interactions mode.
     */
    private HorizontalScrollView svEspecies;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The new bean is replaced at once by the shared one, which must be non-null because its
        // id is read next. Entry and mode are taken when the view is first created, so the screen
        // keeps them when it comes back after another screen stored new ones.
        if (formulario == null) {
            formulario = new FormularioBean();
            formulario = Variable.formulario;
            paramActivity = Variable.parametroActivity;
        }
        daoFormularioDetalle = new FormularioDetalleDao(this.getActivity());

        // Recent-entry bookkeeping is keyed by the entry id. The insert runs only when no recent
        // record with that id exists, so reopening the same entry adds no duplicate.
        boolean existe = daoFormularioDetalle.daoVerificarExisteRecienteId(formulario.getFormulario_id());
        if (!existe) {
            daoFormularioDetalle.daoInsertarRecienteFormulario(formulario);
        }

        View view = inflater.inflate(R.layout.activity_detalle_formulario, container, false);

        lblNombreMedicamento = (TextView) view.findViewById(R.id.lblNombreMedicamento);
        lblClaseFarma = (TextView) view.findViewById(R.id.lblClaseFarmacologica);
        lblSubClaseFarma = (TextView) view.findViewById(R.id.lblSubClaseFarmacologica);
        lblEspecies = (TextView) view.findViewById(R.id.lblEspecies);
        linearEspecieImg = (LinearLayout) view.findViewById(R.id.linearScrollImg);
        svEspecies = (HorizontalScrollView) view.findViewById(R.id.svEspecies);
        lblIndicaciones = (TextView) view.findViewById(R.id.lblIndicaciones);
        lblDetaIndicaciones = (TextView) view.findViewById(R.id.lblIndiDetalle);
        lblDosis = (TextView) view.findViewById(R.id.lblDosisYAdm);
        lblDetaDosis = (TextView) view.findViewById(R.id.lblDosisDetalle);
        lblEfectos = (TextView) view.findViewById(R.id.lblEfectosSec);
        lblDetaEfectos = (TextView) view.findViewById(R.id.lblEfectosDetalle);
        lblPrecauciones = (TextView) view.findViewById(R.id.lblPrecauciones);
        lblDetaPrecauciones = (TextView) view.findViewById(R.id.lblPrecDetalle);
        lblInteracciones = (TextView) view.findViewById(R.id.lblInteracciones);
        lblDetaInteracciones = (TextView) view.findViewById(R.id.lblInteDetalle);

        /* Tipos de letra */
        Typeface plain = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
        Typeface bold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");

        // These toolbar views belong to the host activity, not to this fragment's layout. The
        // generic and left buttons are hidden, and the two right buttons are shown with the
        // favorites and share icons.
        mActivity.txtTitulo.setTypeface(bold);
        mActivity.btnGenerico.setVisibility(View.GONE);
        mActivity.rightButtom2.setVisibility(View.VISIBLE);
        mActivity.rightButtom2.setBackgroundResource(R.drawable.favoritos);
        mActivity.leftButtom.setVisibility(View.GONE);
        mActivity.rightButtom.setVisibility(View.VISIBLE);
        mActivity.rightButtom.setBackgroundResource(R.drawable.compartir);

        // Both buttons share this fragment as their listener; onClick tells them apart by view id.
        mActivity.rightButtom.setOnClickListener(this);
        mActivity.rightButtom2.setOnClickListener(this);

        ArrayList<String> array = new ArrayList<String>();
        ArrayList<String> arrayEspecieId = new ArrayList<String>();

        String claseFarma = "";
        String subClaseFarma = "";

        // Class and subclass are looked up by their ids. Only the first returned name is used, and
        // an empty result leaves the label blank.
        ArrayList<String> claseFarmaArray = daoFormularioDetalle.daoSelectClaseFarmacologicaPorId(formulario.getFormulario_clase_farmacologica_id());
        ArrayList<String> subClaseFarmaArray = daoFormularioDetalle.daoSelectSubClaseFarmacologicaPorId(formulario.getFormulario_subclase_farmacologica_id());

        if(claseFarmaArray.size() != 0){
            claseFarma = claseFarmaArray.get(0);
        }
        if(subClaseFarmaArray.size() != 0){
            subClaseFarma = subClaseFarmaArray.get(0);
        }

        lblNombreMedicamento.setTypeface(bold);
        lblClaseFarma.setTypeface(plain);
        lblSubClaseFarma.setTypeface(plain);

        lblNombreMedicamento.setText(formulario.getFormulario_nombre_principio_activo());
        lblClaseFarma.setText(claseFarma);
        lblSubClaseFarma.setText(subClaseFarma);

        // Mode is compared with == against the literals, so a branch runs only when paramActivity
        // is the same String object as "1" or "2". Because literals are interned, a field assigned
        // from such a literal matches. Otherwise both branches are skipped and only the name and
        // class labels are filled.
        if (paramActivity == "1") {
            mActivity.txtTitulo.setText("Formulario");

            lblEspecies.setTypeface(bold);

            // Species ids arrive as strings and are parsed one by one; a non-numeric id makes
            // Integer.parseInt throw NumberFormatException.
            arrayEspecieId = daoFormularioDetalle.daoSelectEspeciesFormularioPorId(formulario.getFormulario_id());
            ImageView img;
            // One LayoutParams object, set to wrap content in both directions, is shared by every
            // icon.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT);

            for(String s : arrayEspecieId) {
                int elId = Integer.parseInt(s);
                img = new ImageView(getActivity());

                img.setLayoutParams(params);

                // setBackground(Drawable) exists from API 16 (Jelly Bean); older devices use
                // setBackgroundResource with the same drawable id.
                int currentAPIVersion = Build.VERSION.SDK_INT;

                // Ids 1 to 13 each pick one animal drawable. Any other id still adds an ImageView,
                // but with no background.
                switch (elId){
                    case 1:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.gallina));
                        } else{
                            img.setBackgroundResource(R.drawable.gallina);
                        }
                        break;
                    case 2:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.camelido));
                        } else{
                            img.setBackgroundResource(R.drawable.camelido);
                        }
                        break;
                    case 3:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.perro));
                        } else{
                            img.setBackgroundResource(R.drawable.perro);
                        }
                        break;
                    case 4:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.cabra));
                        } else{
                            img.setBackgroundResource(R.drawable.cabra);
                        }
                        break;
                    case 5:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.caballo));
                        } else{
                            img.setBackgroundResource(R.drawable.caballo);
                        }
                        break;
                    case 6:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.gato));
                        } else{
                            img.setBackgroundResource(R.drawable.gato);
                        }
                        break;
                    case 7:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.oveja));
                        } else{
                            img.setBackgroundResource(R.drawable.oveja);
                        }
                        break;
                    case 8:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.cerdo));
                        } else{
                            img.setBackgroundResource(R.drawable.cerdo);
                        }
                        break;
                    case 9:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.vacunos));
                        } else{
                            img.setBackgroundResource(R.drawable.vacunos);
                        }
                        break;
                    case 10:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.camaron));
                        } else{
                            img.setBackgroundResource(R.drawable.camaron);
                        }
                        break;
                    case 11:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.pez));
                        } else{
                            img.setBackgroundResource(R.drawable.pez);
                        }
                        break;
                    case 12:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.cuy));
                        } else{
                            img.setBackgroundResource(R.drawable.cuy);
                        }
                        break;
                    case 13:
                        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN){
                            img.setBackground(getResources().getDrawable(R.drawable.conejo));
                        } else{
                            img.setBackgroundResource(R.drawable.conejo);
                        }
                        break;
                }

                // Icons are appended to the strip in the order the DAO returned the ids.
                linearEspecieImg.addView(img);
            }

            lblIndicaciones.setTypeface(bold);
            lblDetaIndicaciones.setTypeface(plain);
            lblDetaIndicaciones.setText(formulario.getFormulario_indicaciones());

            lblDosis.setTypeface(bold);
            lblDetaDosis.setTypeface(plain);
            lblDetaDosis.setText(formulario.getFormulario_dosis_via_administracion());

            lblEfectos.setTypeface(bold);
            lblDetaEfectos.setTypeface(plain);
            lblDetaEfectos.setText(formulario.getFormulario_efectos_secundarios());

            lblPrecauciones.setTypeface(bold);
            lblDetaPrecauciones.setTypeface(plain);
            lblDetaPrecauciones.setText(formulario.getFormulario_precauciones_advertencias());

            lblInteracciones.setTypeface(bold);
            lblDetaInteracciones.setTypeface(plain);

            // Interactions text is a list of entries separated by '&', and each entry holds a
            // title and a description separated by '|'.
            String interacciones  = formulario.getFormulario_interacciones();
            String delim = "&";
            String delim2 = "|";

            if(interacciones != null && !"".equals(interacciones)){
                // StringTokenizer skips empty tokens, so '&&' adds no empty entry. A string made
                // only of '&' has no token, and the first nextToken then throws
                // NoSuchElementException.
                StringTokenizer tokens = new StringTokenizer(interacciones, delim);
                ArrayList<String> strLista = new ArrayList<String>();

                String first;
                do{
                    first = tokens.nextToken();
                    strLista.add(first);
                }while(tokens.hasMoreTokens());

                String titulo;
                String descripcion;

                ArrayList<String> arrayInteraccionArmada = new ArrayList<>();
                String interaccionArmada;
                for(String string : strLista){
                    StringTokenizer token2 = new StringTokenizer(string, delim2);
                    // An entry made only of '|' has no token either, and this call then throws.
                    // Parts after a second '|' are ignored.
                    titulo = token2.nextToken();

                    if(token2.hasMoreTokens()){
                        descripcion = token2.nextToken();
                    }else{
                        // An entry without '|' keeps its text as the description, under the title
                        // "Sin título".
                        descripcion = titulo;
                        titulo = "Sin título";
                    }
                    // Example: "A|x&B" yields "A\nx\n" and "Sin título\nB\n".
                    interaccionArmada = titulo+"\n"+descripcion+"\n";
                    arrayInteraccionArmada.add(interaccionArmada);
                }

                String aux = "";
                for(String string: arrayInteraccionArmada){
                    // Each entry already ends with a newline and one more is added, so entries are
                    // separated by a blank line. For the example, the label gets "A\nx\n\nSin
                    // título\nB\n\n".
                    aux = aux+string+"\n";
                }

                lblDetaInteracciones.setText(aux);

            }else{
                // Null or empty interactions show a fixed message instead.
                lblDetaInteracciones.setText("No reporta interacciones\n");
            }

        } else if(paramActivity == "2"){
            // Interactions-only mode hides every section except the drug name, class, subclass and
            // interactions. GONE is used, so the hidden views take no space.
            mActivity.txtTitulo.setText("Interacciones");
            lblEspecies.setVisibility(view.GONE);
            svEspecies.setVisibility(view.GONE);
            lblIndicaciones.setVisibility(view.GONE);
            lblDetaIndicaciones.setVisibility(view.GONE);
            lblDosis.setVisibility(view.GONE);
            lblDetaDosis.setVisibility(view.GONE);
            lblEfectos.setVisibility(view.GONE);
            lblDetaEfectos.setVisibility(view.GONE);
            lblPrecauciones.setVisibility(view.GONE);
            lblDetaPrecauciones.setVisibility(view.GONE);

            lblInteracciones.setTypeface(bold);
            lblDetaInteracciones.setTypeface(plain);

            // Same parsing and formatting as in full mode: entries split on '&', title and
            // description on '|', and a missing description moves the text under "Sin título".
            String interacciones  = formulario.getFormulario_interacciones();
            String delim = "&";
            String delim2 = "|";

            if(interacciones != null && !"".equals(interacciones)){

                StringTokenizer tokens = new StringTokenizer(interacciones, delim);
                ArrayList<String> strLista = new ArrayList<String>();

                String first;
                do{
                    first = tokens.nextToken();
                    strLista.add(first);
                }while(tokens.hasMoreTokens());

                String titulo;
                String descripcion;

                ArrayList<String> arrayInteraccionArmada = new ArrayList<>();
                String interaccionArmada;
                for(String string : strLista){
                    StringTokenizer token2 = new StringTokenizer(string, delim2);
                    titulo = token2.nextToken();

                    if(token2.hasMoreTokens()){
                        descripcion = token2.nextToken();
                    }else{
                        descripcion = titulo;
                        titulo = "Sin título";
                    }
                    interaccionArmada = titulo+"\n"+descripcion+"\n";
                    arrayInteraccionArmada.add(interaccionArmada);
                }

                String aux = "";
                for(String string: arrayInteraccionArmada){
                    aux = aux+string+"\n";
                }

                lblDetaInteracciones.setText(aux);

            }else{
                lblDetaInteracciones.setText("No reporta interacciones\n");
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; clicks from any other view are ignored.
        switch(v.getId()){
            case R.id.rightButtom:
                compartir();
                break;
            case R.id.rightButtom2:

                agregarAFavoritos();

                break;
        }
    }

    /**
     * Builds an ACTION_SEND intent carrying a message that names the active ingredient plus a
     * link, and an image stream pointing at the app's drawable imagen_compartir. The image/jpeg
     * type limits which targets the chooser lists, and the chooser title comes from
     * R.string.txtTitulo.
     */
    public void compartir(){
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.CATEGORY_APP_BROWSER, "http://www.veterinaria.example/app");
        i.putExtra(Intent.EXTRA_TEXT,"Pienso que la información sobre " + formulario.getFormulario_nombre_principio_activo() + " puede interesarte, antes descarga VetHelp AM\nhttp://www.veterinaria.example/app");
        i.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getActivity().getPackageName() + "/drawable/imagen_compartir"));

        i.setType("image/jpeg");
        startActivity(Intent.createChooser(i, getResources().getText(R.string.txtTitulo)));
    }
    /**
     * Favorites use their own existence check, separate from the recent-entries check. The entry
     * is inserted only when its id is absent, and a toast reports either outcome, so repeated taps
     * add it once.
     */
    public void agregarAFavoritos(){

        boolean existe = daoFormularioDetalle.daoVerificarExisteId(formulario.getFormulario_id());

        if(!existe){
            daoFormularioDetalle.daoInsertarFavoritoFormulario(formulario);
            Toast.makeText( getActivity(), "Acaba de añadir este item a favoritos", Toast.LENGTH_SHORT ).show();
        }else{
            Toast.makeText( getActivity(), "El item ya está en favoritos", Toast.LENGTH_SHORT ).show();
        }
    }
}
