/*
 * Drives DesignTool's script runner end to end and checks the text it prints. runScript resets
 * NFXPort's shared state, captures System.out for one run and restores it even when the script
 * throws. The tests then search that captured text for installed components, published parameters,
 * reloaded property values and per-line error messages. The last test uses Host instead, and
 * answers a modal message window while the load waits on another thread.
 */
package com.almenix.nfc.api;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class DesignToolTest
{
	String runScript(Reader script) throws Exception
	{
		// NFXPort keeps state across runs, so each script starts from a reset and an earlier
		// test's pages or assets cannot leak into the output.
		NFXPort.reset();
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The autoflushing stream sends everything printed into the buffer. The finally block puts
		// the real stream back, so a failing script cannot swallow the output of later tests.
		System.setOut(new PrintStream(out, true));
		try {
			new DesignTool().runScript(new BufferedReader(script));
		}
		finally {
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	void readmeExampleShowsInspectorPageAndReload() throws Exception
	{
		String out = runScript(new FileReader("examples/adbanner.txt"));
		assertTrue(out.contains("installed Ad Banner"));
		assertTrue(out.contains("<param name=\"banner0\" value=\"adbanner.gif,Contact.html,Column\">"));
		assertTrue(out.contains("<param name=\"delay\" value=\"5\">"));
		// Only the text after "loaded Ad Banner" is searched, so the property values checked come
		// from the reloaded component, not the first install.
		String reloaded = out.substring(out.indexOf("loaded Ad Banner"));
		assertTrue(reloaded.contains("Pause Time (Collection) = 5"));
		assertTrue(reloaded.contains("URL for Image #1 (Link) = 2"));
		// No "line " anywhere means no line of the example script was reported as unusable.
		assertFalse(out.contains("line "));
	}

	@Test
	void unusableLinesAreNamedAndTheRunGoesOn() throws Exception
	{
		String out = runScript(new StringReader("page Home\nprops\ninstall java.lang.String\n# note\n"
			+ "install com.almenix.nfc.components.adbanner.AdBanner\nfly away\nset Pause Time\nset Nothing=1\ndrop x 1\ndrop 0 0\nassets\n"));
		assertTrue(out.contains("line 2 (props): no component installed"));
		assertTrue(out.contains("line 3 (install java.lang.String): not a component class"));
		assertTrue(out.contains("line 6 (fly away): unknown command"));
		assertTrue(out.contains("line 7 (set Pause Time): set needs NAME=VALUE"));
		assertTrue(out.contains("line 8 (set Nothing=1): no property Nothing"));
		assertTrue(out.contains("line 9 (drop x 1): java.lang.NumberFormatException"));
		// An asset line pairs the file under the component's code base with its published name.
		assertTrue(out.contains("4 Image " + NFXPort.codeBase(com.almenix.nfc.components.adbanner.AdBanner.class) + "adbanner3.gif -> adbanner3.gif"));
	}

	@Test
	void brickFromAnotherRunIsRefusedWithAMessage() throws Exception
	{
		String install = "install com.almenix.nfc.components.adbanner.AdBanner";
		// The brick is saved by one Host, then loaded by a fresh Host. Its constructor resets
		// NFXPort, so the brick comes from a different run.
		new Host("Home").run(install, "drop 10 10", "save target/other-run.brick");
		Host next = new Host("Home");
		next.run(install, "drop 10 10");
		// The load blocks on a modal Message window, so it runs on another thread while this one
		// finds the window, reads its text and presses OK.
		CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> next.run("load target/other-run.brick"));
		Message message = (Message) Host.window(Message.class);
		assertTrue(((java.awt.TextArea) Host.find(message, java.awt.TextArea.class, 0)).getText().contains("saved by another run"));
		Host.press(message, "OK");
		// After OK the load prints only its failure line. The ten-second limit keeps a dialog that
		// never closes from hanging the test.
		assertEquals("the component could not be loaded\n", out.get(10, TimeUnit.SECONDS));
	}
}
