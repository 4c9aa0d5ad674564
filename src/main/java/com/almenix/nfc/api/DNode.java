/*
 * Walks the site tree through a native node handle. getFirstChildNode and getNextSiblingNode
 * return further DNode proxies, so children are visited by taking the first child and then
 * following its siblings, and getNumberOfChildren gives their count. Each call forwards the handle
 * and an operation name to NFXPort; the handle is created in the public constructor and released
 * on finalization.
 */
package com.almenix.nfc.api;

/**
 * Proxy for a node of the site tree, that is a page.
 */
public class DNode implements java.io.Externalizable
{
int instanceID;
            public DNode()
            {
     instanceID=NFXPort.newInstance("NFX.DNode.13500100.1","{FF5EDC2B-AF96-41A6-8D61-4805634AC63A}");
            }

            DNode(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

public DNode getFirstChildNode()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DNode)NFXPort.CallObject(args[0],oArgs,"getFirstChildNode");
}

public DNode getHomeNode()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DNode)NFXPort.CallObject(args[0],oArgs,"getHomeNode");
}

/**
 * The result is cast to DNode, so a null from CallObject comes back as null.
 */
public DNode getNextSiblingNode()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DNode)NFXPort.CallObject(args[0],oArgs,"getNextSiblingNode");
}

public String getNodeName()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(NodeName)");
}

public int getNumberOfChildren()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(NumberOfChildren)");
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
