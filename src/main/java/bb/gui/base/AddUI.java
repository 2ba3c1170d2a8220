/*
 * Hosts an AddActionPane inside a scroll pane with add and cancel buttons, as a tab or a dialog.
 * doAdd disables the add button and shows a wait cursor while the pane saves, and restores both on
 * every outcome. On success the following window part either takes this tab's place or opens as a
 * new tab after this window closes. pack decides both where the form sits and how a dialog is
 * sized.
 */
package bb.gui.base;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The add window: an AddActionPane with an add and a cancel button, shown as a tab or, through
 * setVisible(), as a dialog. A successful add closes it and opens the pane's following window part
 * in its place.
 */
public class AddUI extends ClientUI {

    private AddActionPane actionPane = null;

    /**
     * True keeps the form at its preferred size instead of stretching it over the window.
     */
    private boolean pack = false;

    private BB2UIButton btnAdd = new BB2UIButton(BB2Translator.getString("AddUI.Add"), IconStore.ADD_ICON);

    private BB2UIButton btnCancel = new BB2UIButton(BB2Translator.getString("AddUI.Cancel"), IconStore.CANCEL_ICON);

    protected AddUI(AddActionPane actionPane, String title, boolean pack) {
        this.actionPane = actionPane;
        this.pack = pack;
        setTitle(title);
        init();
    }

    /**
     * Defaults to a stretched form.
     */
    public static AddUI createAddDialog(AddActionPane actionPane, String title) {
        return createAddDialog(actionPane, title, false);
    }

    public static AddUI createAddDialog(AddActionPane actionPane, String title, boolean pack) {
        return new AddUI(actionPane, title, pack);
    }

    private void init() {
        JPanel formPane = new JPanel(new BorderLayout());
        formPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        formPane.add(actionPane, pack ? BorderLayout.NORTH : BorderLayout.CENTER);
        // The scroll pane keeps a tall form reachable in a small tab or dialog.
        JScrollPane scroll = new JScrollPane(formPane);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        add(scroll, BorderLayout.CENTER);

        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        buttonPane.add(btnAdd);
        buttonPane.add(btnCancel);
        add(buttonPane, BorderLayout.SOUTH);

        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doAdd();
            }
        });
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        ClientUtil.setupWindow(this);
    }

    public JButton getAddButton() {
        return btnAdd;
    }

    /**
     * Runs the pane's add; when it succeeds the window closes and the following window part, if
     * any, opens in the main window (in this tab's place when this is a tab).
     */
    private void doAdd() {
        // Disabled so a second click cannot start another add while one is running; finally
        // re-enables it.
        btnAdd.setEnabled(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            if (!actionPane.add()) {
                // A refused add leaves the window open with its input; finally still restores the
                // button and cursor.
                return;
            }
            ClientUI following = actionPane.getFollowingUI();
            if (following == null) {
                // With no following window part the window just closes.
                dispose();
            } else if (getDialog() == null && AbstractMainUI.isInstanced()
                    && AbstractMainUI.getInstance().getTabbedPane() != null
                    && AbstractMainUI.getInstance().getTabbedPane().indexOfComponent(this) >= 0) {
                // Taken only when this is not a dialog and is a tab of the main window. The
                // following part is shown in this tab's place first, and only then is this window
                // disposed.
                AbstractMainUI.getInstance().showTab(following, this);
                dispose();
            } else {
                // A dialog, or a window not found among the tabs, closes first, and the following
                // part opens as a new tab.
                dispose();
                AbstractMainUI.getInstance().showTab(following);
            }
        } catch (Exception ex) {
            // An exception from add or getFollowingUI is shown over this window, which stays open.
            ClientUtil.showException(this, ex);
        } finally {
            setCursor(Cursor.getDefaultCursor());
            btnAdd.setEnabled(true);
        }
    }

    protected void setupDialog(JDialog dialog) {
        // With pack the dialog is sized to its content; otherwise ClientUI's own dialog setup
        // applies.
        if (pack) {
            dialog.pack();
        } else {
            super.setupDialog(dialog);
        }
    }
}
