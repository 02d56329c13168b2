// Stands in for Play Services' AutocompleteFilter: the fields its creator AutocompleteFilterCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutocompleteFilter implements Parcelable {
    public static final Parcelable.Creator<AutocompleteFilter> CREATOR = new AutocompleteFilterCreator();
    final int a;
    final boolean b;
    final List<Integer> c;

    public AutocompleteFilter(int versionCode, boolean fieldOneFlag, List<Integer> fieldTwoValues) {
        a = versionCode;
        b = fieldOneFlag;
        c = fieldTwoValues;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { AutocompleteFilterCreator.a(this, parcel); }
}
