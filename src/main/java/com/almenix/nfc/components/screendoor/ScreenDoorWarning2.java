package com.almenix.nfc.components.screendoor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * ScreenDoorWarning2 is the warning shown before a screen door is placed. Continue lets the drop
 * go on, Cancel (or closing the window) stops it, and "don't show this again" is passed on to the
 * screen door when the user continues.
 */
public class ScreenDoorWarning2 extends Dialog
{
	private ScreenDoor2 screenDoor;
	private Checkbox dontShow;

	public ScreenDoorWarning2(Frame frame, ScreenDoor2 screenDoor)
	{
		// The title has to be read inside the super call, before any local exists, so the bundle
		// is looked up a second time below.
		super(frame, ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2").getString("Warning_title"), true);
		this.screenDoor = screenDoor;
		ResourceBundle resources = ResourceBundle.getBundle("com/almenix/nfc/components/screendoor/screendoor2");

		TextArea text = new TextArea(resources.getString("Warning_text"), 4, 50, TextArea.SCROLLBARS_NONE);
		text.setEditable(false);
		add(text, BorderLayout.NORTH);
		dontShow = new Checkbox(resources.getString("Dont_show"));
		add(dontShow, BorderLayout.CENTER);

		Button continueBtn = new Button(resources.getString("Continue"));
		continueBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				onContinue();
			}
		});
		Button cancelBtn = new Button(resources.getString("Cancel"));
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				onCancel();
			}
		});
		Panel buttons = new Panel();
		buttons.add(continueBtn);
		buttons.add(cancelBtn);
		add(buttons, BorderLayout.SOUTH);

		// Closing the window cancels the drop, just as the Cancel button does.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				onCancel();
			}
		});
		// Only sizes the dialog to its contents. Showing this modal dialog is left to the caller.
		pack();
	}

	void onContinue()
	{
		// The checkbox is read only on Continue; a cancelled drop ignores it.
		if (dontShow.getState())
			screenDoor.setDontShowAgain();
		screenDoor.continueDrop();
		dispose();
	}

	void onCancel()
	{
		screenDoor.cancelDrop();
		dispose();
	}
}
