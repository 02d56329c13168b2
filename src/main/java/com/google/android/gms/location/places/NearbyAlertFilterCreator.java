/*
 * Writes NearbyAlertFilter to a Parcel under ids 1, 2, 3 and 1000, and rebuilds it by reading
 * tagged fields until the end position. Id 3 holds a list of UserDataType elements, written with
 * a.b and read back through UserDataType.CREATOR, so the layout of those elements belongs to
 * UserDataTypeCreator.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.ArrayList;

public final class NearbyAlertFilterCreator implements Parcelable.Creator {

    static void a(NearbyAlertFilter nearbyalertfilter, Parcel parcel) {
        int start = a.a(parcel);
        a.a(parcel, 1, nearbyalertfilter.b, false);
        a.a(parcel, 1000, nearbyalertfilter.a);
        a.a(parcel, 2, nearbyalertfilter.c);
        a.b(parcel, 3, nearbyalertfilter.d, false);
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NearbyAlertFilter[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each list stays null unless its id appears, and the constructor receives the lists in id
        // order 1, 2, 3.
        ArrayList userDataTypes = null;
        int end = zza.a(parcel);
        int versionCode = 0;
        ArrayList<Integer> fieldTwoValues = null;
        ArrayList<String> fieldOneValues = null;
        do {
            int header;
            if(parcel.dataPosition() >= end)
                break;
            header = parcel.readInt();
            // Only the low 16 bits of the header choose the case, and a repeated id replaces the
            // earlier list.
            switch(0xffff & header) {
            default:
                zza.b(parcel, header);
                break;

            case 1:
                fieldOneValues = zza.w(parcel, header);
                break;

            case 2:
                fieldTwoValues = zza.v(parcel, header);
                break;

            case 3:
                userDataTypes = zza.c(parcel, header, UserDataType.CREATOR);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;
            }
        } while(true);
        // Ending anywhere but exactly at end throws ParseException.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new NearbyAlertFilter(versionCode, fieldOneValues, fieldTwoValues, userDataTypes);
        }
    }
}
