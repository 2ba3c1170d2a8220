/*
 * Builds the sales order home page. The constructor fills the first tab's two groups with add,
 * lookup and search panes. It then builds further tabs for reports, AR prepay, the info center,
 * sales BOM part lists, sales codes, SG, DG/SG, supply chain parts and control settings. Each
 * tab's groups are fetched by index and filled in order, and each new tab is attached with
 * addTabPane. One local group variable is reassigned for every group, so each block must fetch its
 * own group before adding panes. Several panes are added only when a company setting or the user's
 * price permission allows.
 */
package bb.gui.sales.so;

import bb.app.query.SalesOrderHomePageCommissionReport;
import bb.common.Constant;
import bb.gui.ColorStore;
import bb.gui.IconStore;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.arprepay.ARPrepayHomePageSearchSOWithPrepayWithoutPayable;
import bb.gui.acc.arprepay.ARPrepayHomepageLookupSOWithPrepayWithoutPayable;
import bb.gui.addr.AddressUtil;
import bb.gui.addr.cv.CVAddressHomePageByIDSearchPane;
import bb.gui.addr.cv.CVAddressHomePageByNameSearchPane;
import bb.gui.addr.cv.CVAddressHomePageLookupSearchPane;
import bb.gui.addr.cv.HomePageModuleSearchPane;
import bb.gui.addr.cv.HomePageSgUserSearchPane;
import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.cs.incident.IncidentPageSearchbyDatePane;
import bb.gui.manage.ManagementHomePageMonthlySalesChartPane;
import bb.gui.manage.ManagementHomePageSalesPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.ontime.SalesOrderHomePageDeliveryRatePane;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.ccp.ContractPriceActionManager;
import bb.gui.sales.ccp.ContractPriceAddPane;
import bb.gui.sales.control.SOReviewHomePageAllSearchPane;
import bb.gui.sales.incoterm.IncotermHomePageAllSearchPane;
import bb.gui.sales.project.SalesOrderHomePageAddProjectPane;
import bb.gui.sales.project.SalesOrderHomePageLookupProjectPane;
import bb.gui.sales.project.SalesOrderHomePageSearchProjectByProjectPane;
import bb.gui.sales.quote.QuoteHomePageCRfqLookupPane;
import bb.gui.sales.quote.QuoteHomePageCRfqNeedQuotePane;
import bb.gui.sales.quote.QuoteHomePageCRfqQuotedPane;
import bb.gui.sales.rma.RmaAddPane;
import bb.gui.sales.rma.RmaHomePageByDateSearchPane;
import bb.gui.sales.rrma.RrmaHomePageLookupRRMAPane;
import bb.gui.sales.rrma.RrmaHomePageSearchAllPendingRrma;
import bb.gui.sales.rrma.RrmaHomePageSearchNotApprovedRrmaByPk;
import bb.gui.sales.rrma.RrmaHomePageSearchRrmaByDateSearchPane;
import bb.gui.sales.rrma.RrmaHomePageSearchRrmaItemByDateSearchPane;
import bb.gui.sales.salescode.SalesCodeHomePageSearchPane;
import bb.gui.sales.salesman.SalesmanHomePageByLastNameSearchPane;
import bb.gui.sales.salesman.SalesmanHomePageBySalesmanIDSearchPane;
import bb.gui.sales.salesman.SalesmanHomePageLookupSearchPane;
import bb.gui.sales.so.boilerplate.SOBoilerPlateHomePageByBoilerPlateIDSearchPane;
import bb.gui.sales.so.boilerplate.SOBoilerPlateHomePageLookupSearchPane;
import bb.gui.sales.so.discount.SalesOrderDiscountHomePageSearchPane;
import bb.gui.swing.MulHomePage;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.swing.homepage.HomePageTabPane;

/**
 * Has only a constructor, which lays out every tab and group once, when the page is created.
 */
public class SalesOrderHomePage extends BaseHomePage{

	public SalesOrderHomePage()
	{
		super(2);
		
		// The first tab comes from the base page itself; both of its groups, indices 0 and 1, are
		// filled below.
		HomePageTabPane tabPane = this.getTabPane(0);
		HomePageGroupPane group = tabPane.getGroupPane(0);
		// Entries go into a group in call order. The addSearchPane(null, text) calls pass only a
		// resource string and come before each related run of panes, such as the RMA panes below.
		group.addSearchPane(new SalesOrderHomePageAddSOPane());
		HomePageBaseSearchPane createSoByXMLPane = new SalesOrderHomepageAddByVG();
		group.addSearchPane(createSoByXMLPane);
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SalesOrders"));
		// Lookup and by-SO search panes are bundled into one MulHomePage and added to the group as
		// a single entry.
		MulHomePage soLSPane = new MulHomePage();
		soLSPane.add(new SalesOrderHomePageLookupSearchPane());
		soLSPane.add(new SalesOrderHomePageBySOSearchPane());
		group.addSearchPane(soLSPane);
		
		group.addSearchPane(new SalesOrderHomePageByPNSearchPane());
		group.addSearchPane(new SalesOrderHomePageByPOSearchPane());
		group.addSearchPane(new SalesOrderHomePageOpenByCustomerIDSearchPane());
		group.addSearchPane(new SalesOrderHomePageDueByCustomerIDSearchPane());
		group.addSearchPane(new SalesOrderHomePageSearchCancelledPane());
		group.addSearchPane(new SalesOrderHomePageSearchCancelledWithoutItemPane());
		group.addSearchPane(null, SalesUtil.getString("RmaHomePageByDateSearchPane.RMAList"));
		// Anonymous add entry that supplies a new RmaAddPane and its title. The RMA form is
		// created only when getAddActionPane is called.
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new RmaAddPane();
			}

			public String getAddUiTitle() {
				return SalesUtil.getString("RmaActionManager.AddNewRMA");
			}
		});
		group.addSearchPane(new RmaHomePageByDateSearchPane());
		// Commission report is added only when its static check allows it.
		if (SalesOrderHomePageCommissionReport.showThisReport())
		{
			group.addSearchPane(new SalesOrderHomePageCommissionReport());
		}
		// Second group of the first tab: sales orders by date, the customer address book, and
		// searches by customer and ship via or by salesman.
		group = tabPane.getGroupPane(1);		
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SalesOrdersbyDate"));
		// Exactly one by-date pane is added: the date-and-hold version when the company uses
		// changed approval, otherwise the plain date search.
		if (CompanySettingsUtil.isUseChangedApproval(this))
		{
			group.addSearchPane(new SalesOrderHomePageByDateAndHoldSearchPane());
		}
		else
		{
			group.addSearchPane(new SalesOrderHomePageByDateSearchPane());
		}
		
		
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.CustomerAddressBook"));
		group.addSearchPane(new CVAddressHomePageLookupSearchPane(false));
		group.addSearchPane(new CVAddressHomePageByIDSearchPane(false));
		group.addSearchPane(new CVAddressHomePageByNameSearchPane(false));
		group.addSearchPane(new SalesOrderHomePageOpenByCustomerAndShipViaSearchPane());
		group.addSearchPane(new SalesOrderHomeBySalesmanSearchPane());
		
		// Reports tab with two groups. The second argument of each HomePageTabPane here matches
		// how many groups are fetched from it below: 2 here, 1 for prepay and 3 for SG and
		// control.
		HomePageTabPane reportTabPane = new HomePageTabPane(1,2);
		group = reportTabPane.getGroupPane(0);
		group.addSearchPane(new SalesOrderHomePageCheckListPane());
		group.addSearchPane(new SalesOrderHomePageDueSearchPane());
		group.addSearchPane(new SalesOrderHomePageOpenSearchPane());
		group.addSearchPane(new SalesOrderHomepageByCost());
		group.addSearchPane(new SalesOrderHomePageReportPane());
		group.addSearchPane(new  SalesOrderHomePageMyPrintList());
		group = reportTabPane.getGroupPane(1);
		group.addSearchPane(new SalesOrderHomePageDeliveryRatePane());
		// Month report by customer is shown only to users with price permission. The delivery rate
		// pane before it and the customer PO and price checks after it are always added.
		if (PermissionPanel.havePricePermission())
		{
			group.addSearchPane(new SalesOrderHomePageMonthReportByCustomerID());
		}
		group.addSearchPane(new SalesOrderHomePageOpenByDuplicateCustomerPOSearchPane());
		group.addSearchPane(new SalesOrderHomePageOpenWithNoCustomerPOSearchPane());
		group.addSearchPane(new SalesOrderHomePageOpenWithNoPriceSearchPane());
		addTabPane(reportTabPane, SalesUtil.getString("SalesOrderHomePage.Reports"));
		
		// Unlike the other tabs, the prepay tab is attached before its group is filled with the
		// prepay lookup and search panes.
		HomePageTabPane prepayPane = new HomePageTabPane(1,1);
		addTabPane(prepayPane, AccountingUtil.getString("ARHomePage.ARPrepay"));
		group = prepayPane.getGroupPane(0);
		group.addSearchPane(null, AccountingUtil.getString("ARHomePage.MakeARPrepay"));
		group.addSearchPane(new ARPrepayHomepageLookupSOWithPrepayWithoutPayable());
		group.addSearchPane(new ARPrepayHomePageSearchSOWithPrepayWithoutPayable());
		
		// addInfoCenterTab builds the info-center tab around the management sales pane and returns
		// a group to extend. The monthly chart and its label go into it only with price
		// permission.
		group = addInfoCenterTab(this, new ManagementHomePageSalesPane());
		if (PermissionPanel.havePricePermission())
		{
			group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.MonthlySalesChart"));
		    group.addSearchPane(new ManagementHomePageMonthlySalesChartPane());
		}
		
		// Single-group tab for the sales BOM and part list searches by part number.
		HomePageTabPane soPartListTabPane = new HomePageTabPane (1,1);
		group = soPartListTabPane.getGroupPane(0);
		group.addSearchPane(new SalesOrderBomHomePageByPNSearchPane());
		group.addSearchPane(new SalesOrderPartListHomePageByPNSearchPane());
		addTabPane(soPartListTabPane, SalesUtil.getString("SalesOrderHomePage.SalesBOMPartList"));
		
		// Sales code tab with one add pane and one search pane in a single group.
		HomePageTabPane salesCodeTabPane = new HomePageTabPane(1,1);
		group = salesCodeTabPane.getGroupPane(0);
		group.addSearchPane(new SalesOrderHomePageAddSalesCodePane());
		group.addSearchPane(new SalesCodeHomePageSearchPane());
		addTabPane(salesCodeTabPane, SalesUtil.getString("SalesOrderHomePage.SalesCode"));
		
		// SG tab: group 0 holds SG users and customer historical equipment, group 1 catalogs, and
		// group 2 service requests and incidents.
		HomePageTabPane sgTabPane = new HomePageTabPane(1,3);
		group = sgTabPane.getGroupPane(0);
		group.addSearchPane(new SalesOrderHomePageAddSgUserPane());
		// Passes SG type C; the DG/SG tab repeats the add and search pair with type D.
		group.addSearchPane(new HomePageSgUserSearchPane(Constant.SGType.C));
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.CustomerHistoricalEquipments"));
		group.addSearchPane(new SalesOrderHomePageAddSGCustomerSalesItemPane());
		group.addSearchPane(new SGCustomerSalesItemHomePageSearchPane());
		
		group = sgTabPane.getGroupPane(1);
		group.addSearchPane(null, SalesUtil.getString("SalesOrerHomePage.Catalog"));
		
		group.addSearchPane(new SalesOrderHomePageAddCatalogPane());
		group.addSearchPane(new CatalogHomePageLookupPane());
		group.addSearchPane(new CatalogHomePageSearchPane());
		group.addSearchPane(new SGPartCatalogSearchHomePage());
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SalesCatalogforCustomer"));
		// The customer catalog search-by-ID pane gets the add-pane background and the add icon on
		// its search button.
		SGCustomerCatalogSearchbyIDHomePage sgPane = new SGCustomerCatalogSearchbyIDHomePage();
		sgPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		sgPane.getSearchButton().setIcon(IconStore.ADD_ICON);
		group.addSearchPane(sgPane);
		group.addSearchPane(new SGCustomerCatalogSearchHomePage());
		
		group = sgTabPane.getGroupPane(2);		
		group.addSearchPane(new OpenSGCustomerServiceRequestHomePageSearchPane());
		group.addSearchPane(new PendingSGCustomerServiceRequestHomePageSearchPane());
		group.addSearchPane(new SGCustomerServiceRequestHomePageSearchByDatePane());
		group.addSearchPane(new IncidentPageSearchbyDatePane());
		// The service request update pane also gets the add-pane background colour.
		SGCustomerServiceRequestHomePageUpdatePane updatePane = new SGCustomerServiceRequestHomePageUpdatePane();		
		updatePane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		group.addSearchPane(updatePane);
		addTabPane(sgTabPane, AddressUtil.getString("CVAddressHomePage.SG"));
		
		// DG/SG tab with two groups: group 0 for users, part rules, modules, production category
		// and customer RFQs, and group 1 for RRMA panes.
		HomePageTabPane dgTabPane = new HomePageTabPane (1,2);		
		group = dgTabPane.getGroupPane(0);
				
		group.addSearchPane(new SalesOrderHomePageAddSgUserPane(Constant.SGType.D));
		group.addSearchPane(new HomePageSgUserSearchPane(Constant.SGType.D));
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.PartRuleManagement"));
		group.addSearchPane(new SalesOrderHomePageSGPartRuleManagementPane());
		
		group.addSearchPane(new SalesOrderHomePageAddSGCustomerPartPane());
		
		group.addSearchPane(null, SalesUtil.getString("HomePageModuleSearchPane.Module"));
		group.addSearchPane(new HomePageModuleSearchPane());
		
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.ProductionCategory"));
		group.addSearchPane(new SalesOrderHomePageSetupSGProductionCategory());
		
		group.addSearchPane(null, SalesUtil.getString("QuoteHomePage.CustomerRFQ"));
		group.addSearchPane(new QuoteHomePageCRfqLookupPane());
		group.addSearchPane(new QuoteHomePageCRfqQuotedPane());
		group.addSearchPane(new QuoteHomePageCRfqNeedQuotePane());
		
		// This label call passes the title first and null second, the reverse of the other label
		// calls in this page.
		group = dgTabPane.getGroupPane(1);
		
		group.addSearchPane(SalesUtil.getString("CrtvHomePage.Title"), null);
		
		// RRMA lookup and not-approved search share one MulHomePage entry, like the sales order
		// lookup pair in the first tab.
		MulHomePage mul = new MulHomePage();
        mul.add(new RrmaHomePageLookupRRMAPane());
        mul.add(new RrmaHomePageSearchNotApprovedRrmaByPk());        
        group.addSearchPane(mul);
        
        group.addSearchPane(new RrmaHomePageSearchAllPendingRrma());
        group.addSearchPane(new RrmaHomePageSearchRrmaByDateSearchPane());
        group.addSearchPane(new RrmaHomePageSearchRrmaItemByDateSearchPane());
        
		addTabPane(dgTabPane, SalesUtil.getString("SalesOrderHomePage.DG/SG"));
		// Customer part panes go on a tab titled from the purchasing resource bundle rather than
		// the sales one.
		HomePageTabPane customerPartTabPane = new HomePageTabPane (1,1);
		group = customerPartTabPane.getGroupPane(0);
		group.addSearchPane(new SalesOrderHomePageAddCustomerPartPane());
		group.addSearchPane(new SalesOrderHomePageSearchCustomerPartPane());
		addTabPane(customerPartTabPane, PurchasingUtil.getString("VgHomePage.SupplyChainParts"));
		
		// Control tab with three groups: salesmen; SO approval, incoterms, discount codes and
		// contract prices; and boilerplates and projects.
		HomePageTabPane controlTabPane = new HomePageTabPane(1,3);
		group = controlTabPane.getGroupPane(0);
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.Salesman"));
		group.addSearchPane(new SalesOrderHomePageAddSalesmanPane());
		group.addSearchPane(new SalesmanHomePageLookupSearchPane());
		group.addSearchPane(new SalesmanHomePageBySalesmanIDSearchPane());
		group.addSearchPane(new SalesmanHomePageByLastNameSearchPane());
		
		group = controlTabPane.getGroupPane(1);
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SoApproval"));
		group.addSearchPane(new SalesOrderHomePageAddSOReviewPane());		
		group.addSearchPane(new SOReviewHomePageAllSearchPane());
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.Incoterm"));
		group.addSearchPane(new SalesOrderHomePageAddIncotermPane());
		group.addSearchPane(new IncotermHomePageAllSearchPane());
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.DiscountCodeSettings"));
		group.addSearchPane(new SalesOrderHomePageAddPartDiscountPane());
		group.addSearchPane(new SalesOrderDiscountHomePageSearchPane());
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.ContractPrice"));
		// Contract price add entry takes its title from ContractPriceAddPane's static ADD_TITLE,
		// while the RMA entry above reads its title from the bundle.
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new ContractPriceAddPane();
			}

			public String getAddUiTitle() {
				return ContractPriceAddPane.ADD_TITLE;
			}
		});
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(SalesUtil.getString("SalesOrderHomePage.LookupContractPrice"), true) {
			// Opens the contract price detail UI directly from the typed input and returns null
			// instead of a result UI.
			protected ClientUI getSearchResultUI(String input) {
				ContractPriceActionManager.showDetailUI(this, input);
				return null;
			}
		});
		
		// Third control group: boilerplate add, lookup and ID search, then project add, lookup and
		// search.
		group = controlTabPane.getGroupPane(2);
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.SoBoilerplate"));
		group.addSearchPane(new SalesOrderHomePageAddSOBPPane());
		group.addSearchPane(new SOBoilerPlateHomePageLookupSearchPane());
		group.addSearchPane(new SOBoilerPlateHomePageByBoilerPlateIDSearchPane());
		group.addSearchPane(null, SalesUtil.getString("SalesOrderHomePage.Project"));
		group.addSearchPane(new SalesOrderHomePageAddProjectPane());
		group.addSearchPane(new SalesOrderHomePageLookupProjectPane());
		group.addSearchPane(new SalesOrderHomePageSearchProjectByProjectPane());
		addTabPane(controlTabPane, SalesUtil.getString("SalesOrderHomePage.Control"));
		
		// Page title is set last, after every tab has been added.
		setTitle(SalesUtil.getString("SalesOrderHomePage.Title"));
	}
}
