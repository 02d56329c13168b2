/*
 * Converts PlaceFilter to and from a Parcel using ids 1, 3, 4, 6 and 1000. Ids 2 and 5 are not
 * written, and reading them would fall to the default branch. Id 4 is a list of UserDataType read
 * through its CREATOR. The constructor takes the fields in the order 1, 3, 6, 4, so its arguments
 * follow that order, not the id order.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.ArrayList;

public final class PlaceFilterCreator implements Parcelable.Creator {

    static void a(PlaceFilter placefilter, Parcel parcel) {
        int start = a.a(parcel);
        a.a(parcel, 1, placefilter.b);
        a.a(parcel, 1000, placefilter.a);
        a.a(parcel, 3, placefilter.c);
        a.b(parcel, 4, placefilter.d, false);
        a.a(parcel, 6, placefilter.e, false);
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaceFilter[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zza.a(parcel);
        int versionCode = 0;
        // Missing fields stay at these defaults: false for id 3, null for the lists and 0 for the
        // version.
        boolean fieldThreeFlag = false;
        ArrayList<String> fieldSixValues = null;
        ArrayList userDataTypes = null;
        ArrayList<Integer> fieldOneValues = null;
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
                fieldOneValues = zza.v(parcel, header);
                break;

            case 3:
                fieldThreeFlag = zza.c(parcel, header);
                break;

            case 4:
                userDataTypes = zza.c(parcel, header, UserDataType.CREATOR);
                break;

            case 6:
                fieldSixValues = zza.w(parcel, header);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;
            }
        } while(true);
        // Overrunning end is refused with ParseException rather than building a filter from a
        // misread stream.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new PlaceFilter(versionCode, fieldOneValues, fieldThreeFlag, fieldSixValues, userDataTypes);
        }
    }
}
