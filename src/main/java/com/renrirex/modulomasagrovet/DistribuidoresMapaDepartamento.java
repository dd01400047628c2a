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

public class DistribuidoresMapaDepartamento extends BaseFragment implements View.OnClickListener, Loadingable{
	
	// variables donde se almacenara la informacion a obtener del webservice
	DistribuidorBean distribuidor;
	ArrayList<DistribuidorContinenteBean> arrayDistMasLocales;
	private MapView mMapView;
	private GoogleMap mapa;
	private Button btnclose;
	private RelativeLayout ventana;
	private TextView txtNombreDistribuidor;
	private TextView txtDistancia;
	private TextView txtDireccionIndicador;
	private TextView txtDireccion;
	private TextView txtTelefonoIndicador;
	private TextView txtCorreoIndicador;
	private TextView txtContactoIndicador;
	private TextView txtTelefono;
	private TextView txtCorreo;
	private TextView txtContacto;
	private TextView txtMasLocales;
	private ImageView imgLineaMasLocales;
	
	double miLatitud;
	double miLongitud;
	String direcciondistribuidor;
	boolean estadoDescargaDistribuidor;
	
	DecimalFormat df = new DecimalFormat(".##");
	
	DistribuidorContinenteBean distribuidorContinente;
	
	private Bundle mBundle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			// Reset on every view creation. Because the instance is retained, this clears a
			// distributor loaded for an earlier view, so mostrarContinentes shows the connection
			// toast until the background task succeeds again.
			distribuidor = null;
			estadoDescargaDistribuidor = false;//no descargo el contenido del webservice al inicio
			// Read from the shared Variable holder, so it must be set before this fragment is
			// shown; kept when Back rebuilds the view. onMapReady dereferences it without a null check.
			if (distribuidorContinente == null)
				distribuidorContinente = Variable.distribuidorContinente;
			// Inflate the layout for this fragment
		 	View view = inflater.inflate(R.layout.mapa_distribuidores, container, false);
		 	// configurar tipografia
		 	Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(),"HelveticaLTStd-BoldCond_0.otf");
			Typeface fontCond = Typeface.createFromAsset(getActivity().getAssets(),"HelveticaLTStd-Cond_0.otf");
			// inicializar los objetos
			inicializarToolbar(fontBold);
			inicializarElementosDeLaVista(view, fontCond, fontBold);
		 	
			// Maps must be initialised before BitmapDescriptorFactory is used for the marker
			// icons.
			MapsInitializer.initialize(this.getActivity());
	        
		    mMapView = (MapView) view.findViewById(R.id.map);
		    // MapView does not follow the fragment lifecycle by itself. onCreate, onResume,
		    // onPause and onDestroy (from onDestroyView) are forwarded by hand.
		    mMapView.onCreate(mBundle);
		    
		    setUpMapIfNeeded(view);
		 	
		 	return view;
	}
	
	
	// este metodo se llama en el onCreateView 
				private void setUpMapIfNeeded(View inflatedView) {
			        // Do a null check to confirm that we have not already instantiated the map.
			        if (mapa == null) {
			            ((MapView) inflatedView.findViewById(R.id.map)).getMapAsync(new OnMapReadyCallback() {

							@Override
							public void onMapReady(GoogleMap googleMap) {
								// mapa has been initialised.
					            mapa = googleMap;
					            if (mapa != null) {
					                // Check if we were successful in obtaining the map.
					                setUpMapDistribuidor();
					            }
								// este codigo es para escuchar si se presiono en el marker
								mapa.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
									
									public void onInfoWindowClick(Marker marker) {
											// Tapping the marker's info window opens the detail
											// panel, and btnClose hides it again.
											ventana.setVisibility(View.VISIBLE);
									}
								});
								
								arrayDistMasLocales = new ArrayList<DistribuidorContinenteBean>();
								DistribuidorDao daoDistribuidor = new DistribuidorDao(getActivity());
								arrayDistMasLocales = daoDistribuidor.daoSelectMasDireccionesPorDistribuidorId(distribuidorContinente.getDistribuidor_id());
								//Aqui se configura la propiedad para mostrar o no la opcion de mas locales
								if ("1".equals(Variable.debeMostrarMasLocales)) {
									//si se debe mostrar mas locales
									if (arrayDistMasLocales.size()>1) {
										//Se muestra mas locales cuando hay mas de una direccion
										txtMasLocales.setVisibility(View.VISIBLE);
										imgLineaMasLocales.setVisibility(View.VISIBLE);
										// se actualiza la variable global
										Variable.arrayDistribuidor = new ArrayList<DistribuidorContinenteBean>();
										// The shared list is replaced only in this branch. In the
										// other branches it keeps whatever it held before.
										Variable.arrayDistribuidor = arrayDistMasLocales;
									} else {
										//se esconde si existe una sola direccion
										txtMasLocales.setVisibility(View.GONE);
										imgLineaMasLocales.setVisibility(View.GONE);
									}
								} else {
									//se oculta porque se definio que no debe mostrar mas locales
									txtMasLocales.setVisibility(View.GONE);
									imgLineaMasLocales.setVisibility(View.GONE);
								}
								// ocultar el boton de mas distribuidor
								mActivity.rightButtom.setVisibility(View.INVISIBLE);
								txtMasLocales.setOnClickListener(DistribuidoresMapaDepartamento.this);
								if (distribuidorContinente.getDistancia()!=null) {
									// DecimalFormat uses the locale's decimal separator, so a
									// comma is turned back into a point. With ".##", 3.456 gives
									// "3.46 km." and 0.5 gives ".5 km.". A non-numeric distance
									// throws NumberFormatException.
									txtDistancia.setText(df.format(Double.parseDouble(distribuidorContinente.getDistancia())).replace(",",".")+" km."); 
								}
								else
									txtDistancia.setText("");
								txtNombreDistribuidor.setText(distribuidorContinente.getDistribuidor_nombre());
								txtDireccion.setText(distribuidorContinente.getDireccion_direccion());
								// Country code, city code and number are joined with "-". A null
								// part is written as the text "null".
								String telefono = distribuidorContinente.getDireccion_codigo_pais_telefono()+"-"+distribuidorContinente.getDireccion_codigo_ciudad_telefono()+"-"+distribuidorContinente.getDireccion_telefono();
								txtTelefono.setText(telefono);
								txtContacto.setText(distribuidorContinente.getDireccion_contacto());
								txtCorreo.setText(distribuidorContinente.getDireccion_correos());
								setUpMapDistribuidor();
							}
					 
						});
			        }
			        
		}
	                private void setUpMap() {
	                	if (distribuidor!=null) {
	                		double lat = 0;
		        			double lon = 0;
		        		//creando el icono del marker para el mapa
		        			if (!"".equals(distribuidor.getDireccion_latitud())&&!"".equals(distribuidor.getDireccion_longitud())) {
		        				//si la latitud y longitud de la direccion no esta vacio
		        			lat = Double.parseDouble(distribuidor.getDireccion_latitud());
		        			lon = Double.parseDouble(distribuidor.getDireccion_longitud());
		        			}
		        			//movemos la camara a la posicion indicada
		        			mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 11));
		        			// creando el marker del mapa
		        			MarkerOptions marker = new MarkerOptions()
		        						.position(new LatLng(lat, lon))
		        						.title(distribuidor.getDistribuidor_nombre())
		        						.snippet(distribuidor.getDireccion_direccion())
		        			            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_local))
		        						.draggable(true)
		        						.anchor(0.0f, 1.0f); 
		        				mapa.addMarker(marker);
	  			                
	  			  }
	                }
	                public void setUpMapDistribuidor() {
	                		double lat = 0;
		        			double lon = 0;
		        		//creando el icono del marker para el mapa
		        			lat = Double.parseDouble(distribuidorContinente.getDireccion_latitud());
		        			lon = Double.parseDouble(distribuidorContinente.getDireccion_longitud());
		        			//movemos la camara a la posicion indicada
		        			mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16));
		        			// creando el marker del mapa
		        			MarkerOptions marker = new MarkerOptions()
		        						.position(new LatLng(lat, lon))
		        						.title(distribuidorContinente.getDistribuidor_nombre())
		        						.snippet(distribuidorContinente.getDireccion_direccion())
		        			            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_local))
		        						.draggable(true)
		        						.anchor(0.0f, 1.0f); 
		        				mapa.addMarker(marker);
	                }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance across configuration changes. Only the view and the fields
		// set in onCreateView are rebuilt.
		setRetainInstance(true);
		
	}
	
	@Override
	public void onDestroyView() {
	    // The retained instance skips onDestroy on rotation, so each view's MapView is destroyed
	    // with its view.
	    mMapView.onDestroy();
	    super.onDestroyView();
	    mapa = null;
	}
	
	@Override
	public void onResume() {
	     super.onResume();
	     mMapView.onResume();
	}
	 
	@Override
	public void onPause() {
	     super.onPause();
	     mMapView.onPause();
	}
	 
	@Override
	public void onDestroy() {
	     // The MapView was already destroyed in onDestroyView.
	     super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnClose:
			ventana.setVisibility(View.GONE);
			break;
		case R.id.txtMasLocales:
			mostrarMasLocales();
			break;
		case R.id.rightButtom:
			mostrarContinentes();
			break;

		default:
			break;
		}
	
	}
	
	//cambia el fragment
	public void mostrarContinentes() {
		// The distributor is handed to the next fragment through the shared Variable holder, so it
		// is passed on only once a download has succeeded.
		if (distribuidor!=null) {
			Variable.distribuidor = new DistribuidorBean();
			Variable.distribuidor = distribuidor;
			
			mActivity.pushFragments("Mas", new DistribuidorListaContinente(), true, true);
		}
		else 
			Toast.makeText(getActivity(), "Revise su conexión a internet", Toast.LENGTH_LONG).show();
	}
	public void mostrarMasLocales() {
				mActivity.pushFragments("Mas", new DistribuidorMasLocales(), true, true);
			}

	@Override
	public void TareaEnSegundoPlano() {
		 		try {
		 			distribuidor = null;
							distribuidor = DistribuidorWs.wsObtenerDistribuidorMasCercano(miLatitud, miLongitud);
						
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
		// Llenar los datos en los controles
			if (estadoDescargaDistribuidor) {
				txtDistancia.setText(df.format(Double.parseDouble(distribuidor.getDistancia())).replace(",",".")+" km."); 
				txtNombreDistribuidor.setText(distribuidor.getDistribuidor_nombre());
				txtDireccion.setText(distribuidor.getDireccion_direccion());
				String telefono = distribuidor.getDireccion_codigo_pais_telefono()+"-"+distribuidor.getDireccion_codigo_ciudad_telefono()+"-"+distribuidor.getDireccion_telefono();
				txtTelefono.setText(telefono);
				txtContacto.setText(distribuidor.getDireccion_contacto());
				txtCorreo.setText(distribuidor.getDireccion_correos());
				//ubicar el marker
				setUpMap();
			}
			else 
				Toast.makeText(getActivity(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
		}

	
	/**
	 * The toolbar belongs to the hosting activity and is shared. Each button's visibility is set
	 * here, and this screen sets its title text and font.
	 */
	public void inicializarToolbar(Typeface fontBold) {
		mActivity.rightButtom.setVisibility(View.VISIBLE);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		mActivity.btnGenerico.setVisibility(View.INVISIBLE);
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
		mActivity.txtTitulo.setText("Distribuidores");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);
		mActivity.rightButtom.setBackgroundResource(R.drawable.search);
	}
	
	public void inicializarElementosDeLaVista(View view,
				Typeface fontCond, Typeface fontBold) {
		// referenciar la vista
		btnclose = (Button) view.findViewById(R.id.btnClose);
		txtNombreDistribuidor = (TextView) view.findViewById(R.id.txtNombreDistribuidor);
		txtDistancia = (TextView) view.findViewById(R.id.txtDistancia);
		txtDireccionIndicador = (TextView) view.findViewById(R.id.txtDireccionIndicador);
		txtDireccion = (TextView) view.findViewById(R.id.txtDireccion);
		txtTelefonoIndicador = (TextView) view.findViewById(R.id.txtTelefonoIndicador);
		txtTelefono = (TextView) view.findViewById(R.id.txtTelefono);
		txtContactoIndicador = (TextView) view.findViewById(R.id.txtContactoIndicador);
		txtContacto = (TextView) view.findViewById(R.id.txtContacto);
		txtCorreoIndicador = (TextView) view.findViewById(R.id.txtCorreoIndicador);
		txtCorreo = (TextView) view.findViewById(R.id.txtCorreo);
		txtMasLocales = (TextView) view.findViewById(R.id.txtMasLocales);
		imgLineaMasLocales = (ImageView)view.findViewById(R.id.imgLineaMasLocales);
		ventana = (RelativeLayout) view.findViewById(R.id.Ventana);
		
		// settear tipografia
		txtNombreDistribuidor.setTypeface(fontBold);
		txtDistancia.setTypeface(fontCond);
		txtDireccionIndicador.setTypeface(fontBold);
		txtDireccion.setTypeface(fontCond);
		txtTelefonoIndicador.setTypeface(fontBold);
		txtTelefono.setTypeface(fontCond);
		txtContactoIndicador.setTypeface(fontBold);
		txtContacto.setTypeface(fontCond);
		txtCorreoIndicador.setTypeface(fontBold);
		txtCorreo.setTypeface(fontCond);
		txtMasLocales.setTypeface(fontBold);
				
		//configurar los listener
		btnclose.setOnClickListener(this);
		// The activity's right toolbar button is routed to this fragment's onClick.
		mActivity.rightButtom.setOnClickListener(this);
	}
}
