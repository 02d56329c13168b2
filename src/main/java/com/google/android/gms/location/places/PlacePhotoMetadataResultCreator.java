/*
 * Writes PlacePhotoMetadataResult to a Parcel as a Status under id 1, a DataHolder under id 2 and
 * the version under 1000. The writer takes the status from the a() getter and the holder from
 * field b, passing flags to both. The reader rebuilds each nested object through its own CREATOR
 * and constructs the result once the end position is reached.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class PlacePhotoMetadataResultCreator implements Parcelable.Creator {

    static void a(PlacePhotoMetadataResult placephotometadataresult, Parcel parcel, int flags) {
        int start = a.a(parcel);
        a.a(parcel, 1, placephotometadataresult.a(), flags, false);
        a.a(parcel, 1000, placephotometadataresult.a);
        a.a(parcel, 2, placephotometadataresult.b, flags, false);
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlacePhotoMetadataResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zza.a(parcel);
        int versionCode = 0;
        // Either nested object stays null if its id is absent from the parcel.
        Status status = null;
        DataHolder dataholder = null;
        do {
            int header;
            if(parcel.dataPosition() >= end)
                break;
            header = parcel.readInt();
            // The field id is the low 16 bits of the header, and a repeated id keeps the last
            // value read.
            switch(0xffff & header) {
            default:
                zza.b(parcel, header);
                break;

            case 1:
                status = zza.a(parcel, header, Status.CREATOR);
                break;

            case 2:
                dataholder = zza.a(parcel, header, DataHolder.CREATOR);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;
            }
        } while(true);
        // Ending beyond end raises ParseException.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new PlacePhotoMetadataResult(versionCode, status, dataholder);
        }
    }
}
