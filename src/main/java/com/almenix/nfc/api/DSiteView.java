/*
 * Wraps one site-view instance that lives behind NFXPort: the public constructor obtains a new
 * instance id from NFXPort.newInstance, and the private one wraps an id that already exists. Each
 * method forwards to NFXPort with that id, an argument array and the method name as a string, and
 * casts the result to the declared type. Serialization is forwarded the same way, with the stream
 * as the argument. The id is released in finalize.
 */
package com.almenix.nfc.api;

public class DSiteView implements java.io.Externalizable
{
/**
 * Id passed to every NFXPort call; it is set once in a constructor and released in finalize.
 */
int instanceID;
            public DSiteView()
            {
     instanceID=NFXPort.newInstance("NFX.DSiteView.13500100.1","{DCFDCAC0-288D-43DE-9A2B-1D111E25F40F}");
            }

            /**
             * Adopts an existing id instead of asking NFXPort for a new instance; being private,
             * it can only be called from inside this class.
             */
            private DSiteView(int instanceID)
            {
                this.instanceID=instanceID;
            }

public DNode createNewPage(DNode ParentGroup)
{
int[] args={instanceID};
Object[] oArgs={ParentGroup};
// The result comes back as Object; anything other than a DNode or null makes this cast throw
// ClassCastException.
return (DNode)NFXPort.CallObject(args[0],oArgs,"createNewPage");
}

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

	protected int getInstanceID()
	{
		return instanceID;
	}

public boolean importNFTemplate(String sNFTFileName,DNode DNodeParent)
{
int[] args={instanceID};
Object[] oArgs={sNFTFileName,DNodeParent};
return NFXPort.CallBool(args[0],oArgs,"importNFTemplate");
}

public boolean insertReferenceHTML(String HTML)
{
int[] args={instanceID};
Object[] oArgs={HTML};
return NFXPort.CallBool(args[0],oArgs,"insertReferenceHTML");
}

	public void readExternal(java.io.ObjectInput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		// The stream itself is handed over, so the state is read on the NFXPort side and not in
		// Java.
		NFXPort.Call(args[0],oArgs,"readExternal");
	}

public DNode selectPage()
{
int[] args={instanceID};
// Null rather than an empty array is what the no-argument calls here pass.
Object[] oArgs=null;
return (DNode)NFXPort.CallObject(args[0],oArgs,"selectPage");
}

	public void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"writeExternal");
	}
}
