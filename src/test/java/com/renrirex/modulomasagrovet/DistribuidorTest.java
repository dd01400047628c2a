/*
 * Exercises the distributor screens shown inside MainActivity: a map that marks the distributor
 * nearest the device, and the lists reached from its right button, which go from continent to
 * country to addresses and then back to a map. Location comes from Robolectric's location manager
 * through gps(). Permissions are answered by calling onRequestPermissionsResult directly. Network
 * failures come from pointing URLs in Constantes at a closed loopback port or a local HttpServer.
 * The mapa field keeps the map fetched by the last marcador call, so camera and window checks must
 * follow such a call on the same screen. Screen contents are read through the view of
 * pantalla(main).
 */
package com.renrirex.modulomasagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.util.Constantes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The nearest distributor on the map and the lists by continent, country and address. */
public class DistribuidorTest extends PruebaBase {

	/**
	 * Both location permissions, in the order passed to grantPermissions and to
	 * onRequestPermissionsResult.
	 */
	private static final String[] UBICACION = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
	/**
	 * Set by marcador; verDireccion and the camera checks read the map from the last marcador
	 * call.
	 */
	private GoogleMap mapa;

	/** Permission and settings answers through MainActivity, then the nearest address, its panel and the call. */
	@Test
	public void masCercanoConPermisoYAjustes() {
		// The GPS provider starts off with no fix simulated, so after the grant the screen asks
		// for location settings instead of searching.
		gps(false, -16.40, -71.54);
		MainActivity main = abrirDistribuidores();
		ShadowActivity.PermissionsRequest pedido = shadowOf(main).getLastRequestedPermission();
		// The test answers with the same request code the screen used.
		assertEquals(2222, pedido.requestCode);
		// The shadow grant makes later permission checks pass; onRequestPermissionsResult only
		// delivers the answer.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UBICACION);
		main.onRequestPermissionsResult(2222, UBICACION, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		esperar();
		// With the permission granted but GPS off, the screen opens the location settings for a
		// result.
		ShadowActivity.IntentForResult ajustes = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, ajustes.intent.getAction());
		// GPS is turned on with a fix before the result comes back, as after the user enables it
		// in settings.
		gps(true, -16.40, -71.54);
		shadowOf(main).receiveResult(ajustes.intent, Activity.RESULT_OK, null);
		esperarCarga();

		Marker m = marcador(main, 0);
		assertEquals("Agroveterinaria El Misti", m.getTitle());
		// The camera centres on the distributor at -16.3988, not on the device at -16.40.
		assertEquals(-16.3988, mapa.getObjetivoCamara().latitude, 1e-6);
		View ventana = main.findViewById(R.id.Ventana);
		assertEquals(View.GONE, ventana.getVisibility());
		mapa.tocarVentana(m);
		assertEquals(View.VISIBLE, ventana.getVisibility());
		// The distance from the device to the distributor shows with no leading zero.
		assertEquals(".55 km.", texto(main, R.id.txtDistancia));
		assertEquals("Calle Mercaderes 410, Cercado", texto(main, R.id.txtDireccion));
		assertEquals("Luis Condori", texto(main, R.id.txtContacto));
		assertEquals("ventas@elmisti.example", texto(main, R.id.txtCorreo));
		// Tapping the phone number starts ACTION_CALL with a tel: URI of that number.
		tocar(main.findViewById(R.id.txtTelefono));
		Intent llamada = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, llamada.getAction());
		assertEquals("tel:51-54-214410", llamada.getDataString());

		// rightButtom swaps in the continent list, whose rows appear only after the download.
		tocar(main.rightButtom);
		assertTrue(pantalla(main) instanceof DistribuidorListaContinente);
		esperarCarga();
		assertEquals(List.of("América", "Europa", "Asia"), filas(main, R.id.listaContinentes));
	}

	/** Without the location permission nothing is looked up, and the search button only warns. */
	@Test
	public void sinPermisoNoHayDistribuidor() {
		gps(true, -12.05, -77.04);
		MainActivity main = abrirDistribuidores();
		main.onRequestPermissionsResult(2222, UBICACION, new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
		esperar();
		// After a denial no search runs, so the map has no markers.
		assertTrue(mapa(main).getMarcadores().isEmpty());
		// turning location on without a client asks for the permission again
		((DistribuidoresMapa) pantalla(main)).GPS.Encender();
		// This wait lets the location switch settle; the screen must stay usable afterwards.
		esperar();
		tocar(main.rightButtom);
		// With no distributor loaded, the list button shows this toast and the screen stays on the
		// map.
		assertEquals("Revise su conexión a internet", ShadowToast.getTextOfLatestToast());
		assertTrue(pantalla(main) instanceof DistribuidoresMapa);
		// rotated, the retained screen destroys the map view it had
		MapView vista = (MapView) main.findViewById(R.id.map);
		main.recreate();
		esperar();
		// After recreate, the MapView that the screen held before must have been destroyed.
		assertTrue(vista.isDestruida());
	}

	/** Without network the map warns and survives leaving and coming back; a continent answer of null lists nothing. */
	@Test
	public void sinRedOSinListaNoSeCae() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UBICACION);
		gps(true, -12.05, -77.04);
		String cercano = Constantes.URL_DISTRIBUIDOR_MAS_CERCANO;
		// Binding port 0 picks a free loopback port, and closing the socket at once leaves a port
		// that refuses connections.
		try (ServerSocket cerrado = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Constantes.URL_DISTRIBUIDOR_MAS_CERCANO = enPuerto(cercano, cerrado.getLocalPort());
		}
		MainActivity main = abrirDistribuidores();
		esperarCarga();
		// A refused connection shows this toast and does not end the screen.
		assertEquals("Revise su conexión a internet e intente nuevamente", ShadowToast.getTextOfLatestToast());
		// Leaving and coming back must work even with no data loaded.
		salirYVolver(main);
		tocar(main.rightButtom);
		assertEquals("Revise su conexión a internet", ShadowToast.getTextOfLatestToast());
		assertTrue(pantalla(main) instanceof DistribuidoresMapa);

		// Answers 200 with the 4-byte body "null", so the continent list receives a JSON null.
		HttpServer nulo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		nulo.createContext("/", h -> {
			h.sendResponseHeaders(200, 4);
			h.getResponseBody().write("null".getBytes());
			h.close();
		});
		nulo.start();
		// The nearest-distributor URL is put back so the map loads and the list button works,
		// while the distributors URL goes to the null server.
		Constantes.URL_DISTRIBUIDOR_MAS_CERCANO = cercano;
		Constantes.URL_DISTRIBUIDORES = enPuerto(Constantes.URL_DISTRIBUIDORES, nulo.getAddress().getPort());
		salirYVolver(main);
		tocar(main.rightButtom);
		esperarCarga();
		// The server stops only after esperarCarga, so the request has already been answered.
		nulo.stop(0);
		assertTrue(pantalla(main) instanceof DistribuidorListaContinente);
		// A null answer gives an empty continent list rather than an error.
		assertTrue(filas(main, R.id.listaContinentes).isEmpty());
	}

	/** Back before a fix: the locator left behind is switched off, so later fixes give one download. */
	@Test
	public void volverSinUbicacionNoDuplicaDescargas() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UBICACION);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The provider is on but no fix is sent before opening, so the screen is still waiting for
		// one when it is left.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MainActivity main = abrirDistribuidores();
		// Leaving and returning creates a new locator; the one from before must have been switched
		// off.
		salirYVolver(main);
		for (int s = 1; s <= 2; s++) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(-12.05);
			l.setLongitude(-77.04);
			// The two fixes get different elapsed times, 60 s and 120 s.
			l.setElapsedRealtimeNanos(s * 60_000_000_000L);
			shadowOf(lm).simulateLocation(l);
			esperarCarga();
		}
		// Two fixes give exactly one marker; a second live locator would have added another
		// download.
		assertEquals(1, mapa(main).getMarcadores().size());
	}

	/** Continent, country, its addresses by distance, the map, "Más locales", another address; Back through them. */
	@Test
	public void listasPorContinenteYMasLocales() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UBICACION);
		gps(true, -12.05, -77.04);
		MainActivity main = abrirDistribuidores();
		esperarCarga();
		// From the device at (-12.05, -77.04), the nearest distributor is Los Andes.
		assertEquals("Distribuidora Veterinaria Los Andes", marcador(main, 0).getTitle());
		tocar(main.rightButtom);
		esperarCarga();
		// Continent row 0 is América, which lists its countries alphabetically.
		elegir(main, R.id.listaContinentes, 0);
		assertEquals("América", texto(main, R.id.txtPaisNom));
		assertEquals(List.of("Argentina", "Bolivia", "Chile", "Colombia", "Ecuador", "Perú"), filas(main, R.id.listaPaises));
		// A country row view is kept here so it can be passed as the convertView to the address
		// adapter below.
		ListView paises = pantalla(main).getView().findViewById(R.id.listaPaises);
		View reciclada = paises.getAdapter().getView(0, null, paises);
		elegir(main, R.id.listaPaises, 5);
		assertEquals("Perú", texto(main, R.id.txtPaisNom));
		ListView direcciones = pantalla(main).getView().findViewById(R.id.listaPaises);
		// A reused country row must still show txtTitulo once the address adapter fills it.
		assertEquals(View.VISIBLE, direcciones.getAdapter().getView(0, reciclada, direcciones).findViewById(R.id.txtTitulo).getVisibility());
		// Perú's five addresses are ordered by distance from the device: the Lima ones first, then
		// Trujillo, and Calle Mercaderes, at latitude -16.3988, last.
		List<String> peru = filas(main, R.id.listaPaises);
		assertEquals(5, peru.size());
		assertTrue(peru.get(0).startsWith("Av. Universitaria 1450, Los Olivos\nPerú - Lima"));
		assertTrue(peru.get(1).startsWith("Av. Caminos del Inca 2310"));
		assertTrue(peru.get(2).startsWith("Av. América Sur 1220, Trujillo\nPerú - La Libertad"));
		assertTrue(peru.get(3).startsWith("Av. de la Cultura 1520"));
		assertTrue(peru.get(4).startsWith("Calle Mercaderes 410"));

		// Picking an address opens a map with a single marker on it and the camera on that marker.
		elegir(main, R.id.listaPaises, 1);
		verDireccion(main, -12.1290, "Av. Caminos del Inca 2310, Santiago de Surco", View.VISIBLE);
		assertEquals("Jorge Salazar", texto(main, R.id.txtContacto));
		// "Más locales" lists three addresses with Trujillo third; Trujillo's panel then shows the
		// Los Andes distributor and hides the Más locales link.
		tocar(main.findViewById(R.id.txtMasLocales));
		assertEquals("Más locales", texto(main, R.id.txtPaisNom));
		List<String> locales = filas(main, R.id.listaPaises);
		assertEquals(3, locales.size());
		assertTrue(locales.get(2).startsWith("Av. América Sur 1220, Trujillo"));
		elegir(main, R.id.listaPaises, 2);
		verDireccion(main, -8.1230, "Av. América Sur 1220, Trujillo", View.GONE);
		assertEquals("51-44-281220", texto(main, R.id.txtTelefono));
		assertEquals("Distribuidora Veterinaria Los Andes", texto(main, R.id.txtNombreDistribuidor));
		// Switching tabs away and back restores the same address map and panel.
		tocar(main.findViewById(R.id.tabPrincipal));
		tocar(main.findViewById(R.id.tabMas));
		verDireccion(main, -8.1230, "Av. América Sur 1220, Trujillo", View.GONE);

		// Back walks the stack in reverse: the Más locales list, the earlier address map, the Perú
		// list, then América.
		atras(main);
		assertEquals("Más locales", texto(main, R.id.txtPaisNom));
		atras(main);
		verDireccion(main, -12.1290, "Av. Caminos del Inca 2310, Santiago de Surco", View.VISIBLE);
		atras(main);
		assertEquals("Perú", texto(main, R.id.txtPaisNom));
		atras(main);
		assertEquals("América", texto(main, R.id.txtPaisNom));
		elegir(main, R.id.listaPaises, 1);
		// Bolivia, at country row 1, has a single address.
		assertEquals(1, filas(main, R.id.listaPaises).size());
		elegir(main, R.id.listaPaises, 0);
		verDireccion(main, -16.5080, "Av. 6 de Agosto 2150, Sopocachi", View.GONE);
		// Three Backs lead from the Bolivia map to the continent list; one more returns to the
		// distributor map, which loads its nearest marker again.
		atras(main);
		atras(main);
		atras(main);
		assertTrue(pantalla(main) instanceof DistribuidorListaContinente);
		atras(main);
		assertTrue(pantalla(main) instanceof DistribuidoresMapa);
		esperarCarga();
		assertEquals("Distribuidora Veterinaria Los Andes", marcador(main, 0).getTitle());
	}

	private MainActivity abrirDistribuidores() {
		MainActivity main = abrirMain();
		// Item 4 of the Más menu opens the distributor map.
		elegirEnMas(main, 4);
		assertTrue(pantalla(main) instanceof DistribuidoresMapa);
		return main;
	}

	/**
	 * Turns the GPS provider on or off; a fix at the given point, stamped with the current time,
	 * is sent only when it is on.
	 */
	private void gps(boolean encendido, double lat, double lon) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		ShadowLocationManager s = shadowOf(lm);
		s.setProviderEnabled(LocationManager.GPS_PROVIDER, encendido);
		if (encendido) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(lat);
			l.setLongitude(lon);
			l.setTime(System.currentTimeMillis());
			s.simulateLocation(l);
		}
	}

	/** The map of the current screen; its marker's window tapped, the panel shows the address. */
	private void verDireccion(MainActivity main, double lat, String direccion, int masLocales) {
		// masLocales is the expected visibility of txtMasLocales. Both the marker and the camera
		// must sit at the given latitude before the window is tapped.
		Marker m = marcador(main, 0);
		assertEquals(lat, m.getPosition().latitude, 1e-6);
		assertEquals(lat, mapa.getObjetivoCamara().latitude, 1e-6);
		mapa.tocarVentana(m);
		assertEquals(View.VISIBLE, main.findViewById(R.id.Ventana).getVisibility());
		assertEquals(direccion, texto(main, R.id.txtDireccion));
		assertEquals(masLocales, main.findViewById(R.id.txtMasLocales).getVisibility());
	}

	private Marker marcador(MainActivity main, int i) {
		// Keeps the map in the field for the camera and window checks that follow.
		mapa = mapa(main);
		assertTrue("sin marcador", mapa.getMarcadores().size() > i);
		return mapa.getMarcadores().get(i);
	}

	private GoogleMap mapa(MainActivity main) {
		GoogleMap[] m = new GoogleMap[1];
		((MapView) pantalla(main).getView().findViewById(R.id.map)).getMapAsync(g -> m[0] = g);
		// The getMapAsync callback fills the one-slot array; this wait lets it run before the slot
		// is read.
		esperar();
		assertNotNull(m[0]);
		return m[0];
	}

	private void elegir(MainActivity main, int lista, int p) {
		elegir((ListView) pantalla(main).getView().findViewById(lista), p);
	}

	private List<String> filas(MainActivity main, int lista) {
		ListView lv = pantalla(main).getView().findViewById(lista);
		List<String> r = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row is built fresh with a null convertView and read from its txtContinenteNom.
			r.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.txtContinenteNom)).getText().toString());
		}
		return r;
	}

	private String texto(MainActivity main, int id) {
		return ((TextView) pantalla(main).getView().findViewById(id)).getText().toString();
	}

	/** The same address on another port of this machine. */
	private static String enPuerto(String url, int puerto) {
		return url.replaceFirst("^https?://[^/]+", "http://127.0.0.1:" + puerto);
	}

	private void atras(MainActivity main) {
		main.onBackPressed();
		// The wait lets the screen change made by Back settle before the next check.
		esperar();
	}
}
