package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.database.DaoManager;

/**
 * Every insert writes the same values (reg_id 1, reg_est 1). The row count therefore shows whether
 * an insert has run.
 */
public class RegistroDAO {

	private SQLiteDatabase database;
	private DaoManager dbHelper;
	private CreateDataBase dbHelperAsset;
	private Context context;

	/* Nombre de la tabla */
	private static final String DATABASE_TABLE = "registro";

	/* Nombre de los campos */
	public static final String KEY_REG_EST = "reg_est";

	/* Constructor */
	public RegistroDAO(Context context) {
		this.context = context;
	}

	/**
	 * Abre la base de datos para escritura
	 * @return Este mismo objeto con la conexión abierta
	 * @throws SQLException
	 */
	public RegistroDAO open() throws SQLException {
		dbHelper = new DaoManager(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Cierra la base de datos
	 */
	private void close() {
		database.close();
	}

	/**
	 * Insertar un nuevo registro
	 */

	public void daoInsertarRegistro() {

		// Instanciar la BD para poder ser usada mediante su constructor
		open();

		ContentValues values = new ContentValues();

		values.put("reg_id", "1");
		// Both columns are stored as the text "1".
		values.put("reg_est", "1");

		database.insert(DATABASE_TABLE, null, values);

		close();
	}

	/**
	 * Con este metodo puedo saber cuantos registros hay.
	 * @return Cantidad de registros en la base de datos
	 */
	public int daoCantidadRegistro() {

		open();

		// COUNT(*) always yields exactly one row, so moveToFirst succeeds and an empty table gives
		// 0.
		Cursor c1 = database.rawQuery("SELECT COUNT(*) FROM registro", null);

		c1.moveToFirst();

		int count = c1.getInt(0);
		c1.close();

		close();

		return count;

	}

	/**
	 * Eliminar todos los registros de la tabla registro
	 */
	public void daoDeleteRegistros() {

		open();

		database.execSQL("delete from registro; delete from sql_sequence where name = 'registro';");

		close();
	}
	

}
