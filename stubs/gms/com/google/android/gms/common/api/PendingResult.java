// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
	private final R resultado;

	public PendingResult(R resultado) {
		this.resultado = resultado;
	}

	public void setResultCallback(ResultCallback<? super R> devolucion) {
		devolucion.onResult(resultado);
	}
}
