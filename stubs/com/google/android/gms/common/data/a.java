// Stands in for Play Services' data buffer: a DataHolder whose rows the subclass turns into items.
package com.google.android.gms.common.data;

public abstract class a {
    protected final DataHolder a;

    protected a(DataHolder dataHolder) {
        a = dataHolder;
    }

    public abstract Object a(int position);
}
