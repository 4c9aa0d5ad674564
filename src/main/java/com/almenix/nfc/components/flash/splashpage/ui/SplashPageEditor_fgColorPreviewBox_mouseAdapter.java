/*
 * Forwards a mouse press, not a full click, on the component it is attached to into
 * SplashPageEditor.onFgColorPressed.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashPageEditor_fgColorPreviewBox_mouseAdapter
   extends MouseAdapter
{
   SplashPageEditor adaptee;

   SplashPageEditor_fgColorPreviewBox_mouseAdapter(SplashPageEditor adaptee)
   {
      this.adaptee = adaptee;
   }

   public void mousePressed(MouseEvent e)
   {
      adaptee.onFgColorPressed();
   }
}
