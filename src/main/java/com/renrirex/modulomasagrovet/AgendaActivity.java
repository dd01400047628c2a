/*
 * Lets the user pick a date, a time and a note, and saves them as a calendar event. onCreateView
 * sets up both pickers, hides the date picker's year and calendar parts through reflection, and
 * makes the host's generic button a save button wired to onClick. The date and time listeners
 * refresh the date label from both pickers. onClick reads the pickers into a Calendar, updates the
 * label and hands the Calendar to guardarEvento, which inserts the event through the
 * ContentResolver. From M onwards, onResume and onRequestPermissionsResult request calendar write
 * access and share the permisoDenegado flag to stop once it is refused for good.
 */
package com.renrirex.modulomasagrovet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.util.BaseFragment;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Calendar;

public class AgendaActivity extends BaseFragment implements View.OnClickListener,
		DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

	private DatePicker datePicker;
	private TimePicker timePicker;
	private TextView lblDescripcion, lblFecha;
	private EditText txtContenido;
	/**
	 * Last picked date and time. After a listener call or a save, Mes is 1-based for display
	 * (March is 3), while the pickers and Calendar use 0-based months (March is 2).
	 */
	private int Ano;
	private int Mes;
	private int Dia;
	private int Hora;
	private int Minuto;
	// Set once the user refused the calendar permission for good ("never ask again"). The system
	// then denies each request at once, so it is not requested any more.
	private boolean permisoDenegado;

	/**
	 * Taken when the fragment object is created, so the pickers start from that moment rather than
	 * from each creation of the view.
	 */
	Calendar today = Calendar.getInstance();
	/**
	 * Pads to two digits for the label: 5 prints as 05, and 12 stays 12.
	 */
	DecimalFormat df = new DecimalFormat("00");

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.activity_agenda, container, false);

		this.datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		// Scans only the fields declared by the picker's own runtime class and hides those with
		// these exact names; where the platform's picker uses other names nothing matches and
		// every part stays visible. Only the three caught exception types are logged.
		try {
			// Hide the year selector and calendar view of the date picker
			Field f[] = datePicker.getClass().getDeclaredFields();
			for (Field field : f) {
				Log.d("campos", field.getName());
				if (field.getName().equals("mYearPicker")
						|| field.getName().equals("mYearSpinner")) {
					field.setAccessible(true);
					Object yearPicker = new Object();
					yearPicker = field.get(datePicker);
					((View) yearPicker).setVisibility(View.GONE);
				}

				if (field.getName().equals("mYearSpinnerInput")) {
					field.setAccessible(true);
					Object yearPickerInput = new Object();
					yearPickerInput = field.get(datePicker);
					((View) yearPickerInput).setVisibility(View.GONE);
				}

				if (field.getName().equals("mCalendarView")) {
					field.setAccessible(true);
					Object CalendarView = new Object();
					CalendarView = field.get(datePicker);
					((View) CalendarView).setVisibility(View.GONE);
				}
			}
		} catch (SecurityException e) {
			Log.d("ERROR>", e.getMessage());
		} catch (IllegalArgumentException e) {
			Log.d("ERROR>", e.getMessage());
		} catch (IllegalAccessException e) {
			Log.d("ERROR", e.getMessage());
		}

		this.timePicker = (TimePicker) view.findViewById(R.id.timePicker);
		// Shows the hours as 0 to 23 with no AM/PM switch.
		this.timePicker.setIs24HourView(true);
		this.lblDescripcion = (TextView) view.findViewById(R.id.lblDescripcion);
		this.lblFecha = (TextView) view.findViewById(R.id.lblFecha);
		this.txtContenido = (EditText) view.findViewById(R.id.txtContenido);
		this.txtContenido.setSingleLine(false);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-Cond_0.otf");
		Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(),
				"HelveticaLTStd-BoldCond_0.otf");
		this.lblDescripcion.setTypeface(font);
		this.lblFecha.setTypeface(font);
		mActivity.rightButtom2.setVisibility(View.INVISIBLE);
		mActivity.leftButtom.setVisibility(View.INVISIBLE);
		mActivity.rightButtom.setVisibility(View.INVISIBLE);
		// The host's generic button is shown with a save image and becomes this screen's save
		// action.
		mActivity.btnGenerico.setVisibility(View.VISIBLE);
		mActivity.btnGenerico.setBackgroundResource(R.drawable.btn_guardar);
		mActivity.txtTitulo.setText("Agenda");
		mActivity.txtTitulo.setTypeface(fontBold);
		mActivity.txtTitulo.setTextSize(20);
		// Its clicks reach onClick, which acts only when the clicked view's id is
		// R.id.btnGenerico.
		this.mActivity.btnGenerico.setOnClickListener(this);

		// Inicializamos los valores
		datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH), this);
		// The time listener is attached after the starting hour and minute are set, so setting
		// them does not run onTimeChanged.
		timePicker.setCurrentHour(today.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(today.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(this);

		return view;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnGenerico:
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard left open by the note field before saving.
			imm.hideSoftInputFromWindow(this.txtContenido.getWindowToken(), 0);
			Calendar cal = Calendar.getInstance();
			String descripcion = txtContenido.getText().toString();

			this.Ano = datePicker.getYear();
			this.Mes = datePicker.getMonth();
			this.Dia = datePicker.getDayOfMonth();
			this.Hora = timePicker.getCurrentHour();
			this.Minuto = timePicker.getCurrentMinute();

			// The picker month is 0-based, as Calendar expects. Seconds and milliseconds are not
			// set here, so they keep the current moment's values from getInstance.
			cal.set(this.Ano, this.Mes, this.Dia, this.Hora, this.Minuto);
			// Incremented only after cal is set, for the label: picker month 2 prints as 03, while
			// the day is not padded, so day 5 prints as 5.
			this.Mes += 1;
			this.lblFecha.setText(this.Dia + "/" + df.format(this.Mes) + "/"
					+ this.Ano + " " + df.format(this.Hora) + ":"
					+ df.format(this.Minuto));

			// The toast below shows only when the provider stored the event. Without the calendar
			// permission the provider throws, and the user is asked to grant it.
			try {
				// A null uri means the provider stored nothing, and then no message is shown.
				if (guardarEvento(cal, descripcion) != null) {
					Toast.makeText(
							getActivity().getApplicationContext(),
							"Evento registrado en la agenda",
							Toast.LENGTH_LONG).show();
				}
			} catch (SecurityException e) {
				Toast.makeText(mActivity,
						"Por favor Aceptar el permiso para usar esta funcionalidad.",
						Toast.LENGTH_SHORT).show();
			}

			break;

		default:

			break;
		}

	}

	/**
	 * Inserts an event whose start equals its end into calendar id 1, with a fixed title and the
	 * note as its description. API 14 and later use the CalendarContract columns. Older versions
	 * use raw column names under the probed authority. Returns the new event's uri, or null when
	 * nothing was stored.
	 */
	public Uri guardarEvento(Calendar cal, String descripcion) {

		ContentResolver cr = getActivity().getContentResolver();
		ContentValues values = new ContentValues();

		Uri EVENTS_URI;

		if (Build.VERSION.SDK_INT >= 14) {
			// Start and end use the same millis, so the event has no length.
			values.put(Events.DTSTART, cal.getTimeInMillis()); // long
																// (start
																// date)
			values.put(Events.DTEND, cal.getTimeInMillis()); // long (end
																// date)
			values.put(Events.TITLE, "VetHelp AM"); // String
			values.put(Events.DESCRIPTION, descripcion); // String
			values.put(Events.CALENDAR_ID, 1);
			// HAS_ALARM is put again below; ContentValues keeps the last value for a key, so 0 is
			// stored.
			values.put(Events.HAS_ALARM, 1); // 0 for false, 1 for true
			// In onClick cal comes from getInstance, so this is the device's default zone id.
			values.put(Events.EVENT_TIMEZONE, cal.getTimeZone().getID());

			values.put(Events.ALL_DAY, 0);
			values.put(Events.HAS_ALARM, 0);
			values.put(Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);
			EVENTS_URI = CalendarContract.Events.CONTENT_URI;
			

		} else {
			EVENTS_URI = Uri.parse(getCalendarUriBase(getActivity()) + "events");

			values.put("calendar_id", 1);
			values.put("title", "VetHelp AM");
			values.put("allDay", 0);
			values.put("dtstart", cal.getTimeInMillis());
			values.put("dtend", cal.getTimeInMillis());
			values.put("description", descripcion);
			values.put("visibility", 0);
			values.put("hasAlarm", 0);
			values.put("eventTimezone", cal.getTimeZone().getID());

		}

		// Without the calendar permission the provider throws SecurityException, which onClick
		// catches.
		return cr.insert(EVENTS_URI, values);

	}

	/**
	 * Finds which calendar provider authority answers a query for its calendars, trying the older
	 * calendar authority first and then com.android.calendar. Returns that base with its trailing
	 * slash so "events" can be appended. A query that throws counts the same as one that returns
	 * no cursor, and if neither answers, null is returned.
	 */
	private String getCalendarUriBase(Activity act) {

		String calendarUriBase = null;
		Uri calendars = Uri.parse("content://calendar/calendars");
		Cursor managedCursor = null;
		try {
			// managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
			managedCursor = act.managedQuery(calendars, null, null, null, null);
		} catch (Exception e) {
		}
		if (managedCursor != null) {
			calendarUriBase = "content://calendar/";
		} else {
			calendars = Uri.parse("content://com.android.calendar/calendars");
			try {
				managedCursor = act.managedQuery(calendars, null, null, null,
						null);
			} catch (Exception e) {
			}
			if (managedCursor != null) {
				calendarUriBase = "content://com.android.calendar/";
			}
		}
		return calendarUriBase;

	}

	/***************************/
	/** DATE AND TIME LISTENER */
	@Override
	public void onDateChanged(DatePicker picker, int year, int month,
			int dayOfMonth) {
		// The picker passes a 0-based month, so 1 is added for the label; hour and minute are read
		// from the time picker, which did not change.
		this.Ano = year;
		this.Mes = month + 1;
		this.Dia = dayOfMonth;
		this.Hora = timePicker.getCurrentHour();
		this.Minuto = timePicker.getCurrentMinute();
		this.lblFecha.setText(this.Dia + "/" + df.format(this.Mes) + "/"
				+ this.Ano + " " + df.format(this.Hora) + ":"
				+ df.format(this.Minuto));
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Builds the same label as onDateChanged, with the date read from the picker and the month
		// shifted to 1-based.
		this.Ano = this.datePicker.getYear();
		this.Mes = this.datePicker.getMonth() + 1;
		this.Dia = this.datePicker.getDayOfMonth();
		this.Hora = hourOfDay;
		this.Minuto = minute;
		this.lblFecha.setText(this.Dia + "/" + df.format(this.Mes) + "/"
				+ this.Ano + " " + df.format(this.Hora) + ":"
				+ df.format(this.Minuto));
	}
	
	
	
	
	@Override
	public void onResume() {

		super.onResume();

		// The runtime permission exists only from M onwards. It is requested again on every resume
		// until it is granted or refused for good.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permisoDenegado
				&& mActivity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
			// onRequestPermissionsResult matches request code 100, and the user's answer arrives
			// there.
			requestPermissions(new String[] {
					Manifest.permission.WRITE_CALENDAR }, 100);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 100) {

			// A denial shows a toast and asks again at once, unless the user chose never to be asked
			// again (no rationale to show). An empty result, as from a cancelled dialog, does not
			// ask again.
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(mActivity,
						"Por favor Aceptar el permiso para usar esta funcionalidad.",
						Toast.LENGTH_SHORT).show();
				// shouldShowRequestPermissionRationale is false after a never-ask-again refusal,
				// so the flag becomes true and stops requests both here and in onResume; only this
				// line changes the flag.
				permisoDenegado = !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR);
				if (!permisoDenegado) {
					requestPermissions(new String[] {
							Manifest.permission.WRITE_CALENDAR }, 100);
				}
			}
		}
	}
	
	
}
