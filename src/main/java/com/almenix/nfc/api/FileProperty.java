package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * A file property of a bean component, held as the file's path.
 */
public class FileProperty implements Serializable
{
	/**
	 * Stays null until set, and the path is kept exactly as given.
	 */
	private String value;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
