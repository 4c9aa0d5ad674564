package com.almenix.nfc.api;

/**
 * Component base class whose publish notification also carries the publish message.
 */
public class ComponentAppV2 extends ComponentApp
{
	/** Called when the page holding the component is published. The default implementation calls
	 * the one without the message.
	 */
	public void onPublish(DAssetManager manager, int msgID, String msg)
	{
		// msg is dropped here, so a subclass that overrides only the two-argument onPublish still
		// gets the call.
		onPublish(manager, msgID);
	}
}
