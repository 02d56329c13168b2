// Stands in for Play Services' safeparcel reader of what the writer a writes: after a field's header comes its size, then its data.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class zza {

    /** Thrown when a parcel does not hold the block its header describes. */
    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " position=" + parcel.dataPosition());
        }
    }

    /** Reads the size after a header and gives the position the field ends at. */
    private static int end(Parcel parcel) {
        int size = parcel.readInt();
        return parcel.dataPosition() + size;
    }

    /** Reads a block's header and gives the position the block ends at. */
    public static int a(Parcel parcel) {
        // Unlike Play Services, which throws ParseException on a wrong block id, this header is
        // not checked.
        parcel.readInt();
        return end(parcel);
    }

    /** Skips a field the reader does not know. */
    public static void b(Parcel parcel, int header) {
        parcel.setDataPosition(end(parcel));
    }

    public static int g(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readInt();
    }

    public static long i(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readLong();
    }

    public static boolean c(Parcel parcel, int header) {
        return g(parcel, header) != 0;
    }

    public static String o(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readString();
    }

    public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        parcel.readInt();
        return creator.createFromParcel(parcel);
    }

    public static ArrayList<Integer> v(Parcel parcel, int header) {
        parcel.readInt();
        ArrayList<Integer> values = new ArrayList<>();
        for (int n = parcel.readInt(); n > 0; n--)
            values.add(parcel.readInt());
        return values;
    }

    public static ArrayList<String> w(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.createStringArrayList();
    }

    public static <T> ArrayList<T> c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        parcel.readInt();
        ArrayList<T> values = new ArrayList<>();
        for (int n = parcel.readInt(); n > 0; n--)
            values.add(creator.createFromParcel(parcel));
        return values;
    }
}
