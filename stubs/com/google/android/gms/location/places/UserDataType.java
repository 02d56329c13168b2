// Stands in for Play Services' UserDataType: the fields its creator UserDataTypeCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserDataType implements Parcelable {
    public static final Parcelable.Creator<UserDataType> CREATOR = new UserDataTypeCreator();
    final int e;
    final String f;
    final int g;

    public UserDataType(int versionCode, String text, int value) {
        e = versionCode;
        f = text;
        g = value;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { UserDataTypeCreator.a(this, parcel); }
}
