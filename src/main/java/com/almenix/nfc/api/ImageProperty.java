package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * An image property of a bean component, held as the image asset's id.
 */
public class ImageProperty implements Serializable
{
	/**
	 * Stays 0 until set. 0 is also what NImageDialog.show returns when nothing was chosen.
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
