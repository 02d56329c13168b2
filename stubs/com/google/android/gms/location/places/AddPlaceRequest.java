// Stands in for Play Services' AddPlaceRequest: the fields its creator AddPlaceRequestCreator writes and reads.
package com.google.android.gms.location.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class AddPlaceRequest implements Parcelable {
    public static final Parcelable.Creator<AddPlaceRequest> CREATOR = new AddPlaceRequestCreator();
    final int a;
    private final String fieldOneText, fieldThreeText, fieldFiveText;
    private final LatLng latLng;
    private final List<Integer> fieldFourValues;
    private final Uri uri;

    /**
     * Unlike Play Services, which checks its arguments, this constructor stores any value, null
     * included.
     */
    public AddPlaceRequest(int versionCode, String fieldOneText, LatLng latLng, String fieldThreeText, List<Integer> fieldFourValues, String fieldFiveText, Uri uri) {
        a = versionCode;
        this.fieldOneText = fieldOneText;
        this.latLng = latLng;
        this.fieldThreeText = fieldThreeText;
        this.fieldFourValues = fieldFourValues;
        this.fieldFiveText = fieldFiveText;
        this.uri = uri;
    }

    public String a() { return fieldOneText; }
    public LatLng b() { return latLng; }
    public String c() { return fieldThreeText; }
    public List<Integer> d() { return fieldFourValues; }
    public String e() { return fieldFiveText; }
    public Uri f() { return uri; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { AddPlaceRequestCreator.a(this, parcel, flags); }
}
