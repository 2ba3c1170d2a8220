/*
 * Binds plain F5 in the main window to a refresh of the selected tab: the root pane maps the key
 * stroke to an action name, maps that name to an action, and the action hands the tab's component
 * to ClientUtil.invokeRefresh.
 */
package bb.gui.main;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * F5 in the main window reloads the tab shown from the server.
 */
public class F5RefreshKeyHelper {

    private static final String ACTION_KEY = "F5RefreshKeyHelper.refresh";

    private F5RefreshKeyHelper() {
    }

    public static void installKeyListener(final AbstractMainUI mainUI) {
        // Bound for the whole focused window, so F5 works whichever child component has the focus.
        mainUI.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), ACTION_KEY);
        mainUI.getRootPane().getActionMap().put(ACTION_KEY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MainTabbedPane tab = mainUI.getTabbedPane();
                Component selected = tab == null ? null : tab.getSelectedComponent();
                if (selected instanceof JComponent) {
                    ClientUtil.invokeRefresh((JComponent) selected, null);
                }
            }
        });
    }
}
