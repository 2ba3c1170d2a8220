/*
 * Builds a one-tab home page with one group: its heading and the search of RFQ items by tool. The
 * heading and the window title share one text.
 */
package bb.gui.man.mrfq;

import bb.gui.base.BaseHomePage;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.homepage.HomePageGroupPane;

/**
 * The manufacturing RFQ home page: the search of RFQ items by tool.
 */
public class MRfqHomePage extends BaseHomePage {

    public MRfqHomePage() {
        super(1);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        group.addSearchPane(null, ManufacturingUtil.getString("MRfqHomePage.ManufacturingRFQ"));
        group.addSearchPane(new MRfqHomePageByPNSearchPane());
        setTitle(ManufacturingUtil.getString("MRfqHomePage.ManufacturingRFQ"));
    }
}
