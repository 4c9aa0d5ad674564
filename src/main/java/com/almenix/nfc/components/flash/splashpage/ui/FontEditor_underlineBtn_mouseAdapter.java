/*
 * Sends each mouse press on the component it is attached to on to FontEditor.onUnderline through
 * the stored adaptee. It reacts on press rather than click, like the matching italic adapter.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// ----------------------------------------------------------------------------
class FontEditor_underlineBtn_mouseAdapter extends MouseAdapter {

	// ------------------------------------------------------------------------
	FontEditor adaptee;

	// ------------------------------------------------------------------------
	FontEditor_underlineBtn_mouseAdapter(FontEditor adaptee) {
		super();
		this.adaptee = adaptee;
	}

	// ------------------------------------------------------------------------
	public void mousePressed(MouseEvent e) {
		adaptee.onUnderline();
	}

}
