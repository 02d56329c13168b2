// Stands in for Play Services' NearbyAlertFilter: the fields its creator NearbyAlertFilterCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class NearbyAlertFilter implements Parcelable {
    public static final Parcelable.Creator<NearbyAlertFilter> CREATOR = new NearbyAlertFilterCreator();
    final int a;
    final List<String> b;
    final List<Integer> c;
    final List<UserDataType> d;

    public NearbyAlertFilter(int versionCode, List<String> fieldOneValues, List<Integer> fieldTwoValues, List<UserDataType> userDataTypes) {
        a = versionCode;
        b = fieldOneValues;
        c = fieldTwoValues;
        d = userDataTypes;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { NearbyAlertFilterCreator.a(this, parcel); }
}
