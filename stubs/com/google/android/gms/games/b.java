// Stands in for Play Services' games entry point: no games service connects here.
package com.google.android.gms.games;

public final class b {

    /** Gives the games client connected through the API client; none ever is here. */
    public static com.google.android.gms.games.internal.c a(com.google.android.gms.common.api.c client) {
        return null;
    }
}
