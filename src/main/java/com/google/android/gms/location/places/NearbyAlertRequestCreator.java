/*
 * Moves NearbyAlertRequest through a Parcel as fields 1 to 4, with the version under 1000. Writing
 * passes flags on to the nested PlaceFilter (id 3) and NearbyAlertFilter (id 4). Reading picks
 * each field by id until the end position and hands the nested ones to their own CREATORs, so
 * PlaceFilterCreator and NearbyAlertFilterCreator define those parts.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class NearbyAlertRequestCreator implements Parcelable.Creator {

    static void a(NearbyAlertRequest nearbyalertrequest, Parcel parcel, int flags) {
        int start = a.a(parcel);
        a.a(parcel, 1, nearbyalertrequest.b());
        a.a(parcel, 1000, nearbyalertrequest.a());
        a.a(parcel, 2, nearbyalertrequest.c());
        a.a(parcel, 3, nearbyalertrequest.d(), flags, false);
        a.a(parcel, 4, nearbyalertrequest.e(), flags, false);
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NearbyAlertRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent fields fall back to these values: 0 for id 1, -1 for id 2, null for both filters
        // and 0 for the version.
        NearbyAlertFilter nearbyalertfilter = null;
        int end = zza.a(parcel);
        int fieldOneValue = 0;
        int fieldTwoValue = -1;
        PlaceFilter placefilter = null;
        int versionCode = 0;
        do {
            int header;
            if(parcel.dataPosition() >= end)
                break;
            header = parcel.readInt();
            // Cases are keyed by the masked field id, not by position, so fields written in any
            // order land in the right variable.
            switch(0xffff & header) {
            default:
                zza.b(parcel, header);
                break;

            case 1:
                fieldOneValue = zza.g(parcel, header);
                break;

            case 2:
                fieldTwoValue = zza.g(parcel, header);
                break;

            case 3:
                placefilter = zza.a(parcel, header, PlaceFilter.CREATOR);
                break;

            case 4:
                nearbyalertfilter = zza.a(parcel, header, NearbyAlertFilter.CREATOR);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;
            }
        } while(true);
        // A final position other than end throws ParseException.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new NearbyAlertRequest(versionCode, fieldOneValue, fieldTwoValue, placefilter, nearbyalertfilter);
        }
    }
}
