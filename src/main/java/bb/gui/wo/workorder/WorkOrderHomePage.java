/*
 * Builds the work order home page as a set of tabs, each split into group columns that are filled
 * in order with add, lookup and search panes whose labels come from WorkOrderUtil string lookups.
 * All of the work happens in the constructor. It first fills the inherited tab 0, then builds
 * further tab panes and attaches them with addTabPane for issue parts, report, part use type and
 * control, with the info center tab added before control. Cost permission decides where the report
 * panes go and whether the charts appear, and a company check decides whether the part use type
 * tab is attached. A single local group variable is reassigned to whichever column is being
 * filled, so the order of calls sets both the column and the position of each pane.
 */
package bb.gui.wo.workorder;

import bb.common.DisassembleWorkOrderVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.manage.ManagementHomePageMonthlyWorkOrderChartPane;
import bb.gui.manage.ManagementHomePageMonthlyWorkOrderIssuedChartPane;
import bb.gui.manage.ManagementHomePageWorkOrderPane;
import bb.gui.manage.ManagementHomePageWorkOrderbyFiscalYearChartPane;
import bb.gui.pur.po.ontime.WorkOrderOrderHomePageDeliveryRatePane;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.MulHomePage;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.ware.inventory.InventoryHomePagePartsIssuedPane;
import bb.gui.ware.inventory.WorkOrderHomePagePartsIssuedCostStatisticsPane;
import bb.gui.ware.shipping.ShippingHomeSearchWOIssuePane;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.approval.WOApprovalHomePageSearchAllPane;
import bb.gui.wo.boilerplate.WOBoilerplateHomePageLookUpPane;
import bb.gui.wo.boilerplate.WOBoilerplateHomePageSearchPane;
import bb.gui.wo.disassembleworkorder.DWOApprovalAddPane;
import bb.gui.wo.disassembleworkorder.DisassembleWorkOrderUI;

/**
 * Has no fields or methods of its own beyond the constructor, so changing what a user sees means
 * editing or reordering the calls made there.
 */
public class WorkOrderHomePage extends BaseHomePage{
    
    public WorkOrderHomePage(){
        // Built with two initial tabs; tab 0 holds the work order searches.
        super(2);
        
        //work order
        HomePageTabPane woTabPane = getTabPane(0);
        HomePageGroupPane group = woTabPane.getGroupPane(0);
        // A null pane with a title adds a heading line to the group.
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.WorkOrder"));
        group.addSearchPane(new WorkOrderHomePageAddWOPane());
        // Wraps the lookup pane and the by-WO search pane into one MulHomePage, so the two take a
        // single slot in the group instead of two.
        MulHomePage lookUpAndSearchPane = new MulHomePage();
        lookUpAndSearchPane.add(new WorkOrderHomePageLookupSearchPane());
        lookUpAndSearchPane.add(new WorkOrderHomePageByWOSearchPane());
        group.addSearchPane(lookUpAndSearchPane);
        
        group.addSearchPane(new WorkOrderHomePageByPNSearchPane());
        group.addSearchPane(new WorkOrderHomePageOpenByIDPane());
        group.addSearchPane(new WorkOrderHomePageAssySearchPane());
        

        
        // From here on, panes go into the second column of the work order tab rather than the
        // first.
        group = woTabPane.getGroupPane(1);
        group.addSearchPane(new WorkOrderHomePageOpenByVendorIDSearchPane());
        
        group.addSearchPane(new WorkOrderHomePageByDateSearchPane());
        group.addSearchPane(new WorkOrderHomePageSearchCancelledPane());

        // disassemble work orders: add one for a vendor, look one up
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.DisassembleWorkOrder"));
        // Creates a disassemble work order for the typed vendor ID, reads it back by the number
        // the server returns, and returns a DisassembleWorkOrderUI showing it.
        group.addSearchPane(new HomePageSingleTextFieldSearchPane(WorkOrderUtil.getString("WorkOrderHomePage.AddDWO"), true) {
            protected ClientUI getSearchResultUI(String input) throws ServerActionException {
                // With empty input it shows the required-input message naming the vendor ID field
                // and returns null before any server call is made.
                if (input.length() == 0) {
                    CommonUI.showInputRequied(this, WorkOrderUtil.getString("WorkOrderHomePage.VendorID"));
                    return null;
                }
                // This makes two server calls in sequence, an add and then a fetch, and a
                // ServerActionException from either one propagates to the caller of
                // getSearchResultUI.
                String dwoNumber = WorkOrderServerActionManager.getInstance().addDisassembleWorkOrder(input);
                DisassembleWorkOrderUI ui = new DisassembleWorkOrderUI();
                // The UI is given the record fetched back from the server rather than one built
                // locally, so it shows what the server stored under the returned number.
                ui.setVO(WorkOrderServerActionManager.getInstance().getDisassembleWorkOrderByDwo(dwoNumber));
                return ui;
            }
        });
        group.addSearchPane(new HomePageSingleTextFieldSearchPane(WorkOrderUtil.getString("WorkOrderHomePage.LookupDWO"), true) {
            protected ClientUI getSearchResultUI(String input) throws ServerActionException {
                // Unlike the add pane, there is no empty-input check here, and whatever was typed
                // is passed straight to the server lookup.
                DisassembleWorkOrderVO vo = WorkOrderServerActionManager.getInstance().getDisassembleWorkOrderByDwo(input);
                // A null result means no disassemble work order has that number, so the typed
                // value is echoed in a message and null is returned in place of a UI.
                if (vo == null) {
                    CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderHomePage.DWONotExist", input));
                    return null;
                }
                DisassembleWorkOrderUI ui = new DisassembleWorkOrderUI();
                ui.setVO(vo);
                return ui;
            }
        });
        
        //issue parts 
        HomePageTabPane issueTabPane=new HomePageTabPane(1,2);
        group = issueTabPane.getGroupPane(0);
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.IssuePartstoWorkOrder"));
        group.addSearchPane(new WorkOrderIssueHomePageLookupSearchPane());
        group.addSearchPane(new ShippingHomeSearchWOIssuePane());
        group.addSearchPane(new ShippingHomeSearchWOIssueByPartPane());
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.WOItemnotIssuedParts"));
        group.addSearchPane(new WorkOrderIssueHomePageNotIssuedPartsPane());
        group.addSearchPane(new WIPAndTimeCostHomeSearchByEDCPane());
        
        group = issueTabPane.getGroupPane(1);
        group.addSearchPane(new InventoryHomePagePartsIssuedPane());
        group.addSearchPane(new WorkOrderHomePagePartsIssuedCostStatisticsPane());
        // The same pane class is added twice, once with false and once with true, giving two
        // separate entries in this column.
        group.addSearchPane(new WIPAndTimeCostHomeSearchByDatePane(false));
        group.addSearchPane(new WIPAndTimeCostHomeSearchByDatePane(true));
        addTabPane(issueTabPane,WorkOrderUtil.getString("WorkOrderHomePage.IssueParts"));
        //Report
        HomePageTabPane reportTabPane =  new HomePageTabPane(1,2);
        
        
        group = reportTabPane.getGroupPane(0);
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.Report"));
        group.addSearchPane(new WorkOrderHomePageDueSearchPane());
        group.addSearchPane(new WorkOrderHomePageOpenSearchPane());
        group.addSearchPane(new WorkOrderHomePageCheckListPane());
        group.addSearchPane(new WorkOrderHomepageSearchNotSetupByWONumberPane());
        
        // This is the last pane placed in column 0 on both paths, and the permission check below
        // decides what follows it.
        group.addSearchPane(new WorkOrderHomePageOverIssuePane());
        
        // With cost permission, column 0 also gets the master WO and delivery rate panes, and
        // column 1 is given over to cost control. Without it, those two panes move to column 1.
        if (PermissionPanel.haveCostPermission()) {
            // These two panes stay in column 0 here, which leaves column 1 free for the cost
            // control heading and its three panes.
            group.addSearchPane(new WorkOrderHomePageMasterWorkOrderSearchPane());
            group.addSearchPane(new WorkOrderOrderHomePageDeliveryRatePane());

            
            group = reportTabPane.getGroupPane(1);
            // over cost control
             group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.WorkOrderCostControl"));
            group.addSearchPane(new WorkOrderHomePage2SearchAllOverCostPane());
            group.addSearchPane(new WorkOrderHomePageReviewAllOverCostPane());
            group.addSearchPane(new WorkOrderHomePageSearchTopMainWOPane());
        }else{
            // Without cost permission nothing more goes into column 0, and the two panes start
            // column 1 instead.
            group = reportTabPane.getGroupPane(1);
            group.addSearchPane(new WorkOrderHomePageMasterWorkOrderSearchPane());
            group.addSearchPane(new WorkOrderOrderHomePageDeliveryRatePane());
        }
        
        // Added to whichever group is current, which is column 1 on both branches.
        group.addSearchPane(new WorkOrderHomePageSearchWOStatusPane());
        addTabPane(reportTabPane,WorkOrderUtil.getString("WorkOrderHomePage.Report"));
        
        // Only group pane 0 of this tab is filled.
        HomePageTabPane useTypeTabPane=new HomePageTabPane(1,1);
        //PartsUseType Report
        group = useTypeTabPane.getGroupPane(0);
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.PartUseType"));
        group.addSearchPane(new WorkOrderHomePageAddPartUseTypePane());
        group.addSearchPane(new WorkOrderHomePageSearchPartUseType());
        // The part use type tab is built in every case but only added to the page when the company
        // check passes.
        if(CompanySettingsUtil.isCosl(this)){
            addTabPane(useTypeTabPane,WorkOrderUtil.getString("WorkOrderHomePage.PartUseType"));
        }
        
        // The work order charts are only added to the info center for users with cost permission.
        group = addInfoCenterTab(this,new ManagementHomePageWorkOrderPane());
        // The permission is checked again here rather than stored, and only the chart headings and
        // panes depend on it.
        if (PermissionPanel.haveCostPermission()) {
            group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.RecentMonthlyWOChart"));
            group.addSearchPane(new ManagementHomePageMonthlyWorkOrderChartPane());
            group.addSearchPane(new ManagementHomePageWorkOrderbyFiscalYearChartPane());
            group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.MonthlyWOIssuedChart"));
            group.addSearchPane(new ManagementHomePageMonthlyWorkOrderIssuedChartPane());
        }
        //Control tab: approval and boilerplate
        HomePageTabPane controlTabPane = new HomePageTabPane(1,2);
        group = controlTabPane.getGroupPane(0);
         group.addSearchPane(null, WorkOrderUtil.getString("WOWorksheetHomepage.WOApproval"));
        group.addSearchPane(new WorkOrderHomePageAddWOApprovePane());
        group.addSearchPane(new WOApprovalHomePageSearchAllPane());
        // The anonymous add pane supplies the action pane and the window title used to add a
        // disassemble work order approval, and it returns a new DWOApprovalAddPane on each call.
        group.addSearchPane(new HomePageAddPane() {
            public AddActionPane getAddActionPane() {
                return new DWOApprovalAddPane();
            }

            public String getAddUiTitle() {
                return WorkOrderUtil.getString("DWOApprovalUI.AddDWOApproval");
            }
        });
        
        // Column 1 of the control tab holds the boilerplate heading followed by the add, lookup
        // and search panes.
        group = controlTabPane.getGroupPane(1);
        group.addSearchPane(null, WorkOrderUtil.getString("WorkOrderHomePage.WOBoilerplate"));
        group.addSearchPane(new WorkOrderHomePageAddWoBpPane());
        group.addSearchPane(new WOBoilerplateHomePageLookUpPane());
        group.addSearchPane(new WOBoilerplateHomePageSearchPane());
        
        // The control tab is attached after the info center tab has already been added to the
        // page.
        addTabPane(controlTabPane,WorkOrderUtil.getString("WorkOrderHomePage.Control"));//Control Tab
        
        // The title is set last, after all the tabs have been added.
        setTitle(WorkOrderUtil.getString("WorkOrderHomePage.WorkOrderBox"));
    }
    
}
