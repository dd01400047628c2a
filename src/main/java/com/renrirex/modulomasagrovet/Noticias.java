/*
 * Shows news items from a local table through NoticiaDAO and loads more rows from that table as
 * the user scrolls to the end. On a normal entry ObtenerDatos runs a sync in the background. It
 * sends the local row count and a max value from the DAO to NoticiasWs. If the reply is not empty
 * it replaces the table, and then it reads the first page back from the database. On a return from
 * the detail screen the sync is skipped and the first page is read straight from the table.
 * Tapping an item stores it in Variable.vpNoticias and opens DetalleNoticias. The class also has a
 * connectivity check and a routine that copies a bundled database asset into the database
 * directory.
 */
package com.renrirex.modulomasagrovet;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.modulomasagrovet.adapter.NoticiaAdapter;
import com.renrirex.modulomasagrovet.bean.NoticiaBean;
import com.renrirex.modulomasagrovet.dao.NoticiaDAO;
import com.renrirex.modulomasagrovet.database.DaoManager;
import com.renrirex.modulomasagrovet.util.BaseFragment;
import com.renrirex.modulomasagrovet.util.Variable;
import com.renrirex.modulomasagrovet.webservice.NoticiasWs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class Noticias extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listaNot;
    private NoticiaDAO objNoticiaDao;
    private List<NoticiaBean> listaNoticias;
    private NoticiaAdapter adapterNoticia;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.noticias, container, false);
        Typeface fontBold = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaLTStd-BoldCond_0.otf");

        mActivity.rightButtom.setVisibility(View.INVISIBLE);
        mActivity.rightButtom2.setVisibility(View.INVISIBLE);
        mActivity.leftButtom.setVisibility(View.INVISIBLE);
        mActivity.txtTitulo.setText("Noticias");
        mActivity.txtTitulo.setTypeface(fontBold);
        mActivity.txtTitulo.setTextSize(20);
        listaNot = (ListView) view.findViewById(R.id.listaNoticias);

        objNoticiaDao = new NoticiaDAO(getActivity().getApplicationContext());
        adapterNoticia = new NoticiaAdapter(getActivity());
        listaNot.setAdapter(adapterNoticia);

        listaNot.setOnItemClickListener(this);

        // The start key is daoSelectMax() + 1, the same key that doInBackground uses after
        // syncing, so both paths show the same first page.
        if (!Variable.vieneDelDetalleNoticia) {
            new ObtenerDatos().execute("");
        } else {
            listaNoticias = objNoticiaDao.daoConsultarNoticia(objNoticiaDao.daoSelectMax() + 1);
            adapterNoticia.actualizaDatosLista(listaNoticias);
        }
        // Al llegar al final de la lista se cargan las noticias siguientes
        listaNot.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // This runs when scrolling changes state while the last loaded row is visible. The
                // next page is fetched with the last item's noticia_id as the key, and that id
                // must parse as an int. The page is appended to listaNoticias and the adapter is
                // told to redraw.
                if (listaNoticias != null && view.getLastVisiblePosition() == listaNoticias.size() - 1) {
                    Log.v("lista", "final");
                    if (listaNoticias != null) {
                        listaNoticias.addAll(objNoticiaDao.daoConsultarNoticia(Integer.parseInt(listaNoticias.get(listaNoticias.size() - 1).noticia_id)));

                        adapterNoticia.notifyDataSetChanged();
                    }
                } else {
                    Log.v("lista", "no final");
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes listaNoticias, which is the list handed to the adapter.
        NoticiaBean noticia = listaNoticias.get(position);
        Variable.vpNoticias = noticia;

        mActivity.pushFragments("Mas", new DetalleNoticias(), true, true);
    }


    public class ObtenerDatos extends AsyncTask<String, Void, String> {

        /**
         * The dialog is built when the task object is constructed, so the task has to be created
         * while the fragment is attached and getActivity() returns an activity.
         */
        private ProgressDialog dialog = new ProgressDialog(
                getActivity());

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Cargando datos...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setTitle("Obteniendo información");
            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }


        @Override
        protected String doInBackground(String... params) {
            try {

                int   cantidad = 0;
                int   maxEstMod = 0;


                cantidad = objNoticiaDao.daoSelectCountNoticias();
                maxEstMod = objNoticiaDao.daoSelectMaxEstModNoticia();

                listaNoticias = NoticiasWs.wsObtenerDatosNoticias(maxEstMod, cantidad);

                Log.d("OBTENCION DEL WS","TOTAL DE NOTICIAS: "+listaNoticias.size());

                // An empty reply leaves the local table untouched. Only a non-empty reply replaces
                // what is stored.
                if (listaNoticias.size() != 0) {

                    // The table is cleared before the inserts so that the stored rows match the
                    // reply exactly.
                    objNoticiaDao.daoEliminarTodaNoticia();

                    for (int i=0;i<listaNoticias.size(); i++) {

                        NoticiaBean noticia = listaNoticias.get(i);
                        objNoticiaDao.daoInsertarNoticia(noticia);

                        Log.d("TAG","REGISTRO EXITOSO");
                    }
                }

                // Whether or not the sync changed the table, the list shown is re-read from the
                // database. So listaNoticias ends as the first database page, not the raw
                // web-service list.
                int noticiDafult = objNoticiaDao.daoSelectMax() + 1;
                listaNoticias = objNoticiaDao.daoConsultarNoticia(noticiDafult);


            } catch (Exception e) {
                // Any failure, including a null response hitting size(), lands here. listaNoticias
                // keeps its last assignment and is still passed to the adapter, and onPostExecute
                // warns.
                e.printStackTrace();
                return "error";
            }

            // A null result tells onPostExecute that the sync went through.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            dialog.dismiss();
            // The adapter receives the list on success and on error, so whatever was loaded is
            // still shown.
            adapterNoticia.actualizaDatosLista(listaNoticias);
            if (result != null) {
                Toast.makeText(getActivity(), "Revise su conexión a internet e intente nuevamente", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);

        }

    }

    /**
     * Returns true as soon as any reported network is CONNECTED. It returns false when none is
     * connected, when the array is null, or when there is no ConnectivityManager.
     */
    public boolean networkAvailable() {
        boolean result = false;

        ConnectivityManager connectMgr = (ConnectivityManager) this
                .getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectMgr != null) {

            NetworkInfo[] netInfo = connectMgr.getAllNetworkInfo();

            if (netInfo != null) {

                for (NetworkInfo net : netInfo) {

                    if (net.getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                        break;
                    }

                }
            }

        } else {
            Log.d("NETWORK", "NOT NETWORK AVALAIBLE");
        }

        return result;
    }

    public void copiandoBd() {

        try {

            File theDir = new File(DaoManager.PATH_DIRECTORY_DATABASE);

            if (!theDir.exists()) {
                // mkdir creates only the last path element. If a parent is missing it returns
                // false, and opening the output stream below then throws an IOException that the
                // catch logs.
                boolean result = theDir.mkdir();

                if (result) {
                    System.out.println("DIR created");
                }
            }

            File file = new File(DaoManager.PATH_DIRECTORY_DATABASE
                    + "agrovet.db");

            // The copy happens only when the file is absent, so an existing database is never
            // overwritten.
            if (!file.exists()) {

                InputStream is = this.getActivity().getAssets()
                        .open("agrovet.db");
                BufferedInputStream bis = new BufferedInputStream(is);

                // 50 is only the starting capacity. The buffer grows byte by byte, so the whole
                // asset is held in memory before it is written.
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {

                    baf.append((byte) current);
                }
                bis.close();

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(baf.toByteArray());
                } finally {
                    // The finally block closes the output stream even when the write throws.
                    fos.close();
                }

            }

        } catch (IOException e) {

            e.printStackTrace();
        }
    }

}
