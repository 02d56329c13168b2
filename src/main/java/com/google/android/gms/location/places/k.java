package com.google.android.gms.location.places;

import com.google.android.gms.common.data.DataHolder;

/**
 * Buffer that turns each row of a data holder into a place item.
 */
public final class k extends com.google.android.gms.common.data.a {

    public k(DataHolder dataholder) {
        super(dataholder);
    }

    @Override
    public final Object a(int position) {
        return new com.google.android.gms.location.places.internal.g(a, position);
    }
}
