/*
 * Page event for the list of purchase order receiver items by date. After the standard header and
 * footer it asks the list window for its totals and draws them as a four-column table just above
 * the body of every PDF page. The first row holds the labels, and each total object adds one row
 * of values, with currency codes only on the grand total and the standard cost. A failure while
 * drawing is reported and does not stop the page.
 */
package bb.gui.ware.receiving;

import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.PermissionPanel;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Collection;
import java.util.Iterator;

/**
 * Page event of the purchase order receiver items by date list: besides the standard header and
 * footer it draws the totals (extended price, tax, grand total, standard cost per currency) above
 * the body of every PDF page.
 */
final class ReceivingPOByDateTotalsPageEvent extends PrintPageEvents {

    /**
     * The list window whose getPrintTotalData supplies the totals; it is asked again at every page
     * end.
     */
    private final AbstractListUI ui;

    ReceivingPOByDateTotalsPageEvent(AbstractListUI ui, String title, boolean rotate) {
        super(title, rotate);
        this.ui = ui;
    }

    public void onEndPage(PdfWriter writer, Document document) {
        // The standard header and footer are drawn first, so they appear even when no totals
        // follow.
        super.onEndPage(writer, document);
        Collection totals = (Collection) ui.getPrintTotalData();
        // With no totals the page keeps only the standard header and footer.
        if (totals == null || totals.isEmpty()) {
            return;
        }
        try {
            // With four columns, the four labels fill the first row exactly and each total fills
            // one row of its own.
            PdfPTable table = new PdfPTable(4);
            // iText needs an absolute width before writeSelectedRows; the table spans from the
            // left margin to the right margin.
            table.setTotalWidth(document.right() - document.left());
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            addLabel(table, PurchasingUtil.getString("POMessageItemPane.ExtPrice"));
            addLabel(table, PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax"));
            addLabel(table, PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal"));
            addLabel(table, WareHouseUtil.getString("InventoryTotalUI.StdCost"));
            // The default cell's alignment applies to cells added after it is set, so the labels
            // above are centered and the values below are right-aligned.
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            for (Iterator it = totals.iterator(); it.hasNext();) {
                TotalByDateResult total = (TotalByDateResult) it.next();
                addValue(table, PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal())));
                addValue(table, PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax())));
                // Only these two cells carry the currency code: for a total in EUR, the cell reads
                // "EUR " followed by the formatted grand total.
                addValue(table, total.getCurrency() + " "
                        + PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())));
                addValue(table, total.getCurrency() + " "
                        + PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getTotalStandardCost())));
            }
            // All rows are drawn with the table's top edge at top plus height plus 3, so its
            // bottom sits 3 points above document.top(). Example: top 800 and height 30 put the
            // table between 833 and 803.
            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 3,
                    writer.getDirectContent());
        } catch (Exception ex) {
            // A drawing error is shown to the user, and the rest of the PDF is still written.
            ClientUtil.showException(ex);
        }
    }

    private static void addLabel(PdfPTable table, String text) {
        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(text), PrintConstant.TITLE_FONT_8));
    }

    private static void addValue(PdfPTable table, String text) {
        table.addCell(TemplateGenerator.getPhraseFromText(text, PrintConstant.VALUE_FONT_8));
    }
}
