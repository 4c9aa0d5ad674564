package com.almenix.nfc.api;

/**
 * A cell of a table, by its row and column.
 */
public class TableCell
{
	DTableObject table;
	int row;
	int column;

	/**
	 * Only the table is set here. row and column start at 0 until set within the package.
	 */
	TableCell(DTableObject table)
	{
		this.table = table;
	}
}
