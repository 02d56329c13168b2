// Stands in for Play Services: the turn-based multiplayer interface, which the fragments only implement.
package com.google.android.gms.games.multiplayer.turnbased;

public interface TurnBasedMultiplayer {
}
