package com.almenix.nfxcomp.util;

import static org.junit.jupiter.api.Assertions.*;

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
}
