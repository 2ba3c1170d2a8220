/*
 * Builds a one-tab home page whose single group starts with its heading, then the pane that adds a
 * purchase order through PurchaseOrderAddPane built with true, then the search by date. All texts
 * come from ManufacturingUtil.
 */
package bb.gui.man.mp;

import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.man.ManufacturingUtil;
import bb.gui.pur.po.PurchaseOrderAddPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageGroupPane;

/**
 * The manufacturing purchasing home page: adding a manufacturing PO and the search of PO items by
 * date.
 */
public class MPurchasingHomePage extends BaseHomePage {

    public MPurchasingHomePage() {
        super(1);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        // Here the heading comes first, ahead of the add pane.
        group.addSearchPane(null, ManufacturingUtil.getString("MPurchasingHomePage.ManufacturingPO"));
        group.addSearchPane(new HomePageAddPane() {
            public AddActionPane getAddActionPane() {
                return new PurchaseOrderAddPane(true);
            }

            public String getAddUiTitle() {
                return ManufacturingUtil.getString("MPurchasingHomePage.AddMPO");
            }
        });
        group.addSearchPane(new MPurchasingHomePageByDateSearchPane());
        setTitle(ManufacturingUtil.getString("MPurchasingHomePage.ManufacturingPurchasing"));
    }
}
