// Stands in for Play Services' PlacePhotoMetadataResult: the fields its creator PlacePhotoMetadataResultCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public final class PlacePhotoMetadataResult implements Parcelable {
    public static final Parcelable.Creator<PlacePhotoMetadataResult> CREATOR = new PlacePhotoMetadataResultCreator();
    final int a;
    private final Status status;
    final DataHolder b;

    public PlacePhotoMetadataResult(int versionCode, Status status, DataHolder dataHolder) {
        a = versionCode;
        this.status = status;
        b = dataHolder;
    }

    public Status a() { return status; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { PlacePhotoMetadataResultCreator.a(this, parcel, flags); }
}
