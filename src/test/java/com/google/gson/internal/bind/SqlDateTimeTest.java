/*
 * Checks that a Gson built with the project's Time adapter factory round-trips java.sql Date and
 * Time values, and that it rejects a date string it cannot parse with JsonSyntaxException.
 */
package com.google.gson.internal.bind;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import java.sql.Date;
import java.sql.Time;
import org.junit.Test;

public class SqlDateTimeTest {
	private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(TimeTypeAdapter.FACTORY).create(); // the project's Time adapter

	@Test
	public void sqlDateAndTimeRoundTrip() {
		Date date = Date.valueOf("2014-03-15");
		// Each value has to come back equal after it goes to JSON and is read back.
		assertEquals(date, gson.fromJson(gson.toJson(date), Date.class));
		Time time = Time.valueOf("13:45:10");
		assertEquals(time, gson.fromJson(gson.toJson(time), Time.class));
	}

	@Test(expected = JsonSyntaxException.class)
	public void unparsableDateIsASyntaxError() {
		gson.fromJson("\"not a date\"", Date.class);
	}
}
