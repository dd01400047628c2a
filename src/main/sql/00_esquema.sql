-- Esquema de helpVet (dao.CreateDataBase y filtroavanzado.Aplicacion); las tablas de unidades de conversión van en 40_calculadoras.sql
PRAGMA user_version = 1;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE formulario (id INTEGER PRIMARY KEY, principios_activos_id INTEGER, clase_farmacologica_id INTEGER,
	subclase_farmacologica_id INTEGER, nombre TEXT, moviles TEXT, estado TEXT, est_mod INTEGER, fecha_creacion TEXT,
	fecha_actualizacion TEXT, indicaciones TEXT, dosis_via_administracion TEXT, efectos_secundarios TEXT,
	contraindicaciones TEXT, precauciones_advertencias TEXT, interacciones TEXT);
CREATE TABLE formulario_especies (formulario_id INTEGER, especies_id INTEGER);
CREATE TABLE formulario_clases_terapeuticas (formulario_id INTEGER, clases_terapeuticas_id INTEGER);
CREATE TABLE formulario_formas_farmaceuticas (formulario_id INTEGER, formas_farmaceuticas_id INTEGER);
CREATE TABLE formulario_vias_administracion (formulario_id INTEGER, vias_administracion_id INTEGER);
CREATE TABLE iteracciones (id INTEGER PRIMARY KEY, formularios_id INTEGER, principios_activos_id INTEGER, estado TEXT,
	est_mod INTEGER, fecha_creacion TEXT, fecha_actualizacion TEXT);

CREATE TABLE productos (id INTEGER PRIMARY KEY, clases_terapeuticas_id INTEGER, categorias_comerciales_id INTEGER,
	formas_farmaceuticas_id INTEGER, nombre TEXT, registro_senasa TEXT, mostrar_en_movil TEXT, destacado TEXT, estado TEXT,
	est_mod INTEGER, folleto_comercial_ruta TEXT, folleto_comercial_nombre TEXT, inserto_ruta TEXT, inserto_nombre TEXT,
	frase_comercial TEXT, formula TEXT, subtitulo TEXT, indicaciones TEXT, dosis_via_administracion TEXT,
	dosis_administracion TEXT, presentacion_comercial TEXT, disclaimer TEXT, imagen TEXT, imagen2 TEXT,
	fecha_creacion TEXT, fecha_actualizacion TEXT);
CREATE TABLE productos_presentaciones (productos_id INTEGER, presentaciones_id INTEGER);
CREATE TABLE productos_vias_administracion (productos_id INTEGER, vias_administracion_id INTEGER);
CREATE TABLE productos_especies (productos_id INTEGER, especies_id INTEGER);
CREATE TABLE productos_patologias (productos_id INTEGER, patologias_id INTEGER);
CREATE TABLE productos_principios_activos (productos_id INTEGER, principios_activos_id INTEGER);

CREATE TABLE recientes (codigo TEXT, tipo TEXT, nombre TEXT, fecha_creacion TEXT);
CREATE TABLE bookmarks (codigo TEXT, tipo TEXT, titulo TEXT, subtitulo TEXT,
	fecha_creacion TEXT DEFAULT (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')));

CREATE TABLE especies_has_idiomas (especies_id INTEGER, idiomas_id INTEGER, nombre TEXT);
CREATE TABLE clases_terapeuticas_has_idiomas (clases_terapeuticas_id INTEGER, idiomas_id INTEGER, nombre TEXT);
CREATE TABLE formas_farmaceuticas_has_idiomas (formas_farmaceuticas_id INTEGER, idiomas_id INTEGER, nombre TEXT);
CREATE TABLE vias_administracion_has_idiomas (vias_administracion_id INTEGER, idiomas_id INTEGER, nombre TEXT);
CREATE TABLE clases_farmacologicas_has_idiomas (clases_farmacologicas_id INTEGER, nombre TEXT);
CREATE TABLE subclases_farmacologicas_has_idiomas (subclases_farmacologicas_id INTEGER, nombre TEXT);
CREATE TABLE presentaciones_has_idiomas (presentaciones_id INTEGER, nombre TEXT);
CREATE TABLE categorias_comerciales_has_idiomas (categorias_comerciales_id INTEGER, nombre TEXT);
CREATE TABLE patologias_has_idiomas (patologias_id INTEGER, nombre TEXT);
CREATE TABLE principios_activos_has_idiomas_2 (principios_activos_id INTEGER, nombre TEXT);

CREATE TABLE paises (id INTEGER, nombre TEXT);
CREATE TABLE departamentos (id INTEGER, nombre TEXT);
CREATE TABLE direcciones_dist (direccion_id INTEGER, distribuidor_id INTEGER, direccion_pais_id INTEGER,
	direccion_depa_id INTEGER, direccion_dire TEXT, direccion_latitud TEXT, direccion_longitud TEXT,
	direccion_codigo_pais_tel TEXT, direccion_codigo_ciu TEXT, direccion_tel TEXT, direccion_contac TEXT,
	direccion_corr TEXT);

CREATE TABLE valores_clinicos (id_especie INTEGER, id_valorclinico INTEGER, nombre TEXT);
CREATE TABLE valor_clinico_data (id_especie INTEGER, id_valorclinico INTEGER, id_indexdata INTEGER, prueba TEXT,
	rango TEXT, unidad TEXT);
CREATE TABLE constantes_fisiologicas (fisiologica_nombre TEXT, especie_nombre TEXT, fisiologica_prueba TEXT,
	fisiologica_rango TEXT, fisiologica_unidad TEXT);

CREATE TABLE dimension (nomDimension TEXT, nomTabla TEXT, nomTm TEXT);
CREATE TABLE cuadroAve (edad INTEGER, consumoAgua1 REAL, consumoAgua2 REAL, peso REAL, consumoAlimento REAL);
CREATE TABLE cuadroPorcino (peso INTEGER, consumoAgua REAL, consumoAlimento REAL, relacion REAL);
CREATE TABLE comparativaPerro (meses INTEGER, rango1 REAL, rango2 REAL, rango3 REAL);
CREATE TABLE comparativaGato (meses INTEGER, casero REAL, callejero REAL);
