/*
 * Forwards an action event from whatever it is registered on to SplashPageEditor.onOK, through the
 * editor given at construction.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplashPageEditor_okBtn_actionAdapter
   implements ActionListener
{
   SplashPageEditor adaptee;

   SplashPageEditor_okBtn_actionAdapter(SplashPageEditor adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed (ActionEvent e)
   {
      adaptee.onOK();
   }
}
