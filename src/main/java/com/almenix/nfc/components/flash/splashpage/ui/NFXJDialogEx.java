/*
 * Gives NFXJDialog the same edit protocol as JEditorDialog. doEdit stores the edited object, runs
 * the subclass init, fills the controls with doDataUpdate(false) and shows the dialog through the
 * inherited activate. onOK writes the controls back with doDataUpdate(true) and onCancel skips
 * that step. Both go through the inherited dispose, which also sets isDone for doMessagesLoop, and
 * both record returnCode for the caller.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import com.almenix.nfc.components.flash.splashpage.util.ExceptionHandler;

import java.util.ResourceBundle;

// ----------------------------------------------------------------------------
public abstract class NFXJDialogEx extends NFXJDialog {

	// ------------------------------------------------------------------------
	private java.util.ResourceBundle resources;
	protected boolean initialized = false;
	private Object editedElement;
	protected int returnCode;

	// ------------------------------------------------------------------------
	public NFXJDialogEx(java.util.ResourceBundle res) {
		// Passing null selects the Frame constructor, so no hidden owner frame is made and the
		// dialog is non-modal.
		super(null);
		this.resources = res;
		returnCode = UIConstants.DIALOG_CLOSE;
	}

	// ------------------------------------------------------------------------
	protected boolean onOK() {
		try {
			doDataUpdate(true);
		} catch (Throwable ex) {
			// Write-back errors are only reported. The dialog still closes with DIALOG_OK.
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
	public int doEdit(Object obj) {
		editedElement = obj;

		try {
			// This protected init does not override the parent's private init, which already ran
			// in the constructor, so it runs only here. An exception from it or from doDataUpdate
			// becomes DIALOG_INIT_ERR.
			init();
			doDataUpdate(false);
			activate();
		} catch (Throwable ex) {
			ExceptionHandler.handleException(ex);
			returnCode = UIConstants.DIALOG_INIT_ERR;
		}

		return returnCode;
	}

	// ------------------------------------------------------------------------
	protected java.util.ResourceBundle getResources() {
		return resources;
	}

	// ------------------------------------------------------------------------
	protected String getLocalizedMessage(String key) {
		if (resources != null) {
			// Without a bundle the key is returned as is. A key missing from a bundle throws
			// MissingResourceException.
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

}
