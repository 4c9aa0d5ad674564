/*
 * Reports any throwable by printing its stack trace to standard error.
 */
package com.almenix.nfc.components.flash.splashpage.util;

public class ExceptionHandler {
	
	public static void handleException(Throwable ex) {
		ex.printStackTrace();
	}

}
