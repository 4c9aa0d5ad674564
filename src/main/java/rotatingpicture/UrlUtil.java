package rotatingpicture;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a path for use in a URL, keeping its slashes.
 */
public class UrlUtil {
  public static String encode(String path) {
    try {
      // URLEncoder writes spaces as '+' and slashes as %2F, and both are undone here: "a b/c"
      // gives "a%20b/c".
      return URLEncoder.encode(path, "UTF-8").replace("+", "%20").replace("%2F", "/");
    }
    catch (UnsupportedEncodingException e) {
      // Not reached in practice, since every Java platform supports UTF-8.
      return path;
    }
  }
}
