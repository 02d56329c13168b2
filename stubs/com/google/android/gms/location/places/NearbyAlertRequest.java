// Stands in for Play Services' NearbyAlertRequest: the fields its creator NearbyAlertRequestCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public final class NearbyAlertRequest implements Parcelable {
    public static final Parcelable.Creator<NearbyAlertRequest> CREATOR = new NearbyAlertRequestCreator();
    private final int versionCode, fieldOneValue, fieldTwoValue;
    private final PlaceFilter placeFilter;
    private final NearbyAlertFilter nearbyAlertFilter;

    public NearbyAlertRequest(int versionCode, int fieldOneValue, int fieldTwoValue, PlaceFilter placeFilter, NearbyAlertFilter nearbyAlertFilter) {
        this.versionCode = versionCode;
        this.fieldOneValue = fieldOneValue;
        this.fieldTwoValue = fieldTwoValue;
        this.placeFilter = placeFilter;
        this.nearbyAlertFilter = nearbyAlertFilter;
    }

    public int a() { return versionCode; }
    public int b() { return fieldOneValue; }
    public int c() { return fieldTwoValue; }
    public PlaceFilter d() { return placeFilter; }
    public NearbyAlertFilter e() { return nearbyAlertFilter; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { NearbyAlertRequestCreator.a(this, parcel, flags); }
}
