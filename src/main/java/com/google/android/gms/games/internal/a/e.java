/*
 * Empty final class implementing com.google.android.gms.games.c, adding no members.
 */
package com.google.android.gms.games.internal.a;

public final class e implements com.google.android.gms.games.c {
}
