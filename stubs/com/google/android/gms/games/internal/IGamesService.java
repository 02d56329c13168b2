// Stands in for Play Services: the games service.
package com.google.android.gms.games.internal;

public interface IGamesService {
    void submitScore(Object callback, String leaderboardId, long score, Object extra) throws android.os.RemoteException;
}
