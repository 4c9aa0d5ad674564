/*
 * Builds a style collection from a DStyle. It records the current style name and then parses the
 * installed-style data string. The first character is the outer delimiter and the second the inner
 * one. The remainder, split on the outer delimiter, must give exactly two parts, names and values;
 * each is split on the inner delimiter and paired by position into addStyles. A null string or any
 * count mismatch returns null, and an exception shows a dialog and also returns null.
 */
package com.almenix.nfc.api;

import java.awt.Frame;
import java.util.Vector;

public class FusionStyleCollection {
	private FusionStyleCollection() {
	}
	
	public static StyleCollection getNFXStyleCollection() {
		
		try  {
			FusionStyleCollectionImp sc = new FusionStyleCollectionImp();
			DStyle style = new DStyle();
			// Set before parsing; if any later check returns null, this collection is dropped
			// along with it.
			sc.currentStyleName = style.getCurrentStyleName();
			
			String InstalledStyleString = style.getInstalledFusionStyleData();
			if (InstalledStyleString == null)
				return null;
				
			// The first two characters are the outer and inner delimiters.
			String outerDelimiter = InstalledStyleString.substring(0,1);
			// A string shorter than two characters throws here and ends in the catch below.
			String innerDelimiter = InstalledStyleString.substring(1,2);
			String tmp = InstalledStyleString.substring(2);
			
			Vector list = sc.parseString2StringArray(tmp,outerDelimiter);
			
			// Exactly two parts are expected, names first and values second.
			if( list.size() != 2)
				return null;		
				
			Vector nameV = sc.parseString2StringArray((String)list.elementAt(0), innerDelimiter);
			Vector valueV = sc.parseString2StringArray((String)list.elementAt(1), innerDelimiter);
			
			// Names and values are paired by index, so their counts must match.
			if(nameV.size() != valueV.size())
				return null;
			
			int count = nameV.size();
			for (int i = 0; i < count; i++) {
				String name = (String)nameV.elementAt(i);
				Object value = valueV.elementAt(i);
				sc.addStyles(name,value);
			}
					
			return sc;
		} catch (Exception e) {
			Message ms = new Message(new Frame());
  			ms.setMessage("FusionStyleCollectionImp.getNFXStyleCollection failed " + e.getMessage());
			ms.setModal(true);
			ms.show();
		}
		// Reached only after an exception.
		return null;
	}
	
}
