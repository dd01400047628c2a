package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrirex.modulomasagrovet.bean.NoticiaBean;
import com.renrirex.modulomasagrovet.database.DaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Noticias are stored through DaoManager, not the CreateDataBase helper used by the formulario
 * DAOs. Each public method opens and closes its own connection.
 */
public class NoticiaDAO {
	
	private SQLiteDatabase database;
    private DaoManager dbHelper;
    private Context context;
 
    private static final String DATABASE_TABLE = "noticias";

    public static final String KEY_NOTICIA_ID = "noticia_id";
    public static final String KEY_NOTICIA_EST_MOD = "noticia_est_mod";
    public static final String KEY_NOTICIA_TITULO = "noticia_titulo";
    public static final String KEY_NOTICIA_RESUMEN = "noticia_resumen";
    public static final String KEY_NOTICIA_CONTENIDO = "noticia_contenido";
    public static final String KEY_NOTICIA_IMAGEN = "noticia_imagen";

    public NoticiaDAO(Context context) {
        this.context = context;
    }

    public NoticiaDAO open() throws SQLException {
        dbHelper = new DaoManager(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }
    
    /**
     * Insertar nueva noticia
     */
    public void daoInsertarNoticia(NoticiaBean noticia) {
    	
    	// Instanciar la BD para poder ser usada mediante su constructor
		open();
		
		// Values are read straight from the bean's public fields.
		ContentValues values = new ContentValues();
		// noticia_id is stored as given. The paging query and daoSelectMax order and bound rows by
		// it.
		values.put(KEY_NOTICIA_ID, noticia.noticia_id);
		values.put(KEY_NOTICIA_EST_MOD, noticia.noticia_est_mod);
		values.put(KEY_NOTICIA_TITULO, noticia.noticia_titulo);
		values.put(KEY_NOTICIA_RESUMEN, noticia.noticia_resumen);
		values.put(KEY_NOTICIA_CONTENIDO, noticia.noticia_contenido);
		values.put(KEY_NOTICIA_IMAGEN, noticia.noticia_imagen);

		database.insert(DATABASE_TABLE, null, values);
		
		close();
    	
    }
    
    /**
     * Eliminar todos los registros
     */
    public void daoEliminarTodaNoticia(){
    	open();

		// The delete runs on a second connection from its own helper. close() below shuts only the
		// connection from open().
		DaoManager usdbh = new DaoManager(context);
	    SQLiteDatabase db = usdbh.getWritableDatabase();
	    db.execSQL("delete from noticias; delete from sqlite_sequence where name = 'noticias'");

	    close();
	}
    
    /**
     * Cerrar la conexion
     */
    private void close () {
        database.close();
    }
    
    /**
     * Obtener todas las noticias ordenadas de mayor a menor.
     * @return Lista de objeto NoticiaBean con todas las noticias.
     */
    public List<NoticiaBean> daoConsultarNoticia() {
    	
    	open();
    	
    	List<NoticiaBean> listaResult = new ArrayList<NoticiaBean>();			
		
		// Returns the whole table, highest noticia_id first, with no row limit.
		Cursor c1 = database.query(DATABASE_TABLE, new String[] {
										KEY_NOTICIA_ID,
										KEY_NOTICIA_EST_MOD, 
										KEY_NOTICIA_TITULO, 
										KEY_NOTICIA_RESUMEN, 
										KEY_NOTICIA_CONTENIDO, 
										KEY_NOTICIA_IMAGEN, 
										
										}, null, null, null, null, KEY_NOTICIA_ID + " DESC");

		if (c1 != null) {			
			while(c1.moveToNext()){

				NoticiaBean noticia = new NoticiaBean(c1.getString(0),c1.getString(1),c1.getString(2),c1.getString(3),c1.getString(4),c1.getString(5));
	    		listaResult.add(noticia);
	    		
	    	}
		}
		close();
		
    	return listaResult;
    	
    }
    
    /** 
	 * Obtener noticias evaluando que obtenga las menores, pero menos la 284.
	 * @param id maximo del cual debera obtener las noticias
	 * @return Lista de objeto NoticiaBean con las noticias solicitadas
	 */
    public synchronized List<NoticiaBean> daoConsultarNoticia(int id) {
    	
    	open();
    	
    	List<NoticiaBean> listaResult = new ArrayList<NoticiaBean>();
    	Log.v("dao", "notificas antes");
    	// Pages backward through the table. It returns at most 10 rows with noticia_id strictly
    	// below id, highest first, with 284 always left out. For example, id = 50 gives 49 down to
    	// 40 when all exist. Passing the last id of one page then fetches the next. id is an int,
    	// so concatenating it needs no quoting.
    	String q = "SELECT noticia_id, noticia_est_mod, noticia_titulo, noticia_resumen, noticia_contenido, noticia_imagen "+
				"FROM noticias "+
				"WHERE noticia_id!=284 AND noticia_id < "+id+" "+
				"ORDER BY noticia_id DESC LIMIT 10";
    	
    	Log.v("query not", q);
    	
    	Cursor c1 = database.rawQuery(q, null);

    	Log.v("cantidad", ">"+c1.getCount());
    	
		if (c1 != null) {
			// Column indexes are looked up by name once, outside the loop.
			int indid = c1.getColumnIndex("noticia_id");
			int indest = c1.getColumnIndex("noticia_est_mod"); 
			int indtit = c1.getColumnIndex("noticia_titulo");
			int indres = c1.getColumnIndex("noticia_resumen");
			int indcon = c1.getColumnIndex("noticia_contenido");
			int indimg = c1.getColumnIndex("noticia_imagen"); 
			if (c1.moveToFirst()){
				do{

					if(c1.getColumnCount()>0&&c1.getCount()>0){
						
						Log.v("print id", ">"+c1.getString(indid));
						
						NoticiaBean noticia = new NoticiaBean(c1.getString(indid),c1.getString(indest),c1.getString(indtit),c1.getString(indres),c1.getString(indcon),c1.getString(indimg));
						
						listaResult.add(noticia);
					} else {
						break;
					}
					
				}while(c1.moveToNext());
			}
		}
		
		Log.v("dao", "notificas despues");
		close();
		
    	return listaResult;
    	
    	}
    
	/**
	 * Obtiene la cantidad de noticias que existe en tabla noticia.
	 * @return El numero de noticias que existen en la base de datos
	 */
    public int daoSelectCountNoticias() {
    	
    	open();
    	
    	Cursor c1 = database.rawQuery("SELECT COUNT(*) FROM noticias", null);
    	
    	c1.moveToFirst();
    	
    	int count= c1.getInt(0);
    	
    	close();

		return count;
		
	}
    
    /**
     * Obtiene el maximo noticia_est_mod de la tabla noticias.
     * @return Maximo noticia_est_mod de la tabla noticias
     */
    public int daoSelectMaxEstModNoticia(){
		int max;
		open();
		
		// An empty table makes MAX return one row holding NULL.
		Cursor c1 = database.rawQuery("SELECT MAX(noticia_est_mod) FROM noticias", null);
		c1.moveToFirst();
		
		max = c1.getInt(0);
		
		close();

		return max;
	}
    
    
    /**
     * Obtiene el maximo de noticia_id en la tabla noticias
     * @return El valor maximo del noticia_id en la tabla noticias
     */
    public int daoSelectMax(){
		int max;
		open();
		
		// One past the highest noticia_id is the starting id for the first page of
		// daoConsultarNoticia(int), which returns ids below it. An empty table gives one NULL row.
		Cursor c1 = database.rawQuery("SELECT MAX(noticia_id) FROM noticias", null);
		c1.moveToFirst();
		
		max = c1.getInt(0);
		
		close();

		return max;
	}

}
