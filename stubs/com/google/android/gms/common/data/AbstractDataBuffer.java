// Stands in for Play Services' data buffer: a DataHolder whose rows the subclass turns into items.
package com.google.android.gms.common.data;

public abstract class AbstractDataBuffer {
    protected final DataHolder mDataHolder;

    protected AbstractDataBuffer(DataHolder dataHolder) {
        mDataHolder = dataHolder;
    }

    public abstract Object get(int position);
}
