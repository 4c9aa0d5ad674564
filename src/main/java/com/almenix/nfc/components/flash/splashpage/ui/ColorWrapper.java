package com.almenix.nfc.components.flash.splashpage.ui;

import java.awt.Color;

/**
 * Holds the colour that the colour picker edits.
 */
public class ColorWrapper {
	/**
	 * Mutable, so code that holds this wrapper sees a colour the picker sets later.
	 */
	private Color color;

	public ColorWrapper(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
