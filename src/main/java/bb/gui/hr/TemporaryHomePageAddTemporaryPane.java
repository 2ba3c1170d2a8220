/*
 * Gives the home page's add action a new TemporaryAddPane each time it is asked, together with the
 * title of the window that shows it.
 */
package bb.gui.hr;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * The temporary home page's button that adds a temporary worker's card.
 */
public class TemporaryHomePageAddTemporaryPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new TemporaryAddPane();
    }

    public String getAddUiTitle() {
        return HumanResourceUtil.getString("TemporaryUI.AddTemporaryCard");
    }
}
