package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads country lists from paises. Each call opens and closes its own connection.
 */
public class CrearCuentaDao {
	
	// variable para obtener la instancia del context
	private Context context;
	// instancia de la base de datos
	private SQLiteDatabase database;
	// variable para obtener la instancia de la clase que crea la base de datos
	private CreateDataBase dbHelper;

	// constructor de la clase.. Recibe el context como parametro
	public CrearCuentaDao(Context context) {
		this.context = context;		
	}
	
	// Abre la base de datos para su modificacion
	public CrearCuentaDao open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	// Cierra la conexion con la base de datos
	private void close() {
		database.close();
	}
	
	//Metodo para seleccionar todos los nombres de los paises
	public String[] daoSelectNomPaises(){
		
		//abre la conexion de la base de datos
		this.open();
		
		String pais = "";

		//Relaiza la consulta que devuelve los nombres de los paises
		Cursor cursor = database.rawQuery("select nombre from paises", null);
		//Arreglo que almacena los valores obtenidos, este arreglo va a tener los nombres de los paises
		String []arrayString = new String[cursor.getCount()];
		// On an empty result the loop runs zero times, so the method returns an empty array, not
		// null.
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			//obtiene el nombre del pais
			pais = cursor.getString(0);
			//almacena el nombre en el arreglo
			arrayString[i] = pais;
			cursor.moveToNext();
		}
		//cierra la conexion de la base de datos
		this.close();
		//retorna los nombres de los paises
		return arrayString;
	}
	
	//Metodo para seleccionar todos los codigo de los paises
		public String[] daoSelectCodPaises(){
			
			//abre la conexion de la base de datos
			this.open();
			
			String pais = "";

			//Relaiza la consulta que devuelve los codigos de los paises
			Cursor cursor = database.rawQuery("select id from paises", null);
			//Arreglo que almacena los valores obtenidos, este arreglo va a tener los codigos de los paises
			String []arrayString = new String[cursor.getCount()];
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				//obtiene el codigo del pais
				pais = cursor.getString(0);
				//almacena el codigo en el arreglo
				arrayString[i] = pais;
				cursor.moveToNext();
			}
			this.close();

			return arrayString;
		}
	

}
