/*
 * Holds one component record parsed from a comma-separated "name,type,id" string and forwards
 * queries about that component to a port-side instance created through NFXPort.newInstance.
 * getInstance turns the stored id into a number and asks the port for the matching ComponentApp.
 * The two publish calls return false without calling the port unless the stored type equals the
 * publish component type.
 */
package com.almenix.nfc.api;

import java.util.StringTokenizer;

public class ComponentData 
{
	protected int componentType;
	protected String componentName; 
	protected String componentID;

	int  instanceID;

	public ComponentData() 
	{
		instanceID = NFXPort.newInstance( "NFX.ComponentData.13500100.1", "{03FE3439-2D2B-4FB8-BD7F-B1DEA3758E4A}" );
	}

	/**
	 * Wraps an existing port instance id instead of creating a new one.
	 */
	private ComponentData(int id) 
	{
		instanceID = id;
	}

	ComponentData(String recordStr) 
	{
		instanceID = NFXPort.newInstance( "NFX.ComponentData.13500100.1", "{03FE3439-2D2B-4FB8-BD7F-B1DEA3758E4A}" );
		extractFromString(recordStr);
	}

	// Reads name, type and id from a comma separated record
	private void extractFromString(String recordStr)
	{
		// StringTokenizer skips empty fields, so "name,,7" puts 7 into componentType and leaves
		// componentID null.
		StringTokenizer tokenizer = new StringTokenizer( recordStr , "," );
		if ( tokenizer.hasMoreTokens() )
		{
			componentName = tokenizer.nextToken();
		}

		if ( tokenizer.hasMoreTokens() )
		{
			// A non-numeric type field throws NumberFormatException out of the constructor.
			componentType = Integer.parseInt(tokenizer.nextToken() );
		}

		if ( tokenizer.hasMoreTokens() )
		{
			componentID = tokenizer.nextToken();
		}
	}

	public String getComponentID()
	{
		return componentID;
	}

	public String getComponentName()
	{
		return componentName;
	}

	public AttributeCollection getComponentType()
	{
		Integer iObj = new Integer( componentType );
		return new FusionAttributesImp( "Component Type", iObj );
	}

	public ComponentApp getInstance()
	{
		ComponentApp obj;
		// Throws NumberFormatException when the record had no id field, since componentID is then
		// null.
		int id = Integer.parseInt( componentID );

		Object params[] = new Object[1];
		params[0] = new Integer(id);

		Object temp = NFXPort.CallObject( instanceID, params, "getInstance" );

		if ( temp != null && temp instanceof ComponentApp )
		{
			obj = (ComponentApp) temp;
		}
		else
		{
			obj = null;
		}
		return obj;
	}

	public boolean isPublishComponentOn()
	{
		//verify our type
		if ( FusionAttributes.PUBLISH_COMPONENT.intValue() != componentType )
			return false;

		Object params[] = new Object[1];

		params[0] = getComponentName();

		return NFXPort.CallBool( instanceID, params, "isPublishComponentOn" );
	}

	public boolean setPublishComponentOn( boolean onOff )
	{
		//verify our type
		if ( FusionAttributes.PUBLISH_COMPONENT.intValue() != componentType )
			return false;

		Object params[] = new Object[2];

		params[0] = getComponentName();
		params[1] = new Boolean(onOff);

		return NFXPort.CallBool( instanceID, params, "setPublishComponentOn" );
	}
}
