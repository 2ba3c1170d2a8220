/*
 * Builds the purchasing home page by filling tabs of grouped search, lookup and add panes, all
 * inside one constructor. Panes go into each group in the order they should be listed, and a call
 * that passes null with a localized string starts each labeled run of related panes. The first tab
 * comes from the superclass, and its groups 0 and 1 are filled directly. Each later tab is created
 * as a HomePageTabPane, filled through getGroupPane, and handed to addTabPane in this order:
 * reports, AP prepay, buyer, VG, print and control. The constructor ends by setting the page
 * title.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.apprepay.APPrepayHomePageSearchPOWithPrepayWithoutPayable;
import bb.gui.acc.apprepay.APPrepayHomepageLookupPOWithPrepayWithoutPayable;
import bb.gui.addr.cv.CVAddressHomePageByIDSearchPane;
import bb.gui.addr.cv.CVAddressHomePageByNameSearchPane;
import bb.gui.addr.cv.CVAddressHomePageLookupSearchPane;
import bb.gui.base.BaseHomePage;
import bb.gui.company.AllBuyerCodeLikeSearchPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.part.PartHomePageByTwoPartsAndDesSearchPane;
import bb.gui.manage.ManagementHomePagePurchasingPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.bp.BPHomePageAddPartBpPane;
import bb.gui.pur.bp.BPHomePageLookupPartBPPane;
import bb.gui.pur.bp.BPHomePagePBLookupPane;
import bb.gui.pur.bp.BPHomePagePBPartSearchPane;
import bb.gui.pur.bp.BPHomePagePBSearchPane;
import bb.gui.pur.control.POReviewHomePageLookupByApproverNamePane;
import bb.gui.pur.control.POReviewHomePageLookupByEmployeeIDPane;
import bb.gui.pur.control.POReviewHomePageSearchAllPane;
import bb.gui.pur.po.ontime.PurchaseOrderHomePageDeliveryRatePane;
import bb.gui.pur.rfq.RfqHomePageAllMessagePane;
import bb.gui.pur.rtv.RTVHomePageByRTVSearchPane;
import bb.gui.pur.swap.SwapOrderHomePageBySWOSearchPane;
import bb.gui.pur.vg.HomePageVgUserSearchPane;
import bb.gui.pur.vg.PoHomePageAllPendingMessagePane;
import bb.gui.pur.vg.PoHomePageAllWaitingMessagePane;
import bb.gui.pur.vg.RfqHomePageAllPendingMessagePane;
import bb.gui.pur.vg.RfqHomePageAllWaitingMessagePane;
import bb.gui.pur.vg.VgHomePageAddUserPane;
import bb.gui.pur.vg.VgHomePageSearchPoMessageByStatusPane;
import bb.gui.pur.vg.VgHomePageSearchRfqMessageByStatusPane;
import bb.gui.swing.MulHomePage;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.ware.inventory.InventoryHomePageInventoryNotUsedPane;
import bb.gui.ware.invoice.InvoiceHomeFindRefPOByPFSearchPane;

public class PurchaseOrderHomePage extends BaseHomePage {
	public PurchaseOrderHomePage() {
      // The code below reads group panes 0 and 1 of tab 0, so the superclass setup must provide
      // that tab with at least two groups before any getGroupPane call.
      super(2);
      
      //First tab page: PO
   	 	HomePageGroupPane group = getTabPane(0).getGroupPane(0);
         
   	 // The two add panes lead the first group, ahead of every lookup and search pane.
   	 group.addSearchPane(new PurchaseOrderHomePageAddPOPane());
   	 group.addSearchPane(new PurchaseOrderHomePageAddPOFromFilePane());
   	 
   	 // The lookup pane and the by-PO search pane are wrapped in one MulHomePage, so they take a
   	 // single slot in the group instead of two.
   	 MulHomePage lookUpAndSearchPane = new MulHomePage();
   	 lookUpAndSearchPane.add(new PurchaseOrderHomePageLookupSearchPane());
   	 lookUpAndSearchPane.add(new PurchaseOrderHomePageByPOSearchPane());
   	 group.addSearchPane(lookUpAndSearchPane);
   	 
   	 group.addSearchPane(new PurchaseOrderHomePageByPNSearchPane());

   	group.addSearchPane(new PurchaseOrderHomepageByRequester());
   	group.addSearchPane(new PurchaseOrderHomepageByProject());
   	group.addSearchPane(new PurchaseOrderHomepageByIDPane());
   	group.addSearchPane(new PurchaseOrderHomePageOpeneByID());
   	group.addSearchPane(new InventoryHomePageInventoryNotUsedPane());
   	 group.addSearchPane(new PartHomePageByTwoPartsAndDesSearchPane());
   	 group.addSearchPane(new PurchaseOrderHomePageSearchCancelledPane());
   	 group.addSearchPane(new bb.gui.pur.po.PurchaseOrderHomePageSearchPOForWO());
   	 group.addSearchPane(new SwapOrderHomePageBySWOSearchPane());
   	 group.addSearchPane(new RTVHomePageByRTVSearchPane());
   	 
   	 // The same group variable is reused and now points at the second group of tab 0, so every
   	 // call below fills that group.
   	 group = getTabPane(0).getGroupPane(1);
   	 
		// No pane is passed, only a localized label, and it comes right before the three vendor
		// address panes. Each of those panes is built with false and the VENDOR address type.
		group.addSearchPane(null, PurchasingUtil
				.getString("PurchaseOrderHomePage.VendorAddressBook"));
    	group.addSearchPane(new CVAddressHomePageLookupSearchPane(false, Constant.CVAddressType.VENDOR));
    	group.addSearchPane( new CVAddressHomePageByIDSearchPane(false, Constant.CVAddressType.VENDOR));
        
    	group.addSearchPane( new CVAddressHomePageByNameSearchPane(false, Constant.CVAddressType.VENDOR));
        
   	 	group.addSearchPane(new PurchaseOrderHomePagePastDueByIDAndShipVia());
   	 	group.addSearchPane(new PurchaseOrderHomePageOpeneByIDAndShipVia());

   	 	group.addSearchPane(new PurchaseOrderHomePageByDateSearchPane());
		
        group.addSearchPane(new PurchaseOrderHomePageOnDemandPane());
        
        group.addSearchPane(new PurchaseOrderHomePageAddPOFromRFQPane());
        
        group.addSearchPane(new PurchaseOrderHomePageAllPoMessageSearchPane());
        // The permission is checked once, when the page is built. A user without FIND_REF_PO_BY_PF
        // never gets this pane, and a later change in permissions does not add or remove it.
        if(PermissionPanel.containPermission("FIND_REF_PO_BY_PF")){
        	group.addSearchPane(new InvoiceHomeFindRefPOByPFSearchPane());
		}
        
        
        //Second tab page: Reports
        HomePageTabPane reportTabPane = new HomePageTabPane(1, 2);
        group = reportTabPane.getGroupPane(0);
   	    group.addSearchPane(new PurchaseOrderHomePageOpenSearchPane());
   	 	group.addSearchPane(new PurchaseOrderHomePagePastDueSearchPane());
   	 	group.addSearchPane(new PurchaseOrderHomeSearchCheckListByPoNumberPane());
        group.addSearchPane(new PurchaseOrderHomePageCheckListPane());
        group.addSearchPane(new PurchaseOrderHomePageAcknowledgedNOSearchPane());
        group.addSearchPane(new bb.gui.pur.po.POStatisticsHomePageSearchByConditionsPane());
        group.addSearchPane(new TotalAmountInPOForProjectSearchPane());
        group.addSearchPane(new PurchasedPartsInformationSearchPane());
        
        group = reportTabPane.getGroupPane(1);
		group.addSearchPane(new PurchaseOrderHomePageDeliveryRatePane());
		group.addSearchPane(new PurchaseOrderHomePageVendorAmountPane());
		group.addSearchPane(new TotalAmountInPOByRelatedDocSearchPane());
		group.addSearchPane(new TotalAmountInPOForRefDoc1SearchPane());
        
		// The reports tab is added only after both of its groups are filled.
		addTabPane(reportTabPane,
				PurchasingUtil.getString("PurchaseOrderHomePage.Reports"));
		
		HomePageTabPane prepayPane = new HomePageTabPane(1,1);
		// Unlike the reports tab, the prepay tab is added before it is filled. Its group is then
		// filled through the same object, after addTabPane has been called.
		addTabPane(prepayPane, AccountingUtil
				.getString("APHomePage.APPrepay"));
		
		group = prepayPane.getGroupPane(0);
		group.addSearchPane(null, AccountingUtil.getString("APHomePage.MakeAPPrepay"));
		group.addSearchPane(new APPrepayHomepageLookupPOWithPrepayWithoutPayable());
		group.addSearchPane(new APPrepayHomePageSearchPOWithPrepayWithoutPayable());
		// An anonymous HomePageAddPane supplies the prepayment wire-transfer add pane and its
		// title. getAddActionPane builds a new pane object on every call.
		group.addSearchPane(new bb.gui.swing.homepage.HomePageAddPane() {
			public bb.gui.base.AddActionPane getAddActionPane() { return new bb.gui.acc.apcashier.APCashierAddPrepaymentWireTransferPane(); }
			public String getAddUiTitle() { return AccountingUtil.getString("APSetupWirePaymentTreeUI.SetUpCheckRunforPrepayment"); }
		});

		HomePageTabPane infoTabPane = new HomePageTabPane(1, 1);
		group = infoTabPane.getGroupPane(0);
		// The current page and a new purchasing management pane are passed to addInfoCenterTab.
		// Nothing is added to infoTabPane or its group.
		addInfoCenterTab(this, new ManagementHomePagePurchasingPane());
 		
 		 HomePageTabPane buyTabPane = new HomePageTabPane( 1, 1);
 		 group = buyTabPane.getGroupPane(0);
 		 // The label passed here uses the same resource key as the tab title given to addTabPane
 		 // below.
 		 group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.Buyer"));
 		 group.addSearchPane(new PurchaseOrderHomePageOpenPOByBuyerCodeSearchPane());
 		 group.addSearchPane(new PurchaseOrderHomePagePastDuePOByBuyerCodeSearchPane());
 		 group.addSearchPane(new PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane());
 		 group.addSearchPane(new PurchaseOrderHomePageOpenPOByBuyerSearchPane());
 		 group.addSearchPane(new PurchaseOrderHomePagePastDuePOByBuyerSearchPane());
 		 
 		 addTabPane(buyTabPane, PurchasingUtil.getString("PurchaseOrderHomePage.Buyer"));
 		 
 		 // The VG tab has three groups: user add and search, RFQ messages, and PO messages.
 		 HomePageTabPane vgPane = new HomePageTabPane(1, 3);
 		 group = vgPane.getGroupPane(0);
 		 group.addSearchPane(new VgHomePageAddUserPane());
 		 group.addSearchPane(new HomePageVgUserSearchPane());
 		 
 		 group = vgPane.getGroupPane(1); 
 		 group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.RFQMessage"));
 		 group.addSearchPane(new RfqHomePageAllMessagePane());
 		 group.addSearchPane(new RfqHomePageAllPendingMessagePane());
 		 group.addSearchPane(new RfqHomePageAllWaitingMessagePane());
 		 group.addSearchPane(new VgHomePageSearchRfqMessageByStatusPane());
 		 
 		 group = vgPane.getGroupPane(2); 
 		 group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.POMessage"));
 		 // This pane class is also added to the second group of the first tab, but each call
 		 // creates its own instance, so the two tabs never share a pane object.
 		 group.addSearchPane(new PurchaseOrderHomePageAllPoMessageSearchPane());
 		 group.addSearchPane(new PoHomePageAllPendingMessagePane());
 		 group.addSearchPane(new PoHomePageAllWaitingMessagePane());
 		 group.addSearchPane(new VgHomePageSearchPoMessageByStatusPane());
 		 addTabPane(vgPane, PurchasingUtil.getString("PurchaseOrderHomePage.VG"));
 		 
 		HomePageTabPane printTabPane = new HomePageTabPane(1, 1);
 		group = printTabPane.getGroupPane(0);
 		// The Print key is used both for this group label and for the tab title.
 		group.addSearchPane(null, PurchasingUtil.getString("PurchaseOrderHomePage.Print"));
 		group.addSearchPane(new PurchaseOrderHomePagePrintPOByVendorIDSearchPane());
 		group.addSearchPane(new PurchaseOrderHomePagePrintPastDueSearchPane());
 		group.addSearchPane(new PurchaseOrderHomePagePrintMyPOListSearchPane());
 		addTabPane(printTabPane, PurchasingUtil.getString("PurchaseOrderHomePage.Print"));
 		 
 		 HomePageTabPane controlTabPane = new HomePageTabPane(1, 2);
 		 group = controlTabPane.getGroupPane(0);
 		 // This group holds three labeled runs in a row: PO boilerplate, part boilerplate, and the
 		 // buyer-code search. Each label is added before the panes it introduces.
 		 group.addSearchPane(null, PurchasingUtil
				.getString("BoilerplateHomePage.POBoilerplate"));
 		 group.addSearchPane(new PurchaseOrderHomePageAddPOBpPane());
         group.addSearchPane(new BPHomePagePBLookupPane());
        group.addSearchPane(new BPHomePagePBSearchPane());
 		 group.addSearchPane(null, PurchasingUtil
				.getString("BoilerplateHomePage.PartBoilerplate"));
         group.addSearchPane(new BPHomePageAddPartBpPane());
         group.addSearchPane(new BPHomePageLookupPartBPPane());
         group.addSearchPane(new BPHomePagePBPartSearchPane());
         
 		 group.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.2SearchBuyerCodesLike"));
 		 group.addSearchPane(new AllBuyerCodeLikeSearchPane());
 		 
 		 group = controlTabPane.getGroupPane(1);
 		 // The second control group holds the PO review add pane, then lookups by employee ID and
 		 // by approver name, then a search over all reviews.
 		 group.addSearchPane(null, bb.gui.pur.PurchasingUtil.getString("POReviewHomePage.Title"));
 		 group.addSearchPane(new PurchaseOrderHomePageAddPOReviewPane());
 		 group.addSearchPane(new POReviewHomePageLookupByEmployeeIDPane());
 		 group.addSearchPane(new POReviewHomePageLookupByApproverNamePane());
 		 group.addSearchPane(new POReviewHomePageSearchAllPane());
 		 
 		 addTabPane(controlTabPane,
				PurchasingUtil.getString("PurchaseOrderHomePage.Control"));
 		 
         // The title is set last, after every tab has been built and added.
         setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.Title"));
    }
}
