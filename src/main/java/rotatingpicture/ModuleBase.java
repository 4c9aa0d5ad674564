package rotatingpicture;

import com.almenix.nfc.api.ComponentApp;
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DImage;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.DSize;

/**
 * Base of the page modules: a component shown on the page as one picture. It keeps the asset
 * manager and code base it is installed with, places its picture where it is dropped, writes HTML
 * before and after the picture's tag, and opens its settings as the component's own editor.
 */
public abstract class ModuleBase extends ComponentApp {

  /**
   * Static, so ids are unique among all modules dropped in this JVM, starting at 1. Nothing resets
   * it.
   */
  private static int nextObjectId = 1;

  /**
   * Transient: not saved with the component. After loading it stays null until something sets it
   * again.
   */
  protected transient ResourceStrings resources;
  protected DAssetManager assetManager;
  // the layout the module was dropped on
  protected DLayout page;
  // tells this module's objects apart in the page's scripts
  protected int objectId;
  private DDrawPicture drawPicture;

  public ModuleBase(ResourceStrings resources) {
    this.resources = resources;
  }

  public ResourceStrings getResources() {
    return resources;
  }

  public final DDrawPicture getDrawPicture() {
    return drawPicture;
  }

  /** The image that shows the module on the page while it is designed. */
  public abstract String getIconPath();

  /** Shows the module's settings; true when the user changed them. */
  public abstract boolean editSettings();

  public String onInstall(DAssetManager assets, String siteFolder) {
    assetManager = assets;
    // Also stored where the settings dialogs read it through AppContext.
    AppContext.assetManager = assets;
    installedNFXCodeBase(siteFolder);
    return null;
  }

  /** Places the module's picture, at its icon's size, at the drop point. */
  public void onDrop(DLayout layout, DRect rect, int spotType) {
    page = layout;
    // Each drop takes a new id, even for the same module.
    objectId = nextObjectId++;
    drawPicture = new DDrawPicture();
    drawPicture.setImageFile(getIconPath());
    DImage icon = new DImage();
    // A separate DImage of the same file supplies the size used below.
    icon.setImageFile(getIconPath());
    DSize size = icon.getSize();
    // For example, a drop at (5, 6) with a 10 x 20 icon gives the rectangle 5,6 to 15,26.
    drawPicture.SetPositionRect(rect.getLeft(), rect.getTop(), rect.getLeft() + size.getWidth(), rect.getTop() + size.getHeight());
    layout.AddObject(drawPicture);
  }

  public void onPublish(DAssetManager assets, int outputType) {
    assetManager = assets;
  }

  public final void setHtmlBeforeImage(String html) {
    // Valid only after onDrop; before it, drawPicture is null.
    drawPicture.setHTMLBefore(html);
  }

  public final void setHtmlAfterImage(String html) {
    drawPicture.setHTMLAfter(html);
  }

  /**
   * The arguments of the module's HTML templates: {0} the object id, {1} and {2} the picture's
   * width and height, {3} the way from the page to the site's root.
   */
  public final String[] collectPageArgs(DAssetManager assets, int outputType) {
    DRect rect = drawPicture.getObjectRect();
    // Width and height come from the placed rectangle, so a resized picture gives its new size;
    // left 5 and right 15 give a width of "10".
    return new String[] { String.valueOf(objectId), String.valueOf(rect.getRight() - rect.getLeft()),
      String.valueOf(rect.getBottom() - rect.getTop()), AssetResolver.codeBaseUrl(assets, outputType) };
  }

  public boolean supportsCustomEditor() {
    return true;
  }

  /** Sets up what the settings dialog reads, then shows the settings. */
  public void onCustomEdit() {
    AppContext.resources = getResources();
    // Strings and messages come from the same bundle.
    AppContext.messages = getResources();
    // Package rotatingpicture gives "/rotatingpicture/". The leading slash makes getResource start
    // at the class path root.
    AppContext.resourceBase = "/" + getClass().getPackage().getName().replace('.', '/') + "/";
    AppContext.assetManager = assetManager;
    editSettings();
  }
}
