/*
 * Shows the distributor nearest to the device on a Google map, with a details panel. Once the
 * MapView reports its map ready, the fragment starts a MyGoogleGps locator. The first fix is
 * stored and a LoadViewTask is started on this fragment: TareaEnSegundoPlano asks DistribuidorWs
 * for the closest distributor, and TareaPostSegundoPlano fills the text views and drops a marker.
 * The fragment forwards its lifecycle calls to the MapView and registers itself on the activity
 * for activity and permission results, which it passes on to the locator. Before opening the
 * continent list, it publishes the loaded distributor through Variable.
 */
package com.renrirex.modulomasagrovet;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.bean.DistribuidorBean;
import com.renrirex.modulomasagrovet.bean.DistribuidorContinenteBean;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.LoadViewTask;
import com.renrirex.modulomasagrovet.util.Loadingable;
import com.renrirex.modulomasagrovet.util.MyGoogleGps;
import com.renrirex.modulomasagrovet.util.Variable;
import com.renrirex.modulomasagrovet.webservice.DistribuidorWs;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

public class DistribuidoresMapa extends BaseFragment implements View.OnClickListener, Loadingable, MyGoogleGps.IMyGoogleGps, BaseFragment.ResultBrige {
 	private GoogleMap mapa;
 	 private TextView txtNombreDistribuidor;
 	 private TextView txtDistancia;
     private TextView txtDireccionIndicador;
     private TextView txtDireccion;
     private TextView txtTelefonoIndicador;
     private TextView txtTelefono;
     private TextView txtContactoIndicador;
     private TextView txtContacto;
     private TextView txtCorreoIndicador;
     private TextView txtCorreo;
     private TextView txtMasLocales;
     private ImageView imgLineaMasLocales;
     private Button btnclose;
     /**
      * Details panel for the loaded distributor. The close button hides it, and tapping the
      * marker's info window shows it again.
      */
     private RelativeLayout ventana;
     String direcciondistribuidor;
     /**
      * Last device fix. It is written in onLocation before the load task starts, and
      * TareaEnSegundoPlano reads it as the origin of the nearest-distributor query.
      */
     double miLatitud;
     double miLongitud;
     private MapView mMapView;
     private Bundle mBundle;
     /**
      * Nearest distributor from the web service. It is null until a load succeeds, and while it is
      * null setUpMap draws nothing and mostrarContinentes only shows a toast.
      */
     DistribuidorBean distribuidor;
     /**
      * Outcome of the last download; TareaPostSegundoPlano fills the views only when it is true.
      */
     boolean estadoDescargaDistribuidor;
     ArrayList<DistribuidorContinenteBean> arrayDistMasLocales;
     View view;
     DistribuidorContinenteBean distribuidorContinente;
    /**
     * Current locator. It is replaced each time the map becomes ready, and switched off after a
     * fix, before replacement and in onDestroy.
     */
    MyGoogleGps GPS;
     
    /**
     * Keeps at most two decimals and drops the leading zero, so 12.3456 becomes 12.35 and 0.5
     * becomes .5.
     */
    DecimalFormat df = new DecimalFormat(".##");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	// Reset for every new view, because the retained instance would otherwise carry a
    	// distributor from an earlier view into this one.
    	distribuidor=null;
    	estadoDescargaDistribuidor = false;
    	// Copied from the shared Variable holder; setUpMapDistribuidor reads its coordinates.
    	distribuidorContinente = Variable.distribuidorContinente;
        view = inflater.inflate(R.layout.mapa_distribuidores, container, false);
        Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
        inicializarToolbar(fontBold);
        inicializarElementosDeLaVista(view, font, fontBold);
        // Initializes the Maps API so BitmapDescriptorFactory can build marker icons before the
        // map is used.
        MapsInitializer.initialize(this.getActivity());
        mMapView = (MapView)view.findViewById(R.id.map);
        mMapView.onCreate(mBundle);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView only works if the fragment's lifecycle calls are forwarded to it, as here and in
        // onPause and onDestroyView.
        mMapView.onResume();
        // Runs after the MapView resumes, so each resume requests the map again and restarts the
        // location lookup.
        setUpMapIfNeeded(view);
    }

    private void setUpMapIfNeeded(View inflatedView) {

        //Obtengo el mapa de forma asíncrona (notificará cuándo esté listo)
        ((MapView) inflatedView.findViewById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mapa = googleMap;
                    // On a first load distribuidor is still null and nothing is drawn here. A
                    // marker appears here only when a distributor survives from an earlier load in
                    // the same view.
                    if (mapa != null) {
                        setUpMap();
                    }
                    mapa.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker argument)
                        {
                            ventana.setVisibility(View.VISIBLE);
                        }
                    });
                    
                    // Registers this fragment as the activity's ResultBrige, so onMyActivityResult
                    // and onMYRequestPermissionsResult reach it; onStop clears it again.
                    mActivity.RB = DistribuidoresMapa.this;
            		
                    // The "more locations" label and its divider stay hidden on this screen.
                    txtMasLocales.setVisibility(View.GONE);
                    imgLineaMasLocales.setVisibility(View.GONE);
                    
                    // A new locator is created every time the map becomes ready, so each resume
                    // starts a fresh location lookup. The previous one is switched off first.
                    if(GPS != null) {
                        GPS.Apagar();
                    }
                    GPS = new MyGoogleGps();
                    GPS.UpdateSubscriber(mActivity,DistribuidoresMapa.this);
                       
                }
            });
    }
    
	@Override
	public void onLocation(Location location) {
        // The locator is switched off at the first fix, so one fix drives one query.
        GPS.Apagar();

        // Stored in Variable as well, so other screens can read the device position.
        Variable.latitud = location.getLatitude();
        Variable.longitud = location.getLongitude();
    	miLatitud=location.getLatitude();
    	miLongitud=location.getLongitude(); 
    	// The coordinate fields are set before the task starts because TareaEnSegundoPlano reads
    	// them.
    	new LoadViewTask(this, getActivity()).execute(); 
	}

	@Override
	public void onConected(Location location) {
		// Location updates are switched on only once the locator reports that it is connected.
		GPS.Encender();
	}
	@Override
	public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded so the locator can handle results of requests it started through the activity.
		GPS.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onMYRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		GPS.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
    /**
     * Centers the camera at zoom 11 on the loaded distributor and adds its marker, titled with its
     * name and with the address as snippet.
     */
    private void setUpMap() {
    	if(distribuidor!=null)
    	{
        double lat=0.0;
        double lng=0.0;
        // Both coordinate strings must be non-empty to be parsed. If either is empty, both stay
        // 0.0 and the marker is placed at latitude 0, longitude 0.
        if(!"".equals(distribuidor.getDireccion_latitud()) && !"".equals(distribuidor.getDireccion_longitud()) )
        {
            lat = Double.parseDouble(distribuidor.getDireccion_latitud());
            lng = Double.parseDouble(distribuidor.getDireccion_longitud());
        }
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lng), 11));
        Object o = new Object();
        // Anchor (0, 1) puts the bottom-left corner of the icon on the position. The marker can be
        // dragged.
        o = mapa.addMarker(new MarkerOptions()
                .position(new LatLng(lat,lng))
                .title(distribuidor.getDistribuidor_nombre())
                .snippet(distribuidor.getDireccion_direccion())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_local))
                .draggable(true)
                .anchor(0, 1));
    	}        
    }
    /**
     * Same marker for distribuidorContinente, at the closer zoom 16. It needs mapa to be set and
     * both coordinate strings to parse as numbers, since they are not checked here.
     */
    public void setUpMapDistribuidor() {
    	
    		double lat = Double.parseDouble(distribuidorContinente.getDireccion_latitud());
            double lng = Double.parseDouble(distribuidorContinente.getDireccion_longitud());
	    	mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lng), 16));
	        Object o = new Object();
	        o = mapa.addMarker(new MarkerOptions()
	                .position(new LatLng(lat,lng))
	                .title(distribuidorContinente.getDistribuidor_nombre())
	                .snippet(distribuidorContinente.getDireccion_direccion())
	                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_local))
	                .draggable(true)
	                .anchor(0, 1));
        	
        
}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as GPS and the coordinates
        // persist while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // The retained instance skips onDestroy on rotation, so each view's MapView is
        // destroyed with its view.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop() {
		// Undoes the registration made when the map became ready, so results are not routed to a
		// stopped fragment.
		mActivity.RB = null;
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
        // GPS exists only after the map has become ready at least once.
        if(GPS != null) {
            GPS.Apagar();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // btnClose closes the details panel, and the toolbar's right button opens the continent
        // list.
        switch (v.getId()) {
            case R.id.btnClose:
                ventana.setVisibility(View.GONE);
                break;
            case R.id.rightButtom:
            	mostrarContinentes();
                break;
        }
    }
    
    public void mostrarContinentes()
    {
    	if(distribuidor!=null)
    	{
	    	// Published through Variable so that DistribuidorListaContinente can read the current
	    	// distributor.
	    	Variable.distribuidor = new DistribuidorBean();
	    	Variable.distribuidor = this.distribuidor;
	    	mActivity.pushFragments("Mas", new DistribuidorListaContinente(), true, true);
    	}
    	else
    		Toast.makeText(getActivity(), "Revise su conexión a internet", Toast.LENGTH_LONG).show();
    }
    
    /**
     * Configures the shared activity toolbar. Only the right button stays visible, and it is shown
     * as a search icon.
     */
    public void inicializarToolbar(Typeface fontBold)
    {
    	mActivity.rightButtom.setVisibility(View.VISIBLE);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		mActivity.btnGenerico.setVisibility(View.INVISIBLE);
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
        mActivity.txtTitulo.setText("Distribuidores");
        mActivity.txtTitulo.setTypeface(fontBold);
        mActivity.txtTitulo.setTextSize(20);
        mActivity.rightButtom.setBackgroundResource(android.R.drawable.ic_menu_search);
    }
    
    public void inicializarElementosDeLaVista(View view, Typeface font, Typeface fontBold)
    {
    	btnclose = (Button)view.findViewById(R.id.btnClose);
        txtNombreDistribuidor = (TextView)view.findViewById(R.id.txtNombreDistribuidor);
        txtDistancia = (TextView)view.findViewById(R.id.txtDistancia);
        txtDireccionIndicador=(TextView)view.findViewById(R.id.txtDireccionIndicador);
        txtDireccion=(TextView)view.findViewById(R.id.txtDireccion);
        txtTelefonoIndicador=(TextView)view.findViewById(R.id.txtTelefonoIndicador);
        txtTelefono=(TextView)view.findViewById(R.id.txtTelefono);
        txtContactoIndicador=(TextView)view.findViewById(R.id.txtContactoIndicador);
        txtContacto=(TextView)view.findViewById(R.id.txtContacto);
        txtCorreoIndicador=(TextView)view.findViewById(R.id.txtCorreoIndicador);
        txtCorreo=(TextView)view.findViewById(R.id.txtCorreo);
        txtMasLocales=(TextView)view.findViewById(R.id.txtMasLocales);
        imgLineaMasLocales=(ImageView)view.findViewById(R.id.imgLineaMasLocales);
    	ventana = (RelativeLayout)view.findViewById(R.id.Ventana);
    	
        txtTelefono.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                // The text is the phone number built in TareaPostSegundoPlano, in the form A-B-C.
                // Because of the hyphens it is never empty once a distributor is shown, even if
                // every part is blank.
                if(txtTelefono.length()>0 ){
                    String numero = txtTelefono.getText().toString();
                    // ACTION_CALL places the call directly instead of opening the dialer, which on
                    // Android requires the CALL_PHONE permission.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + numero));
                    startActivity(callIntent);
                }
            }
        });
        txtNombreDistribuidor.setTypeface(fontBold);
        txtDistancia.setTypeface(font);
        txtDireccionIndicador.setTypeface(fontBold);
        txtDireccion.setTypeface(font);
        txtTelefonoIndicador.setTypeface(fontBold);
        txtTelefono.setTypeface(font);
        txtContactoIndicador.setTypeface(fontBold);
        txtContacto.setTypeface(font);
        txtCorreoIndicador.setTypeface(fontBold);
        txtCorreo.setTypeface(font);
        txtMasLocales.setTypeface(fontBold);
        btnclose.setOnClickListener(this);
        // The toolbar's right button is routed to this fragment's onClick.
        mActivity.rightButtom.setOnClickListener(this);
    }

	@Override
	public void TareaEnSegundoPlano() {
		// Queries the web service for the distributor closest to miLatitud and miLongitud.
		DistribuidorWs distribuidorWs = new DistribuidorWs();
		try {
			// Cleared first, so a thrown exception leaves null instead of the previous result.
			distribuidor = null;
			distribuidor = distribuidorWs.wsObtenerDistribuidorMasCercano(miLatitud, miLongitud);
    		// Set only when the web service call returns a distributor without an exception. A
    		// missing or bad body gives null, and both failure paths reset it to false.
    		estadoDescargaDistribuidor = distribuidor != null;
    		
		} catch (ClientProtocolException e) {
			estadoDescargaDistribuidor = false;
			e.printStackTrace();
		} catch (IOException e) {
			estadoDescargaDistribuidor = false;
			e.printStackTrace();
		}
	}

	@Override
	public void TareaPostSegundoPlano() {
		if(estadoDescargaDistribuidor)
    	{
    		// The distance string is parsed, then formatted with df. A locale with a comma
    		// separator gives "12,35", which is turned into "12.35 km.".
    		txtDistancia.setText(df.format(Double.parseDouble(distribuidor.getDistancia())).replace(",",".")+" km.");//distancia
    		txtNombreDistribuidor.setText(distribuidor.getDistribuidor_nombre());
    		txtDireccion.setText(distribuidor.getDireccion_direccion());    		
    		// Country code, city code and number are joined with hyphens.
    		String telefono = distribuidor.getDireccion_codigo_pais_telefono()+"-"+ distribuidor.getDireccion_codigo_ciudad_telefono()+"-"+distribuidor.getDireccion_telefono();
    		txtTelefono.setText(telefono);
    		txtContacto.setText(distribuidor.getDireccion_contacto());
    		txtCorreo.setText(distribuidor.getDireccion_correos());
    		// mapa is already set here, because the locator that starts this load is created only
    		// inside onMapReady.
    		setUpMap();
    		
    	}
    	else
    	{
    		// Shown for a failed or empty download; the panel keeps its previous text.
    		Toast.makeText(getActivity(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
    	}
		
	}
}
