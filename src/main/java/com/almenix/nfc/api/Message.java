package com.almenix.nfc.api;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The API's message dialog: the message and an OK button that closes it.
 */
public class Message extends Dialog
{
	/**
	 * Read-only with a vertical scroll bar only, so long lines wrap instead of scrolling sideways.
	 */
	private TextArea text = new TextArea("", 8, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);

	public Message(Frame parent)
	{
		super(parent, "Message");
		text.setEditable(false);
		add(text, BorderLayout.CENTER);
		Button ok = new Button("OK");
		// The button and the window's close box both go through close, so the owner frame is freed
		// either way.
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				close();
			}
		});
		Panel buttons = new Panel();
		buttons.add(ok);
		add(buttons, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				close();
			}
		});
		// Sizes the dialog to the 8 by 60 text area. setMessage does not resize it afterwards.
		pack();
	}

	public void setMessage(String message)
	{
		text.setText(message);
	}

	/** The owner is the frame each caller makes for its message alone, so it goes with it. */
	private void close()
	{
		dispose();
		// The parent may be null, in which case there is no owner to dispose.
		if (getOwner() != null)
			getOwner().dispose();
	}
}
