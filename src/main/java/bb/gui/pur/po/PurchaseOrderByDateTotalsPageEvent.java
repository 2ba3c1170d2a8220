/*
 * Decorates each PDF page of a printed list with a per-currency totals table, on top of the
 * standard page header and footer. The totals come from the list it is built for, and they are
 * read again at every page end, so every page shows the same table. A failure while building the
 * table is shown to the user without aborting the print.
 */
package bb.gui.pur.po;

import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.PermissionPanel;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Collection;
import java.util.Iterator;

/**
 * Page event of the purchase order items by date list: besides the standard header and footer it
 * draws the totals table (sub total, received, open, tax, grand total per currency) above the body
 * of every PDF page.
 */
final class PurchaseOrderByDateTotalsPageEvent extends PrintPageEvents {

    /**
     * Supplies getPrintTotalData, which is read every time a page ends.
     */
    private final AbstractListUI ui;

    PurchaseOrderByDateTotalsPageEvent(AbstractListUI ui, String title, boolean rotate) {
        super(title, rotate);
        this.ui = ui;
    }

    /**
     * The inherited header and footer are drawn first, and the totals are added after them.
     */
    public void onEndPage(PdfWriter writer, Document document) {
        super.onEndPage(writer, document);
        Collection totals = (Collection) ui.getPrintTotalData();
        // Without totals, the page keeps only the standard decoration.
        if (totals == null || totals.isEmpty()) {
            return;
        }
        try {
            // Five columns match the five labels. Cells fill left to right, so each currency takes
            // exactly one row of five value cells.
            PdfPTable table = new PdfPTable(5);
            // The table spans the full width between the left and right margins.
            table.setTotalWidth(document.right() - document.left());
            // The default cell alignment only applies to cells added after it is set, so it must
            // come before the labels.
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            addLabel(table, "PurchaseOrderByDateInfoPane.SubTotal");
            addLabel(table, "PurchaseOrderByDateInfoPane.TotalReceived");
            addLabel(table, "PurchaseOrderByDateInfoPane.TotalOpen");
            addLabel(table, "PurchaseOrderByDateInfoPane.TotalTax");
            addLabel(table, "PurchaseOrderByDateInfoPane.GrandTotal");
            // Labels are centred; the value rows are right-aligned, one row per currency, and only
            // the grand total carries the currency code.
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            for (Iterator it = totals.iterator(); it.hasNext();) {
                TotalByDateResult total = (TotalByDateResult) it.next();
                addValue(table, PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal())));
                addValue(table, PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getTotalRecOrShip())));
                addValue(table, PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getTotalOpen())));
                addValue(table, PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax())));
                addValue(table, total.getCurrency() + " "
                        + PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())));
            }
            // The bottom edge sits just above the top margin, so the table grows into the space the
            // list reserves with getTopMargin.
            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 3,
                    writer.getDirectContent());
        } catch (Exception ex) {
            // The error is shown instead of thrown, so the rest of the document is still written
            // without the table on this page.
            ClientUtil.showException(ex);
        }
    }

    /**
     * Drops a trailing colon from the localized label, so "Sub Total:" is printed as "Sub Total".
     */
    private static void addLabel(PdfPTable table, String key) {
        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString(key)),
                PrintConstant.TITLE_FONT_8));
    }

    private static void addValue(PdfPTable table, String text) {
        table.addCell(TemplateGenerator.getPhraseFromText(text, PrintConstant.VALUE_FONT_8));
    }
}
