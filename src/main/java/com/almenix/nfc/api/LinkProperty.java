package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * A link property of a bean component, held as the linked asset's id.
 */
public class LinkProperty implements Serializable
{
	/**
	 * Stays 0 until set, and it holds an asset id, not a path.
	 */
	private int assetID;

	public int getAssetID()
	{
		return assetID;
	}

	public void setAssetID(int assetID)
	{
		this.assetID = assetID;
	}
}
