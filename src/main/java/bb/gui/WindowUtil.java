/*
 * Static helpers that walk a Swing container tree to give its children the client's look and
 * state. Others defer focus and refresh work to the event queue with SwingUtilities.invokeLater.
 * The recursive walkers differ in which children they descend into, so a change to one does not
 * carry over to the others. Several methods only forward to ClientUtil, so the screens keep one
 * entry point.
 */
package bb.gui;

import bb.gui.i18n.BB2Translator;
import bb.gui.swing.RefreshAction;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * Helpers for the panes of a window: backgrounds, borders, editability, scrolling a field into
 * view, and the refresh after a change.
 */
public class WindowUtil {

    private WindowUtil() {
    }

    public static void setupWindow(Container container) {
        ClientUtil.setupWindow(container);
    }

    /**
     * The client's pane background on the container and the panels inside it.
     */
    public static void setBackground(Container container) {
        setBackgroundColor(container, FreeUtil.ALL_UI_BACKGROUD_COLOR);
    }

    /**
     * The colour on the container and on the panels and scroll panes inside it; the fields keep
     * their own.
     */
    public static void setBackgroundColor(Container container, Color color) {
        container.setBackground(color);
        // Recursion goes into JPanels only, so a panel held inside a scroll pane or another kind
        // of container keeps its colour. A scroll pane gets the colour on its viewport too, which
        // is what shows behind a view smaller than the pane.
        for (Component c : container.getComponents()) {
            if (c instanceof JScrollPane) {
                ((JScrollPane) c).getViewport().setBackground(color);
                c.setBackground(color);
            } else if (c instanceof JPanel) {
                setBackgroundColor((Container) c, color);
            }
        }
    }

    public static void setTextFieldBorder(Container container) {
        ClientUtil.setTextFieldBorder(container);
    }

    /**
     * Makes every text field, text area and combo box in the container editable or read-only.
     */
    public static void setEditable(Container container, boolean editable) {
        // Text components are switched by editability, while combo boxes are disabled outright. A
        // combo box matches before the Container branch, so its inner parts are not walked. Any
        // other container, scroll panes included, is searched in turn so nested fields are
        // reached.
        for (Component c : container.getComponents()) {
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).setEditable(editable);
            } else if (c instanceof JComboBox) {
                c.setEnabled(editable);
            } else if (c instanceof Container) {
                setEditable((Container) c, editable);
            }
        }
    }

    /**
     * Scroll panes inside the component leave the mouse wheel to the page around them.
     */
    public static void setScrollPaneNoMouseWheel(Component component) {
        // Every component down the tree is visited, not only panels, so a scroll pane nested
        // inside another scroll pane's view is switched too.
        if (component instanceof JScrollPane) {
            ((JScrollPane) component).setWheelScrollingEnabled(false);
        }
        if (component instanceof Container) {
            for (Component c : ((Container) component).getComponents()) {
                setScrollPaneNoMouseWheel(c);
            }
        }
    }

    /**
     * Scrolls the scroll panes around the component so that it can be seen.
     */
    public static void setComponentVisableInScrollPane(JComponent component) {
        // The rectangle is in the component's own coordinates, so it covers the whole component
        // and asks each enclosing viewport to scroll it into view.
        component.scrollRectToVisible(new java.awt.Rectangle(0, 0, component.getWidth(), component.getHeight()));
    }

    public static void setRequestFocus(final JComponent component) {
        // Deferred so the focus request runs after the events already queued, such as the showing
        // of a newly added pane, have been handled.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                component.requestFocusInWindow();
            }
        });
    }

    /**
     * The nearest container of the given class around the component, or null.
     */
    public static Component findComponentInParent(Component component, Class clazz) {
        // The search starts at the parent, so the component itself never matches; a null component
        // gives null.
        Component p = component == null ? null : component.getParent();
        while (p != null && !clazz.isInstance(p)) {
            p = p.getParent();
        }
        return p;
    }

    /**
     * The text field selects all its text when it gets the focus and offers cut, copy and paste on
     * the right mouse button.
     */
    public static void addSelectAllAndPopuMenu(final JTextField field) {
        // Selecting all on focus means typed text replaces the old value at once.
        field.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                field.selectAll();
            }
        });
        JPopupMenu menu = new JPopupMenu();
        // add(Action) returns the menu item it creates, whose text is then replaced by the
        // translated label; the editor-kit actions work on the text component that has the focus.
        menu.add(new DefaultEditorKit.CutAction()).setText(BB2Translator.getString("WindowUtil.Cut"));
        menu.add(new DefaultEditorKit.CopyAction()).setText(BB2Translator.getString("WindowUtil.Copy"));
        menu.add(new DefaultEditorKit.PasteAction()).setText(BB2Translator.getString("WindowUtil.Paste"));
        field.setComponentPopupMenu(menu);
    }

    public static void invokeRefresh(JComponent component, RefreshAction action) {
        ClientUtil.invokeRefresh(component, action);
    }

    /**
     * As invokeRefresh, once the events waiting now have been handled (after a dialog has closed).
     */
    public static void refreshLater(final Component component, final RefreshAction action) {
        // Runs at the end of the event queue, so the refresh sees the state left once the current
        // events, such as the closing of a dialog, are done.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // A Swing component goes through invokeRefresh; any other component runs the
                // action directly, and a null action then does nothing.
                if (component instanceof JComponent) {
                    invokeRefresh((JComponent) component, action);
                } else if (action != null) {
                    action.actionPerformed();
                }
            }
        });
    }
}
