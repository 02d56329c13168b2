// Stands in for Play Services: the games client, which gives its service.
package com.google.android.gms.games.internal;

public interface GamesClientImpl {
    Object getService();
}
