/*
 * Wraps a native asset manager held by an integer handle. The public constructor asks NFXPort for
 * a new instance, and each other method except finalize boxes its arguments into an Object array
 * and forwards it, with the handle and an operation name, to an NFXPort call whose result it
 * returns unchanged. The handle is released on finalization.
 */
package com.almenix.nfc.api;

/**
 * Proxy for the design tool's asset manager: registers files and pages as assets and gives their
 * locations, local (context 1) or in the published site.
 */
public class DAssetManager implements java.io.Externalizable
{
/**
 * Package-private, so other classes in this package can read the handle.
 */
int instanceID;
            public DAssetManager()
            {
     instanceID=NFXPort.newInstance("NFX.DAssetManager.13500100.1","{6074FF19-8362-4C94-9F7B-940C2152375B}");
            }

            /**
             * Wraps a handle that already exists, without creating a native instance.
             */
            DAssetManager(int instanceID)
            {
                this.instanceID=instanceID;
            }

	/**
	 * Runs only when the garbage collector reclaims the proxy, so the native instance lives until
	 * then.
	 */
	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

public int AddAsset(DNode node)
{
int[] args={instanceID};
Object[] oArgs={node};
return NFXPort.CallInt(args[0],oArgs,"AddAsset");
}

public int AddAsset(String path,String type,String subDir)
{
int[] args={instanceID};
Object[] oArgs={path,type,subDir};
return NFXPort.CallInt(args[0],oArgs,"AddAsset");
}

public int CopyAsset(int id)
{
int[] args={instanceID};
Object[] oArgs={new Integer(id)};
return NFXPort.CallInt(args[0],oArgs,"CopyAsset");
}

public String GetAssetLocation(int id,int context)
{
int[] args={instanceID};
Object[] oArgs={new Integer(id),new Integer(context)};
return NFXPort.CallString(args[0],oArgs,"GetAssetLocation");
}

/**
 * Passes a third boxed value under the same operation name as the two-argument form, so only the
 * argument count tells the calls apart.
 */
public String GetAssetLocation(int id,int context,int flag)
{
int[] args={instanceID};
Object[] oArgs={new Integer(id),new Integer(context),new Integer(flag)};
return NFXPort.CallString(args[0],oArgs,"GetAssetLocation");
}

public String GetAssetRelativeLocation(int id,int context)
{
int[] args={instanceID};
Object[] oArgs={new Integer(id),new Integer(context)};
return NFXPort.CallString(args[0],oArgs,"GetAssetRelativeLocation");
}

public String GetAssetRelativeLocation(int id,int context,int flag)
{
int[] args={instanceID};
Object[] oArgs={new Integer(id),new Integer(context),new Integer(flag)};
return NFXPort.CallString(args[0],oArgs,"GetAssetRelativeLocation");
}

	/**
	 * Externalizable deserialization first calls the public no-arg constructor, so the stream goes
	 * to a freshly created native instance.
	 */
	public void readExternal(java.io.ObjectInput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"readExternal");
	}

public void RemoveAsset(int id)
{
int[] args={instanceID};
Object[] oArgs={new Integer(id)};
NFXPort.Call(args[0],oArgs,"RemoveAsset");
}

	public void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"writeExternal");
	}
}
