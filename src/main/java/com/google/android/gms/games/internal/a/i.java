/*
 * Empty final class implementing com.google.android.gms.games.d, adding no members.
 */
package com.google.android.gms.games.internal.a;

public final class i implements com.google.android.gms.games.d {
}
