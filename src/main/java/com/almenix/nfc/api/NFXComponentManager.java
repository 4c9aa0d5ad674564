/*
 * Creates, saves, reloads and inspects design-time components. Class names are normalized to
 * dotted form and instantiated with Beans.instantiate. The new component is then installed or
 * enabled against its view and, for some kinds, a shared static DAssetManager. Saving serializes a
 * component into a Brick's bytes; loading reads those bytes back and falls back to a custom class
 * loader that is built once. CA holds the last instantiated component, and NFXPort's current
 * component is set before calls into a component. Most failures are shown in Message dialogs, and
 * the method then returns null or false.
 */
package com.almenix.nfc.api;

import com.almenix.io.CustomClassLoader;
import com.almenix.io.CustomObjectInputStream;

import java.awt.Frame;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.PropertyEditorManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;

/** This is the Fusion Component Manager. Used by the Design Tool to create, load and save Fusion Components.
 */

public class NFXComponentManager
{
	/**
	 * Holds the last component created by instantiateComponent; dropComponent drops it and
	 * onActivateApplicationComponent swaps it out temporarily.
	 */
	protected ComponentApp CA;
	/**
	 * Shared by all managers and created by the first getAssetManager call.
	 */
	protected static DAssetManager assetManager = null;
	protected String codeBase;
	private ComponentApp curComponent;
	/**
	 * Set by onClose and cleared by onCloseFinished; read through isClosing.
	 */
	protected static transient boolean isClosingNOD = false;
	
	/**
	 * Built on first need by getCustomClassLoader and shared across managers.
	 */
	static CustomClassLoader mClassLoader;

//constructor - resets the shared asset manager
public NFXComponentManager()
{
	NFXPort.init();
	// A new manager drops any asset manager made earlier, so the next getAssetManager call builds
	// a fresh one.
	assetManager = null;
	codeBase = "";
}

protected Brick createBrick(ComponentApp component)
{
	try {
		// Open an output stream
		ByteArrayOutputStream fout    = new ByteArrayOutputStream();
		ObjectOutputStream    objOut = new ObjectOutputStream(fout);
 
		// The component stays NFXPort's current component after the write.
		NFXPort.setCurComponent(component);  
		// Write the serializable component
		objOut.writeObject(component);
		objOut.flush();
		fout.close();
		// The Brick holds the whole serialized stream, which loadComponent reads back.
		Brick b =	new Brick(fout.toByteArray());
		return b;
	}
	catch (Exception ex) { 
		Message m = new Message(new Frame()); 
		m.setModal(true);
		m.setMessage("NFXComponentManager.CreateBrick failed : " + getStackTrace(ex));
		m.pack();
		m.show();
		return null;
	}
}

public NFXInspector createInspector(ComponentApp target)
{
	NFXInspector inspectee;
	NFXPort.setCurComponent(target);  

	// Only ComponentBean targets look for a BeanInfo; all other targets get an NFX10Inspector.
	if (target instanceof ComponentBean)	
		try {
			// The BeanInfo is found by naming convention through this class's loader; a target of
			// class com.x.Foo looks for com.x.FooBeanInfo, which needs a public no-argument
			// constructor.
			Class bClass = Class.forName( target.getClass().getName() + "BeanInfo" );
			BeanInfo beanInfo = ( BeanInfo ) bClass.newInstance();
			if( beanInfo.getPropertyDescriptors() != null  )
				inspectee = new BeanInfoInspector(target, beanInfo);
			else
				inspectee = new BeanInspector(target);
		}
		catch (Exception e)
		{
			// A missing or failing BeanInfo class still yields a plain bean inspector.
			inspectee = new BeanInspector(target);
		}
	
	else 	
		inspectee = new NFX10Inspector(target);   

	return inspectee;

}

/** Instantiate the specific component in a Visual window
     *
     * @param view specifies the visual window
     * @param compName specifies the name of the component type e.g. SSite/SDiskcontent1
     * @return ApplicationComp
 */
public ApplicationComp dropApplicationComponent(DSiteView view, String compName, String codeBase)              
{
	if ((compName == null) || (compName.length()<= 0 ))
		return null;
	// Strips the 6-character ".class" suffix, then turns path separators into dots, so
	// "SSite/SDiskcontent1.class" becomes "SSite.SDiskcontent1".
	if (compName.endsWith(".class"))
		compName = compName.substring(0,(compName.length() - 6));

	compName = compName.replace('\\', '.');
	compName = compName.replace('/', '.');

	ApplicationComp newComponent;
	try {
		// A class that is not an ApplicationComp fails the cast, and the catch reports it and
		// returns null.
		newComponent = (ApplicationComp) Beans.instantiate(this.getClass().getClassLoader(), compName);
		if (newComponent != null)
		{
			// The code base is installed before onEnable attaches the component to the view.
			newComponent.installedNFXCodeBase(codeBase);
			newComponent.onEnable(view);
		}
		return newComponent;
	}	catch (Exception ex) {
		Message m = new Message(new Frame());
		m.setModal(true);
		m.setMessage("Unable to load Component: " + getStackTrace(ex));
		m.pack();
		m.show();
		return null;
	}
}

public void dropComponent(DLayout view, String compName, DRect rect, int alt) 
{	
	// Does nothing until instantiateComponent has set CA; compName is used only in the error text.
	if (CA != null)
	try{
		CA.onDrop(view, rect, alt);
	}
	catch (Exception ex) { 
		Message m = new Message(new Frame()); 
		m.setModal(true);
		m.setMessage("NFXComponentManager.dropComponent() failed: " + compName + ":" + getStackTrace(ex));
		m.pack();
		m.show();
	}
}

/** Drops the given component, temporarily making it the active one.
     *
     */
public void onActivateApplicationComponent(ComponentApp c, DLayout view, DRect rect, int Alt)
{
	if  (c == null)
		return;
		
	ComponentApp holdBean = NFXPort.getCurComponent();
	// Both the active component and NFXPort's current one are saved so the finally block restores
	// them even when onDrop throws; that exception still reaches the caller.
	ComponentApp savedCA  = CA;
    CA = c; // make CA the active bean. onDrop() uses CA.
	NFXPort.setCurComponent(c); 
	try {
		CA.onDrop(view, rect, Alt);
	} finally {
		CA = savedCA;
		NFXPort.setCurComponent(holdBean);
	}
}

/** Instantiate the specific component in a non-Visual window
     *
     * @param view specifies the non-Visual window
     * @param compName specifies the name of the component type e.g. SSite/SDiskContent1
     * @return PublishComponent
 */
public PublishComponent dropPublishComponent(DPublishView view, String compName, String codeBase)     
{
	if ((compName == null) || (compName.length()<= 0 ))
		return null;
	if (compName.endsWith(".class"))
		compName = compName.substring(0,(compName.length() - 6));

	compName = compName.replace('\\', '.');
	compName = compName.replace('/', '.');

	PublishComponent newComponent;
	Message m;
	try {
		newComponent = (PublishComponent) Beans.instantiate(this.getClass().getClassLoader(), compName);
		if (newComponent != null)
		{
			newComponent.installedNFXCodeBase(codeBase);
			// Unlike application components, publish components also receive the shared asset
			// manager.
			newComponent.onEnable(view, getAssetManager());
		}
		return newComponent;
	}	catch (Exception ex) {
		m = new Message(new Frame());
		m.setModal(true);
		m.setMessage("Unable to load Component: " + getStackTrace(ex));
		m.pack();
		m.show();
		return null;
	}
}

public SiteComponent dropSiteComponent(DSiteView view, String compName)     
{
	if ((compName == null) || (compName.length()<= 0 ))
		return null;
	if (compName.endsWith(".class"))
		compName = compName.substring(0,(compName.length() - 6));

	compName = compName.replace('\\', '.');
	compName = compName.replace('/', '.');

	SiteComponent newComponent;
	Message m;
	try {
		// Site components are returned as created, with no code base or enable call.
		newComponent = (SiteComponent) Beans.instantiate(this.getClass().getClassLoader(), compName);
		return newComponent;
	}	catch (Exception ex) {
		m = new Message(new Frame());
		m.setModal(true);
		m.setMessage("Unable to load Component: " + getStackTrace(ex));
		m.pack();
		m.show();
		return null;
	}
}

public static DAssetManager getAssetManager()
{
	// After resetAssetManager or the creation of a new manager, the next call builds a new asset
	// manager.
	if (assetManager == null)
		assetManager = new DAssetManager();
	return assetManager;
}

public static void resetAssetManager()  
{
	assetManager = null;
}

/** Gets the code base of this manager.
     *
     * @return String
 */
public String getCodeBase()
{
	return codeBase;
}

public ComponentApp getLastDrop()
{
	return CA;
}

public ComponentApp instantiateComponent(String compName, int alt, String codeBase)
     {
		if ((compName == null) || (compName.length()<= 0 ))
			return null;
		if (compName.endsWith(".class"))
			compName = compName.substring(0,(compName.length() - 6));

		compName = compName.replace('\\', '.');
		compName = compName.replace('/', '.');

		Message m;
		try {
			// CA is replaced before installing, so if onInstall throws, getLastDrop still returns
			// the new, uninstalled instance while this method returns null.
			CA = (ComponentApp) Beans.instantiate(this.getClass().getClassLoader(), compName);
			ComponentApp curComponent = CA;  
			NFXPort.setCurComponent(curComponent);        
			// A null codeBase does not count as empty and is passed to onInstall unchanged.
			String compType;
			// an empty code base falls back to the manager's own
			if ("".equals(codeBase))
				compType = curComponent.onInstall(getAssetManager(), getCodeBase());
			else
				compType = curComponent.onInstall(getAssetManager(), codeBase);
			// The type string returned by onInstall becomes the component's name.
			curComponent.setName(compType);         
			
			return CA;
		}	catch (Exception ex) {
			m = new Message(new Frame());
			m.setModal(true);
			m.setMessage("Unable to load Component: " + getStackTrace(ex));
			m.pack();
			m.show();
			return null;
		}
     }


private CustomClassLoader getCustomClassLoader()  
{
	if (mClassLoader == null)
	{
		DFile	filePtr = new DFile();
		String dir = filePtr.getExeLocation();
		// The jar path is appended to getExeLocation's result with no separator in between, so
		// that location must end with one.
		String classJarName =   "AlmeNix System" +
		File.separatorChar +
		"compat" +
		File.separatorChar +
		"7.5" +
		File.separatorChar +
		"classes.jar";
		String filetemp = dir + classJarName;

		try {
			// On MalformedURLException the field stays null; null is returned and the next call
			// tries again.
			mClassLoader = new CustomClassLoader(filetemp);
		} 
		catch (MalformedURLException ex) 
		{ 
			 Message m = new Message(new Frame());
			 m.setMessage("Custom Loader failed");
			 m.show(); 
		}
	}
	 return mClassLoader;
}

/**
 * This method is an internal use only method.  This allows the API to know if NOD is in
 * a closing state.  Return value is false, if not in process of closing.  Method is used internally by API.
 * @see NFXComponentManager#onCloseFinished
 */
public static boolean isClosing()
{ 
	return isClosingNOD; 
}

 public ComponentApp loadComponent(Brick brick) throws IOException, ClassNotFoundException
 {
	Object object = null;
	ComponentApp component = null;
	ByteArrayInputStream file = null;
	Message m;
	m = new Message(new Frame());
	try {
		file = new ByteArrayInputStream(brick.getData());
		ObjectInputStream objIn = new ObjectInputStream(file);
		// The first attempt uses the default ObjectInputStream; any Throwable, such as a class
		// that cannot be resolved, moves on to the custom loader.
		object = objIn.readObject();
		file.close();
		// A stored null yields null rather than an error.
		if  (object == null)
		  component = null;
		else
		{
			 component = (ComponentApp) object;
		}
		return component;
	}	catch (Throwable ex) {
		try {
			if (file != null)
				file.close();
		}
		catch (IOException e) {}
		
		try {
			file = new ByteArrayInputStream(brick.getData());
			// The second attempt resolves classes through the custom jar loader.
			CustomObjectInputStream objIn = new CustomObjectInputStream(file, getCustomClassLoader());
			object = objIn.readObject();
			file.close();
			// Copy the loaded object into a fresh instance of its class via assign().
			Object temp = Class.forName( object.getClass().getName() ).newInstance();
			// The class is looked up again by name through this class's loader, so it must be
			// visible there and have a public no-argument constructor and a public assign(Object);
			// the method returns this new instance, not the object read from the stream.
			Class[] argumentTypes = { Object.class };
			Object[] arguments    = { object };
			temp.getClass().getMethod("assign", argumentTypes).invoke(temp, arguments);
			component = (ComponentApp) temp;

			return component;
		}
		catch (Throwable e){
	    try {
                        if (file != null)
                                file.close();
                }
                catch (IOException exception) {}
		// Both attempts failed; the stack trace of the second failure is shown and null is
		// returned.
		ByteArrayOutputStream fout = new ByteArrayOutputStream();
		PrintWriter pw = new PrintWriter(fout);
		e.printStackTrace(pw);
		pw.flush();
		m.setMessage("NFXComponentManager.LoadComponent failed : " + new String (fout.toByteArray()));
 		m.show();
		return null;
		}
	}
 }

public static void main (String [] args)
     {
         // Only constructs a manager, which runs NFXPort.init and clears the shared asset manager.
         NFXComponentManager NFXCompMgr = new NFXComponentManager();
     }

protected static void onClose()
{
	isClosingNOD = true;
	return;
}

/** This can be used to indicate that the NFC API has finished closing.
 * @see NFXComponentManager#isClosing
*/
public static void onCloseFinished()
{
	isClosingNOD = false;
}

public void publishNotification(ComponentApp component, int msgID, String msg)      
{
	NFXPort.setCurComponent( component );
	// ComponentAppV2 components also get the message text; other components get only the ID.
	if( component instanceof ComponentAppV2 )
		((ComponentAppV2)component).onPublish(getAssetManager(), msgID, msg);
	else
		component.onPublish(getAssetManager(), msgID);
}

public Brick saveComponent(ComponentApp component)
 {
     Brick brick = null;
     try {
	      	// createBrick catches its own errors and returns null, so a failed save usually gives
	      	// a null brick.
	      	brick = createBrick(component);
     }
     catch (Exception ex) { 
		Message m = new Message(new Frame());
		m.setModal(true);
		m.setMessage("NFXComponentManager.saveComponent : " + getStackTrace(ex));
		m.pack();
		m.show();
     }
     return brick;
}

 /** Reset the CodeBase.
     *
     * @param codeBase specifies the base directory for files that this site uses.
     * e.g. e:\\temp
 */

public void setCodeBase(java.lang.String codeBase)
{
	this.codeBase = codeBase;
}

public static boolean isApplet(String classname) {
	Class classTemp;
	Message m;
	try {
		// Class.forName loads and initializes the class through this class's loader; an unknown
		// name shows a message and returns false.
		classTemp = Class.forName(classname);
		Class appletClass = Class.forName("java.applet.Applet");
		return appletClass.isAssignableFrom(classTemp);
	} catch(Exception ex) {
		m = new Message(new Frame());
		m.setModal(true);
		m.setMessage("isApplet: " + getStackTrace(ex));
		m.pack();
		m.show();
		return false;
	}
}

public static boolean isSerializable(String classname) {
	Message m;
	Class classTemp;
	try {
		classTemp = Class.forName(classname);
		Class serializableClass = Class.forName("java.io.Serializable");
		// Returns true for any class that implements Serializable, whether directly or through a
		// superclass or interface.
		return serializableClass.isAssignableFrom(classTemp);
	} catch(Exception ex) {
		m = new Message(new Frame());
		m.setModal(true);
		m.setMessage("isSerializable: " + getStackTrace(ex));
		m.pack();
		m.show();

		return false;
	}
}

public static boolean hasBeanConstructor(String classname) {
	Message m;
		Class classTemp;
	try {
		classTemp = Class.forName(classname);
		try {
			// A null parameter array asks for the public no-argument constructor; if it is absent,
			// the method returns false without a message.
			classTemp.getConstructor(null);  // without arguments.
		} catch(NoSuchMethodException nsme) {
			return false;
		}
		return true;
	} catch(Exception ex) {
		m = new Message(new Frame());
		m.setModal(true);
		m.setMessage("hasBeanConstructor: " + getStackTrace(ex));
		m.pack();
		m.show();
		return false;
	}
}

public static Object getPropertyEditor(String classname) {
	Class classTemp;
	Message m;
	try {
		classTemp = Class.forName(classname);
		// Returns the editor registered for the class, or null when PropertyEditorManager finds
		// none.
		return PropertyEditorManager.findEditor(classTemp);
	} catch(Exception ex) {
		m = new Message(new Frame());
		m.setModal(true);
		m.setMessage("getPropertyEditor: " + getStackTrace(ex));
		m.pack();
		m.show();
		return null;
	}
}

private static String getStackTrace(Exception ex){
	StringWriter s = new StringWriter();
	ex.printStackTrace(new PrintWriter(s));
	 return s.getBuffer().toString(); 
}

public static boolean isClassDefined(String classname) {
	Class classTemp;
	try { 
		// Class.forName never returns null, so a loaded class gives true; any exception gives
		// false with no message.
		classTemp = Class.forName(classname); 
		return (classTemp != null);
	} 
	catch(Exception ex) { }
	return false;
}

}
