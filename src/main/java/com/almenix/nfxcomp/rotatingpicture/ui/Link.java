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

    public Link(String s, Collection vector, ImageElement imageelement) {
        super(new BorderLayout());
        image = imageelement;
        // The collection must actually be a Vector, or this cast throws ClassCastException.
        // Indexes in it match combo indexes.
        sitePages = (Vector) vector;
        setBorder(BorderFactory.createTitledBorder(s));
        // buildPanel creates the buttons, combo and field, so it must run before addListeners and
        // loadState use them.
        add(buildPanel());
        addListeners();
        loadState();
    }

    private final JPanel buildPanel() {
        JPanel jpanel = new JPanel();
        // Axis 0 is BoxLayout.X_AXIS, which places each radio button beside its input.
        jpanel.setLayout(new BoxLayout(jpanel, 0));
        JPanel jpanel1 = new JPanel();
        jpanel1.setLayout(new BoxLayout(jpanel1, 0));
        sitePageButton = new JRadioButton(AppContext.resources.getString(
                "dialog.sitepage"));
        linkButton = new JRadioButton(AppContext.resources.getString(
                "dialog.link"));
        ButtonGroup buttongroup = new ButtonGroup();
        buttongroup.add(sitePageButton);
        buttongroup.add(linkButton);
        pageCombo = new JComboBox(sitePages.toArray());
        linkField = new JTextField(20);
        jpanel.add(sitePageButton);
        jpanel.add(pageCombo);
        jpanel1.add(linkButton);
        jpanel1.add(linkField);
        JPanel jpanel2 = new JPanel();
        jpanel2.setLayout(new GridBagLayout());
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        // 21 is WEST. Fill 1 is BOTH, and fill 2 below is HORIZONTAL.
        gridbagconstraints.anchor = 21;
        gridbagconstraints.fill = 1;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        gridbagconstraints.insets = new Insets(5, 5, 10, 10);
        jpanel2.add(jpanel, gridbagconstraints);
        gridbagconstraints.fill = 2;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        gridbagconstraints.insets = new Insets(0, 5, 0, 10);
        jpanel2.add(jpanel1, gridbagconstraints);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 2;
        gridbagconstraints.insets = new Insets(2, 5, 10, 15);
        JLabel jlabel = new JLabel(AppContext.resources.getString(
                "label.rotatingpicture.httpexample"));
        // 4 is SwingConstants.RIGHT, which right-aligns the example text under the field.
        jlabel.setHorizontalAlignment(4);
        jpanel2.add(jlabel, gridbagconstraints);
        return jpanel2;
    }

    private final void addListeners() {
        // One listener serves both buttons. It enables only the input that belongs to the selected
        // choice.
        ActionListener actionlistener = new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                getPageCombo(Link.this).setEnabled(getSitePageButton(
                        Link.this).isSelected());
                getLinkField(Link.this).setEditable(getLinkButton(
                        Link.this).isSelected());
                if (getLinkButton(Link.this).isSelected())
                    getLinkField(Link.this).requestFocus();
            }

        };
        sitePageButton.addActionListener(actionlistener);
        linkButton.addActionListener(actionlistener);
    }

    private final void loadState() {
        if (!"".equals(image.link)) {
            if (image.linkType == 1)
                linkField.setText(image.link);
            else {
                // Any stored link that is not of type 1 must be a decimal page asset id, or
                // Integer.valueOf throws NumberFormatException.
                int i = Integer.valueOf(image.link).intValue();
                // Defaults to the first page when no asset id matches. This throws if the page
                // list is empty.
                pageCombo.setSelectedIndex(0);
                int j = 0;
                Iterator iterator = sitePages.iterator();
                SitePage sitepage;
                // The combo was built from sitePages.toArray(), so position j in the Vector is the
                // same as combo index j. If several pages share the id, the last match wins.
                for (; iterator.hasNext(); j++) {
                    sitepage = (SitePage) iterator.next();
                    if (sitepage.assetId == i)
                        pageCombo.setSelectedIndex(j);
                }

            }
        }
        // Only linkType 0 selects the site-page button. Any other value, including 2, selects the
        // link button.
        if (image.linkType == 0)
            sitePageButton.setSelected(true);
        else
            linkButton.setSelected(true);
        // setSelected does not fire ActionEvents, so the listener never runs here and the enabled
        // state must be synced by hand.
        pageCombo.setEnabled(sitePageButton.isSelected());
        linkField.setEditable(linkButton.isSelected());
    }

    /**
     * Returns 1 for site page, 2 for free link, and 0 when neither button is selected.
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
        // getSelectedIndex is -1 when the combo is empty, and elementAt then throws.
        return ((SitePage) sitePages.elementAt(pageCombo.getSelectedIndex())).assetId;
    }

    public final String getLinkText() {
        return linkField.getText();
    }

    /**
     * These static accessors give the anonymous listener access to the private fields.
     */
    public static final JRadioButton getSitePageButton(Link link) {
        return link.sitePageButton;
    }

    public static final JComboBox getPageCombo(Link link) {
        return link.pageCombo;
    }

    public static final JRadioButton getLinkButton(Link link) {
        return link.linkButton;
    }

    public static final JTextField getLinkField(Link link) {
        return link.linkField;
    }
}
