/*
 * Converts AddPlaceRequest objects to and from a Parcel as numbered fields. The static a method
 * writes seven fields under ids 1 to 6 and 1000, between a start value from a.a(parcel) and a
 * closing call that receives it back. createFromParcel reads fields by id until the position
 * reaches the end value, then builds the request. The ids written in a must match the switch
 * cases, because each side keeps its own list.
 */
package com.google.android.gms.location.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class AddPlaceRequestCreator implements Parcelable.Creator {

    /**
     * Field 1000 carries the object's a field, which createFromParcel passes as the version code,
     * and ids 2 and 6 also receive flags.
     */
    static void a(AddPlaceRequest addplacerequest, Parcel parcel, int flags) {
        int start = a.a(parcel);
        a.a(parcel, 1, addplacerequest.a(), false);
        a.a(parcel, 1000, addplacerequest.a);
        a.a(parcel, 2, addplacerequest.b(), flags, false);
        a.a(parcel, 3, addplacerequest.c(), false);
        a.a(parcel, 4, addplacerequest.d());
        a.a(parcel, 5, addplacerequest.e(), false);
        a.a(parcel, 6, addplacerequest.f(), flags, false);
        a.a(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any field missing from the parcel reaches the constructor as null, or as 0 for
        // versionCode.
        Uri uri = null;
        int end = zza.a(parcel);
        int versionCode = 0;
        String fieldFiveText = null;
        ArrayList<Integer> fieldFourValues = null;
        String fieldThreeText = null;
        LatLng latLng = null;
        String fieldOneText = null;
        do {
            int header;
            if(parcel.dataPosition() >= end)
                break;
            header = parcel.readInt();
            // The low 16 bits of each header pick the field, so reading does not depend on write
            // order, and a repeated id overwrites the earlier value.
            switch(0xffff & header) {
            default:
                zza.b(parcel, header);
                break;

            case 1000:
                versionCode = zza.g(parcel, header);
                break;

            case 1:
                fieldOneText = zza.o(parcel, header);
                break;

            case 2:
                latLng = zza.a(parcel, header, LatLng.CREATOR);
                break;

            case 3:
                fieldThreeText = zza.o(parcel, header);
                break;

            case 4:
                fieldFourValues = zza.v(parcel, header);
                break;

            case 5:
                fieldFiveText = zza.o(parcel, header);
                break;

            case 6:
                uri = zza.a(parcel, header, Uri.CREATOR);
                break;
            }
        } while(true);
        // A position other than end after the loop fails with ParseException instead of returning
        // a partial object; for example, end=96 with the position at 100 throws.
        if(parcel.dataPosition() != end) {
            throw new zza.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new AddPlaceRequest(versionCode, fieldOneText, latLng, fieldThreeText, fieldFourValues, fieldFiveText, uri);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new AddPlaceRequest[size];
    }
}
