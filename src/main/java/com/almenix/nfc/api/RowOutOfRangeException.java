package com.almenix.nfc.api;

/**
 * Thrown when a table row index or count is out of range.
 */
public class RowOutOfRangeException extends Exception
{
	/**
	 * This is a checked exception, so every caller must catch or declare it.
	 */
	public RowOutOfRangeException(String message)
	{
		super(message);
	}
}
