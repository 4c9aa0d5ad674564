/*
 * Opens FontEditor's colour picker through onTextColor when the mouse is pressed over the colour
 * swatch; a press, not a full click, triggers it.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FontEditor_colorPreviewBox_mouseAdapter
   extends MouseAdapter
{
   FontEditor adaptee;

   FontEditor_colorPreviewBox_mouseAdapter(FontEditor adaptee)
   {
      this.adaptee = adaptee;
   }

   public void mousePressed(MouseEvent e)
   {
      adaptee.onTextColor();
   }
}
