package rotatingpicture;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Modal settings dialog: the subclass fills bodyPanel, and OK and Cancel sit below it. OK closes
 * the dialog only while checkSettings() holds; showDialog() returns 0 for OK and -1 for Cancel or
 * a closed window.
 */
public abstract class PictureDialogBase extends JDialog {

  protected JPanel rootPanel;
  protected JPanel bodyPanel;
  private int result = -1;

  public PictureDialogBase(JFrame owner, String title) {
    super(owner, title, true);
    // Closing the window disposes the dialog and leaves result at -1, so it counts as Cancel.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  /**
   * Must run before showDialog. It does not add rootPanel to the dialog; the subclass places it
   * and fills bodyPanel.
   */
  public void buildDialog() {
    rootPanel = new JPanel(new BorderLayout());
    bodyPanel = new JPanel();
    rootPanel.add(bodyPanel, BorderLayout.CENTER);
    // AppContext.resources must already be set, as onCustomEdit does.
    JButton ok = new JButton(AppContext.resources.getString("label.button.ok"));
    ok.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        // When the check fails, the dialog stays open and result is unchanged.
        if (checkSettings()) {
          result = 0;
          dispose();
        }
      }
    });
    JButton cancel = new JButton(AppContext.resources.getString("label.button.cancel"));
    cancel.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        result = -1;
        dispose();
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);
    rootPanel.add(buttons, BorderLayout.SOUTH);
  }

  public int showDialog() {
    // Reset so that a reused dialog closed without OK does not report an earlier OK.
    result = -1;
    setLocationRelativeTo(getOwner());
    // Blocks until the dialog is disposed, because it is modal.
    setVisible(true);
    return result;
  }

  public abstract boolean checkSettings();
}
