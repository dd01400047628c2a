/*
 * Computes an expected birth date by adding a species' gestation length in days to a date chosen
 * on a DatePicker. Tapping a list row sets diasGestacion and eleccion, swaps the list for the
 * picker and computes at once from the picker's current date. Later date changes recompute through
 * onDateChanged, and tapping the species label swaps back to the list. calcularTodo writes the
 * chosen date and the result into two labels.
 */
package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.adapter.CalcuPartoAdapter;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.StaticVariable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalcuGestacionAnimal extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, DatePicker.OnDateChangedListener{
	ListView listParto;
	private TextView lblResultParto,lblSeleccionFecha,lblSeleccionEspecie,lblDescripcion,lblFechaApox;
	private DatePicker datePickerGestacion;
	/**
	 * Chosen day, zero-based month and year, in the same form DatePicker uses.
	 */
	private int Dia;
	private int Mes;
	private int Ano;
	/**
	 * Stays -1 until a species row is tapped; while it is -1, onDateChanged shows a prompt instead
	 * of computing.
	 */
	private int eleccion=-1;
	/**
	 * Days added to the chosen date; it keeps its previous value, initially 0, for a position
	 * outside the switch.
	 */
	private int diasGestacion;
	
	/**
	 * Read once when the fragment is created; the picker starts on this date.
	 */
	Calendar today = Calendar.getInstance();
	
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
	View view = inflater.inflate(R.layout.calcu_gestacion_animal,container,false);
	listParto=(ListView)view.findViewById(R.id.listAnimales);
	datePickerGestacion=(DatePicker)view.findViewById(R.id.datePickerGestacion);
	lblDescripcion = (TextView)view.findViewById(R.id.lblDescripcion);
	lblResultParto = (TextView)view.findViewById(R.id.lblResultParto);
	lblSeleccionEspecie = (TextView)view.findViewById(R.id.lblSeleccionEspecie);
	lblSeleccionFecha= (TextView)view.findViewById(R.id.lblSeleccionFecha);
	lblFechaApox= (TextView)view.findViewById(R.id.lblFechaAprox);
	
	Typeface fontBold = Typeface.createFromAsset( getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf" );
	Typeface font = Typeface.createFromAsset( getActivity().getAssets(), "HelveticaLTStd-Cond_0.otf" );
	
	lblDescripcion.setTypeface(fontBold);
	lblSeleccionEspecie.setTypeface(fontBold);
	lblSeleccionFecha.setTypeface(fontBold);
	lblFechaApox.setTypeface(fontBold);
	lblResultParto.setTypeface(font);
	
	lblSeleccionEspecie.setOnClickListener(this);
	lblSeleccionFecha.setOnClickListener(this);
	
	mActivity.txtTitulo.setText("Cálculo fecha de parto");
	mActivity.rightButtom2.setVisibility(View.GONE);
	mActivity.leftButtom.setVisibility(View.GONE);
	mActivity.rightButtom.setVisibility(View.GONE);
	mActivity.btnGenerico.setVisibility(View.GONE);
	
	CalcuPartoAdapter adap = new CalcuPartoAdapter(getActivity());
	listParto.setAdapter(adap);
	listParto.setOnItemClickListener(this);
	
	// Passing this as the listener routes every date change to onDateChanged.
	datePickerGestacion.init(today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DAY_OF_MONTH), this);
	
	
	return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		listParto.setVisibility(View.GONE);
		datePickerGestacion.setVisibility(View.VISIBLE);
		lblSeleccionEspecie.setText(listParto.getItemAtPosition(position).toString());
		
		eleccion=position;
		// dias de gestacion segun la especie elegida
		switch (position) {
			case 0:
				diasGestacion=21;
				break;
	
			case 1:
				diasGestacion=342;
				break;
				
			case 2:
				diasGestacion=63;
				break;
				
			case 3:
				diasGestacion=150;
				break;
				
			case 4:
				diasGestacion=330;
				break;
			
			case 5:
				diasGestacion=65;
				break;
				
			case 6:
				diasGestacion=148;
				break;
			
			case 7:
				diasGestacion=114;
				break;
				
			case 8:
				diasGestacion=283;
				break;
			default:
				break;
		}
		
		// The picker's current date is read so a result appears as soon as a species is chosen,
		// without waiting for a date change.
		Ano=datePickerGestacion.getYear();
		Mes=datePickerGestacion.getMonth();
		Dia=datePickerGestacion.getDayOfMonth();
		
		calcularTodo(Ano, Mes, Dia);
		
		// Replaces the label with the entry at the same index of the shared array.
		lblSeleccionEspecie.setText(StaticVariable.calcuGestacionAnimal[eleccion]);
		
	}
	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {
			case R.id.lblSeleccionEspecie:
				Ano=today.get(Calendar.YEAR);
				Mes=today.get(Calendar.MONTH);
				Dia=today.get(Calendar.DAY_OF_MONTH);
				
				datePickerGestacion.setVisibility(View.GONE);
				listParto.setVisibility(View.VISIBLE);
				lblSeleccionFecha.setText("Seleccionar especie");
				break;
		
			case R.id.lblSeleccionFecha:
				Ano=today.get(Calendar.YEAR)+1;
				Mes=today.get(Calendar.MONTH);
				Dia=today.get(Calendar.DAY_OF_MONTH);
				break;
			default:
				break;
			
		}
	}
	
	public void calcularTodo(int y,int m,int d){
		Calendar c=Calendar.getInstance();
		Date fechaElegida = new Date();	

		Time tiempo =  new Time();
		// Time.set takes day, month and year in that order. toMillis(true) ignores daylight saving
		// when converting, and the result becomes the start Date.
		tiempo.set(d, m, y);
		fechaElegida.setTime(tiempo.toMillis(true)); //millis of user = set date in Date.class

		c.setTime(fechaElegida);
		// Calendar.add rolls over months and years, so adding 342 days from a day late in one year
		// lands in the next.
		c.add(Calendar.DATE, diasGestacion);
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd - MMMM - yyyy");
		
		StringBuilder dateString=new StringBuilder(sdf.format(c.getTime()));
		
		// Every "-" in the "dd - MMMM - yyyy" output becomes "de", giving "dd de MMMM de yyyy"
		// with the month name in the default locale.
		String f= dateString.toString().replace("-","de");
		
		// Mes is zero-based, so 1 is added for display.
		lblSeleccionFecha.setText(""+Dia+"-"+(Mes+1)+"-"+Ano);
		lblResultParto.setText(""+f);
		
	}
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Ano=year;
		Mes=monthOfYear;
		Dia=dayOfMonth;
		if (eleccion==-1) {
			lblResultParto.setText("Seleccione la Especie");
		}else{
		calcularTodo(Ano, Mes, Dia);
		}
	}
}
