package com.almenix.nfc.api;

/**
 * A row of a table, by its index.
 */
public class TableRow
{
	DTableObject table;
	/**
	 * Starts at 0; the constructor does not set it.
	 */
	int row;

	/**
	 * Only code in this package can make a row, and it has no constructor without arguments.
	 */
	TableRow(DTableObject table)
	{
		this.table = table;
	}
}
