// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.common;

public final class ConnectionResult {
	public static final int SUCCESS = 0;
}
