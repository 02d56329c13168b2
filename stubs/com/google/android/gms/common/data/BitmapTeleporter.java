// Stands in for Play Services' BitmapTeleporter: nothing here reads what it holds, so it travels in a Parcel empty.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class BitmapTeleporter implements Parcelable {
    public static final Parcelable.Creator<BitmapTeleporter> CREATOR = new Parcelable.Creator<BitmapTeleporter>() {
        @Override
        public BitmapTeleporter createFromParcel(Parcel parcel) { return new BitmapTeleporter(); }

        @Override
        public BitmapTeleporter[] newArray(int size) { return new BitmapTeleporter[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
