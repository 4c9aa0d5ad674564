package rotatingpicture;

import com.almenix.nfc.api.DAssetManager;

/**
 * What the module's dialogs share: its strings, the asset manager and the class path folder of
 * its icons. The module sets them before a dialog needs them.
 */
public class AppContext {
  public static ResourceStrings resources;
  public static ResourceStrings messages;
  public static DAssetManager assetManager;
  /**
   * ModuleBase sets it to start and end with '/', so an icon's file name can be appended directly.
   */
  public static String resourceBase;
}
