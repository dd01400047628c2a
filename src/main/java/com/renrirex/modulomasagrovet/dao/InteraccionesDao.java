/*
 * Keeps interaction rows, each linking a formulario to a principio activo with an estado and an
 * est_mod value, in the iteracciones table of the database opened through CreateDataBase. Every
 * public method opens its own connection with open(), runs one statement and closes it, so the
 * database field is only usable between those two calls. A caller can ask
 * daoVerificarInsertOUpdate whether an id exists and then choose insert or update. The max est_mod
 * and count queries read the whole table.
 */
package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.InteraccionBean;

public class InteraccionesDao {
	
	private SQLiteDatabase database;
    private CreateDataBase dbHelper;
    private Context context;
 
    private static final String DATABASE_TABLE = "iteracciones";

    public static final String KEY_ID = "id";
    public static final String KEY_FORMULARIO = "formularios_id";
    public static final String KEY_PRIN_ACT = "principios_activos_id";
    public static final String KEY_ESTADO = "estado";
    public static final String KEY_EST_MOD = "est_mod";
    public static final String KEY_FEC_CREA = "fecha_creacion";
    public static final String KEY_FEC_ACT = "fecha_actualizacion";

    public InteraccionesDao(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new helper and replaces the database field, and close() acts on whichever
     * connection was opened last, so open must run before close.
     */
    public InteraccionesDao open() throws SQLException {
        dbHelper = new CreateDataBase(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }
    
//    --------------------------------  INSERTAR --------------------------------
    
    public void daoInsertarInteraccion (InteraccionBean interaccion){
    	
    	open();
		
		ContentValues values = new ContentValues();
		
		values.put(KEY_ID,interaccion.getInteraccion_id());
		values.put(KEY_FORMULARIO,interaccion.getInteraccion_formulario_id());
		values.put(KEY_PRIN_ACT,interaccion.getInteraccion_principio_activo_id());
		values.put(KEY_ESTADO,interaccion.getInteraccion_estado());
		values.put(KEY_EST_MOD,interaccion.getInteraccion_est_mod());
		// Both date columns are written as empty strings on insert, and the update below leaves
		// them untouched.
		values.put(KEY_FEC_CREA,"");
		values.put(KEY_FEC_ACT,"");
		
		
		database.insert(DATABASE_TABLE, null, values);
		
		close();
    	
    }
    
//    --------------------------------   UPDATE --------------------------------
    
    public void daoUpdateInteraccion( InteraccionBean interaccion){

        // Instanciar la BD para poder ser usada mediante su constructor
        open();

        ContentValues values = new ContentValues();

        // The id is left out of the values because it is the WHERE key. When no row has that id,
        // the update changes zero rows and nothing is inserted.
        values.put(KEY_FORMULARIO,interaccion.getInteraccion_formulario_id());
		values.put(KEY_PRIN_ACT,interaccion.getInteraccion_principio_activo_id());
		values.put(KEY_ESTADO,interaccion.getInteraccion_estado());
		values.put(KEY_EST_MOD,interaccion.getInteraccion_est_mod());

        // update Data
        database.update(DATABASE_TABLE, values, KEY_ID + " = ?", new String[] {String.valueOf(interaccion.getInteraccion_id())});

        // Cerrar Conexion a la base de Datos
        close();

    }
    
//    -------------------------------------------  VERIFICACION DE INSERT O UPDATE ----------------------------------------------
    
    public boolean daoVerificarInsertOUpdate( String idIteraccion){
    	boolean resultado;
        // Verificación
        int cantidad;


        // Any count of one or more returns true, so an id stored twice still reads as existing.
        cantidad = daoSelectCountIteraccionesId(idIteraccion);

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
    
    
    
//    --------------------------------------- SELECT  -------------------------------------------------
    
    public int daoSelectMaxEstModFormulario(){
		int max;
		open();
		
		// Takes the maximum est_mod over every row, not per formulario. An empty table still
		// yields one NULL row, so moveToFirst succeeds.
		Cursor c1 = database.rawQuery("SELECT MAX(est_mod) FROM iteracciones", null);
		c1.moveToFirst();
		
		max = c1.getInt(0);
		
		close();

		return max;
	}
    
//    ----------------------------------------------- COUNT  --------------------------------------
    
    public int daoSelectCountFormulario() {
    	
    	open();
    	
    	// Counts every row in the table, whatever its formulario.
    	Cursor c1 = database.rawQuery("SELECT COUNT(*) FROM iteracciones", null);
    	
    	c1.moveToFirst();
    	
    	int count= c1.getInt(0);
    	
    	close();

		return count;
		
	}
    
    public int daoSelectCountIteraccionesId(String id) {
    	
    	open();
    	
    	// The id is bound as a parameter, and String.valueOf turns a null id into the text "null"
    	// rather than failing.
    	Cursor c1 = database.rawQuery("SELECT COUNT(*) FROM iteracciones WHERE id = ?", new String[] {String.valueOf(id)});
    	
    	c1.moveToFirst();
    	
    	int count= c1.getInt(0);
    	
    	close();

		return count;
		
	}
    

}
