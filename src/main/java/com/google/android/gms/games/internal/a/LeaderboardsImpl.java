/*
 * Submits a score by looking up the games client implementation for the given GoogleApiClient and
 * calling submitScore on its IGamesService.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.a.Leaderboards;

public final class LeaderboardsImpl implements Leaderboards {
    @Override
    public final void submitScore(com.google.android.gms.common.api.GoogleApiClient client, String leaderboardId, long score) {
        com.google.android.gms.games.internal.GamesClientImpl clientImpl;
        clientImpl = com.google.android.gms.games.Games.getClientImpl(client);
        // With no client implementation, the score is dropped without any error.
        if (clientImpl == null) {
            return;
        }
        try {
            ((com.google.android.gms.games.internal.IGamesService) clientImpl.getService()).submitScore(null, leaderboardId, score, null);
        } catch (RemoteException e) {
            // A RemoteException is only logged, so the caller receives no error.
            com.google.android.gms.games.internal.GamesLog.e("LeaderboardsImpl", "service died");
        }
    }
}
