// Stand-in for the maker's account services (register, log in, forgot password, activation code): keeps the accounts and the mails it sends.
package servidor;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The account services of the stand-in (register, ws-01 log in, ws-02 forgot password, ws-03 code) and their outbox. */
public class Cuentas {

	public static class Cuenta {
		public String nombre, correo, especialidad, pais, clave, codigo;
		public boolean activa;
	}

	/** The accounts by e-mail. */
	public final Map<String, Cuenta> registradas = new ConcurrentHashMap<>();
	/** Each mail sent: {para, asunto, texto}. */
	public final List<String[]> correos = new CopyOnWriteArrayList<>();
	private final Random azar = new Random();

	/** The text of the last mail sent to that address, or null. */
	public String ultimoCorreo(String para) {
		for (int i = correos.size() - 1; i >= 0; i--) {
			if (correos.get(i)[0].equals(para)) {
				return correos.get(i)[2];
			}
		}
		return null;
	}

	String atender(String servicio, Map<String, String> f) {
		Cuenta c = registradas.get(f.getOrDefault("f_email", ""));
		switch (servicio) {
			case "register":
				if (c != null) {
					return respuesta("409", "0", "El correo " + c.correo + " ya está registrado");
				}
				c = new Cuenta();
				c.nombre = f.get("f_nombres");
				c.correo = f.get("f_email");
				c.especialidad = f.get("f_especialidad");
				c.pais = f.get("f_pais");
				c.clave = "vet" + (1000 + azar.nextInt(9000));
				c.codigo = String.format("%06d", azar.nextInt(1000000));
				registradas.put(c.correo, c);
				enviar(c, "Active su cuenta", "Hola " + c.nombre + ":\nSu código de activación es: " + c.codigo
						+ "\nSu contraseña es: " + c.clave);
				return respuesta("200", "1", "Cuenta creada. Le enviamos el código de activación a " + c.correo);
			case "ws-03":
				for (Cuenta x : registradas.values()) {
					if (!x.activa && x.codigo.equals(f.get("f_codigo"))) {
						x.activa = true;
						return respuesta("200", "1", "Su cuenta fue activada. Bienvenido, " + x.nombre);
					}
				}
				return respuesta("404", "0", "El código ingresado no es válido");
			case "ws-01":
				if (c == null || !c.clave.equals(f.get("f_contrasenia"))) {
					return respuesta("401", "0", "Correo o contraseña incorrectos");
				}
				if (!c.activa) {
					return respuesta("403", "0", "Su cuenta aún no está activada: ingrese el código que le enviamos a su correo");
				}
				return respuesta("200", "1", "Bienvenido, " + c.nombre);
			case "ws-02":
				if (c == null) {
					return respuesta("404", "0", "El correo ingresado no está registrado");
				}
				enviar(c, "Su contraseña", "Hola " + c.nombre + ":\nSu contraseña es: " + c.clave);
				return respuesta("200", "1", "Le enviamos su contraseña a " + c.correo);
			default:
				return null;
		}
	}

	private void enviar(Cuenta c, String asunto, String texto) {
		correos.add(new String[] { c.correo, asunto, texto });
		System.out.println("[correo] Para: " + c.correo + "\nAsunto: " + asunto + "\n" + texto);
	}

	static String respuesta(String code, String response, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("response", response);
		o.addProperty("message", message);
		return o.toString();
	}
}
