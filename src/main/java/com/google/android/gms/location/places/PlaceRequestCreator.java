/*
 * Writes PlaceRequest to a Parcel under ids 2 to 5, with the version under 1000, and rebuilds it
 * from tagged fields until the end position. Id 1 is neither written nor read. The PlaceFilter
 * under id 2 is read through PlaceFilter.CREATOR, and flags are forwarded to it when writing.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class PlaceRequestCreator implements Parcelable.Creator {

    static void a(PlaceRequest placerequest, Parcel parcel, int flags) {
        int start = a.a(parcel);
        a.a(parcel, 1000, placerequest.b);
        a.a(parcel, 2, placerequest.a(), flags, false);
        a.a(parcel, 3, placerequest.b());
        a.a(parcel, 4, placerequest.c());
        a.a(parcel, 5, placerequest.d());
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zza.a(parcel);
        int versionCode = 0;
        PlaceFilter placefilter = null;
        // Absent fields take these defaults rather than zero: PlaceRequest.a for id 3, 102 for id
        // 4 and Long.MAX_VALUE for id 5, so a parcel holding only the filter still builds a
        // request with those values.
        long fieldThreeValue = PlaceRequest.a;
        int fieldFourValue = 102;
        long fieldFiveValue = Long.MAX_VALUE;
        do {
            int header;
            if(parcel.dataPosition() >= end)
                break;
            header = parcel.readInt();
            // The low 16 bits of each header select the case; for example, header 0x000C0003 masks
            // to id 3.
            switch(0xffff & header) {
            default:
                zza.b(parcel, header);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;

            case 2:
                placefilter = zza.a(parcel, header, PlaceFilter.CREATOR);
                break;

            case 3:
                fieldThreeValue = zza.i(parcel, header);
                break;

            case 4:
                fieldFourValue = zza.g(parcel, header);
                break;

            case 5:
                fieldFiveValue = zza.i(parcel, header);
                break;
            }
        } while(true);
        // Ending anywhere but end throws ParseException.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new PlaceRequest(versionCode, placefilter, fieldThreeValue, fieldFourValue, fieldFiveValue);
        }
    }
}
