/*
 * Builds the warehouse inventory home page entirely in its constructor. The first tab gets search
 * sections spread over two group panes, then an inventory log tab and a two-group reports tab are
 * created and added, and the window title is set last. Subclasses supply panes at the top of the
 * first section through addLeadingPanes and may add more tabs through addAdditionTabs, both called
 * from this constructor. Some sections and report panes are added only when
 * PermissionPanel.haveCostPermission() returns true.
 */
package bb.gui.ware.inventory;

import bb.gui.base.BaseHomePage;
import bb.gui.pur.mrp.MrpHomepageLookupByPnPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

public abstract class AbstractInventoryHomePage extends BaseHomePage {

    /**
     * Panes are added to each group in the order of the addSearchPane calls below, so moving a
     * call moves that pane within its section.
     */
    public AbstractInventoryHomePage() {
        super(2);
        HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);

        // search panes
        // Inventory Adjustment
        group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.InventoryAdjustment"));
        // This runs the subclass hook inside the superclass constructor, before any subclass field
        // initializers have run, so an implementation must not rely on its own instance fields.
        // Its panes go right after the Inventory Adjustment heading and ahead of the reset pane.
        addLeadingPanes(group);
        // This is the only call here that passes an extra int argument along with the pane.
        group.addSearchPane(new ResetBB2PartAvgCostPane(), 2);
        // As throughout this constructor, a null pane with a localized text stands where a section
        // starts, and the panes added after it follow in that group.
        group.addSearchPane(null,
                WareHouseUtil.getString("InventoryHomePage.InventoryAdjustmentRecords"));
        group.addSearchPane(new InventoryHomeByDateSearchPane());

        // Cycle Count
        group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.CycleCount"));
        group.addSearchPane(new InventoryHomePageCycleCount());

        // Parts Issued
        group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.PartsIssued"));
        group.addSearchPane(new InventoryHomePagePartsIssuedPane());

        // High Usage Part
        group.addSearchPane(null, WareHouseUtil.getString(
                "InventoryHomePageSearchHighUsagePartPane.HighUsagePart"));
        group.addSearchPane(new InventoryHomePageSearchHighUsagePartPane());


        // Check Inventory
        group = this.getTabPane(0).getGroupPane(1);
        // The variable group is reused, so from here on every add targets the first tab's second
        // group pane until group is reassigned.
        group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.CheckInventory"));
        group.addSearchPane(new MrpHomepageLookupByPnPane());// lookup by
        // partnumber
        group.addSearchPane(new InventoryHomePageSearchInventoryByLocationPane());
        group.addSearchPane(new InventoryHomePageSearchInventoryPane());

        // Inventory not Used
        group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.Inventorynotused"));
        group.addSearchPane(new InventoryHomePageInventoryNotUsedPane());
        group.addSearchPane(new InventoryHomePageInventoryNotUsedByMonthPane());

        // WIP
        group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.WIP"));
        group.addSearchPane(new InventoryHomePageSearchWIPByIDPane());

        // Historical Inventory
        if (PermissionPanel.haveCostPermission()) {
            // The heading and its pane are both inside the permission check, so without cost
            // permission this section is left out entirely.
            group.addSearchPane(null,
                    WareHouseUtil.getString("InventoryHomePage.HistoricalInventory"));
            group.addSearchPane(new InventoryHomePageHistoryInventorySearchPane());
        }

        // Inventory Log
        HomePageTabPane logPane = new HomePageTabPane(1, 1);
        group = logPane.getGroupPane(0);
        group.addSearchPane(new WarehouseHomePageSearchInventoryLogPane());
        this.addTabPane(logPane, WareHouseUtil.getString("InventoryHomePage.InventoryLog"));

        // --------------- Reports ---------------------
        HomePageTabPane reportsPane = new HomePageTabPane(1, 2);
        // Check Inventory
        group = reportsPane.getGroupPane(0);
        // The reports tab is built with (1, 2), and both of its group panes are filled: group 0
        // here and group 1 further down.
        group.addSearchPane(null, WareHouseUtil.getString("InventoryHomePage.CheckInventory"));
        group.addSearchPane(new InventoryHomePageAllPartWithExcessiveInventorySearchPane());
        group.addSearchPane(new InventoryHomePageAllPartInWipSearchPane());
        group.addSearchPane(new InventoryHomePageAllPartInSipSearchPane());
        group.addSearchPane(new InventoryHomePageAllPartInSITSearchPane());
        group.addSearchPane(new InventoryHomePageAllPartInQASearchPane());
        group.addSearchPane(new InventoryHomePageSearchPartOnHandLessThanMinQty());
        group.addSearchPane(new InventoryHomePageSearchPartOnHandBigThanMaxQty());
        group.addSearchPane(new InventoryHomePageAllPartInSTOSearchPane());
        group.addSearchPane(new InventoryHomePagePartsWithOnLoanPane());
        // Both branches add the on-hand list and parts-without-location panes in the same order.
        // Cost permission adds the total pane before them and the monthly report pane after them.
        if (PermissionPanel.haveCostPermission()) {
            group.addSearchPane(new InventoryHomePageTotalSearchPane());
            group.addSearchPane(new InventoryHomePageListOnhandSearchPane());
            group.addSearchPane(new InventoryHomePagePartsWithoutLocationPane());
            group.addSearchPane(new InventoryMonthReportSearchPane());
        } else {
            group.addSearchPane(new InventoryHomePageListOnhandSearchPane());
            group.addSearchPane(new InventoryHomePagePartsWithoutLocationPane());
        }

        // When permitted, the location monthly report is placed first in the second reports group,
        // ahead of the panes every user gets.
        group = reportsPane.getGroupPane(1);
        if (PermissionPanel.haveCostPermission()) {
            group.addSearchPane(new LocationInventoryMonthReportSearchPane());
        }
        group.addSearchPane(new WarehouseMonthlyAmountHistoryReportPane());
        group.addSearchPane(new InventoryHomePageLocationWithZeroPane());
        group.addSearchPane(new InventoryHomePageSearchHistoricalInventoryReportPane());
        group.addSearchPane(new InventoryHomePageSearchInSIPNeedtobeAuditReportPane());
        group.addSearchPane(new InventoryHomePageSearchNeedtobeAuditReportPane());
        group.addSearchPane(new InventoryHomePageSearchInQANeedtobeAuditReportPane());
        group.addSearchPane(new InventoryHomePageSearchFlushMaterialLocationPane());
        group.addSearchPane(new InventoryPartMinAndMaxReportHomePage());
        group.addSearchPane(new InventoryExcessiveInventoryAllowanceSearchPane());
        this.addTabPane(reportsPane, WareHouseUtil.getString("InventoryHomePage.Reports"));
        // This is called after the log and reports tabs are added, and like addLeadingPanes it
        // runs before subclass fields are initialized.
        addAdditionTabs();
        this.setTitle(WareHouseUtil.getString("InventoryHomePage.WarehouseInventoryBox"));
    }

    /**
     * Called exactly once, from the constructor, with the first tab's group 0 after the Inventory
     * Adjustment heading has been added.
     */
    protected abstract void addLeadingPanes(HomePageGroupPane group);

    /**
     * Does nothing by default; override it to add tabs after the Reports tab.
     */
    protected void addAdditionTabs() {
    }
}
