package rotatingpicture;

/**
 * Fills an HTML template: {0}, {1} ... stand for the arguments.
 */
public class HtmlTemplate {
  public static String format(String template, String[] args) {
    String html = template;
    for (int i = 0; i < args.length; i++) {
      // Replaces every occurrence. An argument that itself holds "{1}" gets filled by the later
      // pass for index 1.
      html = html.replace("{" + i + "}", args[i]);
    }
    return html;
  }
}
