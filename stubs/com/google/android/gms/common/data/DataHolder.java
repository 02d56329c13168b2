// Stands in for Play Services' DataHolder: nothing here reads what it holds, so it travels in a Parcel empty.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataHolder implements Parcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel parcel) { return new DataHolder(); }

        @Override
        public DataHolder[] newArray(int size) { return new DataHolder[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
