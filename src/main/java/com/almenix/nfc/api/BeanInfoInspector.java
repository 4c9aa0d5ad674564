/*
 * Feeds the inspector base a bean's properties from a BeanInfo's property descriptors, instead of
 * by reflecting on method names. updateCaches flattens each array property into numbered entries
 * with the element type. The three array helpers read a name back as a descriptor name followed by
 * an integer. The get and set lookups return the read or write method of the first descriptor
 * whose name matches exactly.
 */
package com.almenix.nfc.api;

import java.awt.Frame;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Vector;

public class BeanInfoInspector extends BeanInspectorBase
{


    public BeanInfoInspector(Object inspectee, Object theBeanInfo)
    {
		super( inspectee );
		// A non-BeanInfo argument throws ClassCastException here.
		this.theBeanInfo = (BeanInfo)theBeanInfo;
    }

	BeanInfo theBeanInfo;

	protected boolean isArray( String name )
	{
		PropertyDescriptor[] theList = 
			theBeanInfo.getPropertyDescriptors();
		for( int i=0; i < theList.length; i++ )
		{
			String theName = theList[i].getName();
			// Something must follow the property name, so the bare name is never an array entry;
			// "items 2" against "items" leaves "2" after the trim.
			if( name.startsWith( theName ) && (!name.equals( theName )) )
			{
				String theIndexStr = name.substring( theName.length() ).trim();
				try
				{
					Integer.parseInt( theIndexStr );
					return true;
				}
				catch( Throwable t ){}
			}
		}
		return false;
	}

	protected String getArrayName( String name )
	{
		PropertyDescriptor[] theList = 
			theBeanInfo.getPropertyDescriptors();
		for( int i=0; i < theList.length; i++ )
		{
			String theName = theList[i].getName();
			if( name.startsWith( theName ) && (!name.equals( theName )) )
			{
				String theIndexStr = name.substring( theName.length() ).trim();
				try
				{
					Integer.parseInt( theIndexStr );
					return theName;
				}
				catch( Throwable t ){}
			}
		}
		return null;
	}

	protected int getArrayIndex( String name )
	{
		PropertyDescriptor[] theList = 
			theBeanInfo.getPropertyDescriptors();
		for( int i=0; i < theList.length; i++ )
		{
			String theName = theList[i].getName();
			if( name.startsWith( theName ) && (!name.equals( theName )) )
			{
				String theIndexStr = name.substring( theName.length() ).trim();
				try
				{
					// Entry numbers are 1-based, so "items 2" gives index 1; with no match the
					// result is 0, the same as for the first element.
					return Integer.parseInt( theIndexStr ) - 1;
				}
				catch( Throwable t ){}
			}
		}
		return 0;
	}

	protected Method getTheSetMethod( String name, Class[] parms )
	{
		PropertyDescriptor[] theList = 
			theBeanInfo.getPropertyDescriptors();
		for( int i=0; i < theList.length; i++ )
		{
			if( name.equals( theList[i].getName() ) )
			{
				// The parms argument is ignored; a read-only property yields a null write method.
				return theList[i].getWriteMethod();
			}
		}
		return null;
	}

	protected Method getTheGetMethod( String name, Class[] parms )
	{
		PropertyDescriptor[] theList = 
			theBeanInfo.getPropertyDescriptors();
		for( int i=0; i < theList.length; i++ )
		{
			if( name.equals( theList[i].getName() ) )
			{
				return theList[i].getReadMethod();
			}
		}
		return null;
	}

	protected void updateCaches()
    {
        try
        {
            cacheNames   = new Vector();
            cacheTypes   = new Vector();

            PropertyDescriptor[] o = theBeanInfo.getPropertyDescriptors();
            for( int i = 0; i < o.length; i++ )
            {
				Class theType = o[i].getPropertyType();
				if( theType.isArray() )
				{
					Class elementClass = theType.getComponentType();

					// The base class decides how many element entries this array property gets.
					int j = getArrayLength( elementClass, o[i].getDisplayName() );
					for( int k=0; k < j; k++ )
			        {
                        // A display name "items" with length 3 adds "items 1", "items 2" and
                        // "items 3", each paired with the element class text.
                        cacheNames.addElement( o[i].getDisplayName() + " " + Integer.toString(k+1) );
						cacheTypes.addElement( elementClass.toString() );
					}
				}
				else
				{
                    cacheNames.addElement( o[i].getDisplayName() );
                    cacheTypes.addElement( o[i].getPropertyType().toString() );
				}
            }
        }
        catch( Exception e )
        {
            // Entries added before the failure stay in the caches, and the modal dialog reports
            // the error.
            Message d = new com.almenix.nfc.api.Message( new Frame() );
            d.setMessage( "BeanInfoInspector.updateCaches failed: " + e.getMessage() );
            d.setModal( true );
            d.show();
		}
    }

}
