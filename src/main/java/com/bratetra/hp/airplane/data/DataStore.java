/*
 * Keeps static lists of values, one list per kind, shared by all callers, who read them by index
 * through the getters and empty them with clear. A getter given a bad index prints a message and
 * then calls elementAt, which throws ArrayIndexOutOfBoundsException for that index.
 */
package com.bratetra.hp.airplane.data;

import java.util.Vector;

public final class DataStore {
	public static Vector<String> strings = new Vector<String>();
	public static Vector<Integer> ints = new Vector<Integer>();
	public static Vector<Short> shorts = new Vector<Short>();
	public static Vector<Byte>  bytes  = new Vector<Byte>();
	public static Vector<Boolean> booleans = new Vector<Boolean>();
	public static Vector<int[]> intArrays = new Vector<int[]>();
	public static Vector<DataRecord> records = new Vector<DataRecord>();
	
	public static Vector<Integer> extraInts = new Vector<Integer>();
	
	public static Vector<String> extraStrings = new Vector<String>();
	
	public static String getString(int index) {
		if (strings.size() <= 0 || index < 0 || index >= strings.size()) {
			System.out.println("dataString out of index");
		}
		return strings.elementAt(index);
	}
	
	/**
	 * The Integer is unboxed on return, so a null element throws a NullPointerException.
	 */
	public static int getInt(int index) {
		if (ints.size() <= 0 || index < 0 || index >= ints.size()) 
			System.out.println("dataInt out of index");
		return ints.elementAt(index);
	}
	
	public static int[] getInts(int index) {
		if (intArrays.size() <= 0 || index < 0 || index >= intArrays.size())
			System.out.println("dataInts out of index");
		return intArrays.elementAt(index);
	}
	
	public static boolean getBoolean(int index) {
		if (booleans.size() <= 0 || index < 0 || index >= booleans.size())
			System.out.println("dataBoolean out of index");
		return booleans.elementAt(index);
	}
		
	/**
	 * Every list is emptied except extraInts, which keeps its values across a clear.
	 */
	public static void clear()
	{
		strings.clear();
		ints.clear();
		shorts.clear();
		bytes.clear();
		booleans.clear();
		intArrays.clear();
		records.clear();
		
		extraStrings.clear();
	}
}
