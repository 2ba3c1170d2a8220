/*
 * Draws a per-currency totals table at the top of each PDF page of a shipping-by-date list. At
 * each page end it first lets the base class draw its header and footer. It then asks the list for
 * its print totals and writes one label row and one row per TotalByDateResult straight onto the
 * page, outside the document flow.
 */
package bb.gui.ware.shipping;

import bb.common.TotalByDateResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.PermissionPanel;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Collection;
import java.util.Iterator;

/**
 * Page event of the shipper items by date list: besides the standard header and footer it draws
 * the totals (sub total, discount, net, tax, grand total per currency) above the body of every
 * PDF page.
 */
final class ShippingByDateTotalsPageEvent extends PrintPageEvents {

    /**
     * The list whose getPrintTotalData is read anew at every page end, so each page shows the
     * totals it holds at that moment.
     */
    private final AbstractListUI ui;

    ShippingByDateTotalsPageEvent(AbstractListUI ui, String title, boolean rotate) {
        super(title, rotate);
        this.ui = ui;
    }

    public void onEndPage(PdfWriter writer, Document document) {
        super.onEndPage(writer, document);
        Collection totals = (Collection) ui.getPrintTotalData();
        // With no totals the page keeps only what the base class drew.
        if (totals == null || totals.isEmpty()) {
            return;
        }
        try {
            PdfPTable table = new PdfPTable(5);
            // The table spans the full text width between the left and right margins, split into
            // five equal columns.
            table.setTotalWidth(document.right() - document.left());
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            addLabel(table, WareHouseUtil.getString("ShippingHomePageByDateSearchPane.SubTotal"));
            addLabel(table, WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalDiscount"));
            addLabel(table, WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalNet"));
            addLabel(table, WareHouseUtil.getString("ShippingHomePageByDateSearchPane.TotalTax"));
            addLabel(table, WareHouseUtil.getString("ShippingHomePageByDateSearchPane.GrandTotal"));
            // The labels above are centred; from here on every value cell is right aligned.
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            for (Iterator it = totals.iterator(); it.hasNext();) {
                TotalByDateResult total = (TotalByDateResult) it.next();
                addValue(table, PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal())));
                addValue(table, PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getTotalDiscount())));
                // The net column reads getTotalOpen. Only the grand total cell carries the
                // currency code before the amount.
                addValue(table, PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getTotalOpen())));
                addValue(table, PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax())));
                addValue(table, total.getCurrency() + " "
                        + PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())));
            }
            // Rows 0 to -1 mean all rows. The y given is the table's top edge, so its bottom lands
            // 3 points above the top margin. For example, with the top at 800 and a 30-point
            // table, it spans 833 down to 803, above the body.
            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 3,
                    writer.getDirectContent());
        } catch (Exception ex) {
            // A failure is shown to the user instead of thrown, so the page itself still ends
            // normally.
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
