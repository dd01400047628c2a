-- Lookup tables of the filters and details, one language (idiomas_id 1); ids as the stand-in's drugs and products use them.
INSERT INTO especies_has_idiomas (especies_id, idiomas_id, nombre) VALUES
(1, 1, 'Aves'), (2, 1, 'Camélidos'), (3, 1, 'Perros'), (4, 1, 'Cabras'), (5, 1, 'Caballos'), (6, 1, 'Gatos'), (7, 1, 'Ovejas'),
(8, 1, 'Cerdos'), (9, 1, 'Vacunos'), (10, 1, 'Camarones'), (11, 1, 'Peces'), (12, 1, 'Cuyes'), (13, 1, 'Conejos');
INSERT INTO clases_terapeuticas_has_idiomas (clases_terapeuticas_id, idiomas_id, nombre) VALUES
(1, 1, 'Antibacterianos'), (2, 1, 'Antiparasitarios'), (3, 1, 'Antiinflamatorios y analgésicos'),
(4, 1, 'Sedantes y anestésicos'), (5, 1, 'Vitaminas y minerales');
INSERT INTO formas_farmaceuticas_has_idiomas (formas_farmaceuticas_id, idiomas_id, nombre) VALUES
(1, 1, 'Solución inyectable'), (2, 1, 'Suspensión inyectable'), (3, 1, 'Tabletas'), (4, 1, 'Polvo soluble oral'),
(5, 1, 'Suspensión oral'), (6, 1, 'Suspensión intramamaria'), (7, 1, 'Solución pour-on');
INSERT INTO vias_administracion_has_idiomas (vias_administracion_id, idiomas_id, nombre) VALUES
(1, 1, 'Dérmica'), (2, 1, 'Epidural'), (10, 1, 'Intramamaria'), (12, 1, 'Intramuscular'), (14, 1, 'Intraperitoneal'),
(16, 1, 'Intraruminal'), (22, 1, 'Intrauterina'), (23, 1, 'Intravaginal'), (24, 1, 'Intravenosa'), (27, 1, 'Ótica'),
(28, 1, 'Oral'), (33, 1, 'Subcutánea'), (36, 1, 'Intrasinovial');
INSERT INTO clases_farmacologicas_has_idiomas (clases_farmacologicas_id, nombre) VALUES
(1, 'Betalactámicos'), (2, 'Tetraciclinas'), (3, 'Lactonas macrocíclicas'), (4, 'Antiinflamatorios no esteroideos'),
(5, 'Agonistas alfa-2 adrenérgicos'), (6, 'Bencimidazoles');
INSERT INTO subclases_farmacologicas_has_idiomas (subclases_farmacologicas_id, nombre) VALUES
(1, 'Aminopenicilinas'), (2, 'Tetraciclinas de primera generación'), (3, 'Avermectinas'), (4, 'Oxicams'),
(5, 'Derivados de la tiazina'), (6, 'Bencimidazoles carbamatos');
INSERT INTO categorias_comerciales_has_idiomas (categorias_comerciales_id, nombre) VALUES
(1, 'Antibióticos'), (2, 'Suplementos inyectables'), (3, 'Antiparasitarios'), (4, 'Anabólicos'), (5, 'Anestésicos'),
(6, 'Antiinflamatorios'), (7, 'Nutricionales'), (8, 'Hormonales'), (9, 'Naturales'), (10, 'Otros');
INSERT INTO patologias_has_idiomas (patologias_id, nombre) VALUES
(1, 'Enfermedades respiratorias'), (2, 'Mastitis'), (3, 'Enteritis y diarreas'), (4, 'Parasitosis gastrointestinal'),
(5, 'Sarna y ectoparásitos'), (6, 'Dolor e inflamación'), (7, 'Deficiencias vitamínicas'), (8, 'Pododermatitis');
INSERT INTO presentaciones_has_idiomas (presentaciones_id, nombre) VALUES
(1, 'Frasco x 20 mL'), (2, 'Frasco x 50 mL'), (3, 'Frasco x 100 mL'), (4, 'Frasco x 250 mL'), (5, 'Frasco x 500 mL'),
(6, 'Jeringa intramamaria x 10 mL'), (7, 'Caja x 24 jeringas'), (8, 'Frasco x 1 L');
INSERT INTO principios_activos_has_idiomas_2 (principios_activos_id, nombre) VALUES
(1, 'Amoxicilina'), (2, 'Oxitetraciclina'), (3, 'Ivermectina'), (4, 'Meloxicam'), (5, 'Xilacina'), (6, 'Albendazol'),
(7, 'Cloxacilina'), (8, 'Vitamina A'), (9, 'Vitamina D3'), (10, 'Vitamina E');
