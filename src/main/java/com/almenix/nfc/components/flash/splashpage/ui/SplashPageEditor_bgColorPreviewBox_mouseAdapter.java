/*
 * Forwards a mouse press on the component it is attached to into
 * SplashPageEditor.onBgColorPressed; a press, not a full click, triggers it.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashPageEditor_bgColorPreviewBox_mouseAdapter
   extends MouseAdapter
{
   SplashPageEditor adaptee;

   SplashPageEditor_bgColorPreviewBox_mouseAdapter(SplashPageEditor adaptee)
   {
      this.adaptee = adaptee;
   }

   public void mousePressed(MouseEvent e)
   {
      adaptee.onBgColorPressed();
   }
}
