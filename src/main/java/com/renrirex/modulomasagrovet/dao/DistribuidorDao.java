package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.DepartamentoBean;
import com.renrirex.modulomasagrovet.bean.DistribuidorContinenteBean;
import com.renrirex.modulomasagrovet.bean.PaisBean;

import java.util.ArrayList;

/**
 * Lookups of country, department and distributor addresses. Each method opens and closes its own
 * connection.
 */
public class DistribuidorDao {
	
	// variable para obtener la instancia del context
	private Context context;
	// instancia de la base de datos
	private SQLiteDatabase database;
	// variable para obtener la instancia de la clase que crea la base de datos
	private CreateDataBase dbHelper;

	// constructor de la clase.. Recibe el context como parametro
	public DistribuidorDao(Context context) {
		this.context = context;		
	}
	
	// Abre la base de datos para su modificacion
	public DistribuidorDao open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}
	
	// Cierra la conexion con la base de datos
	private void close() {
		database.close();
	}
	
	//METODO PARA SELECCIONAR EL PAIS
	public PaisBean daoSelectPaisesPorId(String id){
		
		//abre la conexion de la base de datos
		this.open();
		
		// Stays null when no country has this id, so callers must check for null. If several rows
		// match, the last one read is returned.
		PaisBean pais = null;

		//Relaiza la consulta que devuelve el pais con el id indicado
		Cursor cursor = database.rawQuery("select id,nombre from paises where id = ?", new String[] { id });
		
		while (cursor.moveToNext()) {
			//Crea una instancia del objero
			pais = new PaisBean();
			pais.setId(cursor.getString(0));
			pais.setNombre(cursor.getString(1));
		}
		//cierra la conexion de la base de datos
		this.close();
		//retorna el objeto pais seleccionado
		return pais;
	}
	
	//METODO PARA SELECCIONAR EL DEPARTAMENTO
		public DepartamentoBean daoSelectDepartamentoPorId(String id){
			
			//abre la conexion de la base de datos
			this.open();
			
			// Same rule as for countries: null when the id is unknown, and the last matching row
			// otherwise.
			DepartamentoBean departamento = null;
			
			Cursor cursor = database.rawQuery("select id,nombre from departamentos where id = ?", new String[] { id });
			
			while (cursor.moveToNext()) {
				//Crea una instancia del objero
				departamento = new DepartamentoBean();
				departamento.setId(cursor.getString(0));
				departamento.setNombre(cursor.getString(1));
			}
			
			this.close();
			
			return departamento;
		}
		
		//METODO PARA SELECCIONAR LAS DIRECCIONES DEL DISTRIBUIDOR
				public ArrayList<DistribuidorContinenteBean> daoSelectMasDireccionesPorDistribuidorId(String id){
					
					//abre la conexion de la base de datos
					this.open();
					
					
				    // A distributor without addresses gives an empty list, never null.
				    ArrayList<DistribuidorContinenteBean>  arrayDistribuidor = new ArrayList<DistribuidorContinenteBean>();
					DistribuidorContinenteBean distribuidor;
				

					// The column order in this SELECT fixes the getString indexes 0-11 below.
					// Adding or moving a column means shifting those indexes together.
					Cursor cursor = database.rawQuery("select direccion_id,distribuidor_id,direccion_pais_id,direccion_depa_id,direccion_dire,direccion_latitud,direccion_longitud,direccion_codigo_pais_tel,direccion_codigo_ciu,direccion_tel,direccion_contac,direccion_corr from direcciones_dist where distribuidor_id = ?", new String[] { id });
					
					while (cursor.moveToNext()) {
						distribuidor = new DistribuidorContinenteBean();
						
						distribuidor.setDireccion_id(cursor.getString(0));
						distribuidor.setDistribuidor_id(cursor.getString(1));
						distribuidor.setDireccion_pais_id(cursor.getString(2));
						distribuidor.setDireccion_departamentos_id(cursor.getString(3));
						distribuidor.setDireccion_direccion(cursor.getString(4));
						// Latitude and longitude are kept as text. Any numeric parsing is left to
						// the caller.
						distribuidor.setDireccion_latitud(cursor.getString(5));
						distribuidor.setDireccion_longitud(cursor.getString(6));
						distribuidor.setDireccion_codigo_pais_telefono(cursor.getString(7));
						distribuidor.setDireccion_codigo_ciudad_telefono(cursor.getString(8));
						distribuidor.setDireccion_telefono(cursor.getString(9));
						distribuidor.setDireccion_contacto(cursor.getString(10));
						distribuidor.setDireccion_correos(cursor.getString(11));
						
						arrayDistribuidor.add(distribuidor);
					}
					//cierra la conexion de la base de datos
					this.close();
					//retorna las direcciones del distribuidor
					return arrayDistribuidor;
				}
}
