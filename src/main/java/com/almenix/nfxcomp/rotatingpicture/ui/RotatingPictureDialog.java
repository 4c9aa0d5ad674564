package com.almenix.nfxcomp.rotatingpicture.ui;

import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfxcomp.rotatingpicture.bean.ListBean;

import java.util.Collection;

import javax.swing.JFrame;

import rotatingpicture.PictureDialogBase;

/**
 * RotatingPictureDialog presents the settings panel embedded in the base
 * dialog and uses {@link SettingsPanel} to do the settings task.
 */
public class RotatingPictureDialog extends PictureDialogBase {

  public static final long serialVersionUID = 6957508810993311921L;
  // the settings panel
  public SettingsPanel	settingsPanel;

  // target bean
  public ListBean	listBean;

  // site pages, passed on to the settings panel
  public Collection	pages;

  /**
   * Constructs a new dialog box. For details about how to handle the
   * dialog's outcome, see {@link PictureDialogBase}.
   * @param owner is the owning frame for the dialog (if any)
   * @param title is passed on to the base dialog.
   * @param bean is the target list bean which is the underlying object
   * being modified by the setting dialog.
   * @param pages the site pages, passed on to the settings panel.
   */
  public RotatingPictureDialog(JFrame owner, String title, ListBean bean,
    Collection pages) {
    super(owner, title);
    listBean = bean;
    this.pages = pages;
    buildDialog();
  }

  /**
   * Builds the base dialog, then adds the settings panel to it.
   * @see com.almenix.nfxcomp.rotatingpicture.ui.SettingsPanel
   */
  public final void buildDialog() {
    // get the operations from the base class
    super.buildDialog();
    // The settings panel is built after the base dialog has built bodyPanel and rootPanel, because
    // it is added into bodyPanel.
    settingsPanel = new SettingsPanel(listBean, this, pages);
    bodyPanel.add(settingsPanel);
    setContentPane(rootPanel);
    pack();
  }

  /**
   * Performs a save back to the bean (commits user changes), and then
   * returns the bean that represents all the changes made.	 
   */
  public final ListBean getListBean() {
    // Whatever saveToBean returns replaces the stored bean, so later calls see the committed copy.
    listBean = settingsPanel.saveToBean();
    return listBean;
  }

  /**
   * Checks for invalid inputs. If there are invalid inputs, this dialog
   * displays a message box to the user and returns false to indicate that
   * the settings are not valid and the bean should not be modified.
   * @return true if the settings are okay, false if settings problems display
   * a dialog.
   */
  public final boolean checkSettings() {
    // getPictureList returns "" when there is no problem and a warning text otherwise, so any
    // non-empty value blocks saving.
    if (!settingsPanel.getPictureList().equals("")) {
      new DMessageBox().Warning(settingsPanel.getPictureList());
      return false;
    }
    return true;
  }
}
