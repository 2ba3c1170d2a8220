/*
 * Builds a date-range shipping search form and turns its field values into a paged list of shipper
 * items. The constructor lays out labelled input components, and getSearchResultUI returns an
 * anonymous list UI whose private getters read those components back by position. The list UI asks
 * the warehouse server action manager for the row count, each page of rows and a collection of
 * totals. The totals feed an info pane, the printed page header and the spreadsheet export. The
 * component order in the constructor must stay aligned with the getValue indexes used by the
 * getters.
 */
package bb.gui.ware.shipping;

import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.SalesmanPickerPane;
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

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

public class ShippingHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * The label and component arrays are paired by position, and each component's position becomes
	 * the getValue index used below; for example, the status combo at position 9 is read by
	 * getStatus. The start date picker is seeded from ClientUtil.getMonthFirstDay, while the end
	 * picker gets no date argument.
	 */
	public ShippingHomePageByDateSearchPane() {
		super(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.2SearchbyDate"));
		// Only this branch adds the warehouse picker as a twelfth component at index 11;
		// getWarehousesLike checks the same company setting before reading that index.
		if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
			initComponent(new String[] { WareHouseUtil.getString("ShippingHomePageByDateSearchPane.DateFrom"), //始Date
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.DateTo"), //结束Date
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Shipper"), //销货单号
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SO"), //SO
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SalesMan"), //业务员
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Project"), //Project
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Part"), //Part号
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.PartType"), //PartType
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.CustID"), //客户编号
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Status"), //状态
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.ACCT"), //账号
			        WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.BranchWarehouse")
			}, new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new JTextField(), new JTextField(), new SalesmanPickerPane(), new JTextField(), new PartNumberBrowsePane(),
			        new PartTypeWithAllComboBox(), new AddressBrowserPickPane(), new GeneralStatusComboBox(new String[] { "SHIPPED", "OPEN",
			                "UNBILLED", "CLOSED", "ALL" }), new CompanyUnitAccountPickPane(), new WarehousePickPane() });
		} else {
			// Same eleven fields without the warehouse picker, so only indexes 0 to 10 exist in
			// this layout.
			initComponent(new String[] { WareHouseUtil.getString("ShippingHomePageByDateSearchPane.DateFrom"), //始Date
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.DateTo"), //结束Date
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Shipper"), //销货单号
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SO"), //SO
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SalesMan"), //业务员
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Project"), //Project
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Part"), //Part号
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.PartType"), //PartType
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.CustID"), //客户编号
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Status"), //状态
			        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.ACCT"), //账号
			
			}, new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new JTextField(), new JTextField(), new SalesmanPickerPane(), new JTextField(), new PartNumberBrowsePane(),
			        new PartTypeWithAllComboBox(), new AddressBrowserPickPane(), new GeneralStatusComboBox(new String[] { "SHIPPED", "OPEN",
			                "UNBILLED", "CLOSED", "ALL" }), new CompanyUnitAccountPickPane() });
		}

	}

	/**
	 * Each call builds a fresh list UI; the filters are not copied here but read from the
	 * components whenever a query, total or title is needed.
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		ShipperItemListUI ui = new ShipperItemListUI() {
			@Override
			public int getTotalCount() throws ServerActionException {

				// Passes the same filter arguments, in the same order, as queryFromServer, so the
				// reported count describes the rows that paging will return.
				return WarehouseServerActionManager.getInstance().getShipperItemListResultsCount(getDateFrom(), getDateTo(), getShipperNumber(), getSoNumber(), getSalesMan(), getProject(),
				        getPartNumber(), getPartType(), getCustomerID(), getStatus(), getAccountNumber(), getCompanyUnit(), getWarehousesLike());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {

				// firstIndex and length select one page of the filtered rows on the server.
				return WarehouseServerActionManager.getInstance().findShipperItemListResults(getDateFrom(), getDateTo(), getShipperNumber(), getSoNumber(), getSalesMan(), getProject(), getPartNumber(),
				        getPartType(), getCustomerID(), getStatus(), getAccountNumber(), getCompanyUnit(), getWarehousesLike(), firstIndex, length);
			}

			@Override
			protected boolean hasInfoPane() {
				return true;
			}

			@Override
			public ListUIInfoPane getInfoPane() {
				// The five labels and five property keys are paired by position; for example, the
				// TotalNet label shows the totalOpen value.
				return new AbstractListUIInfoPane(new String[] { WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SubTotal"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalDiscount"),
				        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalNet"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalTax"), WareHouseUtil.getString("ShippingHomePageByDateSearchPane.GrandTotal") },
				        new String[] { "subTotal@p", "totalDiscount@p", "totalOpen@p", "totalTax@p", "grandTotal@p" }, "currency");

			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				// The argument order here differs from the count and page queries: salesman comes
				// before the SO number. Project is not passed as its own argument but through the
				// map from getMoreParameters.
				return WarehouseServerActionManager.getInstance().findShipperItemListResultsTotal(getDateFrom(), getDateTo(), getShipperNumber(), getSalesMan(), getSoNumber(), getPartNumber(),
				        getPartType(), getCustomerID(), getStatus(), getAccountNumber(), getCompanyUnit(), getWarehousesLike(), getMoreParameters());
			}

			@Override
			public PrintPageEvents getPageEvent() throws Exception {
				return new ShippingByDateTotalsPageEvent(this, getHeaderTitle(), true);
			}

			// Reserves vertical space for the totals block above the list: one 12-unit line per
			// total plus one for its heading. For example, 3 totals give (3 + 1) * 12 = 48, so the
			// result is the base margin plus 52; with no totals it is the base margin plus 4.
			@Override
			public int getTopMargin() {
				int row = ((Collection) getPrintTotalData()).size();
				int move = 0;
				if (row != 0) {
					move += (row + 1) * 12;
				}
				return super.getTopMargin() + move + 4;
			}

			// Writes a heading row and then one row per TotalByDateResult, returning the next free
			// row. Starting at row 10 with two totals, the heading goes in row 10, the totals in
			// rows 11 and 12, and 13 is returned.
			@Override
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
				Collection result = (Collection) data;
				int i = 2;
				worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SubTotal")), currentRow, i, sheet);
				// Skipping by two leaves column 3 empty, so the labels land in columns 2, 4, 5 and
				// 6.
				i += 2;
				worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalDiscount")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalNet")), currentRow, i, sheet);
				i++;
				worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalTax")), currentRow, i, sheet);
				i++;
				// Merges columns 7 and 8 so the wider grand total column spans two cells.
				sheet.mergeCells(i, currentRow, i + 1, currentRow);
				worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("ShippingHomePageByDateSearchPane.GrandTotal")), currentRow, i, sheet);
				currentRow++;
				for (Iterator it = result.iterator(); it.hasNext();) {
					TotalByDateResult total = (TotalByDateResult) it.next();
					// Resets to column 2 so every total row lines up under the heading row.
					i = 2;
					worker.addXLSCell(PermissionPanel.getPrice(total.getSubTotal().toString()), currentRow, i, sheet);
					i += 2;
					worker.addXLSCell(PermissionPanel.getPrice(total.getTotalDiscount().toString()), currentRow, i, sheet);
					i++;
					worker.addXLSCell(PermissionPanel.getPrice(total.getTotalOpen().toString()), currentRow, i, sheet);
					i++;
					worker.addXLSCell(PermissionPanel.getPrice(total.getTotalTax().toString()), currentRow, i, sheet);
					i++;
					sheet.mergeCells(i, currentRow, i + 1, currentRow);
					// The grand total is formatted to two decimal places and prefixed with its
					// currency, unlike the other four amounts, which are written through getPrice
					// alone.
					worker.addXLSCell((total.getCurrency() + " " + PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()))), currentRow, i, sheet);
					i++;
					currentRow++;
				}
				return currentRow;
			}

			@Override
			public String getHeaderTitle() {
				// Starts from the base shipper title and appends a label and value for each filter
				// that is set. Salesman, project, part type, account and warehouse filters are not
				// shown in the title.
				String title = WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Shipper1");
				if (!ClientUtil.isNullObject(getShipperNumber())) {
					title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Startingwith") + " " + getShipperNumber();
				}
				if (!ClientUtil.isNullObject(getSoNumber())) {
					title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SO") + " " + getSoNumber();
				}
				if (!ClientUtil.isNullObject(getPartNumber())) {
					title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.PN") + " " + getPartNumber();
				}
				if (!ClientUtil.isNullObject(getCustomerID())) {
					title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.CustID") + " " + getCustomerID();
				}
				if (!ClientUtil.isNullObject(getStatus())) {
					// The raw status code is turned into display text through StatusTextField
					// before it goes into the title.
					title += " " + WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Status") + " " + StatusTextField.getShowingText(getStatus());
				}
				// Dates are rendered with ClientUtil.getDateLocalString, so their format follows
				// the client locale helper.
				if (!ClientUtil.isNullObject(getDateFrom())) {
					title += " " + GeneralUtil.getString("General.FromDate") + " " + ClientUtil.getDateLocalString(getDateFrom());
				}
				if (!ClientUtil.isNullObject(getDateTo())) {
					title += " " + GeneralUtil.getString("General.ToDate") + " " + ClientUtil.getDateLocalString(getDateTo());
				}
				return title;
			}

			// Each getter casts the value of the component at its index in the constructor arrays.
			// The cast must match that component's value type, or the getter throws
			// ClassCastException.
			private Date getDateFrom() {
				return (Date) this.getValue(0);
			}

			private Date getDateTo() {
				return (Date) this.getValue(1);
			}

			private String getShipperNumber() {
				return (String) this.getValue(2);
			}

			private String getSoNumber() {
				return (String) this.getValue(3);
			}

			private String getSalesMan() {
				return (String) this.getValue(4);
			}

			private String getProject() {
				return (String) this.getValue(5);
			}

			private String getPartNumber() {
				return (String) this.getValue(6);
			}

			private String getPartType() {
				return (String) this.getValue(7);
			}

			private String getCustomerID() {
				return (String) this.getValue(8);
			}

			private String getStatus() {
				return (String) this.getValue(9);
			}

			// The component at index 10 yields a String array whose element 1 is read as the
			// account number.
			private String getAccountNumber() {
				return ((String[]) this.getValue(10))[1];
			}

			// Element 0 of the same array is read as the company unit.
			private String getCompanyUnit() {
				return ((String[]) this.getValue(10))[0];
			}

			// When branch warehouses are off, no component exists at index 11, so an empty array
			// is sent to the server instead.
			private String[] getWarehousesLike() {
				if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
					return (String[]) this.getValue(11);
				}
				return new String[0];
			}

			// Wraps the raw project value from index 5 under the key PROJECT for the totals query,
			// which takes no project argument of its own.
			private Map getMoreParameters() {
				Map map = new HashMap();
				map.put("PROJECT", this.getValue(5));
				return map;
			}

		};
		// The returned UI keeps the anonymous subclass's overrides, so the count, page, totals and
		// export all use the same form fields.
		return ui;
	}
}
