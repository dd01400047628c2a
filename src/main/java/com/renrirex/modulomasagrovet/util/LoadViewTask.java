/*
 * Runs a Loadingable's work behind a progress dialog the user cannot cancel. onPreExecute shows
 * the dialog on the UI thread, doInBackground runs TareaEnSegundoPlano off that thread, and
 * onPostExecute runs TareaPostSegundoPlano on the UI thread, then dismisses the dialog.
 */
package com.renrirex.modulomasagrovet.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;

public class LoadViewTask extends AsyncTask<Void, Integer, Void>
{
    ProgressDialog pd;
    Loadingable component;
    String message;
    Context _context;
    public LoadViewTask(Loadingable component)
    {
        this.component = component;
        message = "Cargando...";
        _context = null;
    }
    public LoadViewTask(Loadingable component,Context context)
    {
        this.component = component;
        message = "Cargando...";
        _context = context;
    }
    public LoadViewTask(Loadingable component,String message)
    {
        this.component = component;
        this.message = message;
        _context = null;
    }
    @Override
    protected synchronized void onPreExecute()
    {
        if(_context!=null)
        {
            pd = new ProgressDialog(_context);
        }
        else
        {
            // With no context given, the component itself is cast to Context, so it must be one,
            // such as an Activity, or this throws ClassCastException.
            pd = new ProgressDialog((Context)component);
        }
        pd.setCancelable(false);
        // The no-title feature has to be requested before show() builds the dialog window.
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setMessage(message);
        pd.show();
    }
    @Override
    protected Void doInBackground(Void... params)
    {
        synchronized (this)
        {
            component.TareaEnSegundoPlano();
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result)
    {
        component.TareaPostSegundoPlano();
        if (pd.isShowing())
        {
            pd.dismiss();
        }
    }
}
