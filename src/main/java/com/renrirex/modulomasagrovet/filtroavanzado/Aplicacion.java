package com.renrirex.modulomasagrovet.filtroavanzado;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.util.Constantes;

/**
 * Holds the one connection to helpVet that the advanced filter uses, so that the TEMP table
 * ConsultasSQL creates stays visible. Opened on first use: the launcher copies the file after
 * this starts.
 */
public class Aplicacion extends Application {
	private SQLiteDatabase dataBase;

	public synchronized SQLiteDatabase getDataBase() {
		if (dataBase == null) {
			dataBase = SQLiteDatabase.openDatabase(Constantes.PATH_DIRECTORY_DATABASE + Constantes.DATABASE_NAME,
					null, SQLiteDatabase.OPEN_READWRITE);
		}
		return dataBase;
	}
}
