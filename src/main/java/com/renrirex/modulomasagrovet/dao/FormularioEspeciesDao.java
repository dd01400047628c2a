/*
 * Manages the formulario_especies link rows that tie a formulario id to species ids, using the
 * same open, query, close pattern on the shared database field as the other DAOs. Inserting adds
 * one link, and updating falls back to an insert when the link is absent. Reading returns the
 * linked species ids as EspecieBean objects, or null when there are none.
 */
package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.EspecieBean;

import java.util.ArrayList;

public class FormularioEspeciesDao {

	// Database fields
		private SQLiteDatabase database;
		private CreateDataBase dbHelper;
	private Context context;
	public static final String KEY_ID="formulario_id";
	public static final String KEY_ESP_ID="especies_id";
	private static final String DATABASE_TABLE = "formulario_especies";
	
	public FormularioEspeciesDao(Context context){
		this.context=context;
	}
	
	public FormularioEspeciesDao open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Adds one link row without checking for an existing one; daoUpdateFormularioEspecies is the
	 * variant that inserts only when missing.
	 */
	public void daoInsertarFormularioEspecies (String formularioId,EspecieBean especie) {
		this.open();
			
    // Create a new map of values, where column names are the keys
				ContentValues values = new ContentValues();

				values.put(KEY_ID,formularioId);
				values.put(KEY_ESP_ID , especie.getEspecies_id());

				// Insert the new row
				database.insert(
						DATABASE_TABLE,
						null,
						values)
						;
		    this.close();
	}
	/**
	 * Touches only the row linking this formulario to this especie, so its other especies stay.
	 * When that link is missing, it is inserted.
	 */
	public void daoUpdateFormularioEspecies (String formularioId,EspecieBean especie) {
		this.open();
		
		ContentValues values = new ContentValues();
				
			values.put(KEY_ID,formularioId);
			values.put(KEY_ESP_ID , especie.getEspecies_id());
			String where = KEY_ID + " = ? AND " + KEY_ESP_ID + " = ?";

		    // update returns the number of rows changed, so 0 means this pair has no link yet and
		    // the same values are inserted.
		    if (database.update (DATABASE_TABLE, values, where, new String[]{String.valueOf(formularioId), String.valueOf(especie.getEspecies_id())}) == 0) {
		    	database.insert(DATABASE_TABLE, null, values);
		    }
		    
		    this.close();
	}
	
	/**
	 * True when the formulario has one or more species links; the count method opens and closes
	 * the database itself.
	 */
	public boolean daoVerificarInsertOUpdate(String idFormulario){
		int cantidad = this.daoSelectCountFormularioId(idFormulario);		
		boolean existe = false;
		if (cantidad >= 1) {
			existe = true;
		}
		return existe;	 
	 }

	private void close() {
		database.close();		
	}

	/**
	 * Returns null, not an empty list, when the formulario has no links; each bean carries only
	 * the species id.
	 */
	public ArrayList<EspecieBean> daoSelectFormularioEspeciePorId(String formularioId){
		this.open();
		ArrayList<EspecieBean> listaResult= new ArrayList<EspecieBean>();		
		String [] columns ={KEY_ESP_ID};
		String where = KEY_ID + "=?";
		
		Cursor c1 = database.query(DATABASE_TABLE, columns, where, new String[]{String.valueOf(formularioId)}, null, null, null);
		
		 while(c1.moveToNext()){
			 EspecieBean especie = new EspecieBean();
 			 
			 especie.setEspecies_id(c1.getString(0));

			 listaResult.add(especie);
		 }
		 if(listaResult.size()==0){
				listaResult=null;
			}
		c1.close();
		this.close();
		return listaResult;
	}
	
	public int daoSelectCountFormularioId(String id){
		this.open();
		int count = 0; 
	    Cursor c1;
		c1 = database.rawQuery("SELECT COUNT(*) FROM formulario_especies WHERE formulario_id = ?", new String[]{String.valueOf(id)});
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();		
		return count;
	}
}
