package com.almenix.nfc.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helper: a fresh design tool that runs DesignTool's script commands and returns what they
 * printed.
 */
public class Host
{
	public final DesignTool tool;

	public Host(String... pages)
	{
		NFXPort.reset();
		tool = new DesignTool();
		for (int i = 0; i < pages.length; i++)
			run("page " + pages[i]);
	}

	public String run(String... lines)
	{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			for (int i = 0; i < lines.length; i++)
			{
				String message = tool.run(lines[i]);
				if (message != null)
					System.out.println(message);
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		finally {
			System.setOut(old);
		}
		return out.toString();
	}

	/** The answers the next questions read from standard input, one a line. */
	public static void answer(String lines)
	{
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
	}

	public ComponentApp component()
	{
		return tool.manager.getLastDrop();
	}

	public NFXInspector inspector()
	{
		return tool.manager.createInspector(component());
	}

	/** The local file path of an asset, "" when there is none. */
	public static String asset(int id)
	{
		return NFXPort.location(id, 1);
	}

	public static void setPage(String property, Object value)
	{
		NFXPort.setPageProperty(property, value);
	}

	public static void setStyle(String property, Object value)
	{
		NFXPort.currentStyle.props.put(property, value);
	}

	/** Writes a blank image of the given size and registers it as an asset; returns its id. */
	public int image(java.io.File dir, String name, int width, int height) throws java.io.IOException
	{
		java.io.File file = new java.io.File(dir, name);
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
		return Integer.parseInt(run("asset " + file.getPath()).trim().substring(6));
	}
}
