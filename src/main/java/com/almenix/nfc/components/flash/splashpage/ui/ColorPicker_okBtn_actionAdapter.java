/*
 * Routes an OK button press to ColorPicker's inherited onOK; init creates one of these for each
 * dialog.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPicker_okBtn_actionAdapter
   implements ActionListener
{
   ColorPicker adaptee;

   ColorPicker_okBtn_actionAdapter(ColorPicker adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed (ActionEvent e)
   {
      adaptee.onOK();
   }
}
