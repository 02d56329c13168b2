/*
 * Converts java.sql.Date to and from text in the pattern MMM d, yyyy: a short month name, the day
 * and a four-digit year, with no time part. The factory answers only for exactly java.sql.Date and
 * makes a new adapter on each request.
 */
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * @see java.sql.Date
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
		}
	};

	/**
	 * SimpleDateFormat captures the default locale and time zone when it is built and is not
	 * thread-safe, which is why both methods are synchronized. Month names follow that locale.
	 */
	private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

	@Override
	public synchronized Date read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		try {
			// Parsing yields midnight of that day in the default time zone, so any time of day
			// held by a written value is lost on a round trip.
			java.util.Date utilDate = format.parse(in.nextString());
			return new Date(utilDate.getTime());
		} catch (ParseException e) {
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public synchronized void write(JsonWriter out, Date value) throws IOException {
		// A null value is written as JSON null.
		out.value(value == null ? null : format.format(value));
	}
}
