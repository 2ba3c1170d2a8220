/*
 * Gives each client screen a title, tab-close listeners and two ways to be shown: as a main-window
 * tab, or in a modal dialog made by setVisible(). The dialog field records which applies, so
 * setTitle and dispose act on the dialog when it is set, and otherwise on the main window's tab or
 * on the window holding the part. The message hooks return null here and are overridden by parts
 * that want an overlay.
 */
package bb.gui.base;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.main.MainTabCloseListener;
import bb.gui.main.MainTabbedPane;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Base of every window part of the client: shown as a tab of the main window
 * (AbstractMainUI.showTab) or, through setVisible(), in a modal dialog of its own. It carries the
 * title the tab or dialog shows, the listeners told when its tab closes and an optional message
 * the main window lays over it (MessageGlassPane).
 */
public class ClientUI extends JPanel {

    private String title = "";

    private ArrayList<MainTabCloseListener> tabCloseListeners = new ArrayList<MainTabCloseListener>();

    /**
     * The dialog made by setVisible(); null while the part is not shown that way.
     */
    private JDialog dialog = null;

    public ClientUI() {
        super(new BorderLayout());
    }

    /**
     * A part with this title.
     */
    public ClientUI(String title) {
        this();
        // Null becomes "" so getTitle never returns null.
        this.title = title == null ? "" : title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Also renames the tab or the dialog the part is shown in.
     */
    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        // Both the dialog and the tab are checked, since the method does not assume which one
        // shows the part.
        if (dialog != null) {
            dialog.setTitle(this.title);
        }
        MainTabbedPane tab = getMainTabbedPane();
        if (tab != null) {
            // indexOfComponent is -1 when the part is not a tab, for example while it is in a
            // dialog, so nothing is renamed.
            int index = tab.indexOfComponent(this);
            if (index >= 0) {
                tab.setTitleAt(index, this.title);
                tab.setToolTipTextAt(index, this.title);
            }
        }
    }

    /**
     * The key of the part's page in the help: by default the name of its class.
     */
    public String getHelpKey() {
        return ClientUtil.getClassNameWithoutPackage(this);
    }

    /**
     * Whether the user may close the tab (its close button, Escape).
     */
    public boolean isCloseable() {
        return true;
    }

    public void addTabCloseListener(MainTabCloseListener listener) {
        // Listeners are kept in order, duplicates included, and getTabCloseListeners returns this
        // same list.
        tabCloseListeners.add(listener);
    }

    public ArrayList<MainTabCloseListener> getTabCloseListeners() {
        return tabCloseListeners;
    }

    /**
     * Shows the part in a modal dialog over the main window; returns when the dialog is closed.
     */
    public void setVisible() {
        // Without a main window the dialog has no owner and setLocationRelativeTo(null) centres it
        // on the screen.
        Window owner = AbstractMainUI.isInstanced() ? AbstractMainUI.getInstance() : null;
        // APPLICATION_MODAL makes dialog.setVisible(true) below block until the dialog closes.
        dialog = new JDialog(owner, getTitle(), Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(this, BorderLayout.CENTER);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                // Cleared when the dialog closes by any route, so later setTitle or dispose calls
                // do not act on a closed dialog.
                dialog = null;
            }
        });
        // Subclasses size the dialog before ClientUtil.setupWindow runs and before it is placed.
        setupDialog(dialog);
        ClientUtil.setupWindow(dialog);
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /**
     * Sizes the dialog made by setVisible(); by default its preferred size, at least 400 by 200.
     */
    protected void setupDialog(JDialog dialog) {
        dialog.pack();
        Dimension size = dialog.getSize();
        // A packed 300 by 500 dialog becomes 400 by 500.
        dialog.setSize(Math.max(size.width, 400), Math.max(size.height, 200));
    }

    /**
     * The dialog the part is shown in by setVisible(), or null.
     */
    protected JDialog getDialog() {
        return dialog;
    }

    /**
     * Closes the part: its dialog, its tab in the main window (the tab's close listeners can keep
     * it open), or the window it alone fills.
     */
    public void dispose() {
        if (dialog != null) {
            JDialog d = dialog;
            // Cleared before disposing, so the part no longer counts as shown in a dialog, even
            // while windowClosed runs.
            dialog = null;
            d.dispose();
            return;
        }
        MainTabbedPane tab = getMainTabbedPane();
        if (tab != null && tab.indexOfComponent(this) >= 0) {
            // Goes through AbstractMainUI.removeTab, where the tab's close listeners can keep it
            // open.
            AbstractMainUI.getInstance().removeTab(this);
            return;
        }
        Window window = SwingUtilities.getWindowAncestor(this);
        // The main window itself is never disposed through a part.
        if (window != null && !(window instanceof AbstractMainUI)) {
            window.dispose();
        }
    }

    /**
     * Loads the part's data again: its own refresh, else its refresh button; the list it was opened
     * from is refreshed too.
     */
    public void refreshUI() {
        ClientUtil.invokeRefresh(this, null);
    }

    /**
     * A message for the user about the data shown, laid over the part by the main window; none by
     * default.
     */
    public String getMessage() {
        return null;
    }

    /**
     * The component the main window shows over the part (MessageGlassPane), or null for none.
     */
    public JComponent getMessageComponennt() {
        return null;
    }

    private MainTabbedPane getMainTabbedPane() {
        if (!AbstractMainUI.isInstanced()) {
            return null;
        }
        return AbstractMainUI.getInstance().getTabbedPane();
    }
}
