// Stands in for Play Services' PlaceRequest: the fields its creator PlaceRequestCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaceRequest implements Parcelable {
    public static final Parcelable.Creator<PlaceRequest> CREATOR = new PlaceRequestCreator();
    /** What the creator reads when field 3 is missing. */
    static final long a = 60 * 60 * 1000L;
    final int b;
    private final PlaceFilter placeFilter;
    private final long fieldThreeValue, fieldFiveValue;
    private final int fieldFourValue;

    public PlaceRequest(int versionCode, PlaceFilter placeFilter, long fieldThreeValue, int fieldFourValue, long fieldFiveValue) {
        b = versionCode;
        this.placeFilter = placeFilter;
        this.fieldThreeValue = fieldThreeValue;
        this.fieldFourValue = fieldFourValue;
        this.fieldFiveValue = fieldFiveValue;
    }

    public PlaceFilter a() { return placeFilter; }
    public long b() { return fieldThreeValue; }
    public int c() { return fieldFourValue; }
    public long d() { return fieldFiveValue; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { PlaceRequestCreator.a(this, parcel, flags); }
}
