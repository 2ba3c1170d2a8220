/*
 * Builds a home-page search form for purchase-order receiver items within a date range, and the
 * result list that runs the search. The constructor lays out the labelled input fields, adding a
 * branch warehouse picker only when the company setting is on and a declaration number field only
 * when the license property is "TRUE". getSearchResultUI returns a list UI whose accessors read
 * those inputs by position. The same filter set is passed to the server for paged rows, the total
 * count and per-currency totals. The totals feed the info pane, the printed page header and the
 * spreadsheet export.
 */
package bb.gui.ware.receiving;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.PartFromWithAllComboBox;
import bb.gui.company.license.LicenseUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.WarehousePickPane;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class ReceivingPOHomePageByDateSearchPane extends
		HomePageMultiRowSearchPane {
	public ReceivingPOHomePageByDateSearchPane() {
		super(
				WareHouseUtil
						.getString("ReceivingPOHomePageByDateSearchPane.SearchPOReceiverByDate"));
		// An empty property, or a failed lookup that leaves the empty default, becomes "FALSE", so
		// the later equalsIgnoreCase checks hide the declaration number field.
		String isShowDeclarationNumber="";
		try{
			isShowDeclarationNumber = LicenseUtil.getLicenseProperty("app_po_declaration_number");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		if(BB2Util.isEmptyString(isShowDeclarationNumber)){
			isShowDeclarationNumber="FALSE";
		}
		// Both branches build the same fields at indexes 0 to 10. With branch warehouses on, a
		// WarehousePickPane is inserted at index 11 and the optional declaration number moves to
		// 12. The accessors in getSearchResultUI depend on this order.
		if (CompanySettingServerActionManager.getInstance()
				.isUseBranchWarehouse()) {
			this.initComponent(
					new String[] {
							GeneralUtil.getString("General.FromDateSemicolon"),
							GeneralUtil.getString("General.ToDateSemicolon"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Part"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Type"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.PartFrom"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.VendorID"),
							PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO"),
							WareHouseUtil
									.getString("ShippingHomePageByDateSearchPane.Project"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Status"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Currency"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.ACCT"),
							WareHouseUtil
									.getString("InventoryHomePageSearchInventoryPane.BranchWarehouse"),
							isShowDeclarationNumber
									.equalsIgnoreCase("TRUE")?WareHouseUtil
											.getString("ReceivingPOHomePageByDateSearchPane.DeclarationNumber"):null },
					new JComponent[] {
							new JDatePicker(ClientUtil.getMonthFirstDay()),
							new JDatePicker(),
							new PartNumberBrowsePane(),
							new PartTypeWithAllComboBox(),
							new PartFromWithAllComboBox(),
							new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
							new JTextField(), new JTextField(),
							new GeneralStatusComboBox(new String[] { "CLOSED",
									"RECEIVED", "ALL" }),
							new CurrencyComboBox(),
							new CompanyUnitAccountPickPane(),
							new WarehousePickPane(),
							isShowDeclarationNumber
									.equalsIgnoreCase("TRUE")? new JTextField():null});
			
			((JComboBox) this.getInputComponent(8)).setSelectedItem("RECEIVED");
		} else {
			// Without branch warehouses the optional declaration number field sits at index 11.
			// Its label and component are both null when the license property is not "TRUE".
			this.initComponent(
					new String[] {GeneralUtil.getString("General.FromDateSemicolon"),
							GeneralUtil.getString("General.ToDateSemicolon"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Part"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Type"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.PartFrom"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.VendorID"),
							PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO"),
							WareHouseUtil
									.getString("ShippingHomePageByDateSearchPane.Project"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Status"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Currency"),
							WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.ACCT"),
							isShowDeclarationNumber
									.equalsIgnoreCase("TRUE")?WareHouseUtil
											.getString("ReceivingPOHomePageByDateSearchPane.DeclarationNumber"):null },
					new JComponent[] {
							new JDatePicker(ClientUtil.getMonthFirstDay()),
							new JDatePicker(),
							new PartNumberBrowsePane(),
							new PartTypeWithAllComboBox(),
							new PartFromWithAllComboBox(),
							new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
							new JTextField(), new JTextField(),
							new GeneralStatusComboBox(new String[] { "CLOSED",
									"RECEIVED", "ALL" }),
							new CurrencyComboBox(),
							new CompanyUnitAccountPickPane(),
							isShowDeclarationNumber
									.equalsIgnoreCase("TRUE")? new JTextField():null});
			((JComboBox) this.getInputComponent(8)).setSelectedItem("RECEIVED");

		}
	}

	/**
	 * Each call returns a new anonymous ReceiverItemListUI that reads its filters from this pane's
	 * inputs by position.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		ReceiverItemListUI ui = new ReceiverItemListUI(false) {

			private Date getFromDate() {
				return (Date) this.getValue(0);
			}

			private Date getToDate() {
				return (Date) this.getValue(1);
			}

			private String getPartNumber() {
				return (String) this.getValue(2);
			}

			private String getPartType() {
				return (String) this.getValue(3);
			}

			private String getPartFrom() {
				return (String) this.getValue(4);
			}

			private String getVendorId() {
				return (String) this.getValue(5);
			}

			private String getPoNumber() {
				return (String) this.getValue(6);
			}

			private String getProject() {
				return (String) this.getValue(7);
			}

			private String getStatus() {
				return (String) this.getValue(8);
			}

			private String getCurrency() {
				return (String) this.getValue(9);
			}

			// The account picker at index 10 yields a two-element array: element 1 is the account
			// number and element 0 (read below) is the company unit.
			private String getAccountNumber() {
				return ((String[]) getValue(10))[1];
			}

			private String getCompanyUnit() {
				return ((String[]) getValue(10))[0];
			}
			// With branch warehouses off, no picker exists at index 11, so an empty array is sent
			// instead of reading that slot.
			private String[] getWarehousesLike(){
				if (CompanySettingServerActionManager.getInstance()
						.isUseBranchWarehouse()) {
					return (String[])getValue(11);
				}
				return new String[0];
			}
			// The declaration number field follows the branch warehouse field when that one is shown
			private String getDeclarationNumber(){
				if (CompanySettingServerActionManager.getInstance()
						.isUseBranchWarehouse()) {
					return (String)this.getValue(12);
				}
				return (String) this.getValue(11);
			}
			
			// Extra filters travel to the server in a map; the declaration number is put under
			// "DECLARATIONNUMBER" even when that field is hidden.
			private Map getMoreParatemers(){
				Map map = new HashMap();
				map.put("DECLARATIONNUMBER", getDeclarationNumber());
				return map;
			}

			protected String getConfFileName() {
				return "POReceiverItemListResultbyDate.xml";
			}

			// firstIndex and length page the server query. The filter arguments must match those
			// in getTotalCount and getInfoPaneData, or the row count and totals will describe a
			// different result set.
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.findPOReceiverItems(getPoNumber(), getProject(),
								getVendorId(), getPartNumber(), getPartType(),
								getPartFrom(), getFromDate(), getToDate(),
								getStatus(), getCurrency(), getAccountNumber(),
								getCompanyUnit(), getWarehousesLike(), getMoreParatemers(),firstIndex, length);
			}

			// Counts every item that matches the same filters as queryFromServer, without paging.
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
						.getPOReceiverItemsCount(getPoNumber(), getProject(),
								getVendorId(), getPartNumber(), getPartType(),
								getPartFrom(), getFromDate(), getToDate(),
								getStatus(), getCurrency(), getAccountNumber(),
								getCompanyUnit(), getWarehousesLike(), getMoreParatemers());
			}

			// The four labels pair by position with the four keys of each totals record, and the
			// result is grouped by the record's "currency" value.
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(
						new String[] {
								PurchasingUtil
										.getString("POMessageItemPane.ExtPrice"),
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.TotalTax"),
								PurchasingUtil
										.getString("PurchaseOrderByDateInfoPane.GrandTotal"),
								WareHouseUtil
										.getString("PurchaseOrderByDateInfoPane.StandardCostTotal") },
						new String[] { "subTotal@c", "totalTax@c",
								"grandTotal@c", "totalStandardCost@c" },
						"currency");
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				// Returns one TotalByDateResult per currency for the current filters.
				Collection<TotalByDateResult> datas = WarehouseServerActionManager
						.getInstance().getTotalPOReceiverResult(getPoNumber(),
								getProject(), getVendorId(), getPartNumber(),
								getPartType(), getPartFrom(), getFromDate(),
								getToDate(), getStatus(), getCurrency(),
								getAccountNumber(), getCompanyUnit(),getWarehousesLike(),
								getMoreParatemers());
				// Entries with an empty currency are dropped through the iterator's remove, the
				// supported way to delete while iterating, so they reach neither the info pane nor
				// the print totals.
				for (Iterator<TotalByDateResult> it = datas.iterator(); it
						.hasNext();) {
					TotalByDateResult r = it.next();
					if (r.getCurrency().isEmpty())
						it.remove();
				}
				return datas;
			}

			@Override
			public PrintPageEvents getPageEvent() throws Exception {
				// The page event receives this UI and the same title that getHeaderTitle builds.
				return new ReceivingPOByDateTotalsPageEvent(this, getHeaderTitle(), true);
			}

			@Override
			public int getTopMargin() {
				// The margin reserves 12 units per totals line plus one extra line, then 4 more.
				// For example, 3 totals give 12 * 4 + 4 = 52 over the base margin, while none give
				// only 4.
				int row = ((Collection) getPrintTotalData()).size();

				int move = 0;
				if (row != 0)
					move += 12 * (row + 1);

				return super.getTopMargin() + move + 4;
			}

			public int printTotalXLS(int currentRow, WritableSheet sheet,
					Object data, PrintJobSwingWorker worker) throws Exception {
				// The columns are laid out this way: cells 1 and 2 are merged for the extended
				// price, and tax, grand total and standard cost follow at columns 3, 4 and 5.
				Collection result = (Collection) data;

				if (null != result && result.size() > 0) {
					int i = 1;
					sheet.mergeCells(i, currentRow, i + 1, currentRow);
					worker.addXLSCell(
							StringUtil.removeLastColon(PurchasingUtil
									.getString("POMessageItemPane.ExtPrice")),
							currentRow, i++, sheet);
					// This skips column 2, which the merge already covers. After the previous add
					// left i at 2, this step makes the next cell land at 3.
					i++;
					worker.addXLSCell(
							StringUtil
									.removeLastColon(PurchasingUtil
											.getString("PurchaseOrderByDateInfoPane.TotalTax")),
							currentRow, i++, sheet);

					worker.addXLSCell(
							StringUtil
									.removeLastColon(PurchasingUtil
											.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
							currentRow, i++, sheet);

					// This export heading uses the "InventoryTotalUI.StdCost" label, not the label
					// the info pane shows for the same column.
					worker.addXLSCell(
							StringUtil.removeLastColon(WareHouseUtil
									.getString("InventoryTotalUI.StdCost")),
							currentRow, i++, sheet);

					currentRow++;
					// Each total takes one row in the same column layout as the heading. Only the
					// grand total and the standard cost are prefixed with the currency code.
					for (Iterator it = result.iterator(); it.hasNext();) {
						TotalByDateResult total = (TotalByDateResult) it.next();
						i = 1;
						sheet.mergeCells(i, currentRow, i + 1, currentRow);
						worker.addXLSCell(PermissionPanel.getCost(total
								.getSubTotal().toString()), currentRow, i++,
								sheet);
						i++;
						worker.addXLSCell(PermissionPanel.getCost(total
								.getTotalTax().toString()), currentRow, i++,
								sheet);
						worker.addXLSCell(total.getCurrency()
								+ " "
								+ PermissionPanel.getCost(ClientUtil
										.getNumberStringWithTwoDigits(total
												.getGrandTotal())), currentRow,
								i++, sheet);
						worker.addXLSCell(total.getCurrency()
								+ " "
								+ PermissionPanel.getCost(ClientUtil
										.getNumberStringWithTwoDigits(total
												.getTotalStandardCost())),
								currentRow, i++, sheet);
						currentRow++;
					}

				}

				// One blank row is left after the block, and the next free row is returned. For
				// example, starting at row 10 with two totals, the heading goes on 10, the data on
				// 11 and 12, and 14 is returned. An empty or null result only advances by one row.
				currentRow++;

				return currentRow;
			}

			// Returning true makes the list show the info pane built from getInfoPaneData.
			protected boolean hasInfoPane() {
				return true;

			}

			// The title starts with the receiver caption and appends a label and value for each
			// filter that is set: vendor, PO, part, type, from date and to date. Project, part
			// from, currency and account never appear in it.
			public String getHeaderTitle() {
				String title = "";

				title = WareHouseUtil
						.getString("ReceivingPOHomePageByDateSearchPane.POReceiver");
				if (false == ClientUtil.isNullObject(this.getVendorId())) {
					title += " "
							+ WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.VendorID")
							+ " " + this.getVendorId();
				}
				if (false == ClientUtil.isNullObject(this.getPoNumber())) {
					title += " "
							+ PurchasingUtil
									.getString("PurchaseOrderUIGeneralPane.PO")
							+ " " + this.getPoNumber();
				}
				if (false == ClientUtil.isNullObject(this.getPartNumber())) {
					title += " "
							+ WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Part")
							+ " " + this.getPartNumber();
				}
				if (false == ClientUtil.isNullObject(this.getPartType())) {
					title += " "
							+ WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Type")
							+ " " + this.getPartType();
				}
				if (false == ClientUtil.isNullObject(this.getFromDate())) {
					title += " " + GeneralUtil.getString("General.FromDateSemicolon")
							+ " "
							+ ClientUtil.getDateLocalString(this.getFromDate());
				}
				if (false == ClientUtil.isNullObject(this.getToDate())) {
					title += " " + GeneralUtil.getString("General.ToDateSemicolon")
							+ " "
							+ ClientUtil.getDateLocalString(this.getToDate());
				}
				// Status is left out when it is unset or is "ALL". Otherwise its display text
				// comes from StatusTextField rather than the raw code.
				if (false == ClientUtil.isNullObject(this.getStatus())
						&& false == "ALL".equals(this.getStatus())) {
					title += " "
							+ (WareHouseUtil
									.getString("ReceivingPOHomePageByDateSearchPane.Status"))
							+ " "
							+ StatusTextField.getShowingText(this.getStatus());
				}

				return title;
			}
		};

		return ui;
	}
}
