/*
 * Round-trips each places parcelable through its CREATOR and checks that writing the result again
 * gives the same bytes. It then shrinks the size of the outer block and expects reading it to
 * throw zza.ParseException.
 */
package com.google.android.gms.location.places;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.maps.model.LatLng;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceCreatorsTest {

	@Test
	public void eachCreatorReadsBackWhatItWroteAndRejectsACutShortBlock() throws Exception {
		List<Integer> ints = Arrays.asList(3, 7);
		List<String> texts = Arrays.asList("x", "y");
		UserDataType type = new UserDataType(1, "t", 2);
		PlaceFilter filter = new PlaceFilter(1, ints, true, texts, Arrays.asList(type));
		NearbyAlertFilter alertFilter = new NearbyAlertFilter(1, texts, ints, Arrays.asList(type));
		Parcelable[] objects = {
				new AddPlaceRequest(1, "name", new LatLng(1.5, 2.5), "street", ints, "phone", Uri.parse("http://localhost/")),
				new AutocompleteFilter(1, true, ints), alertFilter, new NearbyAlertRequest(1, 2, 3, filter, alertFilter), filter,
				new PlacePhotoMetadataResult(1, new Status(), new DataHolder()),
				new PlacePhotoResult(1, new Status(), new BitmapTeleporter()),
				new PlaceReport(1, "a", "b", "c"), new PlaceRequest(1, filter, 5L, 6, 7L), type};
		for (Parcelable object : objects) {
			// CREATOR is a public static field, so get(null) reads it without needing an instance.
			Parcelable.Creator<?> creator = (Parcelable.Creator<?>) object.getClass().getField("CREATOR").get(null);
			Parcel parcel = Parcel.obtain();
			object.writeToParcel(parcel, 0);
			// Keeps a copy of the bytes before the parcel is rewound and read.
			byte[] written = parcel.marshall();
			parcel.setDataPosition(0);
			Parcel again = Parcel.obtain();
			((Parcelable) creator.createFromParcel(parcel)).writeToParcel(again, 0);
			// The class name shows which object failed the comparison.
			assertArrayEquals(object.getClass().getName(), written, again.marshall());

			// The block's size is cut 4 bytes short, so its last field runs past the block's end.
			parcel.setDataPosition(4);
			// The int after the first one is read as the block's size, and writing it back 4
			// smaller turns 40 into 36, for example.
			int size = parcel.readInt();
			// Moves back to the same offset so that the smaller size overwrites the old one.
			parcel.setDataPosition(4);
			parcel.writeInt(size - 4);
			// The creator then reads the changed parcel from its start.
			parcel.setDataPosition(0);
			assertThrows(zza.ParseException.class, () -> creator.createFromParcel(parcel));
		}
	}
}
