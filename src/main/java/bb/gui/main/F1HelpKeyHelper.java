/*
 * Binds F1 in any window that has a root pane to a single help action. The action picks the help
 * key from the nearest HelpTarget around the focus owner, then from the main window's selected
 * tab, then from the window itself. The key found, or null when there is none, goes to HelpUtil
 * with the window's root pane.
 */
package bb.gui.main;

import bb.gui.AbstractMainUI;
import bb.gui.help.HelpTarget;
import bb.gui.help.HelpUtil;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * F1 in a window opens the help of what has the focus: the nearest part around it that names a
 * help page (a HelpTarget), else the tab shown in the main window, else the window itself.
 */
public class F1HelpKeyHelper {

    private static final String ACTION_KEY = "F1HelpKeyHelper.help";

    private F1HelpKeyHelper() {
    }

    public static void installKeyListener(final RootPaneContainer window) {
        window.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), ACTION_KEY);
        window.getRootPane().getActionMap().put(ACTION_KEY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The focus owner can be null when nothing in the application has focus.
                // findTarget then returns null and the next fallback is tried.
                HelpTarget target = findTarget(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
                // Only the main window has tabs, so for other windows this step is skipped.
                if (target == null && window instanceof AbstractMainUI && ((AbstractMainUI) window).getTabbedPane() != null) {
                    target = findTarget(((AbstractMainUI) window).getTabbedPane().getSelectedComponent());
                }
                if (target == null && window instanceof HelpTarget) {
                    target = (HelpTarget) window;
                }
                HelpUtil.showHelp(window.getRootPane(), target == null ? null : target.getHelpKey());
            }
        });
    }

    private static HelpTarget findTarget(Component c) {
        // The search climbs getParent() to the top, and the nearest HelpTarget wins. For example,
        // a field in a HelpTarget panel inside a HelpTarget tab gets the panel's key.
        while (c != null) {
            if (c instanceof HelpTarget) {
                return (HelpTarget) c;
            }
            c = c.getParent();
        }
        return null;
    }
}
