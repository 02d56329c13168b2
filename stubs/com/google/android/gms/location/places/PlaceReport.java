// Stands in for Play Services' PlaceReport: the fields its creator PlaceReportCreator writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaceReport implements Parcelable {
    public static final Parcelable.Creator<PlaceReport> CREATOR = new PlaceReportCreator();
    final int a;
    private final String fieldTwoText, fieldThreeText, fieldFourText;

    public PlaceReport(int versionCode, String fieldTwoText, String fieldThreeText, String fieldFourText) {
        a = versionCode;
        this.fieldTwoText = fieldTwoText;
        this.fieldThreeText = fieldThreeText;
        this.fieldFourText = fieldFourText;
    }

    public String a() { return fieldTwoText; }
    public String b() { return fieldThreeText; }
    public String c() { return fieldFourText; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { PlaceReportCreator.a(this, parcel); }
}
