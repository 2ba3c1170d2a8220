/*
 * Assembles the credit memo home page from search and action panes laid out in tabs and groups.
 * The first tab's group 0 holds the add panes, a heading, a combined lookup-and-search entry,
 * search by ID, RMA receiving without a CM and a monthly report by customer. Group 1 holds the CM
 * item and CM date searches, each under its own heading, and a separate print tab holds the
 * my-print-list search.
 */
package bb.gui.acc.cm;

import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.CMHomePagePrintMyPOListSearchPane;
import bb.gui.base.BaseHomePage;
import bb.gui.swing.MulHomePage;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.ware.receiving.HomePageRmaReceiverWithoutCmPane;

public class CMHomePage extends BaseHomePage {

    public CMHomePage() {
        // The constructor argument 2 goes to the base home page; the code below uses group panes 0
        // and 1 of tab 0.
        super(2);
        HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
        group.addSearchPane(new CMHomePageAddCMPane());
        group.addSearchPane( new CMHomePageAddCMWithoutInvoicePane());
        // A null pane with a localized string adds the heading text for the entries below it.
        group.addSearchPane(null, AccountingUtil.getString("CMHomePage.AccountingCM")); // Accounting
        // MulHomePage joins the lookup pane and the search pane so that both are added as a single
        // entry of the group.
        MulHomePage soLSPane = new MulHomePage();
        soLSPane.add(new CMHomePageLookUpPane());
        soLSPane.add(new CMHomePageSearchPane());
        group.addSearchPane(soLSPane);

        group.addSearchPane( new CMHomePageByIDSearchPane());
    
        group.addSearchPane(new HomePageRmaReceiverWithoutCmPane());
        group.addSearchPane(new CMHomePageMonthReportByCustomer());
        group = this.getTabPane(0).getGroupPane(1);
        group.addSearchPane(null, AccountingUtil.getString("CMHomePage.SearchCMItem"));
		 group.addSearchPane(new CMHomePageByDateSearchCMItemPane());
        group.addSearchPane(null, AccountingUtil.getString("CMHomePage.SearchCM"));
		 group.addSearchPane(new CMHomePageByDateSearchCMPane());

        HomePageTabPane printTabPane = new HomePageTabPane(1, 1);
        // The group pane is taken before the tab is added; the pane added below still appears
        // because it goes into the same group pane object the tab holds.
        group = printTabPane.getGroupPane(0);
        this.addTabPane(printTabPane, AccountingUtil.getString("CMHomePage.Print"));
        group.addSearchPane( new CMHomePagePrintMyPOListSearchPane());
        this.setTitle(AccountingUtil.getString("CMHomePage.CreditMemo"));
    }
}
