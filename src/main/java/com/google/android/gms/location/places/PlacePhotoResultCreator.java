/*
 * Writes PlacePhotoResult to a Parcel as a Status under id 1, a BitmapTeleporter under id 2 and
 * the version under 1000. The writer reads the status through a() and the teleporter from field b,
 * forwarding flags. The reader dispatches on field id until the end position and rebuilds both
 * nested objects through their CREATORs.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class PlacePhotoResultCreator implements Parcelable.Creator {

    static void a(PlacePhotoResult placephotoresult, Parcel parcel, int flags) {
        int start = a.a(parcel);
        a.a(parcel, 1, placephotoresult.a(), flags, false);
        a.a(parcel, 1000, placephotoresult.a);
        a.a(parcel, 2, placephotoresult.b, flags, false);
        a.a(parcel, start);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlacePhotoResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = zza.a(parcel);
        int versionCode = 0;
        // If id 1 or 2 never appears, the constructor receives null for it, and a missing version
        // gives 0.
        Status status = null;
        BitmapTeleporter bitmapteleporter = null;
        do {
            int header;
            if(parcel.dataPosition() >= end)
                break;
            header = parcel.readInt();
            // Write order does not matter here, because the low 16 bits of each header, not its
            // place in the stream, select the case.
            switch(0xffff & header) {
            default:
                zza.b(parcel, header);
                break;

            case 1:
                status = zza.a(parcel, header, Status.CREATOR);
                break;

            case 2:
                bitmapteleporter = zza.a(parcel, header, BitmapTeleporter.CREATOR);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;
            }
        } while(true);
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new PlacePhotoResult(versionCode, status, bitmapteleporter);
        }
    }
}
