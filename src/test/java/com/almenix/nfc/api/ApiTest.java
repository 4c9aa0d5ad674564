/*
 * JUnit tests that drive NFXComponentManager and the surrounding API classes against the site
 * state held in NFXPort, which site() resets to a single "Home" page before each test together
 * with a new manager. The nested component, bean and applet classes record what the manager passes
 * them in public fields, so each test calls the manager and then asserts on those fields or on
 * NFXPort. Several tests change static state (NFXPort.exeLocation,
 * NFXComponentManager.mClassLoader, OldComp.refuse, the styles list) and either restore it in a
 * finally block or rely on the next reset.
 */
package com.almenix.nfc.api;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.image.BufferedImage;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ApiTest
{
	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards; jars, templates and
	 * bitmaps are written here.
	 */
	@TempDir
	File tmp;

	NFXComponentManager manager;

	/**
	 * onDrop always makes a 10 by 20 picture whose top-left corner is the drop rectangle's
	 * top-left, which is what the size and position asserts count on.
	 */
	public static class TestComp extends ComponentApp
	{
		public DDrawPicture picture;
		public String codeBase;
		public String value = "a";
		/**
		 * False until the first write through PropertyListener; after that onInspect reports a
		 * second property, so a refreshed inspector grows from one name to two.
		 */
		public boolean extra;
		public int dropMode;
		/**
		 * Starts at -1 so an assert on 3 proves onPublish really ran.
		 */
		public int published = -1;

		public String onInstall(DAssetManager m, String codeBase)
		{
			this.codeBase = codeBase;
			return "Test Component";
		}

		public void onDrop(DLayout layout, DRect r, int mode)
		{
			dropMode = mode;
			picture = new DDrawPicture();
			picture.SetPositionRect(r.getLeft(), r.getTop(), r.getLeft() + 10, r.getTop() + 20);
			layout.AddObject(picture);
		}

		/**
		 * Names and types are appended in step, so the type at index i belongs to the name at
		 * index i.
		 */
		public void onInspect(CStringArray names, CStringArray types)
		{
			names.Set("Value");
			types.Set("String");
			if (extra)
			{
				names.Set("Extra");
				types.Set("int");
			}
		}

		/**
		 * get == 1 is a read: "Value" returns value and any other id returns "7". Any other get
		 * value is a write that stores v whatever the id, turns on extra and calls
		 * OnPropertyChanged(-1).
		 */
		public String PropertyListener(String id, String v, int get, int row, IDInspector insp)
		{
			if (get == 1)
				return id.equals("Value") ? value : "7";
			value = v;
			extra = true;
			insp.OnPropertyChanged(-1);
			return null;
		}

		public void onPublish(DAssetManager m, int context)
		{
			published = context;
		}
	}

	public static class TestCompV2 extends ComponentAppV2
	{
		public String message;

		public void onPublish(DAssetManager m, int context, String msg)
		{
			message = context + ":" + msg;
		}
	}

	/**
	 * Three getter and setter pairs plus getReadOnly, which has no setter; the inspector tests
	 * expect four names: title, one per sizes element, and mode.
	 */
	public static class TestBean extends ComponentBean
	{
		private String title = "t";
		/**
		 * The test reads the entry whose name ends in " 2" as the second element, so setting it to
		 * 5 leaves sizes[0] at 1.
		 */
		private int[] sizes = { 1, 2 };
		private SetProperty mode = new SetProperty(new String[] { "a", "b" });

		public String getTitle() { return title; }
		public void setTitle(String t) { title = t; }
		public int[] getSizes() { return sizes; }
		public void setSizes(int[] s) { sizes = s; }
		public SetProperty getMode() { return mode; }
		public void setMode(SetProperty m) { mode = m; }
		public String getReadOnly() { return "r"; }
	}

	/**
	 * The java.beans Introspector looks for a class named after the bean with "BeanInfo" appended,
	 * so only this subclass picks up TestBean2BeanInfo and gets BeanInfoInspector.
	 */
	public static class TestBean2 extends TestBean
	{
	}

	public static class TestBean2BeanInfo extends SimpleBeanInfo
	{
		public PropertyDescriptor[] getPropertyDescriptors()
		{
			try {
				// The descriptors give the property names in lower case, which is why the BeanInfo
				// test looks up "title" rather than "Title"; the PropertyDescriptor constructor
				// throws when it cannot find the accessors, and that checked exception is rethrown
				// unchecked.
				return new PropertyDescriptor[] { new PropertyDescriptor("title", TestBean.class),
					new PropertyDescriptor("sizes", TestBean.class), new PropertyDescriptor("mode", TestBean.class) };
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static class TestApp extends ApplicationComp
	{
		public boolean enabled;

		public void onEnable(DSiteView view) { enabled = true; }
	}

	public static class TestPublish extends PublishComponent
	{
		public DAssetManager assets;

		public void onEnable(DPublishView view, DAssetManager m) { assets = m; }
	}

	public static class TestSite extends SiteComponent
	{
	}

	/**
	 * When refuse is on, deserialising this class fails with InvalidClassException, which makes
	 * the manager turn to the classes jar; assign then copies data from the object loaded that
	 * way.
	 */
	public static class OldComp extends ComponentApp
	{
		public static boolean refuse;
		public String data;

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
		{
			in.defaultReadObject();
			if (refuse)
				throw new InvalidClassException("data of an older version");
		}

		public void assign(Object old) throws Exception
		{
			// Read by reflection, so this works whatever class loader defined the class of old.
			data = (String) old.getClass().getField("data").get(old);
		}
	}

	public static class TestApplet extends Applet
	{
		public String[][] getParameterInfo()
		{
			return new String[][] { { "speed", "int", "delay in ms" }, { "text", "String", "shown text" } };
		}
	}

	/**
	 * Clears the site that NFXPort holds, so each test starts with only the "Home" page and a new
	 * manager.
	 */
	@BeforeEach
	void site()
	{
		NFXPort.reset();
		NFXPort.addPage("Home");
		manager = new NFXComponentManager();
	}

	TestComp installAndDrop()
	{
		// The name here ends in ".class"; other tests pass a plain class name or a slash-separated
		// path, and the manager is expected to take all three forms.
		TestComp c = (TestComp) manager.instantiateComponent(TestComp.class.getName() + ".class", 0, "/code");
		manager.dropComponent(NFXPort.getLayout(), "TestComp", NFXPort.newRect(5, 6, 5, 6), 1);
		return c;
	}

	@Test
	void installAndDropThroughTheManager()
	{
		TestComp c = installAndDrop();
		assertEquals("Test Component", c.getName());
		assertEquals("/code", c.codeBase);
		assertEquals(1, c.dropMode);
		// The drop rectangle's left is 5 and the picture is 10 wide, so its right edge is 5 + 10 =
		// 15.
		assertEquals(15, c.picture.getObjectRect().getRight());
		assertTrue(NFXPort.publishedPage().contains("width=\"10\" height=\"20\""));

		// an empty code base falls back to the manager's own
		manager.setCodeBase("/manager");
		// An empty code base passed to instantiateComponent is expected to fall back to the code
		// base set on the manager.
		assertEquals("/manager", ((TestComp) manager.instantiateComponent(TestComp.class.getName(), 0, "")).codeBase);

		// activation drops another component and then restores the active one
		TestComp other = new TestComp();
		// Saved first so the test can check that activation leaves the manager's last drop as it
		// was.
		ComponentApp last = manager.getLastDrop();
		NFXPort.setCurComponent(c);
		manager.onActivateApplicationComponent(other, NFXPort.getLayout(), NFXPort.newRect(0, 0, 0, 0), 2);
		assertEquals(2, other.dropMode);
		assertSame(c, NFXPort.getCurComponent());
		assertSame(last, manager.getLastDrop());
		assertEquals(2, NFXPort.getPlacedComponents().size());
	}

	@Test
	void nfx10InspectorReadsAndSetsThroughPropertyListener()
	{
		TestComp c = installAndDrop();
		// TestComp answers through onInspect and PropertyListener, so the manager is expected to
		// choose NFX10Inspector.
		NFXInspector inspector = manager.createInspector(c);
		assertTrue(inspector instanceof NFX10Inspector);
		assertEquals(1, inspector.GetNames().size());
		assertEquals("String", inspector.GetTypes().elementAt(0));
		assertEquals("a", inspector.getByName("Value"));
		assertNull(inspector.getByName("Missing"));

		inspector.setByName("Value", "b");
		assertEquals("b", c.value);
		// OnPropertyChanged(-1) is expected to refresh the inspector's list rather than clear it.
		assertFalse(NFXPort.clearInspector);
		// the change asked for a refresh, so the new property shows
		assertEquals(2, inspector.GetNames().size());
		assertEquals("7", inspector.getByName("Extra"));
		// An unknown name is expected not to reach PropertyListener, which would otherwise have
		// stored "x".
		inspector.setByName("Missing", "x");
		assertEquals("b", c.value);
	}

	/**
	 * Shared by both bean tests; the caller passes the property names as each inspector spells
	 * them.
	 */
	void checkBeanInspector(ComponentApp bean, String title, String sizes, String mode, Class inspectorClass)
	{
		NFXInspector inspector = manager.createInspector(bean);
		assertEquals(inspectorClass, inspector.getClass());
		Vector names = inspector.GetNames(), types = inspector.GetTypes();
		// Four names means title, two sizes elements and mode; ReadOnly is left out because it has
		// no setter.
		assertEquals(4, names.size());
		assertFalse(names.contains("ReadOnly"));
		assertEquals("String", types.elementAt(names.indexOf(title)));
		assertEquals("int", types.elementAt(names.indexOf(sizes + " 2")));
		assertEquals("Set(a|b)", types.elementAt(names.indexOf(mode)));

		inspector.setByName(title, "new");
		inspector.setByName(sizes + " 2", "5");
		inspector.setByName(mode, "1");
		assertEquals("new", inspector.getByName(title));
		assertEquals("5", inspector.getByName(sizes + " 2"));
		assertEquals("1", inspector.getByName(mode));
		assertEquals(1, ((TestBean) bean).getSizes()[0]);
		// the set property keeps its value set
		assertEquals("Set(a|b)", inspector.GetTypes().elementAt(names.indexOf(mode)));
	}

	@Test
	void beanInspectorFindsGetterSetterPairs()
	{
		checkBeanInspector(new TestBean(), "Title", "Sizes", "Mode", BeanInspector.class);
	}

	@Test
	void beanInfoInspectorUsesTheBeanInfo()
	{
		checkBeanInspector(new TestBean2(), "title", "sizes", "mode", BeanInfoInspector.class);
	}

	@Test
	void publishNotificationCallsTheRightVersion()
	{
		TestComp c = installAndDrop();
		// TestComp only has the two-argument onPublish, so it gets just the context; TestCompV2
		// also gets the message and is expected to become the current component.
		manager.publishNotification(c, 3, "profile");
		assertEquals(3, c.published);
		TestCompV2 v2 = new TestCompV2();
		manager.publishNotification(v2, 0, "profile");
		assertEquals("0:profile", v2.message);
		assertSame(v2, NFXPort.getCurComponent());
	}

	@Test
	void savedComponentLoadsWithWorkingProxies() throws Exception
	{
		TestComp c = installAndDrop();
		Brick brick = manager.saveComponent(c);
		// The length and checksum stored in the brick must agree with its byte array, or
		// verifyBrick fails.
		assertEquals(brick.getLength(), brick.getData().length);
		assertTrue(brick.verifyBrick(Brick.calcHash(brick.getData(), brick.getLength())));

		TestComp loaded = (TestComp) manager.loadComponent(new Brick(brick.getData()));
		assertNotSame(c, loaded);
		assertEquals("Test Component", loaded.getName());
		assertEquals(6, loaded.picture.getObjectRect().getTop());
		// The loaded picture is expected to act on the same page object as the original, so
		// setting its width to 30 moves the original's right edge to 5 + 30 = 35.
		loaded.picture.SetSize(30, 40);
		assertEquals(35, c.picture.getObjectRect().getRight());

		// a byte changed in place no longer matches the stored checksum
		brick.getData()[0]++;
		assertFalse(brick.verifyBrick(brick.getCheckSum()));
	}

	@Test
	void loadFallsBackToTheOldClassesJar() throws Exception
	{
		File jar = new File(tmp, "AlmeNix System/compat/7.5/classes.jar");
		jar.getParentFile().mkdirs();
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		String entry = OldComp.class.getName().replace('.', '/') + ".class";
		out.putNextEntry(new JarEntry(entry));
		// Copies the compiled OldComp class file from the test class path into the jar, so the jar
		// defines the same class under the same name.
		out.write(ApiTest.class.getClassLoader().getResourceAsStream(entry).readAllBytes());
		out.close();
		NFXPort.exeLocation = tmp.getPath() + File.separator;
		// Setting the loader to null makes the manager build a new one, which reads the jar under
		// the new exeLocation.
		NFXComponentManager.mClassLoader = null;

		OldComp c = new OldComp();
		c.data = "kept";
		Brick brick = manager.saveComponent(c);
		// Turned on only after saving, so saving works and only loading meets the refusal.
		OldComp.refuse = true;
		try {
			OldComp loaded = (OldComp) manager.loadComponent(brick);
			assertEquals(OldComp.class, loaded.getClass());
			assertEquals("kept", loaded.data);
		}
		finally {
			OldComp.refuse = false;
			NFXComponentManager.mClassLoader = null;
		}
	}

	@Test
	void otherComponentKindsAndClassChecks()
	{
		TestApp app = (TestApp) manager.dropApplicationComponent(new DSiteView(), TestApp.class.getName().replace('.', '/') + ".class", "/app");
		assertTrue(app.enabled);
		assertEquals("/app", app.getNFXCodeBase());
		TestPublish pub = (TestPublish) manager.dropPublishComponent(new DPublishView(), TestPublish.class.getName(), "/pub");
		// A publish component is expected to receive the manager's shared asset manager in
		// onEnable.
		assertSame(NFXComponentManager.getAssetManager(), pub.assets);
		assertEquals("/pub", pub.getNFXCodeBase());
		assertTrue(manager.dropSiteComponent(new DSiteView(), TestSite.class.getName()) instanceof TestSite);
		// An empty class name is expected to give null rather than throw.
		assertNull(manager.dropSiteComponent(new DSiteView(), ""));

		assertTrue(NFXComponentManager.isApplet(TestApplet.class.getName()));
		assertFalse(NFXComponentManager.isApplet(TestComp.class.getName()));
		assertTrue(NFXComponentManager.isSerializable(TestComp.class.getName()));
		assertFalse(NFXComponentManager.isSerializable(TestBean2BeanInfo.class.getName()));
		assertTrue(NFXComponentManager.hasBeanConstructor(TestComp.class.getName()));
		// TableRow has only a package-private constructor taking a DTableObject, and no public
		// no-argument constructor.
		assertFalse(NFXComponentManager.hasBeanConstructor(TableRow.class.getName()));
		assertTrue(NFXComponentManager.isClassDefined(TestComp.class.getName()));
		assertFalse(NFXComponentManager.isClassDefined("no.such.Component"));

		// a new manager, as main makes, starts with a new asset manager
		DAssetManager before = NFXComponentManager.getAssetManager();
		// Running main is expected to replace the manager's shared asset manager.
		NFXComponentManager.main(new String[0]);
		assertNotSame(before, NFXComponentManager.getAssetManager());

		NFXComponentManager.onClose();
		assertTrue(NFXComponentManager.isClosing());
		NFXComponentManager.onCloseFinished();
		assertFalse(NFXComponentManager.isClosing());
	}

	@Test
	void siteStylesPublishInfoAndComponentInfo()
	{
		NFXPort.addStyle("Blue", 1, 0xFF0000, "");
		StyleCollection styles = FusionStyleCollection.getNFXStyleCollection();
		// Two styles: the site's "Default" plus the "Blue" just added.
		assertEquals(2, styles.getSize());
		assertEquals("Default", styles.getCurrentStyleName());
		assertEquals(0, styles.getNFXStyle("Default").getBackgroundStyle());
		assertEquals(0xFF0000, styles.getNFXStyle("Blue").getBackgroundColor());
		styles.setNFXStyle("Blue");
		assertEquals("Blue", new DStyle().getCurrentStyleName());
		assertTrue(styles.contains("Blue", "2"));
		// a collection made after a style is gone no longer holds it
		NFXPort.styles.removeElementAt(1);
		assertEquals(1, FusionStyleCollection.getNFXStyleCollection().getSize());

		NFXPort.setPublishSetting("DirectoryStructure", FusionAttributes.BY_SITE_SECTION);
		NFXPort.setPublishSetting("NumberOfLevels", new Integer(3));
		NFXPort.setPublishSetting("GeneratingHTMLComments", Boolean.TRUE);
		AttributeCollection info = FusionAttributes.getPublishInfo();
		assertEquals(FusionAttributes.BY_SITE_SECTION, info.getValue(FusionAttributes.DIRECTORY_STRUCTURE));
		assertEquals(new Integer(3), info.getValue(FusionAttributes.NUM_LEVELS));
		assertEquals(Boolean.TRUE, info.getValue(FusionAttributes.GENERATE_HTML_COMMENTS));
		// A setting that was never set reads as FALSE.
		assertEquals(Boolean.FALSE, info.getValue(FusionAttributes.SKIP_HIGH_ASCII));
		// each call gives a collection of its own
		NFXPort.setPublishSetting("DirectoryStructure", FusionAttributes.BY_ASSET_TYPE);
		// Each call gives a new collection: this one has no level count under BY_ASSET_TYPE, while
		// the earlier one still reports BY_SITE_SECTION.
		AttributeCollection byType = FusionAttributes.getPublishInfo();
		assertNull(byType.getValue(FusionAttributes.NUM_LEVELS));
		assertEquals(FusionAttributes.BY_SITE_SECTION, info.getValue(FusionAttributes.DIRECTORY_STRUCTURE));
		FusionAttributesImp copy = new FusionAttributesImp("Component Type", new Integer(1));
		// After copying the attributes, the copy is expected to be equal to the source collection.
		copy.setAttributes(info);
		assertEquals(info, copy);

		TestComp c = installAndDrop();
		TestPublish pub = new TestPublish();
		NFXPort.installComponent(c, 0);
		NFXPort.installComponent(pub, 2);
		ComponentInfo ci = new ComponentInfo();
		assertTrue(ci.doesComponentExist(TestComp.class.getName()));
		// The second argument of installComponent gives the kind: 0 for the page component, 2 for
		// the publish component, so one of the two installed components is a publish component.
		assertEquals(1, ci.getInstalledPublishComponents().length);
		assertEquals(2, ci.getAllComponentsInstalled("").length);
		ComponentData[] placed = ci.getPlacedComponents(FusionAttributes.PAGE_VIEW_COMPONENT.intValue(), new DNode());
		assertEquals(1, placed.length);
		assertSame(c, placed[0].getInstance());
		assertEquals(FusionAttributes.PAGE_VIEW_COMPONENT, placed[0].getComponentType().getValue(FusionAttributes.COMPONENT_TYPE));
		assertEquals(0, ci.getPlacedComponents(FusionAttributes.APPLICATION_COMPONENT.intValue()).length);

		ComponentData pubData = ci.getInstalledPublishComponents()[0];
		assertFalse(pubData.isPublishComponentOn());
		assertTrue(pubData.setPublishComponentOn(true));
		assertTrue(pubData.isPublishComponentOn());
		// The publish flag can be turned on only for a publish component; for a page component the
		// call returns false.
		assertFalse(placed[0].setPublishComponentOn(true));
	}

	@Test
	void addHTMLAtEditsTheMatchingTags() throws Exception
	{
		// a page in shared memory lies on another volume than the working folder
		File dir = new File("/dev/shm").isDirectory() ? new File("/dev/shm") : tmp;
		// The file may lie outside the temp folder that JUnit cleans up, so it is deleted when the
		// JVM exits.
		File page = File.createTempFile("page", ".html", dir);
		page.deleteOnExit();
		Files.writeString(page.toPath(), "<p>a</p><P x><p class=\"b\">c</p>");
		PublishGen gen = new PublishGen();
		// "[" is expected before both lower-case p tags, including the one with attributes, but
		// not before "<P x>".
		gen.addHTMLAt(page.getPath(), "[", "<p>", 0, 0);
		assertEquals("[<p>a</p><P x>[<p class=\"b\">c</p>", Files.readString(page.toPath()));
		// With these two numbers "]" is expected after the first closing "</p>" only.
		gen.addHTMLAt(page.getPath(), "]", "</p>", 1, 1);
		assertEquals("[<p>a</p>]<P x>[<p class=\"b\">c</p>", Files.readString(page.toPath()));
		// A tag given without angle brackets matches nothing: the call returns 0 and the file
		// stays unchanged.
		assertEquals(0, gen.addHTMLAt(page.getPath(), "!", "p", 0, 0));
		assertEquals("[<p>a</p>]<P x>[<p class=\"b\">c</p>", Files.readString(page.toPath()));
	}

	@Test
	void tableDimensionsCellsAndRanges() throws Exception
	{
		DTableObject table = new DTableObject();
		// Starts at 2 rows by 3 columns; one more row and column give 3 by 4, and deleting row 0
		// and column 3 leaves 2 by 3, so valid indices are rows 0 to 1 and columns 0 to 2.
		table.SetDimensions(2, 3);
		table.addRow();
		table.addColumn();
		assertEquals(3, table.getNumberOfRows());
		assertEquals(4, table.getNumberOfColumns());
		table.deleteRow(0);
		table.deleteCol(3);
		assertEquals(2, table.getNumberOfRows());
		assertEquals(3, table.getNumberOfColumns());
		TableCell cell = table.getCell(1, 2);
		assertEquals(1, cell.row);
		assertEquals(2, cell.column);
		assertEquals(2, table.getColumn(2).col);
		assertEquals(1, table.getRow(1).row);

		assertThrows(TableCellOutOfRangeException.class, () -> table.getCell(2, 0));
		assertThrows(TableCellOutOfRangeException.class, () -> table.getCell(0, -1));
		assertThrows(RowOutOfRangeException.class, () -> table.getRow(2));
		assertThrows(ColumnOutOfRangeException.class, () -> table.getColumn(3));
		assertThrows(RowOutOfRangeException.class, () -> table.deleteRow(2));
		assertThrows(ColumnOutOfRangeException.class, () -> table.deleteCol(3));
		// With both counts zero, the row error is expected rather than the column error.
		assertThrows(RowOutOfRangeException.class, () -> table.SetDimensions(0, 0));
		assertThrows(ColumnOutOfRangeException.class, () -> table.SetDimensions(1, 0));
	}

	@Test
	void siteViewPages() throws Exception
	{
		DSiteView view = new DSiteView();
		DNode home = view.selectPage();
		assertEquals("Home", home.getNodeName());
		DNode added = view.createNewPage(home);
		File template = new File(tmp, "About.nft");
		template.createNewFile();
		// Importing is expected to add a page named after the template's file name without its
		// extension, under the page passed in; a missing file gives false.
		assertTrue(view.importNFTemplate(template.getPath(), added));
		assertFalse(view.importNFTemplate(new File(tmp, "none.nft").getPath(), added));
		assertEquals(1, home.getNumberOfChildren());
		assertEquals("About", added.getFirstChildNode().getNodeName());
		assertNull(added.getNextSiblingNode());
		assertEquals("Home.html", NFXComponentManager.getAssetManager().GetAssetLocation(NFXComponentManager.getAssetManager().AddAsset(home), 0));
		assertTrue(view.insertReferenceHTML("<meta name=\"x\">"));
		assertEquals("<meta name=\"x\">", NFXPort.publishedPage());
	}

	/**
	 * A background thread keeps calling NFXPort.pumpNFX() until the dialog is showing and then
	 * disposes it, so the blocking show() call returns.
	 */
	static void disposeWhenShown(java.awt.Window dialog)
	{
		new Thread(() -> {
			while (!dialog.isShowing())
				NFXPort.pumpNFX();
			dialog.dispose();
		}).start();
	}

	@Test
	void dialogShowReturnsOnceDisposed() throws Exception
	{
		NFXJDialog dialog = new NFXJDialog(null, "Site component");
		disposeWhenShown(dialog);
		dialog.show();
		assertTrue(dialog.isDone);
		// After show() returns, the dialog must be marked done and NFXPort must no longer be
		// queueing API calls.
		assertFalse(NFXPort.cueApiCalls);

		NFXDialog awtDialog = new NFXDialog(new java.awt.Frame(), "Site component");
		disposeWhenShown(awtDialog);
		awtDialog.show();
		assertTrue(awtDialog.isDone);
		assertFalse(NFXPort.cueApiCalls);
	}

	@Test
	void bmpFileWritesAReadableBitmap() throws Exception
	{
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		int[] colors = { 0xFF0000, 0x00FF00, 0x0000FF, 0x123456, 0xFFFFFF, 0x000000 };
		// Fills the 3 by 2 image in row-major order: i % 3 is the column and i / 3 the row.
		for (int i = 0; i < 6; i++)
			image.setRGB(i % 3, i / 3, colors[i]);
		File file = new File(tmp, "out.bmp");
		new BMPFile().saveBitmap(file.getPath(), image, 3, 2);
		BufferedImage read = ImageIO.read(file);
		assertEquals(3, read.getWidth());
		assertEquals(2, read.getHeight());
		for (int i = 0; i < 6; i++)
			assertEquals(colors[i], read.getRGB(i % 3, i / 3) & 0xFFFFFF);

		BMPFile polled = new BMPFile(image);
		assertEquals(3, polled.getEstWidth());
		// 3 bytes per pixel makes 9 bytes a row; BMP pads each row to a multiple of 4, so 12
		// bytes, and 2 rows give 3*2*3 + 2*3 = 24.
		assertEquals(3 * 2 * 3 + 2 * 3, polled.getBitmapBytes().length);

		// an image whose height is known only later, and one that never loads
		java.awt.Image late = new java.awt.Image() {
			int asked;
			public int getWidth(java.awt.image.ImageObserver o) { return 3; }
			// Reports height -1 for the first two calls and 2 from then on; BMPFile is expected to
			// keep asking until it gets 2.
			public int getHeight(java.awt.image.ImageObserver o) { return asked++ < 2 ? -1 : 2; }
			public java.awt.image.ImageProducer getSource() { return image.getSource(); }
			public java.awt.Graphics getGraphics() { return null; }
			public Object getProperty(String name, java.awt.image.ImageObserver o) { return null; }
		};
		assertEquals(2, new BMPFile(late).getEstHeight());
		java.awt.Image broken = java.awt.Toolkit.getDefaultToolkit().createImage(new byte[] { 1, 2, 3 });
		// The bytes are not a readable image; the constructor must still return within ten
		// seconds.
		assertTimeoutPreemptively(java.time.Duration.ofSeconds(10), () -> new BMPFile(broken));
	}

	public static class EnterFrame extends java.awt.Frame
	{
		public void fail() { throw new IllegalStateException("fails"); }
	}

	@Test
	void enterReportsAFailingOrMissingMethodAndTheProgramGoesOn()
	{
		EnterFrame frame = new EnterFrame();
		java.awt.event.KeyEvent enter = new java.awt.event.KeyEvent(frame, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n');
		// Both calls must return without throwing, whether the named method throws or does not
		// exist.
		new EnterListener(frame, "fail").keyPressed(enter);
		new EnterListener(frame, "missing").keyPressed(enter);
		frame.dispose();
	}

	@Test
	void appletInfoListsTheParameters()
	{
		AppletInfo info = new AppletInfo(new TestApplet());
		assertEquals(2, info.getParameterCount());
		assertEquals("text", info.getParamName(1));
		assertEquals("int", info.getParamInfo1(0));
		assertEquals("shown text", info.getParamInfo2(1));
		// An index past the last parameter gives null, and a plain Applet, whose getParameterInfo
		// returns null, reports zero parameters.
		assertNull(info.getParamName(2));
		assertEquals(0, new AppletInfo(new Applet()).getParameterCount());
	}
}
