/*
 * Empty final class implementing com.google.android.gms.games.multiplayer.b, adding no members.
 */
package com.google.android.gms.games.internal.a;

public final class f implements com.google.android.gms.games.multiplayer.b {
}
