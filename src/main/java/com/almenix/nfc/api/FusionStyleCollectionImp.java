/*
 * Keeps a table mapping style names to style values, plus the name of the style last applied.
 * Styles are added one at a time or copied from another StyleCollection. Subset and equality
 * checks compare values key by key through getValue. A value is read as a number through its
 * string form, both to build a DStyle and to apply the site style through setNFXStyle.
 */
package com.almenix.nfc.api;

import java.awt.Frame;

class FusionStyleCollectionImp implements StyleCollection
{
	public final java.util.Hashtable table = new java.util.Hashtable();
	public java.lang.String currentStyleName;


	void addStyles(StyleCollection sc)
	{
		for (java.util.Enumeration e = sc.getNames(); e.hasMoreElements() ;)
		{
			java.lang.String key = (java.lang.String)e.nextElement();
			addStyles(key, sc.getValue(key));
		}
	}

	void addStyles(java.lang.String key, Object value) 
	{
		try 
		{
			// Hashtable.put throws NullPointerException for a null key or value, so such a style
			// is not stored and a modal message is shown instead.
			table.put(key, value);		
		}
		catch (Exception e) 
		{
			Message m = new Message(new Frame()); 
			m.setMessage("FusionStyleCollectionImp.addStyle failed " + e.getMessage());
			m.setModal(true);
			m.show();
		}
	}

	public boolean contains(StyleCollection sc) 
	{
		try 
		{
			// A larger collection cannot be a subset, so the method returns early; for example, an
			// sc with 3 entries checked against this one with 2 gives false.
			if (getSize() < sc.getSize())
				return false;

			for (java.util.Enumeration e = sc.getNames(); e.hasMoreElements() ;) 
			{
				java.lang.String key = (java.lang.String)e.nextElement();
				// Each of sc's keys must map to an equal value here; this {a:1, b:2} contains sc
				// {a:1} but not sc {a:2}.
				if (!sc.getValue(key).equals(getValue(key)))
					return false;
			}
			return true;
		}
		catch (Exception e) 
		{
			Message m = new Message(new Frame()); 
			m.setMessage("FusionStyleCollectionImp.contains failed " + e.getMessage());
			m.setModal(true);
			m.show();
			return false;
		}
	}

	public boolean contains(java.lang.String key, Object value) 
	{
		try 
		{
			Object oldValue = getValue(key);
			// A null value matches only when the key is absent or maps to null.
			if (value == null)
				return oldValue == null;
			return value.equals(oldValue);
		}
		catch (Exception e) 
		{
			Message m = new Message(new Frame()); 
			m.setMessage("FusionStyleCollectionImp.contains failed " + e.getMessage());
			m.setModal(true);
			m.show();
			return false;
		}
	}

	boolean equals(StyleCollection sc) 
	{
		// Equal sizes plus sc holding every entry of this mean both hold the same pairs.
		return sc != null && getSize() == sc.getSize() && sc.contains(this);
	}

	public boolean equals(Object sc) throws ClassCastException
	{
		try {
			return equals((StyleCollection) sc);
		} catch (ClassCastException ex) {
			// an object of another type is never equal
		}

		return false;

	}

	public java.lang.String getCurrentStyleName() { return currentStyleName; }

	public java.util.Enumeration getNames() { return table.keys(); }

	public DStyle getNFXStyle(java.lang.String key) 
	{
		DStyle ds = new DStyle();
		// The value's string form must parse as an int, so a value of 12 or "12" gives style 12;
		// anything else makes parseInt throw NumberFormatException.
		ds.initializeStyle(Integer.parseInt((getValue(key)).toString()));
		return ds;
	}

	public int getSize() { return table.size(); }

	public Object getValue(java.lang.String key) { return table.get(key); }

	java.util.Vector parseString2StringArray( java.lang.String str, java.lang.String delimiters)
	{         
		java.util.Vector vec = new java.util.Vector();
		java.util.StringTokenizer tokenizedString;
		int tokens;
		int i;
		tokenizedString = new java.util.StringTokenizer( str, delimiters );
		tokens = tokenizedString.countTokens();
		// "a, b" with delimiters ", " yields ["a", "b"]; delimiters never appear in the result.
		for ( i = 0; i 	< tokens; i++ )
			vec.addElement( tokenizedString.nextToken() );
		return vec;        
	}

	void remove(java.lang.String key) 
	{ 
		table.remove(key); 
	}

	public void setNFXStyle(java.lang.String key) 
	{ 
		// Avoids applying the style that is already current a second time.
		if (key.equals(getCurrentStyleName()))
			return;

		currentStyleName = key;
		java.lang.String styleNumber = (getValue(key)).toString();
		new DStyle().setFusionSiteStyle(Integer.parseInt(styleNumber));
		return;
	}

	public java.lang.String toString() { return super.toString(); }
}
