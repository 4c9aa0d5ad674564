/*
 * Return codes that doEdit hands back to callers, recording how an edit dialog ended.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

//----------------------------------------------------------------------------
public class UIConstants {
  /**
   * Set by onOK.
   */
  public static final int DIALOG_OK = 0;
  /**
   * Set by onCancel.
   */
  public static final int DIALOG_CANCEL = 1;
  /**
   * Initial value, kept when the dialog closes without OK or Cancel.
   */
  public static final int DIALOG_CLOSE = 2;
  /**
   * Set when init or the first doDataUpdate throws.
   */
  public static final int DIALOG_INIT_ERR = 3; 
}
