/*
 * An empty class body that declares the real-time multiplayer interface.
 */
package com.google.android.gms.games.internal.a;

public final class RealTimeMultiplayerImpl implements com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer {
}
