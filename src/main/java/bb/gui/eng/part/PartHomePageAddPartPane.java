/*
 * Home page entry for a new part: it supplies a fresh AddPartPane in plain add mode, plus the
 * window title and button text.
 */
package bb.gui.eng.part;

import bb.gui.base.AddActionPane;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the window for a new part.
 */
public class PartHomePageAddPartPane extends HomePageAddPane {

    public AddActionPane getAddActionPane() {
        // A new pane each time, with no original part, so it always opens as an add form.
        return new AddPartPane();
    }

    public String getAddUiTitle() {
        return EngineeringUtil.getString("PartHomePage.AddNewPart");
    }

    public String getButtonText() {
        return EngineeringUtil.getString("PartHomePage.AddPart");
    }
}
