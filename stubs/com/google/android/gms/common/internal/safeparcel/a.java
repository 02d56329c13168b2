// Stands in for Play Services' safeparcel writer: each field is an int header (its id), an int size and its data; a block is the same around its fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class a {

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Starts a block; the returned start goes to a(Parcel, int) once its fields are written. */
    public static int a(Parcel parcel) {
        return begin(parcel, 0);
    }

    /** Ends the block or field begun at start by filling in its size. */
    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, int value) {
        int start = begin(parcel, id);
        parcel.writeInt(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, long value) {
        int start = begin(parcel, id);
        parcel.writeLong(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        a(parcel, id, value ? 1 : 0);
    }

    // A null value is left out whatever writeNull says: a missing field already reads back as null.
    public static void a(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null)
            return;
        int start = begin(parcel, id);
        parcel.writeString(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null)
            return;
        int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, List<Integer> values) {
        if (values == null)
            return;
        int start = begin(parcel, id);
        parcel.writeInt(values.size());
        for (int value : values)
            parcel.writeInt(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, List<String> values, boolean writeNull) {
        if (values == null)
            return;
        int start = begin(parcel, id);
        parcel.writeStringList(values);
        a(parcel, start);
    }

    public static void b(Parcel parcel, int id, List<? extends Parcelable> values, boolean writeNull) {
        if (values == null)
            return;
        int start = begin(parcel, id);
        parcel.writeInt(values.size());
        for (Parcelable value : values)
            value.writeToParcel(parcel, 0);
        a(parcel, start);
    }
}
