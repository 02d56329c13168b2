/*
 * Holds one record: a frame number, a type code and the values array exactly as it was passed in.
 */
package com.bratetra.hp.airplane.data;

public final class DataRecord {
	public int frame;
	public int type;
	public int[] values;
	
	public DataRecord (int frame, int type, int[] values)
	{
		this.frame = frame;
		this.type = type;
		this.values = values;
	}
}
