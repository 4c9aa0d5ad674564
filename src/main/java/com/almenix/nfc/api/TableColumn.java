package com.almenix.nfc.api;

/**
 * A column of a table, by its index.
 */
public class TableColumn
{
	DTableObject table;
	int col;

	/**
	 * Only the table is set here. col starts at 0 until set within the package.
	 */
	TableColumn(DTableObject table)
	{
		this.table = table;
	}
}
