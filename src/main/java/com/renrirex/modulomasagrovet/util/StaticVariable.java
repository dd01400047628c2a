/*
 * Shares process-wide state: a firstRun flag and fixed label lists in fields named calcu…,
 * covering units, dose forms, species, animal categories and energy adjustments.
 */
package com.renrirex.modulomasagrovet.util;

public class StaticVariable {
    /**
     * Starts true when the class loads and is not saved anywhere, so a new process sees true again
     * until code sets it to false.
     */
    public static boolean firstRun = true;
    /**
     * The arrays are public and not final, and their elements can be written, so a change made
     * anywhere is seen by every reader.
     */
    public static String[] calcuSuperficieCorporal = {"kg", "lb"};
    public static String[] calcuDilucionMedicamentosSolido = {"g", "kg", "oz", "lb"};
    public static String[] calcuDilucionMedicamentosLiquido = {"mL", "L", "fl oz", "gl"};
    public static String[] calcuDosisGrupal = {"Sólido", "Líquido"};
    public static String[] calcuDosisIndividual1 = {"Gramos", "Kilogramos", "Libras"};
    /**
     * Contains the non-ASCII µ character, so the source must be compiled with a matching encoding
     * for these labels to display correctly.
     */
    public static String[] calcuDosisIndividual2 = {"µg/kg", "mg/kg", "µg/lb", "mg/lb"};
    public static String[] calcuDosisIndividual3 = {"µg/mL", "mg/mL", "µg/g", "mg/g", "µg/tableta", "mg/tableta"};
    public static String[] calcuGestacionAnimal = {"Aves", "Camélidos", "Caninos", "Caprinos", "Equinos", "Felinos", "Ovinos", "Porcinos", "Vacunos"};
    public static String[] calcuPesoAnimalEspecie = {"Equinos", "Vacunos", "Ovinos", "Caprinos", "Alpacas", "Porcinos"};
    public static String[] calcuPesoAnimalTipo1 = {"Recién nacidos", "7-28 días de nacido", "29-90 días de nacido", "90 días - 1 año", "Mayores a un año", "Ponies & Miniaturas"};
    public static String[] calcuPesoAnimalTipo2 = {"Carne", "Lechero macho", "Lechero hembra", "Doble propósito", "Cebú menor de 18 meses", "Cebú de 18 a 24 meses", "Cebú mayor de 24 meses"};
    public static String[] calcuReposicionFluidos = {"Kilos", "Libras"};
    public static String[] calcuRequerimientoEnergeticoAnimal = {"Perro", "Gato", "Caballo"};
    public static String[] calcuRequerimientoEnergeticoCategoriaPerro = {"Adulto activo", "Adulto lactancia", "Adulto preñado", "Crecimiento"};
    public static String[] calcuRequerimientoEnergeticoCategoriaGato = {"Adulto Normal (BCS<=5)", "Adulto Sobrepeso (BCS>5)", "Adulto Lactancia", "Adulto Preñado", "Crecimiento"};
    public static String[] calcuRequerimientoEnergeticoCategoriaCaballo = {"Adulto en mantenimiento", "En descanso"};
    public static String[] calcuRequerimientoEnergeticoAjuste = {"Saludable", "Cirugía", "Contusión", "Trauma de Cabeza", "Trauma Esquelético", "Quemaduras", "Sepsis"};
    public static String[] calcuRequerimientoEnergeticoUnidad = {"Kg", "Libras"};
}
