/*
 * Wraps an instance held through NFXPort, created from a fixed identifier pair and released in
 * finalize. Most public methods forward calls by name with that instance ID. addHTMLAt works
 * locally: it streams an HTML file through matchToken into a temporary file, inserting text at
 * matching tags, then moves that file over the original.
 */
package com.almenix.nfc.api;

import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PublishGen implements Externalizable{

	/**
	 * Handle from NFXPort.newInstance, passed with every forwarded call.
	 */
	int instanceID = 0;

	protected PublishGen() {
		instanceID = NFXPort.newInstance("NFX.PublishGen.13500100.1", "{413200AD-3A39-4652-8881-573B5EE0E1D5}" );
	}
	private PublishGen( int instID ) {
		instanceID = instID;
	}

	/**
	 * Copies input to output until a tag matching strMatch is found, writes strAdd before or after
	 * it and returns true, or returns false at end of stream. Characters are matched up to
	 * strMatch's '>', after which any text up to the next '>' is accepted, so "<body>" also
	 * matches "<body id=a>".
	 */
	private boolean matchToken( InputStream input, OutputStream output, String strAdd, String strMatch, int location ) throws IOException
	{
		String str = "";
		int nIndex = 0;
		while ( true )
		{
			int nChar = input.read();
			if ( nChar == -1 )  // End of the stream
			{
				if ( nIndex != 0 )
					for ( int ii = 0; ii < nIndex; ii++ )
						output.write( str.charAt( ii ) );
				return false;
			}
			if ( !(nIndex == 0 && nChar != strMatch.charAt( nIndex )) )
			{
				if ( nIndex != 0 && ( strMatch.charAt( nIndex ) == '>' ) ) // Bail on finding end
				{
					str += (char)nChar;
					if ( nChar == '>' )
					{
						if ( location == BEFORE )
						{
							for ( int ii = 0; ii < strAdd.length(); ii++ )
								output.write( strAdd.charAt( ii ) );
							for ( int ii = 0; ii < str.length(); ii++ )
								output.write( str.charAt( ii ) );
						}
						else
						{
							for ( int ii = 0; ii < str.length(); ii++ )
								output.write( str.charAt( ii ) );
							for ( int ii = 0; ii < strAdd.length(); ii++ )
								output.write( strAdd.charAt( ii ) );
						}
						return true;
					}
				}
				else
				{
					if( nChar == strMatch.charAt( nIndex ))
					{
						nIndex++;
						str += (char)nChar;
					}
					else
					{
						str += (char)nChar;

						// On a mismatch the buffered partial token is written unchanged and
						// matching restarts.
						for ( int ii = 0; ii < str.length(); ii++ )
							output.write( str.charAt( ii ) );

						nIndex = 0;
						str = "";
					}
				}
			}
			else
			{
				output.write( nChar );
			}
		}
	}
	/**
	 * Returns the number of insertions made; if occurances is zero or negative the count never
	 * equals it, so every match is processed. Returns 0 without touching the file unless the
	 * trimmed strMatch starts with '<' and ends with '>'.
	 */
	public int addHTMLAt( String fileName, String strAdd, String strMatch, int location, int occurances ) throws IOException
	{
		int matches = 0;
		int tempFileCount = 0;
		strMatch = strMatch.trim();

		if ( !strMatch.endsWith(">") || !strMatch.startsWith("<") )
			return 0;

		File fileHandle = new File( fileName );
		FileInputStream fin = new FileInputStream( fileHandle );
		fin.available();

		// The temporary file is created beside the original, so the final move stays within one
		// directory.
		File filTemp = File.createTempFile( "TempFile", ".html", fileHandle.getAbsoluteFile().getParentFile() );

		FileOutputStream fout = new FileOutputStream(	filTemp );
		while ( matchToken( fin, fout, strAdd, strMatch, location ))
		{
			if ( ++matches == occurances )  // Copy the rest.
			{
				int nChar;
				while ( ( nChar = fin.read() ) != -1 )
					fout.write( nChar );
				break;
			}
		}
		fin.close();
		fout.close();

		// The original is replaced by the temporary file written beside it; a failed move throws.
		Files.move( filTemp.toPath(), fileHandle.toPath(), StandardCopyOption.REPLACE_EXISTING );

		return matches;
	}
	private static final int BEFORE = 0;
	private static final int AFTER = 1;
	public int cancelPublish() {
		return NFXPort.CallInt( instanceID, null, "cancelPublish");
	}
	public int disableNOFFTP() {
		return NFXPort.CallInt( instanceID, null, "disableNOFFTP");
	}
	protected void finalize() {
		NFXPort.releaseInstance(instanceID);
	}
	public void readExternal(java.io.ObjectInput input) throws java.io.IOException {
		NFXPort.Call( instanceID, new Object[] { input},"readExternal");
	}
	public void writeExternal(java.io.ObjectOutput output) throws java.io.IOException {
		NFXPort.Call( instanceID, new Object[] { output},"writeExternal");
	}
}
