/*
 * Provides a home-page search for scrapped-material general-ledger entries by NCR number and
 * transaction date range, and builds the result list from it. The constructor sets up three
 * labelled inputs: a text field and two date pickers, the first defaulting to the first day of the
 * current month. getSearchResultUI returns an anonymous GLListUI whose count, page query, totals
 * and header read those inputs through getValue. They are passed to the shared accounting
 * credit/debit queries, with the filters this pane does not offer sent as empty strings. The list
 * also writes a debit and credit totals line into PDF and Excel output.
 */
package bb.gui.quality.ncr;

import bb.common.GLDebitCreditListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.GLDebitCreditListTotalInfoPane;
import bb.gui.acc.gl.GLListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jxl.write.WritableSheet;

import twaver.table.TTable;

public class NcrHomePageScrappedGlSearchPane extends HomePageMultiRowSearchPane
{
    public NcrHomePageScrappedGlSearchPane()
    {
        super(new String[] { AccountingUtil.getString("GLHomepageSearchByCreditDebit.NCR"), AccountingUtil.getString("GLHomepageSearchByCreditDebit.DateofTransFrom"), AccountingUtil.getString("GLHomepageSearchByCreditDebit.To") }, new JComponent[] {
              new JTextField(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker() }, AccountingUtil.getString("NcrHomePageScrappedGlSearchPane.NCRscrappedreport"));
    }
    
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // The instance initializer removes the quick search pane, so only the values entered in
        // this search pane drive the queries.
        GLListUI ui = new GLListUI()
        {
            {
                getOperationPane().deleteQuickSearchPane();
            }
                        
            // Value indexes follow the constructor's input order: 0 is the NCR text field, 1 the
            // from-date picker, 2 the to-date picker.
            private String getNCR()
            {
                return (String)getValue(0);
            }
            
            // Empty input becomes "NCR". Any text starting with "n" in either case is kept as
            // typed, and anything else gets the prefix, e.g. "123" becomes "NCR123".
            private String getCorrectNCR()
            {
                String text = getNCR();
                
                if (text == null)
                {
                    return "NCR";
                }
                if(text.toLowerCase().startsWith("n") || text.toLowerCase().startsWith("nc") || text.toLowerCase().startsWith("ncr"))
                {
                    return text;
                }
                else
                {
                    return "NCR" + text;
                }
            }
            private Date getFromDate()
            {
                return (java.util.Date)getValue(1);
            }
            private Date getToDate()
            {
                return (java.util.Date)getValue(2);
            }
            
            
            // These filters are not part of this search; each returns "" so the shared queries
            // receive an empty value in those positions.
            private String getAddressID()
            {
                return "";
            }
            private String getAP()
            {
                return "";
            }
            private String getAR()
            {
                return "";
            }
            private String getShipper()
            {
                return "";
            }
            private String getReceiver()
            {
                return "";
            }
            private String getOurPOWO()
            {
                return "";
            }
            
            protected Class getVOClass()
            {
                return GLDebitCreditListResult.class;
            }
            
            // The count and the page query take the same arguments in the same order, so the
            // paging total matches the rows fetched.
            public int getTotalCount() throws ServerActionException
            {    
                
                return AccountingServerActionManager.getInstance().getGLCreditDebitCountByConditions(getAddressID(), getAP(), getAR(), getCorrectNCR(), getShipper(), getReceiver(), getOurPOWO(), getFromDate(), getToDate(), null);
                
            }
            
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                // firstIndex and length come from the list UI's paging and select one page of the
                // matching entries.
                return AccountingServerActionManager.getInstance().findGLCreditDebitByConditions(getAddressID(), getAP(), getAR(), getCorrectNCR(), getShipper(), getReceiver(), getOurPOWO(), getFromDate(), getToDate(), null, firstIndex, length);
            }
            
            public String getHeaderTitle()
            {
                String title = AccountingUtil.getString("GLHomepageSearchByCreditDebit.SearchGLTransactionCreditandDebit");
                // The header uses the raw NCR text rather than the prefixed form, e.g. input "123"
                // from the first of a month gives the base title, then " NCR 123", then " Date of
                // Trans From" with the localized date.
                if (!ClientUtil.isNullObject(getNCR()))
                {
                    title = title + " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.NCR") + " "  + getNCR();
                }                                
                if (!ClientUtil.isNullObject(getFromDate()))
                {
                    title = title + " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.DateofTransFrom") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate()))
                {
                    title = title + " " + AccountingUtil.getString("GLHomepageSearchByCreditDebit.To") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            }
            
            public TTable createTable()
            {
                HyperElementTable table = new HyperElementTable();
                table.registerElementClassAttributes(BB2Node.class, GLListUI.initAPAgingTableAttributes(false));
                table.initExtendColumn();                
                ClientUtil.setCNglNumberVisible(table, 0, 1);
                return table;
            }
            public ListUIInfoPane getInfoPane()
            {
                return new GLDebitCreditListTotalInfoPane(this);
            }
            
            protected boolean hasInfoPane()
            {
                return true;
            }
            
            public Object getInfoPaneData() throws ServerActionException
            {                
                // The totals use the same NCR and date filters as the list, with literal empty
                // strings in place of the unused filter getters.
                return AccountingServerActionManager.getInstance().getGLCreditDebitByConditionsTotal("", "","", getCorrectNCR(), "","", "",getFromDate(),getToDate(),null);
            }
            
            
            public int printTotalPdf(PdfPTable table, Object total, PrintJobSwingWorker worker) throws Exception
            {
                //add empty cell
                PdfPCell cell = new PdfPCell();
                // The first cell fills the leading columns with one empty cell spanning 13 columns
                // for China accounts and 12 otherwise; a blank cell, the Total label, the debit
                // and the credit follow it.
                int span = CompanySettingsUtil.isChinaAccount() ? 13 : 12;
                
                cell.setColspan(span);
                table.addCell(cell);
                
                // The total is read as a map with "DEBIT" and "CREDIT" keys; a null map leaves
                // both amounts null for the formatter.
                Map map = (Map)total;
                BigDecimal debit = null;
                BigDecimal credit = null;
                if(map != null)
                {
                    debit = (BigDecimal)map.get("DEBIT");
                    credit = (BigDecimal)map.get("CREDIT");
                }
                
                cell.setColspan(1);
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                cell = new PdfPCell();
                cell.setPhrase(TemplateGenerator.getPhraseFromText("", worker.getValueFont()));
                table.addCell(cell);
                
                // add total label
                cell = new PdfPCell();
                cell.setPhrase(TemplateGenerator.getPhraseFromText(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total"), worker.getValueFont()));
                table.addCell(cell);
                
                // add debit value
                cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(debit), worker.getValueFont()));
                table.addCell(cell);
                
                // add credit value
                cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(credit), worker.getValueFont()));
                table.addCell(cell);
                
                return 1;
            }
            
            public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception
            {
                Map map = (Map)data;
                BigDecimal debit = null;
                BigDecimal credit = null;
                if(map != null)
                {
                    debit = (BigDecimal)map.get("DEBIT");
                    credit = (BigDecimal)map.get("CREDIT");
                }
                
                // Excel layout: the label goes in column 13, column 14 stays empty, the debit goes
                // in 15 and the credit in 16.
                int i = 13;
                
                // add total label
                worker.addXLSCell(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total"), currentRow, i, sheet);
                i++;i++;
                // add debit value
                worker.addXLSCell(debit, currentRow, i, sheet);
                i++;
                
                // add credit value
                worker.addXLSCell(credit, currentRow, i, sheet);
                
                // Returns the next free row index so any later output starts below the totals
                // line.
                return ++currentRow;
            }
        };
        
        
        return ui;
    }
}
