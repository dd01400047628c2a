/*
 * Stores notes, each a title and a text, in their own SQLite file; the helper creates the table
 * the first time it opens that file. A caller opens the source, then lists, creates, edits or
 * deletes notes by id, and finally closes it. Every data method goes through the database field
 * that open sets.
 */
package com.renrirex.modulomasagrovet.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrirex.modulomasagrovet.bean.Nota;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes, kept in their own database notas.db. open() may follow close() again.
 */
public class NotasDataSource {
	private static final String TABLE_NOTAS = "notas";
	private static final String KEY_ID = "_id";
	private static final String KEY_TITULO = "titulo";
	private static final String KEY_TEXTO = "texto";

	private final SQLiteOpenHelper dbHelper;
	private SQLiteDatabase database;

	public NotasDataSource(Context context) {
		dbHelper = new SQLiteOpenHelper(context, "notas.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE_NOTAS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ KEY_TITULO + " TEXT, " + KEY_TEXTO + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Must run before any data method, because until then database is null.
	 */
	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public List<Nota> getAllNotas() {
		List<Nota> notas = new ArrayList<Nota>();
		// Rows are sorted by _id, which AUTOINCREMENT makes increasing, so notes come back in
		// creation order. getLong(0) through getString(2) follow this column order.
		Cursor c = database.query(TABLE_NOTAS, new String[]{KEY_ID, KEY_TITULO, KEY_TEXTO}, null, null, null, null, KEY_ID);
		while (c.moveToNext()) {
			notas.add(new Nota(c.getLong(0), c.getString(1), c.getString(2)));
		}
		c.close();
		return notas;
	}

	public void crearNota(String titulo, String texto) {
		database.insert(TABLE_NOTAS, null, valores(titulo, texto));
	}

	public void borrarNota(Nota nota) {
		// Only the note's id is used, and an id with no row deletes nothing.
		database.delete(TABLE_NOTAS, KEY_ID + " = ?", new String[]{String.valueOf(nota.getId())});
	}

	public void modificarNota(String titulo, String texto, long id) {
		database.update(TABLE_NOTAS, valores(titulo, texto), KEY_ID + " = ?", new String[]{String.valueOf(id)});
	}

	private ContentValues valores(String titulo, String texto) {
		ContentValues values = new ContentValues();
		values.put(KEY_TITULO, titulo);
		values.put(KEY_TEXTO, texto);
		return values;
	}
}
