package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.FormaFarmaceuticaBean;

import java.util.ArrayList;

/**
 * Links each formulario to its formas farmaceuticas. Every public method opens its own connection
 * and closes it before returning, so no connection is held between calls.
 */
public class FormularioFormaFarmaDao {
	
	// Variables Locales
	private SQLiteDatabase database;
	private CreateDataBase dbHelper;
	private Context context;
	
	
	// Nombre de la tabla
	private static final String DATABASE_TABLE = "formulario_formas_farmaceuticas";
	
	
	// Nombre de los campos
	public static final String KEY_ID = "formulario_id";
	public static final String KEY_FORMA_FARMA_ID = "formas_farmaceuticas_id";
	
	// Constructor de la Clase
	public FormularioFormaFarmaDao(Context context) {
        this.context = context;
    }

    /**
     * Builds a new helper on every call. The field database always points at the latest
     * connection, and that is the one close() shuts.
     */
    public FormularioFormaFarmaDao open() throws SQLException {
        dbHelper = new CreateDataBase(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }
	
//    ----------------------------------- INSERTAR ----------------------------------------   
    
    public void daoInsertarFormularioFormaFarma (String formularioId, FormaFarmaceuticaBean formaFarma){
    	
    	// Instanciar la BD para poder ser usada mediante su constructor
		open();
		
		ContentValues values = new ContentValues();
		
		values.put(KEY_ID, formularioId);
		values.put(KEY_FORMA_FARMA_ID, formaFarma.getFormas_farmaceuticas_id());
		
		// Adds one more row for the formulario. Callers use daoVerificarInsertOUpdate to choose
		// between this and the update below.
		database.insert(DATABASE_TABLE, null, values);
		
		close();
		
    }
    
    
    
//    ------------------------------------ ACTUALIZAR ------------------------------------------
    
    public void daoUpdateFormularioFormaFarma( String formularioId, FormaFarmaceuticaBean formaFarma){

        // Instanciar la BD para poder ser usada mediante su constructor
        open();

        ContentValues values = new ContentValues();

        // The WHERE clause matches only the row linking this formulario to this forma, so its
        // other formas stay. When that link is missing, it is inserted.
        values.put(KEY_ID, formularioId);
        values.put(KEY_FORMA_FARMA_ID, formaFarma.getFormas_farmaceuticas_id());

        // update Data
        if (database.update(DATABASE_TABLE, values, KEY_ID + " = ? AND " + KEY_FORMA_FARMA_ID + " = ?", new String[] {String.valueOf(formularioId), String.valueOf(formaFarma.getFormas_farmaceuticas_id())}) == 0) {
            database.insert(DATABASE_TABLE, null, values);
        }

        // Cerrar Conexion a la base de Datos
        close();

    }
    
    
//    -------------------------------------------  VERIFICACION DE INSERT O UPDATE ----------------------------------------------
    
    public boolean daoVerificarInsertOUpdate( String idFormulario){
    	// True when at least one row exists for the formulario. The count opens and closes its own
    	// connection, so this method needs no open().
    	boolean resultado;
        // Verificación
        int cantidad;


        cantidad = daoSelectCountFormularioId(idFormulario);

        // Si Existe el registro retornara true de lo contrario sera false
        if(cantidad >= 1){
            resultado = true;
        }else{
            resultado = false;
        }

        return resultado;
    }
    
    
//    --------------------------------------- CERRAR CONEXION  --------------------------------------------
    
    private void close () {
        database.close();
    }
    
    
    
//    --------------------------------------- SELECT ---------------------------------------------------
    
    public ArrayList<FormaFarmaceuticaBean> daoSelectFormularioFormaFarmaPorId(String formularioId){
    	
    	
    	// Instanciar la BD para poder ser usada mediante su constructor
		open();
		
		ArrayList<FormaFarmaceuticaBean> listaResult = new ArrayList<FormaFarmaceuticaBean>();
		FormaFarmaceuticaBean formaFarma;			
					
		// Only the forma id column is read, so each bean has just that field set. An unknown
		// formulario yields an empty list, never null.
		Cursor c1 = database.query(DATABASE_TABLE, new String[] {
										KEY_FORMA_FARMA_ID
		
										}, KEY_ID+" = ?", new String[] {String.valueOf(formularioId)}, null, null, null);

		
    	while(c1.moveToNext()){
    		
    		formaFarma = new FormaFarmaceuticaBean();
    		
    		formaFarma.setFormas_farmaceuticas_id(c1.getString(0));
    		    		
    		listaResult.add(formaFarma);   		
    		
    	}
		
		close();
    	
    	return listaResult;
    	
    }

//    --------------------------------------------------- COUNT --------------------------------
    
    public int daoSelectCountFormularioId(String id) {
    	
    	open();
    	
    	// COUNT(*) always returns exactly one row, so moveToFirst succeeds and a formulario with
    	// no rows gives 0. A null id becomes the text "null" through String.valueOf.
    	Cursor c1 = database.rawQuery("SELECT COUNT(*) FROM "+DATABASE_TABLE+" WHERE "+KEY_ID+" = ?", new String[] {String.valueOf(id)});
    	
    	c1.moveToFirst();
    	
    	int count= c1.getInt(0);
    	
    	close();

		return count;
		
	}
    

}
