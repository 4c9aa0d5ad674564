/*
 * Tests ScreenDoor2, whose drop shows a ScreenDoorWarning2 dialog and records a "don't show again"
 * choice in the ScreenDoor.dat resource file. drop runs the command on another thread, sets the
 * dialog's checkbox and presses a button, then returns what the command printed. The file is
 * rewritten after every test so the warning shows again, and the extra pages give the link
 * properties targets for the redirect script.
 */
package com.almenix.nfc.components.screendoor;

import static org.junit.jupiter.api.Assertions.*;

import com.almenix.nfc.api.Host;

import java.awt.Checkbox;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreenDoor2Test
{
	/**
	 * This is the copy of the file on the test class path, so writes here change what the
	 * component reads when it runs.
	 */
	static final File DAT = new File(ScreenDoor2Test.class.getResource("/com/almenix/nfc/components/screendoor/ScreenDoor.dat").getPath());

	Host host;

	@BeforeEach
	void install()
	{
		// Link values count these pages from 1: 2 is IE, 3 Firefox and 4 Other.
		host = new Host("Home", "IE", "Firefox", "Other");
		host.run("install " + ScreenDoor2.class.getName());
	}

	@AfterEach
	void showTheDialogAgain() throws Exception
	{
		Files.writeString(DAT.toPath(), "<SD_DIALOG>true</SD_DIALOG>\n");
	}

	/** Drops the screen door, answering its warning with the given button. */
	String drop(String button, boolean dontShow) throws Exception
	{
		CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> host.run("drop 5 5"));
		ScreenDoorWarning2 warning = (ScreenDoorWarning2) Host.window(ScreenDoorWarning2.class);
		((Checkbox) Host.find(warning, Checkbox.class, 0)).setState(dontShow);
		Host.press(warning, button);
		return out.get(10, TimeUnit.SECONDS);
	}

	@Test
	void firstDropWarnsAndContinueOrCancelDecides() throws Exception
	{
		// Cancel places nothing and leaves the flag true, even with the checkbox ticked.
		drop("Cancel", true);
		assertEquals("", host.run("publish 0"));
		assertEquals("<SD_DIALOG>true</SD_DIALOG>\n", Files.readString(DAT.toPath()));

		host.run("install " + ScreenDoor2.class.getName());
		// Continue without the tick places the image and keeps the flag true.
		drop("Continue", false);
		assertEquals("<img src=\"screendoor.gif\" width=\"32\" height=\"32\">\n", host.run("publish 1"));
		assertEquals("<SD_DIALOG>true</SD_DIALOG>\n", Files.readString(DAT.toPath()));

		host = new Host("Home");
		host.run("install " + ScreenDoor2.class.getName());
		// Continue with the tick writes false, so the next drop shows no dialog and returns
		// without a button press.
		drop("Continue", true);
		assertTrue(Files.readString(DAT.toPath()).startsWith("<SD_DIALOG>false</SD_DIALOG>"));
		host = new Host("Home");
		host.run("install " + ScreenDoor2.class.getName());
		// Nothing answers a window here; if the warning still showed, the get would time out after
		// ten seconds.
		CompletableFuture.supplyAsync(() -> host.run("drop 5 5")).get(10, TimeUnit.SECONDS);
		assertTrue(host.run("publish 1").contains("screendoor.gif"));

		// a settings file that cannot be opened still shows the warning, and Cancel still cancels
		Files.delete(DAT.toPath());
		DAT.mkdir();
		try {
			host = new Host("Home");
			host.run("install " + ScreenDoor2.class.getName());
			drop("Cancel", false);
			assertEquals("", host.run("publish 1"));
		}
		finally {
			DAT.delete();
		}
	}

	@Test
	void onlyOneScreenDoorAPage() throws Exception
	{
		drop("Continue", false);
		host.run("page Other", "install " + ScreenDoor2.class.getName());
		drop("Continue", false);
		// The Other page takes its own screen door, and the published page holds one image.
		assertEquals(1, host.run("publish 1").split("screendoor.gif").length - 1);
		host.run("page Home", "install " + ScreenDoor2.class.getName());
		assertEquals("Warning: Only one Screen Door can be placed on a page.\n", host.run("drop 5 5"));
		// Home already has one, so both a drop and a paste there are refused with the same
		// warning.
		assertEquals("Warning: Only one Screen Door can be placed on a page.\npaste refused\n", host.run("paste"));
		assertEquals(1, host.run("publish 1").split("screendoor.gif").length - 1);
	}

	@Test
	void propertiesKeepTheirRules() throws Exception
	{
		drop("Continue", false);
		String props = host.run("props");
		// Pause Time shows only once Pause is Yes, indented under it.
		assertTrue(props.startsWith("Pause (Set(No|Yes)) = 0\nDefault Page (Link) = 0\nInternet Explorer Page (Link) = 0\n"));
		assertFalse(props.contains("Pause Time"));
		assertTrue(host.run("set Pause=1", "props").contains("  Pause Time (seconds) (Collection) = 1"));

		String warning = "Warning: The pause time must be a whole number of seconds from 1 to 120.\n";
		assertEquals("", host.run("set Pause Time (seconds)=5"));
		// Values outside 1..120, or not a number, warn and keep the earlier value of 5.
		assertEquals(warning, host.run("set Pause Time (seconds)=0"));
		assertEquals(warning, host.run("set Pause Time (seconds)=121"));
		assertEquals(warning, host.run("set Pause Time (seconds)=x"));
		assertTrue(host.run("props").contains("Pause Time (seconds) (Collection) = 5"));

		host.run("set Internet Explorer Page=2", "set Firefox Page=3", "set Default Page=4");
		props = host.run("props");
		assertTrue(props.contains("Default Page (Link) = 4\nInternet Explorer Page (Link) = 2\nFirefox Page (Link) = 3\n"));
	}

	@Test
	void publishWritesTheRedirectScript() throws Exception
	{
		drop("Continue", false);
		host.run("set Internet Explorer Page=2", "set Firefox Page=3");
		String page = host.run("publish 0");
		// With no Default Page the publish starts with a warning, and the script has no branch for
		// all other browsers.
		assertTrue(page.startsWith("Warning: The Screen Door has no Default Page"));
		assertTrue(page.contains("function urlmatch(url, target)"));
		assertTrue(page.contains("(url == target || (at > 0 && url.charAt(at - 1) == \"/\" && url.substring(at) == target)) ? 1 : 0"));
		assertTrue(page.contains("  checkBrowser();\r\n"));
		assertTrue(page.contains("// Redirect IE\r\nif (urlmatch(urlvar,\"IE.html\")==0) {\r\n                window.location.replace(\"IE.html\");"));
		assertTrue(page.contains("// Redirect Firefox\r\nif (urlmatch(urlvar,\"Firefox.html\")==0)"));
		assertFalse(page.contains("Redirect Opera") || page.contains("Redirect all other browsers"));
		assertTrue(page.endsWith("<!-- \r\n<img src=\"screendoor.gif\" width=\"32\" height=\"32\"> -->\r\n\n"));

		// A 5-second pause becomes a 5000 ms setTimeout, and redirects use location.href instead
		// of location.replace. The Default Page adds a last branch after Firefox.
		host.run("set Pause=1", "set Pause Time (seconds)=5", "set Default Page=4");
		page = host.run("publish 0");
		assertFalse(page.contains("Warning"));
		assertTrue(page.contains("    setTimeout('checkBrowser()', 5000);\r\n"));
		assertTrue(page.contains("window.location.href=\"IE.html\";"));
		assertTrue(page.indexOf("Redirect Firefox") < page.indexOf("// Redirect all other browsers\r\nif (urlmatch(urlvar,\"Other.html\")==0)"));
		assertFalse(page.contains("location.replace"));
	}
}
