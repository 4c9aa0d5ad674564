package com.almenix.nfc.api;

/*
 * STAND-IN for the design tool's native bridge. The real NFXPort links the D* proxies to the
 * design tool that embeds the JVM; neither can be had here. This plain replacement keeps the
 * design tool's state in memory (the site's pages, each page's layout and objects, assets,
 * styles, publish settings, installed and placed components, tables) and answers, by name, the
 * calls that the proxies make.
 */

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

public class NFXPort
{
	public static boolean clearInspector = false;
	public static boolean cueApiCalls = false;

	/** One object of the design tool: a page, a style, a draw object, an asset, a size ... */
	static class Thing
	{
		String kind;
		Hashtable props = new Hashtable();
		Vector items = new Vector();
		Thing owner;

		Thing(String kind)
		{
			this.kind = kind;
			things.addElement(this);
		}
	}

	static Vector things = new Vector();
	static Hashtable instances = new Hashtable();
	static int nextInstance = 1;

	static Thing site, publishInfo, currentPage, currentStyle;
	static Vector pages = new Vector();
	static Vector styles = new Vector();
	static Vector assets = new Vector();
	static Vector components = new Vector();
	static Vector installed = new Vector();
	static Hashtable publishOn = new Hashtable();
	static long run;
	public static String exeLocation = System.getProperty("user.dir") + File.separator;
	private static ComponentApp curComponent;

	static
	{
		reset();
	}

	/** Starts the design tool afresh: no pages, no assets, one style, default publish settings. */
	public static void reset()
	{
		things = new Vector();
		instances = new Hashtable();
		pages = new Vector();
		styles = new Vector();
		assets = new Vector();
		components = new Vector();
		installed = new Vector();
		publishOn = new Hashtable();
		currentPage = null;
		run = new java.util.Random().nextLong();
		site = new Thing("site");
		publishInfo = new Thing("publish");
		currentStyle = addStyle("Default", 0, 0xFFFFFF, "");
	}

	public static void init()
	{
		clearInspector = false;
		cueApiCalls = false;
	}

	public static void setCurComponent(ComponentApp c)
	{
		curComponent = c;
	}

	public static ComponentApp getCurComponent()
	{
		return curComponent;
	}

	public static void NFXEvent(int event, Object arg)
	{
	}

	public static void pumpNFX()
	{
		try {
			Thread.sleep(5);
		}
		catch (InterruptedException e) {}
	}

	// ------------------------------------------------------------------ the design tool's own calls

	/** Adds a page; the first one is the home page and the current one, the others its children. */
	public static Thing addPage(String name)
	{
		return addPage(name, pages.size() > 0 ? (Thing) pages.elementAt(0) : null);
	}

	/** Makes the page of that name the current one, or adds it when there is none; returns it. */
	public static Thing page(String name)
	{
		for (Enumeration e = pages.elements(); e.hasMoreElements();)
		{
			Thing page = (Thing) e.nextElement();
			if (str(page, "NodeName").equals(name))
				return currentPage = page;
		}
		return addPage(name);
	}

	static Thing addPage(String name, Thing parent)
	{
		Thing page = new Thing("page");
		page.props.put("NodeName", name);
		page.props.put("BackgroundStyle", new Integer(0));
		page.props.put("BackgroundColor", new Integer(0xFFFFFF));
		page.props.put("BackgroundImage", "");
		page.props.put("BetweenHeadTagsHTML", "");
		page.props.put("placed", new Vector());
		page.props.put("Children", new Vector());
		if (parent != null)
		{
			page.owner = parent;
			((Vector) parent.props.get("Children")).addElement(page);
		}
		pages.addElement(page);
		if (currentPage == null)
			currentPage = page;
		return page;
	}

	public static Thing addStyle(String name, int backgroundStyle, int backgroundColor, String backgroundImage)
	{
		Thing style = new Thing("style");
		style.props.put("Name", name);
		style.props.put("Number", new Integer(styles.size() + 1));
		style.props.put("BackgroundStyle", new Integer(backgroundStyle));
		style.props.put("BackgroundColor", new Integer(backgroundColor));
		style.props.put("BackgroundImage", backgroundImage);
		styles.addElement(style);
		return style;
	}

	/** Sets a property of the current page, e.g. its BackgroundStyle (0 none, 1 colour, 2 image). */
	public static void setPageProperty(String name, Object value)
	{
		currentPage.props.put(name, value);
	}

	/** Sets one of the publish settings, e.g. DirectoryStructure or GeneratingHTMLComments. */
	public static void setPublishSetting(String name, Object value)
	{
		publishInfo.props.put(name, value);
	}

	/** Records a component as installed in the design tool, with its component type. */
	public static void installComponent(Object component, int type)
	{
		installed.addElement(component.getClass().getName() + "," + type + "," + register(component));
	}

	public static DLayout getLayout()
	{
		return new DLayout(bind(currentPage));
	}

	public static DRect newRect(int left, int top, int right, int bottom)
	{
		Thing rect = new Thing("rect");
		setRect(rect, left, top, right, bottom);
		return new DRect(bind(rect));
	}

	public static DNode pageNode(Thing page)
	{
		return new DNode(bind(page));
	}

	/** Puts a reloaded component in the place of the one it was saved from. */
	public static void replaceComponent(Object old, Object loaded)
	{
		for (Enumeration e = pages.elements(); e.hasMoreElements();)
		{
			Thing page = (Thing) e.nextElement();
			Vector placed = (Vector) page.props.get("placed");
			if (placed.contains(old))
				placed.setElementAt(loaded, placed.indexOf(old));
			for (Enumeration o = page.items.elements(); o.hasMoreElements();)
			{
				Thing obj = (Thing) o.nextElement();
				if (obj.props.get("component") == old)
					obj.props.put("component", loaded);
			}
		}
	}

	/** Takes the current component's objects off the current page. */
	public static void removeComponent(Object component)
	{
		for (int i = currentPage.items.size() - 1; i >= 0; i--)
			if (((Thing) currentPage.items.elementAt(i)).props.get("component") == component)
				currentPage.items.removeElementAt(i);
		((Vector) currentPage.props.get("placed")).removeElement(component);
	}

	/** The components placed on the current page, in the order they were placed. */
	public static Vector getPlacedComponents()
	{
		return (Vector) currentPage.props.get("placed");
	}

	/** Before a publish: each object of the current page starts from no params. */
	public static void startPublish()
	{
		for (Enumeration e = currentPage.items.elements(); e.hasMoreElements();)
			((Thing) e.nextElement()).props.put("params", new LinkedHashMap());
	}

	/** The current page as published: its head HTML, then each object's HTML. */
	public static String publishedPage()
	{
		StringBuffer html = new StringBuffer(str(currentPage, "BetweenHeadTagsHTML"));
		for (Enumeration e = currentPage.items.elements(); e.hasMoreElements();)
		{
			Thing obj = (Thing) e.nextElement();
			int width = num(obj, "Right") - num(obj, "Left");
			int height = num(obj, "Bottom") - num(obj, "Top");
			html.append(str(obj, "HTMLBefore"));
			if (obj.kind.equals("DDrawJava"))
			{
				html.append("<applet code=\"" + new File(str(obj, "AppletFileName")).getName() + "\" alt=\"" + str(obj, "AltTag")
						+ "\" width=\"" + width + "\" height=\"" + height + "\">\n");
				LinkedHashMap params = (LinkedHashMap) obj.props.get("params");
				for (Object name : params.keySet())
					html.append("<param name=\"" + name + "\" value=\"" + params.get(name) + "\">\n");
				html.append("</applet>");
			}
			else
				html.append("<img src=\"" + new File(str(obj, "ImageFile")).getName() + "\" width=\"" + width + "\" height=\"" + height + "\">");
			html.append(str(obj, "HTMLAfter") + "\n");
		}
		return html.toString();
	}

	/** Each asset: id, type, local path and published location. */
	public static String listAssets()
	{
		StringBuffer list = new StringBuffer();
		for (int id = 1; id <= assets.size(); id++)
			if (asset(id) != null)
				list.append(id + " " + str(asset(id), "Type") + " " + location(id, 1) + " -> " + location(id, 0) + "\n");
		return list.toString();
	}

	// ------------------------------------------------------------------ the proxies' calls

	public static int newInstance(String progId, String clsid)
	{
		String kind = progId.substring(4, progId.indexOf('.', 4));
		Thing thing;
		if (kind.equals("DLayout") || kind.equals("DPage") || kind.equals("DNode"))
			thing = currentPage;
		else if (kind.equals("DStyle"))
			thing = currentStyle;
		else if (kind.equals("DInternalPublishInfo"))
			thing = publishInfo;
		else if (kind.equals("DAssetManager") || kind.equals("DSite"))
			thing = site;
		else
		{
			thing = new Thing(kind);
			if (kind.startsWith("DDraw") || kind.equals("DTableObject"))
			{
				thing.props.put("CodeBase", curComponent == null ? "" : codeBase(curComponent.getClass()));
				thing.props.put("params", new LinkedHashMap());
				setRect(thing, 0, 0, 0, 0);
			}
		}
		return bind(thing);
	}

	public static void releaseInstance(int id)
	{
		instances.remove(new Integer(id));
	}

	public static void Call(int id, Object[] args, String name)
	{
		call(id, args, name);
	}

	public static int CallInt(int id, Object[] args, String name)
	{
		Object o = call(id, args, name);
		return o == null ? 0 : ((Integer) o).intValue();
	}

	public static boolean CallBool(int id, Object[] args, String name)
	{
		Object o = call(id, args, name);
		return o != null && ((Boolean) o).booleanValue();
	}

	public static String CallString(int id, Object[] args, String name)
	{
		return (String) call(id, args, name);
	}

	public static Object CallObject(int id, Object[] args, String name)
	{
		return call(id, args, name);
	}

	private static Object call(int id, Object[] args, String name)
	{
		Thing t = (Thing) instances.get(new Integer(id));
		if (t == null)
			throw new IllegalStateException("NFXPort: no instance " + id + " for " + name);
		try {
			if (name.startsWith("get(") || name.startsWith("set("))
				return property(t, name.substring(4, name.length() - 1), name.startsWith("set("), args);
			if (name.equals("writeExternal"))
			{
				((ObjectOutput) args[0]).writeLong(run);
				((ObjectOutput) args[0]).writeInt(things.indexOf(t));
				return null;
			}
			if (name.equals("readExternal"))
			{
				// a brick refers to this run's objects: one saved by another run is refused
				long saved = ((ObjectInput) args[0]).readLong();
				int index = ((ObjectInput) args[0]).readInt();
				if (saved != run)
					throw new java.io.InvalidObjectException("NFXPort: the brick was saved by another run of the design tool");
				instances.put(new Integer(id), things.elementAt(index));
				return null;
			}
		}
		catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		if (t == site)
			return assetCall(args, name);
		if (name.equals("AddObject"))
		{
			Thing obj = thingOf(((DDrawObj) args[0]).instanceID);
			obj.owner = t;
			t.items.addElement(obj);
			Vector placed = (Vector) t.props.get("placed");
			if (curComponent != null)
			{
				obj.props.put("component", curComponent);
				if (!placed.contains(curComponent))
					placed.addElement(curComponent);
				register(curComponent);
			}
			return null;
		}
		if (name.equals("getSize"))
		{
			Thing size = new Thing("DSize");
			size.props.put("Width", new Integer(0));
			size.props.put("Height", new Integer(0));
			try {
				BufferedImage img = ImageIO.read(new File(localPath(str(t, "ImageFile"))));
				size.props.put("Width", new Integer(img.getWidth()));
				size.props.put("Height", new Integer(img.getHeight()));
			}
			catch (Exception e) {}
			return new DSize(bind(size));
		}
		if (name.equals("SetPositionRect"))
		{
			setRect(t, i(args[0]), i(args[1]), i(args[2]), i(args[3]));
			return null;
		}
		if (name.equals("SetSize"))
		{
			setRect(t, num(t, "Left"), num(t, "Top"), num(t, "Left") + i(args[0]), num(t, "Top") + i(args[1]));
			return null;
		}
		if (name.equals("getObjectRect"))
		{
			Thing rect = new Thing("rect");
			setRect(rect, num(t, "Left"), num(t, "Top"), num(t, "Right"), num(t, "Bottom"));
			return new DRect(bind(rect));
		}
		if (name.equals("SetStyle"))
		{
			t.props.put("Style", args[0] + "," + args[1]);
			return null;
		}
		if (name.equals("AddParam"))
		{
			((LinkedHashMap) t.props.get("params")).put(args[0], args[2]);
			return null;
		}
		if (name.equals("AddAdditionalAppletFile"))
		{
			t.items.addElement(args[0]);
			return null;
		}
		if (name.equals("getHomeNode"))
			return new DNode(bind((Thing) pages.elementAt(0)));
		if (name.equals("getFirstChildNode"))
			return node((Vector) t.props.get("Children"), 0);
		if (name.equals("getNextSiblingNode"))
			return t.owner == null ? null : node((Vector) t.owner.props.get("Children"), ((Vector) t.owner.props.get("Children")).indexOf(t) + 1);
		if (name.equals("Warning"))
		{
			System.out.println("Warning: " + args[0]);
			return null;
		}
		if (name.equals("Alert"))
			return new Integer(ask(args[0] + " (y/n)").startsWith("y") ? 1 : 0);
		if (name.equals("GetProperty"))
			return System.getProperty((String) args[0]);
		if (name.equals("show"))
			return new Integer(chooseImage());
		if (name.equals("initializeStyle"))
		{
			instances.put(new Integer(id), style(i(args[0])));
			return null;
		}
		if (name.equals("setFusionSiteStyle"))
		{
			currentStyle = style(i(args[0]));
			return null;
		}
		if (name.equals("getCurrentStyleName"))
			return str(currentStyle, "Name");
		if (name.equals("getInstalledFusionStyleData"))
		{
			String names = "", numbers = "";
			for (int s = 0; s < styles.size(); s++)
			{
				names += (s > 0 ? "," : "") + str((Thing) styles.elementAt(s), "Name");
				numbers += (s > 0 ? "," : "") + num((Thing) styles.elementAt(s), "Number");
			}
			return "|," + names + "|" + numbers;
		}
		if (name.equals("IsGeneratingHTMLComments") || name.equals("IsSkipHighASCIICharacter"))
			return Boolean.valueOf("true".equals(String.valueOf(t.props.get(name.substring(2)))));
		return componentCall(t, args, name);
	}

	private static Object componentCall(Thing t, Object[] args, String name)
	{
		if (name.equals("getInstalledComponents") || name.equals("getAllComponentsInstalled")
				|| name.equals("getPlacedComponents") || name.equals("getPlacedComponentsInNode"))
		{
			Vector records = new Vector();
			if (name.startsWith("getPlaced"))
			{
				for (Enumeration e = pages.elements(); e.hasMoreElements();)
				{
					Thing page = (Thing) e.nextElement();
					if (args.length < 2 || page == thingOf(((DNode) args[1]).instanceID))
						for (Enumeration c = ((Vector) page.props.get("placed")).elements(); c.hasMoreElements();)
						{
							Object comp = c.nextElement();
							records.addElement(comp.getClass().getName() + ",0," + register(comp));
						}
				}
			}
			else
				records.addAll(installed);
			String result = "";
			for (Enumeration e = records.elements(); e.hasMoreElements();)
			{
				String record = (String) e.nextElement();
				String[] fields = record.split(",");
				if (args[0] instanceof String ? fields[0].indexOf((String) args[0]) >= 0
						: i(args[0]) == 4 || i(args[0]) == Integer.parseInt(fields[1]))
					result += record + ";";
			}
			return result;
		}
		if (name.equals("doesComponentExist"))
			return Boolean.valueOf(isInstalled(args[0]));
		if (name.equals("getInstance"))
			return components.elementAt(i(args[0]));
		if (name.equals("isPublishComponentOn"))
			return Boolean.valueOf(Boolean.TRUE.equals(publishOn.get(args[0])));
		if (name.equals("setPublishComponentOn"))
		{
			if (!isInstalled(args[0]))
				return Boolean.FALSE;
			publishOn.put(args[0], args[1]);
			return Boolean.TRUE;
		}
		return siteViewCall(t, args, name);
	}

	private static boolean isInstalled(Object name)
	{
		for (Enumeration e = installed.elements(); e.hasMoreElements();)
			if (((String) e.nextElement()).startsWith(name + ","))
				return true;
		return false;
	}

	private static Object siteViewCall(Thing t, Object[] args, String name)
	{
		if (name.equals("selectPage"))
			return new DNode(bind(currentPage));
		if (name.equals("createNewPage") || name.equals("importNFTemplate"))
		{
			String pageName = "Page " + (pages.size() + 1);
			DNode parent = (DNode) args[args.length - 1];
			if (name.equals("importNFTemplate"))
			{
				File template = new File((String) args[0]);
				if (!template.isFile())
					return Boolean.FALSE;
				pageName = template.getName().replaceFirst("\\.[^.]*$", "");
			}
			Thing page = addPage(pageName, thingOf(parent.instanceID));
			return name.equals("importNFTemplate") ? (Object) Boolean.TRUE : new DNode(bind(page));
		}
		if (name.equals("insertReferenceHTML"))
		{
			currentPage.props.put("BetweenHeadTagsHTML", str(currentPage, "BetweenHeadTagsHTML") + args[0]);
			return Boolean.TRUE;
		}
		if (name.equals("cancelPublish") || name.equals("disableNOFFTP"))
			return new Integer(0);
		if (t.kind.equals("DTableObject"))
			return tableCall(t, args, name);
		throw new UnsupportedOperationException("NFXPort: no call " + name + " on " + t.kind);
	}

	private static Object tableCall(Thing t, Object[] args, String name)
	{
		if (name.equals("AttachJavaObj"))
			t.props.put("JavaObj", args[0]);
		else if (name.equals("AddRows") || name.equals("DelRows"))
			t.props.put("Rows", new Integer(num(t, "Rows") + (name.startsWith("Add") ? 1 : -1) * i(args[1])));
		else if (name.equals("AddCols") || name.equals("DelCols"))
			t.props.put("Cols", new Integer(num(t, "Cols") + (name.startsWith("Add") ? 1 : -1) * i(args[1])));
		else if (name.equals("GetRowCount"))
			return new Integer(num(t, "Rows"));
		else if (name.equals("GetColCount"))
			return new Integer(num(t, "Cols"));
		else if (name.equals("SetDimensions"))
		{
			t.props.put("Rows", args[0]);
			t.props.put("Cols", args[1]);
		}
		else
			t.props.put(name.substring(3), args[0]);
		return null;
	}

	private static Object assetCall(Object[] args, String name)
	{
		if (name.equals("AddAsset") && args[0] instanceof DNode)
		{
			Thing page = thingOf(((DNode) args[0]).instanceID);
			for (int id = 1; id <= assets.size(); id++)
				if (asset(id) != null && asset(id).owner == page)
					return new Integer(id);
			Thing asset = new Thing("asset");
			asset.owner = page;
			asset.props.put("Type", "Page");
			assets.addElement(asset);
			return new Integer(assets.size());
		}
		if (name.equals("AddAsset"))
			return new Integer(addAsset((String) args[0], (String) args[1], (String) args[2]));
		if (name.equals("CopyAsset"))
		{
			Thing asset = (Thing) assets.elementAt(i(args[0]) - 1);
			return new Integer(addAsset(str(asset, "Path"), str(asset, "Type"), str(asset, "SubDir")));
		}
		if (name.equals("RemoveAsset"))
		{
			// a page's asset is the page itself and stays: only the caller's link to it goes
			if (asset(i(args[0])) != null && asset(i(args[0])).owner == null)
				assets.setElementAt(null, i(args[0]) - 1);
			return null;
		}
		// GetAssetLocation and GetAssetRelativeLocation: pages all lie at the site's root, so a
		// location relative to the current page is the same as the site location.
		return location(i(args[0]), i(args[1]));
	}

	static int addAsset(String path, String type, String subDir)
	{
		Thing asset = new Thing("asset");
		asset.props.put("Path", String.valueOf(path));
		asset.props.put("Type", type);
		asset.props.put("SubDir", subDir);
		assets.addElement(asset);
		return assets.size();
	}

	/** The asset of that id; null for 0, an unknown id or a removed asset. */
	private static Thing asset(int id)
	{
		return id > 0 && id <= assets.size() ? (Thing) assets.elementAt(id - 1) : null;
	}

	/** Context 1 gives the local file path, any other the place in the published site. */
	static String location(int id, int context)
	{
		Thing asset = asset(id);
		if (asset == null)
			return "";
		if (asset.owner != null)
			return str(asset.owner, "NodeName") + ".html";
		if (context == 1)
			return str(asset, "Path");
		String dir = str(asset, "SubDir").replaceAll("^/+|/+$", "");
		return (dir.length() == 0 ? "" : dir + "/") + new File(str(asset, "Path")).getName();
	}

	/** The local file of a location, whether given as a local path or as a published one. */
	static String localPath(String location)
	{
		for (int id = 1; id <= assets.size(); id++)
			if (asset(id) != null && asset(id).owner == null && location.equals(location(id, 0)))
				return location(id, 1);
		return location;
	}

	private static Object property(Thing t, String prop, boolean set, Object[] args)
	{
		if (set)
		{
			t.props.put(prop, args[0]);
			return null;
		}
		if (prop.equals("Layout"))
			return new DLayout(bind(t.owner));
		if (prop.equals("Site"))
			return new DSite(bind(site));
		if (prop.equals("CurrentStyle"))
			return new DStyle();
		if (prop.equals("Extension"))
			return "html";
		if (prop.equals("ExeLocation"))
			return exeLocation;
		if (prop.equals("NumberOfChildren"))
			return new Integer(((Vector) t.props.get("Children")).size());
		return t.props.get(prop);
	}

	private static int chooseImage()
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return 0;
		return addAsset(chooser.getSelectedFile().getPath(), "Image", "assets/images");
	}

	/** Prints the question and reads one line of standard input; no input is an empty answer. */
	private static String ask(String question)
	{
		System.out.println("Question: " + question);
		StringBuffer answer = new StringBuffer();
		try {
			for (int c = System.in.read(); c != -1 && c != '\n'; c = System.in.read())
				answer.append((char) c);
		}
		catch (java.io.IOException e) {}
		return answer.toString().trim().toLowerCase();
	}

	private static DNode node(Vector list, int index)
	{
		return index < list.size() ? new DNode(bind((Thing) list.elementAt(index))) : null;
	}

	private static Thing style(int number)
	{
		for (Enumeration e = styles.elements(); e.hasMoreElements();)
		{
			Thing s = (Thing) e.nextElement();
			if (num(s, "Number") == number)
				return s;
		}
		throw new IllegalArgumentException("NFXPort: no style " + number);
	}

	/** The folder of the component's class, with a trailing separator. */
	static String codeBase(Class c)
	{
		try {
			URL url = c.getResource(c.getName().substring(c.getName().lastIndexOf('.') + 1) + ".class");
			return new File(url.toURI()).getParent() + File.separator;
		}
		catch (Exception e) {
			return "";
		}
	}

	private static int register(Object component)
	{
		if (!components.contains(component))
			components.addElement(component);
		return components.indexOf(component);
	}

	private static int bind(Thing t)
	{
		int id = nextInstance++;
		instances.put(new Integer(id), t);
		return id;
	}

	private static Thing thingOf(int id)
	{
		return (Thing) instances.get(new Integer(id));
	}

	private static void setRect(Thing t, int left, int top, int right, int bottom)
	{
		t.props.put("Left", new Integer(left));
		t.props.put("Top", new Integer(top));
		t.props.put("Right", new Integer(right));
		t.props.put("Bottom", new Integer(bottom));
	}

	private static int i(Object o)
	{
		return ((Integer) o).intValue();
	}

	private static int num(Thing t, String prop)
	{
		Object o = t.props.get(prop);
		return o == null ? 0 : ((Integer) o).intValue();
	}

	private static String str(Thing t, String prop)
	{
		Object o = t.props.get(prop);
		return o == null ? "" : o.toString();
	}
}
