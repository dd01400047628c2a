// Stand-in for Google Play services (maps and location): only what the app calls.
package com.google.android.gms.common.api;

public interface Result {
}
