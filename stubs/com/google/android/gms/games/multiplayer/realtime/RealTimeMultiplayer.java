// Stands in for Play Services: the real-time multiplayer interface, which the fragments only implement.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMultiplayer {
}
