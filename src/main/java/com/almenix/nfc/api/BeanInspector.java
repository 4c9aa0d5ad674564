package com.almenix.nfc.api;

import java.awt.Frame;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Finds properties by scanning public declared get and set methods; only names with both a getter
 * and a setter are kept.
 */
public class BeanInspector extends BeanInspectorBase
{


	/**
     * Create the BeanInspector for the specified object.
	 * Properties are found through public get<name> and
	 * set<name> method pairs following java beans conventions.
	 */
    public BeanInspector(Object inspectee)
    {
		super( inspectee );
    }


	protected boolean isArray( String name )
	{
		// A space after the first character marks an array element such as "Items 2".
		if( name.indexOf( " " ) > 0 )
		{
			return true;
		}
		return false;
	}

	protected String getArrayName( String name )
	{
		return name.substring( 0, name.indexOf( " " ) );
	}

	protected int getArrayIndex( String name )
	{
		// Converts the 1-based suffix to a 0-based index; a non-numeric suffix throws
		// NumberFormatException.
		return Integer.parseInt(name.substring(name.indexOf(" ")+1), 10) - 1;
	}

	protected Method getTheMethod( String theName, Class[] parms )
	{
		try
		{
			return inspectee.getClass().getMethod( theName, parms );
		}
		catch( Exception e )
		{
			Message d = new Message( new Frame() );
			d.setMessage( "BeanInspector.getTheMethod failed: " + e.getMessage() );
			d.setModal( true );
			d.show();
			return null;
		}
	}

	protected Method getTheGetMethod( String name, Class[] parms )
	{
		// Compute the method name using standard conventions.
		String theName;
		// Capitalises the first letter, e.g. "color" becomes "getColor"; an empty name throws.
		theName = name.substring( 0, 1 ).toUpperCase() + name.substring( 1 );
		theName = "get" + theName;

		return getTheMethod( theName, parms );
	}

	protected Method getTheSetMethod( String name, Class[] parms )
	{
		// Compute the method name using standard conventions.
		String theName;
		theName = name.substring( 0, 1 ).toUpperCase() + name.substring( 1 );
		theName = "set" + theName;

		return getTheMethod( theName, parms );
	}

    protected void updateCaches()
    {
        int i,j;
        try
        {
            cacheNames   = new Vector();
            cacheTypes   = new Vector();
            Hashtable propCache = new Hashtable();

			// Only methods declared on the inspectee's own class are seen, not inherited ones.
			Method[] o = inspectee.getClass().getDeclaredMethods();
            for( i = 0; i < o.length; i++ )
            {
				String theName = o[i].getName();
				int theModifs = o[i].getModifiers();
				int getterSetterFlags = 0;
				if( theName.startsWith( "get" ) )
				{
					// Flag 1 means getter seen, 2 setter seen, and 3, set later, means both.
					getterSetterFlags = 1;
				}
				else if( theName.startsWith( "set" ) )
				{
					getterSetterFlags = 2;
				}
				if( Modifier.isPublic( theModifs ) && getterSetterFlags != 0 )
				{
					// The part after get or set is used as is, so "getColor" and "setColor" share
					// the key "Color".
					String propName = theName.substring( 3 );
					PropDescriptor propDesc;
					propDesc = (PropDescriptor) propCache.get( propName );
					if( propDesc == null )
					{
						Class propType = null;
						if( getterSetterFlags == 1 )
						{
							propType = o[i].getReturnType();
						}
						else
						{
							// check the parms
							if( o[i].getParameterTypes()!= null && o[i].getParameterTypes().length > 0 )
							{
								propType = o[i].getParameterTypes()[0];
							}
							else
							{
								// A setter without parameters gives no type and is skipped.
								continue;
							}
						}
                    
						if( propType.isArray() )
						{
							Class elementClass = propType.getComponentType();
							int arrayLength = getArrayLength( elementClass, propName );

							// The element entries exist already only if an accessor came first;
							// then this accessor's kind is added to each.
							if( ((PropDescriptor) propCache.get( propName + " 1" )) == null )
							{
								for( j=0; j < arrayLength; j++ )
								{
									propCache.put( propName + " " + Integer.toString(j+1), 
										new PropDescriptor( getterSetterFlags, propType ) );
									cacheNames.addElement( propName + " " + Integer.toString(j+1) );
								}
							}
							else
							{
								for( j=0; j < arrayLength; j++ )
								{
									propDesc = (PropDescriptor) propCache.get( propName + " " + Integer.toString(j+1) );
									propDesc.getterSetter |= getterSetterFlags;
								}
							}
						}
						else
						{
							propCache.put( propName, new PropDescriptor( getterSetterFlags, propType ) );
							cacheNames.addElement( propName );
						}
					}
					else
					{

						// Another accessor for a plain property adds its kind; the type is kept
						// from whichever accessor came first.
						propDesc.getterSetter |= getterSetterFlags;
					}
                }
            }
            // Remove the entries that lack either a getter or a setter
			// and collect the types of the remaining ones
			i = 0;
            // i advances only on kept entries, because removal shifts the next name into position
            // i.
            while( i < cacheNames.size() )
            {
				PropDescriptor propDesc = 
					(PropDescriptor) propCache.get( (String) cacheNames.elementAt( i ) );

				if( propDesc == null || propDesc.getterSetter != 3 )
				{
					cacheNames.removeElementAt( i );
				}
				else
				{
					Class theType = propDesc.Type;
					if( theType.isArray() )
					{
						// Array entries report the element type, matching the
						// one-entry-per-element naming.
						theType = theType.getComponentType();
					}
                    cacheTypes.addElement( theType.toString() );

                    i++;
				}
			}
        }
        catch( Exception e )
        {
            Message d = new Message( new Frame() );
            d.setMessage( "BeanInspector.updateCaches failed: " + e.getMessage() );
            d.setModal( true );
            d.show();
		}
    }

}
