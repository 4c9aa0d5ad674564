/*
 * Copies an applet's parameter info table into three parallel arrays when it is built, then serves
 * the entries by index. When the applet supplies no table, it returns null or zero instead of
 * failing.
 */
package com.almenix.nfc.api;

import java.applet.Applet;

public class AppletInfo
{
	Applet applet;
	String[] paramNames;
	String[] paramInfo1;
	String[] paramInfo2;

	protected AppletInfo( Applet applet )
	{
		this.applet = applet;

		String[][] theInfo = this.applet.getParameterInfo();
		// When the table is null, all three arrays stay null, and every getter then treats the
		// applet as having zero parameters.
		if( theInfo != null )
		{
			paramNames = new String[theInfo.length];
			paramInfo1 = new String[theInfo.length];
			paramInfo2 = new String[theInfo.length];

			// Each row must hold at least three entries; a shorter row throws
			// ArrayIndexOutOfBoundsException.
			for( int i = 0; i < theInfo.length; i++ )
			{
				paramNames[ i ]	= theInfo[i][0];
				paramInfo1[ i ]	= theInfo[i][1];
				paramInfo2[ i ]	= theInfo[i][2];
			}
		}

	}

	public int getParameterCount()
	{
		if( paramNames != null )
			return paramNames.length;
		return 0;
	}

	public String getParamInfo1( int index )
	{
		// An index at or past the count gives null; a negative index reaches the array access and
		// throws.
		if( paramInfo1 == null || paramInfo1.length <= index )
			return null;
		return paramInfo1[ index ];
	}
	public String getParamInfo2( int index )
	{
		if( paramInfo2 == null || paramInfo2.length <= index )
			return null;
		return paramInfo2[ index ];
	}
	public String getParamName( int index )
	{
		if( paramNames == null || paramNames.length <= index )
			return null;
		return paramNames[ index ];
	}

}
