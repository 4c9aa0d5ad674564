/*
 * A serializable, cloneable value bean for one styled run of text: the constructor sets every
 * field, each field has a plain getter and setter, and clone() gives an independent copy of the
 * run. No field is checked or normalised, so null text, an unknown face or a badly formed colour
 * is stored as given.
 */
package com.almenix.nfc.components.flash.splashpage.beans;

import java.io.Serializable;

/**
 * A text with its font: face (an internal face value such as "SSF"), bold, italic and underline
 * flags, and a colour as 6 hex digits without '#'.
 */
public class RichText implements Serializable, Cloneable {
	private String text;
	private String face;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private String color;

	public RichText(String text, String face, boolean bold, boolean italic, boolean underline, String color) {
		this.text = text;
		this.face = face;
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * Object.clone() copies each field, so the copy shares the same String objects; Strings cannot
	 * change in place, so setters on either copy leave the other alone.
	 */
	public Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Never reached in practice: the class implements Cloneable, so super.clone() does not
			// throw CloneNotSupportedException, and the checked exception is turned into an
			// unchecked error.
			throw new InternalError(e.toString());
		}
	}
}
