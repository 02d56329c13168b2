/*
 * Writes PlaceReport to a Parcel as an int under id 1 and three strings under ids 2, 3 and 4. The
 * version code travels under id 1 rather than 1000, so the reader maps id 1 to versionCode and any
 * id 1000 would fall to the default branch.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class PlaceReportCreator implements Parcelable.Creator {

    static void a(PlaceReport placereport, Parcel parcel) {
        int start = a.a(parcel);
        a.a(parcel, 1, placereport.a);
        a.a(parcel, 2, placereport.a(), false);
        a.a(parcel, 3, placereport.b(), false);
        a.a(parcel, 4, placereport.c(), false);
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceReport[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zza.a(parcel);
        int versionCode = 0;
        // Strings missing from the parcel stay null, and the constructor takes them in id order 2,
        // 3, 4.
        String fieldFourText = null;
        String fieldThreeText = null;
        String fieldTwoText = null;
        do {
            int header;
            if(parcel.dataPosition() >= end)
                break;
            header = parcel.readInt();
            switch(0xffff & header) {
            default:
                zza.b(parcel, header);
                break;

            case 1:
                versionCode = zza.g(parcel, header);
                break;

            case 2:
                fieldTwoText = zza.o(parcel, header);
                break;

            case 3:
                fieldThreeText = zza.o(parcel, header);
                break;

            case 4:
                fieldFourText = zza.o(parcel, header);
                break;
            }
        } while(true);
        // A final position past end throws ParseException instead of returning a report.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new PlaceReport(versionCode, fieldTwoText, fieldThreeText, fieldFourText);
        }
    }
}
