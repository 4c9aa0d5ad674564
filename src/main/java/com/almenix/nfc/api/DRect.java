/*
 * Wraps a native rectangle by handle and reads each of its four edges with a separate NFXPort
 * call, so reading all of them takes four calls. The handle is created in the public constructor
 * and released on finalization.
 */
package com.almenix.nfc.api;

/**
 * Proxy for a native rectangle in layout coordinates.
 */
public class DRect implements java.io.Externalizable
{
int instanceID;
            public DRect()
            {
     instanceID=NFXPort.newInstance("NFX.DRect.13500100.1","{D8A8720B-CDE4-4B7E-9509-722DDA976136}");
            }

            DRect(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

/**
 * Each edge read passes null arguments and a get(...) property name; the int comes back unchanged,
 * and no order between the edges is enforced here.
 */
public int getBottom()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(Bottom)");
}

public int getLeft()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(Left)");
}

public int getRight()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(Right)");
}

public int getTop()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(Top)");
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
