package com.almenix.nfc.api;

/**
 * Thrown when a table cell index or count is out of range.
 */
public class TableCellOutOfRangeException extends Exception
{
	/**
	 * This is a checked exception, so every caller must catch or declare it.
	 */
	public TableCellOutOfRangeException(String message)
	{
		super(message);
	}
}
