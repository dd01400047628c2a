package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.ViaAdministracionBean;

import java.util.ArrayList;

/**
 * Links each formulario to its vias de administracion. Each public method opens a fresh connection
 * and closes it before it returns.
 */
public class FormularioViaAdmDao {
	
	// Variables Locales
	private SQLiteDatabase database;
	private CreateDataBase dbHelper;
	private Context context;
	
	
	// Nombre de la tabla
	private static final String DATABASE_TABLE = "formulario_vias_administracion";
	
	
	// Nombre de los campos
	public static final String KEY_ID = "formulario_id";
	public static final String KEY_VIA_ADM_ID = "vias_administracion_id";

	
	
	// Constructor de la Clase
	public FormularioViaAdmDao(Context context) {
        this.context = context;
    }

    /**
     * A new helper is created per call. close() shuts whichever connection was opened last.
     */
    public FormularioViaAdmDao open() throws SQLException {
        dbHelper = new CreateDataBase(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }
	
//    ----------------------------------- INSERTAR ----------------------------------------   
    
    public void daoInsertarFormularioViaAdmDao (String formularioId, ViaAdministracionBean viaAdm){
    	
    	// Instanciar la BD para poder ser usada mediante su constructor
		open();
		
		ContentValues values = new ContentValues();
		
		values.put(KEY_ID, formularioId);
		values.put(KEY_VIA_ADM_ID, viaAdm.getVias_administracion_id());
		
		// Appends a row even if one already exists for this formulario. daoVerificarInsertOUpdate
		// is the check callers use to pick insert or update.
		database.insert(DATABASE_TABLE, null, values);
		
		close();
		
    }
    
    
    
//    ------------------------------------ ACTUALIZAR ------------------------------------------
    
    public void daoUpdateFormularioViaAdmDao( String formularioId, ViaAdministracionBean viaAdm){

        // Instanciar la BD para poder ser usada mediante su constructor
        open();

        ContentValues values = new ContentValues();

        // Only the row linking this formulario to this via is touched, so its other vias stay.
        // When that link is missing, it is inserted.
        values.put(KEY_ID, formularioId);
        values.put(KEY_VIA_ADM_ID, viaAdm.getVias_administracion_id());

        // update Data
        if (database.update(DATABASE_TABLE, values, KEY_ID + " = ? AND " + KEY_VIA_ADM_ID + " = ?", new String[] {String.valueOf(formularioId), String.valueOf(viaAdm.getVias_administracion_id())}) == 0) {
            database.insert(DATABASE_TABLE, null, values);
        }

        // Cerrar Conexion a la base de Datos
        close();

    }
    
    
//    -------------------------------------------  VERIFICACION DE INSERT O UPDATE ----------------------------------------------
    
    public boolean daoVerificarInsertOUpdate( String idFormulario){
    	// Returns true for a count of 1 or more. The count method manages its own connection.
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
    
    public ArrayList<ViaAdministracionBean> daoSelectFormularioViaAdmPorId(String formularioId){
    	
    	
    	// Instanciar la BD para poder ser usada mediante su constructor
		open();
		
		ArrayList<ViaAdministracionBean> listaResult = new ArrayList<ViaAdministracionBean>();
		ViaAdministracionBean viaAdm;			
					
		// Selects just the via id column. A formulario with no rows returns an empty list, not
		// null.
		Cursor c1 = database.query(DATABASE_TABLE, new String[] {
										KEY_VIA_ADM_ID
		
										}, KEY_ID+" = ?", new String[] {String.valueOf(formularioId)}, null, null, null);

		
    	while(c1.moveToNext()){
    		
    		viaAdm = new ViaAdministracionBean();
    		
    		viaAdm.setVias_administracion_id(c1.getString(0));
    		    		
    		listaResult.add(viaAdm);   		
    		
    	}
		
		close();
    	
    	return listaResult;
    	
    }

//    --------------------------------------------------- COUNT --------------------------------
    
    public int daoSelectCountFormularioId(String id) {
    	
    	open();
    	
    	// COUNT(*) yields one row even with no matches, so getInt(0) reads 0 then. A null id is
    	// bound as the text "null".
    	Cursor c1 = database.rawQuery("SELECT COUNT(*) FROM "+DATABASE_TABLE+" WHERE "+KEY_ID+" = ?", new String[] {String.valueOf(id)});
    	
    	c1.moveToFirst();
    	
    	int count= c1.getInt(0);
    	
    	close();

		return count;
		
	}
    

}
