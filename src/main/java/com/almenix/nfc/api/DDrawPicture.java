/*
 * Adds picture settings to the drawn-object proxy; the public constructor creates a native
 * instance and passes its handle to DDrawObj, which holds it and releases it.
 */
package com.almenix.nfc.api;

/**
 * Proxy for a picture object on a layout.
 */
public class DDrawPicture extends DDrawObj
{
            public DDrawPicture()
            {
     super(NFXPort.newInstance("NFX.DDrawPicture.13500100.1","{807099E9-9E72-4FF5-96D9-714F690B2D34}"));
            }

            DDrawPicture(int instanceID)
            {
                super(instanceID);
            }

/**
 * The flag goes in the argument array boxed as a Boolean.
 */
public void setActionEnabled(boolean p1)
{
int[] args={instanceID};
Object[] oArgs={new Boolean(p1)};
NFXPort.Call(args[0],oArgs,"set(ActionEnabled)");
}

public void setHTMLAfter(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"set(HTMLAfter)");
}

public void setHTMLBefore(String p1)
{
int[] args={instanceID};
Object[] oArgs={p1};
NFXPort.Call(args[0],oArgs,"set(HTMLBefore)");
}

public void SetStyle(int p1,int p2)
{
int[] args={instanceID};
Object[] oArgs={new Integer(p1),new Integer(p2)};
NFXPort.Call(args[0],oArgs,"SetStyle");
}
}
