package com.almenix.nfc.api;

import java.util.StringTokenizer;

/**
 * Holds the Component Names and Type.
 */
public class ComponentInfo
{
	int instanceID;

	public ComponentInfo()
	{
		instanceID = NFXPort.newInstance( "NFX.ComponentInfo.13500100.1", "{5E4174FE-C12A-47AF-8B55-AADAA61416E7}" );
	}

	private ComponentInfo(int id) 
	{
		instanceID = id;
	}

	protected void finalize()
	{
		NFXPort.releaseInstance(instanceID);
	}

	/**
	 * Helper that gets the installed components of the given type.
	 */
	protected ComponentData[] getInstalledComponents(int componentTypeToGetInfoFor)
	{
		Object params[] = new Object[1];

		params[0] = new Integer(componentTypeToGetInfoFor);

		// The host returns records separated by ";", each in the format ComponentData parses. For
		// example, "A,1,10;B,2,11" yields two entries. A null result throws NullPointerException
		// in StringTokenizer.
		String records = NFXPort.CallString( instanceID, params, "getInstalledComponents" );

		StringTokenizer tokenizer = new StringTokenizer( records , ";" );
		// The array is sized to the exact record count. An empty string gives an empty array, not
		// null.
		int numberOfComponents = tokenizer.countTokens();

		ComponentData[] allComponents = new ComponentData[numberOfComponents];
		int i = 0;
		String recordStr;

		for( i = 0; i < numberOfComponents; i++ )
		{
			recordStr = tokenizer.nextToken(); 
			allComponents[i] = new ComponentData( recordStr );
		}
		
		return allComponents;
	}
	/**
	 * Checks the project to find out if a specific component exists.
	 * @param nameOfComp name of the component to look for
	 * return <b>true</b> if present, <b>false</b> otherwise
	 */ 
	public boolean doesComponentExist(String nameOfComp)
	{
		Object params[] = new Object[1];

		params[0] = nameOfComp;

		// The component name is passed to the host unchanged, and the host's answer is returned as
		// is.
		return NFXPort.CallBool( instanceID, params, "doesComponentExist" );

	}

	/**
	 * Retrieve all installed components matching the filter
	 * @param filterType filter passed to the installed component lookup
	 * @return array if ComponentData objects containing the available components and their types
	 */
	public ComponentData[] getAllComponentsInstalled(String filterType)
	{
		Object params[] = new Object[1];

		params[0] = filterType;

		// Same ";"-separated record format as getInstalledComponents.
		String records = NFXPort.CallString( instanceID, params, "getAllComponentsInstalled" );
		StringTokenizer tokenizer = new StringTokenizer( records , ";" );
		int numberOfComponents = tokenizer.countTokens();

		ComponentData[] allComponents = new ComponentData[numberOfComponents];
		int i = 0;
		String recordStr;

		for( i = 0; i < numberOfComponents; i++ )
		{
			recordStr = tokenizer.nextToken(); 
			allComponents[i] = new ComponentData( recordStr );
		}
		
		return allComponents;
	}

	/**
	 * Get all the placed components of the given type
	 * @param filterType type of the components to retrieve
	 * return array if ComponentData objects containing the component name and type
	 */
	public ComponentData[] getPlacedComponents(int filterType)
	{
		Object params[] = new Object[1];

		params[0] = new Integer(filterType);

		// Same ";"-separated record format as getInstalledComponents.
		String records = NFXPort.CallString( instanceID, params, "getPlacedComponents" );
		StringTokenizer tokenizer = new StringTokenizer( records , ";" );
		int numberOfComponents = tokenizer.countTokens();

		ComponentData[] allComponents = new ComponentData[numberOfComponents];
		int i = 0;
		String recordStr;

		for( i = 0; i < numberOfComponents; i++ )
		{
			recordStr = tokenizer.nextToken(); 
			allComponents[i] = new ComponentData( recordStr );
		}
		
		return allComponents;
	}

	/**
	 * Get all the components of the given type currently placed in the passed in node
	 * @param filterType type of the components to retrieve
	 * @param pageNode node for which the retrieved information will be relevant to
	 * return array if ComponentData objects containing the component name and type
	 */
	public ComponentData[] getPlacedComponents(int filterType, DNode pageNode)
	{
		Object params[] = new Object[2];

		params[0] = new Integer(filterType);

		// The node object is passed to the host as is; the host call name differs from the
		// overload without a node.
		params[1] = pageNode;

		String records = NFXPort.CallString( instanceID, params, "getPlacedComponentsInNode" );
		StringTokenizer tokenizer = new StringTokenizer( records , ";" );
		int numberOfComponents = tokenizer.countTokens();

		ComponentData[] allComponents = new ComponentData[numberOfComponents];
		int i = 0;
		String recordStr;

		for( i = 0; i < numberOfComponents; i++ )
		{
			recordStr = tokenizer.nextToken(); 
			allComponents[i] = new ComponentData( recordStr );
		}
		
		return allComponents;
	}

	/**
	 * Get all publish components currently installed
	 * @return array of all the installed publish components
	 */
	public ComponentData[] getInstalledPublishComponents()
	{
		// The type filter is the int value of the corresponding FusionAttributes constant.
		return getInstalledComponents(FusionAttributes.PUBLISH_COMPONENT.intValue());
	}

	/**
	 * Get all pageview components currently installed
	 * @return array of all the installed pageview components
	 */
	public ComponentData[] getInstalledPageviewComponents()
	{
		return getInstalledComponents(FusionAttributes.PAGE_VIEW_COMPONENT.intValue());
	}

	/**
	 * Get all application components currently installed
	 * @return array of all the installed application components
	 */
	public ComponentData[] getInstalledApplicationComponents()
	{
		return getInstalledComponents(FusionAttributes.APPLICATION_COMPONENT.intValue());
	}
}
