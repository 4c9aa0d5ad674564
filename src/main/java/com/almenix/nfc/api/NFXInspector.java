package com.almenix.nfc.api;

import java.util.Vector;

/**
 * The design tool's view of a component's properties: parallel lists of names and types, and the
 * values read and written by name.
 */
public abstract class NFXInspector
{
	protected Object inspectee;

	public NFXInspector(Object inspectee)
	{
		this.inspectee = inspectee;
	}

	/**
	 * Names must be taken from GetNames. Index i of GetNames and GetTypes describes the same
	 * property.
	 */
	public abstract Object getByName(String name);

	public abstract void setByName(String name, Object value);

	public abstract Vector GetNames();

	public abstract Vector GetTypes();

	public abstract void clearInspectorCache();
}
