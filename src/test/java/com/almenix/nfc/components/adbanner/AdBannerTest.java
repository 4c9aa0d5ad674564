/*
 * Tests AdBanner through Host script commands. Each test starts from a fresh two-page site with
 * one banner dropped at 10,10, changes properties with "set", and checks the applet rectangle, the
 * banner's fields, asset paths and the published applet tag. A released asset shows up as
 * Host.asset returning "". Questions the banner asks are answered through Host.answer, which
 * replaces standard input.
 */
package com.almenix.nfc.components.adbanner;

import static org.junit.jupiter.api.Assertions.*;

import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.Host;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdBannerTest
{
	@TempDir
	File tmp;

	Host host;
	AdBanner banner;

	@BeforeEach
	void drop()
	{
		// Links is page 2, so a link value of 2 publishes as Links.html.
		host = new Host("Home", "Links");
		host.run("install " + AdBanner.class.getName(), "drop 10 10");
		banner = (AdBanner) host.component();
	}

	/**
	 * Size is derived from the rectangle's edges: left 10 and right 478 give a width of 468.
	 */
	void assertSize(int width, int height)
	{
		DRect rect = banner.theJavaApplet.getObjectRect();
		assertEquals(width, rect.getRight() - rect.getLeft());
		assertEquals(height, rect.getBottom() - rect.getTop());
	}

	@Test
	void dropPlacesTheAppletWithThreeDefaultImages()
	{
		DRect rect = banner.theJavaApplet.getObjectRect();
		assertEquals(10, rect.getLeft());
		assertEquals(10, rect.getTop());
		assertSize(468, 60);
		assertEquals(3, banner.numOfImages);
		assertTrue(Host.asset(banner.imageNames[0]).endsWith("adbanner.gif"));
		assertTrue(Host.asset(banner.imageNames[1]).endsWith("adbanner2.gif"));
		assertTrue(Host.asset(banner.imageNames[2]).endsWith("adbanner3.gif"));
		assertTrue(host.run("publish 0").startsWith("<applet code=\"DynamicBanner.class\" alt=\"Ad Banner\" width=\"468\" height=\"60\">"));
	}

	@Test
	void propertyListFollowsBannerTypeAndImageCount()
	{
		String props = host.run("props");
		// Thirteen lines with Banner Type 0 and the default three images. Width, Height and Banner
		// Size appear only for the banner types that use them.
		assertEquals(13, props.split("\n").length);
		assertTrue(props.contains("Pause Time (Collection) = 3"));
		assertTrue(props.contains("Transition #3 (Set(Column|Fade|Rotate|Smash|Tear|Unroll)) = 0"));
		assertFalse(props.contains("Width") || props.contains("Banner Size"));

		props = host.run("set Banner Type=2", "props");
		assertTrue(props.contains("Width (Collection) = 468") && props.contains("Height (Collection) = 60"));
		assertFalse(props.contains("Banner Size"));

		props = host.run("set Banner Type=1", "set Number of Images=2", "props");
		assertTrue(props.contains("Banner Size (Set(Full Banner 468 x 60|"));
		assertFalse(props.contains("Width") || props.contains("Image #3"));
		assertTrue(props.contains("URL for Image #2"));
	}

	@Test
	void everyPropertyKeepsItsRules() throws Exception
	{
		// Standard sizes in Banner Size order, so index i is the value set. Width is checked
		// against both the bannerWidth field and the rectangle; height only against the rectangle.
		int[][] sizes = { { 468, 60 }, { 392, 72 }, { 234, 60 }, { 125, 125 }, { 120, 90 }, { 120, 60 }, { 88, 31 }, { 120, 240 } };
		host.run("set Banner Type=1");
		for (int i = 0; i < sizes.length; i++)
		{
			host.run("set Banner Size=" + i);
			assertEquals(sizes[i][0], banner.bannerWidth);
			assertSize(sizes[i][0], sizes[i][1]);
		}
		// back to the images' size from any standard size
		host.run("set Banner Type=0");
		assertSize(468, 60);

		int second = banner.imageNames[1], third = banner.imageNames[2];
		// Going down to one image releases the second and third images' assets and zeroes their
		// slots, while the first keeps its asset.
		host.run("set Number of Images=1");
		assertEquals("", Host.asset(second));
		assertEquals("", Host.asset(third));
		assertEquals(0, banner.imageNames[1]);
		assertNotEquals("", Host.asset(banner.imageNames[0]));
		// The image count is clamped to 1..50: 99 becomes 50 and 0 becomes 1.
		host.run("set Number of Images=99");
		assertEquals(50, banner.numOfImages);
		host.run("set Number of Images=0");
		assertEquals(1, banner.numOfImages);

		// Width, height and pause time are kept at 1 or more. Width 0 and height -5 give a 1 by 1
		// rectangle, and pause 0 becomes 1.
		host.run("set Banner Type=2", "set Width=0", "set Height=-5", "set Pause Time=0");
		assertEquals(1, banner.pauseTime);
		assertSize(1, 1);
		host.run("set Width=300", "set Pause Time=7");
		assertSize(300, 1);
		assertEquals(7, banner.pauseTime);

		// a new image of another size resizes a banner that takes its images' size
		host = new Host("Home");
		host.run("install " + AdBanner.class.getName(), "drop 10 10");
		banner = (AdBanner) host.component();
		int old = banner.imageNames[0];
		// Host.image writes a blank PNG and returns the asset id parsed from the asset command's
		// reply.
		int image = host.image(tmp, "wide.png", 200, 50);
		host.run("set Image #1=" + image);
		assertEquals("", Host.asset(old));
		assertEquals(image, banner.imageNames[0]);
		// The banner takes the new 200 by 50 image's size, and its left edge stays at 10.
		assertSize(200, 50);
		assertEquals(10, banner.theJavaApplet.getObjectRect().getLeft());
	}

	@Test
	void sizeChecksWarnOrAsk() throws Exception
	{
		int wide = host.image(tmp, "wide.png", 200, 50);
		int full = host.image(tmp, "full.png", 468, 60);
		// A mismatched image prints nothing at set time but raises warnBadSizing. Publishing twice
		// then warns only once.
		String out = host.run("set Image #2=" + wide);
		assertEquals("", out);
		assertEquals(1, banner.warnBadSizing);
		out = host.run("publish 0", "publish 0");
		// Splitting on the warning gives one more piece than there are occurrences, so length - 1
		// counts them.
		assertEquals(1, out.split("Warning: Not every image has the banner's size and Automatic Resizing is off").length - 1);

		// Turning resizing on moves the state from warnBadSizing to warnIncompat, which has its
		// own once-only warning.
		host.run("set Automatic Resizing=1");
		assertEquals(1, banner.warnIncompat);
		assertEquals(0, banner.warnBadSizing);
		out = host.run("publish 0", "publish 0");
		assertEquals(1, out.split("Warning: Not every image has the banner's size and Automatic Resizing is on").length - 1);

		out = host.run("set Image #2=" + full);
		// Once every image matches the banner again, Automatic Resizing is switched off and both
		// warning flags clear.
		assertTrue(out.contains("Warning: All the images have the banner's size, so Automatic Resizing has been turned off."));
		assertEquals(0, banner.autoResize);
		assertEquals(0, banner.warnIncompat + banner.warnBadSizing);

		// a standard banner whose images all have another size asks; yes picks the size that fits
		host.run("set Banner Type=1");
		// The two answers are read in order. The "n" leaves the banner at 468 wide with the sizing
		// flagged; the "y" is used by the image change further down.
		Host.answer("n\ny\n");
		for (int i = 1; i <= 3; i++)
			host.run("set Image #" + i + "=" + host.image(tmp, "button" + i + ".png", 120, 60));
		assertEquals(1, banner.warnBadSizing);
		assertEquals(468, banner.bannerWidth);
		// the question comes only right after an image change
		assertEquals("", host.run("set Pause Time=4"));
		out = host.run("set Image #3=" + host.image(tmp, "button4.png", 120, 60));
		assertTrue(out.startsWith("Question: The images do not have the banner's size."));
		// Answering yes picks the standard size that matches the 120 by 60 images.
		assertEquals(AdBanner.BUTTON_2, banner.bannerSize);
		assertSize(120, 60);
	}

	@Test
	void publishWritesTheAppletParameters() throws Exception
	{
		// Transition values 1 and 5 publish as Fade and Unroll, and 0 as Column, following the Set
		// order in the property list.
		host.run("set URL for Image #1=2", "set Transition #2=1", "set Transition #3=5", "set Pause Time=6");
		String page = host.run("publish 0");
		// A banner parameter is image, link page and transition. An unlinked image leaves the
		// middle field empty.
		assertTrue(page.contains("<param name=\"banner0\" value=\"adbanner.gif,Links.html,Column\">"));
		assertTrue(page.contains("<param name=\"banner1\" value=\"adbanner2.gif,,Fade\">"));
		assertTrue(page.contains("<param name=\"banner2\" value=\"adbanner3.gif,,Unroll\">"));
		assertTrue(page.contains("<param name=\"autoResize\" value=\"0\">\n<param name=\"delay\" value=\"6\">"));
		assertFalse(page.contains("bgcolor"));

		String bgcolor = "<param name=\"bgcolor\" value=\"#336699\">";
		// A background colour on the page adds bgcolor. So does the style's colour once the page's
		// own is off, and a plain style removes it again.
		assertTrue(host.run("background 1 336699", "publish 0").contains(bgcolor));
		assertTrue(host.run("background 0 336699", "style Blue 1", "publish 0").contains(bgcolor));
		assertFalse(host.run("style Plain 0", "publish 0").contains("bgcolor"));

		// Publish 1 writes the local absolute file path in place of the published name.
		page = host.run("publish 1");
		assertTrue(page.contains("<param name=\"banner0\" value=\"" + Host.asset(banner.imageNames[0]) + ",Links.html,Column\">"));
		assertTrue(new File(Host.asset(banner.imageNames[0])).isAbsolute());
	}

	@Test
	void eachPublishStartsFromNoParams()
	{
		// The third banner parameter from the earlier publish must not survive the drop to two
		// images.
		host.run("publish 0", "set Number of Images=2");
		assertEquals(2, host.run("publish 0").split("name=\"banner").length - 1);
	}

	@Test
	void releasingOneSlotsLinkKeepsThePageForTheOthers()
	{
		// Images 1 and 3 both link to page 2. Releasing slot 3 must not release the link that
		// image 1 still uses.
		host.run("set URL for Image #1=2", "set URL for Image #3=2", "set Number of Images=2");
		assertTrue(host.run("publish 0").contains("<param name=\"banner0\" value=\"adbanner.gif,Links.html,Column\">"));
	}

	@Test
	void removeReleasesTheImages()
	{
		int[] images = { banner.imageNames[0], banner.imageNames[1], banner.imageNames[2] };
		// Removing releases all three image assets, and the page then publishes nothing.
		host.run("remove");
		for (int i = 0; i < 3; i++)
			assertEquals("", Host.asset(images[i]));
		assertEquals("", host.run("publish 0"));
	}
}
