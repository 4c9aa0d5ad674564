/*
 * Abstract base for components that carry a name and a code base string. Subclasses must implement
 * onEnable, and the inspector hooks do nothing by default.
 */
package com.almenix.nfc.api;

public abstract class ApplicationComp extends NFXComponent
{
	private String Name;   
	
	// NFX code base, set once through installedNFXCodeBase
	private transient String _nfxCodeBase	 		= "";
	


	public ApplicationComp()
	{
		super();
	}
	
	
	public String getName()
	{
		if( Name == null )
			return null;
		else
			return Name;
	}
	
	public final String getNFXCodeBase()
	{
		return _nfxCodeBase; 
	}
	
	/**
	 * Sets the value only while it is null or empty, so the first non-empty code base sticks and
	 * later calls are ignored; passing null or "" leaves it open.
	 */
	protected final void installedNFXCodeBase( String theCodeBase )
	{
		if( _nfxCodeBase == null || _nfxCodeBase.length() == 0 )
			_nfxCodeBase = theCodeBase;
	}
	
	
	
	public abstract void onEnable( DSiteView dsite );
	
	// Inspector support.

	public void onInspect( CStringArray argv, CStringArray argt )
	{
	}
	
	
	public String PropertyListener( String argv, String argx, int index, int fUpdateOnly, IDInspector editor )
	{
		// Returns the four-letter string "null", not a null reference.
		return "null";
	}


	public void setName( String inName )
	{
		Name = inName;
	}
}
