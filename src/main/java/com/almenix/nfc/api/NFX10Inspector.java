/*
 * Serves the property names, types and values of a ComponentApp to a property inspector. Names and
 * Types are filled together by the component's onInspect and kept until CacheIsDirty is set. Reads
 * and writes find a property's index by name and pass the name and index to the component's
 * PropertyListener.
 */
package com.almenix.nfc.api;

import java.awt.Frame;
import java.util.Vector;

class NFX10Inspector extends NFXInspector implements IDInspector {
	CStringArray Names;
	CStringArray Types;
	/**
	 * Starts dirty so the first lookup fills the tables.
	 */
	boolean CacheIsDirty = true;
		
	NFX10Inspector( ComponentApp target)
	{
		super(target);
	}
	
	public Object getByName (String PropName)
	{
		try {
			RefreshTables();

			/* find name */
			int i = 0;
			// This is a linear search; when no name matches, i ends at Names.size() and the method
			// returns null.
			for (i = 0; i < Names.size(); i++)
			if (PropName.equals(Names.Get(i)))
				break;

			Object o = null;
			// Mode 1 with a null value asks the component for the property's current value.
			if (i < Names.size())
			{
				Types.Get(i);

				// ask the component for the value
				o = ((ComponentApp)inspectee).PropertyListener(   
					Names.Get(i), null, 1, i, this);               
				return o;
			}
		}
		catch (Exception e) {
			Message m = new Message(null);
			m.setMessage("NFX10Inspector.getByName failed :" + e.getMessage());
			m.setModal(true);
			m.show();
		}
		return null;

	}	// end getByName

	public Vector GetNames()
	{
		RefreshTables();
		return Names;
	}

	public Vector GetTypes()
	{
		RefreshTables();
		return Types;
	}
	
	public void OnPropertyChanged(int flag)
	{
		// -1 requests a refresh of the inspector
		if( flag == -1 )
		{
			NFXPort.clearInspector = true;
		}
	}

	private void RefreshTables()
	{
		// Makes the inspected component current in NFXPort on every call, even when the cache is
		// clean.
		NFXPort.setCurComponent((ComponentApp)inspectee);
		if( CacheIsDirty )
		{
			CacheIsDirty = false;
			try{
				Names = new CStringArray();
				Types = new CStringArray();

				((ComponentApp)inspectee).onInspect(Names, Types);
			}
			catch (Exception e) {
				// The tables are incomplete, so they are filled again next time.
				CacheIsDirty = true;
				Message m = new Message(new Frame());
				m.setMessage("NFX10Inspector.refreshTables failed" + e.getMessage());
				m.setModal(true);
				m.show();
			}
		}
	}

	public void clearInspectorCache()
	{
		CacheIsDirty = true;
	}

	public void setByName(String propName, Object value) 
	{
		try{
			RefreshTables();
			// find name
			int i;
			for( i = 0; i < Names.size(); i++ )
			{
				String name = Names.Get(i).toString();

				if( name.equals( propName ) )
					break;
			}

			if( i < Names.size() )
			{
				NFXPort.setCurComponent((ComponentApp)inspectee);
				// The flag is reset so that only a request raised through OnPropertyChanged(-1)
				// during this call is seen.
				NFXPort.clearInspector = false;

				((ComponentApp)inspectee).PropertyListener( Names.Get(i), value.toString(), 0, i, this );
				// Both branches mark the cache dirty, so the tables are rebuilt after any write.
				if( NFXPort.clearInspector )
				{
					NFXPort.clearInspector = false;
					clearInspectorCache();
				}
				else 
					clearInspectorCache();
			}
		}
		catch (Exception e)
		{
			Message m = new Message(new Frame());
			m.setMessage("NFX10Inspector.SetByName failed" + e.getMessage());
			m.setModal(true);
			m.show();
		}
	}

}
