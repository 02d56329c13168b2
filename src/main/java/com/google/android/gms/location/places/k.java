/*
 * Wraps a DataHolder as a buffer whose get builds a new places.internal.g from the shared holder
 * and the requested position on every call.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.DataHolder;

public final class k extends com.google.android.gms.common.data.AbstractDataBuffer {

    public k(DataHolder dataholder) {
        super(dataholder);
    }

    @Override
    public final Object get(int position) {
        return new com.google.android.gms.location.places.internal.g(mDataHolder, position);
    }
}
