/*
 * Holds the lookup keys for application info as constants: dotted string keys for named entries
 * and a separate set of integer keys, with no methods.
 */
package com.almenix.nfc.api;

public interface AppInfoKey 
{
	//
	// Keys for application info lookups.
	//
	public static final String OS_NAME			= "os.name";
	/**
	 * The values of OS_NAME and the separator keys match the names of standard Java system
	 * properties.
	 */
	public static final String FILE_SEPERATOR	= "file.separator";
	public static final String FILE_SEPARATOR	= "file.separator";	// correctly spelt duplicate of FILE_SEPERATOR

    /**
     * Each string key has its own value, except the two separator keys, which share one.
     */
    public static final String APP_VERSION = "app.version";
    public static final String APP_STATE = "app.state";
    public static final String APP_NAME = "app.name";
    public static final String NFX_API = "nfx.api";
    public static final String NFX_FUSIONPATH = "nfx.fusionpath";
    public static final String NFX_NETOSYSPATH = "nfx.netosyspath";
    public static final String NFX_COMPONENTSPATH = "nfx.componentspath";
    public static final String NFX_RESOURCESPATH = "nfx.resourcespath";
    public static final String NFX_STYLESPATH = "nfx.stylespath";
    public static final String NFX_USERSITESPATH = "nfx.usersitespath";
    public static final String NFX_TEMPLATESPATH = "nfx.templatespath";
    public static final String NFX_PROFILESPATH = "nfx.profilespath";
    public static final String NFX_LOCALE = "nfx.locale"; // current locale

    // Numeric keys.
    public static final int APP_VERSION_KEY = 1;
    /**
     * The numeric keys run from 1 to 6 with no gaps or repeats, and are kept apart from the string
     * keys above.
     */
    public static final int NFX_VERSION_KEY = 2;
    public static final int OS_TYPE_KEY = 3;
    public static final int APP_STATE_KEY = 4;
    public static final int APP_TYPE_KEY = 5;
	public static final int TABLES_KEY = 6;
}
