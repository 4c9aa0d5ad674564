/*
 * Constant codes for script languages, held as short values 0 to 5 in the nested Language class.
 */
package com.almenix.nfc.api;

public class ScriptFunction {

	public class Language {

		static public final short JavaScript = 0;
		static public final short JScript = 1;
		static public final short JS = 2;
		static public final short Java = 3;
		static public final short PHP = 4;
		static public final short ASP = 5;
	}
}
