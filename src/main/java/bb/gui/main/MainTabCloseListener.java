/*
 * Callbacks around the closing of a main window tab, with a chance to veto before it.
 */
package bb.gui.main;

/**
 * Told when the tab of a window part (ClientUI) is about to close and when it has closed; any
 * listener can keep the tab open by answering false to tabClosing.
 */
public interface MainTabCloseListener {

    boolean tabClosing();

    void tabClosed();
}
