/*
 * Builds a home-page search pane for work-order receiving items, filtered by a date range and
 * other criteria, and supplies the list UI that runs the search. The constructor pairs labels with
 * input components by position. It adds a branch-warehouse picker only when the company setting
 * enables branch warehouses, which shifts the serial field from position 10 to 11.
 * getSearchResultUI returns an anonymous list UI whose getters read those inputs by position. It
 * passes one shared set of criteria to the warehouse server for the row count, the paged rows and
 * the totals. Those totals feed the on-screen info pane, the printed page header and the
 * spreadsheet export.
 */
package bb.gui.ware.receiving;

import bb.common.Constant;
import bb.common.WOReceiverDetail;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.WarehousePickPane;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

/**
 * Search pane whose inputs define the criteria used by the result UI built in getSearchResultUI.
 */
public class ReceivingWOHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    /**
     * In both branches, label i must pair with component i, and the component order must match the
     * indexes used by the getters in getSearchResultUI. Reordering either array silently
     * mismatches the criteria.
     */
    public ReceivingWOHomePageByDateSearchPane() {
        super(WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.SearchWOReceiverByDate"));
        // When branch warehouses are on, the warehouse picker sits at index 10 and serial moves to
        // 11. Otherwise serial is at 10. getWarehousesLike and getSerial repeat this same check to
        // choose their index.
        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse())
            this.initComponent(new String[]{WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.WO"),
                        WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.WOI"),
                        GeneralUtil.getString("General.FromDateSemicolon"),
                        GeneralUtil.getString("General.ToDateSemicolon"),
                        WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.Part"),
                        WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.Type"),
                        WareHouseUtil.getString("InvoiceItemUI.PartFrom"),
                        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Project"),
                        ClientUtil.getAddressDescriptionID(true),
                        PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ACCT"),
                        WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.BranchWarehouse"),
						WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Serial")},
                    new JComponent[]{new JTextField(),
                        new JTextField(),
                        new JDatePicker(ClientUtil.getMonthFirstDay()),
                        new JDatePicker(),
                        new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(),
                        new PartFromComboBox(),
                        new JTextField(),
                        new AddressBrowserPickPane(new String[]{
                            Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT
                        }),
                        new CompanyUnitAccountPickPane(),
                        new WarehousePickPane(),
                        new JTextField()});
        else
            this.initComponent(new String[]{WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.WO"),
                        WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.WOI"),
                        GeneralUtil.getString("General.FromDateSemicolon"),
                        GeneralUtil.getString("General.ToDateSemicolon"),
                        WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.Part"),
                        WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.Type"),
                        WareHouseUtil.getString("InvoiceItemUI.PartFrom"),
                        WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Project"),
                        ClientUtil.getAddressDescriptionID(true),
                        PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ACCT"),
						WareHouseUtil.getString("ShippingHomePageByDateSearchPane.Serial")},
					new JComponent[]{new JTextField(),
						new JTextField(),
						new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(),
						new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(),
						new PartFromComboBox(),
						new JTextField(),
						new AddressBrowserPickPane(new String[]{
							Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT
						}),
						new CompanyUnitAccountPickPane(),
						new JTextField()});
    }

    /**
     * A new anonymous WOReceiverItemListUI is created on each call. Its count, page query and
     * totals all pass the same criteria getters, so they describe the same result set.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        WOReceiverItemListUI ui = new WOReceiverItemListUI() {

            private String getWONumber() {
                return (String) this.getValue(0);
            }

            private String getWOINumber() {
                return (String) this.getValue(1);
            }

            private Date getFromDate() {
                return (Date) this.getValue(2);
            }

            private Date getToDate() {
                return (Date) this.getValue(3);
            }

            private String getPartNumber() {
                return (String) this.getValue(4);
            }

            private String getPartType() {
                return (String) this.getValue(5);
            }

            private String getPartFrom() {
                return (String) this.getValue(6);
            }

            private String getProject() {
                return (String) this.getValue(7);
            }

            private String getVendorID() {
                return (String) this.getValue(8);
            }

            private String getAccountNumber() {
                // The account pick pane yields a two-element array: element 0 is the company unit
                // and element 1 is the account number.
                return ((String[]) this.getValue(9))[1];
            }

            private String getCompanyUnit() {
                return ((String[]) this.getValue(9))[0];
            }

            // With branch warehouses off, an empty array is passed rather than null, so the server
            // call always receives an array.
            private String[] getWarehousesLike() {
                if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse())
                    return (String[]) this.getValue(10);
                else
                    return new String[]{};
            }

			// Serial is always the last input, so its index is 11 with the warehouse picker
			// present and 10 without it.
			private String getSerial() {
				if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse())
					return (String) this.getValue(11);
				else
					return (String) this.getValue(10);
			}

            // The argument list, including the literal true, mirrors queryFromServer and
            // getInfoPaneData. If a criterion is added to one call, it must be added to all three
            // so the count, the pages and the totals stay consistent.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance()
                        .getWOReceiverItemsCount(this.getWONumber(),
                        this.getWOINumber(), this.getVendorID(),
                        this.getPartNumber(), this.getPartType(),
                        this.getPartFrom(), this.getFromDate(),
                        this.getToDate(), this.getAccountNumber(), this.getCompanyUnit(), this.getWarehousesLike(), true, this.getProject(),
						this.getSerial());
            }

            // firstIndex and length page through the same result set that getTotalCount counts.
            public Collection queryFromServer(int firstIndex, int length)
                    throws ServerActionException {
                return WarehouseServerActionManager.getInstance()
                        .findWOReceiverItems(this.getWONumber(),
                        this.getWOINumber(), this.getVendorID(),
                        this.getPartNumber(), this.getPartType(),
                        this.getPartFrom(), this.getFromDate(),
                        this.getToDate(), this.getAccountNumber(), this.getCompanyUnit(), this.getWarehousesLike(), true, this.getProject(), this.getSerial(),
                        firstIndex, length);
            }

            // Only the dates, part number and vendor/address ID that are set are appended. The
            // work order, type and other criteria never appear. For example, with only part number
            // P1 set, the title is the base label, then the part label, then " P1".
            public String getHeaderTitle() {
                String title = WareHouseUtil.getString("WoreceiverDetail.WORec");
                if (!ClientUtil.isNullObject(this.getFromDate())) {
                    title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(this.getFromDate());
                }
                if (!ClientUtil.isNullObject(this.getToDate())) {
                    title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(this.getToDate());
                }
                if (!ClientUtil.isNullObject(this.getPartNumber())) {
                    title += " " + WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.Part") + " " + this.getPartNumber();
                }
                if (!ClientUtil.isNullObject(this.getVendorID())) {
                    title += " " + ClientUtil.getAddressDescriptionID(true) + " " + this.getVendorID();
                }
                return title;
            }

            // The five labels pair by position with the five property keys of WOReceiverDetail
            // read for the totals. The order of the two arrays must match.
            public ListUIInfoPane getInfoPane() {
                return new AbstractListUIInfoPane(
                        new String[]{EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.TotalQty"),
                            WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.ReceivedQty"),
                            WareHouseUtil.getString("WOReceiverItemListUI.Totalweight"),
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.TotalReceivedAvgCost"),
                            WareHouseUtil.getString("ReceivingWOHomePageByDateSearchPane.TotalReceivedStdCost")
                        },
                        new String[]{"quantity", "qtyAssy", "totalWeight", "costPerUnit@c", "standardCost@c"},
                        false);
            }

            // The totals come from findWOReceiverItemsTotal with the same criteria as the list.
            // Each returned detail is modified in place and then collected into a new list.
            public Object getInfoPaneData() throws ServerActionException {
                Collection<WOReceiverDetail> set = WarehouseServerActionManager.getInstance()
                        .findWOReceiverItemsTotal(this.getWONumber(),
                        this.getWOINumber(), this.getVendorID(),
                        this.getPartNumber(), this.getPartType(),
                        this.getPartFrom(), this.getFromDate(),
                        this.getToDate(), this.getAccountNumber(), this.getCompanyUnit(), this.getWarehousesLike(), true, this.getProject(), this.getSerial());
                Iterator<WOReceiverDetail> iter = set.iterator();
                Collection<WOReceiverDetail> list = new ArrayList<>();
                while (iter.hasNext()) {
                    WOReceiverDetail detail = iter.next();
                    // Each figure is formatted by getNumberStringWithTwoDigits, turned back into a
                    // plain number string by getStringNumber, and re-wrapped as a BigDecimal, so
                    // the displayed totals use that formatted value.
                    detail.setQtyAssy(new BigDecimal(ClientUtil.getStringNumber(ClientUtil.getNumberStringWithTwoDigits(detail.getQtyAssy()))));
                    detail.setQuantity(new BigDecimal(ClientUtil.getStringNumber(ClientUtil.getNumberStringWithTwoDigits(detail.getQuantity()))));
                    detail.setQuantityAsm(new BigDecimal(ClientUtil.getStringNumber(ClientUtil.getNumberStringWithTwoDigits(detail.getQuantityAsm()))));
                    detail.setCostPerUnit(new BigDecimal(ClientUtil.getStringNumber(ClientUtil.getNumberStringWithTwoDigits(detail.getCostPerUnit()))));
                    detail.setStandardCost(new BigDecimal(ClientUtil.getStringNumber(ClientUtil.getNumberStringWithTwoDigits(detail.getStandardCost()))));
                    BigDecimal totalWeight = new BigDecimal(ClientUtil.getStringNumber(ClientUtil.getNumberStringWithTwoDigits(detail.getTotalWeight())));
                    // Total weight goes through the same formatting as the other figures but is
                    // stored as a double, hence the conversion.
                    detail.setTotalWeight(totalWeight.doubleValue());
                    list.add(detail);
                }
                return list;
            }

            protected boolean hasInfoPane() {
                return true;
            }

            // The page event receives this UI and the same header title, so printed pages show the
            // criteria-based title.
            public PrintPageEvents getPageEvent() throws Exception {
                return new ReceivingWOByDateTotalsPageEvent(this, this.getHeaderTitle(), true);
            }

            // We need space for the total table
            public int getTopMargin() {
                // The number of total rows decides how much extra top margin the printed totals
                // table needs.
                int row = ((Collection) this.getPrintTotalData()).size();
                int move = 0;
                if (row != 0) {
                    // Each row takes 12 units, plus one more row for the header. For example, 2
                    // total rows give 12 * 3 = 36. With no totals, nothing is added here.
                    move += 12 * (row + 1);
                }
                // The base margin plus 4 is always added. For example, with 2 total rows the
                // result is base + 36 + 4.
                move += super.getTopMargin() + 4;
                return move;
            }

            // Writes a header row and then one row per total, starting at currentRow. The first
            // column spans merged cells 1 and 2, and the other four use columns 3 to 6. It returns
            // the next free row after one blank row. For example, starting at row 10 with two
            // totals gives a header at 10, totals at 11 and 12, and a return value of 14.
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
                Collection result = (Collection) data;
                // With null or empty data, no header is written and only the trailing blank row is
                // counted.
                if (result != null && result.size() > 0) {
                    // Header row
                    int i = 1;
                    // The merge must happen on the same columns as the data rows, so headers and
                    // values line up.
                    sheet.mergeCells(i, currentRow, i + 1, currentRow);
                    worker.addXLSCell(StringUtil.removeLastColon(EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.TotalQty")), currentRow, i, sheet);//1
                    i = i + 2;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.ReceivedQty")), currentRow, i, sheet);//2
                    i++;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("WOReceiverItemListUI.Totalweight")), currentRow, i, sheet);//3
                    i++;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalAvgCost")), currentRow, i, sheet);//4
                    i++;
                    worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalStdCost")), currentRow, i, sheet);//5
                    currentRow++;
                    // One row per total
                    Iterator it = result.iterator();

                    while (it.hasNext()) {
                        WOReceiverDetail total = (WOReceiverDetail) it.next();
                        i = 1;
                        sheet.mergeCells(i, currentRow, i + 1, currentRow);
                        // Quantities and weight go through getNumberStringWithoutControl with 4.
                        // The two cost columns instead pass their formatted string through
                        // PermissionPanel.getCost before writing.
                        worker.addXLSCell(ClientUtil.getNumberStringWithoutControl(total.getQuantity(), 4), currentRow, i, sheet);
                        i = i + 2;
                        worker.addXLSCell(ClientUtil.getNumberStringWithoutControl(total.getQtyAssy(), 4), currentRow, i, sheet);
                        i++;
                        worker.addXLSCell(ClientUtil.getNumberStringWithoutControl(total.getTotalWeight(), 4), currentRow, i, sheet);//TOTALWEIGHT
                        i++;
                        worker.addXLSCell(PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getCostPerUnit())), currentRow, i, sheet);//COSTPERUNIT
                        i++;
                        worker.addXLSCell(PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getStandardCost())), currentRow, i, sheet);//STDCOST
                        i++;
                        currentRow++;
                    }
                }
                // Leaves one blank row after the totals block, even when nothing was written.
                currentRow++;
                return currentRow;
            }
        };
        return ui;
    }
}
