/*
 * Reads and writes the formulario table and its link tables on the local SQLite database, plus the
 * formulario entries (tipo '1') of the recientes and bookmarks tables. Every public data method
 * calls open(), which builds a fresh CreateDataBase helper and writable handle into the shared
 * database field. It then runs its one query or statement and finishes with the private close(),
 * so no handle is kept between calls. Rows come back as FormularioBean, RecientesBean or
 * FavoritosBean lists, with cursor columns read by position in the order each query lists them.
 * daoVerificarInsertOUpdate counts rows carrying an id, so a caller can choose between
 * daoInsertarFormulario and daoUpdateFormulario.
 */
package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.FavoritosBean;
import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.RecientesBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FormularioDao {
	
	// Database fields
		private SQLiteDatabase database;
		/**
		 * Replaced on every open(); close() shuts only the database handle and leaves this helper
		 * as it is.
		 */
		private CreateDataBase dbHelper;
	private Context context;
	/**
	 * Column names of the formulario table, shared by the insert, the update and the select column
	 * lists.
	 */
	public static final String KEY_ID="id";
	public static final String KEY_PRIN_ACT="principios_activos_id";
	public static final String KEY_CLASE_FARMA="clase_farmacologica_id";
	public static final String KEY_SUBCLASE_FARMA="subclase_farmacologica_id";
	public static final String KEY_NOMBRE="nombre";
	public static final String KEY_MOVILES="moviles";
	public static final String KEY_ESTADO="estado";
	public static final String KEY_EST_MOD="est_mod";
	public static final String KEY_FEC_CREA="fecha_creacion";
	public static final String KEY_FEC_ACT="fecha_actualizacion";
	public static final String KEY_INDI="indicaciones";
	public static final String KEY_DOSIS_VIA_ADM="dosis_via_administracion";
	public static final String KEY_EFECT_SECUN="efectos_secundarios";
	public static final String KEY_CONTRA="contraindicaciones";
	public static final String KEY_PREC_ADVER="precauciones_advertencias";
	public static final String KEY_INTERACCIONES="interacciones";
	private static final String DATABASE_TABLE = "formulario";
	
	public FormularioDao(Context context){
		this.context=context;
	}
	
	/**
	 * Must come before close() and every query, because both use the database field set here; each
	 * call makes a new helper and a new handle.
	 */
	public FormularioDao open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	
	/**
	 * Inserts one row keeping the bean's own id; moviles, fecha_creacion and fecha_actualizacion
	 * get empty strings, and estado is fixed at "1" whatever the bean holds.
	 */
	public void daoInsertarFormulario (FormularioBean formulario) {
		this.open();
		
    // Create a new map of values, where column names are the keys
			ContentValues values = new ContentValues();
			
			values.put(KEY_ID,  formulario.getFormulario_id());
			values.put(KEY_PRIN_ACT,  formulario.getFormulario_principio_activo_id());
			values.put(KEY_CLASE_FARMA , formulario.getFormulario_clase_farmacologica_id());
			values.put(KEY_SUBCLASE_FARMA , formulario.getFormulario_subclase_farmacologica_id());
			values.put(KEY_NOMBRE , formulario.getFormulario_nombre_principio_activo());
	        values.put(KEY_MOVILES  , "");
	        values.put(KEY_ESTADO, "1");
	        values.put(KEY_EST_MOD  ,  formulario.getFormulario_est_mod());
	        values.put(KEY_FEC_CREA  ,  "");
	        values.put(KEY_FEC_ACT  , "");   
		    values.put(KEY_INDI  ,  formulario.getFormulario_indicaciones());
			values.put(KEY_DOSIS_VIA_ADM , formulario.getFormulario_dosis_via_administracion());
			values.put(KEY_EFECT_SECUN  ,  formulario.getFormulario_efectos_secundarios());   
			
			values.put(KEY_CONTRA  ,  formulario.getFormulario_contraindicaciones());
			values.put(KEY_PREC_ADVER  ,  formulario.getFormulario_precauciones_advertencias());
		    values.put(KEY_INTERACCIONES  ,  formulario.getFormulario_interacciones());

		    // Insert the new row
		    database.insert(
					DATABASE_TABLE,
		             null,
		             values);
		    this.close();
	}
	
	/**
	 * Rewrites every column except id for the row whose id matches the bean's, so moviles and both
	 * dates are reset to empty strings and estado to "1" on each update; if no row has that id,
	 * nothing changes and no row is added.
	 */
	public void daoUpdateFormulario (FormularioBean formulario) {
		this.open();
		
    // Create a new map of values, where column names are the keys
			ContentValues values = new ContentValues();
			
			values.put(KEY_PRIN_ACT,  formulario.getFormulario_principio_activo_id());
			values.put(KEY_CLASE_FARMA , formulario.getFormulario_clase_farmacologica_id());
			values.put(KEY_SUBCLASE_FARMA , formulario.getFormulario_subclase_farmacologica_id());
			values.put(KEY_NOMBRE , formulario.getFormulario_nombre_principio_activo());
	        values.put(KEY_MOVILES  , "");
	        values.put(KEY_ESTADO, "1");
	        values.put(KEY_EST_MOD  ,  formulario.getFormulario_est_mod());
	        values.put(KEY_FEC_CREA  ,  "");
	        values.put(KEY_FEC_ACT  , "");   
		    values.put(KEY_INDI  ,  formulario.getFormulario_indicaciones());
			values.put(KEY_DOSIS_VIA_ADM , formulario.getFormulario_dosis_via_administracion());
			values.put(KEY_EFECT_SECUN  ,  formulario.getFormulario_efectos_secundarios());   
			
			values.put(KEY_CONTRA  ,  formulario.getFormulario_contraindicaciones());
			values.put(KEY_PREC_ADVER  ,  formulario.getFormulario_precauciones_advertencias());
		    values.put(KEY_INTERACCIONES  ,  formulario.getFormulario_interacciones());

			String where = KEY_ID + " = ?";
		    // Update the row with the given id
		    database.update (DATABASE_TABLE, values, where,
		    		new String[]{String.valueOf(formulario.getFormulario_id())});
		    
		    this.close();
	}
	
	
	/**
	 * True when one or more formulario rows have this id; the count method opens and closes the
	 * database itself, so this method does neither.
	 */
	public boolean daoVerificarInsertOUpdate(String idFormulario){
		int cantidad = this.daoSelectCountFormularioId(idFormulario);		
		boolean existe = false;
		if (cantidad >= 1) {
			existe = true;
		}
		return existe;	 
	 }
	
	
	
	/**
	 * Closes only the handle set by open(); before any open() the database field is still null.
	 */
	private void close() {
		database.close();		
	}

	
	/** Listar todos los registros de la tabla formulario **/
	public ArrayList<FormularioBean> daoSelectFormulario(){
		this.open();
		ArrayList<FormularioBean> listaResult= new ArrayList<FormularioBean>();
		
		// This array fixes the cursor indexes read below, e.g. index 5 is est_mod and index 11 is
		// interacciones, so adding or moving a column means renumbering the getString calls.
		String [] columns ={KEY_ID,KEY_PRIN_ACT,KEY_CLASE_FARMA,KEY_SUBCLASE_FARMA,KEY_NOMBRE,KEY_EST_MOD,
				KEY_INDI,KEY_DOSIS_VIA_ADM,KEY_EFECT_SECUN,KEY_CONTRA,KEY_PREC_ADVER,KEY_INTERACCIONES};
		
		// No filter, sorted by nombre; moviles, estado and the date columns are not read back.
		Cursor c1 = database.query(DATABASE_TABLE, columns, null, null, null, null, KEY_NOMBRE);
		
		 while(c1.moveToNext()){
			 FormularioBean formulario=new FormularioBean();
 			 
			 formulario.setFormulario_id(c1.getString(0));
			 formulario.setFormulario_principio_activo_id(c1.getString(1));
			 formulario.setFormulario_clase_farmacologica_id(c1.getString(2));
			 formulario.setFormulario_subclase_farmacologica_id(c1.getString(3));
			 formulario.setFormulario_nombre_principio_activo(c1.getString(4));
			 formulario.setFormulario_est_mod(c1.getString(5));
			 formulario.setFormulario_indicaciones(c1.getString(6));
			 formulario.setFormulario_dosis_via_administracion(c1.getString(7));
			 formulario.setFormulario_efectos_secundarios(c1.getString(8));
			 formulario.setFormulario_contraindicaciones(c1.getString(9));
			 formulario.setFormulario_precauciones_advertencias(c1.getString(10));
			 formulario.setFormulario_interacciones(c1.getString(11));

			 listaResult.add(formulario);
		 }
		 
		this.close();
		return listaResult;
	}
	
	
	
	/**
	 * Returns null rather than an empty list when no row has the id, so callers must check for
	 * null; column order and index mapping match daoSelectFormulario.
	 */
	public ArrayList<FormularioBean> daoSelectFormularioPorId(String id){
		this.open();
		ArrayList<FormularioBean> listaResult= new ArrayList<FormularioBean>();
		
		String [] columns ={KEY_ID,KEY_PRIN_ACT,KEY_CLASE_FARMA,KEY_SUBCLASE_FARMA,KEY_NOMBRE,KEY_EST_MOD,
				KEY_INDI,KEY_DOSIS_VIA_ADM,KEY_EFECT_SECUN,KEY_CONTRA,KEY_PREC_ADVER,KEY_INTERACCIONES};
		String where = "id=?";
		
		Cursor c1 = database.query(DATABASE_TABLE, columns, where, new String[]{String.valueOf(id)}, null, null, null);
		
		 while(c1.moveToNext()){
			 FormularioBean formulario=new FormularioBean();
 			 
			 formulario.setFormulario_id(c1.getString(0));
			 formulario.setFormulario_principio_activo_id(c1.getString(1));
			 formulario.setFormulario_clase_farmacologica_id(c1.getString(2));
			 formulario.setFormulario_subclase_farmacologica_id(c1.getString(3));
			 formulario.setFormulario_nombre_principio_activo(c1.getString(4));
			 formulario.setFormulario_est_mod(c1.getString(5));
			 formulario.setFormulario_indicaciones(c1.getString(6));
			 formulario.setFormulario_dosis_via_administracion(c1.getString(7));
			 formulario.setFormulario_efectos_secundarios(c1.getString(8));
			 formulario.setFormulario_contraindicaciones(c1.getString(9));
			 formulario.setFormulario_precauciones_advertencias(c1.getString(10));
			 formulario.setFormulario_interacciones(c1.getString(11));

			 listaResult.add(formulario);
		 }
		 if(listaResult.size()==0){
				listaResult=null;
			}
		this.close();
		return listaResult;
	}
	
	/** Obtener el mayor valor de la columna EST_MOD de la tabla **/
	
	public int daoSelectMaxEstModFormulario(){
		this.open();
		int count = 0; 
	    Cursor c1;
		// MAX over an empty table still yields one row holding NULL, so moveToFirst finds a row;
		// with stored est_mod values 3 and 7 the result is 7.
		c1 = database.rawQuery("SELECT MAX(est_mod) FROM formulario", null);
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();		
		return count;
	}
	
	/** Obtener el numero de registros de la tabla formulario **/
	
	public int daoSelectCountFormulario(){
		this.open();
		int count = 0; 
	    Cursor c1;
		// COUNT(*) always returns exactly one row, so reading index 0 after moveToFirst needs no
		// emptiness check.
		c1 = database.rawQuery("SELECT COUNT(*) FROM formulario", null);
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();		
		return count;
	}
	
	public int daoSelectCountFormularioId(String id){
		this.open();
		int count = 0; 
	    Cursor c1;
		// Counts rows with this id; daoVerificarInsertOUpdate turns any count of 1 or more into
		// true.
		c1 = database.rawQuery("SELECT COUNT(*) FROM formulario WHERE id = ?", new String[]{String.valueOf(id)});
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();		
		return count;
	}
	
	
	/** Eliminar todas las tablas de la relación con formulario **/
	public void daoDeleteRelaciones(String idFormulario) {	
		this.open();
		// One argument array serves all four deletes; only the link rows in the four formulario_*
		// tables are removed, while the formulario row itself stays.
		Object[] args = new Object[]{String.valueOf(idFormulario)};
		database.execSQL("delete from formulario_clases_terapeuticas where formulario_id = ?", args);
	    database.execSQL("delete from formulario_especies where formulario_id = ?", args);
	    database.execSQL("delete from formulario_formas_farmaceuticas where formulario_id = ?", args);
	    database.execSQL("delete from formulario_vias_administracion where formulario_id = ?", args);	    
		this.close();	
	}

	/**
	 * Lists at most the 10 newest recientes rows of tipo '1', ordered newest first by
	 * fecha_creacion.
	 */
	public ArrayList<RecientesBean> daoSelectRecientesFormulario(){
		this.open();
		ArrayList<RecientesBean> result= new ArrayList<RecientesBean>();	
		
		DateFormat dformat = null;
		  Date dateRes = null;
		  dformat = new SimpleDateFormat("yyyy-MM-dd");
		  
		  Cursor c1;
	        c1 = database.rawQuery("SELECT codigo, tipo, nombre, fecha_creacion FROM recientes"
	        		+ " where tipo = '1' order by fecha_creacion desc limit 10", null);
		 
	        while(c1.moveToNext()){
				RecientesBean rec = new RecientesBean();
				 rec.setCodigo(c1.getString(0));
				 rec.setTipo(c1.getString(1));
				 rec.setNombre(c1.getString(2));
				 try {
					// parse reads only the leading yyyy-MM-dd part, so a stored value with a time
					// of day after it is cut to its date when formatted back; a value that does
					// not start with a date becomes "-".
					dateRes = dformat.parse(c1.getString(3));
					rec.setFecha(dformat.format(dateRes));
				} catch (ParseException e) {
					rec.setFecha("-");
					e.printStackTrace();
				}	
		         result.add(rec);
			 }
		this.close();
		return result;
	}
	
	/**
	 * Like daoSelectRecientesFormulario but over bookmarks, reading titulo and subtitulo and with
	 * no row limit, so every tipo '1' bookmark is returned newest first.
	 */
	public ArrayList<FavoritosBean> daoSelectFavoritosFormulario(){
		this.open();
		ArrayList<FavoritosBean> result= new ArrayList<FavoritosBean>();	
		
		DateFormat dformat = null;
		  Date dateRes = null;
		  dformat = new SimpleDateFormat("yyyy-MM-dd");
		  
		  Cursor c1;
	        c1 = database.rawQuery("SELECT codigo, tipo, titulo, subtitulo, fecha_creacion FROM bookmarks"
	        		+ " where tipo = '1' order by fecha_creacion desc", null);
		 
	        while(c1.moveToNext()){
	        	FavoritosBean rec = new FavoritosBean();
				 rec.setCodigo(c1.getString(0));
				 rec.setTipo(c1.getString(1));
				 rec.setTitulo(c1.getString(2));
				 rec.setSubTitulo(c1.getString(3));
				 try {
					// Same date handling as the recientes list: the yyyy-MM-dd prefix is kept and
					// anything unparseable shows as "-".
					dateRes = dformat.parse(c1.getString(4));
					rec.setFecha(dformat.format(dateRes));
				} catch (ParseException e) {
					rec.setFecha("-");
					e.printStackTrace();
				} 		 
		         result.add(rec);
			 }
		this.close();
		return result;
	}
	
	/**
	 * Removes the tipo '1' bookmark whose codigo equals id; bookmarks of other tipos with the same
	 * codigo stay.
	 */
	public void daoEliminarFavoritoFormulario(String id){
		this.open();
		DateFormat dformat = null;
		  dformat = new SimpleDateFormat("yyyy-MM-dd");
		  Cursor c1;
	        c1 = database.rawQuery("DELETE FROM bookmarks where tipo = '1' and codigo = ?",
	        		new String[]{String.valueOf(id)});
	        // Moving the cursor runs the delete statement
	        c1.moveToFirst();
		this.close();
	}
	
	


}
