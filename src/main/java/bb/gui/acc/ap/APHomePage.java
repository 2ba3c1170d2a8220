/*
 * Builds the accounts payable home page as a set of tabs, each holding group panes filled with
 * search and add panes in display order. The first tab is reached through getTabPane(0) and is
 * filled in its two group panes. Report, print, commission and audit tabs are then created and
 * appended with addTabPane. A last tab of APR panes is appended only when the company setting read
 * from the server allows it. Each pane's title comes from AccountingUtil resource keys.
 */
package bb.gui.acc.ap;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.apcashier.APCashierAddWireTransferPane;
import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.acc.apr.APRHomePageAddAPRPane;
import bb.gui.acc.apr.APRHomePageAddAPRWithReceiverItemsPane;
import bb.gui.acc.apr.APRHomePageByDateSearchPane;
import bb.gui.acc.ar.ARHomePageCommissionSearchPane;
import bb.gui.acc.ar.ARHomePageSalesCodeCommissionSearchPane;
import bb.gui.base.BaseHomePage;
import bb.gui.pur.po.PurchaseOrderHomePageVendorAmountPane;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

public class APHomePage extends BaseHomePage
{
	public APHomePage()
	{
		super(2);

		HomePageGroupPane group = null;

		{
			// Group pane 0 of the first tab holds the create actions first, then a captioned block
			// of search panes; panes appear in the order they are added.
			group = getTabPane(0).getGroupPane(0);
			group.addSearchPane(new APHomePageAddAPPane());
			group.addSearchPane(new APHomePageAddAPWithReceiverItemsPane());
			// Anonymous add pane: each getAddActionPane call builds a new wire transfer pane, and
			// its title is read from the wire payment check run key rather than an AP key.
			group.addSearchPane(new HomePageAddPane() {
				public AddActionPane getAddActionPane() { return new APCashierAddWireTransferPane(); }
				public String getAddUiTitle() { return AccountingUtil.getString("APSetupWirePaymentTreeUI.CheckRun"); }
			});
			// Passing no pane and only a localized string adds a caption, which heads the search
			// panes that follow it in this group.
			group.addSearchPane(null, AccountingUtil.getString("APHomePage.AccountingAPLeftGroup")); // $NON-NLS-0$
			group.addSearchPane(new APHomePageLookupSearchPane());
			group.addSearchPane(new APHomePageByAPSearchPane());
			group.addSearchPane(new APHomePageByDateSearchPane());

			// Group pane 1 of the same tab has two captioned blocks: AP lookups by ID, then
			// receiver searches for items without a payable.
			group = getTabPane(0).getGroupPane(1);
			group.addSearchPane(null, AccountingUtil.getString("APHomePage.AccountingAPRightGroup")); // $NON-NLS-0$
			group.addSearchPane(new APHomepageSearchAPByIDPane());
			group.addSearchPane(new APHomepageLookupStatmentByIDPane());
			group.addSearchPane(null, AccountingUtil.getString("APHomePage.Receiver")); // $NON-NLS-0$
			group.addSearchPane(new APHomePageSearchReceiverWithoutPayable());
			group.addSearchPane(new APHomePageSearchTempReceiverWithoutPayableRecordPane());
			group.addSearchPane(new APHomeSearchPayablebyVendorInvoice());

		}

		{
			// This tab is appended before it is filled, unlike the print tab below; both orders
			// work because panes are added through the group reference, and the tab order still
			// follows the addTabPane calls.
			HomePageTabPane reportPane = new HomePageTabPane(1, 2);

			addTabPane(reportPane, AccountingUtil.getString("APHomePage.Reports")); // $NON-NLS-0$

			group = reportPane.getGroupPane(0);
			group.addSearchPane(new APHomePageOpenSearchByVendorIdPane());
			group.addSearchPane(new APHomePageDueSearchPane());
			group.addSearchPane(new APHomePageAgingSearchPane());
			group.addSearchPane(new APHomePageZipCodeTaxSearchPane());

			group = reportPane.getGroupPane(1);
			group.addSearchPane(null, AccountingUtil.getString("APHomePage.VendorPurchases")); // $NON-NLS-0$
			group.addSearchPane(new PurchaseOrderHomePageVendorAmountPane());

		}

		{
			// Print and sales commission tabs each fill group pane 0 only; the commission panes
			// are shared with the AR module.
			HomePageTabPane printPane = new HomePageTabPane(1, 1);
			group = printPane.getGroupPane(0);
			group.addSearchPane(new APHomePagePrintAPByVendorIDSearchPane());

			addTabPane(printPane, AccountingUtil.getString("APHomePage.Print")); // $NON-NLS-0$

			HomePageTabPane salescommissionPane = new HomePageTabPane(1, 1);

			addTabPane(salescommissionPane, AccountingUtil.getString("ARHomePage.SearchCommission"));

			group = salescommissionPane.getGroupPane(0);
			group.addSearchPane(new ARHomePageCommissionSearchPane());
			group.addSearchPane(new ARHomePageSalesCodeCommissionSearchPane());
		}

		setTitle(AccountingUtil.getString("APHomePage.Title")); // $NON-NLS-0$

		// The audit tab is appended after Reports, Print and the commission tab, so it sits after
		// them in tab order.
		HomePageTabPane auditPane = new HomePageTabPane(1, 1);
		group = auditPane.getGroupPane(0);

		addTabPane(auditPane, AccountingUtil.getString("ARHomePage.Audit"));
		group.addSearchPane(new APHomePageAuditSearchPane());

		try {

			// Reads the extended boolean "aprStorage" from the company settings on the server;
			// only when it is true is an APR tab appended with its two add panes and a by-date
			// search.
			boolean isAprStorage = CompanySettingServerActionManager.getInstance().getCompanySettings()
					.getExtBooleanProperty("aprStorage");
			if (isAprStorage) {
				HomePageTabPane aprPane = new HomePageTabPane(1, 1);
				addTabPane(aprPane, AccountingUtil.getString("APHomePage.APRHomePage"));
				group = aprPane.getGroupPane(0);
				group.addSearchPane(new APRHomePageAddAPRPane());
				group.addSearchPane(new APRHomePageAddAPRWithReceiverItemsPane());
				group.addSearchPane(new APRHomePageByDateSearchPane());
			}

		} catch (ServerActionException e) {
			// A server failure is shown to the user and construction continues, so the page opens
			// with every tab added above and only the APR tab left out.
			ClientUtil.showException(e);
		}
	}
}
