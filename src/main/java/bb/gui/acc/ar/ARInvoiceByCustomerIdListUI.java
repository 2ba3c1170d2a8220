/*
 * Lists the invoices of one customer ID and adds its per-currency totals to the screen, the
 * printed PDF and the spreadsheet export. The ID given at construction drives the count, the pages
 * and the totals query. Quick search runs the same count and page calls with the typed text
 * instead. When printing, the page event draws a six-column totals table above the body on every
 * page, in space reserved by the top margin. The spreadsheet export writes the same kind of totals
 * as a seven-column block with the currency in its own column.
 */
package bb.gui.acc.ar;

import bb.common.AccountingTotalMoneyResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Collection;
import java.util.Iterator;

import jxl.write.WritableSheet;

/**
 * Invoice list for a single customer ID. The count and page queries both use that same ID, so the
 * paging totals line up with the rows returned.
 */
final class ARInvoiceByCustomerIdListUI extends ARInvoiceListUI {

    /**
     * The customer ID sent to the server; the search pane passes it already trimmed and
     * upper-cased.
     */
    final String input;
    final ARHomePageSearchInvoiceByIDPane pane;

    ARInvoiceByCustomerIdListUI(ARHomePageSearchInvoiceByIDPane pane, String input) {
        super();
        this.pane = pane;
        this.input = input;
    }

    public int getTotalCount() throws ServerActionException {
    return AccountingServerActionManager.getInstance().getARsByCustomerIdCount(input);
    }

    public Collection queryFromServer(int startIndex, int count) throws ServerActionException {
 return AccountingServerActionManager.getInstance().findARsByCustomerId(input,startIndex, count);
    }

    @Override
    public Object getInfoPaneData() throws ServerActionException {
        // Asks the server for the totals of this customer ID in one query, apart from the page
        // being shown.
        return AccountingServerActionManager.getInstance().findARsTotalMoneyByCustomerId(input);
     }

    @Override
    protected boolean hasInfoPane() {
        return true;
    }

    @Override
    public ListUIInfoPane getInfoPane() {
         return new ARInvoiceByDateListUIInfoPane(false, true, true);
    }

     @Override
    public Collection getDataOnQuickSearch(String searchContent, int startIndex, int count) throws ServerActionException {
        // Quick search treats the typed text as a customer ID and runs the same page query as the
        // main list, without the trimming and upper-casing the search pane applies.
        return AccountingServerActionManager.getInstance().findARsByCustomerId(searchContent, startIndex, count);
     }

     @Override
     public int getCountOnQuickSearch(String searchContent) throws ServerActionException {
        // Paired with getDataOnQuickSearch: both take the typed text, so the quick-search count
        // matches its pages.
        return  AccountingServerActionManager.getInstance().getARsByCustomerIdCount(searchContent);
     }

     @Override
   public String getQuickSearchTitle(String keyvalue) {
   // Example: the key value C100 gives the ARofID label, a space, C100 and a closing period.
   return  AccountingUtil.getString("ARHomepageSearchInvoiceByIDPane.ARofID")+" " + keyvalue +".";
            }

    @Override
     public String getQuickSearchText(){
        // An empty string means no quick-search text is pre-filled.
        return "";
     }

    @Override
    public int getTopMargin() {
         // Leaves space above the body, because the totals table in getPageEvent is drawn above
         // document.top() on every page.
         return 150;
    }

    @Override
    public PrintPageEvents getPageEvent() throws Exception {
        // The page header text is null; this page event adds a totals table on top of the default
        // end-of-page output.
        PrintPageEvents event =new PrintPageEvents(null, true) {
            @Override
            public void onEndPage(PdfWriter writer, Document document) {
                // The default end-of-page output is drawn first, and the totals table is then
                // drawn on the same page.
                super.onEndPage(writer, document);
                try {
                    // Six columns, matching the six header cells and the six values added for each
                    // currency row.
                    PdfPTable table = new PdfPTable(6);
                    // The width must be set before getTotalHeight and writeSelectedRows, which
                    // need an absolute width; here the table spans the text area between the
                    // margins.
                    table.setTotalWidth(document.right() - document.left());
                    table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER); 
                    // removeLastColon is applied to each shared label before it becomes a header
                    // cell.
                    table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
                    table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
                    table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax")), PrintConstant.TITLE_FONT_8));
                    table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.FreightTotal")), PrintConstant.TITLE_FONT_8));
                    table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal")), PrintConstant.TITLE_FONT_8));
                    table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.ReceivedAmount")), PrintConstant.TITLE_FONT_8));
                    // The print totals are cast to a collection of AccountingTotalMoneyResult; an
                    // element of another type fails inside the loop and ends up in the catch
                    // below.
                    Collection<AccountingTotalMoneyResult> result = (Collection)ARInvoiceByCustomerIdListUI.this.getPrintTotalData();
                    // With no totals, only the header row is drawn. Each currency adds one full
                    // row, so the cell count stays a multiple of six.
                    if (result != null && result.size() > 0) {
                        // The header cells stay centered, and the amount cells added after this
                        // point are right-aligned.
                        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                        for (AccountingTotalMoneyResult total : result) {
                             // Each amount cell is the currency, a space and the two-decimal
                             // amount, because the table has no separate currency column.
                             table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getUnitTotal()), PrintConstant.VALUE_FONT_8));
                             table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal()), PrintConstant.VALUE_FONT_8));
                             table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
                             table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getFreightTotal()), PrintConstant.VALUE_FONT_8));
                             table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));
                             table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getReceivedPaymentAmount()), PrintConstant.VALUE_FONT_8)); 
                        }
                    }
                    // The bottom edge sits 3 points above the top margin, so the table grows
                    // upward into the reserved top space. rowEnd -1 writes all rows.
                    table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 3, writer.getDirectContent());
                } catch (Exception ex) {
                    // Errors are shown to the user rather than thrown, so the page still finishes
                    // without the table.
                    ClientUtil.showException(ex);
                }
            }
        };
          return  event;
    }

    /**
     * Writes the totals block starting at column 6, one row below currentRow: a header row, then
     * one row per currency. It returns the next free row; with two currencies and currentRow 10,
     * the headers go in row 11, the data in rows 12 and 13, and 14 is returned. The data is
     * assumed to be non-null.
     */
    public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
         // Unlike the PDF table, the currency gets its own column here, so the block is seven
         // columns wide, from column 6 to column 12.
         Collection<AccountingTotalMoneyResult> result = (Collection)data;
        int column = 6;
        currentRow++;
        worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("APHomePageByDateSearchPane.Currency")), currentRow, column, sheet);
        column++;
        worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal")), currentRow, column, sheet);
        column++;
        worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount")), currentRow, column, sheet);
        column++;
        worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax")), currentRow, column, sheet);
        column++;
        worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.FreightTotal")), currentRow, column, sheet);
        column++;
        worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal")), currentRow, column, sheet);
        column++;
        worker.addXLSCell(StringUtil.removeLastColon(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.ReceivedAmount")), currentRow, column, sheet);
        // Moves past the header row so the first currency row goes directly below it.
        currentRow++;

        for (Iterator it = result.iterator(); it.hasNext();) {
            AccountingTotalMoneyResult total = (AccountingTotalMoneyResult) it.next();
            // Each currency row starts again at column 6 so its cells line up under the headers.
            column = 6;
            // The currency is written as text, and the next amounts go in as the values the result
            // returns.
            worker.addXLSCell(StringUtil.removeLastColon(total.getCurrency()), currentRow, column, sheet);
            column++;
            worker.addXLSCell(total.getUnitTotal(), currentRow, column, sheet);
            column++;
            worker.addXLSCell(total.getDiscountTotal(), currentRow, column, sheet);
            column++;
            worker.addXLSCell(total.getTotalTax(), currentRow, column, sheet);
            column++;
            worker.addXLSCell(total.getFreightTotal(), currentRow, column, sheet);
            column++;
            // Grand total is written as formatted text, while the other amounts are passed as raw
            // values.
            worker.addXLSCell(StringUtil.removeLastColon(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal())), currentRow, column, sheet);
            column++;
            worker.addXLSCell(total.getReceivedPaymentAmount(), currentRow, column, sheet);
            column++;
            currentRow++;
        }
         // currentRow already points past the last currency row, so the caller can go on from
         // there; with an empty collection and currentRow 10, the header goes in row 11 and 12 is
         // returned.
         return currentRow;

    }
}
