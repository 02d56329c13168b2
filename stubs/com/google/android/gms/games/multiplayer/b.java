// Stands in for Play Services: the multiplayer interface, which the fragments only implement.
package com.google.android.gms.games.multiplayer;

public interface b {
}
