package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Looks up reference values from the bird (cuadroAve) and pig (cuadroPorcino) tables.
 */
public class DosisGrupalDao {

	// variable para obtener la instancia del context
	private Context context;
	// instancia de la base de datos
	private SQLiteDatabase database;
	// variable para obtener la instancia de la clase que crea la base de datos
	private CreateDataBase dbHelper;

	public DosisGrupalDao(Context context) {
		this.context = context;
	}

	public DosisGrupalDao open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	private void close() {
		database.close();
	}

	// eleccion 0 consulta la tabla de aves, cualquier otro valor la de porcinos
	public double datoTablaAnimal(int eleccion, double valor, int columna){

		this.open();
		Cursor cursor;
		// A columna outside 1-5 for birds or 1-4 for pigs leaves the name empty. SQLite then
		// rejects the query.
		String nombreColumna = "";

		if(eleccion == 0){
			if(columna ==  1){
				nombreColumna = "edad";
			}else if(columna ==  2){
				nombreColumna = "consumoAgua1";
			}else if(columna ==  3){
				nombreColumna = "consumoAgua2";
			}else if(columna ==  4){
				nombreColumna = "peso";
			}else if(columna == 5){
				nombreColumna = "consumoAlimento";
			}

			// Ages above the table are clamped. For example, valor 70 looks up edad = 56.
			if(valor>=56){
				valor = 56;
			}
			
			// The row with the nearest age is read, so an age such as 7.5 or 0, with no row of its
			// own, still finds one.
			cursor = database.rawQuery("select " + nombreColumna + " from cuadroAve order by abs(edad - ?) limit 1", new String[]{String.valueOf(valor)});

		}else{
			if(columna ==  1){
				nombreColumna = "peso";
			}else if(columna ==  2){
				nombreColumna = "consumoAgua";
			}else if(columna ==  3){
				nombreColumna = "consumoAlimento";
			}else if(columna ==  4){
				nombreColumna = "relacion";
			}

			// Weights above 63 are clamped to 63 before the lookup, which reads the nearest weight.
			if(valor>=63){
				valor = 63;
			}
			
			cursor = database.rawQuery("select " + nombreColumna + " from cuadroPorcino order by abs(peso - ?) limit 1", new String[]{String.valueOf(valor)});
		}
		
		// Only an empty table leaves no row, and then getDouble throws.
		cursor.moveToFirst();
		double result = cursor.getDouble(0);
		cursor.close();

		this.close();
		
		return result;
	}

}
