package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrirex.modulomasagrovet.util.Constantes;

/**
 * Opens the bundled database helpVet that CrearCuentaActivity copies from the assets; its tables
 * and rows come with the file, so there is nothing to create or upgrade here.
 */
public class CreateDataBase extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	public CreateDataBase(Context context) {
		super(context, Constantes.PATH_DIRECTORY_DATABASE + Constantes.DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
