package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

/**
 * Looks up human-equivalent age data for dogs and cats by age in months.
 */
public class EdadComparativaHumanaDao {
	
	// variable para obtener la instancia del context
		private Context context;
		// instancia de la base de datos
		private SQLiteDatabase database;
		// variable para obtener la instancia de la clase que crea la base de datos
		private CreateDataBase dbHelper;

		// constructor de la clase.. Recibe el context como parametro
		public EdadComparativaHumanaDao(Context context) {
			this.context = context;		
		}

		// Abre la base de datos para su modificacion
		public EdadComparativaHumanaDao open() throws SQLException {
			dbHelper = new CreateDataBase(context);
			database = dbHelper.getWritableDatabase();
			return this;
		}

		// Cierra la conexion con la base de datos
		private void close() {
			database.close();
		}
		
		public HashMap<String, String> daoObtenerDatosPerro(int edad){
			
			this.open();
			
			// When no row exists for that month the map is empty, so get("rango1") returns null.
			HashMap<String, String> mapDatos = new HashMap<String, String>();
			// If several rows share the same month, later rows overwrite the keys and the last one
			// wins.
			Cursor cursor = database.rawQuery("SELECT rango1,rango2,rango3 FROM comparativaPerro WHERE meses = " + edad, null);
			while (cursor.moveToNext()) {
				mapDatos.put("rango1", cursor.getString(0));
				mapDatos.put("rango2", cursor.getString(1));
				mapDatos.put("rango3", cursor.getString(2));
			}
			cursor.close();
			
			this.close();
			
			return mapDatos;
		}
		
public HashMap<String, String> daoObtenerDatosGato(int edad){
			
			this.open();
			
			HashMap<String, String> mapDatos = new HashMap<String, String>();
			// Same rules as for dogs, with the keys casero and callejero.
			Cursor cursor = database.rawQuery("SELECT casero,callejero FROM comparativaGato WHERE meses = " + edad, null);
			while (cursor.moveToNext()) {
				mapDatos.put("casero", cursor.getString(0));
				mapDatos.put("callejero", cursor.getString(1));
			}
			cursor.close();
			
			this.close();
			
			return mapDatos;
		}

}
