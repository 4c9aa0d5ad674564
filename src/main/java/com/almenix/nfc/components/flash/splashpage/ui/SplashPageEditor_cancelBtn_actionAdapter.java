/*
 * Forwards an action event from whatever it is registered on to SplashPageEditor.onCancel, using
 * only the editor reference given at construction.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplashPageEditor_cancelBtn_actionAdapter
   implements ActionListener
{
   SplashPageEditor adaptee;

   SplashPageEditor_cancelBtn_actionAdapter(SplashPageEditor adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.onCancel();
   }
}
