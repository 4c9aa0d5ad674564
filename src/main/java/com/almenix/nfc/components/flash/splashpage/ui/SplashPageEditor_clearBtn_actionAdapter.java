/*
 * Forwards an action event from whatever it is registered on to SplashPageEditor.onClear, holding
 * the editor passed to its constructor.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplashPageEditor_clearBtn_actionAdapter
   implements ActionListener
{
   SplashPageEditor adaptee;

   SplashPageEditor_clearBtn_actionAdapter(SplashPageEditor adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed (ActionEvent e)
   {
      adaptee.onClear();
   }
}
