// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
	void onResult(R result);
}
