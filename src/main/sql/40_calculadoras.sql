-- Calculadoras: conversión de unidades (factor = unidades de la columna por unidad de la fila; temperatura: código origen*10+destino), dosis grupal y edad humana
INSERT INTO dimension VALUES ('Longitud', 'unidadLongitud', 'Longitud'), ('Masa', 'unidadMasa', 'masaTm'), ('Volumen', 'unidadVolumen', 'volumenTm'), ('Temperatura', 'unidadTemperatura', 'temperaturaTm');
CREATE TABLE unidadLongitud (idColumna TEXT, unidadColumna TEXT);
INSERT INTO unidadLongitud VALUES ('mm', 'Milímetro (mm)'), ('cm', 'Centímetro (cm)'), ('m', 'Metro (m)'), ('km', 'Kilómetro (km)'), ('pulg', 'Pulgada (in)'), ('pie', 'Pie (ft)'), ('yd', 'Yarda (yd)'), ('mi', 'Milla (mi)');
CREATE TABLE unidadLongitudTm (idColLongitud TEXT, mm TEXT, cm TEXT, m TEXT, km TEXT, pulg TEXT, pie TEXT, yd TEXT, mi TEXT);
INSERT INTO unidadLongitudTm VALUES
	('mm', 1, 0.1, 0.001, 1e-06, 0.03937007874, 0.003280839895, 0.001093613298, 6.213711922e-07),
	('cm', 10, 1, 0.01, 1e-05, 0.3937007874, 0.03280839895, 0.01093613298, 6.213711922e-06),
	('m', 1000, 100, 1, 0.001, 39.37007874, 3.280839895, 1.093613298, 0.0006213711922),
	('km', 1000000, 100000, 1000, 1, 39370.07874, 3280.839895, 1093.613298, 0.6213711922),
	('pulg', 25.4, 2.54, 0.0254, 2.54e-05, 1, 0.08333333333, 0.02777777778, 1.578282828e-05),
	('pie', 304.8, 30.48, 0.3048, 0.0003048, 12, 1, 0.3333333333, 0.0001893939394),
	('yd', 914.4, 91.44, 0.9144, 0.0009144, 36, 3, 1, 0.0005681818182),
	('mi', 1609344, 160934.4, 1609.344, 1.609344, 63360, 5280, 1760, 1);
CREATE TABLE unidadMasa (idColumna TEXT, unidadColumna TEXT);
INSERT INTO unidadMasa VALUES ('mg', 'Miligramo (mg)'), ('g', 'Gramo (g)'), ('kg', 'Kilogramo (kg)'), ('t', 'Tonelada (t)'), ('oz', 'Onza (oz)'), ('lb', 'Libra (lb)');
CREATE TABLE masaTm (idColLongitud TEXT, mg TEXT, g TEXT, kg TEXT, t TEXT, oz TEXT, lb TEXT);
INSERT INTO masaTm VALUES
	('mg', 1, 0.001, 1e-06, 1e-09, 3.527396195e-05, 2.204622622e-06),
	('g', 1000, 1, 0.001, 1e-06, 0.03527396195, 0.002204622622),
	('kg', 1000000, 1000, 1, 0.001, 35.27396195, 2.204622622),
	('t', 1000000000, 1000000, 1000, 1, 35273.96195, 2204.622622),
	('oz', 28349.52313, 28.34952313, 0.02834952313, 2.834952313e-05, 1, 0.0625),
	('lb', 453592.37, 453.59237, 0.45359237, 0.00045359237, 16, 1);
CREATE TABLE unidadVolumen (idColumna TEXT, unidadColumna TEXT);
INSERT INTO unidadVolumen VALUES ('mL', 'Mililitro (mL)'), ('L', 'Litro (L)'), ('m3', 'Metro cúbico (m³)'), ('floz', 'Onza líquida (fl oz)'), ('pt', 'Pinta (pt)'), ('gal', 'Galón (gal)');
CREATE TABLE volumenTm (idColLongitud TEXT, mL TEXT, L TEXT, m3 TEXT, floz TEXT, pt TEXT, gal TEXT);
INSERT INTO volumenTm VALUES
	('mL', 1, 0.001, 1e-06, 0.0338140227, 0.002113376419, 0.0002641720524),
	('L', 1000, 1, 0.001, 33.8140227, 2.113376419, 0.2641720524),
	('m3', 1000000, 1000, 1, 33814.0227, 2113.376419, 264.1720524),
	('floz', 29.57352956, 0.02957352956, 2.957352956e-05, 1, 0.0625, 0.0078125),
	('pt', 473.176473, 0.473176473, 0.000473176473, 16, 1, 0.125),
	('gal', 3785.411784, 3.785411784, 0.003785411784, 128, 8, 1);
CREATE TABLE unidadTemperatura (idColumna TEXT, unidadColumna TEXT);
INSERT INTO unidadTemperatura VALUES ('C', 'Celsius (°C)'), ('F', 'Fahrenheit (°F)'), ('K', 'Kelvin (K)'), ('N', 'Newton (°N)'), ('Ra', 'Rankine (°Ra)'), ('De', 'Delisle (°De)'), ('Re', 'Réaumur (°Ré)'), ('Ro', 'Rømer (°Rø)');
CREATE TABLE temperaturaTm (idColLongitud TEXT, C TEXT, F TEXT, K TEXT, N TEXT, Ra TEXT, De TEXT, Re TEXT, Ro TEXT);
INSERT INTO temperaturaTm VALUES
	('C', 11, 12, 13, 14, 15, 16, 17, 18),
	('F', 21, 22, 23, 24, 25, 26, 27, 28),
	('K', 31, 32, 33, 34, 35, 36, 37, 38),
	('N', 41, 42, 43, 44, 45, 46, 47, 48),
	('Ra', 51, 52, 53, 54, 55, 56, 57, 58),
	('De', 61, 62, 63, 64, 65, 66, 67, 68),
	('Re', 71, 72, 73, 74, 75, 76, 77, 78),
	('Ro', 81, 82, 83, 84, 85, 86, 87, 88);
-- Broilers mixtos, línea comercial: peso (g) y consumo de alimento (g/ave/día) semanales de las guías de rendimiento, interpolados por día; agua = 1,8 x alimento (21 °C)
INSERT INTO cuadroAve WITH RECURSIVE d(edad) AS (SELECT 1 UNION ALL SELECT edad + 1 FROM d WHERE edad < 56),
	a(edad, peso, alimento) AS (VALUES (1, 58, 13), (7, 190, 36), (14, 500, 78), (21, 970, 122), (28, 1550, 163),
		(35, 2200, 195), (42, 2850, 220), (49, 3450, 236), (56, 3950, 246)),
	i AS (SELECT d.edad, x.peso + (y.peso - x.peso) * (d.edad - x.edad) / (max(y.edad - x.edad, 1) + 0.0) AS peso,
		round(x.alimento + (y.alimento - x.alimento) * (d.edad - x.edad) / (max(y.edad - x.edad, 1) + 0.0), 1) AS alimento
		FROM d JOIN a x ON x.edad = (SELECT max(edad) FROM a WHERE edad <= d.edad)
		JOIN a y ON y.edad = (SELECT min(edad) FROM a WHERE edad >= d.edad))
	SELECT edad, round(1.8 * alimento, 1), round(1.8 * alimento, 1) / 1000, round(peso), alimento FROM i;
-- Cerdos: consumo de alimento (kg/día) de la ecuación de consumo de ED del NRC (1998), 13162 x (1 - e^(-0,0176 x peso)) kcal, dieta de 3400 kcal ED/kg; agua 2,5 L/kg de alimento
INSERT INTO cuadroPorcino WITH RECURSIVE p(peso) AS (SELECT 1 UNION ALL SELECT peso + 1 FROM p WHERE peso < 63),
	c AS (SELECT peso, round(13162 * (1 - exp(-0.0176 * peso)) / 3400, 2) AS alimento FROM p)
	SELECT peso, round(2.5 * alimento, 2), alimento, 2.5 FROM c;
-- Edad humana (años) por años de edad; perro: rango1 hasta 24 kg, rango2 24-40 kg, rango3 más de 40 kg; interpolada por mes
INSERT INTO comparativaPerro WITH RECURSIVE m(meses) AS (SELECT 1 UNION ALL SELECT meses + 1 FROM m WHERE meses < 192),
	a(meses, r1, r2, r3) AS (VALUES (0, 0, 0, 0), (1, 1, 1, 0.8), (3, 4, 4, 3.2), (6, 10, 10, 8), (12, 15, 15, 12),
		(24, 24, 24, 22), (36, 28, 28, 31), (48, 32, 32, 38), (60, 36, 36, 45), (72, 42, 45, 49), (84, 47, 50, 56),
		(96, 51, 55, 64), (108, 56, 61, 71), (120, 60, 66, 79), (132, 65, 72, 86), (144, 69, 77, 93), (156, 74, 82, 100),
		(168, 78, 88, 107), (180, 83, 93, 114), (192, 87, 99, 121)),
	i AS (SELECT m.meses, x.r1 AS x1, x.r2 AS x2, x.r3 AS x3, y.r1 AS y1, y.r2 AS y2, y.r3 AS y3,
		(m.meses - x.meses) / (max(y.meses - x.meses, 1) + 0.0) AS f
		FROM m JOIN a x ON x.meses = (SELECT max(meses) FROM a WHERE meses <= m.meses)
		JOIN a y ON y.meses = (SELECT min(meses) FROM a WHERE meses >= m.meses))
	SELECT meses, round(x1 + (y1 - x1) * f, 2), round(x2 + (y2 - x2) * f, 2), round(x3 + (y3 - x3) * f, 2) FROM i;
-- Gato casero: 15 años al año, 24 a los dos y 4 más por año; callejero: 8 más por año desde los dos
INSERT INTO comparativaGato WITH RECURSIVE m(meses) AS (SELECT 1 UNION ALL SELECT meses + 1 FROM m WHERE meses < 204),
	a(meses, c) AS (VALUES (0, 0), (1, 1), (3, 4), (6, 10), (12, 15), (18, 21), (24, 24)),
	i AS (SELECT m.meses, x.c + (y.c - x.c) * (m.meses - x.meses) / (max(y.meses - x.meses, 1) + 0.0) AS c
		FROM m JOIN a x ON x.meses = (SELECT max(meses) FROM a WHERE meses <= m.meses)
		LEFT JOIN a y ON y.meses = (SELECT min(meses) FROM a WHERE meses >= m.meses))
	SELECT meses, round(coalesce(c, 24 + (meses - 24) / 3.0), 2), round(coalesce(c, 24 + (meses - 24) * 2 / 3.0), 2) FROM i;
