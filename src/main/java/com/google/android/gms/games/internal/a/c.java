package com.google.android.gms.games.internal.a;

/**
 * Empty implementation of the app content interface.
 */
public final class c implements com.google.android.gms.games.appcontent.h {
}
