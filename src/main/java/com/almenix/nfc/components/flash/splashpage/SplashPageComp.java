/*
 * Places a picture object that stands for a Flash splash page and, at publish time, turns the
 * colors, movie size and title and subtitle styling into HTML: the HTML loads a script asset and
 * calls createObject with a JavaScript object literal. Settings start from a per-instance table of
 * defaults, which getDefault builds lazily and the constructor fills first; the editor and the
 * inspector listeners read and change it. The asset manager arrives in onInstall and the page
 * object in onDrop. So onCopy and onFinalize do nothing before install, and onPublish needs a
 * prior drop because it dereferences the page object. A resource bundle and the font option list
 * are loaded once and kept in static fields that all instances share.
 */
package com.almenix.nfc.components.flash.splashpage;

import com.almenix.nfc.api.CStringArray;
import com.almenix.nfc.api.ComponentApp;
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DFusion;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.IDInspector;
import com.almenix.nfc.components.flash.splashpage.beans.RichText;
import com.almenix.nfc.components.flash.splashpage.ui.SplashPageEditor;
import com.almenix.nfc.components.flash.splashpage.util.ColorUtil;
import com.almenix.nfc.components.flash.splashpage.util.ExceptionHandler;
import com.almenix.nfc.components.flash.splashpage.util.Option;
import com.almenix.nfc.components.flash.splashpage.util.Options;

import java.awt.Color;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * Unchecked warnings are suppressed because the defaults table and option list are raw Hashtable
 * and ArrayList types, read back through casts.
 */
@SuppressWarnings("unchecked")
public class SplashPageComp extends ComponentApp {
    static final long serialVersionUID = 2509788559698658815L;
    // keys for the properties
    public static String FG_COLOR_PROPERTY = "BodyForegroundColor";
    /**
     * Each of these keys is both a flash var name in onPublish and a key of the defaults table,
     * and FG_COLOR_PROPERTY above works the same way; adminOnInspect also uses them as inspector
     * property names.
     */
    public static String BG_COLOR_PROPERTY = "BodyBackgroundColor";
    public static String TITLE_TEXT = "CompanyName";
    public static String TITLE_FONT_COLOR = "CompanyNameFontColor";
    public static String TITLE_FONT_FACE = "CompanyNameFontFace";
    public static String TITLE_FONT_BOLD = "CompanyNameFontBold";
    public static String TITLE_FONT_ITALIC = "CompanyNameFontItalic";
    public static String TITLE_FONT_UNDERLINE = "CompanyNameFontUnderline";
    public static String SUBTITLE_TEXT = "CompanySlogan";
    public static String SUBTITLE_FONT_COLOR = "CompanySloganFontColor";
    public static String SUBTITLE_FONT_FACE = "CompanySloganFontFace";
    public static String SUBTITLE_FONT_BOLD = "CompanySloganFontBold";
    public static String SUBTITLE_FONT_ITALIC = "CompanySloganFontItalic";
    public static String SUBTITLE_FONT_UNDERLINE = "CompanySloganFontUnderline";
    /**
     * The size entries are stored as Integer in the defaults table, unlike the string-valued keys,
     * and are not sent as flash vars; onPublish puts width and height into the object literal
     * instead.
     */
    public static String MOVIE_WIDTH_PROPERTY = "MovieWidth";
    public static String MOVIE_HEIGHT_PROPERTY = "MovieHeight";
    /**
     * These two keys only index the RichText objects in the defaults table; they are neither sent
     * to the movie nor listed in the inspector.
     */
    public static String TITLE_RICHTTEXT_PROPERTY = "TITLE_RICHTTEXT_PROPERTY";
    public static String SUBTITLE_RICHTEXT_PROPERTY = "SUBTITLE_RICHTEXT_PROPERTY";

    // properties
    private String foregroundColor, backgroundColor;
    /**
     * The constructor takes these two objects straight from the defaults table, and Hashtable.get
     * returns the stored reference, so until a setter replaces them they are the same objects held
     * as defaults.
     */
    private RichText title, subtitle;
    private int width, height;
    /**
     * Holds mixed types: Integer for the two size keys, RichText for the two rich text keys, and
     * String for the rest (hex colors, texts, "0"/"1" flags and the font index). It stays null
     * until the first getDefault call.
     */
    private Hashtable propertiesDefaultValues;
    /**
     * Asset id of the uploaded movie; copying and removal happen only when it is above 0, so 0
     * means no movie has been set.
     */
    private int movieAssetId;
    private static ResourceBundle resources;
    /**
     * Font face options, built once by getFacesOptions and shared by every instance.
     */
    private static ArrayList facesOptions;

    /**
     * Null until onDrop; onPublish reads its rectangle and writes HTML around it.
     */
    private DDrawPicture pageViewObj;
    /**
     * Set in onDrop; onPublish builds its own local codebase string and does not read this field.
     */
    private String codebase;
    private DAssetManager assetMan;
    /**
     * Stays 0 until the first publish registers the script asset; after that the id is reused, so
     * the script is added only once per instance.
     */
    private int jsScriptAssetId = 0;

    /**
     * Every field starts from the defaults table: width 550, height 400, foreground "000000" and
     * background "FFFFFF". Title and subtitle start as RichText objects with face "SSF" and all
     * three style flags off. The Integer casts hold because getDefault stores the size entries as
     * Integer.
     */
    public SplashPageComp() {
        foregroundColor = (String) getDefault(FG_COLOR_PROPERTY);
        backgroundColor = (String) getDefault(BG_COLOR_PROPERTY);
        title = (RichText) getDefault(TITLE_RICHTTEXT_PROPERTY);
        subtitle = (RichText) getDefault(SUBTITLE_RICHTEXT_PROPERTY);
        width = ((Integer) getDefault(MOVIE_WIDTH_PROPERTY)).intValue();
        height = ((Integer) getDefault(MOVIE_HEIGHT_PROPERTY)).intValue();
    }

    public void setForegroundColor(String color) {
        foregroundColor = color;
    }

    public void setBackgroundColor(String color) {
        backgroundColor = color;
    }

    public void setMovieWidth(int value) {
        width = value;
    }

    public int getMovieWidth() {
        return width;
    }

    public void setMovieHeight(int value) {
        height = value;
    }

    public int getMovieHeight() {
        return height;
    }

    public void setTitleText(RichText t) {
        title = t;
    }

    public void setSubtitleText(RichText s) {
        subtitle = s;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public RichText getTitleText() {
        return title;
    }

    public RichText getSubtitleText() {
        return subtitle;
    }

    /**
     * Copying the component also copies its movie asset through the asset manager; before
     * onInstall, or before a movie is chosen, this does nothing.
     */
    public void onCopy() {
        if (movieAssetId > 0 && assetMan != null) {
            assetMan.CopyAsset(movieAssetId);
        }
    }

    /**
     * Removes the movie asset under the same conditions as onCopy, and does so before the
     * superclass runs its own finalization.
     */
    protected void onFinalize() {
        if (movieAssetId > 0 && assetMan != null) {
            assetMan.RemoveAsset(movieAssetId);
        }
        super.onFinalize();
    }

    /**
     * JVM finalizer, separate from onFinalize: it drops the page object reference and does not
     * touch assets.
     */
    protected void finalize() throws Throwable {
        super.finalize();

        System.out.println("Finalizing the SplashPageComp");
        pageViewObj = null;
    }

    /**
     * A drop with mode 1 shows a warning and places nothing further. Any other mode is the design
     * tool placing the splash page: its page object gets the movie's size at the drop point.
     */
    public void onDrop(DLayout layout, DRect r, int mode) {
        if (mode == 1) {
            DMessageBox dmb = new DMessageBox();
            dmb.Warning(getResources().getString("label.directusenotallowed"));
            return;
        }
        // Each drop creates a new page object and replaces any earlier reference.
        pageViewObj = new DDrawPicture();
        codebase = pageViewObj.getCodeBase();
        // SetPositionRect takes left, top, right and bottom, so a drop at (10, 20) with the
        // default 550 by 400 gives the rectangle 10, 20, 560, 420.
        pageViewObj.SetPositionRect(r.getLeft(), r.getTop(), r.getLeft() + width, r.getTop() + height);
        layout.AddObject(pageViewObj);
    }

    protected void onImport() {

    }

    /**
     * Stores the asset manager that onCopy, onFinalize and the MovieSrc write path rely on, and
     * returns the component's display name from the bundle.
     */
    public String onInstall(DAssetManager manager, String path) {
        this.assetMan = manager;
        return getResources()
                .getString("ComponentName");
    }

    /**
     * Builds one name=value pair with the value URL-encoded as UTF-8; for example "CompanyName"
     * with "Blue & Red" gives "CompanyName=Blue+%26+Red". If encoding throws, only the bare name
     * comes back, with no equals sign.
     */
    private String getEncodedParam(String name, String value) {
        String param = name;
        try {
            param = name +
                    "=" +
                    URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
        }

        return param;
    }

    /**
     * Hides the page object's own HTML inside an HTML comment, which is opened here and closed at
     * the start of the HTML written after the object, and then follows it with the script that
     * embeds the movie.
     */
    public void onPublish(DAssetManager assets, int context) {
        pageViewObj.setHTMLBefore("<!-- ");
        StringBuffer tag = new StringBuffer();

        // The movie size comes from the object's current rectangle, so resizing the object in the
        // layout overrides the width and height fields; a rectangle from 10,20 to 560,420 gives
        // width 550 and height 400.
        DRect rect = pageViewObj.getObjectRect();
        width = rect.getRight() - rect.getLeft();
        height = rect.getBottom() - rect.getTop();
        // The script path is a DFusion property followed by the file name; the returned asset id
        // is cached so later publishes reuse it.
        if (jsScriptAssetId == 0) {
            jsScriptAssetId = assets.AddAsset(new DFusion().GetProperty("nfx.netosyspath") + "embeddedobjs.js", "SubDir",
                                          "assets");
        }

        String movie_src = assets.GetAssetRelativeLocation(movieAssetId, 0, 0);
        // These three values feed the object literal and the createObject call; the local codebase
        // shadows the field of the same name.
        String clsid = "clsid:D27CDB6E-AE6D-11cf-96B8-444553540000";
        String codebase = "http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=6,0,29,0";
        String mime = "application/x-shockwave-flash";

        // flash vars
        StringBuffer flash_vars = new StringBuffer();
        // Each value is URL-encoded, and pairs are joined with "&amp;" because the string ends up
        // inside HTML. The order of the pairs follows the property keys and must match the names
        // the movie reads.
        flash_vars.append(getEncodedParam(FG_COLOR_PROPERTY, foregroundColor));
        flash_vars.append("&amp;" + getEncodedParam(BG_COLOR_PROPERTY, backgroundColor));

        flash_vars.append("&amp;" + getEncodedParam(TITLE_TEXT, title.getText()));
        flash_vars.append("&amp;" + getEncodedParam(TITLE_FONT_COLOR, title.getColor()));
        // The stored face value is translated to its option label before sending; a face with no
        // matching option is sent unchanged.
        flash_vars.append("&amp;" + getEncodedParam(TITLE_FONT_FACE, getFontHtmlCode(title.getFace())));
        // Booleans are sent as the strings "true" or "false".
        flash_vars.append("&amp;" + getEncodedParam(TITLE_FONT_BOLD, title.isBold() + ""));
        flash_vars.append("&amp;" + getEncodedParam(TITLE_FONT_ITALIC, title.isItalic() + ""));
        flash_vars.append("&amp;" + getEncodedParam(TITLE_FONT_UNDERLINE, title.isUnderline() + ""));

        flash_vars.append("&amp;" + getEncodedParam(SUBTITLE_TEXT, subtitle.getText()));
        flash_vars.append("&amp;" + getEncodedParam(SUBTITLE_FONT_COLOR, subtitle.getColor()));
        flash_vars.append("&amp;" + getEncodedParam(SUBTITLE_FONT_FACE, getFontHtmlCode(subtitle.getFace())));
        flash_vars.append("&amp;" + getEncodedParam(SUBTITLE_FONT_BOLD, subtitle.isBold() + ""));
        flash_vars.append("&amp;" + getEncodedParam(SUBTITLE_FONT_ITALIC, subtitle.isItalic() + ""));
        flash_vars.append("&amp;" + getEncodedParam(SUBTITLE_FONT_UNDERLINE, subtitle.isUnderline() + ""));

        // Builds a JavaScript object literal with unquoted keys and every value quoted as a
        // string; with width 550 and height 400 it starts {height:"400",width:"550",. URL encoding
        // has already turned any double quote in the flash var values into %22.
        StringBuffer json_param = new StringBuffer();
        json_param.append("{");
        json_param.append("height:" + "\"" + Integer.toString(height) + "\"");
        json_param.append(",");
        json_param.append("width:" + "\"" + Integer.toString(width) + "\"");
        json_param.append(",");
        json_param.append("codebase:" + "\"" + codebase + "\"");
        json_param.append(",");
        json_param.append("classid:" + "\"" + clsid + "\"");
        json_param.append(",");
        json_param.append("isSplashScreen:" + "\"true\"");
        json_param.append(",");
        json_param.append("flashVars:" + "\"" + flash_vars.toString() + "\"");
        json_param.append(",");
        json_param.append("movie:" + "\"" + movie_src + "\"");
        json_param.append(",");
        json_param.append("quality:" + "\"high\"");
        json_param.append("}");

        StringBuffer script = new StringBuffer();
        // Relative location of the registered script asset, written as the src of the first script
        // tag.
        String js_location = assets.GetAssetRelativeLocation(jsScriptAssetId, 3, 0);

        // The loader tag is written before the inline call, so it comes first in document order.
        script.append("\n<script type=\"text/javascript\" src=\"" + js_location + "\">");
        script.append("</script>");

        script.append("\n<script type=\"text/javascript\">");
        // The inline call is wrapped in an HTML comment inside the script element.
        script.append("\n<!--\n");
        script.append("createObject" + "(\"" + mime + "\"" + "," + json_param.toString() + ")");
        script.append(";");
        script.append("\n-->");
        script.append("\n</script>");
        // The leading " --> " closes the comment opened by setHTMLBefore, so the script tags sit
        // outside it.
        pageViewObj.setHTMLAfter(" --> " + script.toString());

    }

    /**
     * Searches the face options in order and returns the label of the first option whose value
     * equals face, or face itself when none matches; a null face matches nothing and comes back as
     * null.
     */
    private String getFontHtmlCode(String face) {
        ArrayList options = getFacesOptions();
        for (int i = 0; i < options.size(); i++) {
            if (((Option) options.get(i)).getValue().equals(face)) {
                return ((Option) options.get(i)).getLabel();
            }
        }
        return face;
    }

    /**
     * Returns the value of the option at that position; an index outside the list throws
     * IndexOutOfBoundsException, so a stored face default must be a valid index such as "0" for
     * the first option.
     */
    private String getInternalFontFaceByIndex(int index) {
        ArrayList options = getFacesOptions();
        return (String) ((Option) options.get(index)).getValue();
    }

    /**
     * Builds the option list from two bundle keys on first use and keeps it in the static field.
     */
    synchronized private ArrayList getFacesOptions() {
        if (facesOptions == null) {
            facesOptions = Options.getOptions(getResources(), "fonteditor.faces.htmlcodes", "fonteditor.faces.values");
        }
        return facesOptions;
    }

    public void onUnInstall(DAssetManager manager) {

    }

    /**
     * Handles end-user inspector callbacks. Any request other than 1 on "Editor" with a non-empty
     * value opens the editor. Before that, a non-native look and feel is switched to the Windows
     * one, and a failure there goes to ExceptionHandler without stopping the editor. Every call,
     * for any property, returns the editor-launch label.
     */
    private String userPropertyListener(String propName, String newValue, int request, int displaymode,
                                        IDInspector inspector) {
        if (request != 1 && propName.equals("Editor") && !newValue.equals("")) {
            if (!UIManager.getLookAndFeel().isNativeLookAndFeel()) {
                try {
                    UIManager.setLookAndFeel(
                            "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                } catch (Throwable ignored) {
                    ExceptionHandler.handleException(ignored);
                }
            }

            SplashPageEditor editor = new SplashPageEditor(getResources());
            editor.doEdit(this);
        }
        return getResources().getString("label.editorlaunch");
    }


    /**
     * Handles the full property set. Request 1 reads: MovieSrc gives the asset id, each other
     * known key gives its value from the defaults table as a string, and unknown names give an
     * empty string. Any other request writes newValue into the defaults table, not into the live
     * fields, so the change shows up through getDefault and the getDefault... methods. On a write,
     * only the Editor branch returns a non-empty label.
     */
    private String adminPropertyListener(String propName, String newValue, int request, int displaymode,
                                         IDInspector inspector) {
        String retval = "";

        if (request == 1) {

            if (propName.equals("MovieSrc")) {
                retval = Integer.toString(movieAssetId);
            }
            else if (propName.equals(FG_COLOR_PROPERTY)) {
                retval = (String) propertiesDefaultValues.get(FG_COLOR_PROPERTY);
            }
            else if (propName.equals(BG_COLOR_PROPERTY)) {
                retval = (String) propertiesDefaultValues.get(BG_COLOR_PROPERTY);
            }
            else if (propName.equals(TITLE_TEXT)) {
                retval = (String) propertiesDefaultValues.get(TITLE_TEXT);
            }
            else if (propName.equals(TITLE_FONT_COLOR)) {
                retval = (String) propertiesDefaultValues.get(TITLE_FONT_COLOR);
            }
            else if (propName.equals(TITLE_FONT_FACE)) {
                retval = (String) propertiesDefaultValues.get(TITLE_FONT_FACE);
            }
            else if (propName.equals(TITLE_FONT_BOLD)) {
                retval = (String) propertiesDefaultValues.get(TITLE_FONT_BOLD);
            }
            else if (propName.equals(TITLE_FONT_ITALIC)) {
                retval = (String) propertiesDefaultValues.get(TITLE_FONT_ITALIC);
            }
            else if (propName.equals(TITLE_FONT_UNDERLINE)) {
                retval = (String) propertiesDefaultValues.get(TITLE_FONT_UNDERLINE);
            }
            else if (propName.equals(SUBTITLE_TEXT)) {
                retval = (String) propertiesDefaultValues.get(SUBTITLE_TEXT);
            }
            else if (propName.equals(SUBTITLE_FONT_COLOR)) {
                retval = (String) propertiesDefaultValues.get(SUBTITLE_FONT_COLOR);
            }
            else if (propName.equals(SUBTITLE_FONT_FACE)) {
                retval = (String) propertiesDefaultValues.get(SUBTITLE_FONT_FACE);
            }
            else if (propName.equals(SUBTITLE_FONT_BOLD)) {
                retval = (String) propertiesDefaultValues.get(SUBTITLE_FONT_BOLD);
            }
            else if (propName.equals(SUBTITLE_FONT_ITALIC)) {
                retval = (String) propertiesDefaultValues.get(SUBTITLE_FONT_ITALIC);
            }
            else if (propName.equals(SUBTITLE_FONT_UNDERLINE)) {
                retval = (String) propertiesDefaultValues.get(SUBTITLE_FONT_UNDERLINE);
            }
            else if (propName.equals(MOVIE_HEIGHT_PROPERTY)) {
                // The size entries are stored as Integer, so they are converted to text here and
                // parsed back to Integer on write.
                retval = ((Integer) propertiesDefaultValues.get(MOVIE_HEIGHT_PROPERTY)).toString();
            }
            else if (propName.equals(MOVIE_WIDTH_PROPERTY)) {
                retval = ((Integer) propertiesDefaultValues.get(MOVIE_WIDTH_PROPERTY)).toString();
            }

        }
        else {
            if (propName.equals("Editor") && !newValue.equals("")) {
                if (!UIManager.getLookAndFeel().isNativeLookAndFeel()) {
                    try {
                        UIManager.setLookAndFeel(
                                "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                    } catch (Throwable ignored) {
                        ExceptionHandler.handleException(ignored);
                    }
                }

                SplashPageEditor editor = new SplashPageEditor(getResources());
                editor.doEdit(this);
                retval = getResources().getString("label.editorlaunch");
            }

            else if (propName.equals("MovieSrc")) {
                // newValue must be a decimal asset id, or parseInt throws NumberFormatException;
                // the current movie asset is removed before the new id is stored.
                assetMan.RemoveAsset(movieAssetId);
                movieAssetId = Integer.parseInt(newValue);
            }
            else if (propName.equals(FG_COLOR_PROPERTY)) {
                propertiesDefaultValues.put(FG_COLOR_PROPERTY, newValue);
            }
            else if (propName.equals(BG_COLOR_PROPERTY)) {
                propertiesDefaultValues.put(BG_COLOR_PROPERTY, newValue);
            }
            else if (propName.equals(TITLE_TEXT)) {
                propertiesDefaultValues.put(TITLE_TEXT, newValue);
            }
            else if (propName.equals(TITLE_FONT_COLOR)) {
                propertiesDefaultValues.put(TITLE_FONT_COLOR, newValue);
            }
            else if (propName.equals(TITLE_FONT_FACE)) {
                propertiesDefaultValues.put(TITLE_FONT_FACE, newValue);
            }
            else if (propName.equals(TITLE_FONT_BOLD)) {
                propertiesDefaultValues.put(TITLE_FONT_BOLD, newValue);
            }
            else if (propName.equals(TITLE_FONT_ITALIC)) {
                propertiesDefaultValues.put(TITLE_FONT_ITALIC, newValue);
            }
            else if (propName.equals(TITLE_FONT_UNDERLINE)) {
                propertiesDefaultValues.put(TITLE_FONT_UNDERLINE, newValue);
            }
            else if (propName.equals(SUBTITLE_TEXT)) {
                propertiesDefaultValues.put(SUBTITLE_TEXT, newValue);
            }
            else if (propName.equals(SUBTITLE_FONT_COLOR)) {
                propertiesDefaultValues.put(SUBTITLE_FONT_COLOR, newValue);
            }
            else if (propName.equals(SUBTITLE_FONT_FACE)) {
                propertiesDefaultValues.put(SUBTITLE_FONT_FACE, newValue);
            }
            else if (propName.equals(SUBTITLE_FONT_BOLD)) {
                propertiesDefaultValues.put(SUBTITLE_FONT_BOLD, newValue);
            }
            else if (propName.equals(SUBTITLE_FONT_ITALIC)) {
                propertiesDefaultValues.put(SUBTITLE_FONT_ITALIC, newValue);
            }
            else if (propName.equals(SUBTITLE_FONT_UNDERLINE)) {
                propertiesDefaultValues.put(SUBTITLE_FONT_UNDERLINE, newValue);
            }
            else if (propName.equals(MOVIE_HEIGHT_PROPERTY)) {
                // Integer.valueOf keeps the Integer type that the read path and the constructor
                // cast to; non-numeric text throws NumberFormatException.
                propertiesDefaultValues.put(MOVIE_HEIGHT_PROPERTY, Integer.valueOf(newValue));
            }
            else if (propName.equals(MOVIE_WIDTH_PROPERTY)) {
                propertiesDefaultValues.put(MOVIE_WIDTH_PROPERTY, Integer.valueOf(newValue));
            }
        }
        return retval;
    }

    /**
     * Entry point for property changes from the inspector; it goes to the end-user listener, so
     * here only the Editor property has an effect.
     */
    public String PropertyListener(String propName, String newValue, int request, int displaymode,
                                   IDInspector inspector) {

        return userPropertyListener(propName, newValue, request, displaymode, inspector);
    }

    /**
     * Names and types are appended in pairs, each type at the same position as its name;
     * "Set(...)" lists choices separated by '|'.
     */
    private void userOnInspect(CStringArray propNames, CStringArray propTypes) {
        propNames.Set("Editor");
        propTypes.Set("Set(" + getResources().getString("label.editorlaunch") + "|)");

    }

    /**
     * Registers the editor property and then the movie, size, color, text, face and style
     * properties that adminPropertyListener reads and writes, each name paired with the type at
     * the same position.
     */
    private void adminOnInspect(CStringArray propNames, CStringArray propTypes) {
        propNames.Set("Editor");
        propTypes.Set("Set(" + getResources().getString("label.editorlaunch") + "|)");

        propNames.Set("MovieSrc");
        propTypes.Set("Image");

        propNames.Set(MOVIE_WIDTH_PROPERTY);
        propTypes.Set("int");

        propNames.Set(MOVIE_HEIGHT_PROPERTY);
        propTypes.Set("int");

        propNames.Set(FG_COLOR_PROPERTY);
        propTypes.Set("Color");

        propNames.Set(BG_COLOR_PROPERTY);
        propTypes.Set("Color");

        propNames.Set(TITLE_TEXT);
        propTypes.Set("String");

        propNames.Set(TITLE_FONT_COLOR);
        propTypes.Set("Color");

        propNames.Set(TITLE_FONT_FACE);
        // These face choices are fixed in code, separate from the option list loaded from the
        // bundle.
        propTypes.Set(
                "Set(" + "Sans Serif|" + "Serif|" + "Arial|" + "Courier|" + "Geneva|" + "Georgia|" + "Helvetica|" +
                "Times New Roman|" + "Verdana" + ")");

        propNames.Set(TITLE_FONT_BOLD);
        propTypes.Set("Set(" + "yes|" + "no" + ")");

        propNames.Set(TITLE_FONT_ITALIC);
        propTypes.Set("Set(" + "yes|" + "no" + ")");

        propNames.Set(TITLE_FONT_UNDERLINE);
        propTypes.Set("Set(" + "yes|" + "no" + ")");

        propNames.Set(SUBTITLE_TEXT);
        propTypes.Set("String");

        propNames.Set(SUBTITLE_FONT_COLOR);
        propTypes.Set("Color");

        propNames.Set(SUBTITLE_FONT_FACE);
        propTypes.Set(
                "Set(" + "Sans Serif|" + "Serif|" + "Arial|" + "Courier|" + "Geneva|" + "Georgia|" + "Helvetica|" +
                "Times New Roman|" + "Verdana" + ")");

        propNames.Set(SUBTITLE_FONT_BOLD);
        propTypes.Set("Set(" + "yes|" + "no" + ")");

        propNames.Set(SUBTITLE_FONT_ITALIC);
        propTypes.Set("Set(" + "yes|" + "no" + ")");

        propNames.Set(SUBTITLE_FONT_UNDERLINE);
        propTypes.Set("Set(" + "yes|" + "no" + ")");
    }


    /**
     * Offers the inspector only the editor entry, through the end-user variant.
     */
    public void onInspect(CStringArray propNames, CStringArray propTypes) {

        userOnInspect(propNames, propTypes);
    }

    /**
     * Builds the table on the first call, which the constructor makes, and after that only looks
     * values up; an unknown key returns null. Style flags are stored as the strings "0" or "1",
     * and each font face as an option index in text form.
     */
    private Object getDefault(String propName) {
        if (propertiesDefaultValues == null) {
            propertiesDefaultValues = new Hashtable();
            propertiesDefaultValues.put(MOVIE_WIDTH_PROPERTY, new Integer(550));
            propertiesDefaultValues.put(MOVIE_HEIGHT_PROPERTY, new Integer(400));
            propertiesDefaultValues.put(FG_COLOR_PROPERTY, "000000");
            propertiesDefaultValues.put(BG_COLOR_PROPERTY, "FFFFFF");

            propertiesDefaultValues.put(TITLE_TEXT, getResources().getString("label.defaultTitle"));
            propertiesDefaultValues.put(TITLE_FONT_COLOR, "000000");
            propertiesDefaultValues.put(TITLE_FONT_FACE, "0");
            propertiesDefaultValues.put(TITLE_FONT_BOLD, "1");
            propertiesDefaultValues.put(TITLE_FONT_ITALIC, "1");
            propertiesDefaultValues.put(TITLE_FONT_UNDERLINE, "1");

            propertiesDefaultValues.put(SUBTITLE_TEXT, getResources().getString("label.defaultSubtitle"));
            propertiesDefaultValues.put(SUBTITLE_FONT_COLOR, "000000");
            propertiesDefaultValues.put(SUBTITLE_FONT_FACE, "0");
            propertiesDefaultValues.put(SUBTITLE_FONT_BOLD, "1");
            propertiesDefaultValues.put(SUBTITLE_FONT_ITALIC, "1");
            propertiesDefaultValues.put(SUBTITLE_FONT_UNDERLINE, "1");

            // The RichText defaults are objects separate from the string entries above: face
            // "SSF", no bold, italic or underline, and color "000000".
            propertiesDefaultValues.put(TITLE_RICHTTEXT_PROPERTY, new RichText(getResources().getString("label.defaultTitle"), "SSF", false, false, false, "000000"));
            propertiesDefaultValues.put(SUBTITLE_RICHTEXT_PROPERTY, new RichText(getResources().getString("label.defaultSubtitle"), "SSF", false, false, false, "000000"));
        }

        return propertiesDefaultValues.get(propName);
    }

    /**
     * dcolor holds hex digits, as the defaults do ("FFFFFF" is white). It is decoded, and then red
     * and blue are swapped. For example, "FF" decodes to blue 255 and comes back as red 255.
     */
    private String getColor(String dcolor) {
        // Parsing and reprinting drop leading zeros: "000000" becomes "0" and decodes as "#0",
        // which is black. Text that is not hex makes parseInt throw NumberFormatException.
        Color color = Color.decode("#" + Integer.toHexString(Integer.parseInt(dcolor, 16))
                                   .toUpperCase());
        return ColorUtil.toHtmlHex(new Color(color.getBlue(), color.getGreen(), color.getRed(), color.getAlpha()));
    }

    /**
     * Default colors go through getColor, so callers get the red/blue-swapped form from ColorUtil
     * rather than the stored hex.
     */
    public String getDefaultBackgroundColor() {
        return getColor((String) getDefault(BG_COLOR_PROPERTY));
    }

    public String getDefaultForegroundColor() {
        return getColor((String) getDefault(FG_COLOR_PROPERTY));
    }


    /**
     * Keeps the current title text but takes face, style flags and color from the defaults table.
     */
    public RichText getDefaultTitleText() {
        return new RichText(title.getText(), getDefaultTitleFace(), getDefaultTitleBold(),
                            getDefaultTitleItalic(), getDefaultTitleUnderline(), getDefaultTitleColor());
    }

    public RichText getDefaultSubtitleText() {
        return new RichText(subtitle.getText(), getDefaultSubtitleFace(), getDefaultSubtitleBold(),
                            getDefaultSubtitleItalic(), getDefaultSubtitleUnderline(), getDefaultSubtitleColor());
    }

    /**
     * Compares the stored flag string with "0"; any other string, including the default "1", gives
     * false, and the other five flag getters work the same way.
     */
    public boolean getDefaultTitleBold() {
        return ((String) getDefault(TITLE_FONT_BOLD)).equals("0");
    }

    public boolean getDefaultTitleItalic() {
        return ((String) getDefault(TITLE_FONT_ITALIC)).equals("0");
    }

    public boolean getDefaultTitleUnderline() {
        return ((String) getDefault(TITLE_FONT_UNDERLINE)).equals("0");
    }

    public String getDefaultTitleColor() {
        return getColor((String) getDefault(TITLE_FONT_COLOR));
    }

    /**
     * The stored face is an option index in text; the default "0" returns the first option's
     * value, and non-numeric text throws NumberFormatException.
     */
    public String getDefaultTitleFace() {
        return getInternalFontFaceByIndex(Integer.parseInt((String) getDefault(TITLE_FONT_FACE)));
    }

    public boolean getDefaultSubtitleBold() {
        return ((String) getDefault(SUBTITLE_FONT_BOLD)).equals("0");
    }

    public boolean getDefaultSubtitleItalic() {
        return ((String) getDefault(SUBTITLE_FONT_ITALIC)).equals("0");
    }

    public boolean getDefaultSubtitleUnderline() {
        return ((String) getDefault(SUBTITLE_FONT_UNDERLINE)).equals("0");
    }

    public String getDefaultSubtitleColor() {
        return getColor((String) getDefault(SUBTITLE_FONT_COLOR));
    }

    public String getDefaultSubtitleFace() {
        return getInternalFontFaceByIndex(Integer.parseInt((String) getDefault(SUBTITLE_FONT_FACE)));
    }

    /**
     * Loads the "splashpage" bundle for the default locale on first use and caches it in the
     * static field; ResourceBundle.getBundle throws MissingResourceException when the bundle
     * cannot be found.
     */
    public ResourceBundle getResources() {
        if (resources == null) {
            resources = ResourceBundle.getBundle("splashpage");
        }
        return resources;
    }
}
