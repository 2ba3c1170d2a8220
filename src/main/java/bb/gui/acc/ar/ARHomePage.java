/*
 * Builds the accounts-receivable home page by filling a fixed set of tabs with search and add
 * panes, each one an entry the user can pick. The first tab comes from the base class, and its
 * group panes 0 and 1 are filled here. The Reports, Print and Audit tabs are created here,
 * registered with addTabPane, and then filled. Two panes are added only when the company setting
 * checked by CompanySettingsUtil.isUnbilled is on.
 */
package bb.gui.acc.ar;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.BaseHomePage;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

public class ARHomePage extends BaseHomePage {

	public ARHomePage() {
		super(2);
		HomePageGroupPane group;
		
		// Group 0 of the base tab first holds the entry panes that create records, and then, after
		// a label, the lookup and search panes.
		group = getTabPane(0).getGroupPane(0);
  		group.addSearchPane(new ARHomePageAddARPane());
  		group.addSearchPane(new ARHomePageAddARWithShipperItemsPane());
  		group.addSearchPane(new ARHomePageAddARWithSOItemsPane());
  		// This anonymous add pane returns a new wire-transfer pane on each call to
  		// getAddActionPane, and it takes its title from that pane's own resource key.
  		group.addSearchPane(new bb.gui.swing.homepage.HomePageAddPane() {
  			public bb.gui.base.AddActionPane getAddActionPane() { return new bb.gui.acc.arcashier.ARAddWireTransferPane(); }
  			public String getAddUiTitle() { return AccountingUtil.getString("ARAddWireTransferPane.2SetUpPaymentsonAccountReceivables"); }
  		});
  		// This pane is present only in unbilled mode; the same setting gates the unbilled GL
  		// report in the Reports tab.
  		if (CompanySettingsUtil.isUnbilled()) {
  			group.addSearchPane(new ARHomePageAddUnbilledWithShipperItemsPane());
		}
  		// Passing a null pane with a label string puts that label among the panes, which splits
  		// the group into titled sections; group 1 uses the same form.
  		group.addSearchPane(null, AccountingUtil.getString("ARHomePage.AccountingARLeftGroup"));
  		group.addSearchPane(new ARHomePageLookupSearchPane());
  		group.addSearchPane(new ARHomePageByInvoiceSearchPane());
  		group.addSearchPane(new ARHomePageSearchInvoiceByIDPane());
  		group.addSearchPane(new ARHomePageByDateSearchPane());
  		group.addSearchPane(new bb.gui.acc.arcashier.ARCashierHomePageSearchPaymentByDatePane());
  		
  		group = getTabPane(0).getGroupPane(1);
  		group.addSearchPane(null, AccountingUtil.getString("ARHomePage.SalesTax"));
        group.addSearchPane(new ARHomePageSearchSalesTaxByShippedDate());
        group.addSearchPane(null, AccountingUtil.getString("ARHomePage.Statement"));
  		group.addSearchPane(new ARHomePageLookupStatementPane());
  		group.addSearchPane(new ARHomePageAllStatementsSearchPane());
  		group.addSearchPane(new ARHomePageLookupStatementByBillToPane());
  		group.addSearchPane(null, AccountingUtil.getString("ARHomePage.MakeInvoice"));
  		group.addSearchPane(new ARHomePageShipperSearchPane());
  		group.addSearchPane(new ARHomePageSearchARAPbyTrackingOrVendorInvoicePane());
  		group.addSearchPane(new ARHomePageSearchLockedCustomer());
  		group.addSearchPane(new ARHomePageSearchOverCreditLimitCustomer());
  		
  		// The second argument is 2 here and 1 for the Print and Audit tabs, which matches how many
  		// group panes each of those tabs fills below.
  		HomePageTabPane reportPane=new HomePageTabPane(1,2);
  		group = reportPane.getGroupPane(0);
  		// The tab is registered before its group is filled; this works because group refers to the
  		// same pane object that was just added.
  		addTabPane(reportPane,AccountingUtil.getString("ARHomePage.Reports"));
  		group.addSearchPane(new ARHomePageAllSearchPane());
  		if(CompanySettingsUtil.isUnbilled()){
  			group.addSearchPane(new ARHomePageAllUnbilledGLSearchPane());
  		}
  		group.addSearchPane(new ARHomePageOpenSearchByVendorIdPane());
  		group.addSearchPane(new ARHomePageDueByVendorSearchPane());
  		group.addSearchPane(new ARHomePageAgingSearchPane());
  		group.addSearchPane(new ARHomePageSalesMarginSearchPane());
  		group.addSearchPane(new ARHomePageMonthReportByCustomerID());
  		
  		group = reportPane.getGroupPane(1);
  		group.addSearchPane(new ARHomePageZipCodeTaxSearchPane());
  		group.addSearchPane(new ARHomePageARItemByPartAndDateSearchPane());
  		
  		
  		HomePageTabPane printTabPane=new HomePageTabPane(1,1);
  		group=printTabPane.getGroupPane(0);
  		addTabPane(printTabPane,AccountingUtil.getString("ARHomePage.Print"));
  		group.addSearchPane(new ARHomePagePrintMyPOListSearchPane());
  		group.addSearchPane(new ARHomePagePrintARByIDSearchPane());
  		
  		setTitle(AccountingUtil.getString("ARHomePage.Title"));
  		
  		HomePageTabPane auditPane = new HomePageTabPane(1,1);
  		group = auditPane.getGroupPane(0);
  		addTabPane(auditPane,AccountingUtil.getString("ARHomePage.Audit"));
  		group.addSearchPane(new ARHomePageAuditSearchPane());
  		group.addSearchPane(new ARHomePageAuditTrackingNumberSearchPane());
	}
}
