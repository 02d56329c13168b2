/*
 * Writes UserDataType to a Parcel as a string under id 1, an int under id 2 and the version under
 * 1000, taken from its fields f, g and e. Reading assigns them by id until the end position and
 * passes version, text and value to the constructor.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class UserDataTypeCreator implements Parcelable.Creator {

    static void a(UserDataType userdatatype, Parcel parcel) {
        int start = a.a(parcel);
        a.a(parcel, 1, userdatatype.f, false);
        a.a(parcel, 1000, userdatatype.e);
        a.a(parcel, 2, userdatatype.g);
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserDataType[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zza.a(parcel);
        int versionCode = 0;
        // Absent fields give 0 for the value and the version, and null for the text.
        int value = 0;
        String text = null;
        do {
            int header;
            if(parcel.dataPosition() >= end)
                break;
            header = parcel.readInt();
            // A repeated id overwrites the earlier value, since each case simply assigns.
            switch(0xffff & header) {
            default:
                zza.b(parcel, header);
                break;

            case 1:
                text = zza.o(parcel, header);
                break;

            case 2:
                value = zza.g(parcel, header);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;
            }
        } while(true);
        // A position past end is rejected with ParseException.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new UserDataType(versionCode, text, value);
        }
    }
}
