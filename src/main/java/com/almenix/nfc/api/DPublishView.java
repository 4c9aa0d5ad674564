/*
 * Holds only the handle of a native publish view, with no operations besides forwarding
 * serialization; the handle is created in the public constructor and released on finalization.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the publish view that publish components are enabled in.
 */
public class DPublishView implements java.io.Externalizable
{
int instanceID;
            public DPublishView()
            {
     instanceID=NFXPort.newInstance("NFX.DPublishView.13500100.1","{B5B32CEE-58BB-493B-83F5-9FC637A7221A}");
            }

            /**
             * Package-private, so only code in this package can wrap an existing handle.
             */
            DPublishView(int instanceID)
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
