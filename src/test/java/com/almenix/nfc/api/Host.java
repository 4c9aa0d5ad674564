package com.almenix.nfc.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Test helper: a fresh design tool that runs DesignTool's script commands and returns what they
 * printed.
 */
public class Host
{
	public final DesignTool tool;

	/**
	 * A frame with a peer that never shows. It keeps AWT from stopping its event thread when the
	 * last window closes: Java 17 can lose an event posted while that thread stops, and a test
	 * waiting on it hangs.
	 */
	private static final java.awt.Frame keepEventThread = new java.awt.Frame();
	/**
	 * addNotify creates the native peer without showing the frame, so it never counts as a showing
	 * window.
	 */
	static
	{
		keepEventThread.addNotify();
	}

	/**
	 * NFXPort is used through static members and is reset here, so a new Host discards whatever
	 * state an earlier Host left behind.
	 */
	public Host(String... pages)
	{
		NFXPort.reset();
		tool = new DesignTool();
		for (int i = 0; i < pages.length; i++)
			run("page " + pages[i]);
	}

	/**
	 * Runs the lines in order and returns everything printed meanwhile. Checked exceptions are
	 * wrapped so callers can use it inside lambdas such as supplyAsync.
	 */
	public String run(String... lines)
	{
		final PrintStream old = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// what a finalizer prints meanwhile, such as SplashPageComp's, is not the commands' output
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b)
			{
				// "Finalizer" is the JVM finalizer thread; its output goes to the real stream so
				// it cannot turn up in an unrelated command's result.
				if (Thread.currentThread().getName().equals("Finalizer"))
					old.write(b);
				else
					out.write(b);
			}
		}, true));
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
		// Replaces System.in, so every later question reads from these lines in order until they
		// run out.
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
		// The id is everything after the first six characters of the trimmed "asset" output;
		// changing that message's prefix breaks this parse.
		return Integer.parseInt(run("asset " + file.getPath()).trim().substring(6));
	}

	/** Waits up to ten seconds for a showing window of the given class. */
	public static java.awt.Window window(Class type) throws InterruptedException
	{
		return window(w -> type.isInstance(w));
	}

	/** Waits up to ten seconds for a showing window that passes the test. */
	public static java.awt.Window window(java.util.function.Predicate<java.awt.Window> test) throws InterruptedException
	{
		// 200 tries at 50 ms each gives the ten-second limit.
		for (int tries = 0; tries < 200; tries++)
		{
			java.awt.Window[] windows = java.awt.Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i].isShowing() && test.test(windows[i]))
					return windows[i];
			Thread.sleep(50);
		}
		throw new AssertionError("no such window");
	}

	/** The index-th component of the given class inside the container, depth first. */
	public static java.awt.Component find(java.awt.Container c, Class type, int index)
	{
		// Indexes count from 0 in depth-first order; an index past the last match throws
		// ArrayIndexOutOfBoundsException.
		java.util.Vector found = new java.util.Vector();
		collect(c, type, found);
		return (java.awt.Component) found.elementAt(index);
	}

	private static void collect(java.awt.Container c, Class type, java.util.Vector found)
	{
		java.awt.Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (type.isInstance(children[i]))
				found.addElement(children[i]);
			if (children[i] instanceof java.awt.Container)
				collect((java.awt.Container) children[i], type, found);
		}
	}

	/** Presses the AWT or Swing button with the given label, on the event thread. */
	public static void press(java.awt.Container c, String label) throws Exception
	{
		// The first component whose label matches wins, whether it is an AWT Button or a Swing
		// button.
		java.util.Vector found = new java.util.Vector();
		collect(c, java.awt.Component.class, found);
		for (int i = 0; i < found.size(); i++)
		{
			final Object b = found.elementAt(i);
			if (b instanceof java.awt.Button && label.equals(((java.awt.Button) b).getLabel()))
			{
				// The action runs later on the event thread, so press returns before the handler
				// has run; callers check results through invokeAndWait, a window wait or a future.
				java.awt.EventQueue.invokeLater(() -> ((java.awt.Button) b).dispatchEvent(
					new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED, label)));
				return;
			}
			if (b instanceof javax.swing.AbstractButton && label.equals(((javax.swing.AbstractButton) b).getText()))
			{
				java.awt.EventQueue.invokeLater(() -> ((javax.swing.AbstractButton) b).doClick());
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}
}
