/*
 * A colour-choosing dialog built on JEditorDialog. It shows a JColorChooser cut down to a single
 * chooser panel, a preview strip with an editable hex field, and OK, Cancel and Reset buttons.
 * Every size, position and label comes from the resource bundle through getLocalizedMessage.
 * doDataUpdate moves the colour between the chooser and the ColorWrapper returned by
 * getEditedElement, in either direction. The preview pane listens to the chooser's selection
 * model, and its hex field feeds typed colours back into the chooser, so the two stay in step.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import com.almenix.nfc.components.flash.splashpage.util.ColorUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorPicker
   extends JEditorDialog
{
   /**
    * buttonsParentPanel stacks the button row over an empty strut; buttonsPanel places the three
    * buttons at absolute positions.
    */
   private JPanel buttonsParentPanel = new JPanel();
   private JPanel buttonsPanel = new JPanel();
   private JColorChooser colorChooser = new JColorChooser();
   private Button okBtn;
   private Button cancelBtn;
   private Button resetBtn;
   private ResourceBundle resources;
   private Color tmpColor;

   public ColorPicker (ResourceBundle resources)
   {
      super (resources);
   }

   /**
    * Builds the whole dialog. Each numeric bundle value goes through Integer.parseInt, so a
    * non-numeric value throws NumberFormatException out of init before the later components are
    * added.
    */
   public void init()
      throws Exception
   {
      this.getContentPane().setLayout(new BorderLayout());
      int buttonWidth = Integer.parseInt(getLocalizedMessage("button.width"));
      int buttonHeight = Integer.parseInt(getLocalizedMessage("button.height"));
      colorChooser.setColor(Color.pink);
      colorChooser.setBounds(new Rectangle(
         Integer.parseInt(getLocalizedMessage("colorchooser.selector.x")),
         Integer.parseInt(getLocalizedMessage("colorchooser.selector.y")),
         Integer.parseInt(getLocalizedMessage("colorchooser.selector.width")),
         Integer.parseInt(getLocalizedMessage("colorchooser.selector.height"))));
      ColorChooserPreviewPane pane = new ColorChooserPreviewPane(
         new Dimension(
            Integer.parseInt(getLocalizedMessage("colorchooser.previewbox.width")),
            Integer.parseInt(getLocalizedMessage("colorchooser.previewbox.height"))));
      // After this line the pane repaints its swatch and hex text on every change to the selection
      // model, including changes made by setColor.
      colorChooser.getSelectionModel().addChangeListener(pane);
      // remove preview panel
      colorChooser.remove(1);
      AbstractColorChooserPanel[] acps = colorChooser.getChooserPanels();
      // Removes every chooser panel but the second one. acps is read once, so its indexes stay
      // valid across the removals.
      for (int i = 0; i < acps.length; i++)
         if (i != 1) colorChooser.removeChooserPanel(acps[i]);

      okBtn = new java.awt.Button(getLocalizedMessage("label.ok"));
      // All three buttons sit at y 0 in the null-layout buttonsPanel and share one width and
      // height; only their x comes from the bundle.
      okBtn.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("colorchooser.okBtn.x")), 0, buttonWidth, buttonHeight));
      okBtn.addActionListener(new ColorPicker_okBtn_actionAdapter(this));
      cancelBtn = new java.awt.Button(getLocalizedMessage("label.cancel"));
      cancelBtn.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("colorchooser.cancelBtn.x")), 0, buttonWidth, buttonHeight));
      cancelBtn.addActionListener(new ColorPicker_cancelBtn_actionAdapter(this));
      resetBtn = new java.awt.Button(getLocalizedMessage("label.reset"));
      resetBtn.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("colorchooser.resetBtn.x")), 0, buttonWidth, buttonHeight));
      resetBtn.addActionListener(new ColorPicker_resetBtn_actionAdapter(this));
      buttonsPanel.setLayout(null);
      buttonsPanel.add(okBtn, null);
      buttonsPanel.add(cancelBtn, null);
      buttonsPanel.add(resetBtn, null);
      // Two equal rows, buttonsPanel on top and a vertical strut below, so each row gets half of
      // colorchooser.buttonsPanel.height, for example 30 of 60.
      buttonsParentPanel.setLayout(new GridLayout(2, 1));
      int dialogWidth = Integer.parseInt(getLocalizedMessage("colorchooser.dialog.width"));
      int buttonsPanelHeight = Integer.parseInt(getLocalizedMessage("colorchooser.buttonsPanel.height"));
      // Preferred, minimum and maximum are all the same; the preferred height is what BorderLayout
      // gives the SOUTH region.
      buttonsParentPanel.setPreferredSize(
         new java.awt.Dimension(dialogWidth, buttonsPanelHeight));
      buttonsParentPanel.setMinimumSize(
         new java.awt.Dimension(dialogWidth, buttonsPanelHeight));
      buttonsParentPanel.setMaximumSize(
         new java.awt.Dimension(dialogWidth, buttonsPanelHeight));
      buttonsParentPanel.add(buttonsPanel);
      buttonsParentPanel.add(Box.createVerticalStrut(10));

      // The chooser goes on top, the preview strip in the centre takes the leftover height, and
      // the buttons go at the bottom.
      this.getContentPane().add(colorChooser, BorderLayout.NORTH);
      this.getContentPane().add(pane, BorderLayout.CENTER);
      this.getContentPane().add(buttonsParentPanel, BorderLayout.SOUTH);

      this.setSize(new Dimension(dialogWidth,
         Integer.parseInt(getLocalizedMessage("colorchooser.dialog.height"))));
      // The size is fixed because the buttons sit at absolute coordinates that would not follow a
      // resize.
      this.setResizable(false);
      this.setTitle(getLocalizedMessage("colorchooser.dialog.title"));
   }

   /**
    * Throws away edits made in the dialog by reloading the chooser from the wrapper's colour; the
    * wrapper itself is left as it is.
    */
   void onReset()
   {
      doDataUpdate(false);
   }

   /**
    * With true, copies the chooser's current colour into the edited ColorWrapper. With false,
    * loads the wrapper's colour into the chooser, which also reaches the preview pane through its
    * listener when the colour differs. The edited element must be a ColorWrapper, or the cast
    * throws ClassCastException.
    */
   protected void doDataUpdate(boolean update)
   {
      if (update)
         ((ColorWrapper)getEditedElement()).setColor(colorChooser.getColor());
      else
         colorChooser.setColor(((ColorWrapper)getEditedElement()).getColor());
   }

   /**
    * A horizontal strip holding a label, a colour swatch and a hex field, with fixed gaps of 14,
    * 10 and 10 pixels.
    */
   class ColorChooserPreviewPane
      extends JPanel
      implements ChangeListener
   {
      private JLabel previewLabel;
      private JPanel previewBox = new JPanel();
      private JTextField hexTextField = new JTextField();
      /**
       * Hex text captured on focus gain and restored when a typed value is rejected.
       */
      private String tmpColor;

      public ColorChooserPreviewPane (Dimension dimension)
      {
         previewLabel = new JLabel(getLocalizedMessage("label.preview"));
         previewLabel.setAlignmentY(JLabel.TOP_ALIGNMENT);
         previewBox.setAlignmentY(JPanel.TOP_ALIGNMENT);
         hexTextField.setAlignmentY(JTextField.TOP_ALIGNMENT);
         this.setLayout(
            new BoxLayout(this, BoxLayout.LINE_AXIS));
         this.add(Box.createRigidArea(new Dimension(14, 0)));
         this.add(previewLabel);
         this.add(Box.createRigidArea(new Dimension(10, 0)));
         previewBox.setPreferredSize(dimension);
         // Minimum and maximum take copies, so the change made to dimension below leaves them at
         // the original size.
         previewBox.setMinimumSize(new Dimension(dimension));
         previewBox.setMaximumSize(new Dimension(dimension));
         this.add(previewBox);
         this.add(Box.createRigidArea(new Dimension(10, 0)));
         // Makes the hex field 2 pixels taller than the swatch; for example, a 40 by 20 box gives
         // a 40 by 22 field. This changes the caller's Dimension object.
         dimension.setSize(dimension.getWidth(), dimension.getHeight() + 2d);
         hexTextField.setMinimumSize(dimension);
         hexTextField.setMaximumSize(dimension);
         hexTextField.addFocusListener(new ColorChooserPreviewPane_hexTextField_focusAdapter(this));
         this.add(hexTextField);
      }

      /**
       * The source is cast to ColorSelectionModel, so this listener works only when registered on
       * one.
       */
      public void stateChanged (ChangeEvent e)
      {
         Color color = ((ColorSelectionModel) e.getSource()).getSelectedColor();
         previewBox.setBackground(color);
         hexTextField.setText(ColorUtil.toHtmlHex(color));
      }

      /**
       * Saves the chooser's current colour as hex, to serve as the fallback when the edit is
       * rejected.
       */
      void onColorTFFocusGained ()
      {
         tmpColor = ColorUtil.toHtmlHex(colorChooser.getColor());
      }

      /**
       * Accepts only exactly six characters that Color.decode reads after a # prefix. For example,
       * ff8800 becomes RGB 255, 136, 0 and is pushed into the chooser. A wrong length, such as a
       * pasted #ff8800, or a non-hex digit restores the snapshot.
       */
      void onColorTFFocusLost ()
      {
         try
         {
            if (hexTextField.getText().length() != 6)
               hexTextField.setText(tmpColor);
            else
            {
               Color color = Color.decode("#" + hexTextField.getText());
               previewBox.setBackground(color);
               previewBox.setForeground(color);
               colorChooser.setColor(color);
            }
         }
         catch (NumberFormatException e1)
         {
            hexTextField.setText(tmpColor);
         }
      }
   }

   /**
    * Forwards the hex field's focus events to the pane: gaining focus takes the snapshot, and
    * losing it validates and applies the text.
    */
   class ColorChooserPreviewPane_hexTextField_focusAdapter
      extends FocusAdapter
   {
      private ColorChooserPreviewPane adaptee;

      ColorChooserPreviewPane_hexTextField_focusAdapter(ColorChooserPreviewPane adaptee)
      {
         this.adaptee = adaptee;
      }

      public void focusGained (FocusEvent e)
      {
         adaptee.onColorTFFocusGained();
      }

      public void focusLost (FocusEvent e)
      {
         adaptee.onColorTFFocusLost();
      }
   }
}
