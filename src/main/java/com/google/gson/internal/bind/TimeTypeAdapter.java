package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapts {@link Time}. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
public final class TimeTypeAdapter
		extends TypeAdapter<Time> {
	/**
	 * Each create call returns a new adapter with its own DateFormat, so the adapters never share
	 * a format between them.
	 */
	public static final TypeAdapterFactory FACTORY
			= new TypeAdapterFactory() {
		@SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			// Exact class match only, so subclasses of Time get null from this factory.
			return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new TimeTypeAdapter() : null;
		}
	};

	/**
	 * 12-hour clock with an AM/PM marker. Without the marker, hours 1 to 12 cannot be told apart
	 * from their afternoon counterparts.
	 */
	private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

	/**
	 * A JSON null is consumed before returning null, so the reader moves on to the next token.
	 */
	public synchronized Time read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		try {
			// The pattern has no date fields, so the parsed value takes the epoch day and only the
			// time of day survives.
			Date date = format.parse(in.nextString());
			// For example, "01:30:00 PM" becomes 13:30 on the epoch day, in the time zone the
			// format captured when it was built.
			return new Time(date.getTime());
		} catch (ParseException e) {
			// Unparseable text is reported as malformed JSON, not as a ParseException.
			throw new JsonSyntaxException(e);
		}
	}

	/**
	 * Synchronized like read, because both use the one DateFormat.
	 */
	public synchronized void write(JsonWriter out, Time value) throws IOException {
		// Null is written as a JSON null.
		out.value(value == null ? null : format.format(value));
	}
}
