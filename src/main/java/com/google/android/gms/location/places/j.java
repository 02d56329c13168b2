/*
 * Declares an empty interface that only extends com.google.android.gms.common.data.c.
 */
package com.google.android.gms.location.places;

public interface j extends com.google.android.gms.common.data.c {
}
