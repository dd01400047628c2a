/*
 * Shows one distributor address on a Google Map and, when its marker's info window is tapped,
 * fills a detail panel with name, distance, address, phone, contact and email. The address is the
 * shared Variable.distribuidorContinente read in onCreateView. Once getMapAsync delivers the map,
 * setUpMapDistribuidor drops the marker. The info-window listener then loads the distributor's
 * other addresses from the local DAO to decide whether to offer a link that pushes
 * DistribuidorMasLocales. Separately, TareaEnSegundoPlano followed by TareaPostSegundoPlano
 * fetches the nearest distributor from the web service and plots it with setUpMap.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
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
import com.renrirex.modulomasagrovet.dao.DistribuidorDao;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Loadingable;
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

public class DistribuidoresMapaMasLocales extends BaseFragment implements View.OnClickListener, Loadingable {

	/**
	 * Null until onMapReady runs, so every marker or camera call must wait for that callback.
	 */
	private GoogleMap mapa;
	private MapView mMapView;
	private Bundle mBundle;
	
	/**
	 * Nearest distributor from the web service, set only by TareaEnSegundoPlano; setUpMap does
	 * nothing while it is null.
	 */
	DistribuidorBean distribuidor;
	/**
	 * Query point passed to wsObtenerDistribuidorMasCercano.
	 */
	double miLatitud;
	double miLongitud;
		
	
	private TextView txtNombreDistribuidor, txtDistancia, txtDireccionIndicador, txtDireccion, txtTelefonoIndicador,
		txtTelefono, txtContactoIndicador, txtContacto, txtCorreoIndicador, txtCorreo, txtMasLocales;	
	
	private Button btnclose;
	private RelativeLayout ventana;
	
	private ImageView imgLineaMasLocales;
	
	/**
	 * The pattern ".##" keeps at most two decimals and forces no integer digit, so 3.456 gives
	 * "3.46" and 0.5 gives ".5". The separator follows the default locale, which is why callers
	 * replace a comma with a dot.
	 */
	DecimalFormat df = new DecimalFormat(".##");
	
	String direcciondistribuidor;
	/**
	 * True only when the last TareaEnSegundoPlano got a non-null distributor;
	 * TareaPostSegundoPlano branches on it.
	 */
	boolean estadoDescargaDistribuidor;
	
	/**
	 * Every stored address of the distributor being shown, reloaded on each info-window click.
	 */
	ArrayList<DistribuidorContinenteBean> arrayDistMasLocales;
	/**
	 * Snapshot of Variable.distribuidorContinente taken at view creation; the marker, the panel
	 * and the DAO lookup all use this one value.
	 */
	DistribuidorContinenteBean distribuidorContinente;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// With the instance retained, this clears any earlier download so it cannot be shown in
		// the new view.
		distribuidor = null;
		estadoDescargaDistribuidor = false;
		
		distribuidorContinente = Variable.distribuidorContinente;
		
		View view = inflater.inflate(R.layout.mapa_distribuidores, container,false);

		Typeface FHelveticaBC = Typeface.createFromAsset(this.getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");
		Typeface FHelvetica = Typeface.createFromAsset(this.getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf");
		
		inicializarToolbar(FHelveticaBC);
		inicializarElementosDeLaVista(view, FHelvetica, FHelveticaBC);
						
		// Initializes the Maps SDK before the MapView and the marker and camera factories are
		// used.
		MapsInitializer.initialize(this.getActivity());
		mMapView = (MapView) view.findViewById(R.id.map);
        // The MapView needs onCreate forwarded before it can deliver a map; onResume, onPause and
        // onDestroyView forward the rest of its lifecycle.
        mMapView.onCreate(mBundle);
        setUpMapIfNeeded(view);
        
		return view;
	}
	
	/**
	 * Requests the map once per view. The callback stores it, places the distributor marker and
	 * installs the info-window listener.
	 */
	private void setUpMapIfNeeded(final View inflatedView) {
        if (mapa == null) {
        	MapView mapView = (MapView) inflatedView.findViewById(R.id.map);
            mapView.getMapAsync(new OnMapReadyCallback() {
				
				@Override
				public void onMapReady(GoogleMap googleMap) {
					
					mapa = googleMap;
					
					
					if (mapa != null) {
			        	
			        	setUpMapDistribuidor();
			            
			        }
					mapa.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
						
						@Override
						public void onInfoWindowClick(Marker marker) {
								
							// Opens the detail panel; btnClose in onClick hides it again.
							ventana.setVisibility(View.VISIBLE);
							
							arrayDistMasLocales = new ArrayList<DistribuidorContinenteBean>();

							DistribuidorDao daoDistribuidor = new DistribuidorDao(getActivity());
							// Finds all addresses with this distributor's id; the link is offered
							// only when there are at least two.
							arrayDistMasLocales = daoDistribuidor.daoSelectMasDireccionesPorDistribuidorId(distribuidorContinente.getDistribuidor_id());
							
							// Only the string "1" enables the link; any other value, including
							// null, hides it.
							if("1".equals(Variable.debeMostrarMasLocales)){
								
								if(arrayDistMasLocales.size() > 1){
									txtMasLocales.setVisibility(View.VISIBLE);
									imgLineaMasLocales.setVisibility(View.VISIBLE);
									Variable.arrayDistribuidor = new ArrayList<DistribuidorContinenteBean>();
									// Stores the list in the shared Variable.arrayDistribuidor,
									// because mostrarMasLocales creates its fragment without
									// arguments.
									Variable.arrayDistribuidor = arrayDistMasLocales;
								}else{
									txtMasLocales.setVisibility(View.GONE);
									imgLineaMasLocales.setVisibility(View.GONE);
								}
							}else{								
								txtMasLocales.setVisibility(View.GONE);
								imgLineaMasLocales.setVisibility(View.GONE);
							}
							mActivity.rightButtom.setVisibility(View.INVISIBLE);
							
							// Registered here rather than in inicializarElementosDeLaVista, so the
							// link only reacts after the panel has been opened.
							txtMasLocales.setOnClickListener(DistribuidoresMapaMasLocales.this);
							
							if(distribuidorContinente.getDistancia() != null){															
								// The distance is a numeric string in km, so "3.456" shows as
								// "3.46 km." even in a locale that writes "3,46". A non-numeric
								// string throws NumberFormatException.
								txtDistancia.setText(df.format(Double.parseDouble(distribuidorContinente.getDistancia())).replace(",", ".") + " km.");
							}else{
								txtDistancia.setText("");
							}
							
							
							
							txtNombreDistribuidor.setText(distribuidorContinente.getDistribuidor_nombre());
							txtDireccion.setText(distribuidorContinente.getDireccion_direccion());
							
							// Joins country code, city code and number with dashes; a null part
							// appears as the text "null".
							String telefono = distribuidorContinente.getDireccion_codigo_pais_telefono() + "-" + distribuidorContinente.getDireccion_codigo_ciudad_telefono() + "-" 
									+ distribuidorContinente.getDireccion_telefono();
							
							txtTelefono.setText(telefono);
							txtContacto.setText(distribuidorContinente.getDireccion_contacto());
							txtCorreo.setText(distribuidorContinente.getDireccion_correos());
							
							// Centers the camera on the address again at zoom 16 and adds another
							// marker at the same spot.
							setUpMapDistribuidor();
							
						}
					});
				}
			});
        }
     }
	    
	/**
	 * Plots the web-service result at zoom 11, wider than the 16 used for the selected address.
	 * Empty latitude or longitude strings leave the position at 0,0 instead of failing.
	 */
	private void setUpMap() {
		if(distribuidor != null){
			
			double lat = 0;
			double lon = 0;
			
			if((!"".equals(distribuidor.getDireccion_latitud())) && (!"".equals(distribuidor.getDireccion_longitud()))){
				lat = Double.parseDouble(distribuidor.getDireccion_latitud());
				lon = Double.parseDouble(distribuidor.getDireccion_longitud());
			}
			
			mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon),11));
			
			Object mark = new Object();
			MarkerOptions markeropt = new MarkerOptions()
			.position(new LatLng(lat, lon))
			.title(distribuidor.getDistribuidor_nombre())
			.snippet(distribuidor.getDireccion_direccion())
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_local))
			.draggable(true).anchor(0, 1);
			Marker marker = mapa.addMarker(markeropt);
			
		}
	}
	
	/**
	 * Needs mapa set and numeric coordinate strings in distribuidorContinente. Unlike setUpMap it
	 * has no empty-string fallback, so "" throws NumberFormatException.
	 */
	public void setUpMapDistribuidor() {
		
		
		double lat = 0;
		double lon = 0;
		
		lat = Double.parseDouble(distribuidorContinente.getDireccion_latitud()); 
		lon = Double.parseDouble(distribuidorContinente.getDireccion_longitud());
		
		mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon),16));
		
		Object mark = new Object();
		MarkerOptions markeropt = new MarkerOptions()
		.position(new LatLng(lat, lon))
		.title(distribuidorContinente.getDistribuidor_nombre())
		.snippet(distribuidorContinente.getDireccion_direccion())
		.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_local))
		.draggable(true).anchor(0, 1);
		Marker marker = mapa.addMarker(markeropt);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // keeps fields such as distribuidor across configuration changes
	    setRetainInstance(true);
	}
	
	@Override
	public void onDestroyView() {
		// the retained instance skips onDestroy on rotation, so each view's MapView is destroyed
		// with its view
		mMapView.onDestroy();
        super.onDestroyView();        
		// Cleared so the map of the destroyed view is not reused and the next view's
		// setUpMapIfNeeded requests a new one.
		mapa = null;
    }
	
	@Override
	public void onResume() {
		super.onResume();
     	// The MapView only draws and updates while resumed, so these calls mirror the fragment's
     	// own.
     	mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onDestroy() {
		// the map was already destroyed in onDestroyView
		super.onDestroy();
	}  
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The close button hides the panel; the link text opens the list of the distributor's
		// other addresses.
		case R.id.btnClose:
				ventana.setVisibility(View.GONE);				
			break;
		case R.id.txtMasLocales:
				mostrarMasLocales();
			break;			
		default:
			break;
		}	
	}
	
	public void mostrarMasLocales(){
		mActivity.pushFragments("Mas", new DistribuidorMasLocales(), true, true);		
	}
	
	
	/**
	 * stores the result in distribuidor and the outcome in estadoDescargaDistribuidor for
	 * TareaPostSegundoPlano; on a network error, or a missing or bad body, distribuidor is null
	 * and the outcome false
	 */
	@Override
	public void TareaEnSegundoPlano() {
		DistribuidorWs distribuidorWS = new DistribuidorWs();
		
		try {
			
			distribuidor = null; 
			distribuidor = distribuidorWS.wsObtenerDistribuidorMasCercano(miLatitud, miLongitud);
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
		if(estadoDescargaDistribuidor){
			// Unlike the info-window path, the distance is parsed without a null check, so this
			// branch relies on the web service sending it.
			txtDistancia.setText(df.format(Double.parseDouble(distribuidor.getDistancia())).replace(",", ".") + " km.");
			
			txtNombreDistribuidor.setText(distribuidor.getDistribuidor_nombre());
			txtDireccion.setText(distribuidor.getDireccion_direccion());
			
			String telefono = distribuidor.getDireccion_codigo_pais_telefono() + "-" + distribuidor.getDireccion_codigo_ciudad_telefono() + "-" 
					+ distribuidor.getDireccion_telefono();
			
			txtTelefono.setText(telefono);
			txtContacto.setText(distribuidor.getDireccion_contacto());
			txtCorreo.setText(distribuidor.getDireccion_correos());
			// Adds the nearest distributor's marker; mapa must already have been set by
			// onMapReady.
			setUpMap();
		}else{
			// A network error and an empty result both end in this same connection message.
			Toast.makeText(getActivity(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Hides four toolbar buttons of the host activity and sets its title. The info-window listener
	 * hides rightButtom again after the panel opens.
	 */
	public void inicializarToolbar(Typeface FHelveticaBC){
		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		mActivity.btnGenerico.setVisibility(View.INVISIBLE);
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
		mActivity.txtTitulo.setText("Distribuidores");
		mActivity.txtTitulo.setTypeface(FHelveticaBC);
		mActivity.txtTitulo.setTextSize(20);
	}
	
	/**
	 * Binds the panel views of the freshly inflated layout: Indicador labels get the bold
	 * condensed face, values the regular one. It must run before any listener touches these
	 * fields.
	 */
	public void inicializarElementosDeLaVista(View view, Typeface FHelvetica, Typeface FHelveticaBC){
		btnclose = (Button) view.findViewById(R.id.btnClose);
		txtNombreDistribuidor = (TextView) view.findViewById(R.id.txtNombreDistribuidor);
		txtDistancia = (TextView) view.findViewById(R.id.txtDistancia);
		txtDireccionIndicador = (TextView) view.findViewById(R.id.txtDireccionIndicador);
		txtDireccion = (TextView) view.findViewById(R.id.txtDireccion);
		txtTelefonoIndicador = (TextView) view.findViewById(R.id.txtTelefonoIndicador);
		txtTelefono = (TextView) view.findViewById(R.id.txtTelefono);
		txtContactoIndicador =  (TextView) view.findViewById(R.id.txtContactoIndicador);
		txtContacto = (TextView) view.findViewById(R.id.txtContacto);
		txtCorreoIndicador =  (TextView) view.findViewById(R.id.txtCorreoIndicador);
		txtCorreo = (TextView) view.findViewById(R.id.txtCorreo);
		txtMasLocales = (TextView) view.findViewById(R.id.txtMasLocales);
		imgLineaMasLocales = (ImageView) view.findViewById(R.id.imgLineaMasLocales);
		
		ventana = (RelativeLayout)view.findViewById(R.id.Ventana);
		
		txtNombreDistribuidor.setTypeface(FHelveticaBC);
		txtDistancia.setTypeface(FHelvetica);
		txtDireccionIndicador.setTypeface(FHelveticaBC);
		txtDireccion.setTypeface(FHelvetica);
		txtTelefonoIndicador.setTypeface(FHelveticaBC);
		txtTelefono.setTypeface(FHelvetica);
		txtContactoIndicador.setTypeface(FHelveticaBC);
		txtContacto.setTypeface(FHelvetica);
		txtCorreoIndicador.setTypeface(FHelveticaBC);
		txtCorreo.setTypeface(FHelvetica);
		txtMasLocales.setTypeface(FHelveticaBC);

		btnclose.setOnClickListener(this);
	}
}
