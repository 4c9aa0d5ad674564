/*
 * Base class for Swing dialogs that edit one object. doEdit stores the object, runs the subclass
 * init to build the controls, calls doDataUpdate(false) to fill them from the object, and then
 * shows the dialog. onOK writes the controls back with doDataUpdate(true) and onCancel does not.
 * Both dispose the dialog and set returnCode, which doEdit returns. Any failure during setup is
 * reported through ExceptionHandler and gives DIALOG_INIT_ERR.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import com.almenix.nfc.components.flash.splashpage.util.ExceptionHandler;

import java.util.ResourceBundle;

import javax.swing.JDialog;

// ----------------------------------------------------------------------------
public abstract class JEditorDialog extends JDialog {

	private java.util.ResourceBundle resources;

	protected boolean initialized = false;

	private Object editedElement;

	protected int returnCode;

	// ------------------------------------------------------------------------
	public JEditorDialog(java.util.ResourceBundle res) {
		super();
		this.resources = res;
		// Stays DIALOG_CLOSE unless onOK or onCancel runs, for example when the window is closed
		// from its title bar.
		returnCode = UIConstants.DIALOG_CLOSE;
	}

	// ------------------------------------------------------------------------
	public int doEdit(Object obj) {
		editedElement = obj;

		try {
			init();
			doDataUpdate(false);
			// setVisible blocks here only if the dialog was made modal. Otherwise doEdit returns
			// DIALOG_CLOSE as soon as the dialog is shown.
			activate();
		} catch (Throwable ex) {
			ExceptionHandler.handleException(ex);
			returnCode = UIConstants.DIALOG_INIT_ERR;
		}

		return returnCode;
	}

	// ------------------------------------------------------------------------
	protected boolean onOK() {
		try {
			// A failed write-back is only reported. The dialog still closes with DIALOG_OK.
			doDataUpdate(true);
		} catch (Throwable ex) {
			ExceptionHandler.handleException(ex);
		}

		dispose();
		returnCode = UIConstants.DIALOG_OK;

		return true;
	}

	// ------------------------------------------------------------------------
	protected boolean onCancel() {
		dispose();
		returnCode = UIConstants.DIALOG_CANCEL;

		return true;
	}

	// ------------------------------------------------------------------------
	protected java.util.ResourceBundle getResources() {
		return resources;
	}

	// ------------------------------------------------------------------------
	protected String getLocalizedMessage(String key) {
		// Without a bundle the key itself comes back. With a bundle, a missing key throws
		// MissingResourceException.
		if (resources != null) {
			return resources.getString(key);
		} else {
			return key;
		}
	}

	// ------------------------------------------------------------------------
	public void setEditedElement(Object obj) {
		editedElement = obj;
	}

	// ------------------------------------------------------------------------
	public Object getEditedElement() {
		return editedElement;
	}

	// ------------------------------------------------------------------------
	protected abstract void init() throws Exception;

	// ------------------------------------------------------------------------
	protected abstract void doDataUpdate(boolean toDocument);

	// ------------------------------------------------------------------------
	public void activate() {
		setLocationRelativeTo(null);
		this.setVisible(true);
	}

}
