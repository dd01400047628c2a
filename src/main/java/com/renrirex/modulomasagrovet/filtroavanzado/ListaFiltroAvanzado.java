/*
 * Lets the user pick one value in each of four filter categories and then opens a filtered listing
 * with the chosen ids. A ListView shows one row per category with its current choice, and a single
 * shared NumberPicker edits whichever row was last tapped. Picker changes are written into the
 * row's map and the category's index, either at once when no touch scroll is under way or when a
 * touch scroll comes to rest. onResume loads the names and ids from the database once, reloads the
 * picker for the current row and refreshes all rows. The activity's generic button then sends each
 * category's id at its stored index to ListaFiltradaAvanzada.
 */
package com.renrirex.modulomasagrovet.filtroavanzado;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SimpleAdapter;

import com.renrirex.modulomasagrovet.R;
import com.renrirex.modulomasagrovet.util.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListaFiltroAvanzado extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

    View ViewRoot;
    ListView lvOpciones;
    /**
     * One map per row, in the order Especie, Clase Terapeutica, Formas Farmaceuticas, Via de
     * Administracion; text1 is the row title and text2 the chosen label, and a row's position is
     * the category number used by currentlist and updateValues.
     */
    List<Map<String, String>> lista;
    SimpleAdapter sa;

    NumberPicker numberPicker;

    String[] EspeciesDes = {"Todos","E1","E2","E3","E4","E5","E6","E7","E8"};
    String[] EspeciesIds;
    String[] ClasesDes = {"Todos","C1","C2","C3","C4","C5","C6","C7","C8","C9"};
    String[] ClasesIds;
    String[] FormasDes = {"Todos","F1","F2","F3","F4","F5","F6","F7","F8","F9","F10"};
    String[] FormasIds;
    String[] ViasDes = {"Todos","V1","V2","V3","V4","V5","V6","V7","V8","V9","V10","V11","V12","V13","V14","V15","V16","V16","V17"};
    String[] ViasIds;

    /**
     * Chosen position in each category's arrays, kept while other categories are edited and
     * restored into the picker by updateValues.
     */
    int EspeciesIndex=0;
    int ClasesIndex=0;
    int FormasIndex=0;
    int ViasIndex=0;

    /**
     * True while no touch scroll is under way, so onValueChange applies each change at once; false
     * from the start of a touch scroll until the picker settles, when the scroll listener applies
     * the final value.
     */
    boolean flag_only_masmenos=true;
    /**
     * Last value the picker reported, shared by all four categories; onValueChange sets it, and
     * updateValues resets it to the value of the category it loads.
     */
    int valuewhel = 0;


    /**
     * Row, from 0 to 3, that the picker currently edits; set by onItemClick.
     */
    int currentlist=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, then the list and the picker are looked up for onViewCreated
        // to wire.
        ViewRoot = inflater.inflate(R.layout.listafiltroavanzado, null);
        lvOpciones=(ListView)ViewRoot.findViewById(R.id.listView1);
        numberPicker = (NumberPicker)ViewRoot.findViewById(R.id.numberPicker1);

        return ViewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Rows are built here because onResume, which runs after this, only rewrites their text2
        // values.
        lista = new ArrayList<Map<String, String>>();

        Map<String, String> item = new HashMap<String , String>();
        item.put( "text1", "Especie" );
        item.put("text2", "Todos");
        lista.add( item);

        item = new HashMap<String , String>();
        item.put( "text1", "Clase Terapeutica" );
        item.put( "text2", "Todos" );
        lista.add(item);

        item = new HashMap<String , String>();
        item.put( "text1", "Formas Farmaceuticas" );
        item.put( "text2", "Todos" );
        lista.add(item);

        item = new HashMap<String , String>();
        item.put( "text1", "Via de Administracion" );
        item.put( "text2", "Todos" );
        lista.add(item);

        String[] from = { "text1","text2" };
        int[] to = { R.id.text1,R.id.text2 };

        // SimpleAdapter copies text1 and text2 into R.id.text1 and R.id.text2 of each item2 row,
        // so later puts into the maps only show after notifyDataSetChanged.
        sa = new SimpleAdapter(getActivity(), lista,R.layout.item2, from, to);
        lvOpciones.setAdapter( sa );
        lvOpciones.setOnItemClickListener(this);

        setDividerColor(numberPicker, 0xAAAAAAAA);

        numberPicker.setWrapSelectorWheel(false);

        // Logs each drag action; returning false reports that the picker does not handle the drag.
        numberPicker.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                final int action = dragEvent.getAction();
                Log.v("onDrag--------", ">"+action);
                return false;
            }
        });


        // Commits the picked value when scrolling stops, so a touch scroll passing through several
        // values writes only the one it settles on.
        numberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                    switch( scrollState ){
                        case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE:
                            // Restoring the flag lets later single-step changes apply immediately
                            // again.
                            flag_only_masmenos=true;

                            // Example: with currentlist 1 and valuewhel 4 the Clase Terapeutica
                            // row shows ClasesDes[4] and ClasesIndex becomes 4.
                            switch (currentlist){

                                case 0:
                                    lista.get(0).put("text2", EspeciesDes[valuewhel]);
                                    EspeciesIndex=valuewhel;
                                    break;

                                case 1:
                                    lista.get(1).put("text2", ClasesDes[valuewhel]);
                                    ClasesIndex=valuewhel;
                                    break;

                                case 2:
                                    lista.get(2).put("text2", FormasDes[valuewhel]);
                                    FormasIndex=valuewhel;
                                    break;

                                case 3:
                                    lista.get(3).put("text2", ViasDes[valuewhel]);
                                    ViasIndex=valuewhel;
                                    break;

                            }

                            sa.notifyDataSetChanged();
                            break;
                        case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            // Values passed during the drag are only recorded in valuewhel.
                            flag_only_masmenos=false;
                            break;
                        // Fling leaves the flag false as set by the preceding touch scroll, so
                        // values passed during the fling are also held until idle.
                        case NumberPicker.OnScrollListener.SCROLL_STATE_FLING:
                            break;
                    }
            }

        });


        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                // Recorded even when not applied, so the idle handler can commit it.
                valuewhel=newVal;

                // Example: the picker moves from 2 to 3 with no touch scroll active, so the
                // current row's text2 and index take entry 3 right away.
                if(flag_only_masmenos){

                    switch (currentlist){

                        case 0:
                            lista.get(0).put("text2",EspeciesDes[valuewhel]);
                            EspeciesIndex=valuewhel;
                            break;

                        case 1:
                            lista.get(1).put("text2",ClasesDes[valuewhel]);
                            ClasesIndex=valuewhel;
                            break;

                        case 2:
                            lista.get(2).put("text2",FormasDes[valuewhel]);
                            FormasIndex=valuewhel;
                            break;

                        case 3:
                            lista.get(3).put("text2",ViasDes[valuewhel]);
                            ViasIndex=valuewhel;
                            break;

                    }

                    sa.notifyDataSetChanged();

                }

            }
        });

        // Clicks of the activity's shared button are handled by onClick below.
        mActivity.btnGenerico.setOnClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

        // Position follows the order rows were added to lista, so 0 to 3 select the four
        // categories.
        currentlist=position;
        updateValues(position);

    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Reloads the picker with a category's labels and restores that category's last index; an
     * idlista outside 0..3 leaves it at index 0 without labels.
     */
    public void updateValues(int idlista ){

        // NumberPicker reads its labels at its current value, so it drops to one value before they change.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMaxValue(0);

        switch (idlista){

            // Labels are set before the range so setMaxValue never exceeds the shown array, and
            // the stored index is set last, once the range allows it.
            case 0:
                                numberPicker.setDisplayedValues(EspeciesDes);
                                numberPicker.setMinValue(0);
                                numberPicker.setMaxValue(EspeciesDes.length - 1);
                                numberPicker.setFormatter(new NumberPicker.Formatter() {
                                    @Override
                                    public String format(int index) {
                                        return EspeciesDes[index];
                                    }
                                });
                                // Restores this category's earlier choice; before any pick
                                // EspeciesIndex is 0.
                                numberPicker.setValue(EspeciesIndex);
                        break;

            case 1:
                                numberPicker.setDisplayedValues(ClasesDes);
                                numberPicker.setMinValue(0);
                                numberPicker.setMaxValue(ClasesDes.length - 1);

                                numberPicker.setFormatter(new NumberPicker.Formatter() {
                                    @Override
                                    public String format(int index) {
                                        return ClasesDes[index];
                                    }
                                });
                                numberPicker.setValue(ClasesIndex);
                                break;

            case 2:
                                numberPicker.setDisplayedValues(FormasDes);
                                numberPicker.setMinValue(0);
                                numberPicker.setMaxValue(FormasDes.length - 1);
                                numberPicker.setFormatter(new NumberPicker.Formatter() {
                                    @Override
                                    public String format(int index) {
                                        return FormasDes[index];
                                    }
                                });
                                numberPicker.setValue(FormasIndex);
                                break;

            case 3:
                        numberPicker.setDisplayedValues(ViasDes);
                        numberPicker.setMinValue(0);
                        numberPicker.setMaxValue(ViasDes.length - 1);

                        numberPicker.setFormatter(new NumberPicker.Formatter() {
                            @Override
                            public String format(int index) {
                                return ViasDes[index];
                            }
                        });
                        numberPicker.setValue(ViasIndex);
                        break;
           }

        // Changing the range can change the wrap state, so wrapping is turned off again after it.
        numberPicker.setWrapSelectorWheel(false);
        // Example: EspeciesIndex is 3 and the user taps the Clase row whose index is 0; valuewhel
        // becomes 0 here, so an idle event with no new change writes ClasesDes[0] instead of
        // reusing 3.
        valuewhel = numberPicker.getValue();
    }

    /**
     * Makes the database load below run only on the first onResume of this fragment instance.
     */
    boolean flag_load=true;
    @Override
    public void onResume() {
        super.onResume();

        if(flag_load){
            flag_load=false;
            // Each query yields names and ids; onClick reads the ids at the index chosen among the
            // names.
            HolderArrays ha_Especies = ConsultasSQL.getEspecies(((Aplicacion)getActivity().getApplication()).getDataBase());
            EspeciesDes=ha_Especies.getNombres();
            EspeciesIds=ha_Especies.getIds();

            HolderArrays ha_clases = ConsultasSQL.getClases(((Aplicacion)getActivity().getApplication()).getDataBase());
            ClasesDes=ha_clases.getNombres();
            ClasesIds=ha_clases.getIds();

            HolderArrays ha_Formas = ConsultasSQL.getFormas(((Aplicacion)getActivity().getApplication()).getDataBase());
            FormasDes=ha_Formas.getNombres();
            FormasIds=ha_Formas.getIds();

            HolderArrays ha_Vias = ConsultasSQL.getVias(((Aplicacion)getActivity().getApplication()).getDataBase());
            ViasDes=ha_Vias.getNombres();
            ViasIds=ha_Vias.getIds();

        }

        // The shared button is shown whenever this fragment resumes.
        mActivity.btnGenerico.setVisibility(View.VISIBLE);

        // Reloads the picker for the current row, which on first resume now uses the database
        // arrays.
        updateValues(currentlist);
        // Rewrites every row from its stored index, which needs each loaded names array to reach
        // that index; on first resume all indices are 0.
        lista.get(0).put("text2",EspeciesDes[EspeciesIndex]);
        lista.get(1).put("text2",ClasesDes[ClasesIndex]);
        lista.get(2).put("text2",FormasDes[FormasIndex]);
        lista.get(3).put("text2",ViasDes[ViasIndex]);
        sa.notifyDataSetChanged();

    }

    // Replaces the picker's private selection divider drawable via reflection
    private void setDividerColor(NumberPicker picker, int color) {

        // Searches NumberPicker's own declared fields for the divider drawable; if no field has
        // that name, nothing changes.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                // The field is not public, so access is opened before it is set.
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Only the one matching field is set, so the scan ends here.
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Sends the id at each category's chosen index; the Ids arrays are filled only in
        // onResume, so this relies on that load having run.
        Bundle B=new Bundle();
        B.putString("filtro_especies",EspeciesIds[EspeciesIndex]);
        B.putString("filtro_clases",ClasesIds[ClasesIndex]);
        B.putString("filtro_formas",FormasIds[FormasIndex]);
        B.putString("filtro_vias",ViasIds[ViasIndex]);
        mActivity.pushFragments("Principal", ListaFiltradaAvanzada.onNewInstance(B), true, true);

    }
}
