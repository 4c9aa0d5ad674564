package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * A property of a bean component that takes one of a set of values; value is the index of the
 * chosen one in valueSet.
 */
public class SetProperty implements Serializable
{
	/**
	 * Kept by reference, not copied, so later changes to the array show here.
	 */
	public String[] valueSet;
	/**
	 * An index into valueSet, 0 by default. Callers keep it below valueSet.length.
	 */
	private int value;

	public SetProperty(String[] valueSet)
	{
		this.valueSet = valueSet;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
