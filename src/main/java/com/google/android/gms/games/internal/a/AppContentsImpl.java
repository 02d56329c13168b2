/*
 * Empty final class implementing AppContents; it declares no members of its own.
 */
package com.google.android.gms.games.internal.a;

public final class AppContentsImpl implements com.google.android.gms.games.appcontent.AppContents {
}
