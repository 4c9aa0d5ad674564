package com.almenix.nfc.components.flash.splashpage.util;

/**
 * A value with the label it is shown by, as in a combo box.
 */
public class Option {
	private Object value;
	private String label;

	public Option(Object value, String label) {
		this.value = value;
		this.label = label;
	}

	public Object getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Combo boxes show toString, so the label is what the user sees and picks.
	 */
	public String toString() {
		return label;
	}
}
