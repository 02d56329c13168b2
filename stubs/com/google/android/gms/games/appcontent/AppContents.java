// Stands in for Play Services: the app content interface, which the fragments only implement.
package com.google.android.gms.games.appcontent;

public interface AppContents {
}
