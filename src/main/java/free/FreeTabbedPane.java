/*
 * Wraps the shared tabbed pane so every tab gets a FreeTabComponent header that mirrors the tab's
 * title and tooltip. Adding a component that is already present only renames its tab. The
 * three-argument addTab swaps a new window part into an old one's slot and moves the header
 * across. setTitleAt keeps the header text in step with the tab title.
 */
package free;

import bb.gui.base.ClientUI;
import bb.gui.main.MainTabbedPane;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;

/**
 * The tabs of the free main window. A window part already in a tab is not added twice, and one
 * window part can take the place (and the tab) of another.
 */
public class FreeTabbedPane extends MainTabbedPane {

    public FreeTabbedPane() {
        setBorder(BorderFactory.createEmptyBorder());
        setBackground(new Color(234, 240, 248));
    }

    /**
     * Adds the tab at the end; a component that has a tab already only gets the new title.
     */
    public void addTab(String title, Component component) {
        // A component can be in one tab only; re-adding it, e.g. to refresh its title, leaves its
        // position and selection as they are.
        int index = indexOfComponent(component);
        if (index >= 0) {
            setTitleAt(index, title);
            setToolTipTextAt(index, title);
            return;
        }
        super.addTab(title, component);
        // Read back from the pane rather than assumed to be the last index.
        index = indexOfComponent(component);
        // Content that is not a window part can always be closed; a window part decides through
        // isCloseable.
        boolean closeable = !(component instanceof ClientUI) || ((ClientUI) component).isCloseable();
        FreeTabComponent header = new FreeTabComponent(this, closeable);
        header.setTitle(title);
        setTabComponentAt(index, header);
        setToolTipTextAt(index, title);
    }

    /**
     * Renames the tab's header too.
     */
    public void setTitleAt(int index, String title) {
        super.setTitleAt(index, title);
        Component header = getTabComponentAt(index);
        if (header instanceof FreeTabComponent) {
            ((FreeTabComponent) header).setTitle(title);
        }
    }

    /**
     * Puts the new window part in the tab of the old one.
     */
    public void addTab(String title, ClientUI newUI, ClientUI oldUI) {
        int index = indexOfComponent(oldUI);
        if (index < 0) {
            addTab(title, newUI);
            return;
        }
        // The header is taken before the removal so it can be put back on the replacement tab.
        Component header = getTabComponentAt(index);
        remove(index);
        // Inserted at the old index, so the new part takes the same position; the title doubles as
        // its tooltip.
        insertTab(title, null, newUI, title, index);
        if (header instanceof FreeTabComponent) {
            ((FreeTabComponent) header).setTitle(title);
            setTabComponentAt(index, header);
        }
    }
}
