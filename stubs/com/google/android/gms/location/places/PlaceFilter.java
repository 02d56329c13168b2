// Stands in for Play Services' PlaceFilter: the fields its creator PlaceFilterCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class PlaceFilter implements Parcelable {
    public static final Parcelable.Creator<PlaceFilter> CREATOR = new PlaceFilterCreator();
    final int a;
    final List<Integer> b;
    final boolean c;
    final List<UserDataType> d;
    final List<String> e;

    public PlaceFilter(int versionCode, List<Integer> fieldOneValues, boolean fieldThreeFlag, List<String> fieldSixValues, List<UserDataType> userDataTypes) {
        a = versionCode;
        b = fieldOneValues;
        c = fieldThreeFlag;
        e = fieldSixValues;
        d = userDataTypes;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { PlaceFilterCreator.a(this, parcel); }
}
