// Stands in for Play Services' games entry point: no games service connects here.
package com.google.android.gms.games;

public final class Games {

    /** Gives the games client connected through the API client; none ever is here. */
    public static com.google.android.gms.games.internal.GamesClientImpl getClientImpl(com.google.android.gms.common.api.GoogleApiClient client) {
        return null;
    }
}
