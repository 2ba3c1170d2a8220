/*
 * Builds the warehouse printout of a receiver on TemplateGenerator. It has the same header, vendor
 * and notes as the full printout, but the item table shows IDs, types, quantities, serials and
 * status with no cost column, and there are no shipping terms or totals. The receiver is read from
 * the setting pane only when generate starts, after the pane's checkInputAndGetData, so every hook
 * below depends on generate having run. The Excel output holds only the header block, a blank row
 * and the item table.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.StatusTextField;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.awt.Component;
import java.util.ArrayList;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

/**
 * The warehouse copy of a receiver: its header, the vendor and the items with their quantities,
 * without any cost or price, then the comments and private notes as asked.
 */
public class ReceiverUIPrintWarehouseGenerator extends TemplateGenerator {
    /**
     * Null until generate runs and set again on each run, so one generator prints whichever
     * receiver the pane holds at that moment.
     */
    private ReceiverVO vo;
    private ReceiverUIPrintWarehouseSettingPane settingPane;

    public ReceiverUIPrintWarehouseGenerator(ReceiverUIPrintWarehouseSettingPane settingPane) {
        this.settingPane = settingPane;
    }

    /**
     * The receiver is the one the setting pane read at Generate (checkInputAndGetData), after this
     * generator was made.
     */
    public void generate(Component parent, boolean onlyPdf) {
        // This must come before super.generate, because that call runs the hooks that read vo.
        this.vo = settingPane.getReceiver();
        super.generate(parent, onlyPdf);
    }

    /**
     * Columns are registered for BB2Node items by property key, title and renderer: centered for
     * the IDs and the type, right-aligned for the two quantities, and a status renderer for the
     * status. The serial column uses the overload that takes a boolean in place of a renderer.
     */
    private HyperElementTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber", WareHouseUtil.getString("ReceiverItemTable.ID"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItemNumber", WareHouseUtil.getString("ReceiverItemTable.POItem"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType", WareHouseUtil.getString("ReceiverItemTable.Type"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived", WareHouseUtil.getString("ReceiverItemTable.QtyRec"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityTraced", WareHouseUtil.getString("ReceiverItemTable.QtyTraced"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.serial", WareHouseUtil.getString("ReceiverItemTable.SerialID"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("ReceiverItemTable.POStatus"), false,
                new StatusRenderer()));
        // Registration and initExtendColumn run before installTableData, so the rows fill the
        // columns just defined.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        table.installTableData(vo.getReceiverItem());
        return table;
    }

    /**
     * Unlike the full receiver printout, this title has no change order.
     */
    protected String getHeadTableTitle() {
        return WareHouseUtil.getString("ReceiverUI.Receiver") + "  " + vo.getReceiverNumber();
    }

    /**
     * Label and value pairs for date received, PO number, received by and status; the vendor
     * invoice and tracking lines are left out.
     */
    protected ArrayList<String> getHeardTableData() {
        ArrayList<String> result = new ArrayList<String>();
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.DateReceived"));
        result.add(ClientUtil.getTimeLocalString(vo.getDateReceived(), false));
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.PONumber"));
        result.add(vo.getPurchaseOrderNumber());
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy"));
        result.add(vo.getReceivedBy());
        result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Status"));
        result.add(StatusTextField.getShowingText(vo.getStatus()));
        return result;
    }

    /**
     * The same as the full printout: the vendor label and ID, two empty cells, then the address
     * object.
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

    protected void addItemTable(Document document) throws Exception {
        // A receiver without items gets no item table in the PDF.
        if (vo.getReceiverItem() == null || vo.getReceiverItem().isEmpty()) {
            return;
        }
        PdfPTable itemsTable = new ItextTableBuilder(document, createTable()).getItextTable();
        itemsTable.setSpacingBefore(10);
        document.add(itemsTable);
    }

    protected void addDescription(Document document) throws Exception {
        // Comments and private notes print only as the pane's yes/no boxes say.
        addDescription(document, settingPane.txtPrintComments.getValue(), vo.getComments(), settingPane.txtPrintPrivateNotes.getValue(),
                vo.getPrivateNotes(), false, false);
    }

    protected PdfPageEventHelper getPageEvent() {
        // isPrintCO is not overridden here, so the change order flag is whatever TemplateGenerator
        // gives.
        return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, getPrintBarCodeOption());
    }

    protected PrintBarCodeOption getPrintBarCodeOption() {
        return new PrintBarCodeOption(vo.getReceiverNumber());
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception {
        WritableSheet sheet = workbook.createSheet(vo.getReceiverNumber(), 0);
        HyperElementTable table = createTable();
        // The last column index (column count minus one) sets the width of the header block so it
        // matches the table below it.
        int row = printBasicXlsData(sheet, table.getColumnCount() - 1);
        row++;
        // The row this returns is not kept, because nothing follows the items on this sheet.
        XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);
    }
}
