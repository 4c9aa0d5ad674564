/*
 * Adds a picture to a page layout and, when the page is published, writes a script into the page
 * head that sends each browser to the page chosen for it. onDrop allows only one placed instance.
 * It reads a ScreenDoor.dat file under the codebase to decide whether to show a warning dialog,
 * then blocks until the dialog calls continueDrop or cancelDrop. PropertyListener stores the page
 * asset ids and the pause settings that the inspector edits, and onPublish turns them into the
 * script. onInstall must run before onPublish, which resolves page ids through the stored asset
 * manager.
 */
package com.almenix.nfc.components.screendoor;

import com.almenix.nfc.api.CStringArray;
import com.almenix.nfc.api.ComponentAppV2;
import com.almenix.nfc.api.ComponentData;
import com.almenix.nfc.api.ComponentInfo;
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DImage;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfc.api.DNode;
import com.almenix.nfc.api.DPage;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.DSize;
import com.almenix.nfc.api.FusionAttributes;
import com.almenix.nfc.api.IDInspector;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ResourceBundle;

/**
 * ScreenDoor2 places a picture on the page and, on publish, writes a script
 * into the page head that redirects each browser to its own page.
 */

public class ScreenDoor2 extends ComponentAppV2
{
	/**
	 * Fixed so that saved components still deserialize if the class changes.
	 */
	static final long serialVersionUID = -4487926542589402150L;

	/**
	 * Set by onInstall and replaced in onDrop by the drawing's codebase; the data file and the
	 * picture are both found under it.
	 */
	private String theCodebase;
	
	/**
	 * Set only in onInstall; onPublish uses it to turn page ids into URLs.
	 */
	private DAssetManager assetMan;
	
	// dialog status
	private transient boolean cancelFlag = false;
	/**
	 * Not transient, so once the user asks not to see the warning again, the choice is saved with
	 * the component.
	 */
	private boolean dontShowFlag = false;
	/**
	 * Volatile because launchDialog polls it while another thread, through continueDrop or
	 * cancelDrop, sets it.
	 */
	private transient volatile boolean continueFlag = false;
	private boolean aspDontShowFlag = false;
	/**
	 * A fresh node is created on each call to findComponentInstances.
	 */
	private transient DNode thisNode;

	/**
	 * Remembered from onDrop so that onPublish can write the script into this layout's head.
	 */
	private DLayout dropLayout;
	
	void cancelDrop ()
	{
		// Both flags are set: the wait loop in launchDialog ends, and onDrop then sees the cancel
		// and adds nothing.
		cancelFlag = true;
		continueFlag = true;
	}
	
	/**
	 * Gives permission to continue the pending drop placement (continueFlag).
	 */
	public void continueDrop ()
	{
		// Ends the wait in launchDialog without cancelling, so onDrop goes on to place the
		// picture.
		continueFlag = true;
	}

	/**
	 * @return the number of instances of the screen door component currently placed
	 */
	public int findComponentInstances()
	{
		// The node is passed to getPlacedComponents.
		thisNode = new DNode();
	
		ComponentInfo myComponentInfo = new ComponentInfo();

		ComponentData[] installedComps;

		installedComps = myComponentInfo.getPlacedComponents(
			FusionAttributes.PAGE_VIEW_COMPONENT, thisNode);
	
		int numItems = installedComps.length;
	
		String itemName;
		int foundInstance = 0;
	
		for (int i = 0; i < numItems; i++)
		{
			itemName = installedComps[i].getComponentName();
			
			// The full class name must match exactly, so two placed ScreenDoor2 objects give a
			// count of 2.
			if (itemName.compareTo("com.almenix.nfc.components.screendoor.ScreenDoor2") == 0) foundInstance++;
		}
		
		return foundInstance;
	}
	
	private String getASPRedirect (int time, String url)
	{
		// Builds a META refresh line, for example time 5 and url a.html give CONTENT='5;
		// URL=a.html'.
		String redirectStmt = "Response.Write(\"<META HTTP-EQUIV='Refresh' CONTENT='" + time + "; URL=" + url + "'>\")\r\n";
		
		return redirectStmt;
	}
	
	private String getJavaScriptRedirect (int time, String url)
	{
		String redirectStmt;
		
		// With time 0 the script uses location.replace, which swaps the current page out of the
		// history. With any other time it assigns location.href, which adds a history entry.
		if (time == 0) redirectStmt = "window.location.replace(\"" + url + "\");\n";
		
		else redirectStmt = "window.location.href=\"" + url + "\";\r\n";
		
		return redirectStmt;
	}
	
	/**
	 * launchDialog
	 * Spawns the ScreenDoorWarning2 dialog window and waits until it is answered.
	 */

	public void launchDialog()
	{
		try
		{
			
			// The dialog needs a parent frame, which is disposed after the wait ends.
			Frame myFrame = new Frame();
			ScreenDoorWarning2 aScreenDoorWarning = new ScreenDoorWarning2(myFrame, this);

			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

			// Centres the dialog, for example a 300 wide dialog on a 1280 wide screen goes to x =
			// 490.
			aScreenDoorWarning.setLocation( (screen.width - aScreenDoorWarning.getSize().width) / 2,
											(screen.height - aScreenDoorWarning.getSize().height) / 2);

			aScreenDoorWarning.setResizable(false);

			aScreenDoorWarning.show();

			// Spin until an option is selected
			
			while (!continueFlag)
			{
				// Avoids 100% CPU usage
				Thread.sleep(300);
			}
			// Reached only after continueFlag becomes true. If anything is thrown, the catch
			// returns quietly and onDrop goes on with whatever flags are set.
			myFrame.dispose();
			

		}
		catch (Throwable e)
		{
			return;
		}
	}

	/**
	 * Taken from the page in onDrop.
	 */
	private String oldExtension;
	/**
	 * Created in onDrop. onPublish wraps it in HTML comment markers, so the picture never shows in
	 * the published page.
	 */
	private DDrawPicture thePicture;
	/**
	 * Asset ids of the target pages. A value of 0 or -1 means the page is not set, and onPublish
	 * skips that browser.
	 */
	int defaultPage;
	int ns;
	int ie;
	int op;
	int fx;
	int mz;
	int sf;
	/**
	 * 1 turns on the pause. Only then does the inspector offer the pause time.
	 */
	int pauseFlag;
	/**
	 * Seconds before the redirect. PropertyListener accepts only 1 to 120, and onDrop starts it at
	 * 1.
	 */
	int timeOut;
	int aspFlag;
	
	
	public void onDrop(DLayout layout, DRect r, int fDrop)
	{
		// fDrop 1 is handled as a new placement and 3 as a paste. Other values do nothing.
		if (fDrop == 1)
		{
			int foundInstance = findComponentInstances();
		
			if (foundInstance > 0)
			{
				DMessageBox warn = new DMessageBox();
			
				warn.Warning(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Only_one_warning"));
				return;
			}
			else
			{
				// Cleared before a dialog may be shown, so the wait loop starts fresh on each
				// drop.
				continueFlag = false;
			
				timeOut = 1;
				dropLayout = layout;
				
				DPage thePage = new DPage();
		
				oldExtension = thePage.getExtension();
		
				thePicture = new DDrawPicture();
		
				theCodebase = thePicture.getCodeBase();
			
				final String nfiFile = theCodebase + "ScreenDoor.dat";
		
				try
				{
					File f = new File(nfiFile);
					RandomAccessFile nfiHandle = new RandomAccessFile(f, "rw");
			
					String xmlLine = "";
					long filePointer = nfiHandle.getFilePointer();
					
					// First, go through until you find the first XML tag in the file
					while (!xmlLine.startsWith("<SD_DIALOG>") && nfiHandle.getFilePointer() < nfiHandle.length())
					{
						filePointer = nfiHandle.getFilePointer();
						xmlLine = nfiHandle.readLine();
					}
					
					// show the warning only if the dialog setting is still true
					if (xmlLine.startsWith("<SD_DIALOG>") && xmlLine.substring(11).startsWith("true"))
					{
						launchDialog();
					}
					
					// Check to see if the user canceled
					if (cancelFlag) 
					{
						nfiHandle.close();
						return;
					}
					
					// check to see if the user checked 'dontShow'
					if (dontShowFlag)
					{
						// go back to the old file pointer, and set the flag to false
						nfiHandle.seek(filePointer);
						// Overwrites the tag line in place at its start offset, so later drops
						// read false and skip the dialog.
						nfiHandle.writeBytes("<SD_DIALOG>false</SD_DIALOG>");
					}

					nfiHandle.close();
				}

				catch (IOException e)
				{
					// If the data file can't be opened or read, the dialog is shown without
					// checking the setting.
					launchDialog();
					if (cancelFlag) return;
				}

				thePicture.setImageFile(theCodebase + "screendoor.gif");
				// A separate image object is loaded only to measure the gif, so the picture's
				// rectangle matches its natural size from the drop point.
				DImage imageSizer = new DImage();
			
				imageSizer.setImageFile(theCodebase + "screendoor.gif");
				
				DSize currentImageSize = imageSizer.getSize();
			
				thePicture.SetPositionRect(r.getLeft(), r.getTop(),
										   r.getLeft() + currentImageSize.getWidth(),
										   r.getTop() + currentImageSize.getHeight());
			
				thePicture.setStretch(1);
			
				// Runs before the picture is added to the layout, with thePicture already set.
				hideActionTab();
				layout.AddObject(thePicture);
			}
		}
		
		else if (fDrop == 3) 
		{
			// A paste only warns here; onPaste is where the paste is refused.
			int pasteInstance = findComponentInstances();
			
			if (pasteInstance > 0)
			{
				DMessageBox warni = new DMessageBox();
			
				warni.Warning(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Only_one_warning"));
			}
	    }
	}
		
			

	/**
	 * Static, so it is shared by every instance. onPublish and onPaint set it to 1, and onFinalize
	 * clears it only while onlyYouInvalid is 0.
	 */
	static private int onlyYou = 0;
	private int onlyYouLocal = 0;
	private int onlyYouInvalid = 0;

	protected void onFinalize()
	{

		if (onlyYouInvalid == 0)
		{
			onlyYou = 0;
		}

	}

	public void onInspect(CStringArray Names, CStringArray Types)
	{
		// Names and Types are filled in pairs and in the same order. Each localized label is the
		// key that PropertyListener matches.
		Names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Pause"));
		Types.Set("Set(" + ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Pause_List") + ")");
		
		if (pauseFlag == 1) 
		{ 
			// The two leading spaces are part of the key, so PropertyListener must match the same
			// padded string.
			Names.Set("  " + ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Pause_time"));
			Types.Set("Collection");
		}
		Names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Default_page"));
		Types.Set("Link");
		Names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Explorer"));
		Types.Set("Link");
		Names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Firefox"));
		Types.Set("Link");
		Names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Netscape"));
		Types.Set("Link");
		Names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Opera"));
		Types.Set("Link");
		Names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Mozilla"));
		Types.Set("Link");
		Names.Set(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Safari"));
		Types.Set("Link");
		return;

	}

	public String onInstall(DAssetManager asm, String codebase)
	{
		// Must run before onPublish, which calls GetAssetLocation on this manager.
		assetMan = asm;
		theCodebase = codebase;
		return ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Component_Name");

	}

	public void onPaint()
	{

		if (onlyYouLocal != 0)
		{
			// we have to change the static to 1
			onlyYou = 1;
		}
	}
	
	public boolean onPaste()
	{
		// The base handling runs first. Returning false after the warning refuses the paste when
		// an instance is already placed.
		super.onPaste();
	
		int pasteInstance = findComponentInstances();
	
		if (pasteInstance > 0)
		{
			DMessageBox warni = new DMessageBox();
		
			warni.Warning(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Only_one_warning"));
			return false;
		}
	
		return true;
	}

	/**
	 * Writes the browser redirect script into the head of the page.
	 */

	public void onPublish(DAssetManager asm, int context, String profile)
	{
		// Context 1 publishes nothing.
		if (context == 1) return;
		
		if (defaultPage == 0 && defaultPage != -1)
		{
			DMessageBox msg = new DMessageBox();

			msg.Warning(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Default_not_set"));
	    }

		// With the pause switched off, timeOut is forced to 0 for this publish. The script then
		// calls checkBrowser() immediately and redirects with location.replace. The pause time is
		// set back at the end of this method.
		int pauseTime = timeOut;
		if (pauseFlag == 0) timeOut = 0;
		
		String relativeURL = "";
		String redirectScript = "";
	
		
		// The function_js resource text goes ahead of the script block, then the script calls
		// checkBrowser.
		redirectScript = ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("function_js") +
		"\r\n<script type=\"text/javascript\">\r\n    <!--\r\n";
	
		//      1.     check the timeout option
		if (timeOut == 0)
		{
			redirectScript += "  checkBrowser();\r\n";
		}
		else
		{
			// Appending "000" turns seconds into milliseconds, for example timeOut 5 gives
			// setTimeout('checkBrowser()', 5000).
			redirectScript += "    setTimeout('checkBrowser()', " + timeOut + "000);\r\n";
		}
	
		//         2. output The javascript function setup
	
		redirectScript += "  function checkBrowser () {\r\n" +
		"urlvar = unescape(document.location);\r\n" +
		"   userAg = navigator.userAgent;\r\n" +
		"    bName = navigator.appName;\r\n" +
		"    bVer  = parseInt(navigator.appVersion);\r\n";
		
		
		//      3.     IE REDIRECT
	
		if (ie != 0 && ie != -1)
		{
			relativeURL = assetMan.GetAssetLocation(ie, context, 1);
	
			// Each browser block returns after a match, so the order of blocks decides which one
			// wins. The IE test excludes Opera user agents, and urlmatch returning 0 gates the
			// redirect.
			redirectScript +=
			"         if ( (userAg.indexOf(\"MSIE\")>-1)&&(userAg.indexOf(\"Opera\")==-1)&&(document.all) ){\r\n" +
			"                // Redirect IE\r\n" +
			"if (urlmatch(urlvar,\"" + relativeURL + "\")==0) {\r\n" +
			"                " +
			getJavaScriptRedirect(timeOut, relativeURL) +
			"\r\n" +
			" return;}}\r\n";
	    }
	
		//      4.     OPERA REDIRECT
	
		if (op != 0 && op != -1)
		{
			relativeURL = assetMan.GetAssetLocation(op, context, 1);
	
			redirectScript +=
			"            if ( userAg.indexOf(\"Opera\")>-1 ){\r\n" +
			"                    // Redirect Opera\r\n" +
			"if (urlmatch(urlvar,\"" + relativeURL + "\")==0) {\r\n" +
			"                " +
			getJavaScriptRedirect(timeOut, relativeURL) +
			"\r\n" +
			" return;}}\r\n";
		}
	    
	    
	    //		5.     Firefox REDIRECT
	
	    if (fx != 0 && fx != -1)
	    {
		    relativeURL = assetMan.GetAssetLocation(fx, context, 1);
	    
		    redirectScript +=
		    "         if ( (userAg.indexOf(\"Firefox\")>-1)&&(userAg.indexOf(\"Gecko\")>-1) ){\r\n" +
		    "                // Redirect Firefox\r\n" +
		    "if (urlmatch(urlvar,\"" + relativeURL + "\")==0) {\r\n" +
		    "                " +
		    getJavaScriptRedirect(timeOut, relativeURL) +
		    "\r\n" +
		    " return;}}\r\n";
	    }
	
		//      6.     Netscape REDIRECT
	
		if (ns != 0 && ns != -1)
		{
			relativeURL = assetMan.GetAssetLocation(ns, context, 1);
	
			redirectScript +=
			"            if ( (userAg.indexOf(\"Netscape\")>-1)&&(userAg.indexOf(\"Gecko\")>-1) ){\r\n" +
			"                    // Redirect Netscape\r\n" +
			"if (urlmatch(urlvar,\"" + relativeURL + "\")==0) {\r\n" +
			"                " +
			getJavaScriptRedirect(timeOut, relativeURL) +
			"\r\n" +
			" return;}}\r\n";				
		}
	                            
		//         7.     Mozilla REDIRECT

		if (mz != 0 && mz != -1)
		{
			relativeURL = assetMan.GetAssetLocation(mz, context, 1);
									
			// Matches Gecko agents that are not Netscape, Firefox or WebKit/Safari, so the Mozilla
			// page is used only for the remaining Gecko browsers.
			redirectScript +=
			"            if ( (userAg.indexOf(\"Netscape\")==-1)&&(userAg.indexOf(\"Gecko\")>-1)&&(userAg.indexOf(\"Firefox\")==-1)&&(userAg.indexOf(\"AppleWebKit\")==-1)&&(userAg.indexOf(\"Safari\")==-1) ){\r\n" +
			"                    // Redirect Mozilla\r\n" +
			"if (urlmatch(urlvar,\"" + relativeURL + "\")==0) {\r\n" +
			"                " +
			getJavaScriptRedirect(timeOut, relativeURL) +
			"\r\n" +
			" return;}}\r\n";								
	    }
	
	    
	    //      8.     Safari REDIRECT
	    
	    if (sf != 0 && sf != -1)
	    {
		    relativeURL = assetMan.GetAssetLocation(sf, context, 1);
	    
		    redirectScript +=
		    "            if ( (userAg.indexOf(\"Safari\")>-1) ){\r\n" +
		    "                    // Redirect Safari\r\n" +
		    "if (urlmatch(urlvar,\"" + relativeURL + "\")==0) {\r\n" +
		    "                " +
		    getJavaScriptRedirect(timeOut, relativeURL) +
		    "\r\n" +
		    " return;}}\r\n";				    
	    }
	
		//         9.     DEFAULT REDIRECT
	
		if (defaultPage != 0 && defaultPage != -1)
		{
			relativeURL = assetMan.GetAssetLocation(defaultPage, context, 1);
			
			// This block has no browser test. It runs for any browser that no earlier block
			// returned for.
			redirectScript +=
			"                   // Redirect all other browsers\r\n" +
			"if (urlmatch(urlvar,\"" + relativeURL + "\")==0) {\r\n" +
			"                   " +
			getJavaScriptRedirect(timeOut, relativeURL) + "}\r\n";
		}
	
		redirectScript += "   } // Function ... \r\n";
		redirectScript += "     // -->\r\n</SCRIPT>\r\n";
	
		// The whole script replaces the HTML between the layout's head tags. This needs onDrop to
		// have set dropLayout.
		dropLayout.setBetweenHeadTagsHTML(redirectScript);
		thePicture.setHTMLBefore("<!-- \r\n");
		thePicture.setHTMLAfter(" -->\r\n");
		
		onlyYou = 1;
		
		// Restores the pause time that was cleared for a publish without pause, so the inspector
		// still shows the user's value.
		if (pauseFlag == 0) timeOut = pauseTime;
		
		return;

	}

	
	public String PropertyListener(String Event, String Value, int Get, int propIndex, IDInspector insp)
	{

		if (Get == 1)
		{
			// On a read, the value is returned as decimal text, for example ie 42 gives "42". A
			// label that matches nothing falls through and returns "".
			if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Pause")) == 0) return Integer.toString(pauseFlag);

			else if (Event.compareTo("  " +
						ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").
							 getString("Pause_time")) == 0) return Integer.toString(timeOut);

			else if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Default_page")) == 0) return Integer.toString(defaultPage);
	
			else if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Explorer")) == 0) return Integer.toString(ie);
	
			else if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Firefox")) == 0) return Integer.toString(fx);
	
			else if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Mozilla")) == 0) return Integer.toString(mz);
	
			else if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Netscape")) == 0) return Integer.toString(ns);
	
			else if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Opera")) == 0) return Integer.toString(op);
	
			else if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Safari")) == 0) return Integer.toString(sf);
		}
	
		else
		{
			if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Pause")) == 0) pauseFlag = Integer.parseInt(Value);
	
			if (Event.compareTo("  " +
						ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").
							getString("Pause_time")) == 0)
			
			{
				try
				{
					// Only 1 to 120 is stored. 0, 121 or non-numeric text shows a warning and
					// keeps the old timeOut.
					if (Integer.parseInt(Value) <= 120 && Integer.parseInt(Value) > 0)
				
					{
						timeOut = Integer.parseInt(Value);
					}
		
				else
				{
					DMessageBox badNumber = new DMessageBox();
				
					badNumber.Warning(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Pause_time_warning"));
				}
		
			}
			
			catch (NumberFormatException e)
			{
				DMessageBox badNumber = new DMessageBox();
			
				badNumber.Warning(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Pause_time_warning"));
			}
		}

		// Page ids are parsed in base 10 from the value the inspector passes.
		if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Default_page")) == 0) defaultPage = Integer.parseInt(Value, 10);
		
		if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Explorer")) == 0) ie = Integer.parseInt(Value, 10);

		if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Firefox")) == 0) fx = Integer.parseInt(Value, 10);
	
		if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Mozilla")) == 0) mz = Integer.parseInt(Value, 10);
	
		if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Netscape")) == 0) ns = Integer.parseInt(Value, 10);

		if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Opera")) == 0) op = Integer.parseInt(Value, 10);

		if (Event.compareTo(ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Safari")) == 0) sf = Integer.parseInt(Value, 10);
	
		}

		// Tells the inspector that properties changed, so a change to Pause can show or hide the
		// pause time row.
		if (insp != null) insp.OnPropertyChanged(-1);

		return "";
	}

	
	public void setASPDontShow ()
	{
		aspDontShowFlag = true;
	}
	
	
	void setDontShowAgain ()
	{
		dontShowFlag = true;
	}

	void hideActionTab ()
	{ 
		// Turns off the action on the picture when it exists. It does nothing before onDrop
		// creates it.
		if (thePicture != null) thePicture.setActionEnabled(false);
	}
}
