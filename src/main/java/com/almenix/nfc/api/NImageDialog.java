package com.almenix.nfc.api;

/**
 * The design tool's image chooser. show() returns the asset id of the chosen image, or 0 when none
 * was chosen.
 */
public class NImageDialog extends NAssetDialog
{
	public NImageDialog()
	{
		super(NFXPort.newInstance("NFX.ImageDialog.13500100.1", "{E98C1EC5-E309-4CF8-9631-B99A55BB4995}"));
	}

	public int show()
	{
		// 0 means nothing was chosen, so check for it before using the id as an asset.
		return NFXPort.CallInt(instanceID, null, "show");
	}
}
