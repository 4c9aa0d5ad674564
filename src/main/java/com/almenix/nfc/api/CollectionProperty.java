package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * A collection property of a bean component, held as the selected index.
 */
public class CollectionProperty implements Serializable
{
	/**
	 * Stays 0, the first entry, until setValue is called.
	 */
	private int value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
