package com.almenix.nfc.api;

/*
 * STAND-IN for the design tool's part: the real design tool is a native program that embeds the
 * JVM and is not here. This start reads a script, one command a line, and makes the calls the
 * design tool makes through NFXComponentManager, printing what the design tool would show.
 */

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;

public class DesignTool
{
	NFXComponentManager manager = new NFXComponentManager();

	DesignTool()
	{
		// the design tool's own folder, where it keeps the files that published pages share
		if (System.getProperty("nfx.netosyspath") == null)
			System.setProperty("nfx.netosyspath", NFXPort.exeLocation);
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length != 1)
		{
			System.out.println("usage: DesignTool script.txt");
			return;
		}
		new DesignTool().runScript(new BufferedReader(new FileReader(args[0])));
		System.exit(0);
	}

	/** Runs each line of the script; a line that can't be used is named, and the run goes on. */
	void runScript(BufferedReader in) throws java.io.IOException
	{
		int number = 0;
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			number++;
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				String message = run(line);
				if (message != null)
					System.out.println("line " + number + " (" + line + "): " + message);
			}
			catch (Exception e) {
				System.out.println("line " + number + " (" + line + "): " + e);
			}
		}
		in.close();
	}

	/** Runs one command; returns why it could not be used, or null. */
	String run(String line) throws Exception
	{
		String command = line.split("\\s+")[0];
		String rest = line.substring(command.length()).trim();
		String[] words = rest.length() == 0 ? new String[0] : rest.split("\\s+");
		ComponentApp component = manager.getLastDrop();
		if (command.equals("page"))
			System.out.println("page " + rest + " = asset " + NFXComponentManager.getAssetManager().AddAsset(NFXPort.pageNode(NFXPort.page(rest))));
		else if (command.equals("asset"))
			System.out.println("asset " + NFXComponentManager.getAssetManager().AddAsset(new File(rest).getAbsolutePath(), "Image", "assets"));
		else if (command.equals("assets"))
			System.out.print(NFXPort.listAssets());
		else if (command.equals("background"))
		{
			// the design tool keeps colours in BGR order
			NFXPort.setPageProperty("BackgroundStyle", new Integer(words[0]));
			if (words.length > 1)
			{
				int rgb = Integer.parseInt(words[1], 16);
				NFXPort.setPageProperty("BackgroundColor", new Integer(((rgb & 0xFF) << 16) | (rgb & 0xFF00) | ((rgb >> 16) & 0xFF)));
			}
		}
		else if (command.equals("style"))
			NFXPort.currentStyle = NFXPort.addStyle(rest.substring(0, rest.lastIndexOf(' ')).trim(), Integer.parseInt(words[words.length - 1]), 0xFFFFFF, "");
		else if (command.equals("install"))
		{
			if (!NFXComponentManager.isClassDefined(rest) || !ComponentApp.class.isAssignableFrom(Class.forName(rest)))
				return "not a component class";
			component = manager.instantiateComponent(rest, 0, codeBase(Class.forName(rest)));
			if (component == null)
				return "the component could not be installed";
			NFXPort.installComponent(component, FusionAttributes.PAGE_VIEW_COMPONENT.intValue());
			System.out.println("installed " + component.getName());
		}
		else if (component == null)
			return "no component installed";
		else if (command.equals("drop"))
		{
			int x = Integer.parseInt(words[0]), y = Integer.parseInt(words[1]);
			int mode = words.length > 2 ? Integer.parseInt(words[2]) : 1;
			NFXPort.setCurComponent(component);
			if (mode == 1)
				manager.dropComponent(NFXPort.getLayout(), component.getClass().getName(), NFXPort.newRect(x, y, x, y), mode);
			else
				manager.onActivateApplicationComponent(component, NFXPort.getLayout(), NFXPort.newRect(x, y, x, y), mode);
		}
		else if (command.equals("paste"))
		{
			NFXPort.setCurComponent(component);
			System.out.println("paste " + (component.onPaste() ? "accepted" : "refused"));
		}
		else if (command.equals("props"))
		{
			NFXInspector inspector = manager.createInspector(component);
			Vector names = inspector.GetNames(), types = inspector.GetTypes();
			for (int i = 0; i < names.size(); i++)
				System.out.println(names.elementAt(i) + " (" + types.elementAt(i) + ") = " + inspector.getByName((String) names.elementAt(i)));
		}
		else if (command.equals("set"))
		{
			if (rest.indexOf('=') < 0)
				return "set needs NAME=VALUE";
			String name = rest.substring(0, rest.indexOf('=')).trim();
			NFXInspector inspector = manager.createInspector(component);
			Vector names = inspector.GetNames();
			int i = 0;
			while (i < names.size() && !((String) names.elementAt(i)).trim().equals(name))
				i++;
			if (i == names.size())
				return "no property " + name;
			inspector.setByName((String) names.elementAt(i), rest.substring(rest.indexOf('=') + 1).trim());
		}
		else if (command.equals("edit"))
		{
			if (!component.supportsCustomEditor())
				return "the component has no editor";
			NFXPort.setCurComponent(component);
			component.onCustomEdit();
		}
		else if (command.equals("publish"))
		{
			int context = words.length > 0 ? Integer.parseInt(words[0]) : 0;
			NFXPort.startPublish();
			for (Enumeration e = NFXPort.getPlacedComponents().elements(); e.hasMoreElements();)
				manager.publishNotification((ComponentApp) e.nextElement(), context, "");
			System.out.print(NFXPort.publishedPage());
		}
		else if (command.equals("save"))
		{
			FileOutputStream out = new FileOutputStream(rest);
			out.write(manager.saveComponent(component).getData());
			out.close();
		}
		else if (command.equals("load"))
		{
			ComponentApp loaded = manager.loadComponent(new Brick(Files.readAllBytes(new File(rest).toPath())));
			if (loaded == null)
			{
				waitForWindows();
				return "the component could not be loaded";
			}
			loaded.installedNFXCodeBase(codeBase(loaded.getClass()));
			NFXPort.replaceComponent(component, loaded);
			manager.CA = loaded;
			NFXPort.setCurComponent(loaded);
			System.out.println("loaded " + loaded.getName());
		}
		else if (command.equals("remove"))
		{
			NFXPort.setCurComponent(component);
			component.onFinalize();
			NFXPort.removeComponent(component);
		}
		else
			return "unknown command";
		waitForWindows();
		return null;
	}

	/** The folder of a component's class, which the design tool records as its code base. */
	private static String codeBase(Class c)
	{
		return new File(NFXPort.codeBase(c)).getPath();
	}

	/** Like the design tool, goes on only once the windows a component opened are closed. */
	private static void waitForWindows()
	{
		if (java.awt.GraphicsEnvironment.isHeadless())
			return;
		for (boolean open = true; open; NFXPort.pumpNFX())
		{
			open = false;
			java.awt.Window[] windows = java.awt.Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				open |= windows[i].isShowing();
		}
	}
}
