/*
 * Binds Escape in the main window's root pane to one action. A visible waiting glass pane comes
 * first, so Escape during a server wait only cancels the wait. Only when no wait is shown does
 * Escape close the selected tab.
 */
package bb.gui.main;

import bb.gui.AbstractMainUI;
import bb.gui.base.ClientUI;
import bb.gui.swing.WaitingGlassPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Escape in the main window: stops the server call being waited for, else closes the tab shown
 * (when it may be closed; its listeners can still keep it open).
 */
public class EscapeKeyHelper {

    private static final String ACTION_KEY = "EscapeKeyHelper.escape";

    private EscapeKeyHelper() {
    }

    public static void installKeyListener(final AbstractMainUI mainUI) {
        // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever the focus is inside the window, not
        // only when the root pane itself has focus.
        mainUI.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ACTION_KEY);
        mainUI.getRootPane().getActionMap().put(ACTION_KEY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Component glass = mainUI.getGlassPane();
                // A glass pane of any other type, or a hidden one, lets Escape go on to the tab
                // handling below.
                if (glass instanceof WaitingGlassPane && glass.isVisible()) {
                    ((WaitingGlassPane) glass).doCancel();
                    return;
                }
                MainTabbedPane tab = mainUI.getTabbedPane();
                if (tab == null) {
                    return;
                }
                Component selected = tab.getSelectedComponent();
                // A selected tab that is not a ClientUI, or not closeable, stays open.
                if (selected instanceof ClientUI && ((ClientUI) selected).isCloseable()) {
                    mainUI.removeTab((ClientUI) selected);
                }
            }
        });
    }
}
