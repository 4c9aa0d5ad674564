package rotatingpicture;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The strings of one resource bundle, and the icons they name.
 */
public class ResourceStrings {

  private ResourceBundle bundle;

  public ResourceStrings(String bundleName) {
    bundle = ResourceBundle.getBundle(bundleName);
  }

  public String getString(String key) {
    // Throws MissingResourceException for an unknown key; getStringOrDefault does not.
    return bundle.getString(key);
  }

  public String getStringOrDefault(String key, String def) {
    try {
      return bundle.getString(key);
    }
    catch (MissingResourceException e) {
      return def;
    }
  }

  /**
   * Messages and strings come from the same bundle.
   */
  public String getMessage(String key) {
    return getString(key);
  }

  /** The icon whose file the key names, in the class path folder base. */
  public Icon getIcon(String key, String base) {
    // base must start and end with '/', so that base plus the file name is an absolute class path
    // name.
    return new ImageIcon(ResourceStrings.class.getResource(base + getString(key)));
  }
}
