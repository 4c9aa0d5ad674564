/*
 * Tests SplashPageComp and its Swing editor windows. Each test installs the component on a fresh
 * Home page through Host. A dialog that blocks a script command is opened on another thread with
 * CompletableFuture, while this thread finds the window with Host.window, edits fields on the AWT
 * event thread and presses a button. The command's printed output is collected afterwards, and
 * closeWindows disposes any window still showing so a failing test leaves no dialog behind for the
 * next one.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.almenix.nfc.api.Host;
import com.almenix.nfc.components.flash.splashpage.SplashPageComp;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SplashPageTest
{
	Host host;
	SplashPageComp comp;

	@BeforeEach
	void place()
	{
		host = new Host("Home");
		// The component is only installed here; each test chooses how to drop it.
		host.run("install " + SplashPageComp.class.getName());
		comp = (SplashPageComp) host.component();
	}

	@AfterEach
	void closeWindows()
	{
		// only what shows: Host's hidden frame keeps the event thread alive
		for (Window w : Window.getWindows())
			if (w.isShowing())
				w.dispose();
	}

	/**
	 * Fields are counted depth first. In the editor, 0 is the title text, 1 the title colour, 2
	 * the subtitle text, 4 the foreground and 5 the background.
	 */
	JTextField field(Window w, int index)
	{
		return (JTextField) Host.find(w, JTextField.class, index);
	}

	/** Opens the colour picker through the handler and waits for it. */
	ColorPicker picker(Runnable open) throws Exception
	{
		// invokeLater rather than invokeAndWait, because the picker is modal and would block the
		// caller until it closes.
		EventQueue.invokeLater(open);
		return (ColorPicker) Host.window(ColorPicker.class);
	}

	@Test
	void onlyTheDesignToolPlacesTheSplashPage()
	{
		// A plain drop is refused with a warning and publishes nothing. The drop with a third
		// argument of 2 does place it.
		assertEquals("Warning: The Splash Page cannot be dropped on a page: the design tool places it on its own page.\n", host.run("drop 10 10"));
		assertEquals("", host.run("publish 0"));
		host.run("drop 0 0 2");
		assertTrue(host.run("publish 1").startsWith("<!-- <img src=\"\" width=\"550\" height=\"400\"> --> "));
	}

	@Test
	void editorEditsColoursAndFonts() throws Exception
	{
		host.run("drop 0 0 2");
		assertEquals("Editor (Set(Open Editor|)) = Open Editor\n", host.run("props"));
		// The Editor property opens a modal editor, so set runs on another thread until OK or
		// Cancel closes it.
		CompletableFuture<String> set = CompletableFuture.supplyAsync(() -> host.run("set Editor=Open Editor"));
		SplashPageEditor editor = (SplashPageEditor) Host.window(SplashPageEditor.class);
		FontEditor title = (FontEditor) Host.find(editor, FontEditor.class, 0);
		FontEditor subtitle = (FontEditor) Host.find(editor, FontEditor.class, 1);
		JTextField titleText = field(editor, 0), titleColor = field(editor, 1), fg = field(editor, 4), bg = field(editor, 5);
		assertEquals("Company Name", titleText.getText());
		assertEquals("000000", fg.getText());
		assertEquals("FFFFFF", bg.getText());

		// a colour field takes six hex digits, or reverts
		EventQueue.invokeAndWait(() -> {
			editor.onFGColorTFFocusGained();
			fg.setText("12345");
			editor.onFGColorTFFocusLost();
			assertEquals("000000", fg.getText());
			fg.setText("GGGGGG");
			editor.onFGColorTFFocusLost();
			assertEquals("000000", fg.getText());
			fg.setText("ff0000");
			editor.onFGColorTFFocusLost();
			title.onColorTFFocusGained();
			// Five digits in the title colour also revert; this is checked once the event-thread
			// block has run.
			titleColor.setText("00FF0");
			title.onColorTFFocusLost();
			titleText.setText("Acme");
			field(editor, 2).setText("Best in town");
			title.onBold();
			subtitle.onItalic();
			subtitle.onUnderline();
		});
		assertEquals("000000", titleColor.getText());

		ColorPicker picker = picker(() -> editor.onBgColorPressed());
		JColorChooser chooser = (JColorChooser) Host.find(picker, JColorChooser.class, 0);
		assertEquals(Color.WHITE, chooser.getColor());
		EventQueue.invokeAndWait(() -> chooser.setColor(Color.BLUE));
		// Reset returns the chooser to the colour it opened with, white, not the blue chosen
		// afterwards.
		Host.press(picker, "Reset");
		EventQueue.invokeAndWait(() -> assertEquals(Color.WHITE, chooser.getColor()));
		EventQueue.invokeAndWait(() -> chooser.setColor(Color.BLUE));
		Host.press(picker, "OK");
		// OK writes the chosen blue back as upper-case hex.
		EventQueue.invokeAndWait(() -> assertEquals("0000FF", bg.getText()));
		picker = picker(() -> title.onTextColor());
		JColorChooser titleChooser = (JColorChooser) Host.find(picker, JColorChooser.class, 0);
		EventQueue.invokeAndWait(() -> titleChooser.setColor(Color.GREEN));
		// Cancel leaves the title colour field unchanged.
		Host.press(picker, "Cancel");
		EventQueue.invokeAndWait(() -> assertEquals("000000", titleColor.getText()));

		Host.press(editor, "OK");
		// OK lets the set command finish with no output and stores the edits in the component. The
		// foreground keeps the lower-case text as typed.
		assertEquals("", set.get(10, TimeUnit.SECONDS));
		assertEquals("ff0000", comp.getForegroundColor());
		assertEquals("0000FF", comp.getBackgroundColor());
		assertEquals("Acme", comp.getTitleText().getText());
		assertTrue(comp.getTitleText().isBold());
		assertFalse(comp.getTitleText().isItalic());
		assertEquals("Best in town", comp.getSubtitleText().getText());
		assertTrue(comp.getSubtitleText().isItalic() && comp.getSubtitleText().isUnderline());

		// Clear restores the defaults but keeps the texts; Cancel then leaves the component as it was
		set = CompletableFuture.supplyAsync(() -> host.run("set Editor=Open Editor"));
		SplashPageEditor again = (SplashPageEditor) Host.window(SplashPageEditor.class);
		// Clear resets colours and bold to their defaults but keeps the title text. Cancel
		// afterwards leaves the component's earlier values in place.
		Host.press(again, "Clear");
		EventQueue.invokeAndWait(() -> {
			assertEquals("000000", field(again, 4).getText());
			assertEquals("FFFFFF", field(again, 5).getText());
			assertEquals("Acme", field(again, 0).getText());
			assertFalse(((FontEditor) Host.find(again, FontEditor.class, 0)).getEditedElement().isBold());
		});
		Host.press(again, "Cancel");
		set.get(10, TimeUnit.SECONDS);
		assertEquals("0000FF", comp.getBackgroundColor());
		assertTrue(comp.getTitleText().isBold());
	}

	@Test
	void publishWritesTheFlashObjectScript() throws Exception
	{
		host.run("drop 20 30 2");
		String page = host.run("publish 0");
		// The page opens with a commented-out 550 by 400 image placeholder, then the script
		// include.
		assertTrue(page.startsWith("<!-- <img src=\"\" width=\"550\" height=\"400\"> --> \n<script type=\"text/javascript\" src=\"assets/embeddedobjs.js\"></script>"));
		assertTrue(page.contains("createObject(\"application/x-shockwave-flash\",{height:\"400\",width:\"550\","));
		assertTrue(page.contains("flashVars:\"BodyForegroundColor=000000&amp;BodyBackgroundColor=FFFFFF&amp;CompanyName=Company+Name&amp;"
			+ "CompanyNameFontColor=000000&amp;CompanyNameFontFace=_sans&amp;CompanyNameFontBold=false&amp;"));
		assertTrue(page.contains("CompanySlogan=Company+Slogan&amp;"));

		// Values are URL-encoded, so "A & B" becomes A+%26+B. The separators between them are
		// escaped as &amp; for HTML, and the TIMES face publishes as Times New Roman.
		comp.setTitleText(new com.almenix.nfc.components.flash.splashpage.beans.RichText("A & B", "TIMES", true, false, true, "112233"));
		page = host.run("publish 0");
		assertTrue(page.contains("CompanyName=A+%26+B&amp;CompanyNameFontColor=112233&amp;CompanyNameFontFace=Times+New+Roman&amp;"
			+ "CompanyNameFontBold=true&amp;CompanyNameFontItalic=false&amp;CompanyNameFontUnderline=true"));
	}

	@Test
	void copyAndRemoveHandleTheMovieAsset() throws Exception
	{
		host.run("drop 0 0 2");
		// The asset command's reply carries the new id after its first six characters.
		int movie = Integer.parseInt(host.run("asset target/classes/splashpage.properties").trim().substring(6));
		// With no movie asset set, copying registers nothing, so the next id stays empty.
		comp.onCopy();
		assertEquals("", Host.asset(movie + 1));
		// movieAssetId is private, so reflection points it at the registered file. The copy then
		// registers the next id with the same path.
		Field id = SplashPageComp.class.getDeclaredField("movieAssetId");
		id.setAccessible(true);
		id.setInt(comp, movie);
		comp.onCopy();
		assertEquals(Host.asset(movie), Host.asset(movie + 1));
		// Remove releases the movie asset, and the page publishes nothing.
		host.run("remove");
		assertEquals("", Host.asset(movie));
		assertEquals("", host.run("publish 0"));
	}

	@Test
	void devWindowsStartFromMain() throws Exception
	{
		// main opens the editor on its own, filled with the default texts.
		SplashPageEditor.main(new String[0]);
		SplashPageEditor editor = (SplashPageEditor) Host.window(SplashPageEditor.class);
		assertEquals("Company Name", field(editor, 0).getText());
		Host.press(editor, "Cancel");

		FontEditor.main(new String[0]);
		// FontEditor.main shows the panel as the first content component of a JDialog.
		JDialog dialog = (JDialog) Host.window(w -> w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof FontEditor);
		FontEditor panel = (FontEditor) dialog.getContentPane().getComponent(0);
		assertEquals(10, panel.getComponentCount());
		for (int i = 0; i < 10; i++)
			assertTrue(new java.awt.Rectangle(panel.getSize()).contains(panel.getComponent(i).getBounds()));
		dialog.dispose();
	}
}
