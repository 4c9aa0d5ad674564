/*
 * Forwards each mouse press on the component it is attached to into FontEditor.onItalic, using the
 * editor kept in adaptee. It acts on press rather than click, so the call runs before the button
 * is released.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// ----------------------------------------------------------------------------
class FontEditor_italicBtn_mouseAdapter extends MouseAdapter {

	// ------------------------------------------------------------------------
	FontEditor adaptee;

	// ------------------------------------------------------------------------
	FontEditor_italicBtn_mouseAdapter(FontEditor adaptee) {
		super();
		this.adaptee = adaptee;
	}

	// ------------------------------------------------------------------------
	public void mousePressed(MouseEvent e) {
		adaptee.onItalic();
	}

}
