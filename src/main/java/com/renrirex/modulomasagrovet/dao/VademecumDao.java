/*
 * Writes product rows to the SQLite table productos and link rows to five tables keyed by
 * productos_id, and reads products, recent entries and bookmarks back into beans. Every public
 * method calls open() itself and calls close() before returning, so callers need no open or close
 * of their own. open() builds a new CreateDataBase helper and keeps its writable database in the
 * shared database field, which close() shuts. daoVerificarInsertOUpdate tells whether a productos
 * row with a given id exists, which separates the case for daoInsertarProducto from the one for
 * daoUpdateProducto. A product's link set is replaced by daoDeleteRelacionesVademecum followed by
 * the per-link insert methods.
 */
package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.EspecieBean;
import com.renrirex.modulomasagrovet.bean.FavoritosBean;
import com.renrirex.modulomasagrovet.bean.ImgProducto;
import com.renrirex.modulomasagrovet.bean.PatologiaBean;
import com.renrirex.modulomasagrovet.bean.PresProducto;
import com.renrirex.modulomasagrovet.bean.PrincipioActivoBean;
import com.renrirex.modulomasagrovet.bean.RecientesBean;
import com.renrirex.modulomasagrovet.bean.VademecumBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;
import com.renrirex.modulomasagrovet.bean.ViaAdministracionBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VademecumDao {

    /**
     * Helper and connection are replaced on every open(); database always refers to the connection
     * of the most recent open(), and that is the one close() shuts.
     */
    private CreateDataBase dbHelper;
    private Context context;
    private SQLiteDatabase database;
    private static final String DATABASE_TABLE = "productos";

    /**
     * Column names of productos; the select methods read cursor columns by their position in the
     * projection lists below, not by these names.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_CLA_TER_ID = "clases_terapeuticas_id";
    public static final String KEY_CAT_COM_ID = "categorias_comerciales_id";
    public static final String KEY_FOR_FAR_ID = "formas_farmaceuticas_id";
    public static final String KEY_NOM = "nombre";
    public static final String KEY_REG_SEN = "registro_senasa";
    public static final String KEY_MO_EN_MOV = "mostrar_en_movil";
    public static final String KEY_DEST = "destacado";
    public static final String KEY_EST = "estado";
    public static final String KEY_EST_MOD = "est_mod";
    public static final String KEY_FOLL_COM_RUT = "folleto_comercial_ruta";
    public static final String KEY_FOLL_COM_NOM = "folleto_comercial_nombre";
    public static final String KEY_INS_RUTA = "inserto_ruta";
    public static final String KEY_INS_NOM = "inserto_nombre";
    public static final String KEY_FRA_COM = "frase_comercial";
    public static final String KEY_FORMULA = "formula";
    public static final String KEY_SUBTI = "subtitulo";
    public static final String KEY_INDIC = "indicaciones";
    public static final String KEY_DOS_VIA_ADM = "dosis_via_administracion";
    public static final String KEY_DOS_ADM = "dosis_administracion";
    public static final String KEY_PRE_COMER = "presentacion_comercial";
    public static final String KEY_DISCLAIMER = "disclaimer";
    public static final String KEY_IMG1 = "imagen";
    public static final String KEY_IMG2 = "imagen2";
    public static final String KEY_FEC_CREA = "fecha_creacion";
    public static final String KEY_FEC_ACT = "fecha_actualizacion";

    //Contructor
    public VademecumDao(Context context){

        // Only the context is kept; no database is opened until a method runs.
        this.context = context;

    }

    //Abrir Base de datos
    public VademecumDao open() throws SQLException {
        dbHelper = new CreateDataBase(context);
        database = dbHelper.getWritableDatabase();
        // Returns this so the call can be chained, though each method in this class calls open()
        // on its own.
        return this;
    }

    //Inser vademecum
    public void daoInsertarProducto(VademecumBean vademecum){

        open();

        ContentValues values = new ContentValues();
        // The bean supplies the id, so the row is stored under that id rather than one the
        // database assigns.
        values.put(KEY_ID, vademecum.getProducto_id());
        values.put(KEY_CLA_TER_ID, vademecum.getProductos_clases_terapeuticas_id());
        values.put(KEY_CAT_COM_ID, vademecum.getProductos_categorias_comerciales_id());
        values.put(KEY_FOR_FAR_ID, vademecum.getProductos_formas_farmaceuticas_id());
        values.put(KEY_NOM, vademecum.getProducto_nombre());
        values.put(KEY_REG_SEN, vademecum.getProductos_registro_senasa());
        values.put(KEY_MO_EN_MOV, vademecum.getProducto_mostrar_en_movil());
        values.put(KEY_DEST, vademecum.getProductos_destacado());
        values.put(KEY_EST_MOD, vademecum.getProducto_est_mod());
        values.put(KEY_FEC_CREA, vademecum.getProducto_fecha_creacion());
        // These columns are not taken from the bean: update date, insert and folleto paths and
        // names, subtitle, via and presentation text are written as empty text, and estado is
        // fixed to "1".
        values.put(KEY_FEC_ACT, "");
        values.put(KEY_EST, "1");
        values.put(KEY_INS_RUTA, "");
        values.put(KEY_INS_NOM, "");
        values.put(KEY_FOLL_COM_RUT, "");
        values.put(KEY_FOLL_COM_NOM, "");
        values.put(KEY_FRA_COM, vademecum.getProducto_frase_comercial());
        values.put(KEY_FORMULA, vademecum.getProducto_formula());
        values.put(KEY_SUBTI, "");
        values.put(KEY_INDIC, vademecum.getProducto_indicaciones());
        values.put(KEY_DOS_ADM, vademecum.getProducto_dosis_administracion());
        values.put(KEY_DISCLAIMER, vademecum.getProducto_disclaimer());
        values.put(KEY_DOS_VIA_ADM, "");
        values.put(KEY_PRE_COMER, "");

        // The first name goes to imagen, the second to imagen2 (empty text when there is only
        // one), and any further ones are ignored. An empty list stores empty text in both columns.
        if(vademecum.getProducto_imagenes().size() != 0){
            ImgProducto imagenProducto1 = vademecum.getProducto_imagenes().get(0);

            String img1 = imagenProducto1.getNombre();
            String img2 = vademecum.getProducto_imagenes().size() > 1 ? vademecum.getProducto_imagenes().get(1).getNombre() : "";

            values.put(KEY_IMG1, img1);
            values.put(KEY_IMG2, img2);
        }else{
            values.put(KEY_IMG1, "");
            values.put(KEY_IMG2, "");
        }

        database.insert(DATABASE_TABLE, null, values);

        close();
    }

    //Update vademecum
    public void daoUpdateProducto(VademecumBean vademecum){

        open();

        // Writes the same columns as daoInsertarProducto except id, which only selects the row;
        // the fixed values (empty texts, estado "1") are written again on every update, replacing
        // whatever those columns held.
        ContentValues values = new ContentValues();
        values.put(KEY_CLA_TER_ID, vademecum.getProductos_clases_terapeuticas_id());
        values.put(KEY_CAT_COM_ID, vademecum.getProductos_categorias_comerciales_id());
        values.put(KEY_FOR_FAR_ID, vademecum.getProductos_formas_farmaceuticas_id());
        values.put(KEY_NOM, vademecum.getProducto_nombre());
        values.put(KEY_REG_SEN, vademecum.getProductos_registro_senasa());
        values.put(KEY_MO_EN_MOV, vademecum.getProducto_mostrar_en_movil());
        values.put(KEY_DEST, vademecum.getProductos_destacado());
        values.put(KEY_EST_MOD, vademecum.getProducto_est_mod());
        values.put(KEY_FEC_CREA, vademecum.getProducto_fecha_creacion());
        values.put(KEY_FEC_ACT, "");
        values.put(KEY_EST, "1");
        values.put(KEY_INS_RUTA, "");
        values.put(KEY_INS_NOM, "");
        values.put(KEY_FOLL_COM_RUT, "");
        values.put(KEY_FOLL_COM_NOM, "");
        values.put(KEY_FRA_COM, vademecum.getProducto_frase_comercial());
        values.put(KEY_FORMULA, vademecum.getProducto_formula());
        values.put(KEY_SUBTI, "");
        values.put(KEY_INDIC, vademecum.getProducto_indicaciones());
        values.put(KEY_DOS_ADM, vademecum.getProducto_dosis_administracion());
        values.put(KEY_DISCLAIMER, vademecum.getProducto_disclaimer());
        values.put(KEY_DOS_VIA_ADM, "");
        values.put(KEY_PRE_COMER, "");

        // Image columns follow the same rule as in daoInsertarProducto.
        if(vademecum.getProducto_imagenes().size() != 0){
            ImgProducto imagenProducto1 = vademecum.getProducto_imagenes().get(0);

            String img1 = imagenProducto1.getNombre();
            String img2 = vademecum.getProducto_imagenes().size() > 1 ? vademecum.getProducto_imagenes().get(1).getNombre() : "";

            values.put(KEY_IMG1, img1);
            values.put(KEY_IMG2, img2);
        }else{
            values.put(KEY_IMG1, "");
            values.put(KEY_IMG2, "");
        }

        // The id is matched as text. When no row has that id, nothing changes and no row is added;
        // daoVerificarInsertOUpdate tells these two cases apart.
        database.update(DATABASE_TABLE, values, KEY_ID + " = ?", new String[]{String.valueOf(vademecum.getProducto_id())} );

        close();
    }

    //Verificar Insert o Update
   public boolean daoVerificarInsertOUpdate(String idProducto){

       // daoSelectCountVademecumId opens and closes its own connection. The result is true when at
       // least one productos row has this id: a count of 1 gives true and 0 gives false.
       int cantidad = daoSelectCountVademecumId(idProducto);
       if(cantidad >= 1)
           return true;
       else
           return false;

    }

    //Cerrar Base de datos
    private void close() {
        // database is null until the first open(), so every caller of close() must have called
        // open() first.
        database.close();
    }

    //Select Vademecum
    public ArrayList<VademecumDetalleBean> daoSelectVademecum(){

        open();

        ArrayList<VademecumDetalleBean> listaResult = new ArrayList<VademecumDetalleBean>();

        // Distinct query, grouped and ordered by nombre, with no limit. It keeps rows whose
        // est_mod is greater than 0 and whose id is neither 234 nor 175, so a row with est_mod 0
        // is left out and one with 3 is kept. Grouping by nombre yields one row per name, so two
        // products that share a nombre give a single bean, and the query does not fix which of
        // them supplies the other columns.
        Cursor c1 = database.query(true, DATABASE_TABLE, new String[] {
                                        KEY_ID,
                                        KEY_CLA_TER_ID,
                                        KEY_CAT_COM_ID,
                                        KEY_FOR_FAR_ID,
                                        KEY_NOM,
                                        KEY_REG_SEN,
                                        KEY_MO_EN_MOV,
                                        KEY_DEST,
                                        KEY_EST_MOD,
                                        KEY_FEC_CREA,
                                        KEY_FEC_ACT,
                                        KEY_EST,
                                        KEY_INS_RUTA,
                                        KEY_INS_NOM,
                                        KEY_FOLL_COM_RUT,
                                        KEY_FOLL_COM_NOM,
                                        KEY_FRA_COM,
                                        KEY_FORMULA,
                                        KEY_SUBTI,
                                        KEY_INDIC,
                                        KEY_DOS_ADM,
                                        KEY_DISCLAIMER,
                                        KEY_DOS_VIA_ADM,
                                        KEY_PRE_COMER,
                                        KEY_IMG1,
                                        KEY_IMG2
                                },
                                KEY_EST_MOD + ">? AND " + KEY_ID + " not in(234,175)", new String[]{"0"}, KEY_NOM, null, KEY_NOM, null);

        // Positions follow the projection above: 0 to 9 are id through fecha_creacion, then 16
        // frase_comercial, 17 formula, 19 indicaciones, 20 dosis_administracion, 21 disclaimer,
        // and 24 and 25 the two images. Positions 10 to 15, 18, 22 and 23 are fetched but never
        // copied into the bean. Inserting a column into the projection shifts every later index.
        while (c1.moveToNext()) {
            VademecumDetalleBean vademecum = new VademecumDetalleBean();

            vademecum.setProducto_id(c1.getString(0));
            vademecum.setProductos_clases_terapeuticas_id(c1.getString(1));
            vademecum.setProductos_categorias_comerciales_id(c1.getString(2));
            vademecum.setProductos_formas_farmaceuticas_id(c1.getString(3));
            vademecum.setProducto_nombre(c1.getString(4));
            vademecum.setProductos_registro_senasa(c1.getString(5));
            vademecum.setProducto_mostrar_en_movil(c1.getString(6));
            vademecum.setProductos_destacado(c1.getString(7));
            vademecum.setProducto_est_mod(c1.getString(8));
            vademecum.setProducto_fecha_creacion(c1.getString(9));
            vademecum.setProducto_frase_comercial(c1.getString(16));
            vademecum.setProducto_formula(c1.getString(17));
            vademecum.setProducto_indicaciones(c1.getString(19));
            vademecum.setProducto_dosis_administracion(c1.getString(20));
            vademecum.setProducto_disclaimer(c1.getString(21));
            vademecum.setImagen1(c1.getString(24));
            vademecum.setImagen2(c1.getString(25));
            listaResult.add(vademecum);
        }

        close();
        return listaResult;
    }

    //Select Vademecum
    public ArrayList<VademecumDetalleBean> daoSelectVademecumPorId(String id){

        open();

        ArrayList<VademecumDetalleBean> listaResult = new ArrayList<VademecumDetalleBean>();

        // A plain query by id with no est_mod or id filter, so it also returns rows that
        // daoSelectVademecum leaves out. The list is empty when no row has the id.
        Cursor c1 = database.query(DATABASE_TABLE, new String[] {
                        KEY_ID,
                        KEY_CLA_TER_ID,
                        KEY_CAT_COM_ID,
                        KEY_FOR_FAR_ID,
                        KEY_NOM,
                        KEY_REG_SEN,
                        KEY_MO_EN_MOV,
                        KEY_DEST,
                        KEY_EST_MOD,
                        KEY_FEC_CREA,
                        KEY_FEC_ACT,
                        KEY_EST,
                        KEY_INS_RUTA,
                        KEY_INS_NOM,
                        KEY_FOLL_COM_RUT,
                        KEY_FOLL_COM_NOM,
                        KEY_FRA_COM,
                        KEY_FORMULA,
                        KEY_SUBTI,
                        KEY_INDIC,
                        KEY_DOS_ADM,
                        KEY_DISCLAIMER,
                        KEY_DOS_VIA_ADM,
                        KEY_PRE_COMER,
                        KEY_IMG1,
                        KEY_IMG2
                },
                KEY_ID + "=?", new String[]{id}, null, null, null);

        // Same positional mapping as in daoSelectVademecum.
        while (c1.moveToNext()) {
            VademecumDetalleBean vademecum = new VademecumDetalleBean();

            vademecum.setProducto_id(c1.getString(0));
            vademecum.setProductos_clases_terapeuticas_id(c1.getString(1));
            vademecum.setProductos_categorias_comerciales_id(c1.getString(2));
            vademecum.setProductos_formas_farmaceuticas_id(c1.getString(3));
            vademecum.setProducto_nombre(c1.getString(4));
            vademecum.setProductos_registro_senasa(c1.getString(5));
            vademecum.setProducto_mostrar_en_movil(c1.getString(6));
            vademecum.setProductos_destacado(c1.getString(7));
            vademecum.setProducto_est_mod(c1.getString(8));
            vademecum.setProducto_fecha_creacion(c1.getString(9));
            vademecum.setProducto_frase_comercial(c1.getString(16));
            vademecum.setProducto_formula(c1.getString(17));
            vademecum.setProducto_indicaciones(c1.getString(19));
            vademecum.setProducto_dosis_administracion(c1.getString(20));
            vademecum.setProducto_disclaimer(c1.getString(21));
            vademecum.setImagen1(c1.getString(24));
            vademecum.setImagen2(c1.getString(25));
            listaResult.add(vademecum);
        }

        close();
        return listaResult;
    }


    //Select Max Est_Mod from vademecum
    public int daoSelectMaxEstModVademecum(){

        open();
        // Highest est_mod over the whole productos table, read as an int.
        Cursor c1 = database.rawQuery("SELECT " + "MAX(" + KEY_EST_MOD + ")"
                                        + " FROM " + DATABASE_TABLE, null);
        // An aggregate query always yields exactly one row, so moveToFirst finds a row even when
        // the table is empty.
        c1.moveToFirst();
        int count = c1.getInt(0);

        close();

        return count;
    }

    //Select Count Vademecum
    public int daoSelectCountVademecum(){

        open();
        // Counts every productos row, including those that daoSelectVademecum filters out by
        // est_mod or id.
        Cursor c1 = database.rawQuery("SELECT " + "COUNT(*)"
                + " FROM " + DATABASE_TABLE, null);
        c1.moveToFirst();
        int count = c1.getInt(0);

        close();

        return count;
    }

    //Select vademecum x Id
    public int daoSelectCountVademecumId(String id){
        open();
        // The id is bound as a parameter rather than concatenated into the SQL, and the result is
        // the number of rows holding it.
        Cursor c1 = database.rawQuery("SELECT COUNT(*)"
                + " FROM " + DATABASE_TABLE + " WHERE id" + " = ?", new String[]{id});
        c1.moveToFirst();

        int count = c1.getInt(0);

        close();

        return count;
    }

    //Tabla productos_presentaciones********************************************************************
    //Insertar Vademecum producto presenacion
    public void daoInsertarVademecumProducPresent(String productoId, PresProducto presProd){
        open();

        ContentValues values = new ContentValues();
        // Adds the link without checking for an existing one; daoUpdateVademecumProducPresent
        // checks first and inserts only when the link is missing.
        values.put("productos_id", productoId );
        values.put("presentaciones_id", presProd.getPresentaciones_id() );
        database.insert("productos_presentaciones", null, values);
        close();
    }

    //Actualizar Vademecum producto presentacion
    public void daoUpdateVademecumProducPresent(String productoId, PresProducto presProd){
        open();

        ContentValues values = new ContentValues();
        // Only the row linking the product to this presentation is touched, so its other
        // presentations stay; a missing link is inserted. Replacing a whole set goes through
        // daoDeleteRelacionesVademecum followed by inserts.
        values.put("productos_id", productoId );
        values.put("presentaciones_id", presProd.getPresentaciones_id() );
        // The update writes back the same two values it matches on, so its returned row count only
        // says whether the link exists: 1 or more leaves the table as it was, and 0 leads to the
        // insert.
        if (database.update("productos_presentaciones", values, "productos_id = ? AND presentaciones_id = ?", new String[]{productoId, String.valueOf(presProd.getPresentaciones_id())} ) == 0) {
            database.insert("productos_presentaciones", null, values);
        }
        close();
    }

    //Tabla productos_vias_administracion****************************************************************
    //Insertar Vademecum producto via administración
    public void daoInsertarVademecumViaAdm(String productoId, ViaAdministracionBean viaAdm){
        open();

        ContentValues values = new ContentValues();
        // Plain insert with no existence check, unlike daoUpdateVademecumViaAdm.
        values.put("productos_id", productoId );
        values.put("vias_administracion_id", viaAdm.getVias_administracion_id() );
        database.insert("productos_vias_administracion", null, values);
        close();
    }

    //Actualizar Vademecum producto via administración
    public void daoUpdateVademecumViaAdm(String productoId, ViaAdministracionBean viaAdm){
        open();

        ContentValues values = new ContentValues();
        // Like the presentation update, this touches only the row of this via, or inserts it.
        values.put("productos_id", productoId );
        values.put("vias_administracion_id", viaAdm.getVias_administracion_id() );
        if (database.update("productos_vias_administracion", values, "productos_id = ? AND vias_administracion_id = ?", new String[]{productoId, String.valueOf(viaAdm.getVias_administracion_id())} ) == 0) {
            database.insert("productos_vias_administracion", null, values);
        }
        close();
    }

    //Tabla productos_especies**************************************************************************
    //Insertar Vademecum producto especie
    public void daoInsertarVademecumEspecie(String productoId, EspecieBean especie){
        open();

        ContentValues values = new ContentValues();
        // Plain insert with no existence check, unlike daoUpdateVademecumEspecie.
        values.put("productos_id", productoId );
        values.put("especies_id", especie.getEspecies_id() );
        database.insert("productos_especies", null, values);
        close();
    }

    //Actualizar Vademecum producto especie
    public void daoUpdateVademecumEspecie(String productoId, EspecieBean especie){
        open();

        ContentValues values = new ContentValues();
        // Touches only the row of this especie, or inserts it when missing.
        values.put("productos_id", productoId );
        values.put("especies_id", especie.getEspecies_id() );
        if (database.update("productos_especies", values, "productos_id = ? AND especies_id = ?", new String[]{productoId, String.valueOf(especie.getEspecies_id())} ) == 0) {
            database.insert("productos_especies", null, values);
        }
        close();
    }

    //Tabla productos_patologias**************************************************************************
    //Insertar Vademecum producto patologia
    public void daoInsertarVademecumPatologia(String productoId, PatologiaBean patologia){
        open();

        ContentValues values = new ContentValues();
        // Plain insert with no existence check, unlike daoUpdateVademecumPatologia.
        values.put("productos_id", productoId );
        values.put("patologias_id", patologia.getPatologias_id() );
        database.insert("productos_patologias", null, values);
        close();
    }

    //Actualizar Vademecum producto patologia
    public void daoUpdateVademecumPatologia(String productoId, PatologiaBean patologia){
        open();

        ContentValues values = new ContentValues();
        // Touches only the row of this patologia, or inserts it when missing.
        values.put("productos_id", productoId );
        values.put("patologias_id", patologia.getPatologias_id() );
        if (database.update("productos_patologias", values, "productos_id = ? AND patologias_id = ?", new String[]{productoId, String.valueOf(patologia.getPatologias_id())} ) == 0) {
            database.insert("productos_patologias", null, values);
        }
        close();
    }

    //Tabla productos_principios_activos**************************************************************************
    //Insertar Vademecum producto principio activo
    public void daoInsertarVademecumPrinAct(String productoId, PrincipioActivoBean prinAct){
        open();

        ContentValues values = new ContentValues();
        // Plain insert with no existence check, unlike daoUpdateVademecumPrinAct.
        values.put("productos_id", productoId );
        values.put("principios_activos_id", prinAct.getPrincipios_activos_id() );
        database.insert("productos_principios_activos", null, values);
        close();
    }

    //Actualizar Vademecum producto principio activo
    public void daoUpdateVademecumPrinAct(String productoId, PrincipioActivoBean prinAct){
        open();

        ContentValues values = new ContentValues();
        // Touches only the row of this principio activo, or inserts it when missing.
        values.put("productos_id", productoId );
        values.put("principios_activos_id", prinAct.getPrincipios_activos_id() );
        if (database.update("productos_principios_activos", values, "productos_id = ? AND principios_activos_id = ?", new String[]{productoId, String.valueOf(prinAct.getPrincipios_activos_id())} ) == 0) {
            database.insert("productos_principios_activos", null, values);
        }
        close();
    }

    //Delete Relaciones Vademecum
    public void daoDeleteRelacionesVademecum(String id){

        open();

        // Removes this product's rows from all five link tables while the productos row itself
        // stays; an id with no links deletes nothing.
        database.execSQL("delete from productos_especies where productos_id=?", new Object[]{id});
        database.execSQL("delete from productos_patologias where productos_id=?", new Object[]{id});
        database.execSQL("delete from productos_presentaciones where productos_id=?", new Object[]{id});
        database.execSQL("delete from productos_principios_activos where productos_id=?", new Object[]{id});
        database.execSQL("delete from productos_vias_administracion where productos_id=?", new Object[]{id});

        close();
    }

    //Select Recientes Vademecum
    public ArrayList<RecientesBean> daoSelectRecientesVademecum(){
        open();

        ArrayList<RecientesBean> result = new ArrayList<RecientesBean>();

        // Normalizes fecha_creacion: parse reads a leading yyyy-MM-dd and format writes it back,
        // so text that has a time after the date keeps only the date part.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        // Only entries of tipo '2', newest fecha_creacion first, at most 10 of them.
        Cursor c1 = database.rawQuery("SELECT codigo, tipo, nombre, fecha_creacion FROM recientes where tipo = '2' order by fecha_creacion desc limit 10", null);

        while (c1.moveToNext()) {
            RecientesBean reciente = new RecientesBean();
            reciente.setCodigo(c1.getString(0));
            reciente.setTipo(c1.getString(1));
            reciente.setNombre(c1.getString(2));

            try {
                Date dateRes = df.parse(c1.getString(3));
                reciente.setFecha(df.format(dateRes));
            } catch (ParseException e) {
                // Text that does not begin with a parsable date is shown as "-" instead of
                // stopping the whole list.
                reciente.setFecha("-");
                e.printStackTrace();
            }

            result.add(reciente);
        }

        close();
        return result;
    }

    //Select Favoritos Vademecum
    public ArrayList<FavoritosBean> daoSelectFavoritosVademecum(){
        open();

        ArrayList<FavoritosBean> result = new ArrayList<FavoritosBean>();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // All bookmarks of tipo '2', newest first; unlike the recent list, there is no limit.
        Cursor c1 = database.rawQuery("SELECT codigo, tipo, titulo, subtitulo, fecha_creacion FROM bookmarks where tipo = '2' order by fecha_creacion desc", null);

        while (c1.moveToNext()) {
            FavoritosBean favorito = new FavoritosBean();
            favorito.setCodigo(c1.getString(0));
            favorito.setTipo(c1.getString(1));
            favorito.setTitulo(c1.getString(2));
            favorito.setSubTitulo(c1.getString(3));

            try {
                Date dateRes = df.parse(c1.getString(4));
                favorito.setFecha(df.format(dateRes));
            } catch (ParseException e) {
                favorito.setFecha("-");
                e.printStackTrace();
            }

            result.add(favorito);
        }

        close();
        return result;
    }

    //Eliminar favorito
    public ArrayList<FavoritosBean> daoEliminarFavoritoVademecum(String codigo){
        open();

        ArrayList<FavoritosBean> result = new ArrayList<FavoritosBean>();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        // rawQuery only compiles the statement, and stepping the cursor with moveToFirst is what
        // runs the DELETE. Only bookmarks of tipo '2' with this codigo are removed.
        Cursor c1 = database.rawQuery("DELETE FROM bookmarks where tipo = '2' and codigo = ?", new String[]{codigo});
        c1.moveToFirst();

        close();
        // Nothing is ever added to result, so the returned list is always empty;
        // daoSelectFavoritosVademecum reads the bookmarks that remain.
        return result;
    }
}
