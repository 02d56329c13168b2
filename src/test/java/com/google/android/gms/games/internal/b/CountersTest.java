/*
 * Checks that calling clear on a new anonymous Counters subclass does not throw.
 */
package com.google.android.gms.games.internal.b;

import org.junit.Test;

public class CountersTest {

	@Test
	public void clearingANewHolderDoesNotThrow() {
		new Counters() {
		}.clear();
	}
}
