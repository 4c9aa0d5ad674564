/*
 * Wraps the native site by handle, created in the public constructor and released on finalization;
 * getCurrentStyle asks NFXPort for the current style and casts the result to DStyle.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the site being designed.
 */
public class DSite implements java.io.Externalizable
{
int instanceID;
            public DSite()
            {
     instanceID=NFXPort.newInstance("NFX.DSite.13500100.1","{690FE3BE-F30C-453F-A57F-A1E301053173}");
            }

            DSite(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

/**
 * A null result passes through the cast, and an object of another type throws ClassCastException.
 */
public DStyle getCurrentStyle()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DStyle)NFXPort.CallObject(args[0],oArgs,"get(CurrentStyle)");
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
