package com.almenix.nfc.api;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
*   This is the base class for All Site Component Windows
 */
public class NFXDialog extends Dialog
{
	/**
	 * Set by dispose or WINDOW_CLOSED; show() keeps pumping until it is true.
	 */
	public boolean isDone = false;
	
	static final long serialVersionUID = 5696329721404075645L;

	public NFXDialog(Frame f)
	{
		// Non-modal, so super.show() returns and the pumping loop in show() runs instead.
		super(f,false);
		// Delivers window events to processWindowEvent without a registered listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	public NFXDialog(Frame frame, String name)
	{
		super(frame,name);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	public void dispose()
	{
		super.dispose();
		isDone = true;
	}

	private void handleException(Throwable t) 
	{		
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
			// Closing disposes instead of passing the event on; this ends the show loop, and the
			// WINDOW_CLOSED that follows sends NFXEvent(1).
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
	 * This method will block the caller until the associated
	 * Dialog is closed.  During the interim, user interaction
	 * is possible.  You must
	 * call dispose() on this component to release the show() when
	 * you are finished with this component and know it will NOT
	 * be displayed again on this site.
	 */
	public void show()
	{
		super.show();
		NFXPort.cueApiCalls = true;

		// Busy-pumps on the calling thread until done, then pumps once more; cueApiCalls is true
		// only while this runs.
		for( ; !isDone ; NFXPort.pumpNFX() );
		NFXPort.pumpNFX();

		NFXPort.cueApiCalls = false;
	}

}
