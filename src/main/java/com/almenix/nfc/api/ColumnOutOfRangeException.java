package com.almenix.nfc.api;

/**
 * Thrown when a table column index or count is out of range.
 */
public class ColumnOutOfRangeException extends Exception
{
	/**
	 * This is a checked exception, so every caller must catch or declare it.
	 */
	public ColumnOutOfRangeException(String message)
	{
		super(message);
	}
}
