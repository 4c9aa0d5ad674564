package com.almenix.nfxcomp.rotatingpicture.ui;

import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfc.api.NImageDialog;
import com.almenix.nfxcomp.rotatingpicture.bean.ListBean;
import com.almenix.nfxcomp.rotatingpicture.module.ImageElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import rotatingpicture.AppContext;

/**
 * ListPictures represents the list of pictures to display in the rotating
 * picture. This includes the ability to add and remove images from the list
 * as well as to move them up/down to determine the order of the pictures.
 */
public class ListPictures extends JPanel implements ActionListener,
       ListSelectionListener {

  public static final long serialVersionUID = -3729100467696124640L;
  // visual members of list list of pictures
  private JList list;
  private JButton addButton;
  private JButton removeButton;
  private JButton moveUpButton;
  private JButton moveDownButton;
  private DefaultListModel listModel;
  private JPanel detailsPanel;
  private JTextField pictureField;
  private JTextField tagField;
  private JButton browseButton;
  private JButton linkButton;

  // internal data members
  private int currentAssetId = 0;
  private boolean movingUp = false;
  private boolean movingDown = false;
  private int previousIndex = -1;
  private int pendingIndex = -1;
  
  // link information
  public int linkType = 0;
  public String linkTarget = "";
  public Link link;

  private ListBean listBean;
  // asset ids of the elements present when the panel was created
  private HashSet assetIds;

  // dialogs
  private JDialog owner;
  private JDialog linkDialog;

  // site pages, passed on to the link dialog
  private Collection pages;

  /**
   * Constructs a new ListPictures with the items from the passed in list bean.
   * @param listBean the list bean to modify.
   */
  public ListPictures(ListBean listBean, JDialog owner, Collection pages) {
    this.listBean = listBean;
    this.owner = owner;
    this.pages = pages;

    // build a hashset of all the asset ids
    assetIds = new HashSet();
    for (Iterator i=this.listBean.elements.iterator(); i.hasNext(); ) {
      ImageElement o = (ImageElement)i.next();
      assetIds.add(new Integer(o.assetId));
    }

    // construct visual elements in layout
    buildLayout();
  }
  public final void disableDetails() {
    pictureField.setText("");
    pictureField.setEnabled(false);
    tagField.setText("");
    tagField.setEnabled(false);
    browseButton.setEnabled(false);
    linkButton.setEnabled(false);
    removeButton.setEnabled(false);
  }
  public final void enableDetails() {
    pictureField.setEnabled(true);
    tagField.setEnabled(true);
    browseButton.setEnabled(true);
    linkButton.setEnabled(true);
    removeButton.setEnabled(true);
  }
  /**
   * Handles the add, remove, move up and move down buttons.
   */
  public final void actionPerformed(ActionEvent e) {
    /* if the user adds a new image but the current selection holds an
    invalid picture, then warn instead of adding */
    Object s = e.getSource();
    if (s == addButton) {
      int index = list.getSelectedIndex();

      // validate the current picture before adding
      if (index != -1) {
        ImageElement element = (ImageElement)listBean.elements.get(index);
        // An empty path is allowed, so only a non-empty path that isn't an existing image blocks
        // adding.
        if (!isImageFile(element.description) && !element.description.trim().equals("")) {
          new DMessageBox().Warning(warningMessage(element.description));
        } else {
          addNewImage();
        }
      } else {
        addNewImage();
      }

      // update list order
      index = list.getSelectedIndex();
      refreshList();
      list.setSelectedIndex(index);
    } else if (s == removeButton) {
      removeSelected();
    } else if (s == moveUpButton) {
      moveUp();
      // The move sets this flag so that valueChanged skips its commit; it is cleared here in case
      // no selection event reached valueChanged.
      movingUp = false;
    } else if (s == moveDownButton) {
      moveDown();
      movingDown = false;
    }
  }
  /**
   * Move the selected item down a step in the list.
   */
  public final void moveDown() {
    movingDown = true;
    int index = list.getSelectedIndex();
    commitFields(index);
    Object o = listBean.elements.remove(index);
    // No bounds check here: the down button is enabled only while the selection is above the last
    // index, so index + 1 stays inside the list.
    listBean.elements.add(index + 1, o);
    refreshList();
    list.setSelectedIndex(index + 1);
    // Remembered so that the next click in the list re-validates the moved element's picture.
    pendingIndex = index + 1;
  }
  /**
   * Move the selected item up a step in the list.
   */
  public final void moveUp() {
    movingUp = true;
    int index = list.getSelectedIndex();
    commitFields(index);
    Object o = listBean.elements.remove(index);
    // Relies on the up button being disabled at index 0; called with nothing selected, index is -1
    // and the remove throws.
    listBean.elements.add(index - 1, o);
    refreshList();
    list.setSelectedIndex(index - 1);
    pendingIndex = index - 1;
  }
  /**
   * Removes all items from the list and then replaces them 1:1 with the
   * items in the listBean.elements collection.
   */
  public final void refreshList() {
    listModel.removeAllElements();
    for (Iterator i = listBean.elements.iterator(); i.hasNext();) {
      listModel.addElement(i.next());
    }
  }
  /**
   * Removes the currently selected item from the list. The next item in
   * the list will be selected (if there are no items left, the details
   * are disabled instead). Assets that were not present initially are
   * released as well.
   */
  public final void removeSelected() {
    int index = list.getSelectedIndex();
    // the removed picture no longer waits to be checked
    pendingIndex = -1;
    // The view row is removed first so that the model and the bean stay the same length.
    listModel.removeElementAt(index);
    removeElement(index);
    // Selection moves to the row that took the removed one's place, or to the new last row;
    // removing the only element leaves -1 and disables the details.
    if (index >= listBean.elements.size()) {
      index = listBean.elements.size() - 1;
    }
    if (index < 0) {
      disableDetails();
    } else {
      list.setSelectedIndex(index);
      showElement(index);
    }
  }

  /**
   * Removes the specified element from the listBean.
   * @param index of the image to remove.
   */
  public final void removeElement(int index) {
    // save off the ImageElement
    ImageElement element = (ImageElement) listBean.elements.remove(index);

    // Only assets acquired in this session are released; ids present when the panel was built stay
    // with their owner, and 0 means no asset.
    if (element.assetId != 0 && !assetIds.contains(new Integer(element.assetId))) {
      System.err.println("Remove Element:" + element.assetId);
      
      // dispose the asset id
      AppContext.assetManager.RemoveAsset(element.assetId);
    }
  }
  /**
   * Adds a new image to the back of the list.
   */
  public final void addNewImage() {
    // collect the names already in use
    HashSet usedNames = new HashSet();
    for (Iterator i = listBean.elements.iterator(); i.hasNext();) {
      ImageElement e = (ImageElement) i.next();
      usedNames.add(e.name);
    }
    int index = 0;
    while (true) {
      // add 1 to the index
      String name = "Image " + (++index);
      if (!usedNames.contains(name)) {
        // save the new element, then select it, then present it
        ImageElement e = new ImageElement(name, 0, 1, "", "", "");
        listModel.addElement(e);
        listBean.elements.add(e);
        list.setSelectedIndex(listBean.elements.size() - 1);
        showElement(listBean.elements.size() - 1);
        // The details are only re-enabled when the list goes from empty to one element; otherwise
        // they are already on.
        if (listBean.elements.size() == 1) {
          enableDetails();
        }
        break;
      }
    }
  }
  /**
   * valueChanged is triggered when the selection of the list changes, or if
   * two adjacent elements are swapped. The details of the previously
   * selected element are committed unless a move already committed them.
   * @param evt A ListSelectionEvent object describing the event source
   *   and the previous selected indexes.
   */
  public final void valueChanged(ListSelectionEvent evt) {
    // A move has already committed the fields to the old index, and previousIndex now points at
    // the wrong element, so committing again would write the fields into the neighbour.
    if (movingUp || movingDown) {
      // if the commit changes has been handled elsewhere,
      // clean it up as if nothing happened
      movingUp = false;
      movingDown = false;
    } else if (previousIndex != -1) {
      // commit the details of the previously selected element
      commitFields(previousIndex);
    }

    // always refresh the details panel
    showElement(list.getSelectedIndex());
    // Recorded so the next selection change commits the fields of this element before the new
    // element is shown; -1 means nothing is selected.
    previousIndex = list.getSelectedIndex();
    moveUpButton.setEnabled(previousIndex > 0);
    // With an empty list both buttons end up disabled, because -1 < -1 is false.
    moveDownButton.setEnabled(previousIndex < listBean.elements.size() - 1);
  }
  /**
   * Shows the details of element[index] in the right hand panel.
   * @param index of the entry to show text into.
   */
  public final void showElement(int index) {
    if (index < 0 || index >= listBean.elements.size()) {
      return;
    }
    ImageElement element = (ImageElement) listBean.elements.get(index);
    tagField.setText(element.altText);
    pictureField.setText(element.description);
  }

  /**
   * Takes the data entered into the description and altText fields
   * and saves them in the data at the specified index. Normally, the index
   * would be the selected index of the list.
   * @param index is the element's index to apply into. If the index is
   * out of range, this method call does nothing.
   */
  public final void commitFields(int index) {
    if (index < 0 || index >= listBean.elements.size()) {
      return;
    }

    // construct a new element for clarity
    ImageElement old = (ImageElement) listBean.elements.get(index);

    ImageElement element = null;
    try {
      // Works on a clone and sets it back into the list, so the old element object is never
      // changed unless clone fails.
      element = (ImageElement) old.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      System.err.println("Warning: ListPictures will overwrite the original listbean");
      // If cloning fails, the shared element is edited in place.
      element = old;
    }

    element.altText = tagField.getText();
    element.description = pictureField.getText();
    listBean.elements.set(index, element);
  }

  /**
   * Used to save off the information about the current asset id.
   * @param index of the entry that the asset is associated with
   */
  public final void assignAsset(int index) {
    if (index < 0 || index >= listBean.elements.size()) {
      return;
    }

    // construct a new element for clarity
    ImageElement old = (ImageElement)listBean.elements.get(index);

    ImageElement element = null;
    try {
      element = (ImageElement)old.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      System.err.println("Warning: ListPictures will overwrite the original listbean");
      element = old;
    }

    // release the previous asset unless it was present initially
    if (element.assetId != 0 && !assetIds.contains(new Integer(element.assetId))) {
      System.err.println("SaveElementIndexAsset(" + 
                         index + ") -> " + element.assetId);
      
      System.err.println("GlobalConfiguration.am is " + AppContext.assetManager);
      AppContext.assetManager.RemoveAsset(element.assetId);
    }

    // currentAssetId must be set before this call; the browse handler does that.
    element.assetId = currentAssetId;
    listBean.elements.set(index, element);
  }
  /**
   * Used to save off the information about the specified element
   * @param index of the entry that is assigned the linkTarget values
   */
  public final void applyLink(int index) {
    if (index < 0 || index >= listBean.elements.size()) {
      return;
    }
    
    // construct a new element for clarity
    ImageElement old = (ImageElement) listBean.elements.get(index);      
    ImageElement _element = null;
    try {
      _element = (ImageElement)old.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      System.err.println(
      "Warning: ListPictures will overwrite the original listbean");
      _element = old;
    }

    _element.linkType = linkType;
    _element.link = linkTarget;
    listBean.elements.set(index, _element);
  }
  /**
   * Builds the list, its buttons and the details panel, then populates
   * the list.
   */
  public final void buildLayout() {
    // build list side (left panel)
    JPanel buttonList = new JPanel();
    setBorder(BorderFactory.createTitledBorder(AppContext.resources.getString("label.title")));
    list = new JList();
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listModel = new DefaultListModel();
    list.setModel(listModel);
    list.setCellRenderer(new _MyCellRenderer());
    list.addListSelectionListener(this);
    list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // if the pending index is set, re-validate that element's picture
        // and keep it selected while it is invalid.
        if (pendingIndex != -1) {
          // The pending element is checked, not the newly clicked one; while its path is invalid,
          // the selection is forced back to it.
          ImageElement element = (ImageElement)listBean.elements.get(pendingIndex);
          if (!isImageFile(element.description) && !element.description.trim().equals("")) {
            new DMessageBox().Warning(warningMessage(element.description));
            list.setSelectedIndex(pendingIndex);
          } else {
            // Cleared only once the pending picture is valid or empty.
            pendingIndex = -1;
          }
        }

        // update list order
        int index = list.getSelectedIndex();
        // The list is rebuilt so that renderer text reflects edited fields; the selection is
        // restored afterwards.
        refreshList();
        list.setSelectedIndex(index);
      }
    });

    JScrollPane listScroller = new JScrollPane(list);

    addButton = new JButton(AppContext.resources.getIcon("BUTTON.ADD.ICON.NORMAL", AppContext.resourceBase));
    addButton.setMinimumSize(new Dimension(23, 17));
    addButton.setPreferredSize(new Dimension(23, 17));
    addButton.setMaximumSize(new Dimension(23, 17));
    removeButton = new JButton(AppContext.resources.getIcon("BUTTON.REMOVE.ICON.NORMAL", AppContext.resourceBase));
    removeButton.setMinimumSize(new Dimension(23, 17));
    removeButton.setPreferredSize(new Dimension(23, 17));
    removeButton.setMaximumSize(new Dimension(23, 17));
    moveDownButton = new JButton(AppContext.resources.getIcon("BUTTON.MOVEDOWN.ICON.NORMAL",AppContext.resourceBase));
    moveDownButton.setMinimumSize(new Dimension(23, 17));
    moveDownButton.setPreferredSize(new Dimension(23, 17));
    moveDownButton.setMaximumSize(new Dimension(23, 17));
    moveUpButton = new JButton(AppContext.resources.getIcon("BUTTON.MOVEUP.ICON.NORMAL", AppContext.resourceBase));
    moveUpButton.setMinimumSize(new Dimension(23, 17));
    moveUpButton.setPreferredSize(new Dimension(23, 17));
    moveUpButton.setMaximumSize(new Dimension(23, 17));

    buttonList.setLayout(new BoxLayout(buttonList, BoxLayout.X_AXIS));
    buttonList.add(addButton);
    buttonList.add(removeButton);
    buttonList.add(Box.createHorizontalGlue());
    buttonList.add(moveUpButton);
    buttonList.add(moveDownButton);

    // build the list panel (left)
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel left = new JPanel();
    left.setLayout(new GridBagLayout());
    left.setMinimumSize(new Dimension(150, 200));
    left.setPreferredSize(new Dimension(150, 200));
    left.setMaximumSize(new Dimension(150, 200));

    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.BOTH;

    // install the actual list
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;

    gbc.insets = new Insets(5, 5, 0, 5);
    left.add(listScroller, gbc);

    // install the buttons
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;

    gbc.insets = new Insets(5, 5, 5, 5);
    left.add(buttonList, gbc);
    addButton.addActionListener(this);
    removeButton.addActionListener(this);
    moveUpButton.addActionListener(this);
    moveDownButton.addActionListener(this);

    // build a panel to store all the details in (right of the list),
    // reusing the same constraints object
    JPanel right = new JPanel();
    right.setLayout(new GridBagLayout());
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(0, 0, 0, 0);

    detailsPanel = createDetailsPanel();
    right.add(detailsPanel, gbc);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = new Insets(0, 0, 0, 0);
    right.add(new JPanel(), gbc);

    // add both panels (left and right) into this panel
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(left);
    add(right);

    // now that all the ui elements are tied in, populate the list by
    // adding all the items that are in the bean into the visual list.
    populateList();
  }
  /**
   * Updates the list to show the entries that are currently in the bean.
   */
  public final void populateList() {
    // populate the list
    Iterator i = listBean.elements.iterator();
    while (i.hasNext()) {
      listModel.addElement(i.next());
    }

    // if there's something in the list, then highlight the first item,
    // otherwise disable the details
    if (listModel.size() > 0) {
      list.setSelectedIndex(0);
      previousIndex = 0;
      showElement(0);
    } else {
      disableDetails();
    }
    moveUpButton.setEnabled(false);
    moveDownButton.setEnabled(listModel.size() > 1);
  }
  /**
   * Returns the selected ImageElement that is currently in the list, or
   * a default ImageElement if nothing is selected. Used by the link dialog.
   * @return the selected ImageElement, or a default instance if nothing
   * is selected. Never null.
   */
  public final ImageElement getSelectedElement() {
    int selectedIndex = list.getSelectedIndex();
    ImageElement element = null;
    if (selectedIndex >= 0) {
      element = (ImageElement)listBean.elements.get(list.getSelectedIndex());
    } else {
      // A fresh default is returned when nothing is selected, so callers always get an element,
      // although it isn't in the list.
      element = new ImageElement("Image", 0, 1, "", "", "");
    }
    return element;
  }
  /**
   * Shows the modal dialog for the link target of the selected picture.
   * On OK, the chosen link is stored in the selected element.
   */
  public final void showLinkDialog() {
    linkDialog = new JDialog(owner, "Link Target", true);

    Container content = linkDialog.getContentPane();
    
    JPanel left = new JPanel();
    left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
    JPanel bottom = new JPanel(new BorderLayout());
    bottom.setLayout(new BoxLayout(bottom, BoxLayout.X_AXIS));
    link = new Link(AppContext.resources.getString("dialog.target"), pages, getSelectedElement());
    
    // build the buttons and their panel
    JButton ok = new JButton(AppContext.resources.getString("label.button.ok"));
    ok.setMinimumSize(new Dimension(95, 23));
    ok.setPreferredSize(new Dimension(95, 23));
    ok.setMaximumSize(new Dimension(95, 23));
    JButton cancel = new JButton(AppContext.resources.getString("label.button.cancel"));
    cancel.setMinimumSize(new Dimension(95, 23));
    cancel.setPreferredSize(new Dimension(95, 23));
    cancel.setMaximumSize(new Dimension(95, 23));
    
    // install callbacks on the ok and cancel
    ok.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        // act on what the user selected
      	if(link.getLinkType() == 1) {
          linkType = 0;
        }else if(link.getLinkType() == 2) {
          linkType = 1;
        }
        
        if (linkType == 0) {
           // page
           linkTarget = String.valueOf(link.getSelectedPageId());
        } else {
           // url
           linkTarget = link.getLinkText();
        }
        // Stored at the index selected when OK is pressed; if nothing is selected, applyLink
        // ignores the -1.
        applyLink(list.getSelectedIndex());
        linkDialog.dispose();
      }
    });
    cancel.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        // close
        linkDialog.dispose();
      }
    });

    JPanel right = new JPanel();
    right.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));
    right.add(ok);
    right.add(cancel);
    bottom.add(right, BorderLayout.CENTER);
    left.add(link);
    left.add(bottom);
    content.add(left);

    // show the dialog as the right location
    linkDialog.pack();
    linkDialog.setLocationRelativeTo(owner);
    linkDialog.show();
  }
  /**
   * Construct the details panel and return it. This is the right panel
   * described in "buildLayout()".
   * @see #buildLayout
   * @return the details panel -- never null.
   */
  public final JPanel createDetailsPanel() {
    JPanel detailsPanel = new JPanel();
    detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.X_AXIS));

    JPanel label = new JPanel();
    label.setLayout(new BoxLayout(label, BoxLayout.Y_AXIS));
    JPanel details = new JPanel();
    details.setLayout(new BoxLayout(details, BoxLayout.Y_AXIS));

    JLabel pictureLabel = new JLabel(AppContext.resources.getString("rotatingpicture.label.picture") + ":");
    JLabel tagLabel = new JLabel(AppContext.resources.getString("rotatingpicture.label.tag") + ":");

    pictureField = new JTextField(15);
    pictureField.setEditable(true);
    pictureField.addKeyListener(new KeyListener() {
      public final void keyPressed(KeyEvent e) {
        // nothing
      }
      public final void keyReleased(KeyEvent e) {
        // remember the edited element so that a click in the list
        // re-validates its picture.
        pendingIndex = list.getSelectedIndex();
        int index = list.getSelectedIndex();
        final ImageElement element = (ImageElement)listBean.elements.get(index);

        // if the path changed, free the asset that belonged to the old one, unless it was
        // present when the panel opened
        if (!pictureField.getText().equals(element.description)) {
          if (element.assetId > 0 && !assetIds.contains(new Integer(element.assetId))) {
            AppContext.assetManager.RemoveAsset(element.assetId);
          }
          // updates the visual + real element; the copy stored drops the old asset
          commitFields(index);
          ((ImageElement)listBean.elements.get(index)).assetId = 0;
        }
      }
      public final void keyTyped(KeyEvent e) {
        // nothing
      }
    });

    tagField = new JTextField(20);
    tagField.addKeyListener(new KeyListener() {
      public final void keyPressed(KeyEvent e) {
      }
      public final void keyReleased(KeyEvent e) {
        int index = list.getSelectedIndex();

        commitFields(index);
        refreshList();
        list.setSelectedIndex(index);
      }
      public final void keyTyped(KeyEvent e) {
      }
    });

    browseButton = new JButton("...");
    browseButton.setMinimumSize(new Dimension(38, 20));
    browseButton.setPreferredSize(new Dimension(38, 20));
    browseButton.setMaximumSize(new Dimension(38, 20));
    browseButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        // show the dialog
        NImageDialog dialog = new NImageDialog();
        int asset = dialog.show();
        // 0 means the image dialog returned no asset.
        if (asset != 0) {
          // place the obtained file into the field
          pictureField.setText(AppContext.assetManager.GetAssetLocation(asset, 1));

          // assignAsset releases the asset previously assigned to the selected element
          currentAssetId = asset;
          int index = list.getSelectedIndex();
          assignAsset(index);
          refreshList();
          list.setSelectedIndex(index);
        }
      }
    });

    linkButton = new JButton(AppContext.resources.getStringOrDefault("rotatingpicture.label.link", "Link..."));
    linkButton.setMinimumSize(new Dimension(70, 20));
    linkButton.setPreferredSize(new Dimension(70, 20));
    linkButton.setMaximumSize(new Dimension(70, 20));
    linkButton.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        // open the link dialog
        showLinkDialog();
      }
    });

    // distribute the ui elements on the panel
    JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftPanel.add(pictureLabel);
    label.add(leftPanel);
    
    leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftPanel.add(tagLabel);
    label.add(leftPanel);
    
    // empty third row opposite the link button
    leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftPanel.add(new JLabel(""));
    label.add(leftPanel);
    
    JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel bigPanel = new JPanel();
    bigPanel.setLayout(new BoxLayout(bigPanel, BoxLayout.X_AXIS));
    bigPanel.add(pictureField);
    bigPanel.add(browseButton);
    rightPanel.add(bigPanel);
    details.add(rightPanel);
    
    rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    rightPanel.add(tagField);
    details.add(rightPanel);
    
    rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    rightPanel.add(linkButton);
    details.add(rightPanel);
    detailsPanel.add(label);
    detailsPanel.add(details);

    JPanel stupidPanel = new JPanel();
    stupidPanel.add(detailsPanel);
    return stupidPanel;
  }
  /**
   * Given the image's name (path + filename), checks that the file exists
   * and has one of the known image extensions. Returns false if the image
   * name is the empty string.
   * @return true if the description is a supported file, false otherwise
   */
  public static final boolean isImageFile(String description) {
    File f = new File(description);
    // A path that does not exist, including the empty string, is never an image.
    if (!f.exists()) {
      return false;
    }
    // The pattern ", *" also takes the spaces, which leaves bare extensions.
    String[] extensions = "gif, jpg, jpeg, jpe, png, bmp, pcx, pct, pict, fpx".split(", *");
    boolean found = false;
    for (int i = 0; i < extensions.length; i++) {
      if (description.trim().toLowerCase().endsWith("." + extensions[i])) {
        found = true;
      }
    }
    return found;
  }
  /**
   * Validates the picture's input field. If the picture is not an existing
   * image file then a warning message is returned. If no problems are found,
   * or the field is empty, then the empty string is returned.
   * <br /><br />
   * The settings panel (SettingsPanel) uses this method.
   * @return the empty string if valid, otherwise a warning message.
   * Never returns null.
   */
  public final String validatePicture() {
    // create a message
    String message = null;
    String name = pictureField.getText().trim();
    if (!isImageFile(name) && !name.equals("")) {
      // warning
      message = warningMessage(pictureField.getText());
    } else {
      // empty string
      message = "";
    }
    return message;
  }

  private final String warningMessage(String fileName) {
    return AppContext.resources.getString("warning.picture.before") + fileName
                    + AppContext.resources.getString("warning.picture.after");
  }

  class _MyCellRenderer extends JLabel implements ListCellRenderer {
    public static final long serialVersionUID = 5972684537629219061L;

    public _MyCellRenderer() {
      // needed so the background color is painted
      setOpaque(true);
    }
    public final Component getListCellRendererComponent(JList list, Object value,
    int index, boolean isSelected, boolean cellHasFocus) {
      ImageElement element = (ImageElement)value;
      // Only the text after the last backslash is shown, so "C:\pics\a.gif" is shown as "a.gif".
      String realname = element.description.substring(element.description.lastIndexOf('\\') + 1);

      // build the value that is visually displayed (use the name if nothing else)
      if (element.altText.equals("") && (element.description.equals("") || realname.equals(""))) {
        setText(element.name);
      } else if (element.altText.equals("")) {
        setText(realname);
      } else {
        setText(element.altText);
      }
      // The selected row is painted white on dark blue.
      setBackground(isSelected ? new Color(0, 35, 105) : Color.white);
      setForeground(isSelected ? Color.white : Color.black);

      return this;
    }
  }
}
