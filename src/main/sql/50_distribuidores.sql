-- Departments and distributor addresses; the same rows the service stand-in (stubs/servidor/datos/distribuidores.json) serves.
INSERT INTO departamentos (id, nombre) VALUES
(1, 'Lima'),
(2, 'Arequipa'),
(3, 'Cusco'),
(4, 'La Libertad'),
(5, 'La Paz'),
(6, 'Pichincha'),
(7, 'Guayas'),
(8, 'Cundinamarca'),
(9, 'Región Metropolitana'),
(10, 'Buenos Aires'),
(11, 'Comunidad de Madrid'),
(12, 'Metro Manila');
INSERT INTO direcciones_dist (direccion_id, distribuidor_id, direccion_pais_id, direccion_depa_id, direccion_dire, direccion_latitud, direccion_longitud, direccion_codigo_pais_tel, direccion_codigo_ciu, direccion_tel, direccion_contac, direccion_corr) VALUES
('1', '1', '17', '1', 'Av. Universitaria 1450, Los Olivos', '-11.9905', '-77.0710', '51', '1', '5231450', 'Rosa Huamán', 'ventas@losandes.example'),
('2', '1', '17', '1', 'Av. Caminos del Inca 2310, Santiago de Surco', '-12.1290', '-76.9850', '51', '1', '2712310', 'Jorge Salazar', 'ventas@losandes.example'),
('3', '1', '17', '4', 'Av. América Sur 1220, Trujillo', '-8.1230', '-79.0300', '51', '44', '281220', 'Ana Rodríguez', 'ventas@losandes.example'),
('4', '2', '17', '2', 'Calle Mercaderes 410, Cercado', '-16.3988', '-71.5350', '51', '54', '214410', 'Luis Condori', 'ventas@elmisti.example'),
('5', '2', '17', '3', 'Av. de la Cultura 1520, Wanchaq', '-13.5250', '-71.9560', '51', '84', '231520', 'Milagros Quispe', 'ventas@elmisti.example'),
('6', '3', '2', '5', 'Av. 6 de Agosto 2150, Sopocachi', '-16.5080', '-68.1270', '591', '2', '2412150', 'Marco Mamani', 'ventas@altiplano.example'),
('7', '4', '7', '6', 'Av. Amazonas N34-120, Quito', '-0.1807', '-78.4678', '593', '2', '2453412', 'Diana Andrade', 'ventas@insumospecuarios.example'),
('8', '4', '7', '7', 'Av. Francisco de Orellana 810, Guayaquil', '-2.1700', '-79.8990', '593', '4', '2630810', 'Pedro Cedeño', 'ventas@insumospecuarios.example'),
('9', '5', '5', '8', 'Calle 80 No. 68-45, Bogotá', '4.6860', '-74.0780', '57', '601', '6306845', 'Camila Rojas', 'ventas@zoosabana.example'),
('10', '6', '4', '9', 'Av. Vicuña Mackenna 3320, San Joaquín', '-33.4850', '-70.6220', '56', '2', '25533320', 'Felipe Muñoz', 'ventas@ganaderaaustral.example'),
('11', '7', '1', '10', 'Av. Colón 1180, Tandil', '-37.3217', '-59.1332', '54', '249', '4421180', 'Martín Gómez', 'ventas@agropampa.example'),
('12', '8', '9', '11', 'Calle de Alcalá 410, Madrid', '40.4260', '-3.6600', '34', '91', '4310410', 'Lucía Fernández', 'ventas@vetmeseta.example'),
('13', '9', '10', '12', '1150 España Blvd., Sampaloc, Manila', '14.6100', '120.9890', '63', '2', '87311150', 'Ramon Santos', 'ventas@luzonagrivet.example');
