/*
 * Wraps Play Services fused location for one Activity and one listener. UpdateSubscriber stores
 * both and calls builGoogleApi, which either asks for location permission or builds and connects a
 * GoogleApiClient; onConnected then passes the last known location to the listener. Encender
 * checks the device's location settings and, once they pass, registers OLCHANGED for periodic
 * fixes, which update lastKnowLocation and reach the listener; Apagar unregisters it. The host
 * Activity must forward onRequestPermissionsResult and onActivityResult to this class so the
 * permission and settings flows can continue.
 */
package com.renrirex.modulomasagrovet.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class MyGoogleGps {
    /**
     * Null until builGoogleApi runs with a permission granted; Encender uses this null to tell
     * that the client still has to be built.
     */
    private GoogleApiClient mGoogleApiClient;
    // esto es para ver si tienes servicios compatible con Google Play Services
    public final int PLAY_SERVICES_RESOLUTION_REQUEST = 1111;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    public final int REQCODE_ACCESS_COARSE_LOCATION = 2222;
    // esto es para ver si el GPS del telefono esta encendido o apagado
    public static final int REQUEST_CHECK_SETTINGS_GPS = 3333;
    /**
     * Set by onConnected and by OLCHANGED. It is null until then, and onConnected may also set it
     * to null.
     */
    private Location lastKnowLocation;
    Activity activity;
    IMyGoogleGps listener;
    LocationSettingsRequest mLocationSettingsRequest;
    LocationRequest mLocationRequest;

    /**
     * Must be called first, because builGoogleApi reads activity. Calling it again replaces the
     * activity and listener and runs builGoogleApi again.
     */
    public void UpdateSubscriber(Activity a, IMyGoogleGps l) {
        activity = a;
        listener = l;
        builGoogleApi();
    }

    public Location getLatKnowLocation() {

        return lastKnowLocation;
    }

    /**
     * Unregisters OLCHANGED only when the client is connected. The client stays connected, so a
     * later Encender can resume updates at once.
     */
    public void Apagar() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, OLCHANGED);
        }
    }
    /**
     * A client that exists but is not connected only gets connect(). onConnected does not start
     * updates, so Encender has to be called again after onConected before location updates begin.
     */
    public void Encender() {
        // sin permiso al suscribirse el cliente no se construyó: se pide el permiso o se construye ahora
        if (mGoogleApiClient == null) {
            builGoogleApi();
        } else if(mGoogleApiClient.isConnected()) {
            requestGoogleApi();
        } else {
            mGoogleApiClient.connect();
        }
    }

    private void builGoogleApi() {

        // The permission dialog is shown only when neither coarse nor fine permission is granted;
        // holding either one is enough to build the client.
        if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION }, REQCODE_ACCESS_COARSE_LOCATION);
        } else {
            // si tenemos permiso o la sdk es menor al 23
            long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

            // Fixes are requested every 10000 ms and accepted as often as every 10000 / 2 = 5000
            // ms.
            long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
                    UPDATE_INTERVAL_IN_MILLISECONDS / 2;
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
            mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // This branch sets both mLocationRequest and mGoogleApiClient, which requestGoogleApi
            // and requestUpdate need.
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                @Override
                                public void onConnected(Bundle bundle) {
                                    Log.d(MyGoogleGps.class.getSimpleName(), "onConnected");
                                    // With no listener set, the last location is not read and
                                    // lastKnowLocation is left unchanged.
                                    if (listener != null) {
                                        Location temp=null;
                                        try {
                                            temp = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                                        } catch (SecurityException e) {
                                            Log.e(MyGoogleGps.class.getSimpleName(), "onConnected " + e.getMessage());
                                        }
                                        // If getLastLocation throws SecurityException or has no
                                        // fix, temp stays null and the listener receives null.
                                        lastKnowLocation = temp;
                                        listener.onConected(lastKnowLocation);
                                    }
                                }

                                @Override
                                public void onConnectionSuspended(int i) {
                                    Log.d(MyGoogleGps.class.getSimpleName(), "onConectionSuspendes>"+i);
                                }
                            })
                           .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                               @Override
                               public void onConnectionFailed(ConnectionResult connectionResult) {
                                   Log.d(MyGoogleGps.class.getSimpleName(), "onConnectionFailed>");
                               }
                           })
                            .addApi(LocationServices.API)
                            .build();
                    mGoogleApiClient.connect();
        }
    }

    /**
     * Encender calls this only when the client is connected. It needs mLocationRequest from
     * builGoogleApi, because the settings check is made against that request.
     */
    public void requestGoogleApi()
    {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.setAlwaysShow(true);
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest=builder.build();
        PendingResult<LocationSettingsResult> result= LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, mLocationSettingsRequest);
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                // Status codes other than these two get no action, so updates are not started.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        //listo para obtener la ubicacion
                        requestUpdate();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        if(activity!=null){
                            try {
                                // Shows the system dialog for changing location settings. The
                                // user's answer comes back through the Activity's onActivityResult
                                // with code 3333, which must be passed on to this class's
                                // onActivityResult.
                                status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS_GPS);
                            } catch (IntentSender.SendIntentException e) {
                                Log.e(MyGoogleGps.class.getSimpleName(), "LocationSettings " + e.getMessage());
                            }
                        }else{
                            Log.e(MyGoogleGps.class.getSimpleName(),"Activity es null");
                        }

                }
            }
        });
    }

    public void requestUpdate() {
        try {
            // Registers OLCHANGED with the 10 s / 5 s high-accuracy request; the result callback
            // ignores the returned status.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, OLCHANGED).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                }
            });
        } catch (SecurityException e) {
            Log.e(MyGoogleGps.class.getSimpleName(), "LocationSettings " + e.getMessage());
        }
    }
    /**
     * Only the settings request code is handled: RESULT_OK starts updates, while a cancel or any
     * other result leaves them off.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS_GPS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i("------------------", "GPS TURN ON!!!!!!!!!!!!!!!!!!!!");
                        requestUpdate();
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        break;
                }

                break;
        }

    }

    // este método maneja la respuesta del usuario cuando solicitamos permisos en tiempo de ejecución
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQCODE_ACCESS_COARSE_LOCATION:
                Log.i("permision c", ">"+0);
                Log.i("permision", ">"+grantResults.length);
                if (grantResults.length > 1) {
                    Log.i("permision", ">"+grantResults[0]);
                    Log.i("permision", ">"+grantResults[1]);
                }
                // Both entries must be granted. With coarse granted and fine denied, {GRANTED,
                // DENIED}, nothing is built here, but a later builGoogleApi would build the client
                // because coarse alone passes its check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED  ) {
                    builGoogleApi();
                } else {
                    Log.v(MyGoogleGps.class.getSimpleName(), "No se aprobo la soliciuda de permisos");
                }
                break;


        }

    }
    /**
     * ver la compatibilidad de la version del Google Play Service en el dispositivo
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Ignores null locations and drops fixes while no listener is set, leaving lastKnowLocation
     * unchanged in those cases.
     */
    LocationListener OLCHANGED = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null && location != null) {
                lastKnowLocation = location;
                listener.onLocation(location);
            }
        }
    };

    /**
     * Implemented by the caller: onConected receives the last known location, possibly null, after
     * connecting, and onLocation receives each non-null update.
     */
    public interface IMyGoogleGps {
        void onConected(Location loc);
        void onLocation(Location loc);
    }
}
