/*
 * Routes a Cancel button press in ColorPicker to its inherited onCancel handler, holding the
 * dialog given at construction.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPicker_cancelBtn_actionAdapter
   implements ActionListener
{
   ColorPicker adaptee;

   ColorPicker_cancelBtn_actionAdapter(ColorPicker adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed (ActionEvent e)
   {
      adaptee.onCancel();
   }
}
