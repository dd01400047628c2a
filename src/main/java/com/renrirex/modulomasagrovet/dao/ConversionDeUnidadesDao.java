package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.DimensionBean;
import com.renrirex.modulomasagrovet.bean.UnidadConversionBean;

import java.util.ArrayList;

/**
 * Reads conversion tables. Each method opens and closes its own connection.
 */
public class ConversionDeUnidadesDao {

	// variable para obtener la instancia del context
	private Context context;
	// instancia de la base de datos
	private SQLiteDatabase database;
	// variable para obtener la instancia de la clase que crea la base de datos
	private CreateDataBase dbHelper;

	// constructor de la clase.. Recibe el context como parametro
	public ConversionDeUnidadesDao(Context context) {
		this.context = context;

	}
	
	// Abre la base de datos para su modificacion
	public ConversionDeUnidadesDao open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	// Cierra la conexion con la base de datos
	private void close() {
		database.close();
	}

	// Escribe un nombre de tabla o columna como identificador SQL entre comillas
	private static String quoteIdentifier(String name) {
		// Doubles any embedded quote, so the whole name stays one identifier. For example, ab"c
		// becomes "ab""c".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	
	//Metodo para seleccionar todas las dimensiones disponible (Lingitud, Masas, Temperaturas, Volumenes)
	public ArrayList<DimensionBean> daoSelectDimensiones(){
		
		//abre la conexion de la base de datos
		this.open();
		//Arreglo que almacena los valores obtenidos, este arreglo va a tener dimensiones
		ArrayList<DimensionBean> arrayDimensiones = new ArrayList<DimensionBean>();
		//Relaiza la consulta que devuelve todlas las dimensiones disponibles
		Cursor cursor = database.rawQuery("select nomDimension,nomTabla,nomTm from dimension order by nomDimension", null);
		// Newlines are stripped from every value, and replace is called on all three columns. So
		// no column of dimension may be NULL.
		while (cursor.moveToNext()) {
			//Crea una instancia del objero
			DimensionBean dimension = new DimensionBean(cursor.getString(0).replace("\n", ""), cursor.getString(1).replace("\n", ""), cursor.getString(2).replace("\n", ""));
			//almacena la instancia del objeto en el arreglo
			arrayDimensiones.add(dimension);
		}
		//cierra la conexion de la base de datos
		this.close();
		//retorna el arreglo
		return arrayDimensiones;
	}
	
	//Metodo para seleccionar todas las unidades disponible (Lingitud, Masas, Temperaturas, Volumenes)
	public ArrayList<UnidadConversionBean> daoSelectUnidades(String nomTabla){
		
		//abre la conexion de la base de datos
		this.open();
		//Arreglo que almacena los valores obtenidos, este arreglo va a tener unidades de conversion
		ArrayList<UnidadConversionBean> arrayUnidad = new ArrayList<UnidadConversionBean>();
		//Relaiza la consulta que devuelve todlas las unidades disponibles
		Cursor cursor = database.rawQuery("select idColumna,unidadColumna from " + quoteIdentifier(nomTabla) + " order by unidadColumna", null);
		// nomTabla is used as a table name and is expected to come from a dimension row. The table
		// must have idColumna and unidadColumna columns.
		while (cursor.moveToNext()) {
			//Crea una instancia del objero
			UnidadConversionBean unidad = new UnidadConversionBean(cursor.getString(0).replace("\n", ""), cursor.getString(1).replace("\n", ""));
			//almacena la instancia del objeto en el arreglo
			arrayUnidad.add(unidad);
		}
		//cierra la conexion de la base de datos
		this.close();
		//retorna las unidades de conversion por dimension
		return arrayUnidad;
	}
	
	//Metodo para obtener el factor de conversion entre dos unidades de una dimension
	public double daoSelectFactorConversion(String inicial, String fin, String nomTm){
		//se asigna a una variable String inicial, siendo este el resultado de la consulta
		String factor = "0";
		//abre la conexion de la base di=e datos
		this.open();
		// Both branches pick the row by the starting unit in idColLongitud and the column by the
		// target unit. Every conversion table therefore needs an idColLongitud column.
		Cursor cursor;
		
		//Si el usuario selecciona la dimension de longitudes se usa la tabla unidadLongitudTm
		if("Longitud".equals(nomTm)){
			// The Longitud dimension always reads the fixed table unidadLongitudTm, whatever table
			// name is passed in.
			cursor = database.rawQuery("SELECT unidadLongitudTm." + quoteIdentifier(fin) + " FROM unidadLongitudTm" + " WHERE idColLongitud=?", new String[] { inicial });
		}else{
			//para las demas dimensiones se usa la tabla indicada por nomTm
			cursor = database.rawQuery("SELECT " + quoteIdentifier(nomTm) + "." + quoteIdentifier(fin) + " FROM " + quoteIdentifier(nomTm) + " WHERE idColLongitud=?", new String[] { inicial });
		}

		// If several rows match, the last one read wins. If none match, factor stays "0" and the
		// method returns 0.0.
		while (cursor.moveToNext()) {
			factor = cursor.getString(0);
		}
		this.close();
		//convierte el valor tipo String en refactor tipo double
		double elFactor = Double.parseDouble(factor);

		//retorna el factor de conversion
		return elFactor;
	}
}
