// Stand-in for the maker's web service (/service/soap/...): answers the app's calls from what it is sent and from the data files in stubs/servidor/datos.
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrirex.modulomasagrovet.util.Constantes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorAgrovet {

	private static final String RAIZ = "/service/soap/";
	private static final Pattern LISTA = Pattern.compile(RAIZ + "(formularios|productos|noticias)/regMod/(-?\\d+)/reg/(-?\\d+)");
	private static final Pattern CERCANO = Pattern.compile(RAIZ + "distribuidor-cercano(-continentes)?/lat/([^/]+)/lon/([^/]+)");
	private static final Map<String, String> PREFIJO = Map.of("formularios", "formulario_", "productos", "producto_", "noticias", "noticia_");

	/** Where formularios.json, productos.json, noticias.json, distribuidores.json and uploads/ are read, on every request. */
	public final Path datos;
	public final Cuentas cuentas = new Cuentas();
	/** Each message received by crear-contacto: its form fields (f_nombres, f_email, ...) as typed. */
	public final List<Map<String, String>> contactos = new CopyOnWriteArrayList<>();
	private HttpServer servidor;

	public ServidorAgrovet() {
		this(Paths.get(System.getProperty("servidor.datos", "stubs/servidor/datos")));
	}

	public ServidorAgrovet(Path datos) {
		this.datos = datos;
	}

	/** Starts on 127.0.0.1 at a free port and returns the base URL. */
	public String start() throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		servidor.createContext("/", this::atender);
		servidor.start();
		return getUrlBase();
	}

	public String getUrlBase() {
		return "http://127.0.0.1:" + servidor.getAddress().getPort();
	}

	public void stop() {
		servidor.stop(0);
	}

	/** Points every Constantes.URL_* at this server, keeping its path. */
	public void apuntarConstantes() {
		try {
			for (Field f : Constantes.class.getFields()) {
				if (f.getName().startsWith("URL_")) {
					f.set(null, ((String) f.get(null)).replaceFirst("^https?://[^/]+", getUrlBase()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Servidor de prueba en " + new ServidorAgrovet().start());
	}

	private void atender(HttpExchange h) throws IOException {
		String ruta = h.getRequestURI().getPath();
		try {
			Matcher m;
			if ((m = LISTA.matcher(ruta)).matches()) {
				responder(h, modificados(m.group(1), Integer.parseInt(m.group(2))));
			} else if ((m = CERCANO.matcher(ruta)).matches()) {
				responder(h, distribuidores(m.group(1) != null, Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))));
			} else if (ruta.startsWith("/uploads/") && Files.isRegularFile(datos.resolve(ruta.substring(1)))) {
				responder(h, 200, "image/png", Files.readAllBytes(datos.resolve(ruta.substring(1))));
			} else if (ruta.equals(RAIZ + "crear-contacto")) {
				Map<String, String> f = formulario(h);
				// The app URL-encodes (UTF-8) every field but f_email before its form encodes them again
				f.replaceAll((k, v) -> k.equals("f_email") ? v : URLDecoder.decode(v, StandardCharsets.UTF_8));
				contactos.add(f);
				System.out.println("[contacto] " + f);
				responder(h, Cuentas.respuesta("200", "1", "Gracias, recibimos su mensaje"));
			} else {
				String r = ruta.startsWith(RAIZ) ? cuentas.atender(ruta.substring(RAIZ.length()), formulario(h)) : null;
				if (r != null) {
					responder(h, r);
				} else {
					responder(h, 404, "text/plain; charset=utf-8", ("No existe " + ruta).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			responder(h, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The entries of the service's data file whose est_mod is above regMod (all news when one is), with their id lists in the app's shape. */
	private String modificados(String servicio, int regMod) throws IOException {
		String prefijo = PREFIJO.get(servicio);
		JsonArray salida = new JsonArray();
		JsonArray todos = leer(servicio + ".json").getAsJsonArray();
		// The app replaces its news whole when the reply is not empty, so any change brings every item
		boolean completo = false;
		for (JsonElement e : todos) {
			completo |= servicio.equals("noticias") && e.getAsJsonObject().get(prefijo + "est_mod").getAsInt() > regMod;
		}
		for (JsonElement e : todos) {
			JsonObject dato = e.getAsJsonObject();
			if (!completo && dato.get(prefijo + "est_mod").getAsInt() <= regMod) {
				continue;
			}
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> campo : dato.entrySet()) {
				if (!campo.getValue().isJsonArray()) {
					o.add(campo.getKey(), campo.getValue());
					continue;
				}
				// "especies": [3, 6] becomes "<prefijo>especies": [{"especies_id": "3"}, ...]; images get their type 1, 2
				JsonArray lista = new JsonArray();
				for (JsonElement valor : campo.getValue().getAsJsonArray()) {
					JsonObject x = new JsonObject();
					if (campo.getKey().equals("imagenes")) {
						x.addProperty("nombre", valor.getAsString());
						x.addProperty("tipos_id", String.valueOf(lista.size() + 1));
					} else {
						x.addProperty(campo.getKey() + "_id", valor.getAsString());
					}
					lista.add(x);
				}
				o.add(prefijo + campo.getKey(), lista);
			}
			salida.add(o);
		}
		return salida.toString();
	}

	/** The nearest address, or the continents with every address, each with its distance in km from (lat, lon). */
	private String distribuidores(boolean porContinente, double lat, double lon) throws IOException {
		JsonObject d = leer("distribuidores.json").getAsJsonObject();
		List<JsonObject> direcciones = new ArrayList<>();
		for (JsonElement e : d.getAsJsonArray("direcciones")) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			o.addProperty("distancia", String.format(Locale.ROOT, "%.2f",
					km(lat, lon, o.get("direccion_latitud").getAsDouble(), o.get("direccion_longitud").getAsDouble())));
			direcciones.add(o);
		}
		direcciones.sort(Comparator.comparingDouble(o -> o.get("distancia").getAsDouble()));
		if (!porContinente) {
			JsonObject cercano = direcciones.get(0);
			cercano.remove("tipos_continentes_id");
			return cercano.toString();
		}
		JsonArray continentes = new JsonArray();
		for (Map.Entry<String, JsonElement> c : d.getAsJsonObject("continentes").entrySet()) {
			JsonArray lista = new JsonArray();
			for (JsonObject o : direcciones) {
				if (o.get("tipos_continentes_id").getAsString().equals(c.getKey())) {
					lista.add(o);
				}
			}
			if (lista.size() > 0) {
				JsonObject continente = new JsonObject();
				continente.addProperty("nombre", c.getValue().getAsString());
				continente.add("distribuidores", lista);
				continentes.add(continente);
			}
		}
		return continentes.toString();
	}

	/** Great-circle distance (haversine). */
	static double km(double lat1, double lon1, double lat2, double lon2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(a));
	}

	private JsonElement leer(String archivo) throws IOException {
		try (Reader r = Files.newBufferedReader(datos.resolve(archivo), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r);
		}
	}

	/** The form fields of a POST, decoded with the charset its Content-Type names, else ISO-8859-1 as httpclient's form entity encodes them. */
	private static Map<String, String> formulario(HttpExchange h) throws IOException {
		String tipo = h.getRequestHeaders().getFirst("Content-Type");
		Matcher m = Pattern.compile("charset=([^;\\s]+)").matcher(tipo == null ? "" : tipo);
		Charset cs = m.find() ? Charset.forName(m.group(1)) : StandardCharsets.ISO_8859_1;
		Map<String, String> f = new LinkedHashMap<>();
		for (String par : new String(h.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).split("&")) {
			int i = par.indexOf('=');
			if (i > 0) {
				f.put(URLDecoder.decode(par.substring(0, i), cs), URLDecoder.decode(par.substring(i + 1), cs));
			}
		}
		return f;
	}

	private static void responder(HttpExchange h, String json) throws IOException {
		responder(h, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private static void responder(HttpExchange h, int estado, String tipo, byte[] cuerpo) throws IOException {
		h.getResponseHeaders().set("Content-Type", tipo);
		h.sendResponseHeaders(estado, cuerpo.length);
		h.getResponseBody().write(cuerpo);
		h.close();
	}
}
