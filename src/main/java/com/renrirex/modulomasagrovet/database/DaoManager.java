/*
 * Creates and versions the app's SQLite file through SQLiteOpenHelper, which calls onCreate the
 * first time the file is opened and onUpgrade when the stored version is below DATABASE_VERSION.
 * onCreate runs the noticias, categoria, producto and registro statements in turn. onUpgrade drops
 * the table named local and then reruns onCreate. Because those four statements use IF NOT EXISTS,
 * rerunning onCreate on upgrade keeps existing tables and their rows and only adds the ones that
 * are missing.
 */
package com.renrirex.modulomasagrovet.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Clase DaoManager
 * 
 *         Esta Clase se utiliza para crear las tablas de la base de datos
 * 
 */
public class DaoManager extends SQLiteOpenHelper {

	/**
	 * Name of the database file, passed to SQLiteOpenHelper and created in the app's database
	 * directory.
	 */
	public static final String DATABASE_NAME = "agrovet.db";

	/**
	 * The annotation silences the lint warning about a hard-coded /data path; the directory part
	 * of the path matches this package name.
	 */
	@SuppressLint("SdCardPath")
	public static String PATH_DIRECTORY_DATABASE = "/data/data/com.renrirex.modulomasagrovet/databases/";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older file is
	 * opened.
	 */
	private static final int DATABASE_VERSION = 4;

	/**
	 * Unlike the other statements this one has no IF NOT EXISTS, so executing it against a
	 * database that already has a version table throws.
	 */
	public static final String TABLE_VERSION = "CREATE TABLE version (" + "_id integer primary key autoincrement," + " ver_id INTEGER  NOT NULL " + ")";

	/**
	 * No primary key is declared, so several rows with the same noticia_id can be stored.
	 */
	public static final String TABLE_NOTICIA = "CREATE TABLE IF NOT EXISTS noticias (noticia_id INTEGER NOT NULL, noticia_est_mod TEXT NOT NULL,"
			+ "noticia_titulo TEXT NOT NULL,"
			+ "noticia_resumen TEXT NOT NULL,"
			+ "noticia_contenido TEXT NOT NULL," 
			+ "noticia_imagen TEXT NOT NULL)";

	/**
	 * Opens nothing yet; the file is created or upgraded on the first getReadableDatabase or
	 * getWritableDatabase call.
	 */
	public DaoManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	
	/**
	 * Every column is TEXT NOT NULL, so an insert that leaves any of them null fails.
	 */
	public static final String TABLE_CATEGORIA = "create table IF NOT EXISTS categoria ("
			+ "cid TEXT NOT NULL, " 
			+ "country TEXT NOT NULL, "
			+ "image_path TEXT NOT NULL, " 
			+ "position TEXT NOT NULL, "
			+ "status TEXT NOT NULL, " 
			+ "ciid TEXT NOT NULL, "
			+ "language TEXT NOT NULL, " 
			+ "name TEXT NOT NULL, " 
			+ "description TEXT NOT NULL, "
			+ "keywords TEXT NOT NULL )";

	/**
	 * Shares the cid column name with categoria, but no foreign key is declared, so SQLite does
	 * not check that the value exists there.
	 */
	public static final String TABLE_PRODUCTO = "create table IF NOT EXISTS producto ("
			+ "pid TEXT NOT NULL,"
			+ "country TEXT NOT NULL,"
			+ "currency TEXT NOT NULL,"
			+ "cid TEXT NOT NULL,"
			+ "price TEXT NOT NULL,"
			+ "price_promotion TEXT NOT NULL,"
			+ "position TEXT NOT NULL,"
			+ "quantity TEXT NOT NULL,"
			+ "status TEXT NOT NULL,"
			+ "piid TEXT NOT NULL,"
			+ "language TEXT NOT NULL,"
			+ "name TEXT NOT NULL,"
			+ "pre_description TEXT NOT NULL,"
			+ "description TEXT NOT NULL,"
			+ "keywords TEXT NOT NULL,"
			+ "product_images TEXT NOT NULL, "
			+ "main_image TEXT NOT NULL,"
			+ "price_formated TEXT NOT NULL)";
	
	public static final String TABLE_FORMULARIO = "create table IF NOT EXISTS formulario (" + "reg_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
			+ "reg_est TEXT NOT NULL" + ")";
	
	public static final String TABLE_REGISTRO = "create table IF NOT EXISTS registro (" + "reg_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
			+ "reg_est TEXT NOT NULL" + ")";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_NOTICIA);
		db.execSQL(TABLE_CATEGORIA);
		db.execSQL(TABLE_PRODUCTO);
		db.execSQL(TABLE_REGISTRO);
	}    

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS local");
		onCreate(db);
	}

}
