package com.bratetra.hp.airplane.data;

/**
 * Plain holder; values is stored by reference, not copied.
 */
public final class DataRecord {
	public int kind;
	public int count;
	public int[] values;
	
	public DataRecord (int kind, int count, int[] values)
	{
		this.kind = kind;
		this.count = count;
		this.values = values;
	}
}
