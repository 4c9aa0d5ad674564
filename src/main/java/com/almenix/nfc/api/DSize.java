/*
 * Width and height wrapper over an NFXPort instance, built like the other wrappers: the instance
 * id comes from newInstance or from the protected constructor. Property reads and writes are
 * forwarded under names of the form "get(Name)" and "set(Name)".
 */
package com.almenix.nfc.api;

public class DSize implements java.io.Externalizable
{
int instanceID;
            public DSize()
            {
     instanceID=NFXPort.newInstance("NFX.DSize.13500100.1","{27995B60-F149-45EB-8A36-F6A68B2C6142}");
            }

            /**
             * Protected, so subclasses and code in this package can wrap an id they already hold
             * without creating a new instance.
             */
            protected DSize(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

public int getHeight()
{
int[] args={instanceID};
Object[] oArgs=null;
// Properties are reached through "get(Property)" names rather than plain method names.
return NFXPort.CallInt(args[0],oArgs,"get(Height)");
}

	protected int getInstanceID()
	{
		return instanceID;
	}

public int getWidth()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(Width)");
}

	public void readExternal(java.io.ObjectInput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"readExternal");
	}

public void setHeight(int p1)
{
int[] args={instanceID};
// The int is boxed because the argument array holds Objects.
Object[] oArgs={new Integer(p1)};
NFXPort.Call(args[0],oArgs,"set(Height)");
}

public void setWidth(int p1)
{
int[] args={instanceID};
Object[] oArgs={new Integer(p1)};
NFXPort.Call(args[0],oArgs,"set(Width)");
}

	public void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"writeExternal");
	}
}
