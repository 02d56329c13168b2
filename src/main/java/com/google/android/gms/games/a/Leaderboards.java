/*
 * Declares one operation that submits a score to a leaderboard through a client.
 */
package com.google.android.gms.games.a;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Leaderboards {

    public abstract void submitScore(GoogleApiClient client, String leaderboardId, long score);
}
