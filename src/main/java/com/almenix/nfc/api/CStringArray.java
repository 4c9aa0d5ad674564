package com.almenix.nfc.api;

import java.util.Vector;

/**
 * List of strings filled by onInspect: Set appends, Get reads by index.
 */
public class CStringArray extends Vector
{
	/**
	 * Elements are appended in call order, and duplicates are kept.
	 */
	public void Set(String s)
	{
		addElement(s);
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException unless index is below size().
	 */
	public String Get(int index)
	{
		return (String) elementAt(index);
	}
}
