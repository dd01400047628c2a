package com.renrirex.modulomasagrovet.filtroavanzado;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrirex.modulomasagrovet.bean.FormularioBean;

import java.util.ArrayList;

public class ConsultasSQL {

	/**
	 * Table read by daoSelectFormularioPorId.
	 */
	private static final String DATABASE_TABLE = "formulario";
	
	// Tabla de Formulario
	public static final String KEY_ID2 = "id";
	public static final String KEY_NOM = "nombre";
	public static final String KEY_PRIN_ACT = "principios_activos_id";
	public static final String KEY_CLASE_FARMA = "clase_farmacologica_id";
	public static final String KEY_SUBCLASE_FARMA = "subclase_farmacologica_id";
	public static final String KEY_MOVILES = "moviles";
	public static final String KEY_ESTADO = "estado";
	public static final String KEY_EST_MOD = "est_mod";
	public static final String KEY_FEC_CREA = "fecha_creacion";
	public static final String KEY_FEC_ACT = "fecha_actualizacion";
	
	/**
	 * Same value as KEY_NOM, so either constant names the same nombre column.
	 */
	public static final String KEY_NOMBRE = "nombre";
	public static final String KEY_INDI = "indicaciones";
	public static final String KEY_DOSIS_VIA_ADM = "dosis_via_administracion";
	public static final String KEY_EFECT_SECUN = "efectos_secundarios";
	public static final String KEY_CONTRA = "contraindicaciones";
	public static final String KEY_PREC_ADVER = "precauciones_advertencias";
	public static final String KEY_INTERACCIONES = "interacciones";
	
	public static final String KEY_ID = "especies_id";

	
	/**
	 * Everything in this class is static, so no instance is needed.
	 */
	public ConsultasSQL(){
	
	}
	public static HolderArrays getEspecies(SQLiteDatabase db){
		Cursor C;
		
		C = db.rawQuery("SELECT especies_id,nombre FROM especies_has_idiomas ORDER BY idiomas_id,nombre", null);
		
		ArrayList<String> nombres = new ArrayList<String>();
		ArrayList<String> ids = new ArrayList<String>();
		
		// The "0" id is the value the four-argument getFormularios reads as "no species filter",
		// so index 0 always means all species.
		ids.add("0");
		nombres.add("Todos");
		
		if(C.moveToFirst()){
			
			do {
				ids.add(C.getString(0));
				nombres.add(C.getString(1));
				
				Log.v("addesd--------------", C.getString(0) + " > " + C.getString(1));
			
			} while(C.moveToNext());
			
		}
		
		// The cursor is closed before returning, so only the copied arrays reach the caller.
		C.close();
		
		HolderArrays HA = new HolderArrays();
		
		// Both arrays are built side by side, so the id at index i belongs to the name at index i.
		HA.setIds(ids.toArray(new String[ids.size()]));
		HA.setNombres(nombres.toArray(new String[nombres.size()]));
		return HA;
	
	}
	
	/**
	 * Works like getEspecies for therapeutic classes. Its ids are the values passed as FC.
	 */
	public static HolderArrays getClases(SQLiteDatabase db){
		Cursor C;
		
		C = db.rawQuery("SELECT clases_terapeuticas_id,nombre FROM clases_terapeuticas_has_idiomas ORDER BY idiomas_id,nombre", null);
		
		ArrayList<String> nombres = new ArrayList<String>();
		ArrayList<String> ids = new ArrayList<String>();
		
		ids.add("0");
		nombres.add("Todos");
		
		if(C.moveToFirst()){
			
			do {
				ids.add(C.getString(0));
				nombres.add(C.getString(1));
				
				Log.v("addesd--------------", C.getString(0) + " > " + C.getString(1));
			
			} while(C.moveToNext());
			
		}
		
		C.close();
		
		HolderArrays HA = new HolderArrays();
		
		HA.setIds(ids.toArray(new String[ids.size()]));
		HA.setNombres(nombres.toArray(new String[nombres.size()]));
		
		return HA;
	
	}
	
	/**
	 * Works like getEspecies for pharmaceutical forms. Its ids are the values passed as FF.
	 */
	public static HolderArrays getFormas(SQLiteDatabase db){
		Cursor C;
		
		C = db.rawQuery("SELECT formas_farmaceuticas_id,nombre FROM formas_farmaceuticas_has_idiomas ORDER BY idiomas_id,nombre", null);
		
		ArrayList<String> nombres = new ArrayList<String>();
		ArrayList<String> ids = new ArrayList<String>();
		
		ids.add("0");
		nombres.add("Todos");
		
		if(C.moveToFirst()){
			
			do {
				ids.add(C.getString(0));
				nombres.add(C.getString(1));
				
				Log.v("addesd--------------", C.getString(0) + " > " + C.getString(1));
			
			} while(C.moveToNext());
			
		}
		
		C.close();
		
		HolderArrays HA = new HolderArrays();
		
		HA.setIds(ids.toArray(new String[ids.size()]));
		HA.setNombres(nombres.toArray(new String[nombres.size()]));
		
		return HA;
	
	}
	
	/**
	 * Works like getEspecies for administration routes, but does not log each row. Its ids are the
	 * values passed as FV.
	 */
	public static HolderArrays getVias(SQLiteDatabase db){
		Cursor C;
		
		C = db.rawQuery("SELECT vias_administracion_id,nombre FROM vias_administracion_has_idiomas ORDER BY idiomas_id,nombre", null);

		ArrayList<String> nombres = new ArrayList<String>();
		ArrayList<String> ids = new ArrayList<String>();
		
		ids.add("0");
		nombres.add("Todos");
		
		if(C.moveToFirst()){
			
			do {
				ids.add(C.getString(0));
				nombres.add(C.getString(1));
			
			} while(C.moveToNext());
			
		}
		
		C.close();
		
		HolderArrays HA = new HolderArrays();
		
		HA.setIds(ids.toArray(new String[ids.size()]));
		HA.setNombres(nombres.toArray(new String[nombres.size()]));
		
		return HA;
	
	}
	

	
	/**
	 * Rebuilds tfiltro from the four filter ids and returns a cursor over it, which the caller
	 * must close. A null filter throws NullPointerException at equals. Any value other than "0" is
	 * placed directly into the SQL text.
	 */
	public static Cursor getFormularios(SQLiteDatabase db, String FE, String FC, String FF,String FV){
		
		Cursor C;
		String query;
		
		// A TEMP table belongs to this connection and disappears when the connection closes. IF
		// NOT EXISTS lets repeated calls reuse it.
		db.execSQL("CREATE TEMP TABLE IF NOT EXISTS tfiltro (_id INTEGER, nombre TEXT)");
		// Clears the previous results so that they do not mix with the new ones.
		db.execSQL("DELETE FROM tfiltro");
		
		// A "0" filter becomes 1 = 1. For example, FE="3" with the rest "0" gives
		// "formulario_especies.especies_id = 3 AND 1 = 1 AND 1 = 1 AND 1 = 1". The inner joins
		// mean a formulario appears only if it has a row in all four link tables, even when every
		// filter is "0". DISTINCT removes the duplicates the joins produce. The _id alias is the
		// column CursorAdapter requires, and ORDER BY 2 sorts by nombre.
		query = 
				"INSERT INTO tfiltro " +
				"SELECT formulario.id AS _id,formulario.nombre " +
				"FROM formulario " +
				"WHERE formulario.id IN ( " +
				"SELECT  " +
				"DISTINCT formulario_especies.formulario_id " +
				"FROM formulario_especies " +
				"JOIN formulario_vias_administracion ON formulario_especies.formulario_id=formulario_vias_administracion.formulario_id " +
				"JOIN formulario_clases_terapeuticas ON formulario_vias_administracion.formulario_id =formulario_clases_terapeuticas.formulario_id " +
				"JOIN formulario_formas_farmaceuticas ON formulario_clases_terapeuticas.formulario_id = formulario_formas_farmaceuticas.formulario_id " +
				"WHERE" + 
				(FE.equals("0") ? " 1 = 1 " : " formulario_especies.especies_id = " + FE) + " AND " +
				(FV.equals("0") ? " 1 = 1 " : " formulario_vias_administracion.vias_administracion_id = " + FV) + " AND " +
				(FC.equals("0") ? " 1 = 1 " : " formulario_clases_terapeuticas.clases_terapeuticas_id = " + FC) + " AND " +
				(FF.equals("0") ? " 1 = 1 " : " formulario_formas_farmaceuticas.formas_farmaceuticas_id = " + FF) +
				" )" + " ORDER BY 2";

		Log.v("query-------------","> " + query);
		
		// execSQL runs the INSERT ... SELECT and returns nothing, so the rows are read back with
		// the query below.
		db.execSQL(query);
		query = "SELECT _id,nombre FROM tfiltro";
		C = db.rawQuery(query, null);
		
		return C;
		
	}
	
	/**
	 * Substring search over tfiltro, used by the list's filter. It needs the four-argument
	 * overload to have created tfiltro on this connection first, otherwise SQLite reports no such
	 * table. "cilina" becomes "%cilina%" and matches "Amoxicilina", ignoring ASCII case. An empty
	 * string matches every name. A % or _ typed by the user still acts as a wildcard.
	 */
	public static Cursor getFormularios(SQLiteDatabase db, String filtro){
		
		Cursor C;
		String query;
		
		// El texto de búsqueda se pasa como parámetro
		query = "SELECT _id,nombre FROM tfiltro WHERE nombre LIKE ?";

		Log.v("query-------------","> "+ query);

		C = db.rawQuery(query, new String[] { "%" + filtro + "%" });
		
		return C;
	}
	
	public static FormularioBean daoSelectFormularioPorId(
		SQLiteDatabase db, String id) {
		FormularioBean formulario = null;
		
		// The id is concatenated into the WHERE clause. A null id becomes "id=null", which matches
		// no row, so the method returns null.
		Cursor c1 = db.query(DATABASE_TABLE, new String[] { 
				KEY_ID2, KEY_PRIN_ACT, KEY_CLASE_FARMA, KEY_SUBCLASE_FARMA, KEY_NOM, 
				KEY_EST_MOD, KEY_INDI, KEY_DOSIS_VIA_ADM, KEY_EFECT_SECUN,
				KEY_CONTRA, KEY_PREC_ADVER, KEY_INTERACCIONES }, KEY_ID2 + "=" + id, null, null, null, KEY_NOM);

		// A new bean is built for each row, so with several matches the last one is returned and
		// with none the result is null.
		while (c1.moveToNext()) {

			formulario = new FormularioBean();
			formulario.setFormulario_id(c1.getString(0));
			formulario.setFormulario_principio_activo_id(c1.getString(1));
			formulario.setFormulario_clase_farmacologica_id(c1.getString(2));
			formulario.setFormulario_subclase_farmacologica_id(c1.getString(3));
			// Index 4 is KEY_NOM, so the nombre column fills the principio-activo name field.
			formulario.setFormulario_nombre_principio_activo(c1.getString(4));
			formulario.setFormulario_est_mod(c1.getString(5));
			formulario.setFormulario_indicaciones(c1.getString(6));
			formulario.setFormulario_dosis_via_administracion(c1.getString(7));
			formulario.setFormulario_efectos_secundarios(c1.getString(8));
			formulario.setFormulario_contraindicaciones(c1.getString(9));
			formulario.setFormulario_precauciones_advertencias(c1.getString(10));
			formulario.setFormulario_interacciones(c1.getString(11));
		}
		c1.close();
		return formulario;

	}
	
}
