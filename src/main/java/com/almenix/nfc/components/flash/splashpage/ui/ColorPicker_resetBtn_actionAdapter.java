/*
 * Routes a Reset button press to ColorPicker.onReset, which reloads the chooser from the edited
 * wrapper's colour.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPicker_resetBtn_actionAdapter
   implements ActionListener
{
   ColorPicker adaptee;

   ColorPicker_resetBtn_actionAdapter(ColorPicker adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed (ActionEvent e)
   {
      adaptee.onReset();
   }
}
