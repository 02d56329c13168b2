// Stands in for Play Services' PlacePhotoResult: the fields its creator PlacePhotoResultCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;

public final class PlacePhotoResult implements Parcelable {
    public static final Parcelable.Creator<PlacePhotoResult> CREATOR = new PlacePhotoResultCreator();
    final int a;
    private final Status status;
    final BitmapTeleporter b;

    public PlacePhotoResult(int versionCode, Status status, BitmapTeleporter bitmapTeleporter) {
        a = versionCode;
        this.status = status;
        b = bitmapTeleporter;
    }

    public Status a() { return status; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { PlacePhotoResultCreator.a(this, parcel, flags); }
}
