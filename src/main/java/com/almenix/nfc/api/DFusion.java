/*
 * Wraps the native tool by handle, created in the public constructor and released on finalization;
 * GetProperty forwards the setting name and returns the string the call gives back.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the design tool itself; GetProperty reads one of its named settings.
 */
public class DFusion implements java.io.Externalizable
{
int instanceID;
            public DFusion()
            {
     instanceID=NFXPort.newInstance("NFX.DFusion.13500100.1","{8D088497-904B-4CD5-B81D-A7AF8EA92D79}");
            }

            DFusion(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

/**
 * The string is passed on unchanged, so whatever CallString returns, null included, reaches the
 * caller as is.
 */
public String GetProperty(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
return NFXPort.CallString(args[0],oArgs,"GetProperty");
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
