/*
 * An empty class body that declares the turn-based multiplayer interface.
 */
package com.google.android.gms.games.internal.a;

public final class TurnBasedMultiplayerImpl implements com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer {
}
