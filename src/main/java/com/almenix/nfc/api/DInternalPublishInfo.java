/*
 * Read-only view of publish settings held by a native instance. Each getter forwards the handle
 * with either a get(...) property name or a method name, and returns the int or boolean that the
 * matching NFXPort call gives back. The handle is created in the public constructor and released
 * on finalization.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the site's publish settings.
 */
public class DInternalPublishInfo implements java.io.Externalizable
{
int instanceID;
            public DInternalPublishInfo()
            {
     instanceID=NFXPort.newInstance("NFX.DInternalPublishInfo.13500100.1","{E51E922B-63AD-4A2E-848C-BEAB32A71BE4}");
            }

            DInternalPublishInfo(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

/**
 * Returns the native int code unchanged.
 */
public int getDirectoryStructure()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(DirectoryStructure)");
}

public int getHTMLOutputType()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(HTMLOutputType)");
}

public int getHTMLQuoteType()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(HTMLQuoteType)");
}

public int getNumberOfLevels()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(NumberOfLevels)");
}

/**
 * Boolean queries go through CallBool and pass the method name itself instead of a get(...)
 * property name.
 */
public boolean IsGeneratingHTMLComments()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallBool(args[0],oArgs,"IsGeneratingHTMLComments");
}

public boolean IsSkipHighASCIICharacter()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallBool(args[0],oArgs,"IsSkipHighASCIICharacter");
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
