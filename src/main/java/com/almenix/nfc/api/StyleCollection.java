package com.almenix.nfc.api;

import java.util.Enumeration;

/**
 * The site styles installed on this machine, by name, and the current one.
 */
public interface StyleCollection
{
	public boolean contains(StyleCollection sc);

	public boolean contains(String key, Object value);

	/**
	 * The keys for getNFXStyle, setNFXStyle and getValue are the names from getNames.
	 */
	public String getCurrentStyleName();

	public Enumeration getNames();

	public DStyle getNFXStyle(String key);

	public int getSize();

	public Object getValue(String key);

	public void setNFXStyle(String key);
}
