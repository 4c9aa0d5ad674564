/*
 * Holds the handle of a native font and has no operations of its own beyond serialization, which
 * it forwards to the native instance; finalization releases the handle.
 */
package com.almenix.nfc.api;

/**
 * Proxy for a native font, as returned by the style getters.
 */
public class DFont implements java.io.Externalizable
{
int instanceID;
            public DFont()
            {
     instanceID=NFXPort.newInstance("NFX.DFont.13500100.1","{D2039BF7-934D-4164-9E85-8659D4A1F8E5}");
            }

            /**
             * Takes an existing handle without creating a new native instance.
             */
            DFont(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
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
