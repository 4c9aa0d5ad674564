/*
 * Loads an ImageIcon from a classpath resource looked up relative to this class's package, or from
 * the root when the path starts with '/'. A missing resource is reported on standard error and
 * yields null, which callers must handle.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.net.URL;

import javax.swing.ImageIcon;

// ----------------------------------------------------------------------------
class IconUtil {

	// ------------------------------------------------------------------------
	public static ImageIcon createImageIcon(String path) {
		URL imgURL = IconUtil.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

}
