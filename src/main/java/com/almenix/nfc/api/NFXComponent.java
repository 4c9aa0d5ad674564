package com.almenix.nfc.api;

import java.io.Serializable;

/**
 * Root of all Fusion components. Components are saved by serialization, so every one is
 * Serializable.
 */
public class NFXComponent implements Serializable
{
	/** Called when the page holding the component is published. The default implementation does nothing.
	 */
	public void onPublish(DAssetManager manager, int msgID)
	{
	}
}
