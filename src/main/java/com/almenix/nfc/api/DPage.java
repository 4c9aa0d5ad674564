/*
 * Wraps a native page by handle, created in the public constructor and released on finalization;
 * getExtension forwards a get(Extension) read to NFXPort and returns the string unchanged.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the current page.
 */
public class DPage implements java.io.Externalizable
{
int instanceID;
            public DPage()
            {
     instanceID=NFXPort.newInstance("NFX.DPage.13500100.1","{F4890055-6E2B-495D-BC91-9F994611F2DE}");
            }

            /**
             * Takes an existing handle without creating a native instance.
             */
            DPage(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

public String getExtension()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(Extension)");
}

	public void readExternal(java.io.ObjectInput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"readExternal");
	}

	public void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"writeExternal");
	}
}
