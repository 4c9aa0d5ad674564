/*
 * Shared base of the drawn-object proxies: it holds the handle, releases it on finalization, and
 * forwards position, size, image, layout and serialization calls to NFXPort by operation name.
 * Subclasses supply the handle through the protected constructor, either new or existing.
 */
package com.almenix.nfc.api;

/**
 * Base proxy of the objects drawn on a layout: pictures, Java applets and tables.
 */
public class DDrawObj implements java.io.Externalizable
{
/**
 * Protected, so subclasses build their argument arrays from it.
 */
protected int instanceID;

            protected DDrawObj(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

public String getCodeBase()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(CodeBase)");
}

/**
 * The CallObject result is cast to DLayout: a null passes through, and any other type throws
 * ClassCastException.
 */
public DLayout getLayout()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DLayout)NFXPort.CallObject(args[0],oArgs,"get(Layout)");
}

public DRect getObjectRect()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DRect)NFXPort.CallObject(args[0],oArgs,"getObjectRect");
}

public void setImageFile(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"set(ImageFile)");
}

/**
 * The coordinates are boxed in left, top, right, bottom order, the order the call receives them.
 */
public void SetPositionRect(int left,int top,int right,int bottom)
{
int[] args={instanceID};
Object[] oArgs={new Integer(left),new Integer(top),new Integer(right),new Integer(bottom)};
NFXPort.Call(args[0],oArgs,"SetPositionRect");
}

public void SetSize(int width,int height)
{
int[] args={instanceID};
Object[] oArgs={new Integer(width),new Integer(height)};
NFXPort.Call(args[0],oArgs,"SetSize");
}

public void setStretch(int p1)
{
int[] args={instanceID};
Object[] oArgs={new Integer(p1)};
NFXPort.Call(args[0],oArgs,"set(Stretch)");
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
