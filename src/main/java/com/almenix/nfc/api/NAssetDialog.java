package com.almenix.nfc.api;

/** Wrapper around a native asset dialog instance.
 */
public class NAssetDialog
{
	/**
	 * Native instance ID, from NFXPort.newInstance or given by the caller.
	 */
	protected int instanceID;
	
	protected	NAssetDialog()
	{
		instanceID = 
			NFXPort.newInstance("NFX.AssetDialog.13500100.1",
				"{6516A979-6945-4231-9DD9-8B60A07F900A}"
				);
	}
	protected	NAssetDialog(int id)
	{
		instanceID = id;
	}

	public int show() {return(0);}
}
