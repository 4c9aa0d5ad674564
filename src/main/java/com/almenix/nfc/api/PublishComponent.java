package com.almenix.nfc.api;

/**
 * Base class of the components that run in the publish view.
 */
public abstract class PublishComponent extends NFXComponent
{
	private String Name;

	// NFX code base, set once through installedNFXCodeBase
	private transient String _nfxCodeBase = "";

	public String getName()
	{
		return Name;
	}

	public final String getNFXCodeBase()
	{
		return _nfxCodeBase;
	}

	/**
	 * The first non-empty value is kept. A null or empty argument leaves the field open to a later
	 * call.
	 */
	protected final void installedNFXCodeBase( String theCodeBase )
	{
		if( _nfxCodeBase == null || _nfxCodeBase.length() == 0 )
			_nfxCodeBase = theCodeBase;
	}

	public abstract void onEnable( DPublishView view, DAssetManager manager );

	public void setName( String inName )
	{
		Name = inName;
	}
}
