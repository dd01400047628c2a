/*
 * Looks up names and ids linked to formulario and product records, and writes and counts the
 * bookmarks and recientes rows that mark an item as favorite or recently viewed. Each public query
 * or write calls open(), which makes a new CreateDataBase helper and writable handle in the shared
 * database field, and ends with close(). Formulario items are stored with tipo "1" and vademecum
 * products with tipo "2", both keyed by codigo. The daoVerificar methods wrap the count methods
 * and return true only for a count of exactly 1, so a caller can test for an existing bookmark or
 * today's reciente before calling an insert method.
 */
package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FormularioDetalleDao {
	// Database fields
	private SQLiteDatabase database;
	private CreateDataBase dbHelper;
	private Context context;
	
	/**
	 * Name tables keyed by class or subclass id; KEY_NOM and KEY_NOM2 are the same column name in
	 * the two tables.
	 */
	private static final String DATABASE_TABLE1 = "clases_farmacologicas_has_idiomas";
	public static final String KEY_ID="clases_farmacologicas_id";
	public static final String KEY_NOM="nombre";
	
	private static final String DATABASE_TABLE2 = "subclases_farmacologicas_has_idiomas";
	public static final String KEY_ID2="subclases_farmacologicas_id";
	public static final String KEY_NOM2="nombre";
	
	public FormularioDetalleDao(Context context){
		this.context=context;
	}
	
	public FormularioDetalleDao open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	private void close() {
		database.close();		
	}
	
	/** Listar los nombres de la clase farmacologica con el id dado **/
	public ArrayList<String> daoSelectClaseFarmacologicaPorId(String id){
		// Returns every nombre stored for the class id, one string per matching row, so an id with
		// several name rows yields several strings; no match gives an empty list, not null.
		this.open();
		ArrayList<String> listaResult= new ArrayList<String>();
		String [] columns ={KEY_NOM};
		String where = KEY_ID + "=?";
		
		Cursor c1 = database.query(DATABASE_TABLE1, columns, where, new String[]{String.valueOf(id)}, null, null, null);
		
		 while(c1.moveToNext()){
			 listaResult.add(c1.getString(0));
		 }
		c1.close();
		this.close();
		return listaResult;
	}
	
	/**
	 * Same lookup as the class one, against formas_farmaceuticas_has_idiomas by
	 * formas_farmaceuticas_id; an empty list when nothing matches.
	 */
	public ArrayList<String> daoSelectFormaFarmaPorId(String id){
		this.open();
		ArrayList<String> listaResult= new ArrayList<String>();
		String tabla="formas_farmaceuticas_has_idiomas";
		String [] columns ={"nombre"};
		String where = "formas_farmaceuticas_id =?";
		
		Cursor c1 = database.query(tabla, columns, where, new String[]{String.valueOf(id)}, null, null, null);
		
		 while(c1.moveToNext()){
			 listaResult.add(c1.getString(0));
		 }
		this.close();
		return listaResult;
	}
	public ArrayList<String> daoSelectPresentacionesPorId(String id){
		this.open();
		ArrayList<String> listaResult= new ArrayList<String>();
		
		// Joins the product's presentation links to their name rows; DISTINCT drops repeated names
		// and the list comes sorted by name.
		String query = "select distinct a.nombre from presentaciones_has_idiomas a, " +
				"productos_presentaciones b where b.productos_id = ? and " +
				"a.presentaciones_id=b.presentaciones_id order by a.nombre";
		Cursor c1 = database.rawQuery(query, new String[]{String.valueOf(id)});
		
		 while(c1.moveToNext()){
			 listaResult.add(c1.getString(0));
		 }
 
		this.close();
		return listaResult;
	}
	
	
	public ArrayList<String> daoSelectEspeciesPorId(String id){
		this.open();
		ArrayList<String> listaResult= new ArrayList<String>();
		
		// Returns especies_id values, not names: the name table only sets the sort order and drops
		// links that have no name row, and DISTINCT keeps each species once.
		String query = "select distinct(a.especies_id) from especies_has_idiomas a, " +
				"productos_especies b where b.productos_id=? and " +
						"a.especies_id=b.especies_id order by a.nombre";
		Cursor c1 = database.rawQuery(query, new String[]{String.valueOf(id)});
		
		 while(c1.moveToNext()){
			 listaResult.add(c1.getString(0));
		 }
 
		this.close();
		return listaResult;
	}
	
	public ArrayList<String> daoSelectEspeciesFormularioPorId(String id){
		this.open();
		ArrayList<String> listaResult= new ArrayList<String>();
		
		// Same as daoSelectEspeciesPorId, but reads the formulario_especies links of a formulario
		// id.
		String query = "select distinct (a.especies_id) from especies_has_idiomas a, " +
				"formulario_especies b where b.formulario_id=? and " +
						"a.especies_id=b.especies_id order by a.nombre";
		Cursor c1 = database.rawQuery(query, new String[]{String.valueOf(id)});
		 while(c1.moveToNext()){
			 listaResult.add(c1.getString(0));
		 }
		this.close();
		return listaResult;
	}
	
	
	/**
	 * Subclass counterpart of daoSelectClaseFarmacologicaPorId, reading
	 * subclases_farmacologicas_has_idiomas by subclass id.
	 */
	public ArrayList<String> daoSelectSubClaseFarmacologicaPorId(String id){
		this.open();
		ArrayList<String> listaResult= new ArrayList<String>();
		String [] columns ={KEY_NOM2};
		String where = KEY_ID2+ "=?";
		
		Cursor c1 = database.query(DATABASE_TABLE2, columns, where, new String[]{String.valueOf(id)}, null, null, null);
		
		 while(c1.moveToNext()){
			 listaResult.add(c1.getString(0));
		 }
		this.close();
		return listaResult;
	}
	

	
	
	
	/////////////////// FAVORITOS FORMULARIO ////////////////////
	private static final String DATABASE_TABLE_FAV = "bookmarks";
	/**
	 * Columns of bookmarks; tipo tells which kind of item codigo refers to.
	 */
	public static final String KEY_COD="codigo";
	public static final String KEY_TIPO="tipo";
	public static final String KEY_TIT="titulo";
	public static final String KEY_SUB="subtitulo";
	
	/**
	 * Adds a tipo "1" bookmark titled with the active ingredient name and an empty subtitulo; no
	 * existing row is checked here, and daoVerificarExisteId gives that check.
	 */
	public void daoInsertarFavoritoFormulario (FormularioBean formulario) {
		  this.open();
	
		  // Create a new map of values, where column names are the keys
			ContentValues values = new ContentValues();
				
			values.put(KEY_COD,  formulario.getFormulario_id());
			values.put(KEY_TIPO,  "1");
			values.put(KEY_TIT , formulario.getFormulario_nombre_principio_activo());
			values.put(KEY_SUB , "");
			
			// Insert the new row
			database.insert(
		     	 DATABASE_TABLE_FAV,
				 null,
				 values);
			this.close();
	}
	
	/**
	 * Vademecum counterpart: codigo is the product id, the title is the product name and tipo is
	 * "2".
	 */
	public void daoInsertarFavoritoVademecum (VademecumDetalleBean vademecum) {
		  this.open();
		  // Create a new map of values, where column names are the keys
			ContentValues values = new ContentValues();
				
			values.put(KEY_COD,  vademecum.getProducto_id());
			values.put(KEY_TIPO,  "2");
			values.put(KEY_TIT , vademecum.getProducto_nombre());
			values.put(KEY_SUB , "");
			
			// Insert the new row
			database.insert(
		     	 DATABASE_TABLE_FAV,
				 null,
				 values);
			this.close();
	}
	
	
	/**
	 * Columns of recientes; fecha_creacion holds the local timestamp text written by the insert
	 * methods below.
	 */
	private static final String DATABASE_TABLE_RECIENTES = "recientes";
	public static final String KEY_COD_REC="codigo";
	public static final String KEY_TIPO_REC="tipo";
	public static final String KEY_TIT_REC="nombre";
	public static final String KEY_FEC_REC="fecha_creacion";
	
	public void daoInsertarRecienteFormulario (FormularioBean formulario) {
		  this.open();
		  // Create a new map of values, where column names are the keys
			ContentValues values = new ContentValues();
				
			values.put(KEY_COD_REC,  formulario.getFormulario_id());
			values.put(KEY_TIPO_REC,  "1");
			values.put(KEY_TIT_REC , formulario.getFormulario_nombre_principio_activo());
			// Local time as yyyy-MM-dd HH:mm:ss text, so its first ten characters are the day that
			// the count methods match with LIKE.
			Date today = Calendar.getInstance().getTime();
		    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		    String date = formatter.format (today);

		    values.put(KEY_FEC_REC,  date);
			
			// Insert the new row
			database.insert(
		     	 DATABASE_TABLE_RECIENTES,
				 null,
	             values);
			this.close();
	}
	
	/**
	 * Vademecum counterpart with tipo "2" and the product id and name.
	 */
	public void daoInsertarRecienteVademecum (VademecumDetalleBean vademecum) {
		  this.open();
		  // Create a new map of values, where column names are the keys
			ContentValues values = new ContentValues();
				
			values.put(KEY_COD_REC,  vademecum.getProducto_id());
			values.put(KEY_TIPO_REC,  "2");
			values.put(KEY_TIT_REC , vademecum.getProducto_nombre());
			Date today = Calendar.getInstance().getTime();
		    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		    String date = formatter.format (today);

		    values.put(KEY_FEC_REC,  date);
			
			// Insert the new row
			database.insert(
		     	 DATABASE_TABLE_RECIENTES,
				 null,
	             values);
			this.close();
	}
	
	/**
	 * True only for a count of exactly 1: a count of 1 gives true, while 0 or 2 both give false.
	 */
	public boolean daoVerificarExisteId(String idFormulario){
		int cantidad = this.daoSelectCountFavoritoId(idFormulario);		
		boolean existe = false;
		if (cantidad == 1) {
			existe = true;
		}
		return existe;	 
	 }
	
	/**
	 * Same exact-one rule, over tipo 2 bookmarks.
	 */
	public boolean daoVerificarExisteIdVade(String idVademecum){
		int cantidad = this.daoSelectCountFavoritoIdVade(idVademecum);		
		boolean existe = false;
		if (cantidad == 1) {
			existe = true;
		}
		return existe;	 
	 }
	
	/**
	 * Same exact-one rule, over today's tipo 1 recientes.
	 */
	public boolean daoVerificarExisteRecienteId(String idFormulario){
		int cantidad = this.daoSelectCountRecienteId(idFormulario);		
		boolean existe = false;
		if (cantidad == 1) {
			existe = true;
		}
		return existe;	 
	 }
	
	/**
	 * Same exact-one rule, over today's tipo 2 recientes.
	 */
	public boolean daoVerificarExisteRecienteIdVade(String idVademecum){
		int cantidad = this.daoSelectCountRecienteIdVade(idVademecum);		
		boolean existe = false;
		if (cantidad == 1) {
			existe = true;
		}
		return existe;	 
	 }
	
	public int daoSelectCountFavoritoId(String id){
		this.open();
		int count = 0; 
	    Cursor c1;
		// COUNT(*) always yields one row, so reading index 0 after moveToFirst needs no emptiness
		// check.
		c1 = database.rawQuery("SELECT COUNT(*) FROM bookmarks WHERE tipo = 1 and codigo = ?", new String[]{String.valueOf(id)});
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();		
		return count;
	}
	
	/**
	 * Same count for tipo 2 bookmarks.
	 */
	public int daoSelectCountFavoritoIdVade(String id){
		this.open();
		int count = 0; 
	    Cursor c1;
		c1 = database.rawQuery("SELECT COUNT(*) FROM bookmarks WHERE tipo = 2 and codigo = ?", new String[]{String.valueOf(id)});
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();		
		return count;
	}
	
	public int daoSelectCountRecienteId(String id){
		// Counts only today's entries: the LIKE pattern is today's yyyy-MM-dd followed by %, so a
		// row written on an earlier day with the same codigo does not match.
		Date today = Calendar.getInstance().getTime();
	    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
	    String date = formatter.format (today);
		this.open();
		int count = 0; 
	    Cursor c1;
		c1 = database.rawQuery("SELECT COUNT(*) FROM recientes WHERE codigo = ? AND tipo = 1 AND fecha_creacion like '" + date +"%'", new String[]{String.valueOf(id)});
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();		
		return count;
	}
	
	public int daoSelectCountRecienteIdVade(String id){
		// Same count for tipo 2 product entries written today.
		Date today = Calendar.getInstance().getTime();
	    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
	    String date = formatter.format (today);
		this.open();
		int count = 0; 
	    Cursor c1;
		c1 = database.rawQuery("SELECT COUNT(*) FROM recientes WHERE codigo = ? AND tipo = 2 AND fecha_creacion like '" + date +"%'", new String[]{String.valueOf(id)});
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();		
		return count;
	}

}
