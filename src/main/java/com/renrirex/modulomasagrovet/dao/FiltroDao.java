/*
 * Reads lookup lists and record details from the app's SQLite database and turns each cursor row
 * into a bean or a plain id string. Every public method runs the same cycle: open() builds a fresh
 * CreateDataBase helper and stores a writable database in the shared field, the method queries it
 * and copies each row, and close() releases that connection before the list is returned. Calls on
 * one instance need to run one after another, because a second open() would replace the field that
 * the first call later closes. The lookup methods return id and name pairs sorted by name, the
 * ...IdPor... methods return ids of formulario or productos rows linked to one filter value, and
 * the two PorId methods load full detail rows.
 */
package com.renrirex.modulomasagrovet.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renrirex.modulomasagrovet.bean.ClaseFarmacologicaBean;
import com.renrirex.modulomasagrovet.bean.EspecieFiltro;
import com.renrirex.modulomasagrovet.bean.FiltroCateComercial;
import com.renrirex.modulomasagrovet.bean.FiltroClaseTerapeutica;
import com.renrirex.modulomasagrovet.bean.FiltroPatologia;
import com.renrirex.modulomasagrovet.bean.FiltroPrinAct;
import com.renrirex.modulomasagrovet.bean.FiltroViaAdm;
import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;

import java.util.ArrayList;

public class FiltroDao {

	/**
	 * Table read by daoSelectFormularioPorId, whose key column is KEY_ID2 ("id") rather than
	 * KEY_ID.
	 */
	private static final String DATABASE_TABLE = "formulario";

	public static final String KEY_MOVILES = "moviles";
	public static final String KEY_ESTADO = "estado";

	public static final String KEY_ID = "especies_id";
	public static final String KEY_ID2 = "id";

	public static final String KEY_NOMBRE = "nombre";
	public static final String KEY_EST_MOD = "est_mod";

	public static final String KEY_FEC_CREA = "fecha_creacion";
	public static final String KEY_FEC_ACT = "fecha_actualizacion";
	/**
	 * Holds the same column text as KEY_NOMBRE.
	 */
	public static final String KEY_NOM = "nombre";

	/**
	 * Set by each open() and closed by close(), so it only holds a usable connection between those
	 * two calls inside one method.
	 */
	private SQLiteDatabase database;

	/**
	 * Columns of the formulario table that daoSelectFormularioPorId projects, together with
	 * KEY_ID2, KEY_NOMBRE and KEY_EST_MOD.
	 */
	public static final String KEY_PRIN_ACT = "principios_activos_id";
	public static final String KEY_CLASE_FARMA = "clase_farmacologica_id";
	public static final String KEY_SUBCLASE_FARMA = "subclase_farmacologica_id";

	public static final String KEY_INDI = "indicaciones";
	public static final String KEY_DOSIS_VIA_ADM = "dosis_via_administracion";
	public static final String KEY_EFECT_SECUN = "efectos_secundarios";
	public static final String KEY_CONTRA = "contraindicaciones";
	public static final String KEY_PREC_ADVER = "precauciones_advertencias";
	public static final String KEY_INTERACCIONES = "interacciones";

	/**
	 * A new helper is created on every open(), and the previous one is simply dropped.
	 */
	private CreateDataBase dbHelper;
	private Context context;
	/**
	 * Species names table queried by daoSelectEspecies.
	 */
	private static final String DATABASE_TABLE_ESPECIES = "especies_has_idiomas";

	public FiltroDao(Context context) {
		this.context = context;
	}

	/**
	 * Builds a new helper on each call instead of reusing one. getWritableDatabase can throw an
	 * android SQLException, and callers of the select methods receive it directly because they
	 * call open() first.
	 */
	public FiltroDao open() throws SQLException {
		dbHelper = new CreateDataBase(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Needs a prior open(), because database is null until the first open() runs.
	 */
	private void close() {
		database.close();
	}

	/**
	 * The rows come from formas_farmaceuticas_has_idiomas even though the bean type says
	 * otherwise. Each forma's id goes into clases_farmacologicas_id and its name into nombre,
	 * sorted by name. daoSelectFormularioIdPorClaseFarmaId later searches by that same
	 * formas_farmaceuticas_id.
	 */
	public ArrayList<ClaseFarmacologicaBean> daoSelectClaseFarmacologica() {
		open();
		ArrayList<ClaseFarmacologicaBean> listaResult = new ArrayList<ClaseFarmacologicaBean>();
		// Columns are read by position, with index 0 as the id and 1 as the name, matching the
		// order of the projection array.
		Cursor c1 = database.query("formas_farmaceuticas_has_idiomas", new String[] {
				"formas_farmaceuticas_id", "nombre" }, "formas_farmaceuticas_id>?",
				new String[] { "0" }, null, null, "nombre");
		while (c1.moveToNext()) {
			ClaseFarmacologicaBean claseFarma = new ClaseFarmacologicaBean();
			claseFarma.setClases_farmacologicas_id(c1.getString(0));
			claseFarma.setNombre(c1.getString(1));
			listaResult.add(claseFarma);
		}
		// The cursor is closed before close() releases the database it reads from.
		c1.close();

		this.close();
		return listaResult;
	}

	/**
	 * Returns species id and name pairs ordered by nombre, with the same id-greater-than "0"
	 * condition as daoSelectClaseFarmacologica.
	 */
	public ArrayList<EspecieFiltro> daoSelectEspecies() {
		open();
		ArrayList<EspecieFiltro> listaResult = new ArrayList<EspecieFiltro>();
		Cursor c1 = database.query(DATABASE_TABLE_ESPECIES, new String[] {
				"especies_id", "nombre" }, "especies_id>?", new String[] { "0" }, null,
				null, "nombre");
		while (c1.moveToNext()) {
			EspecieFiltro especie = new EspecieFiltro();
			especie.setEspecie_id(c1.getString(0));
			especie.setEspecie_nom(c1.getString(1));
			listaResult.add(especie);
		}

		this.close();
		return listaResult;
	}

	//////////////////////////////// CLASES TERAPEUTICAS LIST //////////////////////////////////

	public ArrayList<FiltroClaseTerapeutica> daoSelectClaseTerapeutica() {
		// Follows the same shape as daoSelectEspecies: open, query id and nombre with the id above
		// "0", sort by name, map each row, then close.
		open();
		ArrayList<FiltroClaseTerapeutica> listaResult = new ArrayList<FiltroClaseTerapeutica>();
		Cursor c1 = database.query("clases_terapeuticas_has_idiomas", new String[] {
				"clases_terapeuticas_id", "nombre" }, "clases_terapeuticas_id>?",
				new String[] { "0" }, null, null, "nombre");
		while (c1.moveToNext()) {
			FiltroClaseTerapeutica claseTera = new FiltroClaseTerapeutica();
			claseTera.setClases_terapeuticas_id(c1.getString(0));
			claseTera.setNombre(c1.getString(1));

			listaResult.add(claseTera);
		}
		this.close();
		return listaResult;
	}

	//////////////////////////////// VIA ADMINISTRACION LIST ///////////////////////////////////

	public ArrayList<FiltroViaAdm> daoSelectViaAdministracion() {
		open();
		ArrayList<FiltroViaAdm> listaResult = new ArrayList<FiltroViaAdm>();
		// An empty table gives an empty list, never null, because the list is created before the
		// query.
		Cursor c1 = database.query("vias_administracion_has_idiomas", new String[] {
				"vias_administracion_id", "nombre" }, "vias_administracion_id>?",
				new String[] { "0" }, null, null, "nombre");
		while (c1.moveToNext()) {
			FiltroViaAdm viaAdm = new FiltroViaAdm();
			viaAdm.setVias_administracion_id(c1.getString(0));
			viaAdm.setNombre(c1.getString(1));
			listaResult.add(viaAdm);
		}
		this.close();
		return listaResult;
	}

	//////////////// CATEGORIA COMERCIAL LIST /////////////////////////////////
	public ArrayList<FiltroCateComercial> daoSelectCateComercial() {
		open();
		ArrayList<FiltroCateComercial> listaResult = new ArrayList<FiltroCateComercial>();
		// There is no where clause here, unlike the lists above, so every category row is
		// returned, sorted by nombre.
		Cursor c1 = database.query("categorias_comerciales_has_idiomas", new String[] {
				"categorias_comerciales_id", "nombre" }, null, null, null, null,"nombre");
		while (c1.moveToNext()) {
			FiltroCateComercial cateComercial = new FiltroCateComercial();
			cateComercial.setCategorias_comerciales_id(c1.getString(0));
			cateComercial.setNombre(c1.getString(1));
			listaResult.add(cateComercial);
		}
		this.close();
		return listaResult;
	}

	public ArrayList<FiltroPatologia> daoSelectPatologia() {
		open();
		ArrayList<FiltroPatologia> listaResult = new ArrayList<FiltroPatologia>();
		// Reads all rows of patologias_has_idiomas, with the id at index 0 and the name at index
		// 1.
		Cursor c1 = database.query("patologias_has_idiomas", new String[] {
				"patologias_id", "nombre" }, null, null, null, null,"nombre");
		while (c1.moveToNext()) {
			FiltroPatologia pato = new FiltroPatologia();
			pato.setPatologias_id(c1.getString(0));
			pato.setNombre(c1.getString(1));
			listaResult.add(pato);
		}
		this.close();
		return listaResult;
	}

	public ArrayList<FiltroPrinAct> daoSelectPrinAct() {
		open();
		ArrayList<FiltroPrinAct> listaResult = new ArrayList<FiltroPrinAct>();
		// Reads principios_activos_has_idiomas_2 with no filter. Its ids are the kind of value
		// that daoSelectVademecumIdPorPrinActId matches against principios_activos_id.
		Cursor c1 = database.query("principios_activos_has_idiomas_2", new String[] {
				"principios_activos_id", "nombre" }, null, null, null, null,"nombre");
		while (c1.moveToNext()) {
			FiltroPrinAct prinAct = new FiltroPrinAct();
			prinAct.setPrincipios_activos_id(c1.getString(0));
			prinAct.setNombre(c1.getString(1));
			listaResult.add(prinAct);
		}
		this.close();
		return listaResult;
	}

	//////////////////////////////////////// Formulario ///////////////////////////////////////

	public ArrayList<FormularioBean> daoSelectFormularioPorId(String id) {
		// Returns the formulario rows whose id column equals the argument, or an empty list when
		// nothing matches. Getter indices 0 to 11 follow the twelve projected columns in order, so
		// adding or moving a column means shifting every index after it.
		open();
		ArrayList<FormularioBean> listaResult = new ArrayList<FormularioBean>();
		// String.valueOf turns a null id into the text "null", so the query binds that word
		// instead of SQL NULL.
		Cursor c1 = database.query(DATABASE_TABLE, new String[] { KEY_ID2,
				KEY_PRIN_ACT, KEY_CLASE_FARMA, KEY_SUBCLASE_FARMA, KEY_NOMBRE,
				KEY_EST_MOD, KEY_INDI, KEY_DOSIS_VIA_ADM, KEY_EFECT_SECUN, KEY_CONTRA,
				KEY_PREC_ADVER, KEY_INTERACCIONES }, KEY_ID2 + "=?",
				new String[] { String.valueOf(id) }, null, null, "nombre");
		while (c1.moveToNext()) {
			FormularioBean formulario = new FormularioBean();
			formulario.setFormulario_id(c1.getString(0));
			formulario.setFormulario_principio_activo_id(c1.getString(1));
			formulario.setFormulario_clase_farmacologica_id(c1.getString(2));
			formulario.setFormulario_subclase_farmacologica_id(c1.getString(3));
			// Index 4 is the formulario's nombre column, which is stored as the principio activo
			// name.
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

	////////////////////////////////////// Vademecum ////////////////////////////////////////////

	public ArrayList<VademecumDetalleBean> daoSelectVademecumPorId(String id) {
		// Loads the productos rows whose id matches, using raw SQL with one ? placeholder bound to
		// the id.
		open();
		ArrayList<VademecumDetalleBean> listaResult = new ArrayList<VademecumDetalleBean>();
		// The select list fixes the cursor indices used below: id is 0, nombre 4, disclaimer 14,
		// imagen 15 and imagen2 16. Each fragment needs its leading comma or space, and "imagen2 "
		// needs its trailing space before "from", so that the joined SQL stays valid.
		String sql = "select "
				+ "id "
				+ ", clases_terapeuticas_id "
				+ ", categorias_comerciales_id "
				+ ", formas_farmaceuticas_id "
				+ ", nombre"
				+ ",registro_senasa"
				+ ",mostrar_en_movil"
				+ ",destacado"
				+ ",est_mod"
				+ ",fecha_creacion"
				+ ",frase_comercial"
				+ ",formula"
				+ ",indicaciones"
				+ ",dosis_administracion"
				+ ",disclaimer"
				+ ",imagen"
				+ ",imagen2 "
				+ "from productos where id = ?";
		Cursor c1 = database.rawQuery(sql, new String[] { String.valueOf(id) });
		while (c1.moveToNext()) {
			VademecumDetalleBean vademecum = new VademecumDetalleBean();
			vademecum.setProducto_id(c1.getString(0));
			vademecum.setProductos_clases_terapeuticas_id(c1.getString(1));
			vademecum.setProductos_categorias_comerciales_id(c1.getString(2));
			vademecum.setProductos_formas_farmaceuticas_id(c1.getString(3));
			vademecum.setProducto_nombre(c1.getString(4));
			vademecum.setProductos_registro_senasa(c1.getString(5));
			// Flags such as mostrar_en_movil and destacado are read with getString, so a stored
			// integer 1 reaches the bean as the text "1".
			vademecum.setProducto_mostrar_en_movil(c1.getString(6));
			vademecum.setProductos_destacado(c1.getString(7));
			vademecum.setProducto_est_mod(c1.getString(8));
			vademecum.setProducto_fecha_creacion(c1.getString(9));
			vademecum.setProducto_frase_comercial(c1.getString(10));
			vademecum.setProducto_formula(c1.getString(11));
			vademecum.setProducto_indicaciones(c1.getString(12));
			vademecum.setProducto_dosis_administracion(c1.getString(13));
			vademecum.setProducto_disclaimer(c1.getString(14));
			vademecum.setImagen1(c1.getString(15));
			vademecum.setImagen2(c1.getString(16));

			listaResult.add(vademecum);
		}
		this.close();
		return listaResult;
	}

	// FORMULARIO ID
	// Select donde especies_id = id formulario_id

	public ArrayList<String> daoSelectFormularioIdPorEspecieId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<>();
		// distinct lists each linked formulario id only once, and the result runs in descending
		// formulario_id order.
		String sql = "select distinct formulario_id from formulario_especies where especies_id = ?"
				+ " order by formulario_id desc";
		Cursor c1 = database.rawQuery(sql, new String[] { String.valueOf(id) });
		while (c1.moveToNext()) {
			listaResult.add(c1.getString(0));
		}
		this.close();
		return listaResult;
	}

	// VADEMECUM ID
	// Select donde especies_id = id vademecum_id

	public ArrayList<String> daoSelectVademecumIdPorEspecieId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<>();
		// Joins the species link table to productos so the rows can be grouped and sorted by
		// product name, but only column 0, the product id, is kept. Grouping by nombre leaves one
		// row per name, so two products with the same name yield just one of their ids.
		String sql = "select productos_especies.productos_id,productos.nombre from productos_especies join productos "
				+ "on productos.id =productos_especies.productos_id where productos_especies.especies_id = ?"
				+ " group by productos.nombre" + " order by productos.nombre";

		Cursor c1 = database.rawQuery(sql, new String[] { String.valueOf(id) });
		while (c1.moveToNext()) {
			listaResult.add(c1.getString(0));
		}
		this.close();
		return listaResult;
	}

	public ArrayList<String> daoSelectVademecumIdPorCatComercialId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<>();
		// Returns only products in the given category whose est_mod is above 0, and the two ids
		// written into the query are always left out. distinct applies to the id and name pair,
		// and without an order by the list follows SQLite's row order.
		String sql = "select distinct id,nombre from productos where est_mod>0 AND id not in(234,175) AND categorias_comerciales_id = ?";

		Cursor c1 = database.rawQuery(sql, new String[] { String.valueOf(id) });
		while (c1.moveToNext()) {
			listaResult.add(c1.getString(0));
		}
		this.close();
		return listaResult;
	}

	public ArrayList<String> daoSelectVademecumIdPorPatologiaId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<>();
		// Uses the same join and grouping as the species version, but through
		// productos_patologias: one id per product name, sorted by name.
		String sql = "select productos_patologias.productos_id,productos.nombre from productos_patologias join productos "
				+ "on productos.id =productos_patologias.productos_id where productos_patologias.patologias_id = ?"
				+ " group by productos.nombre order by productos.nombre";

		Cursor c1 = database.rawQuery(sql, new String[] { String.valueOf(id) });
		while (c1.moveToNext()) {
			listaResult.add(c1.getString(0));
		}
		this.close();
		return listaResult;
	}

	public ArrayList<String> daoSelectVademecumIdPorPrinActId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<>();
		// Follows the same pattern through productos_principios_activos, keyed on
		// principios_activos_id.
		String sql = "select productos_principios_activos.productos_id,productos.nombre from productos_principios_activos join productos "
				+ "on productos.id = productos_principios_activos.productos_id where productos_principios_activos.principios_activos_id = ?"
				+ " group by productos.nombre order by productos.nombre";

		Cursor c1 = database.rawQuery(sql, new String[] { String.valueOf(id) });
		while (c1.moveToNext()) {
			listaResult.add(c1.getString(0));
		}
		this.close();
		return listaResult;
	}

	public ArrayList<String> daoSelectVademecumIdPorViaAdmId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<>();
		// Unlike the joined searches, this reads only the link table, so no est_mod filter or name
		// order applies, and distinct alone removes repeated product ids.
		String sql = "select distinct productos_id from productos_vias_administracion where vias_administracion_id = ?";
		Cursor c1 = database.rawQuery(sql, new String[] { String.valueOf(id) });
		while (c1.moveToNext()) {
			listaResult.add(c1.getString(0));
		}
		this.close();
		return listaResult;
	}

	// CLASE FARMA Y FORMULARIO

	public ArrayList<String> daoSelectFormularioIdPorClaseFarmaId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<String>();
		// Returns formulario ids linked to the given forma farmaceutica id, the same id that
		// daoSelectClaseFarmacologica puts in its beans. Without distinct, a repeated link row
		// gives a repeated id, and no order is set.
		Cursor c1 = database.query("formulario_formas_farmaceuticas",
				new String[] { "formulario_id" }, "formas_farmaceuticas_id = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		while (c1.moveToNext()) {
			String idFormulario = "";
			// The empty default is overwritten at once by the cursor value, which is null when the
			// column holds NULL.
			idFormulario = c1.getString(0);
			listaResult.add(idFormulario);
		}
		this.close();
		return listaResult;
	}

	// CLASE TERAPEUTICA Y FORMULARIO

	public ArrayList<String> daoSelectFormularioIdPorClaseTerapeuticaId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<String>();
		// Runs the same lookup against formulario_clases_terapeuticas, the table that
		// FormularioClaseTerapeuticaDao writes.
		Cursor c1 = database.query("formulario_clases_terapeuticas",
				new String[] { "formulario_id" }, "clases_terapeuticas_id = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		while (c1.moveToNext()) {
			String idFormulario = "";
			idFormulario = c1.getString(0);
			listaResult.add(idFormulario);
		}
		this.close();
		return listaResult;
	}

	// VIA ADMINISTRACION Y FORMULARIO

	public ArrayList<String> daoSelectFormularioIdPorViaAdmId(String id) {
		open();
		ArrayList<String> listaResult = new ArrayList<String>();
		// Runs the same lookup through formulario_vias_administracion.
		// daoSelectVademecumIdPorViaAdmId answers the same question for productos.
		Cursor c1 = database.query("formulario_vias_administracion",
				new String[] { "formulario_id" }, "vias_administracion_id = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		while (c1.moveToNext()) {
			String idFormulario = "";
			idFormulario = c1.getString(0);
			listaResult.add(idFormulario);
		}
		this.close();
		return listaResult;
	}

}
