/*
 * Builds a Swing panel that edits a ListBean of rotating-picture settings: a picture list plus
 * options for publish mode, timed picture change with a pause in seconds, randomizing and fitting.
 * The constructor resolves names for asset-backed elements, creates the ListPictures list and the
 * option controls, then copies the bean's values into those controls. saveToBean writes the
 * control state back into the same bean object. It also registers image elements that lack an
 * asset id with AppContext.assetManager and blanks any description that is not an image file.
 */
package com.almenix.nfxcomp.rotatingpicture.ui;

import com.almenix.nfxcomp.rotatingpicture.bean.ListBean;
import com.almenix.nfxcomp.rotatingpicture.module.ImageElement;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rotatingpicture.AssetResolver;
import rotatingpicture.AppContext;

public class SettingsPanel extends JPanel {
    public static final long serialVersionUID = -4610685245594565555L;

    /**
     * Created in buildLayout, so it is set once the constructor returns; getPictureList delegates
     * to it.
     */
    public ListPictures listPictures;

    public ListBean listBean;

    private JCheckBox timeCheckBox;

    private JCheckBox randomizeCheckBox;

    private JCheckBox fitCheckBox;

    private JSpinner secondsSpinner;

    private JComboBox modeComboBox;

    // the parent dialog
    public JDialog dialog;

    // the site pages
    public Collection pages;

    /**
     * buildLayout must run before loadFromBean, because it creates the checkboxes, spinner and
     * combo box that loadFromBean writes to; in the reverse order those fields would still be
     * null.
     */
    public SettingsPanel(ListBean listBean, JDialog dialog,
            Collection pages) {
        this.listBean = listBean;
        this.dialog = dialog;
        this.pages = pages;

        buildLayout();
        loadFromBean();

    }

    /**
     * publishMode is used as an index into the two-entry mode combo box, so it must be 0, 1 or -1
     * (-1 clears the selection); JComboBox rejects any other index.
     */
    public final void loadFromBean() {
        timeCheckBox.setSelected(this.listBean.changePicture);
        randomizeCheckBox.setSelected(this.listBean.randomize);
        fitCheckBox.setSelected(this.listBean.scale);
        secondsSpinner.setValue(new Integer(this.listBean.pauseTime));
        modeComboBox.setSelectedIndex(this.listBean.publishMode);
    }

    /**
     * Returns the bean given to the constructor, changed in place, not a copy. For example, an
     * element described " a.jpg" with assetId 0 is registered and receives the returned id, while
     * one with assetId 5 keeps its id. A stored image description stays untrimmed.
     */
    public final ListBean saveToBean() {
        listBean.changePicture = timeCheckBox.isSelected();
        listBean.randomize = randomizeCheckBox.isSelected();
        listBean.scale = fitCheckBox.isSelected();
        // The cast holds because the spinner's model was built from int values, so its values are
        // Integers.
        listBean.pauseTime = ((Integer) secondsSpinner.getValue()).intValue();
        listBean.publishMode = modeComboBox.getSelectedIndex();
        // register image files as assets
        for (ImageElement ie : (ArrayList<ImageElement>) listBean.elements) {
            // The trimmed text is both tested and registered as an asset.
            String desc = ie.description.trim();
            // test if it a image type
            if (ListPictures.isImageFile(desc) && ie.assetId <= 0)
                ie.assetId = AppContext.assetManager.AddAsset(desc,
                        "Image", "assets/images");
            // not an image file then clear the description
            if (!ListPictures.isImageFile(desc))
                ie.description = "";
        }

        return listBean;
    }

    /**
     * Returns whatever validatePicture of the picture list returns, unchanged.
     */
    public final String getPictureList() {
        return listPictures.validatePicture();
    }

    public final void buildLayout() {
        // resolve descriptions of elements that only carry an asset id
        for (ImageElement ie : (ArrayList<ImageElement>) listBean.elements) {
            if (ie.assetId>0 && !ListPictures.isImageFile(ie.description)) {
                ie.description = AssetResolver.getAssetName(ie.assetId, 0,
                        AppContext.assetManager);
            }
        }
        // Created only after the loop above, so the list is built from the resolved descriptions.
        listPictures = new ListPictures(listBean, dialog, pages);

        setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.LINE_START;
        cs.fill = GridBagConstraints.HORIZONTAL;
        cs.gridx = 0;
        cs.gridy = 0;
        cs.weightx = 0;
        cs.insets = new Insets(5, 5, 5, 5);
        add(listPictures, cs);
        cs.anchor = GridBagConstraints.WEST;
        cs.gridx = 0;
        cs.gridy = 1;
        cs.weightx = 0;
        cs.weighty = 0;
        cs.insets = new Insets(5, 5, 5, 5);
        // Wrapping the options in a left-aligned FlowLayout panel keeps them at their preferred
        // size on the left, while the wrapper itself takes the horizontal fill.
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p.add(createOptionsPanel());
        add(p, cs);
    }

    public final JPanel createOptionsPanel() {

        // The order defines the stored value: publishMode 0 selects the first entry (dhtml) and 1
        // the second (applet), so reordering would change the meaning of saved beans.
        String[] modes = new String[] {
                AppContext.messages.getMessage("rotatingpicture.mode.dhtml"),
                AppContext.messages.getMessage("rotatingpicture.mode.applet") };
        modeComboBox = new JComboBox(modes);
        // Preferred, minimum and maximum sizes are all fixed, so the X_AXIS BoxLayout cannot
        // stretch the combo box across the row.
        modeComboBox.setPreferredSize(new Dimension(80, 20));
        modeComboBox.setMinimumSize(new Dimension(80, 20));
        modeComboBox.setMaximumSize(new Dimension(80, 20));

        timeCheckBox = new JCheckBox(AppContext.messages
                .getMessage("label.rotatingpicture.time"));
        randomizeCheckBox = new JCheckBox(AppContext.messages
                .getMessage("label.rotatingpicture.randomize"));
        fitCheckBox = new JCheckBox(AppContext.messages
                .getMessage("label.rotatingpicture.fit"));
        // Starts at 5 with a range of 0 to 999 and a step of 1; loadFromBean replaces the initial
        // 5 right after construction.
        SpinnerNumberModel model = new SpinnerNumberModel(5, 0, 999, 1);
        secondsSpinner = new JSpinner(model);
        secondsSpinner.setPreferredSize(new Dimension(50, 20));
        JLabel secondsLabel = new JLabel(" "
                + AppContext.messages.getMessage("label.rotatingpicture.seconds"));
        JPanel modePanel = new JPanel();
        modePanel.setLayout(new BoxLayout(modePanel, BoxLayout.X_AXIS));
        JLabel modeLabel = new JLabel(AppContext.messages
                .getMessage("label.rotatingpicture.mode")
                + "  ");
        modePanel.add(modeLabel);
        modePanel.add(modeComboBox);
        
        JPanel timePanel = new JPanel();
        timePanel.setLayout(new BoxLayout(timePanel, BoxLayout.X_AXIS));
        timePanel.add(timeCheckBox);
        timePanel.add(secondsSpinner);
        timePanel.add(secondsLabel);
        // One column: the mode row at row 0 with a wider left inset of 10, then the time,
        // randomize and fit rows at rows 1 to 3.
        JPanel checkPanel = new JPanel();
        checkPanel.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.fill = GridBagConstraints.HORIZONTAL;
        cs.anchor = GridBagConstraints.WEST;
        cs.weightx = 0;
        cs.weighty = 0;
        cs.gridx = 0;
        cs.gridy = 0;
        cs.insets = new Insets(0, 10, 10, 5);
        checkPanel.add(modePanel, cs);
        cs.gridx = 0;
        cs.gridy = 1;
        cs.insets = new Insets(0, 5, 5, 5);
        checkPanel.add(timePanel, cs);
        cs.gridx = 0;
        cs.gridy = 2;
        cs.insets = new Insets(0, 5, 5, 5);
        checkPanel.add(randomizeCheckBox, cs);
        cs.gridx = 0;
        cs.gridy = 3;
        cs.insets = new Insets(0, 5, 5, 5);
        checkPanel.add(fitCheckBox, cs);

        return checkPanel;
    }

}
