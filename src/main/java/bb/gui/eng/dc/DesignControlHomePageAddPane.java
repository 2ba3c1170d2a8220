/*
 * Home page entry for adding a design control: it supplies a new DesignControlAddPane on each
 * request and the localized title of its window.
 */
package bb.gui.eng.dc;

import bb.gui.base.AddActionPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the window for a new design control.
 */
public class DesignControlHomePageAddPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        return new DesignControlAddPane();
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("DesignControlHomePage.AddDesignControl");
    }
}
