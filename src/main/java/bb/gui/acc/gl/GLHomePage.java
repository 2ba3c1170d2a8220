/*
 * Builds the general ledger home page by adding search and report panes to tabs and groups.
 * Several panes, and whole tabs, depend on the company's accounting configuration read from the
 * server. The first tab holds entry and search panes in two groups, and a Details tab and a
 * Control tab appear only when approval GL is on. Further tabs cover reports, account categories,
 * an info center, overcarrying and WIP logs, in the order addTabPane is called. Each configuration
 * check sits in its own try block, so a server error shows a message and skips only that block's
 * panes while the rest of the page is still built.
 */
package bb.gui.acc.gl;

import bb.common.AccountingConfigurationVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingInfoDocumentByFiscalYearHomePage;
import bb.gui.acc.AccountingSearchBackUpDocumentHomePage;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.GLHomePageLookUpTransForAP;
import bb.gui.acc.GLHomePageLookUpTransForAR;
import bb.gui.acc.ProfitLossSearchBackUpDocumentHomePage;
import bb.gui.base.BaseHomePage;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.manage.ManagementHomePageAccountingPane;
import bb.gui.quality.QualityUtil;
import bb.gui.quality.ncr.NcrHomePageCreateScrapGlSearchPane;
import bb.gui.quality.ncr.NcrHomePageScrappedGlSearchPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.wo.disassembleworkorder.AddDisassembleWorkOrderItemGLAddPane;

public class GLHomePage extends BaseHomePage{
	public GLHomePage()
	{
		super(2);
		HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
		group.addSearchPane(new GLHomePageAddGLPane());
		group.addSearchPane(null, AccountingUtil.getString("GLHomePage.GeneralLedger"));
		group.addSearchPane(new GLHomePageSearchPane());
		group.addSearchPane(null, AccountingUtil.getString("GLHomePage.Accounting"));
		// The Reports tab adds these two search types again. Each place gets its own new instance,
		// because a Swing component can have only one parent.
		group.addSearchPane(new GLHomePageSearchGLbyIDPane());
		group.addSearchPane(new GLHomePageLookUpTrans());
		group.addSearchPane(null, AccountingUtil.getString("GLHomePage.2SearchGLCreditDebit"));
		group.addSearchPane(new GLHomepageSearchByCreditDebit());
		// A server error here drops only the account balance pane; the panes after the catch are
		// still added.
		try {
			// The account balance pane goes here unless both journal accounts and approval GL are
			// used; then it is placed in the Details tab instead, so it is never shown twice.
			if(!CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseJournalAccount()
					|| !CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseApprovalGl()){
				group.addSearchPane(null, AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance"));
				group.addSearchPane(new GLHomePageSearchAllBalance());
			}
		} catch (ServerActionException e1) {
			ClientUtil.showException(e1);
		}
		group.addSearchPane(new AddDisassembleWorkOrderItemGLAddPane());
		group.addSearchPane(new GLHomePageNPItemListReportPane());
		group.addSearchPane(new GLHomePagePhysicalInventoryMakeGLPane());
		group.addSearchPane(new GLHomePageCycleCountMakeGLPane());

		
		// Reassigning group sends every following addition to the first tab's second group.
		group = this.getTabPane(0).getGroupPane(1);
		group.addSearchPane(null, AccountingUtil.getString("GLHomePage.CurrentBalanceForSpecifiedGLAccount"));
		group.addSearchPane(new GLHomePageSearchBalance());
		group.addSearchPane(null, AccountingUtil.getString("GLHomePage.CurrentBalanceForID"));
		group.addSearchPane(new GLHomePageSearchBalanceForEmployee());
		group.addSearchPane(null, AccountingUtil.getString("GLHomePage.2SearchGLTransaction"));
		group.addSearchPane(new GLHomePageSearchGLWithDebitAndDebit());
		group.addSearchPane(new GLHomePageSearchGLByAmount());
		group.addSearchPane(new GLHomePageSearchCheckRegisterPane());
		group.addSearchPane(new BankReconciliationHomePage());
		group.addSearchPane(new BankReconciliationReportHomePagePane());
		// The condition-based GL search is offered only when GLActionManager reports the CN GL
		// style.
		if(GLActionManager.isCNglStyle()){
			group.addSearchPane(new GLHomePageSearchGLByConditions());
		}


		try {
			// The configuration is fetched again for each check rather than kept. Only one of the
			// two address account panes is added. Without approval GL, the three-field version
			// goes into this group; with it, the default version with its include-unposted
			// checkbox goes into the Details tab. If this first fetch fails, neither is added.
			if (! CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseApprovalGl()){//if not use approval gl
				group.addSearchPane(new GLHomePageSearchAddressAccountInfoPane(false));
			}
			if (CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseApprovalGl()){
				HomePageTabPane dealPane =  new HomePageTabPane(1,2);
				this.addTabPane(dealPane, AccountingUtil.getString("GLHomePage.Details"));//approvedgl and unapprovedGL
				// The Details tab uses group panes 0 and 1; approval and cancel panes go into
				// group 0.
				group = dealPane.getGroupPane(0);
				group.addSearchPane(null, AccountingUtil.getString("GLHomePage.ApprovalGeneralLedger"));
				group.addSearchPane(new GLHomepageApprovalGeneralLedgerPane());
				group.addSearchPane(null, AccountingUtil.getString("GLHomePage.CancelGeneralLedger"));
				group.addSearchPane(new GLHomepageCancelGeneralLedgerPane());
				// Post and cancel-post panes need posting enabled as well as approval GL.
				if(CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUsePostGl()){
					group.addSearchPane(null, AccountingUtil.getString("GLHomePagePostGLPane.postGL"));
					group.addSearchPane(new GLHomePagePostGLPane());
					group.addSearchPane(null, AccountingUtil.getString("GLHomePageCancelPostGLPane.title"));
					group.addSearchPane(new GLHomePageCancelPostGLPane());	
				}
				if(CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseCarryOverPL()){
					group.addSearchPane(new GLHomePageOverCarryPLPane());
				}
				// This check asks the accounting server about the current fiscal year instead of
				// reading the company configuration.
				if(AccountingServerActionManager.getInstance().isCurrentFYUseAccountingPeriod()){
					group.addSearchPane(new GLHomePageMonthlyClosingEntryPane());
				}
				// Here approval GL and journal accounts are both on, which is exactly the case in
				// which the first tab skipped its account balance pane. The pane therefore appears
				// once either way, and changing one of the two conditions means changing the
				// other.
				if(CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseJournalAccount()){
					group = dealPane.getGroupPane(1);
					group.addSearchPane(null, AccountingUtil.getString("GLHomePage.SearchBankCashStatement"));
					group.addSearchPane(new GLHomePageSearchJounalEntry());
					group.addSearchPane(null, AccountingUtil.getString("GLHomePage.SearchDetailGLTranaction"));
					group.addSearchPane(new GLHomePageDetailAccountTransaction());
					group.addSearchPane(null, AccountingUtil.getString("GLHomePageSearchJounalEntry.searchCategoriesGL"));
					group.addSearchPane(new GLHomePageCategoriesGLTransaction());
					group.addSearchPane(null, AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance"));
					group.addSearchPane(new GLHomePageSearchAllBalance());
				}
				// Depending on the journal-account branch, group now points at Details group 1 or
				// group 0, so this pane lands in whichever group was selected last.
				group.addSearchPane(new GLHomePageSearchAddressAccountInfoPane());
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
		// The Reports tab is added after Details, so Details comes first when both exist.
		HomePageTabPane reportPane = new HomePageTabPane(1,3);
		addTabPane(reportPane,AccountingUtil.getString("GLHomePage.Reports"));
		group = reportPane.getGroupPane(0);
		group.addSearchPane(null, AccountingUtil.getString("GLHomePage.ChartofAccounts"));
		group.addSearchPane(new GLHomePageChartOfAccountsPane());
		group.addSearchPane(new GLHomePageCompanyUnitChartOfAccountsPane());
		
		try {
			// Only the CN GL style gets the GL category and system GL type panes. A server error
			// here skips just these two.
			if(CompanySettingServerActionManager.getInstance().getAccountingConfiguration().getGlStyle().equals(Constant.GLStyle.CNSTYLE)){
				group.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.GLCategory"));
				group.addSearchPane(new AllGLCategorySearchPane());
				group.addSearchPane(null, AccountingUtil.getString("GLHomePage.SystemGLType"));
				group.addSearchPane(new AllAutoGLApprovedBySearchPane());
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
		group = reportPane.getGroupPane(1);
		group.addSearchPane(null, AccountingUtil.getString("GLHomePage.Others"));
		group.addSearchPane(new GLHomePageTransactionTypesPane());
		group.addSearchPane(null, QualityUtil.getString("NcrHomePage.SearchNCRstoCreateScrapGL"));
		group.addSearchPane(new NcrHomePageCreateScrapGlSearchPane());
		group.addSearchPane(new NcrHomePageScrappedGlSearchPane());

		// The third group repeats the ID search and transaction lookup from the first tab, next to
		// the AP and AR lookups.
		group = reportPane.getGroupPane(2);
		group.addSearchPane(new GLHomePageSearchGLbyIDPane());
		group.addSearchPane(new GLHomePageLookUpTrans());
		group.addSearchPane(new GLHomePageLookUpTransForAP());
		group.addSearchPane(new GLHomePageLookUpTransForAR());
		
		HomePageTabPane categoryPane = new HomePageTabPane(1,1);
		addTabPane(categoryPane,AccountingUtil.getString("GLHomePage.AccountCategory"));
		group = categoryPane.getGroupPane(0);
		group.addSearchPane(new GLHomePageBalanceSheetAccountCategoryPane());
		group.addSearchPane(new GLHomePageProfitLossAccountCategoryPane());
		// China accounts get two more category panes; this is decided by CompanySettingsUtil
		// rather than by the accounting configuration.
		if(CompanySettingsUtil.isChinaAccount()) {
			group.addSearchPane(new GLHomePageAccountCategoryPane());
			group.addSearchPane(new GLHomePageAccountCategoryReportPane());
		}
		
		// addInfoCenterTab builds a tab around the management accounting pane and returns a group,
		// which then receives the three document panes.
		group = addInfoCenterTab(this, new ManagementHomePageAccountingPane());
		group.addSearchPane(new AccountingInfoDocumentByFiscalYearHomePage());
		group.addSearchPane(new AccountingSearchBackUpDocumentHomePage());
		group.addSearchPane(new ProfitLossSearchBackUpDocumentHomePage());
		

		HomePageTabPane overCarryingPane = new HomePageTabPane(1,1);
		this.addTabPane(overCarryingPane, AccountingUtil.getString("GLHomePage.Overcarrying"));
		group = overCarryingPane.getGroupPane(0);
		group.addSearchPane(new GLHomePageDealwithVariancePane());
		group.addSearchPane(new GLHomePageAuditExchangePane());

		HomePageTabPane inWipLogPane = new HomePageTabPane(1,1);
		this.addTabPane(inWipLogPane, AccountingUtil.getString("GLHomePage.InWipLog"));
		group = inWipLogPane.getGroupPane(0);
		group.addSearchPane(new GLHomePageWOItemInWipListReportPane());
		group.addSearchPane(new GLHomePageWOItemInWipLogReportPane());
		
		try {
			AccountingConfigurationVO config 
			= CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
			// The Control tab is added last, after In WIP Log, and only when approval GL is on. A
			// failed configuration read leaves it out.
			if (config.isUseApprovalGl()){
				HomePageTabPane controlPane = new HomePageTabPane(1,1);
				addTabPane(controlPane, AccountingUtil.getString("GLHomePage.Control"));
				group = controlPane.getGroupPane(0);
				group.addSearchPane(new GLHomePageAddGLApprovalPane()); 
				group.addSearchPane(new GLHomePageSearchAllGLApprovalPane());
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
        setTitle(AccountingUtil.getString("GLHomePage.GeneralLedger"));
	}	
}
