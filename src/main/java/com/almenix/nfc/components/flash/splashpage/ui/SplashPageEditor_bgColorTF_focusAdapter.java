/*
 * Routes the background colour field's focus events to SplashPageEditor. Gaining focus saves the
 * current text, and losing focus validates it, repainting the preview or restoring the saved text.
 * Both handlers must stay attached, because the restore value exists only after a focus gain.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// ----------------------------------------------------------------------------
class SplashPageEditor_bgColorTF_focusAdapter extends FocusAdapter {

	// ------------------------------------------------------------------------
	SplashPageEditor adaptee;

	// ------------------------------------------------------------------------
	SplashPageEditor_bgColorTF_focusAdapter(SplashPageEditor adaptee) {
		super();
		this.adaptee = adaptee;
	}

	// ------------------------------------------------------------------------
	public void focusGained(FocusEvent e) {
		// Must run before any focus loss, so the fallback text is set.
		adaptee.onBGColorTFFocusGained();
	}

	// ------------------------------------------------------------------------
	public void focusLost(FocusEvent e) {
		adaptee.onBGColorTFFocusLost();
	}

}
