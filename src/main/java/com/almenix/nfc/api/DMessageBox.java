/*
 * Wraps a native message box by handle, created in the public constructor and released on
 * finalization; Alert returns the int answer from NFXPort, while Warning returns nothing.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the design tool's message box. Alert asks a yes/no question and returns 1 for yes.
 */
public class DMessageBox implements java.io.Externalizable
{
int instanceID;
            public DMessageBox()
            {
     instanceID=NFXPort.newInstance("NFX.DMessageBox.13500100.1","{92809266-F5FA-43C5-9E71-E0D69ABAB65D}");
            }

            DMessageBox(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

public int Alert(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
return NFXPort.CallInt(args[0],oArgs,"Alert");
}

	public void readExternal(java.io.ObjectInput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"readExternal");
	}

/**
 * Uses the void Call, so no answer reaches the caller.
 */
public void Warning(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"Warning");
}

	public void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"writeExternal");
	}
}
