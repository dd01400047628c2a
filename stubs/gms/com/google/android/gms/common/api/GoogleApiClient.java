// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private final Context contexto;
	private final ConnectionCallbacks devoluciones;
	private boolean conectado;

	private GoogleApiClient(Context contexto, ConnectionCallbacks devoluciones) {
		this.contexto = contexto;
		this.devoluciones = devoluciones;
	}

	public Context getContext() {
		return contexto;
	}

	public boolean isConnected() {
		return conectado;
	}

	/**
	 * This stub always connects on the next main-looper turn and drops the failure listener, so
	 * unlike Play services no connection failure is ever reported.
	 */
	public void connect() {
		new Handler(Looper.getMainLooper()).post(() -> {
			conectado = true;
			devoluciones.onConnected(null);
		});
	}

	public static class Builder {
		private final Context contexto;
		private ConnectionCallbacks devoluciones;

		public Builder(Context contexto) {
			this.contexto = contexto;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks devoluciones) {
			this.devoluciones = devoluciones;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener oyente) {
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(contexto, devoluciones);
		}
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle bundle);

		void onConnectionSuspended(int causa);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult resultado);
	}
}
