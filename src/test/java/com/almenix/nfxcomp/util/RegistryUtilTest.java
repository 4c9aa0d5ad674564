/*
 * Checks that RegistryUtil.readRegistryValue gives a stored value or, for an absent value name,
 * the default passed in, and that it falls back to the default when its native library cannot be
 * found.
 */
package com.almenix.nfxcomp.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.Test;

class RegistryUtilTest
{
	@Test
	void readsTheValueOrGivesTheDefault()
	{
		String key = "HKEY_LOCAL_MACHINE\\Software\\Example";
		assertEquals("2.1", RegistryUtil.readRegistryValue(key, "Version", "none"));
		assertEquals("none", RegistryUtil.readRegistryValue(key, "Missing", "none"));
	}

	@Test
	void withoutTheLibraryTheDefaultIsGiven() throws Exception
	{
		// a loader of its own that finds no native library where it looks
		URL classes = RegistryUtil.class.getProtectionDomain().getCodeSource().getLocation();
		// With the platform loader as parent, RegistryUtil is defined afresh by this loader, so
		// its library lookups go through findLibrary below.
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, ClassLoader.getPlatformClassLoader()) {
			protected String findLibrary(String name)
			{
				return new File("target/none/lib" + name + ".so").getAbsolutePath();
			}
		};
		Method read = loader.loadClass(RegistryUtil.class.getName()).getMethod("readRegistryValue", String.class, String.class, String.class);
		assertEquals("none", read.invoke(null, "HKEY_LOCAL_MACHINE\\Software\\Example", "Version", "none"));
	}
}
