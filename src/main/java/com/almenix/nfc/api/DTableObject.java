package com.almenix.nfc.api;

/**
 * DTableObject represents a table in NOF.
 * 
 */
public class DTableObject extends DDrawObj {
	
	            /** The number of rows in this table. 
	             */
	            protected int numOfRows;
	            /** The number of columns in this table. 
	             */
	            protected int numOfCols;

	static final long serialVersionUID = -9029476248036564043L;


    /**
     * The default constructor. Creates a new TableObject.
     */
	public DTableObject()
	{
		super(0);
		// super(0) is called first and the real native instance is created afterwards, so the
		// superclass constructor never sees a live id.
		instanceID =
			NFXPort.newInstance("NFX.DTableObject.13500100.1", "{AA3FE1EB-DBC8-4F62-8C59-F010F0391F7F}");
		// Sets the cached counts to zero and attaches this Java object to the native instance; it
		// must run after instanceID has been assigned.
		commonInit();
	}


    /**
    * Wraps an existing instance given by its id.
    */

    protected DTableObject(int p) 
    {
    	// Wrapping an existing table also resets the cached counts to zero; call getNumberOfRows
    	// and getNumberOfColumns to refresh them.
    	super(p);
		commonInit();
    }

    /**
     * Adds a new Column at the end of the table.
     */
	public void addColumn() {
		// Inserts one column at position numOfCols, which is the end of the table as far as the
		// cache knows, then advances the cache.
		Object[] args = { new Integer(numOfCols), new Integer(1)};
		NFXPort.Call(instanceID, args, "AddCols");
		numOfCols++;
	}
	
	/**
	 * Adds a new row at the end of the table.
	 */
	public void addRow() {
		Object[] args = { new Integer(numOfRows), new Integer(1)};
        NFXPort.Call(instanceID, args, "AddRows");
        numOfRows++;
	}

	/**
	 * Registers this java object with the instance of the corresponding DDrawObj 
	 * object in COM.
	 *
	 */
	private final void attachToCDrawObj() {
		// instanceID is set to 0 for the duration of the call so that NFXPort treats it as a
		// static call, then restored. The same sequence appears in commonInit.
		Object[] args = { this }; 
		int tID = instanceID;
		instanceID = 0; // Switch to static mode.
		NFXPort.Call(tID, args, "AttachJavaObj");
		instanceID = tID;
	}

	/**
	 * This is similar to the readExternal function of the DDrawObj class but
	 * should be implemented by subclasses to allow reading of any additional data.
	 * This function has not been implemented for the table class.
	 */
	public void childReadExternal(java.io.ObjectInput p1) {
	}

	/**
	 * This is similar to the writeExternal function of the DDrawObj class 
	 * but should be implemented by subclasses to allow writing any additional data.
	 * This function has not been implemented for the table class.
	 */
	public void childWriteExternal(java.io.ObjectOutput p1) {
	}

	/**
	 * Keeps all the common initialization in one place.
	 */
    private void commonInit()
    {
    	numOfRows = 0;
    	numOfCols = 0;
    	
		Object[] args = { this };
		int tID = instanceID;
		instanceID = 0; // Switch to static mode.
		NFXPort.Call(tID, args, "AttachJavaObj");
		instanceID = tID;
    }

    /**
     * Deletes a column specified by <code>index</code>. 
     */
	public void deleteCol(int index)  throws ColumnOutOfRangeException {
		// Only the upper bound is checked; a negative index passes through to the native call.
		if (index >= numOfCols)
			throw new ColumnOutOfRangeException("Cannot delete the given column index.");
		Object[] args = { new Integer(index), new Integer(1)};
		NFXPort.Call(instanceID, args, "DelCols");
		numOfCols -= 1;
	}
	
	/**
	 * Deletes a row specified by <code>index</code>. 
	 */
	public void deleteRow(int index) throws RowOutOfRangeException {
		// Same rule as deleteCol: only the upper bound is checked.
		if (index >= numOfRows)
			throw new RowOutOfRangeException("Cannot delete the given row index.");
		Object[] args = { new Integer(index), new Integer(1)};
		NFXPort.Call(instanceID, args, "DelRows");
		numOfRows -= 1;
	}

    /** Not implemented; always returns null.*/
	public String generateHTML() {
		return null;
	}
	
	/** Returns the cell located at the given row and column.
	 * @param row the row in the table.
	 * @param column the column in the table.
	 * @return a TableCell with the cell located at the given row and column.
	 * @exception TableCellOutOfRangeException if the cell cannot be found.
	 */
	public TableCell getCell(int row, int column) throws TableCellOutOfRangeException {
		// Only checks against the cached counts, which may be out of date if the native table
		// changed.
		if (row < 0 || column < 0 || row >= numOfRows || column >= numOfCols) {
			throw new TableCellOutOfRangeException("Given bad coordinates.");
		}
		
		// The returned cell holds a reference to this table and its row and column coordinates; it
		// does not copy the cell's contents.
		TableCell tc = new TableCell(this);
		tc.row = row;
		tc.column = column;
		
		return tc;
	}

	/** Returns the column specified by <code>col</code>.
	 * @param col the specified column to return.
	 * @return the column specified by <code>col</code>. 
	 * @exception ColumnOutOfRangeException if the column cannot be found specified by <code>col</code>.
	 */
	public TableColumn getColumn(int col) throws ColumnOutOfRangeException {
		// The message says "row" although this is a column check. Negative values are not
		// rejected.
		if (col >= numOfCols) {
			throw new ColumnOutOfRangeException("Invalid row number");
		} else {
			TableColumn tc = new TableColumn(this);
			tc.col = col;
			return tc;
		}
	}
	
	/**
	 * Returns the number of columns in this table.
	 * @return the number of columns in this table.
	 */
	public int getNumberOfColumns() {
		// Refreshes the cache from the native count, but only when the count is positive; a zero
		// or negative result leaves the cached value unchanged.
		int ech = NFXPort.CallInt(instanceID, null, "GetColCount");
		if (ech > 0)
			numOfCols = ech;
		return numOfCols;
	}

	/**
	 * Returns the number of rows in this table.
	 * @return the number of rows in this table.
	 */
	public int getNumberOfRows() {
		int ech = NFXPort.CallInt(instanceID, null, "GetRowCount");
		if (ech > 0)
			numOfRows = ech;
		return numOfRows;
	}

	/** Returns the row specified by <code>row</code>.
	 * @param row the specified row to return.
	 * @return the row specified by <code>row</code>. 
	 * @exception RowOutOfRangeException if the row cannot be found specified by <code>row</code>.
	 */
	public TableRow getRow(int row) throws RowOutOfRangeException {
		// Negative row numbers are not rejected here.
		if (row >= numOfRows) {
			throw new RowOutOfRangeException("Invalid row number");
		} else {
			TableRow tr = new TableRow(this);
			tr.row = row;
			return tr;
		}
	}

    //----------------------------------------------------------------------
	//
	// From Externalizable
	//
    //----------------------------------------------------------------------
	public final void readExternal(java.io.ObjectInput p1) throws java.io.IOException   {
		// read() returns a single byte, so the counts round-trip only for values 0 to 255;
		// writeExternal writes them the same way.
		numOfRows = p1.read();
		numOfCols = p1.read();
		// Order must match writeExternal: rows, columns, child data, then superclass data.
		childReadExternal(p1);
		super.readExternal(p1);
	}
	 
	/**
	 * Sets the border that surrounds the table.
	 * @param nBorder the number of pixels in width to make the table's border.
	 */
	public void setBorder(int nBorder) {
		// Negative borders are clamped to 0, for example -3 becomes 0.
		if (nBorder < 0)
			nBorder = 0;
		Object[] args = {new Integer(nBorder)};
		NFXPort.Call(instanceID, args, "SetBorder");
	}

	/**
	 * Sets the cell padding.
	 * @param cpad the new cell padding.
	 */
	public void setCellPadding(int cpad) {
		Object[] args = { new Integer(cpad) };
		NFXPort.Call(instanceID, args, "SetCellPadding");
	}
	
	/**
	 * Sets the cell spacing.
	 * @param cspace the new cell spacing.
	 */
	public void setCellSpacing(int cspace) {
		Object[] args = { new Integer(cspace) };
		NFXPort.Call(instanceID, args, "SetCellSpacing");
	}

	/**
	 * Sets a table's new rows and columns.
	 * @param rows the new total number of rows. 
	 * @param cols the new total number of columns.
	 * @exception RowOutOfRangeException indicates if the number of rows is invalid.
	 * @exception ColumnOutOfRangeException indicates if the number of columns is invalid.
	 */
	public void SetDimensions(int rows, int cols) throws RowOutOfRangeException, ColumnOutOfRangeException {
		// Rows are checked before columns, so if both are invalid the row exception is thrown. The
		// cache is updated before the native call.
		if (rows <= 0) {
			throw new RowOutOfRangeException("Invalid number of rows");
		} else if (cols <= 0) {
			throw new ColumnOutOfRangeException("Invalid number of columns");
		}
		
		numOfRows = rows;
		numOfCols = cols;
		Object[] args = { new Integer(rows), new Integer(cols) };
		NFXPort.Call(instanceID, args, "SetDimensions");
	}

	/**
	 * Sets the orientation of the table.
	 * @param val the integer value indicating the orientation.
	 */
	public void SetOrientation(int val) {
		Object[] args = { new Integer(val) };
		NFXPort.Call(instanceID, args, "SetOrientation");
	}

	//----------------------------------------------------------------------
	//
	// From Externalizable
	//
   //----------------------------------------------------------------------

	public final void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException  {
		// write(int) keeps only the low 8 bits, so 300 rows would be read back as 44.
		p1.write(numOfRows);
		p1.write(numOfCols);
		childWriteExternal(p1);
		super.writeExternal(p1);
	}

}

/*javadoc
		
	@prop	name="NumberOfColumns"
	The number of columns in the table.
	@type	int
	@access	get
	@access	read only
		
	@prop	name="NumberOfRows"
	The number of rows in the table.
	@type	int
	@access	get
	@access	read only
		
*/
