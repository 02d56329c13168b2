// Stands in for Play Services' place item: one row of a DataHolder, which nothing here reads.
package com.google.android.gms.location.places.internal;

import com.google.android.gms.common.data.DataHolder;

public final class g {

    public g(DataHolder dataHolder, int row) {
    }
}
