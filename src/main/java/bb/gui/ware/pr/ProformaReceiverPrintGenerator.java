/*
 * Fills a print template with a proforma receiver for PDF and spreadsheet output. The constructor
 * takes the receiver once from the settings pane, and every hook the TemplateGenerator base calls
 * reads that same object. Those hooks supply the title, the header pairs, the vendor block, the
 * incoterm block, the item table built with the detail window's columns and a bar code of the
 * receiver number. addXLSData lays the same sections one below another on a new sheet and ends
 * with the money totals.
 */
package bb.gui.ware.pr;

import bb.common.PfReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusTextField;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The printout of a proforma receiver: its header, the vendor, the shipping terms, the items and,
 * in the spreadsheet, the totals.
 */
public class ProformaReceiverPrintGenerator extends TemplateGenerator {
    private PfReceiverVO vo;

    public ProformaReceiverPrintGenerator(ProformaReceiverPrintSetting settingPane) {
        // The settings pane must already hold its data, which checkInputAndGetData sets; the
        // generator keeps the receiver it finds at this moment.
        this.vo = settingPane.getPfReceiver();
    }

    /**
     * Builds a new table on each call, filled with the receiver's items, so the PDF and the sheet
     * each get their own.
     */
    protected HyperElementTable createTable() {
        HyperElementTable table = PRDetailUIItemTablePane.createItemTable();
        table.installTableData(vo.getItems());
        return table;
    }

    protected String getHeadTableTitle() {
        // The title is the localized label, two spaces, then the receiver number.
        return WareHouseUtil.getString("PRDetailUI.PerformaReceiver") + "  " + vo.getPfReceiverNumber();
    }

    protected boolean shouldRotate() {
        return true;
    }

    /**
     * Alternating label and value, six pairs in all; dates go through getDateLocalString and the
     * status through the same text the status field shows.
     */
    protected ArrayList<String> getHeardTableData() {
        ArrayList<String> result = new ArrayList<String>();
        result.add(WareHouseUtil.getString("PRDetailUIGeneralPane.ShipDate"));
        result.add(ClientUtil.getDateLocalString(vo.getShipDate()));
        result.add(WareHouseUtil.getString("PRDetailUIGeneralPane.VendorSO"));
        result.add(vo.getVendorSO());
        result.add(WareHouseUtil.getString("PRDetailUIGeneralPane.DateReceived"));
        result.add(ClientUtil.getDateLocalString(vo.getDateReceived()));
        result.add(WareHouseUtil.getString("PRDetailUIGeneralPane.ReceivedBy"));
        result.add(vo.getReceivedBy());
        result.add(WareHouseUtil.getString("PRDetailUIGeneralPane.Tracking"));
        result.add(vo.getTracking());
        result.add(WareHouseUtil.getString("PRDetailUIGeneralPane.Status"));
        result.add(StatusTextField.getShowingText(vo.getStatus()));
        return result;
    }

    /**
     * Five entries in this order: label, vendor id, two empty strings and the vendor address info.
     */
    protected ArrayList<Object> getAddressTableData() {
        ArrayList<Object> result = new ArrayList<Object>();
        result.add(WareHouseUtil.getString("PRDetailUIGeneralPane.VendorID"));
        result.add(vo.getVendorId());
        result.add("");
        result.add("");
        result.add(vo.getVendorAddressInfo());
        return result;
    }

    /**
     * Four label/value pairs, reusing the general pane's label keys so screen and print agree.
     */
    protected ArrayList<String> getIncotermInfo() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(WareHouseUtil.getString("PRDetailUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());
        list.add(WareHouseUtil.getString("PRDetailUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());
        list.add(WareHouseUtil.getString("PRDetailUIGeneralPane.ShippedVia"));
        list.add(vo.getShippedVia());
        list.add(WareHouseUtil.getString("PRDetailUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        return list;
    }

    protected void addItemTable(Document document) throws Exception {
        // With no items, whether the list is null or empty, the PDF gets no item table at all.
        if (vo.getItems() == null || vo.getItems().isEmpty()) {
            return;
        }
        ItextTableBuilder builder = new ItextTableBuilder(document, createTable());
        PdfPTable itemsTable = builder.getItextTable();
        // Leaves ten points of space between the item table and what comes before it.
        itemsTable.setSpacingBefore(10);
        document.add(itemsTable);
    }

    protected PrintBarCodeOption getPrintBarCodeOption() {
        return new PrintBarCodeOption(vo.getPfReceiverNumber());
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // The sheet is named after the receiver number and inserted first in the workbook.
        WritableSheet sheet = workbook.createSheet(vo.getPfReceiverNumber(), 0);
        HyperElementTable table = createTable();
        // Index of the last column, e.g. 12 for a 13-column table; it is passed to each section
        // printer below.
        int maxColumn = table.getColumnCount() - 1;
        // Each print step returns the next free row; the increments below leave one empty row
        // before the items and one before the totals.
        int row = printBasicXlsData(sheet, maxColumn);
        row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShippedVia());
        row++;
        row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);
        row++;
        // The totals are the receiver's AP subtotal, tax, freight and total, with its currency.
        printTotal(sheet, row, maxColumn, vo.getApSub(), vo.getApTax(), vo.getApFreight(), vo.getApTotal(), vo.getCurrency());
    }
}
