package com.renrirex.modulomasagrovet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Fragment that shows the age, from the date picked to today, in years, months, weeks and days,
 * counting calendar days and using 30.544-day months.
 */
public class CalcuEdadAnimal extends BaseFragment implements
		DatePicker.OnDateChangedListener {

	public static final String TAG = CalcuEdadAnimal.class.getSimpleName();

	static final int DATE_DIALOG_ID = 0;

	private DatePicker datePicker;
	private TextView lblAnos, lblMeses, lblSemanas, lblDias, lblDescripcion,
			lblAnimaltiene, lblDescAnos, lblDescMeses, lblDescSemanas,
			lblDescDias;

	public String fecha, numDia;

	DecimalFormat df = new DecimalFormat("0.0");
	DecimalFormat dfDia = new DecimalFormat("0");
	/**
	 * Captured when the fragment is created and never refreshed, so "today" stays fixed while this
	 * instance lives.
	 */
	Calendar today = Calendar.getInstance();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.calcu_edad_animal, container,
				false);
		mActivity.rightButtom.setVisibility(View.GONE);
		mActivity.rightButtom2.setVisibility(View.GONE);
		mActivity.leftButtom.setVisibility(View.GONE);
		mActivity.btnGenerico.setVisibility(View.GONE);
		mActivity.txtTitulo.setText("Edad animal");

		datePicker = (DatePicker) view.findViewById(R.id.datePicker);

		lblDescripcion = (TextView) view.findViewById(R.id.lblDescripcion);
		lblAnimaltiene = (TextView) view.findViewById(R.id.lblAnimalTiene);
		lblDescAnos = (TextView) view.findViewById(R.id.lblDescAnos);
		lblDescMeses = (TextView) view.findViewById(R.id.lblDescMeses);
		lblDescSemanas = (TextView) view.findViewById(R.id.lblDescSemanas);
		lblDescDias = (TextView) view.findViewById(R.id.lblDescDias);

		lblAnos = (TextView) view.findViewById(R.id.lblAnos);
		lblMeses = (TextView) view.findViewById(R.id.lblMeses);
		lblSemanas = (TextView) view.findViewById(R.id.lblSemanas);
		lblDias = (TextView) view.findViewById(R.id.lblDias);

		Typeface fontBold = Typeface.createFromAsset(getActivity()
				.getAssets(), "HelveticaLTStd-BoldCond_0.otf");

		Typeface font = Typeface.createFromAsset(getActivity()
				.getAssets(), "HelveticaLTStd-Cond_0.otf");

		lblDescripcion.setTypeface(fontBold);
		lblAnimaltiene.setTypeface(fontBold);
		lblDescAnos.setTypeface(font);
		lblDescMeses.setTypeface(font);
		lblDescSemanas.setTypeface(font);
		lblDescDias.setTypeface(font);

		lblAnos.setTypeface(font);
		lblMeses.setTypeface(font);
		lblSemanas.setTypeface(font);
		lblDias.setTypeface(font);

		datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH), this);

		return view;

	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		final int diaPicker, mesPicker, anioPicker;

		diaPicker = dayOfMonth;
		mesPicker = monthOfYear + 1;
		anioPicker = year;

		// Average month length used to convert the hours back to months.
		double cantidadDias = 30.544;

		// The picked date takes today's time of day, so the difference counts real calendar days,
		// short months and leap days included. A picked date after today gives negative results.
		long horasHoy = today.getTimeInMillis() / 3600000;
		Calendar nacimiento = (Calendar) today.clone();
		nacimiento.set(anioPicker, mesPicker - 1, diaPicker);
		long horasNacidas = nacimiento.getTimeInMillis() / 3600000;
		long horasPasadas = horasHoy - horasNacidas;

		// Adding 0.1 day lets a total an hour short of a whole day, across a daylight-saving
		// change, still count as that day.
		int dia = (int) (horasPasadas / 24. + .1);
		double semana = dia / 7.;
		// For a date exactly one year back, with no leap day between, the difference is 8760
		// hours. That gives 365 days, 52.1 weeks, 8760/733.056 = 11.9 months and 1.0 years.
		double mes = horasPasadas / (24. * (cantidadDias));
		double anio = mes / 12.;

		// replace turns a locale's decimal comma into a dot.
		String vtanio = df.format(anio).replace(",", ".");
		String vtsemana = df.format(semana).replace(",", ".");
		String vtmes = df.format(mes).replace(",", ".");
		String vtdia = dfDia.format(dia);

		lblAnos.setText(vtanio);
		lblDias.setText(vtdia);
		lblMeses.setText(vtmes);
		lblSemanas.setText(vtsemana);

	}
}
