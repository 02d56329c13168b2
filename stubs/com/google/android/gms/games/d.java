// Stands in for Play Services: a games interface, which the fragments only implement.
package com.google.android.gms.games;

public interface d {
}
