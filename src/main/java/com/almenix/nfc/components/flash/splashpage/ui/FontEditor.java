/*
 * An absolute-layout panel that edits one RichText: its text, font face, bold, italic and
 * underline flags, and its colour as a hex string. setEditedElement stores the element and calls
 * doDataUpdate(false) to fill the widgets; doDataUpdate(true) writes the widget values back to the
 * element. The colour can be typed into colorTF, which is checked on focus loss, or picked by
 * pressing on the swatch, which opens a modal ColorPicker on a ColorWrapper. Coordinates, labels,
 * icons and the face list all come from the resource bundle, and the face list is cached
 * statically for all instances.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import com.almenix.nfc.components.flash.splashpage.SplashPageComp;
import com.almenix.nfc.components.flash.splashpage.beans.RichText;
import com.almenix.nfc.components.flash.splashpage.util.ColorUtil;
import com.almenix.nfc.components.flash.splashpage.util.Option;
import com.almenix.nfc.components.flash.splashpage.util.Options;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FontEditor
    extends JPanel
{
   private JLabel textLabel = new JLabel();
   private JTextField inputText = new JTextField();
   private JLabel fontLabel = new JLabel();
   private JComboBox facesCB = new JComboBox();
   private BoldButton boldBtn;
   private ItalicButton italicBtn;
   private UnderlineButton underlineBtn;
   private JLabel colorLabel = new JLabel();
   private JTextField colorTF = new JTextField();
   private JPanel colorPreviewBox = new JPanel();
   /**
    * The last accepted field text, taken on focus gain or on the first colour pick; it is the
    * fallback when typed text is rejected.
    */
   private String tmpColor;
   /**
    * Must be set through setEditedElement before the style labels are pressed, because their
    * handlers dereference it.
    */
   private RichText editedElement;
   private ResourceBundle resources;
   // Static cache, so the options are loaded only once for all instances.
   private static ArrayList facesOptions;

   /**
    * The bundle (splashpage) gives the panel's layout numbers, labels and icons. The constructor
    * only prints an exception from jbInit.
    */
   public FontEditor (ResourceBundle resources)
   {
      this.resources = resources;
      try
      {
         jbInit();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Lays out three rows at bundle-given y values, with labels in the first column and inputs in
    * the second. With a null bundle, getLocalizedMessage returns the key, parseInt fails on it,
    * and the constructor prints the exception with the panel left unbuilt.
    */
   private void jbInit()
      throws Exception
   {
      int buttonWidth = Integer.parseInt(getLocalizedMessage("richText.button.width"));
      int buttonHeight = Integer.parseInt(getLocalizedMessage("richText.button.height"));
      int firstColumnX = Integer.parseInt(getLocalizedMessage("richText.firstcolumn.x"));
      int secondColumnX = Integer.parseInt(getLocalizedMessage("richText.secondcolumn.x"));
      int thirdColumnX = Integer.parseInt(getLocalizedMessage("richText.thirdcolumn.x"));
      int thirdRowY = Integer.parseInt(getLocalizedMessage("richText.thirdrow.y"));

      textLabel.setText(getLocalizedMessage("label.text"));
      textLabel.setBounds(
         new Rectangle(firstColumnX,
            Integer.parseInt(getLocalizedMessage("richText.firstrow.y")),
            Integer.parseInt(getLocalizedMessage("richText.firstcolumn.width")),
            15));
      this.setDebugGraphicsOptions(0);
      this.setLayout(null);
      fontLabel.setText(getLocalizedMessage("label.font"));
      int secondRowY = Integer.parseInt(getLocalizedMessage("richText.secondrow.y"));
      fontLabel.setBounds(
         new Rectangle(firstColumnX, secondRowY,
            Integer.parseInt(getLocalizedMessage("richText.firstcolumn.width")),
            15));
      // The text box and face combo use the fixed y values 11 and 36 rather than the bundle's row
      // positions.
      inputText.setBounds(new Rectangle(secondColumnX, 11, 200, 18));
      facesCB.setBounds(new Rectangle(secondColumnX, 36, 126, 20));
      // Each instance fills its own combo from the shared cached list in list order, so combo
      // index i matches list index i in doDataUpdate.
      ArrayList list = getFacesOptions();
      for (int i = 0; i < list.size(); i++)
         facesCB.addItem(list.get(i));
      boldBtn = new BoldButton();
      boldBtn.setBounds(
         new Rectangle(
            thirdColumnX, secondRowY, buttonWidth, buttonHeight));
      boldBtn.addMouseListener(
         new FontEditor_boldBtn_mouseAdapter(this));
      italicBtn = new ItalicButton();
      // The toggle labels are spaced one width plus 5 pixels apart; for example, thirdColumnX 200
      // and width 20 give x values of 200, 225 and 250.
      italicBtn.setBounds(
         new Rectangle(
            thirdColumnX + buttonWidth + 5, secondRowY, buttonWidth, buttonHeight));
      italicBtn.addMouseListener(
         new FontEditor_italicBtn_mouseAdapter(this));
      underlineBtn = new UnderlineButton();
      underlineBtn.setBounds(
         new Rectangle(
            thirdColumnX + 2 * (buttonWidth + 5), secondRowY, buttonWidth, buttonHeight));
      underlineBtn.addMouseListener(
         new FontEditor_underlineBtn_mouseAdapter(this));
      colorLabel.setText(getLocalizedMessage("label.color"));
      colorLabel.setBounds(
         new Rectangle(firstColumnX, thirdRowY,
            Integer.parseInt(getLocalizedMessage("richText.firstcolumn.width")),
            15));
      colorPreviewBox.setBounds(
         new Rectangle(secondColumnX - 1, thirdRowY, 55, 18));
      colorPreviewBox.addMouseListener(
         new FontEditor_colorPreviewBox_mouseAdapter(this));
      colorPreviewBox.setBorder(BorderFactory.createBevelBorder(0, Color.WHITE, Color.GRAY));
      // The hex field starts 12 pixels right of the swatch's edge; for example, secondColumnX 80
      // puts the swatch from 79 to 134 and the field at 146.
      final Rectangle rectangle = colorPreviewBox.getBounds();
      colorTF.setBounds(
         new Rectangle((int)rectangle.getX() + (int)rectangle.getWidth() + 12,
            thirdRowY, 55, 18));
      colorTF.addFocusListener(new FontEditor_colorTF_focusAdapter(this));

      this.add(inputText, null);
      this.add(textLabel, null);
      this.add(fontLabel, null);
      this.add(facesCB, null);
      this.add(boldBtn, null);
      this.add(italicBtn, null);
      this.add(underlineBtn, null);
      this.add(colorLabel, null);
      this.add(colorPreviewBox, null);
      this.add(colorTF, null);
   }

   /**
    * Loads the list from the labels and values keys once and then reuses it. It holds Option
    * objects whose values are compared with the RichText face string.
    */
   private synchronized ArrayList getFacesOptions()
   {
      if (facesOptions == null)
         facesOptions = Options.getOptions(resources, "fonteditor.faces.labels", "fonteditor.faces.values");
      return facesOptions;
   }

   /**
    * Preview harness that edits a clone of a new SplashPageComp's title text in a 320 by 130
    * dialog.
    */
   public static void main (String[] args)
   {
      ResourceBundle resources = ResourceBundle.getBundle("splashpage");
      FontEditor ep = new FontEditor(resources);
      ep.setEditedElement((RichText) new SplashPageComp().getTitleText().clone());
      JDialog jd = new JDialog();
      // closing the only window ends the program
      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jd.getContentPane().add(ep);
      jd.setSize(320, 130);
      jd.show();
   }

   /**
    * Flips the label's pressed state and icon; doDataUpdate(true) later copies that state into the
    * element. Without an edited element this throws NullPointerException.
    */
   void onItalic()
   {
      editedElement.setItalic(editedElement.isItalic());
      italicBtn.setPressed(!italicBtn.isPressed());
   }

   /**
    * Same pattern as onItalic, for the bold label.
    */
   void onBold()
   {
      editedElement.setBold(editedElement.isBold());
      boldBtn.setPressed(!boldBtn.isPressed());
   }

   void onUnderline()
   {
      editedElement.setUnderline(editedElement.isUnderline());
      underlineBtn.setPressed(!underlineBtn.isPressed());
   }

   /**
    * With true, writes every widget into the element: the flags from the toggle states, the colour
    * from the raw field text, the text, and the selected Option's value as the face. With false,
    * does the reverse. The element's colour is decoded with a # prefix, so it is expected as six
    * hex digits without one, for example 3366cc.
    */
   public void doDataUpdate (boolean update)
   {
      if (update)
      {
         RichText editedElement = getEditedElement();
         editedElement.setBold(boldBtn.isPressed());
         editedElement.setItalic(italicBtn.isPressed());
         editedElement.setUnderline(underlineBtn.isPressed());
         this.editedElement.setColor(colorTF.getText());
         this.editedElement.setText(inputText.getText());
         Option opt = (Option)facesCB.getSelectedItem();
         this.editedElement.setFace((String)opt.getValue());
      }
      else
      {
         RichText editedElement = getEditedElement();
         boldBtn.setPressed(editedElement.isBold());
         italicBtn.setPressed(editedElement.isItalic());
         underlineBtn.setPressed(editedElement.isUnderline());
         colorPreviewBox.setBackground(Color.decode("#" + this.editedElement.getColor()));
         inputText.setText(this.editedElement.getText());
         final ArrayList list = getFacesOptions();
         for (int i = 0; i < list.size(); i++)
         {
            // The last Option whose value equals the element's face wins; if none matches, the
            // combo keeps its current selection.
            if (((Option)list.get(i)).getValue().equals(this.editedElement.getFace()))
            {
               facesCB.setSelectedIndex(i);
            }
         }
         colorTF.setText(this.editedElement.getColor());
      }
   }

   public void setEditedElement (RichText editedElement)
   {
      this.editedElement = editedElement;
      doDataUpdate(false);
   }

   public RichText getEditedElement ()
   {
      return editedElement;
   }

   /**
    * A label used as a toggle button. It swaps between two icons by pressed state but never
    * toggles itself, so the mouse adapters call setPressed. For the name bold it reads icon.bold,
    * icon.bold.pressed and button.bold.tooltip straight from the bundle, which throws
    * MissingResourceException if a key is absent.
    */
   private class CustomButton
      extends JLabel
   {
      private String key;
      private boolean pressed;
      private ImageIcon downIcon;
      private ImageIcon upIcon;

      public CustomButton (String name)
      {
         key = name;
         pressed = false;
         upIcon = IconUtil.createImageIcon(resources.getString("icon." + name));
         downIcon = IconUtil.createImageIcon(resources.getString("icon." + name + ".pressed"));
         this.setIcon(upIcon);
         this.setToolTipText(resources.getString("button." + name + ".tooltip"));
      }

      public void setPressed (boolean pressed)
      {
         this.pressed = pressed;
         this.setIcon(pressed ? downIcon : upIcon);
      }

      public boolean isPressed ()
      {
         return pressed;
      }
   }

   /**
    * Returns the key itself when no bundle is set, so the numeric layout lookups then fail in
    * parseInt.
    */
   protected String getLocalizedMessage (String message)
   {
      String localizedMessage;
      if (resources != null)
         localizedMessage = resources.getString(message);
      else
         localizedMessage = message;
      return localizedMessage;
   }

   /**
    * Opens a modal ColorPicker on a wrapper. The starting colour is the field's colour when the
    * field holds six decodable characters; otherwise it is tmpColor, which the first call seeds
    * from the field. A confirmed new colour is written back through ColorUtil.toHtmlHex; for
    * example, field 00ff00 and a confirmed red pick turn both the swatch and the field red.
    */
   void onTextColor ()
   {
      ColorPicker picker = new ColorPicker(resources);
      picker.setModal(true);
      if (tmpColor == null)
         tmpColor = colorTF.getText();
      Color originalColor = Color.decode("#" + tmpColor);
      if (colorTF.getText().length() == 6)
      {
         try
         {
            originalColor = Color.decode("#" + colorTF.getText());
         }
         catch (NumberFormatException e)
         {
            // invalid text, keep the stored color
         }
      }
      ColorWrapper wrapper = new ColorWrapper(originalColor);
      int result = picker.doEdit(wrapper);
      Color selectedColor = wrapper.getColor();
      // The field and swatch change only when the picker was confirmed and the colour actually
      // differs.
      if (result == UIConstants.DIALOG_OK && selectedColor.equals(originalColor) == false)
      {
         colorPreviewBox.setBackground(selectedColor);
         colorPreviewBox.setForeground(selectedColor);
         colorTF.setText(ColorUtil.toHtmlHex(selectedColor));
      }
   }

   /**
    * Saves the text as it was before editing, so focus loss can restore it.
    */
   void onColorTFFocusGained ()
   {
      tmpColor = colorTF.getText();
   }

   /**
    * Same rule as the picker's hex field: exactly six characters that decode after #, otherwise
    * the saved text comes back. An accepted value recolours only the swatch; the element changes
    * on doDataUpdate(true).
    */
   void onColorTFFocusLost ()
   {
      try
      {
         if (colorTF.getText().length() != 6)
            colorTF.setText(tmpColor);
         else
         {
            Color color = Color.decode("#" + colorTF.getText());
            colorPreviewBox.setBackground(color);
            colorPreviewBox.setForeground(color);
         }
      }
      catch (NumberFormatException e)
      {
         colorTF.setText(tmpColor);
      }
   }

   /**
    * Each subclass only fixes the bundle name used for its icons and tooltip.
    */
   private class UnderlineButton
      extends CustomButton
   {
      public UnderlineButton ()
      {
         super("underline");
      }
   }

   private class ItalicButton
      extends CustomButton
   {
      public ItalicButton ()
      {
         super("italic");
      }
   }

   private class BoldButton
      extends CustomButton
   {
      public BoldButton ()
      {
         super("bold");
      }
   }
}
