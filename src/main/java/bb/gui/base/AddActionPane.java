package bb.gui.base;

import javax.swing.JPanel;

/**
 * The form of an add window (AddUI, AddRealDialog): add() checks the input and saves it, and
 * getFollowingUI() gives the window part to show once it is saved.
 */
public abstract class AddActionPane extends JPanel {

    /**
     * Checks the input and saves it; false, after telling the user why, keeps the window open.
     */
    public abstract boolean add() throws Exception;

    /**
     * Called after add() returned true: the window part to open next (the new record), or null.
     */
    public abstract ClientUI getFollowingUI() throws Exception;
}
