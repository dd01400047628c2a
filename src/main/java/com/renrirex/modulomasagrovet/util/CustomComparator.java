/*
 * Orders beans by a name field, choosing the field from the runtime type of the first argument.
 * The second argument is cast to that same type, so comparing two different bean types throws
 * ClassCastException.
 */
package com.renrirex.modulomasagrovet.util;

import com.renrirex.modulomasagrovet.bean.FormularioBean;
import com.renrirex.modulomasagrovet.bean.PaisBean;
import com.renrirex.modulomasagrovet.bean.VademecumDetalleBean;

import java.util.Comparator;

public class CustomComparator<T> implements Comparator<T> {

    @Override
    public int compare(T objeto1, T objeto2) {
        if(objeto1 instanceof VademecumDetalleBean){
            VademecumDetalleBean vade1 = (VademecumDetalleBean) objeto1;
            VademecumDetalleBean vade2 = (VademecumDetalleBean) objeto2;
            return vade1.getProducto_nombre().compareTo(vade2.getProducto_nombre());
        }else{
            if(objeto1 instanceof FormularioBean){
                FormularioBean formu1 = (FormularioBean) objeto1;
                FormularioBean formu2 = (FormularioBean) objeto2;
                return formu1.getFormulario_nombre_principio_activo().compareTo(formu2.getFormulario_nombre_principio_activo());
            }else{
                // Any other type ends up here and is cast to PaisBean. Names are compared with
                // String.compareTo, which is case-sensitive by UTF-16 code: "amoxicilina" sorts
                // after "Zinc" because 'a' (97) is greater than 'Z' (90).
                PaisBean pais1 = (PaisBean) objeto1;
                PaisBean pais2 = (PaisBean) objeto2;
                return pais1.getNombre().compareTo(pais2.getNombre());
            }
        }
    }
}
