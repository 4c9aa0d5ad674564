package com.almenix.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An ObjectInputStream that resolves the classes it reads through the given class loader.
 */
public class CustomObjectInputStream extends ObjectInputStream
{
	private ClassLoader loader;

	public CustomObjectInputStream(InputStream in, ClassLoader loader) throws IOException
	{
		// The super constructor reads only the stream header, so no class is resolved before
		// loader is set.
		super(in);
		this.loader = loader;
	}

	protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
	{
		// Passing false means static initializers do not run while the stream is being read. A
		// null loader means the bootstrap loader.
		return Class.forName(desc.getName(), false, loader);
	}
}
