/*
 * Base type for home-page panes that build a window part only when asked. The help button is built
 * with the pane itself as its help target, so it reads the help key from this pane.
 */
package bb.gui.base;

import bb.gui.ServerActionException;
import bb.gui.help.HelpTarget;
import bb.gui.help.HomePageHelpButton;

import javax.swing.JPanel;

/**
 * Base of the panes on a home page that open a window part when their button is clicked (search
 * results, add windows): it gives the window part and carries the small help button.
 */
public abstract class SearchActionPane extends JPanel implements HelpTarget {

    /**
     * Opens the help page named by getHelpKey(); subclasses place it in their layout.
     */
    protected HomePageHelpButton helpButton = new HomePageHelpButton(this);

    /**
     * The window part to show, or null to show nothing.
     */
    public abstract ClientUI getSearchResultUI() throws ServerActionException;

    /**
     * Returns the runtime class's simple name, so each subclass gets its own key without
     * overriding; for example, AllCriticalLevelSearchPane gives "AllCriticalLevelSearchPane".
     */
    public String getHelpKey() {
        return getClass().getSimpleName();
    }
}
