// Stands in for Play Services' place item: one row of a DataHolder.
package com.google.android.gms.location.places.internal;

import com.google.android.gms.common.data.DataHolder;

public final class g {
    final DataHolder a;
    final int b;

    public g(DataHolder dataHolder, int row) {
        a = dataHolder;
        b = row;
    }
}
