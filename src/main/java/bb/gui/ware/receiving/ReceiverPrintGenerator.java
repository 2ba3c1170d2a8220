/*
 * Builds the PDF and Excel printout of one receiver on TemplateGenerator, which calls the hooks
 * below for the title, the header and address cells, the shipping terms, the item table and the
 * notes. Every hook reads the receiver that the setting pane holds when this generator is made, so
 * the pane must have loaded it through checkInputAndGetData first. The PDF path adds the item
 * table only when there are items. The Excel path writes the header, shipping terms, items and
 * totals down one sheet, and each step returns the next free row.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusTextField;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.util.ArrayList;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The printout of a receiver: its header, the vendor, the shipping terms, the items with their
 * costs, the totals and, as asked, the comments and private notes.
 */
public class ReceiverPrintGenerator extends TemplateGenerator {
    /**
     * The receiver printed, fixed for this generator's life, so printing another receiver needs a
     * new generator.
     */
    private ReceiverVO vo;
    private ReceiverPrintSettingPane settingPane;

    public ReceiverPrintGenerator(ReceiverPrintSettingPane settingPane) {
        this.settingPane = settingPane;
        this.vo = settingPane.getReceiver();
    }

    /**
     * Each call builds a fresh ReceiverItemTable filled with the receiver's items, and both the
     * PDF and the Excel path call it, so both show the same columns.
     */
    protected HyperElementTable createTable() {
        HyperElementTable table = new ReceiverItemTable();
        table.installTableData(vo.getReceiverItem());
        return table;
    }

    /**
     * The receiver label and number, then the change order label and the change order as
     * StringUtil formats it. getPageEvent passes the same text to PrintPageEvents for every page
     * header.
     */
    protected String getHeadTableTitle() {
        return WareHouseUtil.getString("ReceiverUI.Receiver") + "  " + vo.getReceiverNumber() + "   "
                + WareHouseUtil.getString("ShipperUIGeneralPane.CO") + "  " + StringUtil.getChangeOrder(vo.getChangeOrder());
    }

    protected boolean isPrintCO() {
        return true;
    }

    /**
     * The list alternates label and value, so its length is always even (twelve here, six pairs).
     * A new field must add both entries in that order, or every pair after it shifts.
     */
    protected ArrayList<String> getHeardTableData() {
        ArrayList<String> result = new ArrayList<String>();
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.DateReceived"));
        result.add(ClientUtil.getTimeLocalString(vo.getDateReceived(), false));
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.PONumber"));
        result.add(vo.getPurchaseOrderNumber());
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy"));
        result.add(vo.getReceivedBy());
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorInvoice"));
        result.add(vo.getVendorInvoice());
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Tracking"));
        result.add(vo.getTracking());
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Status"));
        result.add(StatusTextField.getShowingText(vo.getStatus()));
        return result;
    }

    /**
     * The vendor label and ID, then two empty cells, then the vendor address object, which is why
     * the list holds Object and not String.
     */
    protected ArrayList<Object> getAddressTableData() {
        ArrayList<Object> result = new ArrayList<Object>();
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorID"));
        result.add(vo.getVendorId());
        result.add("");
        result.add("");
        result.add(vo.getVendorAddressInfo());
        return result;
    }

    /**
     * Four label and value pairs in a fixed order: incoterm, place or port, ship via, carrier.
     */
    protected ArrayList<String> getIncotermInfo() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
        list.add(vo.getShippedVia());
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        return list;
    }

    protected void addItemTable(Document document) throws Exception {
        // A null or empty item list adds nothing, not even the spacing, so a receiver without
        // items prints with no item table.
        if (vo.getReceiverItem() == null || vo.getReceiverItem().isEmpty()) {
            return;
        }
        ItextTableBuilder builder = new ItextTableBuilder(document, createTable());
        PdfPTable itemsTable = builder.getItextTable();
        // Ten points of space above the item table keep it apart from the blocks printed before
        // it.
        itemsTable.setSpacingBefore(10);
        document.add(itemsTable);
    }

    protected void addDescription(Document document) throws Exception {
        // The pane's yes/no choices decide whether comments and private notes are printed; the two
        // false flags are passed unchanged to the TemplateGenerator overload.
        addDescription(document, settingPane.txtPrintComments.getValue(), vo.getComments(), settingPane.txtPrintPrivateNotes.getValue(),
                vo.getPrivateNotes(), false, false);
    }

    protected PdfPageEventHelper getPageEvent() {
        // Built with the receiver title, the change order flag (always true here), the rotation
        // choice and a barcode of the receiver number.
        return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, getPrintBarCodeOption());
    }

    protected PrintBarCodeOption getPrintBarCodeOption() {
        return new PrintBarCodeOption(vo.getReceiverNumber());
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception {
        WritableSheet sheet = workbook.createSheet(vo.getReceiverNumber(), 0);
        HyperElementTable table = createTable();
        // Index of the last column, for example 9 for a ten-column item table; the header and
        // totals blocks are laid out up to this column so they line up with the items.
        int maxColumn = table.getColumnCount() - 1;
        int row = printBasicXlsData(sheet, maxColumn);
        row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShippedVia());
        // This leaves a blank row between the shipping terms and the item table; the increment
        // after the table leaves one before the totals.
        row++;
        row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);
        row++;
        printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
    }
}
