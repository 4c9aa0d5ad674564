/*
 * Places a rotating image banner, drawn by a Java applet object, into a page layout and turns its
 * settings into applet parameters. The asset manager field is set only in onInstall, so onInstall
 * has to run before onDrop or any property change. onDrop builds the applet object, registers
 * three default images and sizes the banner from the first one. onInspect lists the editable
 * properties. PropertyListener reads or writes each property and then re-checks whether the images
 * agree in size with each other and with the banner. onPublish writes one parameter per image, the
 * autoResize and delay values and, in some cases, a background colour, and shows any pending size
 * warnings once.
 */
package com.almenix.nfc.components.adbanner;

import com.almenix.nfc.api.CStringArray;
import com.almenix.nfc.api.ComponentApp;
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawJava;
import com.almenix.nfc.api.DImage;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.DSize;
import com.almenix.nfc.api.DStyle;
import com.almenix.nfc.api.IDInspector;

import java.util.ResourceBundle;

/**
 * Settings live in parallel arrays indexed by image slot, so slot i's image ID, link ID and
 * transition code are read and written together. Only the first numOfImages slots are treated as
 * live by every loop in the class.
 */
public class AdBanner extends ComponentApp
{
    /**
     * Every asset registration, lookup and removal goes through this reference.
     */
    DAssetManager   	assetMan;
    /**
     * Codebase string from the applet object; onDrop appends each bundled file name to it to build
     * the image and applet paths.
     */
    String		theCodebase;
    /**
     * The single object placed in the layout; every size, image and parameter change is applied to
     * it.
     */
    DDrawJava		theJavaApplet;
    
    /**
     * Length of the per-slot arrays that onDrop allocates. PropertyListener clamps the image count
     * to it, so index numOfImages-1 always stays in range.
     */
    static final int 	MAX_IMAGES = 50;
    static final int 	MAX_TRANSITIONS = 50;
    
    /**
     * Values of bannerType. onInspect and PropertyListener branch on them to decide which size
     * properties exist and how image sizes are checked.
     */
    static final byte 	IMAGE_SIZE = 0;
    static final byte 	STANDARD_BANNER = 1;
    static final byte 	CUSTOM_SIZE = 2;
    
    /**
     * Values of bannerSize, each paired with a width and height constant below. PropertyListener
     * maps a chosen value to those dimensions and, when the user agrees, maps image dimensions
     * back to one.
     */
    static final byte 	FULL_BANNER = 0;
    static final byte 	FULL_BANNER_W_MENUBAR = 1;
    static final byte 	HALF_BANNER = 2;
    static final byte 	SQUARE_BUTTON = 3;
    static final byte 	BUTTON_1 = 4;
    static final byte 	BUTTON_2 = 5;
    static final byte 	MICRO_BUTTON = 6;
    static final byte 	VERTICAL_BANNER = 7;

    /**
     * Transition codes stored per slot. onPublish turns each code into the word passed to the
     * applet; a code outside 0 to 5 publishes an empty word.
     */
    static final byte 	COLUMN_TRANSITION = 0;
    static final byte 	FADE_TRANSITION = 1;
    static final byte 	ROTATE_TRANSITION = 2;
    static final byte 	SMASH_TRANSITION = 3;
    static final byte 	TEAR_TRANSITION = 4;
    static final byte 	UNROLL_TRANSITION = 5;
	
    /* sizes for standard-sized ad banners */
    static final short 	FULL_BANNER_WIDTH = 468;
    static final short 	FULL_BANNER_HEIGHT = 60;

    static final short 	FULL_BANNER_W_MENUBAR_WIDTH = 392;
    static final short 	FULL_BANNER_W_MENUBAR_HEIGHT = 72;
	
    static final short 	HALF_BANNER_WIDTH = 234;
    static final short 	HALF_BANNER_HEIGHT = 60;
	
    static final short 	SQUARE_BUTTON_WIDTH = 125;
    static final short 	SQUARE_BUTTON_HEIGHT = 125;
	
    /**
     * BUTTON_1, BUTTON_2 and VERTICAL_BANNER share the width 120, so the reverse lookup in
     * PropertyListener can tell them apart only by height.
     */
    static final short 	BUTTON_1_WIDTH = 120;
    static final short 	BUTTON_1_HEIGHT = 90;
	
    static final short 	BUTTON_2_WIDTH = 120;
    static final short 	BUTTON_2_HEIGHT = 60;
	
    static final short 	MICRO_BUTTON_WIDTH = 88;
    static final short 	MICRO_BUTTON_HEIGHT = 31;
	
    static final short 	VERTICAL_BANNER_WIDTH = 120;
    static final short 	VERTICAL_BANNER_HEIGHT = 240;
	    
    /**
     * Starting value of pauseTime, published as the delay parameter.
     */
    static final short 	DEFAULT_PAUSE_TIME = 3;
	
    /**
     * Bundled images that onDrop registers as slots 0 to 2; their count matches
     * DEFAULT_NUM_OF_IMAGES.
     */
    static final String	DEFAULT_IMAGE1 = "adbanner.gif";
    static final String DEFAULT_IMAGE2 = "adbanner2.gif";
    static final String DEFAULT_IMAGE3 = "adbanner3.gif";
    static final String	JAVA_APPLET =	"DynamicBanner.class";
    /**
     * Each text is looked up in the adbanner resource bundle while the class initializes, so a
     * missing bundle or key stops the class from initializing.
     */
    static final String	ALT_TAG =	ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Component_Name");
    static final String	AUTO_RESIZE_QUESTION = ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Images_wrong_size");
    static final String	AUTO_RESIZING_OFF_WARNING = ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Images_same_size");
    static final int	DEFAULT_NUM_OF_IMAGES =	3;
    static final String	WARN_INCOMPAT_MESSAGE =	ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Resizing_browser_warning");
    static final String	WARN_BAD_SIZING =	ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Mismatched_images");

    /**
     * bannerSize only matters while bannerType is STANDARD_BANNER. bannerWidth and bannerHeight
     * hold the dimensions last pushed to the applet object.
     */
    int			bannerSize;
    int			bannerType;
    int			bannerHeight;
    int			bannerWidth;
    
    int			pauseTime;			// time in between image transitions
    int			numOfImages;			// number of images in the applet
    /**
     * These fields are used as 0/1 switches. The size check in PropertyListener sets the two warn
     * fields, and onPublish acts on them.
     */
    int 		autoResize;
    int 		warnIncompat;
    int 		warnBadSizing;
    /**
     * Static, so every banner instance shares them. Once a warning has been shown during a
     * publish, it is not shown again until onInstall or onDrop clears these flags.
     */
    static int 		warnIncompatDisplayedFlag;
    static int 		warnBadSizingDisplayedFlag;
    /**
     * Set when an image property changes and cleared at the end of every PropertyListener call
     * that reaches the size check, so the resize question is asked at most once per image change.
     */
    int 		imageChangeFlag;
    
    /**
     * Each array has MAX_IMAGES entries, and an ID of 0 marks an empty slot.
     */
    int			transitions[];
    int			imageNames[];			// IDs of the images in the asset manager
    int			imageURLs[];			// IDs of the URLs in the asset manager

    //=================================================================
    // return an int that is the same but with reversed color channels.  
    private int convertBGRtoRGB(int color)
    {
		// Swaps the lowest and third bytes, keeps the middle one and drops the top byte. For
		// 0x00112233 the result is 0x330000 + 0x2200 + 0x11 = 0x332211.
		return (((color & 0xFF)   << 16) +	// red
				((color & 0xFF00) + 		// green
				((color & 0xFF0000) >> 16)));  		// blue
    }
    //=================================================================

    
    //---------------------------------------------------------
    //  Method Name: OnDrop
    //
    //---------------------------------------------------------
    public void onDrop(DLayout targetLayout, DRect rect, int action)
    {
        // make sure that we are dropping in the layout and not just
        // playing with the objects....
        if (action != 1)
            return;
        
        // The drop runs only when action is 1; for any other action the component keeps its
        // earlier state. All settings and both static warning flags are reset here, so a new
        // banner starts with three images, automatic resizing off and no pending warnings.
        autoResize = 0;
    	imageChangeFlag = 0;
    	warnIncompat = 0;
    	warnBadSizing = 0;
    	warnIncompatDisplayedFlag = 0;
    	warnBadSizingDisplayedFlag = 0;
     
     	// the new banner is sized from its first image
     	bannerType = IMAGE_SIZE;
     	pauseTime = DEFAULT_PAUSE_TIME;
     	numOfImages = DEFAULT_NUM_OF_IMAGES;
    		    	
    	// The arrays are replaced on each drop. Java zero-fills new int arrays, so every
    	// transition starts as 0, which is COLUMN_TRANSITION.
    	imageNames = new int[MAX_IMAGES];
    	imageURLs = new int[MAX_IMAGES];
    	transitions = new int[MAX_IMAGES];
    	
    	// Zero marks a slot as empty for onFinalize, for the image-count shrink and for the
    	// image-change code.
    	for (int i = 0; i < MAX_IMAGES; i++)
    	{
    		imageURLs[i] = 0;
    		imageNames[i] = 0;
    	}
    		
        // create the applet object
        theJavaApplet = new DDrawJava();
        
        // Read before any file is set, because every bundled path below is built by appending a
        // file name to it.
        theCodebase = theJavaApplet.getCodeBase();
        
        // set the default image of the applet
        theJavaApplet.setImageFile(theCodebase + DEFAULT_IMAGE1);

		// set the java applet to use
	theJavaApplet.setAppletFileName(theCodebase + JAVA_APPLET);

	// add AdBannerDeploy.jar as an additional applet file that belongs in the jar file
	theJavaApplet.AddAdditionalAppletFile(theCodebase + "AdBannerDeploy.jar");
        
        // changing behavior for scaling
        theJavaApplet.setStretch(2);

    	// The alt text is the localized component name, the same string onInstall returns.
    	theJavaApplet.setAltTag(ALT_TAG);
        
    	// put the default images into the asset manager
    	imageNames[0] = assetMan.AddAsset(theCodebase + DEFAULT_IMAGE1, "Image","/");
    	// The IDs returned here are what later removals and location lookups use; slots 3 and
    	// beyond stay 0.
    	imageNames[1] = assetMan.AddAsset(theCodebase + DEFAULT_IMAGE2, "Image","/");
    	imageNames[2] = assetMan.AddAsset(theCodebase + DEFAULT_IMAGE3, "Image","/");
    	
    	// initialize the image height/width
    	String imageFile = theJavaApplet.getImageFile();
		// The size is read from the image file the applet object reports, which is the first
		// default image set above. The banner type is IMAGE_SIZE, so the banner takes exactly that
		// size.
		DImage dImg = new DImage();
		dImg.setImageFile(imageFile);
		DSize imageSize = dImg.getSize();
		
		// The drop point becomes the top-left corner, and the rectangle extends by the image's
		// width and height. For example, a drop at (10,20) with a 468x60 image gives right 478 and
		// bottom 80.
		bannerWidth = imageSize.getWidth();
		bannerHeight = imageSize.getHeight();
		
        // set size of applet in position rect
        theJavaApplet.SetPositionRect(
        	rect.getLeft(),
        	rect.getTop(),
        	rect.getLeft() + imageSize.getWidth(),
        	rect.getTop() + imageSize.getHeight());
        
        // Stretch mode 2 is applied again after positioning, and the object is added to the layout
        // only after it is fully configured.
        theJavaApplet.setStretch(2);

        // Finish the drop by adding the object to the layout
        
        targetLayout.AddObject(theJavaApplet);
    }

    //
    // UnInstall resources from the asset manager
    //
    protected void onFinalize()
    {
    	
	// Releases the image assets of the live slots. Slots holding 0 are skipped, so nothing is
	// removed for an empty slot.
	for (int i = 0; i < numOfImages; i++)
	{
		if (imageNames[i] != 0)
			assetMan.RemoveAsset(imageNames[i]);
	}
    }
    
    //-------------------------------------------------------
    //  Function:   PropertyInspecting
    //
    //-------------------------------------------------------
    public void onInspect(CStringArray names, CStringArray types)
    {

		// Begin standard props
    	
		names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Banner_Type"));
		// Names and types are appended in pairs, so the nth name is described by the nth type, and
		// any new property needs both calls in the same order. Width and Height appear only for a
		// custom size, and Banner Size only for a standard size.
		types.Set("Set(" + ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Image_Size_List") + ")");

		if (this.bannerType == CUSTOM_SIZE )
		{
			names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Width"));
			types.Set("Collection");
			
			names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Height"));
			types.Set("Collection");
		}
		else if (this.bannerType == STANDARD_BANNER )
		{
			names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Banner_Size"));
			types.Set("Set(" + ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Banner_Size_List") + ")");
		}

		names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Automatic_Resizing"));
		types.Set("Set(" + ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Automatic_Resizing_List") + ")");

		names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Pause_Time"));
		types.Set("Collection");
		names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Number_of_Images"));
		types.Set("Collection");
	
		// Three entries are added per live slot, numbered from 1. PropertyListener rebuilds the
		// same key plus number to find slot i, so both methods must use identical keys.
		for (int i = 0; i < numOfImages; i++) {
			names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Image_Number") + Integer.toString(i+1));
			types.Set("Image");
			names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("URL_For_Image") + Integer.toString(i+1));
			types.Set("Link");
			names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Transition") + Integer.toString(i+1));
			types.Set("Set(" + ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Transition_List") + ")");
		}	

    }

    //---------------------------------------------------------
    //  Method Name: OnInstall
    //
    //---------------------------------------------------------
    public String onInstall(DAssetManager anAssetMan, String codeBase)
    {
        // Keeps the asset manager for every later call, clears the shared warning flags and
        // returns the localized component name.
        assetMan = anAssetMan;
    	warnIncompatDisplayedFlag = 0;
    	warnBadSizingDisplayedFlag = 0;

        return ALT_TAG;
    }

    //---------------------------------------------------------
    //  Method Name: OnPublish
    //
    //---------------------------------------------------------
    public void onPublish(DAssetManager anAssetMan, int apath)
    {
	// When apath is 1, image locations come from GetAssetLocation; otherwise they come from
	// GetAssetRelativeLocation. Link locations use GetAssetLocation in both branches. Each slot
	// becomes a parameter named banner0, banner1 and so on, whose value is the image, link and
	// transition joined by commas.
	if (apath == 1)
        {
		for (int i = 0; i < numOfImages; i++)
		{
           		String imageLoc = assetMan.GetAssetLocation(imageNames[i], apath, 1);
	           	String urlLoc = assetMan.GetAssetLocation(imageURLs[i], apath, 1);
	           	String transition = "";
	           	
	           	// An unknown transition code leaves the empty string, so the parameter value then
	           	// ends with a comma.
	           	switch (transitions[i])
	           	{
	           		case COLUMN_TRANSITION:
	           			transition = "Column";
	           			break;
	           		case FADE_TRANSITION:
	           			transition = "Fade";
	           			break;
	           		case ROTATE_TRANSITION:
	           			transition = "Rotate";
	           			break;
	           		case SMASH_TRANSITION:
	           			transition = "Smash";
	           			break;
	           		case TEAR_TRANSITION:
	           			transition = "Tear";
	           			break;
	           		case UNROLL_TRANSITION:
	           			transition = "Unroll";
	           			break;
		   	}
		   	
	           	theJavaApplet.AddParam("banner" + Integer.toString(i),"String",imageLoc + "," + urlLoc + "," + transition);
	}
        }
        else
        {
		for (int i = 0; i < numOfImages; i++)
		{
           		String imageLoc = assetMan.GetAssetRelativeLocation(imageNames[i], apath, 1);
	           	String urlLoc = assetMan.GetAssetLocation(imageURLs[i], apath, 1);
	           	String transition = "";
	           	
	           	switch (transitions[i])
	           	{
	           		case COLUMN_TRANSITION:
	           			transition = "Column";
	           			break;
	           		case FADE_TRANSITION:
	           			transition = "Fade";
	           			break;
	           		case ROTATE_TRANSITION:
	           			transition = "Rotate";
	           			break;
	           		case SMASH_TRANSITION:
	           			transition = "Smash";
	           			break;
	           		case TEAR_TRANSITION:
	           			transition = "Tear";
	           			break;
	           		case UNROLL_TRANSITION:
	           			transition = "Unroll";
	           			break;
				}
		   	
	           	theJavaApplet.AddParam("banner" + Integer.toString(i),"String",imageLoc + "," + urlLoc + "," + transition);
		}
	}
	
	// Both background tests below read from this layout and from the current style of its site.
	DLayout layout = theJavaApplet.getLayout();
	DStyle activeStyle = layout.getSite().getCurrentStyle();
	DMessageBox msgBox = new DMessageBox();
	
	// Each warning needs its instance flag, set by the size check in PropertyListener, and its
	// shared static flag still clear. Setting the static flag keeps the same warning from
	// appearing on later publishes of this or any other banner until the flag is reset.
	if (warnIncompat == 1 && warnIncompatDisplayedFlag == 0)
	{
		msgBox.Warning(WARN_INCOMPAT_MESSAGE);
		warnIncompatDisplayedFlag = 1;
	}

	if (warnBadSizing == 1 && warnBadSizingDisplayedFlag == 0)
	{
		msgBox.Warning(WARN_BAD_SIZING);
		warnBadSizingDisplayedFlag = 1;
	}
	
	// Both values are passed as decimal text. After any edit through PropertyListener, pauseTime
	// is at least 1.
	theJavaApplet.AddParam("autoResize","String", Integer.toString(autoResize));
	theJavaApplet.AddParam("delay","String", Integer.toString(pauseTime));
	
	int backgroundStyle;
	String bkgColor = "";
	
    // Only background styles 0 and 1 are handled; any other value adds no bgcolor parameter.
    backgroundStyle = layout.getBackgroundStyle();

	// check the layout's background directly and the current style of the layout.
	// if both backgrounds are transparent, no background color is passed.
	switch (backgroundStyle)
	{
		// With style 0 the colour is published only when the site's current style reports 1, and
		// the colour still comes from the layout, not from the style.
		case 0:

			// if the layout's background style is transparent but the current 
			// style's background is solid, pass the layout's background color
			if (activeStyle.getBackgroundStyle() == 1)
			{
			    // reverse the byte-ordering
				int clr = convertBGRtoRGB(layout.getBackgroundColor());
				// toHexString drops leading zeros, so the loop pads the text to six digits. For
				// example, a stored 0x00FF0000 converts to 0x0000FF, prints as FF and is published
				// as #0000FF.
				bkgColor = Integer.toHexString(clr).toUpperCase();
				
				while (bkgColor.length() < 6)
					bkgColor = "0" + bkgColor;
				theJavaApplet.AddParam("bgcolor", "String", "#" + bkgColor);				
			}
				
			break;
			        
		// Style 1 always publishes the layout colour, using the same conversion and padding as
		// above.
		case 1:
		
			// reverse the byte ordering of the color
			bkgColor = Integer.toHexString(convertBGRtoRGB(layout.getBackgroundColor())).toUpperCase();
			
			while (bkgColor.length() < 6)
			    bkgColor = "0" + bkgColor;
			theJavaApplet.AddParam("bgcolor", "String", "#" + bkgColor);
			break;
    }
    }

	/*
    //=============================================================
    // Function Name: PropertyListener
    // Description: 
    //=============================================================
    */
    public String PropertyListener(String propName, String newValue, int headerOnly, int propFlags, IDInspector inspector)
    {
    	// Works in two modes. With headerOnly 1 it returns the current value of the named property
    	// as decimal text; otherwise it parses newValue into the matching field and updates the
    	// applet object. Property names are compared against the same localized strings that
    	// onInspect lists. After a change, and in header mode when the name matches nothing, it
    	// re-runs the image size check, clears imageChangeFlag, notifies the inspector and returns
    	// null.
    	DMessageBox msgBox = new DMessageBox();

    	if (headerOnly == 1)
    	{
	 	if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Banner_Type")) == 0)
	 			return Integer.toString(this.bannerType);
		else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Banner_Size")) == 0)
	 			return Integer.toString(this.bannerSize);
		else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Width")) == 0)
	 			return Integer.toString(this.bannerWidth);
		else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Height")) == 0)
	 			return Integer.toString(this.bannerHeight);
		else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Pause_Time")) == 0)
	 			return Integer.toString(this.pauseTime);
	 		else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Number_of_Images")) == 0)
	 			return Integer.toString(this.numOfImages);
			else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Automatic_Resizing")) == 0)
	 			return Integer.toString(this.autoResize);
	 		else {
				// Only live slots are searched. A name for a slot beyond numOfImages finds no
				// match and falls through to the size check below.
				for (int i = 0; i < numOfImages; i++) {
		 			if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Image_Number") + Integer.toString(i+1)) == 0)
			 			return Integer.toString(this.imageNames[i]);
					else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("URL_For_Image") + Integer.toString(i+1)) == 0)
			 			return Integer.toString(this.imageURLs[i]);
					else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Transition") + Integer.toString(i+1)) == 0)
						return Integer.toString(this.transitions[i]);
				}
	 		}
	}
	else
	{
		// Integer.parseInt throws NumberFormatException on text that is not a decimal integer, and
		// nothing in this method catches it.
		if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Banner_Type")) == 0)
		{
 			this.bannerType = Integer.parseInt(newValue);
 			// A switch to IMAGE_SIZE takes its size from the first image. Other types keep their
 			// current width and height until a size property is set.
 			if (this.bannerType == IMAGE_SIZE)
 			{
			// when the banner type is changed, set the
			// size and width and height to the size of the image.
				DImage dImg = new DImage();
				// The size comes from slot 0, even when the applet object is currently showing a
				// different slot's image.
				dImg.setImageFile(assetMan.GetAssetLocation(imageNames[0], 1, 1));
 				DSize imageSize = dImg.getSize();
				this.bannerWidth = imageSize.getWidth();
				this.bannerHeight = imageSize.getHeight();
				
        				theJavaApplet.SetSize(bannerWidth,bannerHeight);        					
        		}
 		}
 		else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Banner_Size")) == 0)
 		{
        	       	// Each known size copies its constant pair into the fields and resizes the
        	       	// applet object; for example, HALF_BANNER (2) gives 234x60. An unknown value
        	       	// is stored but changes no dimensions.
        	       	this.bannerSize = Integer.parseInt(newValue);

        	       	switch (this.bannerSize)
        	       	{
        	       		case FULL_BANNER:
				 	this.bannerWidth = FULL_BANNER_WIDTH;
				 	this.bannerHeight = FULL_BANNER_HEIGHT;
        					theJavaApplet.SetSize(bannerWidth,bannerHeight);
        					break;
        				case FULL_BANNER_W_MENUBAR:
				 	this.bannerWidth = FULL_BANNER_W_MENUBAR_WIDTH;
				 	this.bannerHeight = FULL_BANNER_W_MENUBAR_HEIGHT;
        					theJavaApplet.SetSize(bannerWidth,bannerHeight);
        					break;
        				case HALF_BANNER:
				 	this.bannerWidth = HALF_BANNER_WIDTH;
				 	this.bannerHeight = HALF_BANNER_HEIGHT;
        					theJavaApplet.SetSize(bannerWidth,bannerHeight);
        					break;
        				case SQUARE_BUTTON:
				 	this.bannerWidth = SQUARE_BUTTON_WIDTH;
				 	this.bannerHeight = SQUARE_BUTTON_HEIGHT;
        					theJavaApplet.SetSize(bannerWidth,bannerHeight);
        					break;
        				case BUTTON_1:
				 	this.bannerWidth = BUTTON_1_WIDTH;
				 	this.bannerHeight = BUTTON_1_HEIGHT;
        					theJavaApplet.SetSize(bannerWidth,bannerHeight);
        					break;
        				case BUTTON_2:
				 	this.bannerWidth = BUTTON_2_WIDTH;
				 	this.bannerHeight = BUTTON_2_HEIGHT;
        					theJavaApplet.SetSize(bannerWidth,bannerHeight);
        					break;
        				case MICRO_BUTTON:
				 	this.bannerWidth = MICRO_BUTTON_WIDTH;
				 	this.bannerHeight = MICRO_BUTTON_HEIGHT;
        					theJavaApplet.SetSize(bannerWidth,bannerHeight);
        					break;
        				case VERTICAL_BANNER:
				 	this.bannerWidth = VERTICAL_BANNER_WIDTH;
				 	this.bannerHeight = VERTICAL_BANNER_HEIGHT;
        					theJavaApplet.SetSize(bannerWidth,bannerHeight);
        					break;
        				default:
	        				break;
        	       	}
		 	
	}
	else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Width")) == 0)
	{
	    // A width of zero or less is stored as 1, so the applet object never gets a non-positive
	    // size. For example, -5 becomes 1 and 300 stays 300.
	    if (Integer.parseInt(newValue) <= 0)
	    	this.bannerWidth = 1;
	    else
	    	this.bannerWidth = Integer.parseInt(newValue);
	    theJavaApplet.SetSize(bannerWidth,bannerHeight);
	}
	else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Height")) == 0)
	{
		if (Integer.parseInt(newValue) <= 0)
			this.bannerHeight = 1;
		else
			this.bannerHeight = Integer.parseInt(newValue);
	    	theJavaApplet.SetSize(bannerWidth,bannerHeight);
	}
	else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Automatic_Resizing")) == 0)
	{
			// Stored as given; the size check below may set it back to 0 when there is nothing to
			// resize.
			this.autoResize = Integer.parseInt(newValue);
	}
	else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Pause_Time")) == 0)
	{
		// Same clamp as the width: any value of 0 or less becomes 1.
		if (Integer.parseInt(newValue) <= 0)
 			this.pauseTime = 1;
		else
 			this.pauseTime = Integer.parseInt(newValue);

	}
	else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Number_of_Images")) == 0)
 	{
 		// The count is clamped to the range 1 to MAX_IMAGES, so 0 gives 1 and 80 gives 50, and the
 		// previous count is kept for the shrink step. Growing the count adds no assets; the new
 		// slots stay empty until an image is chosen.
 		int oldNumOfImages = 0;
 		
 		if (Integer.parseInt(newValue) <= 0)
 		{
 			oldNumOfImages = numOfImages;
 			this.numOfImages = 1;
	    }
		else if (Integer.parseInt(newValue) > MAX_IMAGES)
		{
 			oldNumOfImages = numOfImages;
 			this.numOfImages = MAX_IMAGES;
 		}
		else
		{
 			oldNumOfImages = numOfImages;
			this.numOfImages = Integer.parseInt(newValue);
		}
		
		// drop the removed images and show the last remaining one
		if (oldNumOfImages > numOfImages)
		{
			// Freed slots lose both asset IDs and get transition 0, so a later growth finds them
			// empty.
			for (int i = this.numOfImages; i < oldNumOfImages ; i++) {
				assetMan.RemoveAsset(imageNames[i]);
				imageNames[i] = 0;
				assetMan.RemoveAsset(imageURLs[i]);
				imageURLs[i] = 0;
				transitions[i] = COLUMN_TRANSITION;
			}
			
	        	// Scans down from the last live slot to the first one holding an image and shows
	        	// that image. For IMAGE_SIZE the banner takes that image's size; otherwise the
	        	// current size is reapplied. In both cases the rectangle is rebuilt from its
	        	// current top-left corner and the loop stops.
	        	for (int j = numOfImages - 1; j >= 0; j--)
			{
				if (imageNames[j] != 0)
			           	{
						String imageLoc = assetMan.GetAssetLocation(imageNames[j], 1, 1);
						theJavaApplet.setImageFile(imageLoc);
						if (this.bannerType == IMAGE_SIZE)
						{
								DImage dImg = new DImage();
								dImg.setImageFile(imageLoc);			      		
					         	DSize imageSize = dImg.getSize();
									this.bannerWidth = imageSize.getWidth();
								this.bannerHeight = imageSize.getHeight();	
								
					       			theJavaApplet.SetSize(bannerWidth,bannerHeight);

				        		DRect objRect = theJavaApplet.getObjectRect();
							theJavaApplet.SetPositionRect(objRect.getLeft(), objRect.getTop(), objRect.getLeft() + bannerWidth, objRect.getTop() + bannerHeight);
							break;
						}
          			        else
           			         	theJavaApplet.SetSize(bannerWidth,bannerHeight);
					
					DRect objRect;
					objRect = theJavaApplet.getObjectRect();
					theJavaApplet.SetPositionRect(objRect.getLeft(), objRect.getTop(), objRect.getLeft() + bannerWidth, objRect.getTop() + bannerHeight);
					break;
				}	
			}
		}
 	}
	else
	{
		// Handles the per-slot properties, finding the slot by matching the name against each live
		// number. For example, the Image key followed by 3 selects slot 2.
		for (int i = 0; i < numOfImages; i++) {
		    	if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Image_Number") + Integer.toString(i+1)) == 0) {
		    		int oldImageNameID;
		    		
		    		// The new ID is parsed from newValue as an asset ID and stored after the old
		    		// image asset is released.
		    		oldImageNameID = imageNames[i];
		    		// remove the replaced image's ID from the asset manager
		    		if (oldImageNameID != 0)
		    			assetMan.RemoveAsset(oldImageNameID);
		    		
				this.imageNames[i] = Integer.parseInt(newValue,10);
				String imageLoc = assetMan.GetAssetLocation(imageNames[i], 1, 1);
       			        theJavaApplet.setImageFile(imageLoc);
				
				// Marks this call as an image change, so the resize question further down may be
				// asked.
				imageChangeFlag = 1;
				
       			        // For IMAGE_SIZE the banner follows the new image's size and keeps its
       			        // top-left corner; other types keep their current size.
       			        if (this.bannerType == IMAGE_SIZE)
       			        {
					DImage dImg = new DImage();
					dImg.setImageFile(imageLoc);			      		
		         		DSize imageSize = dImg.getSize();
						this.bannerWidth = imageSize.getWidth();
					this.bannerHeight = imageSize.getHeight();	
					
			       		theJavaApplet.SetSize(bannerWidth,bannerHeight);

			        	DRect objRect = theJavaApplet.getObjectRect();
					theJavaApplet.SetPositionRect(objRect.getLeft(), objRect.getTop(), objRect.getLeft() + bannerWidth, objRect.getTop() + bannerHeight);
       			        }
       			        else
	        		 	theJavaApplet.SetSize(bannerWidth,bannerHeight);
		 	}
		 	else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("URL_For_Image") + Integer.toString(i+1)) == 0)
				this.imageURLs[i] = Integer.parseInt(newValue,10);
			else if (propName.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/adbanner/adbanner").getString("Transition") + Integer.toString(i+1)) == 0)
				this.transitions[i] = Integer.parseInt(newValue,10);
		}
	}
	}

// compare the sizes of the images with each other and with the banner size,
// and set the warning flags (or offer to resize the banner)
		DImage dImage = new DImage();
		DImage dNextImage = new DImage();
		DSize imageSize = new DSize();
		DSize nextImageSize = new DSize();
		// foundDifferent ends each comparison loop at the first mismatch. Each image is compared
		// with the one before it, so after a loop imageSize holds the last image compared.
		boolean foundDifferent = false;
		
		// For IMAGE_SIZE only agreement between the images matters. Differing sizes set
		// warnIncompat when autoResize is 1 and warnBadSizing otherwise. Matching sizes, or a
		// single image, turn autoResize off with a warning if it was on.
		if (this.bannerType == IMAGE_SIZE)
		{
		      if (this.numOfImages > 1)
		      {
                dImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
			      	imageSize = dImage.getSize();
			      	for (int i = 1; !foundDifferent && i < this.numOfImages; i++)
			      	{
				    dNextImage.setImageFile(assetMan.GetAssetLocation(imageNames[i], 0, 1));
					nextImageSize = dNextImage.getSize();
					if ((imageSize.getWidth() != nextImageSize.getWidth()) || (imageSize.getHeight() != nextImageSize.getHeight()))
					{
			      			foundDifferent = true;
			      		}
			      		dImage = dNextImage;
			      		imageSize = nextImageSize;
			      	}
			      	
			      	if (foundDifferent)
			      	{
			      		if (this.autoResize == 1)
					{
			      			this.warnIncompat = 1;
			      			this.warnBadSizing = 0;
			      		}
			      		else
			      		{
					      	this.warnBadSizing = 1;
					      	this.warnIncompat = 0;			      			
			      		}
			      	}
			      	else
			      	{
			      		if (this.autoResize == 1)
			      		{
					 	msgBox.Warning(AUTO_RESIZING_OFF_WARNING);
			      			this.autoResize = 0;
			      		}
			      		this.warnIncompat = 0;
			      		this.warnBadSizing = 0;
			      	}
			    }
			    else
			    {
			      	if (this.autoResize == 1)
			      	{
					msgBox.Warning(AUTO_RESIZING_OFF_WARNING);
			      		this.autoResize = 0;
			      	}
			      	this.warnIncompat = 0;
			      	this.warnBadSizing = 0;
			    }
		}
		else if (this.bannerType == CUSTOM_SIZE)
		{
			// A custom size also compares the shared image size with bannerWidth and bannerHeight.
			// For example, three 200x100 images in a 250x100 banner set warnBadSizing when
			// autoResize is 0.
			if (this.numOfImages > 1)
			{
		                dImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
				imageSize = dImage.getSize();
			      	for (int i = 1; !foundDifferent && i < this.numOfImages; i++)
			      	{
				    dNextImage.setImageFile(assetMan.GetAssetLocation(imageNames[i], 0, 1));
					nextImageSize = dNextImage.getSize();
					if ((imageSize.getWidth() != nextImageSize.getWidth()) || (imageSize.getHeight() != nextImageSize.getHeight()))
					{
			      			foundDifferent = true;
			      		}
			      		dImage = dNextImage;
			      		imageSize = nextImageSize;
			      	}
			      	
			      	if (foundDifferent)
			      	{
			      		if (this.autoResize == 1)
					{
			      			this.warnIncompat = 1;
			      			this.warnBadSizing = 0;
			      		}
			      		else
			      		{
					      	this.warnBadSizing = 1;
					      	this.warnIncompat = 0;			      			
			      		}
			      	}
			      	else
			      	{
			      		if ((imageSize.getWidth() != this.bannerWidth) || (imageSize.getHeight() != this.bannerHeight))
					{
			      			if (this.autoResize == 1)
			      		  	{
			      				this.warnIncompat = 1;
							this.warnBadSizing = 0;
						}
						else
						{
			      				this.warnBadSizing = 1;
							this.warnIncompat = 0;
						}
				}
				else
				{
				      	if (this.autoResize == 1)
			      			{
			      				msgBox.Warning(AUTO_RESIZING_OFF_WARNING);
				      			this.autoResize = 0;
			      			}
			      		this.warnIncompat = 0;
				      	this.warnBadSizing = 0;
			      		}
			      	}
			}
			else
			{
		                dImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
		      		imageSize = dImage.getSize();
			      	// With one image, a match to the banner only turns autoResize off; both warn
			      	// flags are cleared whether or not the sizes match.
			      	if ((imageSize.getWidth() == this.bannerWidth) && (imageSize.getHeight() == this.bannerHeight))
			      	{
			      		// doesn't make sense to AutoResize if the sizes are the same
				      	if (this.autoResize == 1)
				      	{
						msgBox.Warning(AUTO_RESIZING_OFF_WARNING);
				      		this.autoResize = 0;
				      	}
				}
		      		this.warnIncompat = 0;
		      		this.warnBadSizing = 0;
			}
		}
		else // standard banner size
		{
		      	// Standard sizes follow the custom-size rules, except that a mismatch with
		      	// autoResize off may lead to the resize question.
		      	if (this.numOfImages > 1)
		      	{
	                   dImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
			      imageSize = dImage.getSize();
			      	for (int i = 1; !foundDifferent && i < this.numOfImages; i++)
			      	{
				    dNextImage.setImageFile(assetMan.GetAssetLocation(imageNames[i], 0, 1));
					nextImageSize = dNextImage.getSize();
					if ((imageSize.getWidth() != nextImageSize.getWidth()) || (imageSize.getHeight() != nextImageSize.getHeight()))
					{
			      			foundDifferent = true;
			      		}
			      		dImage = dNextImage;
			      		imageSize = nextImageSize;
			      	}
			      	
			      	if (foundDifferent)
			      	{
			      		if (this.autoResize == 1)
					{
			      			this.warnIncompat = 1;
			      			this.warnBadSizing = 0;
			      		}
			      		else
			      		{
					      	this.warnBadSizing = 1;
					      	this.warnIncompat = 0;			      			
			      		}
			      	}
			      	else
			      	{
			      		if ((imageSize.getWidth() != this.bannerWidth) || (imageSize.getHeight() != this.bannerHeight))
					{
			      			if (this.autoResize == 1)
			      		  	{
			      				this.warnIncompat = 1;
							this.warnBadSizing = 0;
						}
						else 
						{
		      					// Without a fresh image change, a mismatch only sets
		      					// warnBadSizing. After an image change the user is asked, and an
		      					// Alert result of 1 fits the banner to the images.
		      					if (this.imageChangeFlag == 1)
		      					{
					      			// so that the question is not asked each time a property is selected 
		      						//and the user presses cancel, make sure that the question is only
		      						// asked when imageChangeFlag == true
		      						if (msgBox.Alert(AUTO_RESIZE_QUESTION) == 1)
		      						{
		      							// Matches the image size to a standard size by width
		      							// first, then by height. Sizes that share a width are
		      							// tested inside one case, because Java rejects repeated
		      							// case labels. For example, 120x60 images enter the 120
		      							// case, miss height 90 and match BUTTON_2, giving a 120x60
		      							// banner. A listed width with an unlisted height changes
		      							// nothing.
		      							switch (imageSize.getWidth())
			      						{
			      							case FULL_BANNER_WIDTH:
			      								if (imageSize.getHeight() == FULL_BANNER_HEIGHT)
			      								{
			      									this.bannerSize = FULL_BANNER;
											 	this.bannerWidth = FULL_BANNER_WIDTH;
											 	this.bannerHeight = FULL_BANNER_HEIGHT;
									        		theJavaApplet.SetSize(bannerWidth,bannerHeight);			      								
			      								}
			      								break;
			      							case FULL_BANNER_W_MENUBAR_WIDTH:
			      								if (imageSize.getHeight() == FULL_BANNER_W_MENUBAR_HEIGHT)
			      								{
			      									this.bannerSize = FULL_BANNER_W_MENUBAR;
											 	this.bannerWidth = FULL_BANNER_W_MENUBAR_WIDTH;
											 	this.bannerHeight = FULL_BANNER_W_MENUBAR_HEIGHT;
									        		theJavaApplet.SetSize(bannerWidth,bannerHeight);			      								
			      								}
			      								break;
			      							case HALF_BANNER_WIDTH:
			      								if (imageSize.getHeight() == HALF_BANNER_HEIGHT)
			      								{
			      									this.bannerSize = HALF_BANNER;
											 	this.bannerWidth = HALF_BANNER_WIDTH;
											 	this.bannerHeight = HALF_BANNER_HEIGHT;
									        		theJavaApplet.SetSize(bannerWidth,bannerHeight);			      								
			      								}
			      								break;
			      							case SQUARE_BUTTON_WIDTH:
			      								if (imageSize.getHeight() == SQUARE_BUTTON_HEIGHT)
			      								{
			      									this.bannerSize = SQUARE_BUTTON;
											 	this.bannerWidth = SQUARE_BUTTON_WIDTH;
											 	this.bannerHeight = SQUARE_BUTTON_HEIGHT;
									        		theJavaApplet.SetSize(bannerWidth,bannerHeight);			      								
			      								}
			      								break;
			      							case BUTTON_1_WIDTH:
			      								if (imageSize.getHeight() == BUTTON_1_HEIGHT)
			      								{
			      									this.bannerSize = BUTTON_1;
											 	this.bannerWidth = BUTTON_1_WIDTH;
											 	this.bannerHeight = BUTTON_1_HEIGHT;
									        		theJavaApplet.SetSize(bannerWidth,bannerHeight);			      								
			      								}
												else if (imageSize.getHeight() == BUTTON_2_HEIGHT)
												{
													this.bannerSize = BUTTON_2;
													this.bannerWidth = BUTTON_2_WIDTH;
													this.bannerHeight = BUTTON_2_HEIGHT;
													theJavaApplet.SetSize(bannerWidth,bannerHeight);
												}
												else if (imageSize.getHeight() == VERTICAL_BANNER_HEIGHT)
												{
													this.bannerSize = VERTICAL_BANNER;
													this.bannerWidth = VERTICAL_BANNER_WIDTH;
													this.bannerHeight = VERTICAL_BANNER_HEIGHT;
													theJavaApplet.SetSize(bannerWidth,bannerHeight);
												}
			      								break;
			      							case MICRO_BUTTON_WIDTH:
			      								if (imageSize.getHeight() == MICRO_BUTTON_HEIGHT)
			      								{
			      									this.bannerSize = MICRO_BUTTON;
											 	this.bannerWidth = MICRO_BUTTON_WIDTH;
											 	this.bannerHeight = MICRO_BUTTON_HEIGHT;
									        		theJavaApplet.SetSize(bannerWidth,bannerHeight);			      								
			      								}
			      								break;
			      							// An unlisted width, such as 300x250, switches the
			      							// banner to IMAGE_SIZE and takes the image's size, so
			      							// the banner is no longer a standard size.
			      							default:
													this.bannerType = IMAGE_SIZE;
											 	this.bannerWidth = imageSize.getWidth();
											 	this.bannerHeight = imageSize.getHeight();
									        		theJavaApplet.SetSize(bannerWidth,bannerHeight);
				      						break;
										}
		      							// a banner that now has the images' size has nothing to warn of
		      							if ((imageSize.getWidth() == this.bannerWidth) && (imageSize.getHeight() == this.bannerHeight))
		      								this.warnBadSizing = 0;
		      							}
		      						else
		      						{
		      							// A declined question leaves the mismatch to be warned
		      							// about at publish.
		      							this.warnBadSizing = 1;
		      							this.warnIncompat = 0;
		      						}
					      			
								}
		      					else
		      					{
		      						this.warnBadSizing = 1;
		      						this.warnIncompat = 0;
		      					}
		      				}
			      		}
					else
					{
						// Images that already fit the banner leave nothing to resize, so
						// autoResize is turned off with a warning.
						if (this.autoResize == 1)
			      			{
			      				msgBox.Warning(AUTO_RESIZING_OFF_WARNING);
				      			this.autoResize = 0;
			      			}
			      		this.warnIncompat = 0;
				      	this.warnBadSizing = 0;
			      		}
			      	      	
				}
		      	 }
		      	 else
		      	 {
	                   	// With a single image and a standard size, no question is asked; only an
	                   	// exact fit turns autoResize off.
	                   	dImage.setImageFile(assetMan.GetAssetLocation(imageNames[0], 0, 1));
			      	imageSize = dImage.getSize();
			      	if ((imageSize.getWidth() == this.bannerWidth) && (imageSize.getHeight() == this.bannerHeight))
			      	{
			      		// doesn't make sense to AutoResize if the sizes are the same
				      	if (this.autoResize == 1)
				      	{
						msgBox.Warning(AUTO_RESIZING_OFF_WARNING);
				      		this.autoResize = 0;
				      	}
				}
		      		this.warnIncompat = 0;
		      		this.warnBadSizing = 0;
		      	}
		}	

	// the question after an image change is asked once
	imageChangeFlag = 0;

	// refresh the title box at the same time as updating the values for this property.
	if (inspector != null)
			inspector.OnPropertyChanged(-1);
			
   // Every change path ends here with null rather than a value string, after the inspector, when
   // one was passed, has been told to refresh with -1.
   return null; // we handled changing all the values
}
}
