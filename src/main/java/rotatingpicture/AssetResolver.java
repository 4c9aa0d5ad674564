package rotatingpicture;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DNode;

import java.io.File;

/**
 * Finds the module's files and the places of assets.
 */
public class AssetResolver {

  /** The file, in the module's code base, that the key names. */
  public static String iconPath(String key, String codeBase, ResourceStrings resources) {
    // Uses the platform file separator, so the result is a local file path, not a URL.
    return codeBase + File.separator + resources.getString(key);
  }

  /** The way from the current page to the site's root, "" or ending with a slash. */
  public static String codeBaseUrl(DAssetManager assets, int outputType) {
    String page = assets.GetAssetRelativeLocation(assets.AddAsset(new DNode()), outputType);
    // Keeps everything up to and including the last slash: "a/b/page.html" gives "a/b/", and a
    // name with no slash gives "".
    return page.substring(0, page.lastIndexOf('/') + 1);
  }

  /** The local file of an asset. */
  public static String getAssetName(int assetId, int flag, DAssetManager assets) {
    return assets.GetAssetLocation(assetId, 1);
  }
}
