/*
 * Wraps a page layout by handle: AddObject passes a drawn-object proxy to the native side, the
 * getters return background settings and the owning site, and setBetweenHeadTagsHTML hands over
 * HTML text. All calls go through NFXPort by operation name; the handle is created in the public
 * constructor and released on finalization.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the layout of a page, which holds the page's objects and background.
 */
public class DLayout implements java.io.Externalizable
{
int instanceID;
            public DLayout()
            {
     instanceID=NFXPort.newInstance("NFX.DLayout.13500100.1","{0063BC11-F523-4962-876E-076E22CB1221}");
            }

            DLayout(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

/**
 * The proxy itself goes into the argument array, not its handle, and the DDrawObj still releases
 * its own handle when it is finalized.
 */
public void AddObject(DDrawObj p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"AddObject");
}

public int getBackgroundColor()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(BackgroundColor)");
}

public String getBackgroundImage()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(BackgroundImage)");
}

public int getBackgroundStyle()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(BackgroundStyle)");
}

/**
 * The result is cast to DSite, so a null passes through.
 */
public DSite getSite()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DSite)NFXPort.CallObject(args[0],oArgs,"get(Site)");
}

	public void readExternal(java.io.ObjectInput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"readExternal");
	}

public void setBetweenHeadTagsHTML(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"set(BetweenHeadTagsHTML)");
}

	public void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"writeExternal");
	}
}
