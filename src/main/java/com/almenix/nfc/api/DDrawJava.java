/*
 * Adds applet operations to the drawn-object proxy: the public constructor creates a native
 * instance and hands its handle to DDrawObj, and each method forwards that inherited handle with
 * an operation name to NFXPort.
 */
package com.almenix.nfc.api;

/**
 * Proxy for a Java applet object on a layout.
 */
public class DDrawJava extends DDrawObj
{
            public DDrawJava()
            {
     super(NFXPort.newInstance("NFX.DDrawJava.13500100.1","{72C371A5-1D7D-4157-A35C-4079CA7F6018}"));
            }

            /**
             * Wraps an existing handle, which the DDrawObj finalizer releases.
             */
            DDrawJava(int instanceID)
            {
                super(instanceID);
            }

public void AddAdditionalAppletFile(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"AddAdditionalAppletFile");
}

public void AddParam(String name,String type,String value)
{
int[] args={instanceID};
Object[] oArgs={name,type,value};
NFXPort.Call(args[0],oArgs,"AddParam");
}

public String getImageFile()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(ImageFile)");
}

public void setAltTag(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"set(AltTag)");
}

public void setAppletFileName(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"set(AppletFileName)");
}
}
