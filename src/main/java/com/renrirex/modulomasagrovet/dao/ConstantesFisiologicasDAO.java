package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.ConstantesFisiologicasBean;

import java.util.ArrayList;

/**
 * DAO over the constantes_fisiologicas table. Every public query opens its own connection and
 * closes it before returning, so callers never need to call open() first.
 */
public class ConstantesFisiologicasDAO {

	// variable para obtener la instancia del context
	private Context context;
	// instancia de la base de datos
	private SQLiteDatabase database;
	// variable para obtener la instancia de la clase que crea la base de datos
	private CreateDataBase dbHelper;

	// Para hacer referecnia a la tabla de constantes fisiologicas
	private static final String DATABASE_TABLE = "constantes_fisiologicas";
	// todos los campos de la tabla de constantes fisiologicas
	public static final String KEY_ID = "id";
	public static final String KEY_ESPECIE_NOMBRE = "especie_nombre";
	public static final String KEY_ESPECIE_ID = "especie_id";
	public static final String KEY_FRE_MIN = "frecuencia_minima";
	public static final String KEY_FRE_MAX = "frecuencia_maxima";
	public static final String KEY_TIEMPO_COAG = "tiempo_coagulacion_minutos";
	public static final String KEY_LLEN_CAP = "llenado_capilar_segundos";
	public static final String KEY_CONST_ID = "fisiologica_id";
	public static final String KEY_FISIO_PRUEBA = "fisiologica_prueba";
	public static final String KEY_FISIO_RANGO = "fisiologica_rango";
	public static final String KEY_FISIO_NOMBRE = "fisiologica_nombre";
	public static final String KEY_FISIO_UNIDAD = "fisiologica_unidad";

	// constructor de la clase.. Recibe el context como parametro
	public ConstantesFisiologicasDAO(Context context) {
		this.context = context;

	}

	// Abre la base de datos para su modificacion
	public ConstantesFisiologicasDAO open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	// Cierra la conexion con la base de datos
	private void close() {
		database.close();
	}

	// Metodo que devuelve las constantes fisiologicas ordenadas de la A - Z
	public ArrayList<ConstantesFisiologicasBean> daoSelectConstantesFisiologicas() {
		// open() builds a new CreateDataBase helper on every call, so each query runs on a fresh
		// connection.
		open();
		// declaracion de variables
		ConstantesFisiologicasBean constante;
		ArrayList<ConstantesFisiologicasBean> listaResult = new ArrayList<ConstantesFisiologicasBean>();
		// DISTINCT gives each constant name once, sorted A-Z. The name is stored through
		// setConstantes_especie_nombre, so readers of this list must take it from that field.
		Cursor cursor = database
				.rawQuery(
						"SELECT DISTINCT FISIOLOGICA_NOMBRE FROM constantes_fisiologicas ORDER BY FISIOLOGICA_NOMBRE",
						null);
		// An empty table gives an empty list, never null.
		while (cursor.moveToNext()) {
			constante = new ConstantesFisiologicasBean();
			constante.setConstantes_especie_nombre(cursor.getString(0));
			listaResult.add(constante);
		}

		close();
		return listaResult;
	}

	/*
	 * Toma la informacion de una constante fisiologica especifica para todas
	 * las especies
	 */
	public ArrayList<ConstantesFisiologicasBean> daoSelectConstantesTodo(
			String Nombre_Constante) {
		open();
		ArrayList<ConstantesFisiologicasBean> listaResult = new ArrayList<ConstantesFisiologicasBean>();
		ConstantesFisiologicasBean constante;
		// The name is bound as a parameter. For a null argument, String.valueOf yields the text
		// "null", which then only matches rows with that literal name.
		Cursor cursor = database
				.rawQuery(
						"SELECT ESPECIE_NOMBRE, FISIOLOGICA_PRUEBA, FISIOLOGICA_RANGO,FISIOLOGICA_UNIDAD FROM constantes_fisiologicas where FISIOLOGICA_NOMBRE = ? order by ESPECIE_NOMBRE",
						new String[] { String.valueOf(Nombre_Constante) });

		while (cursor.moveToNext()) {
			constante = new ConstantesFisiologicasBean();

			constante.setConstantes_especie_nombre(cursor.getString(0));

			constante.setConstantes_fisio_prueba(cursor.getString(1));

			constante.setConstantes_fisio_rango(cursor.getString(2));

			constante.setConstantes_fisio_unidad(cursor.getString(3));

			listaResult.add(constante);
		}
		close();

		return listaResult;
	}

	public int daoSelectMaxEstModFormulario() {
		open();
		Cursor cursor = database
				.rawQuery("SELECT MAX(est_mod) FROM formulario", null);

		// MAX over an empty formulario table still returns one row holding NULL, so moveToFirst
		// always finds a row.
		cursor.moveToFirst();
		int maxEstMod = cursor.getInt(0);
		close();

		return maxEstMod;
	}

	public int daoSelectCountFormulario() {
		open();
		Cursor cursor = database.rawQuery(
				"SELECT COUNT(*) FROM formulario", null);
		// COUNT(*) always returns exactly one row, so moveToFirst always lands on it.
		cursor.moveToFirst();
		int countFormulario = cursor.getInt(0);
		close();

		return countFormulario;
	}

	/**
	 * Returns 0 when no formulario row has this id. The id is bound as a parameter.
	 */
	public int daoSelectCountFormularioId(String id) {
		open();
		Cursor cursor = database
				.rawQuery(
						"SELECT COUNT(*) FROM formulario WHERE id = ?",
						new String[] { id });
		cursor.moveToFirst();
		int countFormulario = cursor.getInt(0);
		close();

		return countFormulario;
	}
}
