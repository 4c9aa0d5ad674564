/*
 * Wraps native file services by handle: the public constructor creates the instance through
 * NFXPort, finalization releases it, and getExeLocation and serialization forward the handle and
 * an operation name.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the design tool's file services.
 */
public class DFile implements java.io.Externalizable
{
int instanceID;
            public DFile()
            {
     instanceID=NFXPort.newInstance("NFX.DFile.13500100.1","{C4E78CE5-BDD9-4B22-AB19-44FA9DAC8318}");
            }

            DFile(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

public String getExeLocation()
{
int[] args={instanceID};
// With no arguments the array passed is null, not empty.
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(ExeLocation)");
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
