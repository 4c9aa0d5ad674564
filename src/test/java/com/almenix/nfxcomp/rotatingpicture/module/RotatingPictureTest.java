/*
 * Tests RotatingPicture's settings dialog and publishing through Host. Each test writes two blank
 * images into a temp folder, a.png at 80 by 60 and b.png at 120 by 40, then drops the component on
 * a three-page site. edit runs the blocking edit command on another thread, hands the modal dialog
 * and its picture list to a Step, and returns what the command printed. The helpers act on that
 * list on the AWT event thread, clicking buttons, typing into fields, picking files and setting
 * links; the assertions read the publish and assets output.
 */
package com.almenix.nfxcomp.rotatingpicture.module;

import static org.junit.jupiter.api.Assertions.*;

import com.almenix.nfc.api.Host;
import com.almenix.nfxcomp.rotatingpicture.ui.ListPictures;
import com.almenix.nfxcomp.rotatingpicture.ui.RotatingPictureDialog;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RotatingPictureTest
{
	/**
	 * A static TempDir is shared by all tests in the class, and each BeforeEach method writes the
	 * two images into it again.
	 */
	@TempDir
	static File tmp;

	Host host;
	String a, b;

	@BeforeEach
	void drop() throws Exception
	{
		host = new Host("Home", "About", "Contact");
		a = new File(tmp, "a.png").getPath();
		b = new File(tmp, "b.png").getPath();
		ImageIO.write(new java.awt.image.BufferedImage(80, 60, 1), "png", new File(a));
		ImageIO.write(new java.awt.image.BufferedImage(120, 40, 1), "png", new File(b));
		host.run("install " + RotatingPicture.class.getName(), "drop 20 20");
	}

	@AfterEach
	void closeWindows()
	{
		// only what shows: Host's hidden frame keeps the event thread alive
		for (Window w : Window.getWindows())
			if (w.isShowing())
				w.dispose();
	}

	interface Step
	{
		void run(RotatingPictureDialog dialog, ListPictures list) throws Exception;
	}

	/** Runs edit, does the steps in its dialog, and returns what edit printed. */
	String edit(Step steps) throws Exception
	{
		CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> host.run("edit"));
		RotatingPictureDialog dialog = (RotatingPictureDialog) Host.window(RotatingPictureDialog.class);
		// Steps run off the event thread, and each helper posts its own work to it.
		steps.run(dialog, dialog.settingsPanel.listPictures);
		return out.get(10, TimeUnit.SECONDS);
	}

	/** The list's buttons: 0 add, 1 remove, 2 up, 3 down, 4 browse, 5 link. */
	static JButton button(ListPictures list, int index)
	{
		// Arrow buttons from combo boxes or scroll bars are skipped, so the index counts only the
		// list's own buttons. The loop ends on a match, or when Host.find runs past the last
		// button and throws.
		for (int i = 0;; i++)
		{
			JButton b = (JButton) Host.find(list, JButton.class, i);
			if (!(b instanceof javax.swing.plaf.basic.BasicArrowButton) && index-- == 0)
				return b;
		}
	}

	static void click(ListPictures list, int index) throws Exception
	{
		JButton b = button(list, index);
		EventQueue.invokeAndWait(() -> b.doClick());
	}

	/** Types into the picture (0) or alt tag (1) field. */
	static void type(ListPictures list, int field, String text) throws Exception
	{
		JTextField f = (JTextField) Host.find(list, JTextField.class, field);
		EventQueue.invokeAndWait(() -> {
			f.setText(text);
			// setText alone raises no key event, so a key release is dispatched as well; code that
			// reacts to key releases then sees the new text.
			f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		});
	}

	/** Picks the file for the selected picture through the browse button's file chooser. */
	static void browse(ListPictures list, String file) throws Exception
	{
		// invokeLater because the file chooser is modal and would block this thread.
		EventQueue.invokeLater(() -> button(list, 4).doClick());
		// The chooser is found in the first showing JDialog that is not the settings dialog.
		Window open = Host.window(w -> !(w instanceof RotatingPictureDialog) && w instanceof JDialog);
		JFileChooser chooser = (JFileChooser) Host.find(open, JFileChooser.class, 0);
		EventQueue.invokeAndWait(() -> {
			chooser.setSelectedFile(new File(file));
			chooser.approveSelection();
		});
	}

	static void select(ListPictures list, int index) throws Exception
	{
		EventQueue.invokeAndWait(() -> ((JList) Host.find(list, JList.class, 0)).setSelectedIndex(index));
	}

	/** Opens the link dialog and links the selected picture to a site page, or to the URL. */
	static void link(ListPictures list, int page, String url) throws Exception
	{
		// Without a URL, the first radio button chooses a page from the combo box, where index 1
		// publishes as About.html. With a URL, the second radio button and the text field take it.
		EventQueue.invokeLater(() -> list.showLinkDialog());
		Window dialog = Host.window(w -> w instanceof JDialog && "Link Target".equals(((JDialog) w).getTitle()));
		EventQueue.invokeAndWait(() -> {
			if (url == null)
			{
				((JRadioButton) Host.find(list.link, JRadioButton.class, 0)).setSelected(true);
				((JComboBox) Host.find(list.link, JComboBox.class, 0)).setSelectedIndex(page);
			}
			else
			{
				((JRadioButton) Host.find(list.link, JRadioButton.class, 1)).setSelected(true);
				((JTextField) Host.find(list.link, JTextField.class, 0)).setText(url);
			}
		});
		Host.press(dialog, "OK");
	}

	static void settings(RotatingPictureDialog dialog, int mode, int seconds, boolean change, boolean random, boolean fit) throws Exception
	{
		// Mode 0 gives the script output and 1 the applet. The three checkboxes are change, random
		// and fit, in that order.
		EventQueue.invokeAndWait(() -> {
			((JComboBox) Host.find(dialog, JComboBox.class, 0)).setSelectedIndex(mode);
			((JSpinner) Host.find(dialog, JSpinner.class, 0)).setValue(new Integer(seconds));
			((JCheckBox) Host.find(dialog, JCheckBox.class, 0)).setSelected(change);
			((JCheckBox) Host.find(dialog, JCheckBox.class, 1)).setSelected(random);
			((JCheckBox) Host.find(dialog, JCheckBox.class, 2)).setSelected(fit);
		});
	}

	/** Two pictures: b, browsed, linked to the About page, then a, typed, with an alt tag and a URL. */
	String editTwoPictures(int mode) throws Exception
	{
		return edit((dialog, list) -> {
			click(list, 0);
			type(list, 0, a);
			type(list, 1, "the \"Green\" one");
			link(list, 0, "http://example.com/");
			click(list, 0);
			browse(list, b);
			link(list, 1, null);
			click(list, 0);
			// notes.txt is created only after its path is typed, so the check on OK sees an
			// existing file that is not an image.
			type(list, 0, new File(tmp, "notes.txt").getPath());
			new File(tmp, "notes.txt").createNewFile();
			Host.press(dialog, "OK");
			// The first OK is refused: after a short wait the dialog still shows, and the warning
			// goes to the command's output.
			Thread.sleep(300);
			assertTrue(dialog.isShowing());
			// Remove drops the selected notes entry, then Up moves b above a, which is why b
			// publishes as picture 0.
			click(list, 1);
			click(list, 2);
			settings(dialog, mode, 7, true, true, false);
			Host.press(dialog, "OK");
		});
	}

	@Test
	void dropPlacesThePicture()
	{
		assertTrue(host.run("publish 1").contains("<img src=\"rotatingpicture.gif\" width=\"100\" height=\"75\">"));
	}

	@Test
	void settingsDialogEditsThePictures() throws Exception
	{
		String out = editTwoPictures(0);
		assertTrue(out.contains("Warning: The picture \"" + new File(tmp, "notes.txt").getPath() + "\" is not an image file."));
		String page = host.run("publish 0");
		String assets = host.run("assets");
		assertTrue(assets.contains(" Image " + a + " -> assets/images/a.png\n"));
		assertTrue(assets.contains(" Image " + b + " -> assets/images/b.png\n"));
		// without fit, the picture takes the largest image's size
		assertTrue(page.contains("<img src=\"rotatingpicture.gif\" width=\"120\" height=\"60\">"));
		// The init call gets width 120 from b and height 60 from a, 7 seconds as 7000 ms, change
		// and random true, and fit false.
		assertTrue(page.contains(".init(\"") && page.contains("\",120,60,7000,true,false);"));
		assertTrue(page.contains(".Pics[0] = new Picture(\"assets/images/b.png\",\"About.html\",\"\");\r\n"));
		// Quotes in the alt tag are escaped with backslashes inside the script string.
		assertTrue(page.contains(".Pics[1] = new Picture(\"assets/images/a.png\",\"http://example.com/\",\"the \\\"Green\\\" one\");\r\n"));

		// Cancel keeps the settings and drops the assets added meanwhile, also after the first
		// picture got another path and the second another file
		edit((dialog, list) -> {
			type(list, 0, new File(tmp, "c.png").getPath());
			select(list, 1);
			browse(list, b);
			click(list, 0);
			type(list, 0, new File(tmp, "a.png").getPath());
			Host.press(dialog, "Cancel");
		});
		// After Cancel, both the assets listing and the published page match what they were before
		// the edit.
		assertEquals(assets, host.run("assets"));
		assertEquals(page, host.run("publish 0"));
	}

	@Test
	void listButtonsKeepToTheList() throws Exception
	{
		edit((dialog, list) -> {
			click(list, 0);
			type(list, 0, a);
			Host.press(dialog, "OK");
		});
		// one picture: it cannot move down; an edited picture that is then removed is not checked
		edit((dialog, list) -> {
			// Down is disabled while the list holds one picture.
			assertFalse(button(list, 3).isEnabled());
			click(list, 0);
			type(list, 0, new File(tmp, "notes.txt").getPath());
			// The notes entry is removed before OK, so its path that is not an image raises no
			// warning.
			click(list, 1);
			JList pictures = (JList) Host.find(list, JList.class, 0);
			EventQueue.invokeAndWait(() -> pictures.dispatchEvent(new java.awt.event.MouseEvent(pictures, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
			Host.press(dialog, "OK");
		});
		// Only picture a remains.
		assertEquals(1, host.run("publish 0").split("new Picture").length - 1);
	}

	@Test
	void publishInScriptMode() throws Exception
	{
		editTwoPictures(0);
		String page = host.run("publish 0");
		assertTrue(page.startsWith("<script type=\"text/javascript\" src=\"scripts/interval_handle.js\"></script>\r\n"
			+ "<script type=\"text/javascript\" src=\"scripts/rotating_picture.js\"></script>\r\n<!-- Comment out Fusion's HTML IMG tag<img"));
		// The generated id sits between "<div id=\"RP" (11 characters) and the style attribute,
		// and the same id names the script variable.
		String id = page.substring(page.indexOf("<div id=\"RP") + 11, page.indexOf("\" style"));
		assertTrue(page.contains("--> \r\n<script type=\"text/javascript\"> \r\n  var var_" + id + " = new RotatingPicture(); \r\n"));
		assertTrue(page.contains("<div id=\"RP" + id + "\" style=\"position:relative;width:120px;height:60px;overflow:hidden\"></div>\r\n"
			+ "<script type=\"text/javascript\">var_" + id + ".show();</script>\r\n<script type=\"text/javascript\">var_" + id + ".animate();</script>"));
		assertTrue(host.run("assets").contains("rotating_picture.js -> scripts/rotating_picture.js"));

		edit((dialog, list) -> {
			settings(dialog, 0, 7, false, false, true);
			Host.press(dialog, "OK");
		});
		page = host.run("publish 0");
		assertFalse(page.contains("animate"));
		// fitting starts the picture at 50 by 50 for the designer to size
		assertTrue(page.contains(",50,50,7000,false,true);"));
	}

	@Test
	void publishInAppletMode() throws Exception
	{
		editTwoPictures(1);
		// A page background style of 1 with colour 255 publishes as the BackgroundColor parameter.
		Host.setPage("BackgroundStyle", new Integer(1));
		Host.setPage("BackgroundColor", new Integer(255));
		String page = host.run("publish 0");
		assertTrue(page.contains("<applet id=\"RP"));
		// Quotes in the alt tag become &quot; in the HTML parameter.
		assertTrue(page.contains("CODE=\"RotatingPicture.class\"  codebase=\"Applet/\" alt=\"Rotating Picture\" title=\"Rotating Picture\" height=60 width=120>\r\n"
			+ "<param name=\"BackgroundColor\" value=\"255\">\r\n<param name=\"Pause Time\" value=\"7\">\r\n<param name=\"Change Picture\" value=\"true\">\r\n"
			+ "<param name=\"Randomize\" value=\"true\">\r\n<param name=\"Scale\" value=\"false\">\r\n<param name=\"Image Width\" value=\"120\">\r\n"
			+ "<param name=\"Image Height\" value=\"60\">\r\n<param name=\"X Position\" value=\"20\">\r\n<param name=\"Y Position\" value=\"20\">\r\n"
			+ "<param name=\"Image 1\" value=\"assets/images/b.png\">\r\n<param name=\"AltTag for Image 1\" value=\"\">\r\n<param name=\"URL for Image 1\" value=\"About.html\">\r\n"
			+ "<param name=\"Image 2\" value=\"assets/images/a.png\">\r\n<param name=\"AltTag for Image 2\" value=\"the &quot;Green&quot; one\">\r\n<param name=\"URL for Image 2\" value=\"http://example.com/\">\r\n"
			+ "<param name=\"Number of Images\" value=\"2\">\r\n</applet>"));
		assertTrue(host.run("assets").contains("RotatingPicture.class -> Applet/RotatingPicture.class"));

		// With the page's own background off, the style's background style 2 with an image
		// publishes only the image's file name.
		Host.setPage("BackgroundStyle", new Integer(0));
		Host.setStyle("BackgroundStyle", new Integer(2));
		Host.setStyle("BackgroundImage", a);
		assertTrue(host.run("publish 0").contains("<param name=\"BackgroundImage\" value=\"a.png\">"));
	}

	@Test
	void saveLoadKeepsTheSettingsAndRemoveReleasesTheAssets() throws Exception
	{
		editTwoPictures(0);
		String page = host.run("publish 0");
		// Saving and loading the brick in the same run must publish the same page and leave no
		// null asset entries.
		host.run("save target/rotatingpicture.brick", "load target/rotatingpicture.brick");
		assertEquals(page, host.run("publish 0"));
		assertFalse(host.run("assets").contains("null"));
		host.run("remove");
		String assets = host.run("assets");
		// Remove releases the images and the script assets, and the page then has no image tag.
		assertFalse(assets.contains("a.png") || assets.contains("b.png") || assets.contains("scripts/"));
		assertFalse(host.run("publish 0").contains("<img"));
	}
}
