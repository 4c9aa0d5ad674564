/*
 * Wraps a native image by handle: setImageFile forwards a file path, and getSize asks the native
 * side for a DSize of that image. The handle comes from NFXPort in the public constructor and is
 * released on finalization.
 */
package com.almenix.nfc.api;

/**
 * Proxy for a native image; getSize gives the width and height of the image file set last.
 */
public class DImage implements java.io.Externalizable
{
int instanceID;
            public DImage()
            {
     instanceID=NFXPort.newInstance("NFX.DImage.13500100.1","{DC248D98-546E-45AA-9572-C3F57741AF06}");
            }

            DImage(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

/**
 * The object result is cast to DSize, so a result of another type throws ClassCastException.
 */
public DSize getSize()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DSize)NFXPort.CallObject(args[0],oArgs,"getSize");
}

	public void readExternal(java.io.ObjectInput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"readExternal");
	}

public void setImageFile(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"set(ImageFile)");
}

	public void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"writeExternal");
	}
}
