/*
 * Builds the PDF and spreadsheet output for one return-to-vendor shipper by filling the hooks of
 * the inherited template generator. The record comes from the settings pane's data, so that pane's
 * checkInputAndGetData must have succeeded before construction. The header, address and item parts
 * all derive from that record, and missing address information prints as empty text. Comments and
 * private notes are included according to the settings pane's yes/no boxes, read at print time.
 * The spreadsheet path writes the basic block, then the item table, then the totals, advancing the
 * row index by one between sections.
 */
package bb.gui.ware.shipping;

import bb.common.RtvShipperVO;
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
 * The printout of a return to vendor shipper: its header, the vendor, ship-to and bill-to
 * addresses, the items, the totals and, as asked, the comments and private notes.
 */
public class RTVShipperPrintGenerator extends TemplateGenerator {
    private RtvShipperVO vo;
    private RTVShipperPrintSettingPane settingPane;

    /**
     * The cast throws if the pane holds data of another type. vo is fixed for the generator's
     * life, so changed pane data needs a new generator.
     */
    public RTVShipperPrintGenerator(RTVShipperPrintSettingPane settingPane) {
        this.settingPane = settingPane;
        this.vo = (RtvShipperVO) settingPane.getData();
    }

    /**
     * Reuses the detail window's item table layout so print and screen show the same columns; each
     * call builds a fresh table and fills it with the shipper's items.
     */
    private HyperElementTable createTable() {
        HyperElementTable table = RTVShipperUITablePane.createTable();
        table.installTableData(vo.getRtvShipperItems());
        return table;
    }

    protected String getHeadTableTitle() {
        // The same title heads every page through getPageEvent.
        return WareHouseUtil.getString("ShipperUIGeneralPane.Shipper") + "  " + vo.getRtvShipperNumber();
    }

    /**
     * Returns label/value pairs in order: vendor label, vendor id (empty text when the shipper has
     * no vendor address), status label, and the status as the status field would display it.
     */
    protected ArrayList<String> getHeardTableData() {
        ArrayList<String> result = new ArrayList<String>();
        result.add(WareHouseUtil.getString("RTVShipperUIGeneralPane.VendorID"));
        result.add(vo.getVendorAddressInfo() == null ? "" : vo.getVendorAddressInfo().getId());
        result.add(WareHouseUtil.getString("RTVShipperUIGeneralPane.Status"));
        result.add(StatusTextField.getShowingText(vo.getStatus()));
        return result;
    }

    /**
     * The first four entries are label/id pairs for ship-to and bill-to. The last two are the
     * address objects themselves, possibly null, so the list mixes strings with address records.
     */
    protected ArrayList<Object> getAddressTableData() {
        ArrayList<Object> result = new ArrayList<Object>();
        result.add(WareHouseUtil.getString("ShipperUIAddressPane.ShipTo"));
        result.add(vo.getShipToAddressInfo() == null ? "" : vo.getShipToAddressInfo().getId());
        result.add(WareHouseUtil.getString("ShipperUIAddressPane.BillTo"));
        result.add(vo.getBillToAddressInfo() == null ? "" : vo.getBillToAddressInfo().getId());
        result.add(vo.getShipToAddressInfo());
        result.add(vo.getBillToAddressInfo());
        return result;
    }

    protected void addItemTable(Document document) throws Exception {
        // With no items, no table is added at all, not even a header row.
        if (vo.getRtvShipperItems() == null || vo.getRtvShipperItems().isEmpty()) {
            return;
        }
        PdfPTable itemsTable = new ItextTableBuilder(document, createTable()).getItextTable();
        // Puts 10 units of space between the preceding content and the item table.
        itemsTable.setSpacingBefore(10);
        document.add(itemsTable);
    }

    protected void addDescription(Document document) throws Exception {
        // The comment and note boxes are read here, when the document is built, not when the
        // generator is made.
        addDescription(document, settingPane.txtPrintComments.getValue(), vo.getComments(), settingPane.txtPrintPrivateNotes.getValue(),
                vo.getNotes(), false, false);
    }

    protected PdfPageEventHelper getPageEvent() {
        // Every page carries the head title and the bar code of the shipper number from
        // getPrintBarCodeOption.
        return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, getPrintBarCodeOption());
    }

    protected PrintBarCodeOption getPrintBarCodeOption() {
        return new PrintBarCodeOption(vo.getRtvShipperNumber());
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // The sheet is named after the shipper number and inserted at index 0, so it becomes the
        // workbook's first sheet.
        WritableSheet sheet = workbook.createSheet(vo.getRtvShipperNumber(), 0);
        HyperElementTable table = createTable();
        // The item table's last column index bounds the basic block and the totals so all sections
        // span the same width; a table of 6 columns gives 5.
        int maxColumn = table.getColumnCount() - 1;
        int row = printBasicXlsData(sheet, maxColumn);
        row++;
        row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);
        row++;
        // Totals use the payable figures in order: subtotal, tax, freight and total, with an empty
        // last argument.
        printTotal(sheet, row, maxColumn, vo.getApSub(), vo.getApTax(), vo.getApFreight(), vo.getApTotal(), "");
    }
}
