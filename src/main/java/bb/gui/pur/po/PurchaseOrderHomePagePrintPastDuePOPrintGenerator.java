/*
 * Builds both a PDF and a spreadsheet from the vendors checked in the parent window. The checked
 * vendors are read from the parent's table at print time. For each one, every past due item is
 * fetched from the server and loaded into a table laid out by the configuration file. In the PDF
 * each vendor gets its own page with a centred title, while the spreadsheet stacks all vendors on
 * one sheet with a title row above each table. Both outputs go through getCheckedVendors and
 * createVendorTable, so they list the same vendors and columns.
 */
package bb.gui.pur.po;

import bb.common.PartDueAddressListResult;
import bb.gui.ClientUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.HyperElementTable;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.Element;

/**
 * Prints the past due purchase order items of every vendor checked in the print past due window:
 * one page per vendor, with the vendor in the title and its open items whose arrival date is past.
 */
public class PurchaseOrderHomePagePrintPastDuePOPrintGenerator extends TemplateGenerator {

    /**
     * Column layout of the vendor tables, shared by the PDF and the spreadsheet output.
     */
    private static final String CONF = "/bb/gui/conf/resource/PurchaseOrderByDate.xml";

    /**
     * The window whose table supplies the checked rows. Its table is read on each print rather
     * than copied when the generator is built.
     */
    private PurchaseOrderHomePagePrintPastDuePO parent = null;

    public PurchaseOrderHomePagePrintPastDuePOPrintGenerator(PurchaseOrderHomePagePrintPastDuePO parent) {
        this.parent = parent;
    }

    protected boolean shouldRotate() {
        return true;
    }

    protected String getHeadTableTitle() {
        return PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.2PrintPastDuePOs");
    }

    /**
     * The vendors whose rows are checked, in table order.
     */
    private List<PartDueAddressListResult> getCheckedVendors() {
        List<PartDueAddressListResult> result = new ArrayList<PartDueAddressListResult>();
        for (Iterator it = parent.table.getDataBox().iterator(); it.hasNext();) {
            Element element = (Element) it.next();
            // A row counts only when its "checkedItem" client property equals Boolean.TRUE and its
            // user object is a PartDueAddressListResult. A missing property counts as unchecked.
            if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))
                    && element.getUserObject() instanceof PartDueAddressListResult) {
                result.add((PartDueAddressListResult) element.getUserObject());
            }
        }
        return result;
    }

    private HyperElementTable createVendorTable(PartDueAddressListResult vendor) throws Exception {
        Collection items = PurchasingServerActionManager.getInstance().findPastDuePurchaseOrderItemsByAddressId(
                vendor.getAddressId(), "", 0, Integer.MAX_VALUE);
        HyperElementTable table = new HyperElementTable(CONF);
        table.installTableData(items);
        return table;
    }

    private String getVendorTitle(PartDueAddressListResult vendor) {
        return PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePOPrintGenerator.PastDueItemsOfVendor")
                + " " + vendor.getAddressId() + " " + ClientUtil.getStringFromObject(vendor.getAddressName());
    }

    protected void addItemTable(Document document) throws Exception {
        // The flag starts a new page before every vendor except the first, so the document does
        // not open with a blank page. With no vendor checked, nothing is added.
        boolean first = true;
        for (PartDueAddressListResult vendor : getCheckedVendors()) {
            if (!first) {
                document.newPage();
            }
            first = false;
            Paragraph title = new Paragraph();
            title.add(getPhraseFromText(getVendorTitle(vendor), PrintConstant.COLUMN_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            title.setSpacingBefore(10);
            title.setSpacingAfter(10);
            document.add(title);

            // Both the cell font and the header font are the same small value font, so the column
            // headers print at the same size as the data.
            ItextTableBuilder builder = new ItextTableBuilder(document, createVendorTable(vendor)) {
                public com.lowagie.text.Font getValueFont() {
                    return PrintConstant.VALUE_FONT_6;
                }

                public com.lowagie.text.Font getColumnFont() {
                    return PrintConstant.VALUE_FONT_6;
                }
            };
            builder.setPrintBorder(true);
            PdfPTable pdfTable = builder.getItextTable();
            // Stretches the table across the full page width.
            pdfTable.setWidthPercentage(100);
            document.add(pdfTable);
        }
    }

    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // The sheet is created at index 0, so it is the first in the workbook. If no vendor is
        // checked, it stays empty.
        WritableSheet sheet = workbook.createSheet(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.2PrintPastDuePOs"), 0);
        int row = 0;
        for (PartDueAddressListResult vendor : getCheckedVendors()) {
            HyperElementTable table = createVendorTable(vendor);
            // printTitle returns the next free row. The title spans the table's columns, passed as
            // the last column index.
            row = printTitle(sheet, getVendorTitle(vendor), row, table.getColumnCount() - 1);
            row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
            // Leaves one empty row between one vendor's table and the next vendor's title.
            row++;
        }
    }
}
