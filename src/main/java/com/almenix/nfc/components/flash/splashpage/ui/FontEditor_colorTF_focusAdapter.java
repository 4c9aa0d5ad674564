/*
 * Forwards colorTF focus events to FontEditor: gaining focus saves the text, and losing it
 * validates the hex and recolours the swatch.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FontEditor_colorTF_focusAdapter
   extends FocusAdapter
{
   FontEditor adaptee;

   FontEditor_colorTF_focusAdapter(FontEditor adaptee)
   {
      this.adaptee = adaptee;
   }

   public void focusGained(FocusEvent e)
   {
      adaptee.onColorTFFocusGained();
   }

   public void focusLost(FocusEvent e)
   {
      adaptee.onColorTFFocusLost();
   }
}
