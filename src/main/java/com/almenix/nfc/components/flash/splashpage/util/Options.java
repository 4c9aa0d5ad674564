/*
 * Builds a list of Option objects from two bundle properties, one colon-separated and one
 * comma-separated, pairing their entries by position.
 */
package com.almenix.nfc.components.flash.splashpage.util;

import java.util.ArrayList;
import java.util.ResourceBundle;

public class Options {
	
	
	public static ArrayList getOptions(ResourceBundle bundle, String valPropName, String valPrefName) {
		ArrayList options = new ArrayList();
		
		if (bundle != null) {
			String valProp = bundle.getString(valPropName);
			String valPref = bundle.getString(valPrefName);
			
			if (valProp != null && valPref != null) {
				// A limit of 30 yields at most 30 pieces, and the last piece keeps any remaining
				// separators.
				String[] valuesProps = valProp.split(":", 30);
				String[] valuesPrefs = valPref.split(",", 30); 
				
				for ( int i = 0; i < valuesProps.length; i++) {
					options.add(new Option(valuesPrefs[i], valuesProps[i]));
				}
			}
		}
		
		return options;
	}

}
