/*
 * Keeps the links between a formulario and its clases terapeuticas in the
 * formulario_clases_terapeuticas table. Insert adds a link, update keeps one row per pair by
 * inserting only when no matching row exists, and the select methods read the links back or count
 * them. Each public method opens its own connection through open() and closes it before returning,
 * so calls on one instance need to run one after another. daoVerificarInsertOUpdate uses the count
 * to tell a caller whether a formulario already has any links.
 */
package com.renrirex.modulomasagrovet.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.ClaseTerapeuticaBean;

import java.util.ArrayList;

public class FormularioClaseTerapeuticaDao {

    private static final String DATABASE_TABLE = "formulario_clases_terapeuticas";
    public static final String KEY_ID = "formulario_id";
    public static final String KEY_CLASE_TER_ID = "clases_terapeuticas_id";

    /**
     * Holds the connection between open() and close(), and each open() replaces it.
     */
    private SQLiteDatabase database;
    private CreateDataBase dbHelper;
    private Context context;

    public FormularioClaseTerapeuticaDao(Context context) {
        this.context = context;
    }

    public FormularioClaseTerapeuticaDao open() throws SQLException {
        dbHelper = new CreateDataBase(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Adds a row without looking for an existing one, so calling it twice with the same pair
     * stores two rows; daoUpdateFormularioClaseTerapeutica checks first.
     */
    public void daoInsertarFormularioClaseTerapeutica(String formularioId, ClaseTerapeuticaBean claseTerapeutica) {
        open();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, formularioId);
        values.put(KEY_CLASE_TER_ID, claseTerapeutica.getClases_terapeuticas_id());
        database.insert(DATABASE_TABLE, null, values);

        close();

    }

    /**
     * Only the row linking this formulario to this clase is touched, so its other links stay. When
     * that link is missing, it is inserted.
     */
    public void daoUpdateFormularioClaseTerapeutica(String formularioId, ClaseTerapeuticaBean claseTerapeutica) {
        open();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, formularioId);
        values.put(KEY_CLASE_TER_ID, claseTerapeutica.getClases_terapeuticas_id());
        // The new values equal the where values, so a matching row stays as it was. The update
        // only reports how many rows matched, and a result of 0 triggers the insert.
        if (database.update(DATABASE_TABLE, values, KEY_ID + " = ? AND " + KEY_CLASE_TER_ID + " = ?", new String[] {
                String.valueOf(formularioId), String.valueOf(claseTerapeutica.getClases_terapeuticas_id()) }) == 0) {
            database.insert(DATABASE_TABLE, null, values);
        }

        close();
    }

    /**
     * Opens and closes the database through daoSelectCountFormularioId. For example, a count of 0
     * gives false and a count of 3 gives true.
     */
    public boolean daoVerificarInsertOUpdate(String idFormulario) {
        int cantidad = daoSelectCountFormularioId(idFormulario);
        if (cantidad < 1) {
            return false;
        } else {
            return true;
        }
    }

    private void close() {
        database.close();
    }

    public ArrayList<ClaseTerapeuticaBean> daoSelectFormularioClaseTerapeuticaPorId(String formularioId) {
        open();
        ArrayList<ClaseTerapeuticaBean> listaResult = new ArrayList<ClaseTerapeuticaBean>();
        // Only the clase id column is read, so each bean has just clases_terapeuticas_id set, and
        // no order is requested.
        Cursor c1 = database.query(DATABASE_TABLE, new String[] {
                KEY_CLASE_TER_ID }, KEY_ID + "=?", new String[] { String.valueOf(formularioId) }, null,
                null, null);
        while (c1.moveToNext()) {
            ClaseTerapeuticaBean claseTerapeutica = new ClaseTerapeuticaBean();
            claseTerapeutica.setClases_terapeuticas_id(c1.getString(0));
            listaResult.add(claseTerapeutica);
        }
        this.close();
        return listaResult;
    }

    /*
     * daoSelectCountFormularioId(String id) - Cuenta las filas con el
     * formulario_id dado. Devuelve un valor mayor o igual a 1 si en la BD ya
     * existe un registro.
     */
    public int daoSelectCountFormularioId(String id) {
        open();
        int count;
        String sql = "SELECT COUNT(*) FROM " + DATABASE_TABLE + " WHERE " + KEY_ID
                + " = ?";
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds and getInt(0) gives 0
        // when the formulario has no links.
        Cursor c1 = database.rawQuery(sql, new String[] { String.valueOf(id) });
        c1.moveToFirst();
        count = c1.getInt(0);
        this.close();
        return count;
    }
}
