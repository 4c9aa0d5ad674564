/*
 * An AWT window dialog whose show() waits until isDone is set. Opening and closing the window are
 * reported to NFXPort as events 0 and 1, and both dispose and the closed event set isDone.
 */
package com.almenix.nfc.api;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
* This is the base class for Site Component Windows.
 */
public class NFXJDialog extends JDialog
{
	static final long serialVersionUID = 2655794883308756980L;
	public boolean isDone = false;
	
	public NFXJDialog(Frame f)
	{
		// The dialog is owned by a fresh Frame.
		super(new Frame(), false);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	public NFXJDialog(Frame frame, String name)
	{
		super(new Frame(), name);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	public void dispose()
	{
		super.dispose();
		isDone = true;
	}

	private void handleException(Throwable t) 
	{
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		t.printStackTrace(System.out);		
	}

	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSED)
		{
			 NFXPort.NFXEvent(1, null);
			isDone = true;
		}
		else if (e.getID() == WindowEvent.WINDOW_CLOSING) 
		{
			// Closing disposes the dialog, which sets isDone, and returns without passing the
			// event on.
			dispose();
			return;
		}
		else if (e.getID() == WindowEvent.WINDOW_OPENED)
		{
			NFXPort.NFXEvent(0, null);
		}
			super.processWindowEvent(e);

	}

	/*
	 * Blocks the caller, pumping NFX events, until the dialog is done.
	 */
	public void show()
	{
		super.show();
		NFXPort.cueApiCalls = true;
		// Pumps at least once even when the dialog is already done; cueApiCalls stays true only
		// while waiting.
		do {
			NFXPort.pumpNFX();
		}
		while (!isDone);
		NFXPort.cueApiCalls = false;
	}

}
