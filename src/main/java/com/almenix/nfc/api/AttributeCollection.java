package com.almenix.nfc.api;

import java.util.Enumeration;

/**
 * A read-only set of named attributes, such as the publish settings.
 */
public interface AttributeCollection
{
	/**
	 * One overload tests a whole collection, the other a single key and value pair.
	 */
	public boolean contains(AttributeCollection attributeCollection);

	public boolean contains(String key, Object value);

	public Enumeration getNames();

	public int getSize();

	public Object getValue(String key);
}
