/*
 * Dialog that reports its lifecycle to NFXPort and can run a polling loop until it closes. Every
 * constructor enables window events, so processWindowEvent sees them. Opening and closing call
 * NFXPort.NFXEvent, and a close request disposes the dialog. The public isDone flag is cleared at
 * construction and set by dispose or by the closed event. doMessagesLoop polls that flag while
 * calling NFXPort.pumpNFX, and keeps NFXPort.cueApiCalls true for as long as the loop runs.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import com.almenix.nfc.api.NFXPort;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

// ----------------------------------------------------------------------------
public class NFXJDialog extends JDialog {

	// ------------------------------------------------------------------------
	public boolean isDone;
	// the hidden frame made for a dialog given no owner, disposed with it
	private Frame hiddenOwner;

	// ------------------------------------------------------------------------
	public NFXJDialog() {
		// With no owner given, a new Frame becomes the owner and is remembered so that dispose can
		// release it.
		super(new Frame(), false);
		hiddenOwner = (Frame) getOwner();
		init();
	}

	// ------------------------------------------------------------------------
	public NFXJDialog(Frame parent) {
		super(parent, false);
		init();
	}

	// ------------------------------------------------------------------------
	public NFXJDialog(Frame parent, String title) {
		super(parent, title);
		init();
	}

	// ------------------------------------------------------------------------
	private void init() {
		isDone = false;
		// Without this mask, processWindowEvent would not get window events unless a
		// WindowListener were registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	// ------------------------------------------------------------------------
	public void dispose() {
		super.dispose();
		isDone = true;
		// cleared first, since disposing the owner disposes this dialog again
		Frame owner = hiddenOwner;
		hiddenOwner = null;
		if (owner != null)
			owner.dispose();
	}

	// ------------------------------------------------------------------------
	private void handleException(Throwable t) {
		t.printStackTrace(System.out);
	}

	// ------------------------------------------------------------------------
	protected void processWindowEvent(WindowEvent e) {
		int eID = e.getID();

		if (eID == WindowEvent.WINDOW_CLOSED) {
			NFXPort.NFXEvent(1, null);
			isDone = true;
		} else if (eID == WindowEvent.WINDOW_CLOSING) {
			// A close request disposes the dialog directly and returns before the superclass
			// handler, so registered WindowListeners and the default close operation never see
			// WINDOW_CLOSING. Dispose then produces the WINDOW_CLOSED event handled above.
			dispose();
			return;
		} else if (eID == WindowEvent.WINDOW_OPENED) {
			NFXPort.NFXEvent(0, null);
		}

		super.processWindowEvent(e);
	}

	// ------------------------------------------------------------------------
	public void activate() {
		setLocationRelativeTo(null);
		setVisible(true);
		requestFocusInWindow();
		toFront();
	}

	// ------------------------------------------------------------------------
	public void doMessagesLoop() {
		// Held true only while the loop runs and reset once isDone ends it.
		NFXPort.cueApiCalls = true;

		do {
			// Spins without sleeping. It ends only when isDone becomes true, through dispose or a
			// WINDOW_CLOSED event.
			NFXPort.pumpNFX();
		} while (!isDone);

		NFXPort.cueApiCalls = false;
	}

}
