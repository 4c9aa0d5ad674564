package com.almenix.nfc.api;

/**
 * Base class of the components that run in the site view.
 */
public abstract class SiteComponent extends NFXComponent
{
	/**
	 * Serialized with the component, unlike PublishComponent's code base.
	 */
	private String Name;

	public String getName()
	{
		return Name;
	}

	public void setName( String inName )
	{
		Name = inName;
	}
}
