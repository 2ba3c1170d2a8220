/*
 * Builds the warehouse home page at construction time. Groups 0 and 1 of the first tab get lookup,
 * receiving, shipping and order panes. After that come a reports tab, an info center tab, a
 * control tab whose contents depend on company settings, and a gate card tab when a license
 * property allows it. Return-to-vendor and swap orders share the nested ShipOrderPane, and each
 * anonymous subclass supplies the three server calls it needs for looking up, making and showing a
 * shipper. Settings and the license are read once, in the constructor, so later changes show only
 * on a newly built page.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.license.LicenseUtil;
import bb.gui.manage.ManagementHomePageWarehousingPane;
import bb.gui.pur.mrp.MrpHomepageLookupByPnPane;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.inventory.InventoryHomePageSearchInventoryByLocationPane;
import bb.gui.ware.invoice.InvoiceActionManager;
import bb.gui.ware.invoice.PFInvoiceAddPane;
import bb.gui.ware.picklist.PickListHomePageForWOPane;
import bb.gui.ware.receiving.ReceivingHomeReceiveFromPOPane;
import bb.gui.ware.receiving.ReceivingPOHomePageByDateSearchPane;
import bb.gui.ware.receiving.ReceivingWOHomePageByDateSearchPane;
import bb.gui.ware.shipping.ShippingHomePageByDateSearchPane;
import bb.gui.ware.shipping.ShippingHomeShipSOPane;
import bb.gui.ware.shipping.SalesOrderShipUI;
import bb.gui.ware.shipping.RTVShipperDetailUI;
import bb.gui.AbstractMainUI;
import bb.common.ShippingResult;
import bb.common.ShipperAgent;
import bb.gui.ware.inventory.departLocation.InventoryHomePageAllDepartmentLocationSearchPane;
import bb.gui.ware.warehouse.brwhs.WarehouseHomepageAddWarehousePane;
import bb.gui.ware.warehouse.brwhs.WarehouseHomepageAllWarehousePane;
import bb.gui.ware.warehouse.brwhs.WarehouseHomepageInitWarehousePane;
import bb.gui.ware.warehouse.brwhs.WarehouseHomepageWareHouseAssignmentUIPane;
import bb.gui.ware.warehouse.control.GateCardReviewHomePageAllSearchPane;
import bb.common.OnloanShipperVO;
import bb.common.SwapShipperVO;
import bb.common.TransferShipperVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.ware.inventory.transferorder.TransferOrderItemListUI;
import bb.gui.ware.shipping.OnLoanShipperDetailUI;
import bb.gui.ware.shipping.SwapShipper.SwapShipperDetailUI;
import bb.gui.ware.shipping.transfershipper.TransferShipperPrintGenerator;
import bb.gui.ware.shipping.transfershipper.TransferShipperPrintSettingPane;
import java.util.Collection;

/**
 * super(2) creates two tabs up front. The search tab's groups 0 and 1 are filled here, and the
 * other tabs are appended in the order they are added.
 */
public class WarehouseHomePage extends BaseHomePage {
	public WarehouseHomePage() {
		super(2);
		// Group 0 collects part lookups: MRP by part number, on-hand quantity, inventory by
		// location and negative on-hand.
		HomePageGroupPane pane = getTabPane(0).getGroupPane(0);

		// A null pane with a title adds a section heading above the panes that follow.
		pane.addSearchPane(null, WareHouseUtil.getString("WarehouseHomePage.MRP"));
		pane.addSearchPane(new MrpHomepageLookupByPnPane());

		pane.addSearchPane(null, WareHouseUtil.getString("WarehouseHomePage.OnHand"));
		pane.addSearchPane(new WarehouseHomePageLookupPartOnhandPane());

		pane.addSearchPane(new InventoryHomePageSearchInventoryByLocationPane());
		pane.addSearchPane(new WarehouseHomePageSearchNegativeOnHandReportPane());

		// Group 1 collects actions that start receiving, shipping or picking, plus searches by
		// date and by number.
		pane = getTabPane(0).getGroupPane(1);

		pane.addSearchPane(new ReceivingHomeReceiveFromPOPane());
		pane.addSearchPane(new ShippingHomeShipSOPane());
		pane.addSearchPane(new PickListHomePageForWOPane());
		// The text field starts with "RTV", and each of the three overrides sends the number to
		// the matching return-to-vendor call on WarehouseServerActionManager.
		pane.addSearchPane(new ShipOrderPane(WareHouseUtil.getString("WarehouseHomePage.ShipRTV"), "RTV") {
			ShippingResult shippingResult(String number) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getRtvShippingResult(number);
			}

			String makeShipper(ShipperAgent agent) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().makeRtvShipper(agent);
			}

			ClientUI shipperUI(String number) throws ServerActionException {
				RTVShipperDetailUI ui = new RTVShipperDetailUI();
				ui.setVO(WarehouseServerActionManager.getInstance().getRtvShipperById(number));
				return ui;
			}
		});
		pane.addSearchPane(new ReceivingPOHomePageByDateSearchPane());
		pane.addSearchPane(new ReceivingWOHomePageByDateSearchPane());
		pane.addSearchPane(new ShippingHomePageByDateSearchPane());
		// proforma shippers: a new one for a customer, or one by its number
		pane.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new PFInvoiceAddPane();
			}

			public String getAddUiTitle() {
				return WareHouseUtil.getString("ProformaShipperUI.2AddProFormaSHIPPER");
			}
		});
		pane.addSearchPane(new HomePageSingleTextFieldSearchPane(WareHouseUtil.getString("WarehouseHomePage.LookupProformaShipper"), true) {
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				// The number goes to InvoiceActionManager.showPFInvoice, and null is returned, so
				// this search hands no UI of its own back to the home page.
				InvoiceActionManager.showPFInvoice(this, input);
				return null;
			}
		});
		pane.addSearchPane(new WarehouseHomePageSearchStockTransaction());
		pane.addSearchPane(new WarehouseHomePageSearchInventoryLogPane());

		// Swap, on-loan and transfer orders: their shippers by number, and the items of transfer
		// orders, whose row opens the order's printout.
		pane.addSearchPane(null, WareHouseUtil.getString("WarehouseHomePage.SwapOnLoanAndTransfer"));
		// The prefix comes from getSearchPrefixWithYear("SW") and is worked out once, when the
		// page is built.
		pane.addSearchPane(new ShipOrderPane(WareHouseUtil.getString("WarehouseHomePage.ShipSwapOrder"), ClientUtil.getSearchPrefixWithYear("SW")) {
			ShippingResult shippingResult(String number) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getSwapOrderShippingResult(number);
			}

			String makeShipper(ShipperAgent agent) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().makeSwapOrderShipper(agent);
			}

			ClientUI shipperUI(String number) throws ServerActionException {
				SwapShipperDetailUI ui = new SwapShipperDetailUI();
				ui.setVO(WarehouseServerActionManager.getInstance().getSwapShipperVO(number));
				return ui;
			}
		});
		pane.addSearchPane(new HomePageSingleTextFieldSearchPane(WareHouseUtil.getString("WarehouseHomePage.LookupSwapShipper"), true) {
			{
				// The instance initializer runs after the superclass constructor, so the text
				// field already exists when the yearly prefix is written into it.
				getTextField().setText(ClientUtil.getSearchPrefixWithYear("SWS"));
			}

			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				SwapShipperVO vo = WarehouseServerActionManager.getInstance().getSwapShipperVO(input);
				// An unknown swap shipper number shows the no-data message, and null means no
				// detail window opens.
				if (vo == null) {
					CommonUI.showNoData(this);
					return null;
				}
				SwapShipperDetailUI ui = new SwapShipperDetailUI();
				ui.setVO(vo);
				return ui;
			}
		});
		pane.addSearchPane(new HomePageSingleTextFieldSearchPane(WareHouseUtil.getString("WarehouseHomePage.LookupOnLoanShipper"), true) {
			{
				// Same pattern as the swap shipper lookup, using the on-loan prefix and the
				// on-loan server call.
				getTextField().setText(ClientUtil.getSearchPrefixWithYear("LNSH"));
			}

			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				OnloanShipperVO vo = WarehouseServerActionManager.getInstance().getOnloanShipperById(input);
				if (vo == null) {
					CommonUI.showNoData(this);
					return null;
				}
				OnLoanShipperDetailUI ui = new OnLoanShipperDetailUI();
				ui.setVO(vo);
				return ui;
			}
		});
		pane.addSearchPane(new HomePageSingleTextFieldSearchPane(WareHouseUtil.getString("WarehouseHomePage.SearchTransferOrderItems"), true) {
			{
				getTextField().setText(ClientUtil.getSearchPrefixWithYear("T"));
			}

			// input is final because the anonymous list UI captures it for its paged queries.
			protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
				TransferOrderItemListUI ui = new TransferOrderItemListUI() {
					public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
						// The rows are fetched in pages of maxLength starting at firstIndex, with
						// the order number as the only filter, "ALL" passed for the other
						// criterion and null for the rest.
						return WarehouseServerActionManager.getInstance().findTransferOrderItemsByDate(input, null, null, null, "ALL", null, null, null, firstIndex, maxLength);
					}

					public int getTotalCount() throws ServerActionException {
						// The count must use the same arguments as queryFromServer, or the paging
						// total would not match the rows that come back.
						return WarehouseServerActionManager.getInstance().getTransferOrderItemsByDateCount(input, null, null, null, "ALL", null, null, null);
					}
				};
				ui.setTitle(WareHouseUtil.getString("WarehouseHomePage.TransferOrderItems"));
				return ui;
			}
		});
		pane.addSearchPane(new HomePageSingleTextFieldSearchPane(WareHouseUtil.getString("WarehouseHomePage.PrintTransferShipper"), true) {
			{
				getTextField().setText(ClientUtil.getSearchPrefixWithYear("TSH"));
			}

			// Instead of returning a tab, this opens the print settings window for the transfer
			// shipper directly and returns null.
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				TransferShipperVO vo = WarehouseServerActionManager.getInstance().getTransferShipper(input);
				if (vo == null) {
					CommonUI.showNoData(this);
					return null;
				}
				PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
				// The generator is built on the same settings pane, so the printout follows
				// whatever settings the user picks in that pane.
				TransferShipperPrintSettingPane settingPane = new TransferShipperPrintSettingPane(vo);
				settingPane.setData(vo);
				ui.setPrintSettingPane(settingPane);
				ui.setGenerator(new TransferShipperPrintGenerator(settingPane) {});
				ui.setVisible(true);
				return null;
			}
		});

        // The reports tab holds one group containing only the inventory list pane.
        HomePageTabPane reportsPane = new HomePageTabPane(1, 1);
        pane = reportsPane.getGroupPane(0);
        pane.addSearchPane(new WarehouseHomePageInventoryListPane());
        
        addTabPane(reportsPane, WareHouseUtil.getString("WarehouseHomePage.Reports"));

		
		// The info center tab is added between the reports tab and the control tab, which fixes
		// the order of the tabs.
		ManagementHomePageWarehousingPane reportsPane1 = new ManagementHomePageWarehousingPane();
		addInfoCenterTab(this, reportsPane1);
		HomePageTabPane pane1 = new HomePageTabPane(1, 1);
		pane = pane1.getGroupPane(0);
		// The branch warehouse tools appear only when the company uses branch warehouses. The
		// assignment pane below also needs the warehouse app to exist.
		if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
			pane.addSearchPane(null, WareHouseUtil.getString("WarehouseHomePage.BranchWarehouse"));
			pane.addSearchPane(new WarehouseHomepageAddWarehousePane());
			pane.addSearchPane(new WarehouseHomepageAllWarehousePane());
			pane.addSearchPane(new WarehouseHomepageInitWarehousePane());
			pane.addSearchPane(new WarehouseHomepageBatchMoveLocationPane());
		}
		// Auditing the last inventory is always on the control tab, whatever the company settings
		// are.
		pane.addSearchPane(null, WareHouseUtil.getString("WarehouseHomePage.AuditLastInventory"));
		pane.addSearchPane(new WarehouseHomePageAuditLastinventoryPane());

		// The department location search appears only when the company uses recoil consumables.
		if (CompanySettingsUtil.isUseRecoilConsumable()) {
			pane.addSearchPane(null, WareHouseUtil.getString("InventoryHomePageAllDepartmentLocationSearchPane.DepartmentLocation"));
			pane.addSearchPane(new InventoryHomePageAllDepartmentLocationSearchPane());
		}
		// isUseBranchWarehouse is asked a second time here, and the warehouse app must also exist
		// before the assignment pane is added.
		if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse() && ClientUtil.isWarehouseAppExist()) {
			pane.addSearchPane(null, WareHouseUtil.getString("WarehouseHomepageWareHouseAssignmentUIPane.WareHouseAssignment"));
			pane.addSearchPane(new WarehouseHomepageWareHouseAssignmentUIPane());
		}

		addTabPane(pane1, WareHouseUtil.getString("WarehouseHomePage.Control"));
		// If reading the license property fails, the error is shown, data stays empty, and the
		// gate card tab is simply left out.
		String data = "";
		try {
			data = LicenseUtil.getLicenseProperty("warehouse_show_gate_card");

		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
		// The gate card tab appears only when the license property equals TRUE, ignoring case. Any
		// other value, or a missing one, hides it.
		if (BB2Util.isNotEmptyString(data) && data.equalsIgnoreCase("TRUE")) {
			HomePageTabPane pane2 = new HomePageTabPane(1, 1);
			pane = pane2.getGroupPane(0);
			pane.addSearchPane(null, WareHouseUtil.getString("WarehouseHomePage.GC"));
			pane.addSearchPane(new WareHouseHomePageAddGateCardPane());
			pane.addSearchPane(new GCHomePageAddGCWithPOItemsPane());
			pane.addSearchPane(new GateCardHomePageByGCSearchPane());
			pane.addSearchPane(new GateCardItemHomePageByGCSearchPane());
			pane.addSearchPane(new GateCardReviewHomePageAllSearchPane());
			addTabPane(pane2, WareHouseUtil.getString("WarehouseHomePage.GateCard"));
		}

		// The title is set last, after every tab has been added.
		this.setTitle(WareHouseUtil.getString("WarehouseHomePage.Title"));
	}
	/**
	 * Opens the sales order's ship window for an order of another kind (a return to vendor, a swap
	 * order): what is left of it to ship, its own shipper call, and the detail of the shipper made.
	 */
	private abstract static class ShipOrderPane extends HomePageSingleTextFieldSearchPane {

		/**
		 * The prefix is written into the text field, so the user types only the rest of the order
		 * number.
		 */
		ShipOrderPane(String title, String prefix) {
			super(title, true);
			getTextField().setText(prefix);
		}

		abstract ShippingResult shippingResult(String number) throws ServerActionException;

		abstract String makeShipper(ShipperAgent agent) throws ServerActionException;

		abstract ClientUI shipperUI(String number) throws ServerActionException;

		/**
		 * The order is looked up once here to decide whether anything is left to ship. A null
		 * result, null items or an empty item list shows the no-data message and opens nothing.
		 * Otherwise a SalesOrderShipUI is returned with that result already set.
		 */
		protected ClientUI getSearchResultUI(String input) throws ServerActionException {
			ShippingResult result = shippingResult(input);
			if (result == null || result.getShippingItems() == null || result.getShippingItems().isEmpty()) {
				CommonUI.showNoData(this);
				return null;
			}
			SalesOrderShipUI ui = new SalesOrderShipUI() {
				// SalesOrderShipUI has no method named shippingResult, so the unqualified call
				// resolves to the enclosing pane's abstract method and reaches the subclass's
				// server call.
				protected ShippingResult getShippingResult(String number) throws ServerActionException {
					return shippingResult(number);
				}

				protected String makeShipper(ShipperAgent agent) throws ServerActionException {
					// The ShipOrderPane.this qualifier is required, because a bare
					// makeShipper(agent) here would call this same override again and recurse
					// without end.
					return ShipOrderPane.this.makeShipper(agent);
				}

				protected void showShipper(String number) throws ServerActionException {
					// After a shipper is made, the order type's own detail UI for that shipper
					// number is opened as a new tab in the main window.
					AbstractMainUI.getInstance().showTab(shipperUI(number));
				}
			};
			ui.setVO(result);
			return ui;
		}
	}
}
