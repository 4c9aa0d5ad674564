package com.almenix.nfc.api;

/** 
 * Component base class.
 */
public class ComponentApp extends NFXComponent
{
	/**
	 * A fixed value keeps serialized components readable across builds while their fields stay
	 * compatible.
	 */
	static final long serialVersionUID = 7739548748063436682L;
	//
	// String-based names of all the standard supported property value types.
	//
	/**
	 * String-based name of a built-in property type for Strings
	 */
	public static final String typeString = "String";
	/**
	 * String-based name of a built-in property type for integers
	 */
	public static final String typeInt = "int";
	/**
	 * String-based name of a built-in property type for booleans
	 */
	public static final String typeBoolean = "boolean";

	/**
	 * String-based name of a built-in property type for sets of values
	 */
	public static final String typeSet = "Set";

	/**
	 * String-based name of a built-in property type for File
	 */
	public static final String typeFile = "File";

	/**
	 * String-based name of a built-in property type for a value of RGB colors
	 */
	public static final String typeRGBColor = "Color"; 

	/**
	 * String-based name of a built-in property type for general JavaColors
	 */
	public static final String typeJavaColor = 
			"Set(black|blue|cyan|darkGray|gray|green|lightGray|magenta|orange|pink|red|white|yellow)"; 
	
	/**
	 * String-based name of a built-in property type for a Java collection
	 */
	public static final String typeJavaCollection = "Collection";

	/**
	 * String-based name of a built-in property type for a link
	 */
	public static final String typeLink = "Link";

	/**
	 * String-based name of a built-in property type for an image
	 */
	public static final String typeImage = "Image";

	/**
	 * String-based name of a built-in property type for an arbitrarily-typed Java object
	 */
	public static final String typeObject = "Object";

	/**
	 * String-based name of a built-in property type for a custom field
	 */
	public static final String typeCustom = "CustomField";
	
	//
	// String-based names of all the standard supported property attributes.
	//

	/**
	 * Attribute which signifies if the inspector field is editable or not
	 */
	public static final String attribReadOnly = "ReadOnly";
	
	/**
	 * Indicates if the component needs to call the onInstall method
	 */
	public boolean needToCallOnInstall = false; 

	private String Name;

	/**
	 * Transient, so this is null after deserialization. installedNFXCodeBase treats null the same
	 * as empty.
	 */
	private transient String _nfxCodeBase = "";

	/**
	 * @return the code base recorded for this component
	 */
	public final String getNFXCodeBase()
	{
		return _nfxCodeBase;
	}

	// Records the code base only if none has been recorded yet
	protected final void installedNFXCodeBase(String codeBase)
	{
		// The first non-empty code base wins, and later calls leave it unchanged.
		if (_nfxCodeBase == null || _nfxCodeBase.length() == 0)
			_nfxCodeBase = codeBase;
	}

	/**
	 * Called with a message for the component. The default implementation returns null.
	 */
	public String onCall( String msg)
	{
		return null;
	}
	/** 
	 * Called when the component is installed. The default implementation returns null.
	 */
	public String onInstall(DAssetManager manager, String comString)
	{
		return null;
	}

	/** Called when the component is copied. The default implementation does nothing.
	 */
	public void onCopy()
	{
	}

	/** Called when the component is pasted. The default implementation returns true.
	 */
	public boolean onPaste()
	{
	    return true;
	}

	/** Called when the component is painted. The default implementation does nothing.
	 */
	public void onPaint()  
	{		
	}

	/** Called when an inspector is required. The default implementation does nothing.
	 */
	public void onInspect( CStringArray stringArrayIn, CStringArray inspector )
	{
	}

	
	/**
	 * Called when an inspector property is being set.
	 * The default implementation returns the string "null".
	 */
	public String PropertyListener(String id, String value, int row, int col, IDInspector idIn){
		// This returns the four-letter string "null", not a null reference.
		return "null";
	}
	
	
	/** Called to perform any housekeeping. The default implementation does nothing.
	 */
	protected void onFinalize()
	{
	}

	/** Called when the component is dropped onto a layout. The default implementation does nothing.
	*/
	public void onDrop(DLayout dropLayout, DRect R, int I)
	{
	}

	/** sets the name of the component.
	 * @param idIn sets the name of the component 
	 */
	public void setName(String idIn)
	{
		Name = idIn;
	}
	/** returns the name of the component
	 * @return the name stored by setName, or "&lt;null&gt;" if none was set
	 */
	public String getName()
	{
		// Never returns null, so callers can use the result directly.
		if( Name == null) 
		  return "<null>" ;
		else
		  return Name;
	}

	
	
	/**
	 * Returns whether or not the component supports a custom editor.
	 * @return false by default
	 */
	public boolean supportsCustomEditor()
	{
		//Default return value is FALSE so that no custom edit
		//behavior occurs
		return false;
	}
	
	/**
	 * Called when the custom editor of the component is to be run. The default implementation does nothing.
	 */
	public void onCustomEdit()
	{
	}
	
}
