package com.almenix.io;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads classes from one jar before asking its parent, so that the classes of an older version
 * kept in that jar are used in place of the current ones.
 */
public class CustomClassLoader extends URLClassLoader
{
	/**
	 * The path is made absolute against the working directory before it becomes a file URL. The
	 * parent is the loader of this class.
	 */
	public CustomClassLoader(String jarPath) throws MalformedURLException
	{
		super(new URL[] { new File(jarPath).toURI().toURL() }, CustomClassLoader.class.getClassLoader());
	}

	/**
	 * Synchronized so that two threads cannot both miss findLoadedClass and define the same class
	 * twice, which would throw LinkageError.
	 */
	protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException
	{
		Class c = findLoadedClass(name);
		if (c == null)
		{
			try {
				// The jar is searched before the parent, so its copy of a class wins.
				c = findClass(name);
			}
			catch (ClassNotFoundException e) {
				// Only names missing from the jar go to the parent.
				return super.loadClass(name, resolve);
			}
		}
		if (resolve)
			resolveClass(c);
		return c;
	}
}
