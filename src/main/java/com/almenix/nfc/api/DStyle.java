package com.almenix.nfc.api;

/**
 * Proxy for the native style object; each getter maps to a "get(Property)" call whose name must
 * match the native property exactly.
 */
public class DStyle implements java.io.Externalizable
{
int instanceID;
/**
 * Fixed serial id, so the stream form stays compatible as long as this value is kept.
 */
static final long serialVersionUID = -4732227646702374713L;
            public DStyle()
            {
     instanceID=NFXPort.newInstance("NFX.DStyle.13500100.1","{5BD32C37-1979-4EE3-9A39-118B2EF5313A}");
            }

            private DStyle(int instanceID)
            {
                this.instanceID=instanceID;
            }

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

/**
 * Colours and alignments come back as raw ints; the meaning of those values is defined on the
 * native side.
 */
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

public String getBannerImage()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(BannerImage)");
}

public int getButtonDownFontColor()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(ButtonDownFontColor)");
}

public String getButtonDownImage()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(ButtonDownImage)");
}

public int getButtonDownTextAlign()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(ButtonDownTextAlign)");
}

/**
 * The native call returns an object that is cast here; a result of another type fails with
 * ClassCastException.
 */
public DFont getButtonFont()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DFont)NFXPort.CallObject(args[0],oArgs,"get(ButtonFont)");
}

public int getButtonFontColor()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(ButtonFontColor)");
}

public DSize getButtonSize()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DSize)NFXPort.CallObject(args[0],oArgs,"get(ButtonSize)");
}

public int getButtonTextAlign()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(ButtonTextAlign)");
}

public String getButtonUpImage()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(ButtonUpImage)");
}

public String getCurrentStyleName()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"getCurrentStyleName");
}

/**
 * Returns one encoded string of the installed styles, which FusionStyleCollection splits using
 * delimiter characters it finds at the start of the string.
 */
public String getInstalledFusionStyleData()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"getInstalledFusionStyleData");
}

	protected int getInstanceID()
	{
		return instanceID;
	}

/**
 * The int argument is passed through unchecked; valid values are decided by the native side.
 */
public void initializeStyle(int n)
{
int[] args={instanceID};
Object[] oArgs={new Integer(n)};
NFXPort.Call(args[0],oArgs,"initializeStyle");
}

	public void readExternal(java.io.ObjectInput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"readExternal");
	}

public void setFusionSiteStyle(int n)
{
int[] args={instanceID};
Object[] oArgs={new Integer(n)};
NFXPort.Call(args[0],oArgs,"setFusionSiteStyle");
}

	public void writeExternal(java.io.ObjectOutput p1) throws java.io.IOException
	{
		int[] args={instanceID};
		Object[] oArgs={p1};
		NFXPort.Call(args[0],oArgs,"writeExternal");
	}

/**
 * Rollover getters follow the same "get(Name)" convention as the plain button getters.
 */
public String getButtonUpRolloverImage()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(ButtonUpRolloverImage)");
}

public String getButtonDownRolloverImage()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallString(args[0],oArgs,"get(ButtonDownRolloverImage)");
}

public DSize getButtonRolloverSize()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DSize)NFXPort.CallObject(args[0],oArgs,"get(ButtonRolloverSize)");
}

public DFont getButtonRolloverFont()
{
int[] args={instanceID};
Object[] oArgs=null;
return (DFont)NFXPort.CallObject(args[0],oArgs,"get(ButtonRolloverFont)");
}

public int getButtonRolloverFontColor()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(ButtonRolloverFontColor)");
}

public int getButtonRolloverTextAlign()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(ButtonRolloverTextAlign)");
}

public int getButtonDownRolloverFontColor()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(ButtonDownRolloverFontColor)");
}

public int getButtonDownRolloverTextAlign()
{
int[] args={instanceID};
Object[] oArgs=null;
return NFXPort.CallInt(args[0],oArgs,"get(ButtonDownRolloverTextAlign)");
}
}

/*javadoc
@media
	@prop name="BackgroundColor"
	The background color of Navigation Objects.
	@type Color 
	@access get
	
	@prop name="BackgroundImage"
	The background image of Navigation Objects.
	@type String 
	@access get
	
	@prop name="BackgroundStyle"
	The rendering style of the Navigation Objects Background Image.
	@type BackgroundStyleType enum cmTypes 
	@access get
	
	@prop name="BannerImage"
	The banner image for Navigation Objects.
	@type String 
	@access get
	
	@prop name="ButtonDownFontColor"
	The default button down font color for Navigation Objects.
	@type Color 
	@access get
	
	@prop name="ButtonDownImage"
	The default button down image for Navigation Objects.
	@type String 
	@access get
	
	@prop name="ButtonDownTextAlign"
	The default down state text alignment for Navigation Objects.
	@type TextAlignmentType enum cmTypes 
	@access get
	
	@prop name="ButtonFont"
	The default template font for Navigation Objects.
	@type DFont 
	@access get
	
	@prop name="ButtonFontColor"
	The default button font color for Navigation Objects.
	@type Color 
	@access get
	
	@prop name="ButtonSize"
	The default size for Navigation Objects.
	@type DSize 
	@access get
	
	@prop name="ButtonTextAlign"
	The default normal up state text alignment for Navigation Objects.
	@type TextAlignmentType enum cmTypes 
	@access get
	
	@prop name="ButtonUpImage"
	The default button up image for Navigation Objects.
	@type String 
	@access get
	
	@prop name="CurrentStyleName"
	The name of the current Style.
	@type String 
	@access get
	
	@prop name="InstalledFusionStyleData"
	A string of all Fusion styles installed on local machine
	@type String 
	@access get
	@access read only 	
	
	@prop name="ButtonUpRolloverImage"
	The default button up rollover image for Navigation Objects.
	@type String 
	@access get
	
	@prop name="ButtonDownRolloverImage"
	The default button down rollover image for Navigation Objects.
	@type String 
	@access get
	
	@prop name="ButtonRolloverSize"
	The default rollover size for Navigation Objects.
	@type DSize 
	@access get
	
	@prop name="ButtonRolloverFont"
	The default rollover template font for Navigation Objects.
	@type DFont 
	@access get
	
	@prop name="ButtonRolloverFontColor"
	The default rollover button font color for Navigation Objects.
	@type Color 
	@access get
	
	@prop name="ButtonRolloverTextAlign"
	The default rollover normal up state text alignment for Navigation Objects.
	@type TextAlignmentType enum cmTypes 
	@access get
	
	@prop name="ButtonDownRolloverFontColor"
	The default down rollover button font color for Navigation Objects.
	@type Color 
	@access get
	
	@prop name="ButtonDownRolloverTextAlign"
	The default down rollover state text alignment for Navigation Objects.
	@type TextAlignmentType enum cmTypes 
	@access get
	
*/
