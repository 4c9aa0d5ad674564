/*
 * A Swing panel for choosing where one image element links to: either a site page picked from a
 * combo box or a typed link, with two radio buttons in one group deciding which input is active.
 * The constructor builds the components, wires the buttons, then loads the element's current link
 * into them; loadState must run last because it fills the combo and field that buildPanel creates.
 * Callers read the choice back through getLinkType, getSelectedPageId and getLinkText.
 */
package com.almenix.nfxcomp.rotatingpicture.ui;

import com.almenix.nfxcomp.rotatingpicture.module.ImageElement;
import com.almenix.nfxcomp.rotatingpicture.module.SitePage;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import rotatingpicture.AppContext;

public class Link extends JPanel {
    public static final long serialVersionUID = -1006487206045384926L;
    private Vector sitePages;
    private ImageElement image;
    private JRadioButton sitePageButton;
    private JRadioButton linkButton;
    private JComboBox pageCombo;
    private JTextField linkField;

    public Link(String title, Collection pages, ImageElement element) {
        super(new BorderLayout());
        image = element;
        // The collection must be a Vector, or this cast throws ClassCastException.
        sitePages = (Vector) pages;
        setBorder(BorderFactory.createTitledBorder(title));
        add(buildPanel());
        addListeners();
        loadState();
    }

    private final JPanel buildPanel() {
        JPanel sitePagePanel = new JPanel();
        // Each radio button sits beside its input.
        sitePagePanel.setLayout(new BoxLayout(sitePagePanel, BoxLayout.X_AXIS));
        JPanel linkPanel = new JPanel();
        linkPanel.setLayout(new BoxLayout(linkPanel, BoxLayout.X_AXIS));
        sitePageButton = new JRadioButton(AppContext.resources.getString(
                "dialog.sitepage"));
        linkButton = new JRadioButton(AppContext.resources.getString(
                "dialog.link"));
        ButtonGroup group = new ButtonGroup();
        group.add(sitePageButton);
        group.add(linkButton);
        // Combo entries are the page objects in Vector order, shown by their toString, so combo
        // index i always refers to sitePages element i.
        pageCombo = new JComboBox(sitePages.toArray());
        linkField = new JTextField(20);
        sitePagePanel.add(sitePageButton);
        sitePagePanel.add(pageCombo);
        linkPanel.add(linkButton);
        linkPanel.add(linkField);
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(5, 5, 10, 10);
        panel.add(sitePagePanel, gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, 5, 0, 10);
        panel.add(linkPanel, gbc);
        gbc.gridx = 0;
        gbc.gridy = 2;
        // This row keeps the HORIZONTAL fill set for the link row, so the label spans the width
        // and right alignment puts its text at the right edge.
        gbc.insets = new Insets(2, 5, 10, 15);
        JLabel exampleLabel = new JLabel(AppContext.resources.getString(
                "label.rotatingpicture.httpexample"));
        // right-aligns the example text under the field
        exampleLabel.setHorizontalAlignment(JLabel.RIGHT);
        panel.add(exampleLabel, gbc);
        return panel;
    }

    private final void addListeners() {
        // One listener serves both buttons and reads both states rather than the event source, so
        // either click leaves exactly one input usable.
        ActionListener listener = new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                pageCombo.setEnabled(sitePageButton.isSelected());
                linkField.setEditable(linkButton.isSelected());
                if (linkButton.isSelected())
                    linkField.requestFocus();
            }

        };
        sitePageButton.addActionListener(listener);
        linkButton.addActionListener(listener);
    }

    private final void loadState() {
        // An empty link skips the inputs, leaving the combo at its default item and the field
        // blank; only the buttons are set.
        if (!"".equals(image.link)) {
            if (image.linkType == 1)
                linkField.setText(image.link);
            else {
                // Any type other than 1 treats the link as a numeric page id; non-numeric text
                // throws NumberFormatException.
                int pageId = Integer.valueOf(image.link).intValue();
                // Falls back to the first page when no id matches; with no pages this call throws
                // IllegalArgumentException.
                pageCombo.setSelectedIndex(0);
                int index = 0;
                Iterator iterator = sitePages.iterator();
                SitePage page;
                // The combo was built from sitePages.toArray(), so a position in the Vector is the
                // same combo index. If several pages share the id, the last match wins.
                for (; iterator.hasNext(); index++) {
                    page = (SitePage) iterator.next();
                    if (page.assetId == pageId)
                        pageCombo.setSelectedIndex(index);
                }

            }
        }
        // Type 0 selects the site page button and any other value the link button; setSelected
        // fires no action event, so the enabled states are set directly below.
        if (image.linkType == 0)
            sitePageButton.setSelected(true);
        else
            linkButton.setSelected(true);
        pageCombo.setEnabled(sitePageButton.isSelected());
        linkField.setEditable(linkButton.isSelected());
    }

    /**
     * Returns 1 for the site page button, 2 for the link button and 0 when neither is selected.
     */
    public final int getLinkType() {
        if (sitePageButton.isSelected())
            return 1;
        if (linkButton.isSelected())
            return 2;
        else
            return 0;
    }

    public final int getSelectedPageId() {
        // Relies on the combo and Vector sharing order; with no selection the index is -1 and
        // elementAt throws.
        return ((SitePage) sitePages.elementAt(pageCombo.getSelectedIndex())).assetId;
    }

    public final String getLinkText() {
        return linkField.getText();
    }
}
