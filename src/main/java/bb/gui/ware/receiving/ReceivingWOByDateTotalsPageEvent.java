/*
 * Page event for the list of work order receiver items by date. After the standard header and
 * footer it asks the list window for its totals and draws them as a five-column table just above
 * the body of every PDF page. The first row holds the labels, and each total object adds one row:
 * three quantities formatted with getNumberStringWithoutControl and two costs passed through
 * PermissionPanel.getCost. A failure while drawing is reported and does not stop the page.
 */
package bb.gui.ware.receiving;

import bb.common.WOReceiverDetail;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.eng.EngineeringUtil;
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
 * Page event of the work order receiver items by date list: besides the standard header and
 * footer it draws the totals (quantity, received quantity, weight, average and standard cost)
 * above the body of every PDF page.
 */
final class ReceivingWOByDateTotalsPageEvent extends PrintPageEvents {

    /**
     * The list window whose getPrintTotalData supplies the totals; it is asked again at every page
     * end, so each page shows the totals current then.
     */
    private final AbstractListUI ui;

    ReceivingWOByDateTotalsPageEvent(AbstractListUI ui, String title, boolean rotate) {
        super(title, rotate);
        this.ui = ui;
    }

    public void onEndPage(PdfWriter writer, Document document) {
        super.onEndPage(writer, document);
        Collection totals = (Collection) ui.getPrintTotalData();
        // With no totals the page keeps only the standard header and footer.
        if (totals == null || totals.isEmpty()) {
            return;
        }
        try {
            // With five columns, the five labels fill the first row exactly and each total object
            // fills one row of its own.
            PdfPTable table = new PdfPTable(5);
            // iText needs an absolute width before writeSelectedRows; the table spans from the
            // left margin to the right margin.
            table.setTotalWidth(document.right() - document.left());
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            addLabel(table, EngineeringUtil.getString("BomMultiPartWhereUsedInfoPane.TotalQty"));
            addLabel(table, WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.ReceivedQty"));
            addLabel(table, WareHouseUtil.getString("WOReceiverItemListUI.Totalweight"));
            addLabel(table, WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalAvgCost"));
            addLabel(table, WareHouseUtil.getString("PartsIssuedListUIInfoPane.TotalStdCost"));
            // Cells added from here on take right alignment, so labels stay centered and numbers
            // line up on the right.
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            for (Iterator it = totals.iterator(); it.hasNext();) {
                WOReceiverDetail total = (WOReceiverDetail) it.next();
                // Quantity, assembled quantity and weight all go through
                // getNumberStringWithoutControl with the same argument 4, while the two costs
                // below use the two-digit formatter.
                addValue(table, ClientUtil.getNumberStringWithoutControl(total.getQuantity(), 4));
                addValue(table, ClientUtil.getNumberStringWithoutControl(total.getQtyAssy(), 4));
                addValue(table, ClientUtil.getNumberStringWithoutControl(total.getTotalWeight(), 4));
                addValue(table, PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getCostPerUnit())));
                addValue(table, PermissionPanel.getCost(ClientUtil.getNumberStringWithTwoDigits(total.getStandardCost())));
            }
            // All rows are drawn with the table's top edge at top plus height plus 3, so its
            // bottom sits 3 points above document.top(). Example: top 780 and height 40 place it
            // between 823 and 783.
            table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 3,
                    writer.getDirectContent());
        } catch (Exception ex) {
            // A drawing error is shown to the user, and the rest of the PDF is still written.
            ClientUtil.showException(ex);
        }
    }

    private static void addLabel(PdfPTable table, String text) {
        // The label is passed through StringUtil.removeLastColon before it goes into the header
        // cell.
        table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(text), PrintConstant.TITLE_FONT_8));
    }

    private static void addValue(PdfPTable table, String text) {
        table.addCell(TemplateGenerator.getPhraseFromText(text, PrintConstant.VALUE_FONT_8));
    }
}
