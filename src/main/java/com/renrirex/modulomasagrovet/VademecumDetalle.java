/*
 * Shows the detail screen of one vademecum product held in the shared Variable.vademecum.
 * onCreateView fills the labels from the bean and from FormularioDetalleDao lookups, records the
 * product in recents and builds a row of species icons. ponerBackGroundImageAlHeader picks the
 * header background from the commercial category id. The product image is fetched through
 * LoadViewTask, which calls TareaEnSegundoPlano and then TareaPostSegundoPlano; those two share
 * the width and bitmap fields. The host activity's two right toolbar buttons and the large image
 * all send taps to onClick, which shares the product, adds it to favorites or opens the second
 * image.
 */
package com.renrirex.modulomasagrovet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;
import com.renrirex.modulomasagrovet.dao.FormularioDetalleDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Constantes;
import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.util.Variable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Loadingable so that LoadViewTask can call back into this fragment for the image
 * download.
 */
public class VademecumDetalle extends BaseFragment implements View.OnClickListener, Loadingable{

	TextView lblNombre,lblFormaFarma,lblFraseComercial,lblEspecieDestino,lblFormulacion,lblFormuDetalle,lblIndicaciones,
	lblIndiDetalle,lblDosisViaAdm,lblDosisViaAdmDetalle,lblRegSenasa,lblRegSenasaDetalle,lblPre,lblPreDet,
	lblDisc,lblDiscDetalle;
	/**
	 * imgMedicamento is the header layout whose background shows the product category;
	 * linearEspecieImg receives one ImageView per species.
	 */
	LinearLayout imgMedicamento,linearEspecieImg;
	/**
	 * Created in onCreateView and reused later by agregarAFavoritos, so favorites can only be
	 * added once the view has been built.
	 */
	FormularioDetalleDao daoFormuDet;
	VademecumDetalleBean vademecum;
	ImageView imagenGrande;
	/**
	 * Written by TareaEnSegundoPlano and read by TareaPostSegundoPlano; it stays null when the
	 * download or the decoding fails.
	 */
	Bitmap bitmap;
	/**
	 * Screen width in pixels, set before the download task starts, so the downloaded image can be
	 * scaled to fill it.
	 */
	int width;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.activity_vademecum_detalle, container, false);

		// Both faces are loaded from the app assets on every onCreateView and applied to the host
		// title and to each label below.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"HelveticaLTStd-Cond_0.otf");
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(),"HelveticaLTStd-BoldCond_0.otf");

		mActivity.txtTitulo.setText("Vademécum Pharma Ejemplo");
		mActivity.txtTitulo.setTextSize(17);

		mActivity.txtTitulo.setTypeface(fontBold);

		// The host activity's title and toolbar buttons are shared with other screens, so this
		// screen resets them: the generic and left buttons are hidden, and the two right buttons
		// become share and favorites.
		mActivity.btnGenerico.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.VISIBLE);
		mActivity.rightButtom2.setBackgroundResource(R.drawable.favoritos);
		mActivity.leftButtom.setVisibility(View.GONE);

		mActivity.rightButtom.setVisibility(View.VISIBLE);
		mActivity.rightButtom.setBackgroundResource(R.drawable.compartir);
		// Both right buttons send their clicks to this fragment, and onClick tells them apart by
		// view id.
		mActivity.rightButtom.setOnClickListener(this);
		mActivity.rightButtom2.setOnClickListener(this);

		lblNombre = (TextView) view.findViewById(R.id.lblNombre);
		lblFormaFarma = (TextView) view.findViewById(R.id.lblFormaFarma);
		lblFraseComercial = (TextView) view.findViewById(R.id.lblFraseComercial);
		lblEspecieDestino = (TextView) view.findViewById(R.id.lblEspeciesDestino);
		lblFormulacion = (TextView) view.findViewById(R.id.lblFormulacion);
		lblFormuDetalle = (TextView) view.findViewById(R.id.lblFormuDetalle);
		lblIndicaciones = (TextView) view.findViewById(R.id.lblIndicaciones);
		lblIndiDetalle = (TextView) view.findViewById(R.id.lblIndiDetalle);
		lblDosisViaAdm = (TextView) view.findViewById(R.id.lblDosisViaAdm);
		lblDosisViaAdmDetalle = (TextView) view.findViewById(R.id.lblDosisViaAdmDetalle);
		lblRegSenasa = (TextView) view.findViewById(R.id.lblRegSenasa);
		lblRegSenasaDetalle = (TextView) view.findViewById(R.id.lblRegSenasaDetalle);
		lblPre = (TextView) view.findViewById(R.id.lblPresentaciones);
		lblPreDet = (TextView) view.findViewById(R.id.lblPresentacionesDetalle);
		lblDisc = (TextView) view.findViewById(R.id.lblDisclaimer);
		lblDiscDetalle = (TextView) view.findViewById(R.id.lblDisclaimerDetalle);


		// Section titles use the bold face and detail texts the regular one; only the three header
		// lines are turned white, since they sit over the category background.
		lblNombre.setTypeface(fontBold);lblNombre.setTextColor(Color.WHITE);
		lblFormaFarma.setTypeface(fontBold);lblFormaFarma.setTextColor(Color.WHITE);
		lblFraseComercial.setTypeface(fontBold);lblFraseComercial.setTextColor(Color.WHITE);
		lblEspecieDestino.setTypeface(fontBold);
		lblFormulacion.setTypeface(fontBold);
		lblFormuDetalle.setTypeface(font);
		lblIndicaciones.setTypeface(fontBold);
		lblIndiDetalle.setTypeface(font);
		lblDosisViaAdm.setTypeface(fontBold);
		lblDosisViaAdmDetalle.setTypeface(font);
		lblRegSenasa.setTypeface(fontBold);
		lblRegSenasaDetalle.setTypeface(font);
		lblPre.setTypeface(fontBold);
		lblPreDet.setTypeface(font);
		lblDisc.setTypeface(fontBold);
		lblDiscDetalle.setTypeface(font);

		imgMedicamento = (LinearLayout) view.findViewById(R.id.formularioHeader);
		imagenGrande = (ImageView) view.findViewById(R.id.imgGrande);
		linearEspecieImg = (LinearLayout) view.findViewById(R.id.linearScrollImg);

		// The new bean is replaced at once by the shared Variable.vademecum. This screen shows
		// whichever product was stored there before it first opened, also when it comes back.
		if (vademecum == null) {
			vademecum = new VademecumDetalleBean();
			vademecum = Variable.vademecum;
		}

		daoFormuDet = new FormularioDetalleDao(getActivity());
		boolean existeEnRecientes = false;
		if(vademecum!=null){
			// The recents table gets at most one row per product id, because the insert below runs
			// only when this lookup finds none.
			existeEnRecientes=daoFormuDet.daoVerificarExisteRecienteIdVade(vademecum.getProducto_id());
		}
		if(!existeEnRecientes){
			daoFormuDet.daoInsertarRecienteVademecum(vademecum);
		}
		List<String> arrayFormaFarma = new ArrayList<String>();
		String formaFarmaceutica = "";
		// Only the first form name returned is shown; when the lookup finds none, the label stays
		// empty.
		arrayFormaFarma = daoFormuDet.daoSelectFormaFarmaPorId(vademecum.getProductos_formas_farmaceuticas_id());
		if(arrayFormaFarma.size()!=0){
			formaFarmaceutica = arrayFormaFarma.get(0);	
		}


		// The category id arrives as a string and is parsed inside the helper, so a non-numeric
		// value throws NumberFormatException.
		ponerBackGroundImageAlHeader(vademecum.getProductos_categorias_comerciales_id());
		lblNombre.setText(vademecum.getProducto_nombre());
		lblFormaFarma.setText(formaFarmaceutica);
		lblFraseComercial.setText(vademecum.getProducto_frase_comercial());
		lblFormuDetalle.setText(vademecum.getProducto_formula());
		lblIndiDetalle.setText(vademecum.getProducto_indicaciones());
		lblDosisViaAdmDetalle.setText(vademecum.getProducto_dosis_administracion());
		lblRegSenasaDetalle.setText(vademecum.getProductos_registro_senasa());


		String aux = "";


		if(vademecum!=null){
			// Presentations are joined with a blank line between them and nothing after the last
			// one; for example ["A", "B", "C"] becomes "A\n\nB\n\nC".
			List<String> arrayPresentaciones = daoFormuDet.daoSelectPresentacionesPorId(vademecum.getProducto_id());

			int cont=0;
			if(arrayPresentaciones.size()!=0){
				for(String string : arrayPresentaciones){
					if(cont<arrayPresentaciones.size()-1){
						aux = aux + string + "\n\n";
					}else{
						aux = aux + string;
					}
					cont=cont+1;
				}
			}else{
				// An empty list shows a fixed notice instead of leaving the label blank.
				aux = "No reporta presentaciones";
			}
		}else{
			aux = "No reporta presentaciones";
		}
		lblPreDet.setText(aux);
		lblDiscDetalle.setText(vademecum.getProducto_disclaimer()+ "\n");


		//Cargar la imagen
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// permitAll lifts StrictMode's checks on this thread.
		StrictMode.setThreadPolicy(policy);
		// An empty image name hides the image view, so no download is started and no click handler
		// is set.
		if("".equals(vademecum.getImagen1())){
			imagenGrande.setVisibility(View.GONE);
		}
		else{
			// The image is downloaded by LoadViewTask off the UI thread (TareaEnSegundoPlano) and
			// shown when it is done (TareaPostSegundoPlano).
			width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
			new LoadViewTask(this, getActivity()).execute();
			// The listener is set even when decoding returns null, so a tap still opens the
			// second image.
			imagenGrande.setOnClickListener(this);
		}


		if(vademecum!=null){
			// Each species id returned becomes one icon, added in the order the DAO returns them;
			// parseInt throws NumberFormatException on a non-numeric id.
			List<String> arrayEspecieId = daoFormuDet.daoSelectEspeciesPorId(vademecum.getProducto_id());
			// One LayoutParams instance is shared by all the icons, and each is sized to its own
			// drawable.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);    
			for(String string : arrayEspecieId){
				int elId = Integer.parseInt(string);


				final ImageView img = new ImageView(getActivity());      
				img.setLayoutParams(params);
				// View.setBackground exists only from API 16 (JELLY_BEAN), so older devices use
				// setBackgroundResource; both calls set the same drawable.
				int currentVersion = android.os.Build.VERSION.SDK_INT;
				// Ids 1 to 13 each map to one animal drawable; any other id matches no case, and
				// an icon with no background is still added.
				switch (elId)    
				{  
				case 1:           
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.gallina);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.gallina));	
					break;


				case 2:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.camelido);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.camelido));


					break;
				case 3:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.perro);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.perro));
					break;


				case 4:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.cabra);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.cabra));
					break;


				case 5:   
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.caballo);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.caballo));  
					break;


				case 6:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.gato);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.gato));
					break;


				case 7:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.oveja);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.oveja));
					break;


				case 8:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.cerdo);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.cerdo));
					break;


				case 9:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.vacunos);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.vacunos));
					break;


				case 10:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.camaron);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.camaron));
					break;


				case 11:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.pez);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.pez));
					break;


				case 12:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.cuy);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.cuy));
					break;


				case 13:    
					if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
						img.setBackgroundResource(R.drawable.conejo);	    
					else   
						img.setBackground(getResources().getDrawable(R.drawable.conejo));
					break; 
				}
				linearEspecieImg.addView(img);
			}

		}
		return view;
	}


	/**
	 * Downloads imagen1 and scales it to the screen width read in onCreateView.
	 */
	@Override
	public void TareaEnSegundoPlano() {
		try {
			// The URL is the product image base constant followed by imagen1. decodeStream returns
			// null when the bytes are not an image, and then no scaling is done.
			bitmap = BitmapFactory.
					decodeStream(new URL(Constantes.URL_IMAGENES_PRODUCTOS + vademecum.getImagen1()).openConnection().getInputStream());

			if(bitmap!=null){
				// The height keeps the aspect ratio at the new width: an 800x400 image on a
				// 1080-pixel screen gives relacion 2.0 and a height of 540.
				double relacion = (double) bitmap.getWidth()/bitmap.getHeight();
				int Ancho = width;
				int Alto=(int)(Ancho/relacion);
				bitmap = Bitmap.createScaledBitmap(bitmap, Ancho, Alto, false);
			}

		} catch (MalformedURLException e) {
			Log.e("mfurl", ">"+ e.getMessage());
		} catch (IOException e) {
			Log.e("io", ">"+ e.getMessage());
		}
	}

	@Override
	public void TareaPostSegundoPlano() {
		// Runs after the download; when there is no bitmap, the image view keeps its current
		// content.
		if(bitmap!=null){
			imagenGrande.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are matched by view id: the large image, the host's share button and the host's
		// favorites button.
		switch (v.getId()) {
		case R.id.imgGrande:
			mostrarImagenGrande();
			break;
		case R.id.rightButtom:
			compartir();
			break;
		case R.id.rightButtom2:
			agregarAFavoritos();
			break;
		default:
			break;
		}
	}

	public void mostrarImagenGrande(){
		// The full URL of the second image is passed through the shared Variable field, not
		// through the Intent.
		Variable.nomImgGrande2=Constantes.URL_IMAGENES_PRODUCTOS+vademecum.getImagen2();

		startActivity(new Intent(getActivity(),ImagenGrande.class));
	}

	public void compartir(){
		// Builds a send intent typed image/jpeg that carries a text naming the product and a
		// stream Uri pointing at the app's imagen_compartir drawable; the chooser title comes from
		// R.string.txtTitulo.
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.CATEGORY_APP_BROWSER, "http://www.pharmacompany.example/vethelp"); 
		i.putExtra(Intent.EXTRA_TEXT, "Pienso que la información sobre "+vademecum.getProducto_nombre()+ " " +
				"puede interesarte, antes descarga VetHelp AM\n"
				+"http://www.pharmacompany.example/vethelp");
		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://"+getActivity().getPackageName()+"/drawable/imagen_compartir"));
		i.setType("image/jpeg");

		startActivity(Intent.createChooser(i, getResources().getText(R.string.txtTitulo)));
	}

	/**
	 * Inserts the product into favorites only when daoVerificarExisteIdVade finds no row for its
	 * id; a second tap only shows the already-in-favorites message.
	 */
	public void agregarAFavoritos(){

		boolean existe = false;

		if(vademecum!=null){
			existe = daoFormuDet.daoVerificarExisteIdVade(vademecum.getProducto_id());
		}
		if(!existe){
			daoFormuDet.daoInsertarFavoritoVademecum(vademecum);
			Toast.makeText(getActivity(), "Acaba de añadir este item a favoritos", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getActivity(), "El item ya está en favoritos", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * getDrawable(int) is deprecated on newer APIs, which is why the warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	public void ponerBackGroundImageAlHeader(String id){
		// Category ids 1 to 10 map to a header drawable; any other number leaves the header
		// background as the layout set it, and a non-numeric id throws NumberFormatException.
		int elId = Integer.parseInt(id);
		int currentVersion = android.os.Build.VERSION.SDK_INT;
		switch (elId)    
		{  
		case 1:           
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.antibioticos);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.antibioticos));	
			break;


		case 2:    
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.suplementos_inyectables);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.suplementos_inyectables));


			break;
		case 3:    
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.antiparasitarios);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.antiparasitarios));
			break;


		case 4:    
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.anabolicos);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.anabolicos));
			break;


		case 5:   
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.anestesicos);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.anestesicos));  
			break;


		case 6:    
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.antinflamatorios);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.antinflamatorios));
			break;


		case 7:    
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.nutricionales);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.nutricionales));
			break;


		case 8:    
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.hormonales);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.hormonales));
			break;


		case 9:    
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.naturales);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.naturales));
			break;


		case 10:    
			if(currentVersion<android.os.Build.VERSION_CODES.JELLY_BEAN)    
				imgMedicamento.setBackgroundResource(R.drawable.otros);	    
			else   
				imgMedicamento.setBackground(getResources().getDrawable(R.drawable.otros));
			break; 
		}
	}
}
