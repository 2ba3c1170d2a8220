/*
 * Tabs sit on top and stay on one scrolling row instead of wrapping into several rows.
 */
package bb.gui.main;

import javax.swing.JTabbedPane;

/**
 * The tabs of the main window, one per open window part (home pages, lists, details).
 */
public class MainTabbedPane extends JTabbedPane {

    public MainTabbedPane() {
        super(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
    }
}
