/*
 * Reads clinical reference values per species from SQLite into nested beans, and returns the row
 * count and highest est_mod of the formulario table. Each public method calls open() itself and
 * calls close() before returning. Filling a species takes two calls in order:
 * daoSelectValoresClinicos sets the species' list of clinical values, and
 * daoSelectValoresClinicosData then walks that same list and attaches each value's test rows, so
 * the list must already be set on the bean.
 */
package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.EspecieValoresClinicosBean;
import com.renrirex.modulomasagrovet.bean.EspeciesBean;
import com.renrirex.modulomasagrovet.bean.ValoresClinicosDataBean;

import java.util.ArrayList;

public class ValoresClinicosDAO {

    private CreateDataBase dbHelper;
    private Context context;
    private SQLiteDatabase database;
    private static final String DATABASE_TABLE1 = "valores_clinicos";
    private static final String DATABASE_TABLE2 = "valor_clinico_data";

    //Contructor
    public ValoresClinicosDAO(Context context){

        // Only the context is kept; no connection exists until a method calls open().
        this.context = context;

    }

    //Abrir Base de datos
    public ValoresClinicosDAO open() throws SQLException {
        dbHelper = new CreateDataBase(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    //Cerrar Base de datos
    private void close() {
        // Shuts the connection from the latest open(); database is null before the first open().
        database.close();
    }

    //Select todas las especies de nuestra vista
    public ArrayList<EspeciesBean> daoSelectValoresClinicosEspecies(){

        open();

        ArrayList<EspeciesBean> listaResult = new ArrayList<EspeciesBean>();

        // The inner join keeps only species with at least one clinical value, and DISTINCT makes a
        // species with, say, three values appear once; results are ordered by species name.
        Cursor c1 = database.rawQuery("SELECT DISTINCT especies_has_idiomas.nombre, especies_has_idiomas.especies_id FROM especies_has_idiomas INNER JOIN valores_clinicos ON especies_has_idiomas.especies_id = valores_clinicos.id_especie ORDER BY especies_has_idiomas.nombre", null);
        while (c1.moveToNext()) {
            EspeciesBean especie = new EspeciesBean();
            especie.setEspecies_nombres(c1.getString(0));
            especie.setEspecies_id(c1.getString(1));
            listaResult.add(especie);
        }

        close();
        return listaResult;
    }

    //Select Valores Clinicos de nuestra vista
    public EspeciesBean daoSelectValoresClinicos(
            EspeciesBean especie){

        open();

        ArrayList<EspecieValoresClinicosBean> listaResult = new ArrayList<EspecieValoresClinicosBean>();

        // Values for the bean's species id in id_valorclinico order; this list replaces the one on
        // the bean, and the same bean is returned.
        Cursor c1 = database.rawQuery("SELECT id_valorclinico, nombre FROM valores_clinicos WHERE id_especie = ? ORDER BY id_valorclinico",
                new String[]{String.valueOf(especie.getEspecies_id())});
        while (c1.moveToNext()) {
            EspecieValoresClinicosBean valorClinico = new EspecieValoresClinicosBean();
            valorClinico.setValores_clinicos_id(c1.getString(0));
            valorClinico.setValores_clinicos_nombre(c1.getString(1));
            listaResult.add(valorClinico);
        }

        especie.setEspecies_valores_clinicos(listaResult);

        close();

        return especie;
    }

    //Select Datos de nuestra vista
    public EspeciesBean daoSelectValoresClinicosData(
            EspeciesBean especie){

        open();

        // One query per clinical value, all on the single open connection; a value with no data
        // rows gets an empty list.
        for (int i = 0; i < especie.getEspecies_valores_clinicos().size(); i++){

            Cursor c1 = database.rawQuery("SELECT prueba, rango, unidad FROM valor_clinico_data WHERE id_especie = ? AND id_valorclinico = ? ORDER BY id_indexdata",
                    new String[]{String.valueOf(especie.getEspecies_id()),
                            String.valueOf(especie.getEspecies_valores_clinicos().get(i).valores_clinicos_id)});

            ArrayList<ValoresClinicosDataBean> listaResult = new ArrayList<ValoresClinicosDataBean>();

            while (c1.moveToNext()) {
                ValoresClinicosDataBean dato = new ValoresClinicosDataBean();
                dato.setPrueba(c1.getString(0));
                dato.setRango(c1.getString(1));
                dato.setUnidad(c1.getString(2));
                listaResult.add(dato);
            }
            // Each per-value cursor is closed inside the loop, since the loop opens a new one for
            // every value.
            c1.close();
            especie.getEspecies_valores_clinicos().get(i).setValores_clinicos_datas(listaResult);

        }

        close();

        return especie;
    }

    //Select Max Est_Mod from formulario
    public int daoSelectMaxEstModFormulario(){

        open();

        Cursor c1 = database.rawQuery("SELECT " +
                "MAX(est_mod)" +
                " FROM formulario", null);

        // MAX and COUNT queries return exactly one row, so moveToFirst always finds a row to read.
        c1.moveToFirst();

        int count = c1.getInt(0);

        close();

        return count;
    }

    //Select COUNT_AL from formulario
    public int daoSelectCountFormulario(){

        open();

        Cursor c1 = database.rawQuery("SELECT " +
                "COUNT(*)" +
                " FROM formulario", null);

        c1.moveToFirst();

        int count = c1.getInt(0);

        close();

        return count;
    }

    //Select COUNT_AL from formulario x Id
    public int daoSelectCountFormularioId(String id){

        open();

        Cursor c1 = database.rawQuery("SELECT " +
                "COUNT(*)" +
                " FROM formulario WHERE id" +
                " = ?", new String[]{id});

        c1.moveToFirst();

        int count = c1.getInt(0);

        close();

        return count;
    }

}
