/*
 * Writes AutocompleteFilter objects into a Parcel under field ids 1, 2 and 1000, and
 * createFromParcel rebuilds them by reading fields by id until the end value from zza.a(parcel).
 * Field 1000 carries the version code, and the ids in a must agree with the switch cases.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

import java.util.ArrayList;

public final class AutocompleteFilterCreator implements Parcelable.Creator {

    static void a(AutocompleteFilter autocompletefilter, Parcel parcel) {
        int start = a.a(parcel);
        a.a(parcel, 1, autocompletefilter.b);
        a.a(parcel, 1000, autocompletefilter.a);
        a.a(parcel, 2, autocompletefilter.c);
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AutocompleteFilter[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zza.a(parcel);
        int versionCode = 0;
        // These defaults apply when a field is absent: false for id 1, null for id 2 and 0 for the
        // version.
        boolean fieldOneFlag = false;
        ArrayList<Integer> fieldTwoValues = null;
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
                fieldOneFlag = zza.c(parcel, header);
                break;

            case 2:
                fieldTwoValues = zza.v(parcel, header);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;
            }
        } while(true);
        // Stopping anywhere but end is rejected with ParseException, so a malformed parcel never
        // yields a filter.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new AutocompleteFilter(versionCode, fieldOneFlag, fieldTwoValues);
        }
    }
}
