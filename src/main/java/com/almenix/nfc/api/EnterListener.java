/*
 * Runs a named action method on a window when Enter is pressed. The method is looked up by
 * reflection on each press and invoked with no arguments. Lookup or invocation failures are
 * printed, and other keys are ignored.
 */
package com.almenix.nfc.api;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;

class EnterListener implements KeyListener {
	private Window client;
	private String actionMethodName;
	/**
	 * Overwritten on every Enter press; it holds only the most recent lookup.
	 */
	private Method actionMethod;
	
	EnterListener(Window client, String actionMethodName) {
		this.client = client;
		this.actionMethodName = actionMethodName;
	}

	public void keyPressed(KeyEvent e) {
	   	if (e.getKeyCode()==KeyEvent.VK_ENTER)
	   	{	
	   		try {
				// getMethod finds public methods only, inherited ones included; null parameter
				// types means a method with no parameters.
				actionMethod = client.getClass().getMethod(actionMethodName, null);
			} catch (NoSuchMethodException e1) {
				System.out.println("Enterlistener: method " + actionMethodName + "() not found in class: " + client.getClass().toString());
				return;
			}

	   		try {
				// Anything thrown by the target arrives wrapped in an exception, is printed, and
				// is not rethrown.
				actionMethod.invoke(client, null);
			} catch (Exception e1) {
				System.out.println("Error invoking method: " + actionMethod.toString() + " in EnterListener");
				e1.printStackTrace();
			}
	   	} else {
	   		return;
	   	}
	}

	/**
	 * Required by KeyListener; only key presses act.
	 */
	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}
}
