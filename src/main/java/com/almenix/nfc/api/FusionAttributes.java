package com.almenix.nfc.api;

/** This is the top level container for all of the Fusion Attributes.
 * 
 *
*/

public class FusionAttributes {
	/**
	 * Private constructor, so this class only serves as a holder for constants and static methods.
	 */
	private FusionAttributes () {}

	/** When using the Directory structure property of the Publish Component
	 * the directory is stored as an integer.
	*/
    public static final String DIRECTORY_STRUCTURE = "Directory Structure";
	/** The Flat directory structure of the Publish Component*/
    public static final Integer FLAT = new Integer(0);
	/** The By Asset Type directory structure of the Publish Component*/
    public static final Integer BY_ASSET_TYPE = new Integer(1);
	/** The By Site Section directory structure of the Publish Component*/
    public static final Integer BY_SITE_SECTION = new Integer(2);

    /** When using the HTML Output Type drop down property of the Publish Component
     * the <code>HTML Output Type</code> is stored as an <code>Integer</code>.
     */
    public static final String HTML_OUTPUT_TYPE = "HTML Output Type";
	/** The Sitewide Publish Default HTML output type of the Publish Component*/
    public static final Integer SITEWIDE_PUBLISHDEFAULT = new Integer(0);
	/** The Nested Tables HTML output type of the Publish Component*/
    public static final Integer NESTED_TABLES = new Integer(1);
	/** The Regular Tables HTML output type of the Publish Component*/
    public static final Integer REGULAR_TABLES = new Integer(2);
	/** The CSS and Layer HTML output type of the Publish Component*/
    public static final Integer CSS_AND_LAYERS = new Integer(3);
	/** The Layers for Netscape 4 and Above HTML output type of the Publish Component*/
    public static final Integer LAYERS_NN4_ABOVE = new Integer(4);
	/** The CSS for MSIE 4 and Above HTML output type of the Publish Component*/
    public static final Integer CSS_MSIE4_ABOVE = new Integer(5);

    /** When using the Quote Type dropdown property of the Publish Component
     * the Stored As an Integer.
	*/
    public static final String QUOTE_TYPE = "Quote Type";
	/** The Straight Quotes HTML quote type of the Publish Component*/
    public static final Integer STRAIGHT_QUOTES = new Integer(0);
	/** The Curly HTML quote type of the Publish Component*/
    public static final Integer CURLY_QUOTES = new Integer(1);
	/** The Newspaper Quotes HTML quote type of the Publish Component*/
    public static final Integer NEWSPAPER_QUOTES = new Integer(2);

    /** When using the Component Type dropdown property of the Publish Component
     * the Stored As an Integer.
	*/
    public static final String COMPONENT_TYPE = "Component Type";
	/** Page View Component Type of the Publish Component*/
    public static final Integer PAGE_VIEW_COMPONENT = new Integer(0);
	/** Site View Component Type of the Publish Component*/
    public static final Integer SITE_VIEW_COMPONENT = new Integer(1);
	/** Publish Component Type of the Publish Component*/
    public static final Integer PUBLISH_COMPONENT = new Integer(2);
	/** Application Component Type of the Publish Component*/
    public static final Integer APPLICATION_COMPONENT = new Integer(3);
	/** All Component Types of the Publish Component*/
    public static final Integer ALL_COMPONENT_TYPES = new Integer(4);

    /** When using the Generate HTML comments check boxes property of the Publish Component
     * the Stored As a Boolean.
	*/
    public static final String GENERATE_HTML_COMMENTS = "Generate HTML Comments";
	/** Set the Generate HTML comments property ON of the Publish Component*/
    public static final Boolean GENERATE_HTML_COMMENTS_ON = new Boolean(true);
	/** Set the Generate HTML comments property OFF of the Publish Component*/
    public static final Boolean GENERATE_HTML_COMMENTS_OFF = new Boolean(false);

    /** When using the Skip High ASCII Characters Properties Publish Component
     * the Stored As a Boolean.
	*/
    public static final String SKIP_HIGH_ASCII = "Skip High ASCII";
	/** Set the Skip High ASCII Characters property ON of the Publish Component*/
    public static final Boolean SKIP_HIGH_ASCII_ON = new Boolean(true);
	/** Set the Skip High ASCII Characters property OFF of the Publish Component*/
    public static final Boolean SKIP_HIGH_ASCII_OFF = new Boolean(false);

    /** When using the Number of Levels Properties Publish Component
     * the Stored As a Integer.
	*/
    public static final String NUM_LEVELS = "Number of Levels";
   	/** Set Default Number of levels for the Level Component*/
    public static final Integer NUM_LEVELS_DEFAULT = new Integer(5);


	/**  Gets the Publish Component Fusion Attribute collection of informations.
	 * @see AttributeCollection
	 * 
	 */
 	public static AttributeCollection getPublishInfo()  {
		FusionAttributesImp fi = new  FusionAttributesImp();
 		try {
			DInternalPublishInfo pi = new DInternalPublishInfo();
			int i = pi.getDirectoryStructure();
			Integer directory_struct = new Integer(i);
			fi.addAttributes(DIRECTORY_STRUCTURE, directory_struct);

			// Reads the directory structure a second time and puts it under the same key,
			// replacing the value stored just above.
			i = pi.getDirectoryStructure();
			Integer site_section = new Integer(i);
			fi.addAttributes(DIRECTORY_STRUCTURE, site_section);
			// The number of levels is added only for the by-site-section layout, so for other
			// layouts that key is absent.
			if (BY_SITE_SECTION.equals(site_section)) {
		   		i = pi.getNumberOfLevels();
	  			fi.addAttributes(NUM_LEVELS, new Integer(i));	
			}
				
	 		i  = pi.getHTMLOutputType();
	 		fi.addAttributes(HTML_OUTPUT_TYPE,new Integer(i));
	 			 		
			boolean b = pi.IsGeneratingHTMLComments();
	 		fi.addAttributes(GENERATE_HTML_COMMENTS,new Boolean(b));
	 			 		
			b = pi.IsSkipHighASCIICharacter();
			fi.addAttributes(SKIP_HIGH_ASCII,new Boolean(b));
			
			i = pi.getHTMLQuoteType();
			fi.addAttributes(QUOTE_TYPE,new Integer(i));
 		} catch (Exception e) {
 			Message ms = new Message(null);
			ms.setMessage("FusionAttributes.GetPublishInfo failed :" + e.getMessage());
			ms.setModal(true);
			ms.show();
		}
		return fi;
	}

}
