package com.almenix.nfc.components.flash.splashpage.util;

import java.awt.Color;

public class ColorUtil {
	/**
	 * Converts a color into an upper-case hexadecimal RGB value.
	 * @param color The color object to convert.
	 * @return A hexadecimal RGB value
	 */
	public static String toHtmlHex(Color color) {
		// Each channel is 0 to 255, so every part is exactly two digits, for example red 10
		// becomes "0a" and the whole value six characters.
		String hexValue = toHex(color.getRed()) + toHex(color.getGreen()) + toHex(color.getBlue());
		return hexValue.toUpperCase();
	}

	/**
	 * Converts an integer into a hexadecimal value, padded to two digits.
	 * @param iIn The value to convert.
	 */
	public static String toHex(int iIn) {
		// Values up to 15 give one hex digit and need a leading zero, so 15 becomes "0f".
		if (iIn <= 0xF) {
			return "0" + Integer.toHexString(iIn);
		}
		else {
			return Integer.toHexString(iIn);
		}
	}

}
