/*
 * Calls FontEditor.onBold on a mouse press over the bold label, so its pressed state flips as soon
 * as the button goes down.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FontEditor_boldBtn_mouseAdapter
    extends MouseAdapter
{
    FontEditor adaptee;

    FontEditor_boldBtn_mouseAdapter(FontEditor adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mousePressed (MouseEvent e)
    {
        adaptee.onBold();
    }
}
