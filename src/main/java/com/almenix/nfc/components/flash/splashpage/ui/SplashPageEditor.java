/*
 * Edit dialog for a SplashPageComp. It holds a tabbed pair of FontEditor panels for the title and
 * subtitle text, and foreground and background colour rows, each with a label, a clickable preview
 * box and a six-character hex field. Every position and size is read from the resource bundle.
 * doDataUpdate copies colours and texts between the component and these controls. The focus
 * adapters send field edits to the validation handlers here, and the preview-box adapters open a
 * modal ColorPicker.
 */
package com.almenix.nfc.components.flash.splashpage.ui;

import com.almenix.nfc.components.flash.splashpage.SplashPageComp;
import com.almenix.nfc.components.flash.splashpage.beans.RichText;
import com.almenix.nfc.components.flash.splashpage.util.ColorUtil;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

//----------------------------------------------------------------------------
public class SplashPageEditor extends NFXJDialogEx {
	private boolean isDone;

	private Container mainPanel;
	private JTabbedPane titleTab = new JTabbedPane();
	private FontEditor titleFontPanel;
	private FontEditor subtitleFontPanel;

	private Button clearBtn;
	private Button okBtn;
	private Button cancelBtn;
	private TitledBorder colorsCaptionBorder;

	private JLabel fgLabel = new JLabel();
	private JLabel bgLabel = new JLabel();

	private JTextField fgColorTF = new JTextField();
	private JTextField bgColorTF = new JTextField();

	private JPanel fgColorPreviewBox = new JPanel();
	private JPanel bgColorPreviewBox = new JPanel();

	private JPanel colorsCaptionPanel = new JPanel();

	/**
	 * Field text saved when a colour field gains focus. It is put back when the text left on focus
	 * loss does not decode.
	 */
	private String tmpFgColor;
	private String tmpBgColor;

	//--------------------------------------------------------------------------
	public SplashPageEditor(ResourceBundle res) {
		super(res);
		isDone = false;
	}

	//--------------------------------------------------------------------------
	protected void init() throws Exception {
		// The content pane gets a null layout below, so every control needs explicit bounds from
		// setBounds.
		mainPanel = this.getContentPane();

		// Each value is parsed from bundle text. A missing key throws MissingResourceException and
		// a non-number throws NumberFormatException, and doEdit turns both into DIALOG_INIT_ERR.
		// With no bundle, the key text itself reaches parseInt and fails the same way.
		int clearX = Integer.parseInt(getLocalizedMessage("main.clearBtn.x"));
		int okX = Integer.parseInt(getLocalizedMessage("main.okBtn.x"));
		int cancelX = Integer.parseInt(getLocalizedMessage("main.cancelBtn.x"));

		int btnsY = Integer.parseInt(getLocalizedMessage("main.thirdRow.y"));

		int btnWidth = Integer.parseInt(getLocalizedMessage("button.width"));
		int btnHeight = Integer.parseInt(getLocalizedMessage("button.height"));

		//Colors caption frame
		colorsCaptionBorder = new TitledBorder(getLocalizedMessage("label.templateColors"));
		colorsCaptionBorder.setTitleColor(Color.blue);

		mainPanel.setLayout(null);

		titleTab.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("titleTab.dialog.x")), Integer.parseInt(getLocalizedMessage("titleTab.dialog.y")), Integer.parseInt(getLocalizedMessage("titleTab.dialog.width")), Integer.parseInt(getLocalizedMessage("titleTab.dialog.height"))));

		fgColorPreviewBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.gray));
		fgColorPreviewBox.addMouseListener(new SplashPageEditor_fgColorPreviewBox_mouseAdapter(this));

		bgColorPreviewBox.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.gray));
		bgColorPreviewBox.addMouseListener(new SplashPageEditor_bgColorPreviewBox_mouseAdapter(this));

		colorsCaptionPanel.setBorder(colorsCaptionBorder);
		colorsCaptionPanel.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("colorsCaption.panel.x")), Integer.parseInt(getLocalizedMessage("colorsCaption.panel.y")), Integer.parseInt(getLocalizedMessage("colorsCaption.panel.width")), Integer.parseInt(getLocalizedMessage("colorsCaption.panel.height"))));

		// Both font panels use this dialog's bundle. The String passed with each below becomes its
		// tab title.
		titleFontPanel = new FontEditor(getResources());
		subtitleFontPanel = new FontEditor(getResources());

		// Focus gain saves the field text and focus loss validates it, so each field needs both
		// events.
		fgColorTF.addFocusListener(new SplashPageEditor_fgColorTF_focusAdapter(this));
		bgColorTF.addFocusListener(new SplashPageEditor_bgColorTF_focusAdapter(this));

		titleTab.add(titleFontPanel, getLocalizedMessage("label.title"));
		titleTab.add(subtitleFontPanel, getLocalizedMessage("label.subtitle"));

		clearBtn = new Button(getLocalizedMessage("label.clear"));
		clearBtn.setBounds(new Rectangle(clearX, btnsY, btnWidth, btnHeight));
		clearBtn.addActionListener(new SplashPageEditor_clearBtn_actionAdapter(this));

		okBtn = new Button(getLocalizedMessage("label.ok"));
		okBtn.setBounds(new Rectangle(okX, btnsY, btnWidth, btnHeight));
		okBtn.addActionListener(new SplashPageEditor_okBtn_actionAdapter(this));

		cancelBtn = new Button(getLocalizedMessage("label.cancel"));
		cancelBtn.setBounds(new Rectangle(cancelX, btnsY, btnWidth, btnHeight));
		cancelBtn.addActionListener(new SplashPageEditor_cancelBtn_actionAdapter(this));

		// foreground color row
		fgLabel.setText(getLocalizedMessage("label.fgColor"));
		fgLabel.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("templateColors.firstcolumn.x")), Integer.parseInt(getLocalizedMessage("templateColors.firstrow.y")), Integer.parseInt(getLocalizedMessage("templateColors.firstcolumn.width")), Integer.parseInt(getLocalizedMessage("templateColors.controls.height"))));

		fgColorPreviewBox.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("templateColors.secondcolumn.x")), Integer.parseInt(getLocalizedMessage("templateColors.firstrow.y")), Integer.parseInt(getLocalizedMessage("templateColors.secondcolumn.width")), Integer.parseInt(getLocalizedMessage("templateColors.controls.height"))));

		fgColorTF.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("templateColors.thirdcolumn.x")), Integer.parseInt(getLocalizedMessage("templateColors.firstrow.y")), Integer.parseInt(getLocalizedMessage("templateColors.thirdcolumn.width")), Integer.parseInt(getLocalizedMessage("templateColors.controls.height"))));

		// background color row
		bgLabel.setText(getLocalizedMessage("label.bgColor"));
		bgLabel.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("templateColors.firstcolumn.x")), Integer.parseInt(getLocalizedMessage("templateColors.secondrow.y")), Integer.parseInt(getLocalizedMessage("templateColors.firstcolumn.width")), Integer.parseInt(getLocalizedMessage("templateColors.controls.height"))));

		bgColorPreviewBox.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("templateColors.secondcolumn.x")), Integer.parseInt(getLocalizedMessage("templateColors.secondrow.y")), Integer.parseInt(getLocalizedMessage("templateColors.secondcolumn.width")), Integer.parseInt(getLocalizedMessage("templateColors.controls.height"))));

		bgColorTF.setBounds(new Rectangle(Integer.parseInt(getLocalizedMessage("templateColors.thirdcolumn.x")), Integer.parseInt(getLocalizedMessage("templateColors.secondrow.y")), Integer.parseInt(getLocalizedMessage("templateColors.thirdcolumn.width")), Integer.parseInt(getLocalizedMessage("templateColors.controls.height"))));

		// In a null layout, a component added earlier is painted above later ones. That keeps the
		// caption panel, added last, behind the colour rows placed over it.
		mainPanel.add(titleTab, null);
		mainPanel.add(okBtn, null);
		mainPanel.add(cancelBtn, null);
		mainPanel.add(clearBtn, null);
		mainPanel.add(fgLabel, null);
		mainPanel.add(bgLabel, null);
		mainPanel.add(bgColorPreviewBox, null);
		mainPanel.add(fgColorPreviewBox, null);
		mainPanel.add(fgColorTF, null);
		mainPanel.add(bgColorTF, null);
		mainPanel.add(colorsCaptionPanel, null);

		mainPanel.setSize(new Dimension(Integer.parseInt(getLocalizedMessage("main.dialog.width")), Integer.parseInt(getLocalizedMessage("main.dialog.height"))));
		// The dialog and its content pane both get the same bundle-defined size, and resizing is
		// switched off so the fixed bounds stay valid.
		this.setSize(new Dimension(Integer.parseInt(getLocalizedMessage("main.dialog.width")), Integer.parseInt(getLocalizedMessage("main.dialog.height"))));
		this.setTitle(getLocalizedMessage("main.dialog.title"));
		this.setLocationRelativeTo(null);

		this.setResizable(false);
	}

	//---------------------------------------------------------------------------- 
	public static void main(String[] args) {
		// Opens the editor on a new SplashPageComp, using the "splashpage" bundle from the
		// classpath.
		SplashPageComp obj = new SplashPageComp();

		//simulatore richiamo finestra editazione
		SplashPageEditor instance = new SplashPageEditor(ResourceBundle.getBundle("splashpage"));
		instance.doEdit(obj);
	}

	//---------------------------------------------------------------------------- 
	void onFgColorPressed() {
		// A new picker is built on each press and set modal before doEdit is called.
		ColorPicker colorEditor = new ColorPicker(getResources());
		colorEditor.setModal(true);

		// The field holds six hex digits without the hash, e.g. "FF0000" decodes to red; bad text
		// is first reverted as on focus loss, since the preview box takes no focus.
		onFGColorTFFocusLost();
		Color colorToEdit = Color.decode("#" + fgColorTF.getText());

		ColorWrapper wrap = new ColorWrapper(colorToEdit);

		// The picker edits the wrapper, so its chosen colour is read back from wrap.
		int colorRetCode = colorEditor.doEdit(wrap);

		if (colorRetCode == UIConstants.DIALOG_OK) {
			// Preview and field change only on OK with a different colour. The field text is what
			// doDataUpdate(true) later stores.
			if (!wrap.getColor().equals(colorToEdit)) {
				fgColorPreviewBox.setBackground(wrap.getColor());
				fgColorPreviewBox.setForeground(wrap.getColor());
				fgColorTF.setText(ColorUtil.toHtmlHex(wrap.getColor()));
			}
		}
	}

	//----------------------------------------------------------------------------------- 
	void onBgColorPressed() {
		// Same flow as the foreground picker, applied to the background row.
		ColorPicker colorEditor = new ColorPicker(getResources());
		colorEditor.setModal(true);

		// Bad field text is reverted before decoding, since the preview box takes no focus.
		onBGColorTFFocusLost();
		Color colorToEdit = Color.decode("#" + bgColorTF.getText());

		ColorWrapper wrap = new ColorWrapper(colorToEdit);

		int colorRetCode = colorEditor.doEdit(wrap);

		if (colorRetCode == UIConstants.DIALOG_OK) {
			if (!wrap.getColor().equals(colorToEdit)) {
				bgColorPreviewBox.setBackground(wrap.getColor());
				bgColorPreviewBox.setForeground(wrap.getColor());
				bgColorTF.setText(ColorUtil.toHtmlHex(wrap.getColor()));
			}
		}
	}

	//----------------------------------------------------------------------------------- 
	void onFGColorTFFocusLost() {
		try {
			// Exactly six characters are required. For example "00FF00" paints the preview green,
			// while "FFF" restores the saved text and "GGGGGG" fails to decode and does the same.
			if (fgColorTF.getText().length() != 6) {
				fgColorTF.setText(tmpFgColor);
			} else {
				Color colorToEdit = Color.decode("#" + fgColorTF.getText());

				fgColorPreviewBox.setBackground(colorToEdit);
				fgColorPreviewBox.setForeground(colorToEdit);
			}
		} catch (NumberFormatException ex) {
			fgColorTF.setText(tmpFgColor);
		}
	}

	//----------------------------------------------------------------------------------- 
	void onFGColorTFFocusGained() {
		// Snapshot used as the fallback by onFGColorTFFocusLost.
		tmpFgColor = fgColorTF.getText();
	}

	//----------------------------------------------------------------------------------- 
	void onBGColorTFFocusLost() {
		// Same rule as the foreground field: six characters that decode, or the text saved on
		// focus gain comes back.
		try {
			if (bgColorTF.getText().length() != 6) {
				bgColorTF.setText(tmpBgColor);
			} else {
				Color colorToEdit = Color.decode("#" + bgColorTF.getText());

				bgColorPreviewBox.setBackground(colorToEdit);
				bgColorPreviewBox.setForeground(colorToEdit);
			}
		} catch (NumberFormatException ex) {
			bgColorTF.setText(tmpBgColor);
		}
	}

	//----------------------------------------------------------------------------------- 
	void onBGColorTFFocusGained() {
		tmpBgColor = bgColorTF.getText();
	}

	//----------------------------------------------------------------------------------- 
	void onClear() {
		// Resets both colour rows to the component's defaults and replaces each panel's font
		// settings with the defaults, keeping the text already typed.
		SplashPageComp obj = (SplashPageComp) getEditedElement();

		Color colorToEdit = Color.decode("#" + obj.getDefaultForegroundColor());

		fgColorPreviewBox.setBackground(colorToEdit);
		fgColorPreviewBox.setForeground(colorToEdit);
		fgColorTF.setText(obj.getDefaultForegroundColor());

		colorToEdit = Color.decode("#" + obj.getDefaultBackgroundColor());

		bgColorPreviewBox.setBackground(colorToEdit);
		bgColorPreviewBox.setForeground(colorToEdit);
		bgColorTF.setText(obj.getDefaultBackgroundColor());

		// Flushes the panel into its edited element first, so the current text can be carried onto
		// the default RichText.
		titleFontPanel.doDataUpdate(true);

		RichText fontData = obj.getDefaultTitleText();
		fontData.setText(titleFontPanel.getEditedElement().getText());

		titleFontPanel.setEditedElement(fontData);

		subtitleFontPanel.doDataUpdate(true);

		fontData = obj.getDefaultSubtitleText();
		fontData.setText(subtitleFontPanel.getEditedElement().getText());

		subtitleFontPanel.setEditedElement(fontData);
	}

	//---------------------------------------------------------------------------- 
	@Override
	protected void doDataUpdate(boolean toDocument) {
		// true copies the controls into the component, false copies the component into the
		// controls, as doEdit does before showing the dialog.
		SplashPageComp flashObj = (SplashPageComp) getEditedElement();

		if (toDocument) {
			// The raw field text is stored, so colours go back in the same hex form without '#'
			// that the load branch decodes.
			flashObj.setBackgroundColor(bgColorTF.getText());
			flashObj.setForegroundColor(fgColorTF.getText());

			// Each panel is flushed into its edited RichText before that object is handed to the
			// component.
			subtitleFontPanel.doDataUpdate(true);
			flashObj.setSubtitleText(subtitleFontPanel.getEditedElement());

			titleFontPanel.doDataUpdate(true);
			flashObj.setTitleText(titleFontPanel.getEditedElement());
		} else {
			// Stored colours lack the '#', which is added here so Color.decode reads them as hex.
			Color colorToEdit = Color.decode("#" + flashObj.getForegroundColor());

			fgColorPreviewBox.setBackground(colorToEdit);
			fgColorPreviewBox.setForeground(colorToEdit);
			fgColorTF.setText(flashObj.getForegroundColor());

			colorToEdit = Color.decode("#" + flashObj.getBackgroundColor());

			bgColorPreviewBox.setBackground(colorToEdit);
			bgColorPreviewBox.setForeground(colorToEdit);
			bgColorTF.setText(flashObj.getBackgroundColor());

			// The panels get clone() results rather than the component's own objects. The edited
			// objects reach the component only through setTitleText and setSubtitleText on OK.
			titleFontPanel.setEditedElement((RichText) flashObj.getTitleText().clone());
			subtitleFontPanel.setEditedElement((RichText) flashObj.getSubtitleText().clone());
		}


	}

}
