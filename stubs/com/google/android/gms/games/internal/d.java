// Stands in for Play Services' games log.
package com.google.android.gms.games.internal;

import android.util.Log;

public final class d {

    public static void a(String tag, String message) {
        Log.e(tag, message);
    }
}
