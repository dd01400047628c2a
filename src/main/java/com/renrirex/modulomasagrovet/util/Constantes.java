/*
 * Holds the endpoint URLs the app calls, along with two image base paths, the local database
 * folder and name, an app id and a notification URL prefix. Every field is static but not final,
 * so an assignment made anywhere changes the value for every reader for the rest of the process.
 */
package com.renrirex.modulomasagrovet.util;

public class Constantes {
    public static String URL_NOTICIAS = "http://api.sample-company.example/service/soap/noticias";
    public static String URL_RUTA_IMAGES = "http://proyecto.test.sample-company.example/img/noticias/";
    public static String URL_CREAR_CUENTA = "https://api.sample-company.example/service/soap/register";
    public static String URL_LOGUEO = "https://api.sample-company.example/service/soap/ws-01";
    public static String URL_OLVIDE_PASS = "https://api.sample-company.example/service/soap/ws-02";
    public static String URL_ENVIAR_CODIGO = "https://api.sample-company.example/service/soap/ws-03";
    public static String URL_DISTRIBUIDORES = "http://api.sample-company.example/service/soap/distribuidor-cercano-continentes/";
    public static String URL_DISTRIBUIDOR_MAS_CERCANO = "http://api.sample-company.example/service/soap/distribuidor-cercano/";
    public static String URL_FORMULARIO = "http://api.sample-company.example/service/soap/formularios";
    public static String URL_INTERACCIONES = "http://api.sample-company.example/service/soap/interacciones";
    public static String URL_VADEMECUM = "http://api.sample-company.example/service/soap/productos";
    public static String URL_CREAR_CONTACTO = "http://api.sample-company.example/service/soap/crear-contacto";
    public static String URL_ESPECIES = "http://api.sample-company.example/service/soap/especies-valores-clinicos";
    public static String URL_CONSTANTES_FISIO = "http://api.sample-company.example/service/soap/especies-constantes-fisiologicas";
    public static String URL_IMAGENES_PRODUCTOS = "http://www.pharmacompany.example/uploads/";


    /**
     * Ends with a slash, so appending DATABASE_NAME gives the database file's full path under the
     * app's data directory.
     */
    public static String PATH_DIRECTORY_DATABASE = "/data/data/com.renrirex.modulomasagrovet/databases/";
    public static String DATABASE_NAME = "helpVet";

    public static String APP_ID = "YOUR_APP_ID";

    /**
     * The two literals are joined at compile time and end at "token=", so a token value appended
     * to the string completes the query.
     */
    public static String URL_NOTIFICACION = "http://studio.example/desarrollo/vethelp/webservice/" +
            "Ws_dispositivoToken.php?tip=2&token=";

}
