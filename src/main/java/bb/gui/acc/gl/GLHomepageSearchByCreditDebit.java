/*
 * Builds a homepage search form for general-ledger debit/credit lines, and the list view that runs
 * the search. The constructor pairs ten labels with ten input components by position. The list UI
 * made in getSearchResultUI reads those inputs back through getValue by the same index, so the
 * arrays and every index below must change together. The list counts rows, pages them and totals
 * them on the server with the same filter arguments. It also builds a header title from the filled
 * filters and prints one totals row whose columns line up between PDF and spreadsheet output.
 */
package bb.gui.acc.gl;

import bb.common.Constant;
import bb.common.GLDebitCreditListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.TransactionTypeWithNULLComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressAndEmployeeBrowserPickPane;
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

public class GLHomepageSearchByCreditDebit extends HomePageMultiRowSearchPane {
    public GLHomepageSearchByCreditDebit() {
        // Index order here fixes what getValue returns: 0 is the address/employee pick pane
        // limited to customer, vendor and department types, 1–6 are text fields, 7 is the
        // from-date defaulting to the first day of the current month, 8 is the to-date and 9 is
        // the transaction type combo.
        super(new String[] {
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.AddressID"),
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.AP"),
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.AR"),
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.SOWO"),
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.Shipper"),
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.Receiver"),
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.OurPOWO"),
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.DateofTransFrom"),
                      AccountingUtil.getString(
						"GLHomepageSearchByCreditDebit.To"),
                      AccountingUtil.getString(
						"GLHomePageSearchPane.TransactionType")},
              new JComponent[] {
                      new AddressAndEmployeeBrowserPickPane(false,
                    		new String[]{Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT}),
                      new JTextField(), new JTextField(), new JTextField(),
                      new JTextField(), new JTextField(), new JTextField(), new JDatePicker(ClientUtil.getMonthFirstDay()),
                      new JDatePicker(),
                      new TransactionTypeWithNULLComboBox()},
              AccountingUtil.getString("GLHomepageSearchByCreditDebit.2SearchGLCreditDebit"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Each call builds a new anonymous list UI whose getters read the form when they are
        // called, not when the UI is created; its instance initializer removes the quick-search
        // pane as soon as it is built.
        GLListUI ui = new GLListUI() {
        	{	getOperationPane().deleteQuickSearchPane();	}
            
        	private Date getFromDate()
        	{	return (Date)getValue(7);	}
        	
        	private Date getToDate()
        	{	return (Date)getValue(8);	}
        	
            private String[] getAccountType()
            {
            	// Wraps the single combo value in a one-element array for the server calls; if the
            	// combo yields null, the array holds one null element rather than being empty.
            	return new String[]{(String) getValue(9)};
            }
        	
            private String getAddressID()
            {	return (String)getValue(0); }

            private String getAP()
            {	return (String)getValue(1); }

        	private String getAR()
        	{	return (String)getValue(2);	}
          
        	private String getSOWO()
        	{	return (String)getValue(3);	}
        	
        	private String getShipper()
        	{	return (String)getValue(4);	}
        	
        	private String getReceiver()
        	{	return (String)getValue(5);	}
        	
        	private String getOurPOWO()
        	{	return (String)getValue(6);	}
        	
            @Override
			protected Class getVOClass() {
                return GLDebitCreditListResult.class;
            }
			
			public int getTotalCount() throws ServerActionException {
                // Passes the same ten filters as queryFromServer, in the same order, so the count
                // used for paging matches the rows fetched; the two argument lists must stay in
                // step.
                return AccountingServerActionManager.getInstance()
                               .getGLCreditDebitCountByConditions(getAddressID(), 
                            		   getAP(), getAR(), getSOWO(), getShipper(), getReceiver(), getOurPOWO(),
                            		   getFromDate(), getToDate(), getAccountType());
            }

			// firstIndex and length go straight to the server, which does the slicing for each
			// page.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return AccountingServerActionManager.getInstance()
                               .findGLCreditDebitByConditions(getAddressID(), 
	                            		   getAP(), getAR(), getSOWO(), getShipper(), getReceiver(), getOurPOWO(),
                            		   getFromDate(), getToDate(), getAccountType(),
                                       firstIndex, length);
            }
			
			public String getHeaderTitle(){
				// Appends a space, the label, a space and the value for each filter that
				// ClientUtil.isNullObject does not treat as empty; e.g. with only AP "V100" set,
				// the title is the base title followed by " <AP label> V100". The from-date
				// defaults to the month start, so it usually appears.
				String title = AccountingUtil.getString("GLHomepageSearchByCreditDebit.SearchGLTransactionCreditandDebit");
				if(!(ClientUtil.isNullObject(getAddressID())))
					title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID") + " " + getAddressID();
				
				if(!(ClientUtil.isNullObject(getAP())))
					title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.AP") + " " + getAP();
			
				if(!(ClientUtil.isNullObject(getAR())))
					title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.AR") + " " + getAR();

				if(!(ClientUtil.isNullObject(getSOWO())))
					title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.SOWO") + " " + getSOWO();
				
				if(!(ClientUtil.isNullObject(getShipper())))
					title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.Shipper") + " " + getShipper();

				if(!(ClientUtil.isNullObject(getReceiver())))
				title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.Receiver") + " "+ getReceiver();

				if(!(ClientUtil.isNullObject(getOurPOWO())))
					title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.OurPOWO") + " "+ getOurPOWO();

				if(!(ClientUtil.isNullObject(getFromDate())))
					title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.DateofTransFrom") + " "+ ClientUtil.getDateLocalString(getFromDate());

				if(!(ClientUtil.isNullObject(getToDate())))
					title += " "+AccountingUtil.getString("GLHomepageSearchByCreditDebit.To") + " "+ ClientUtil.getDateLocalString(getToDate());
				
				return title;
			}
			
            public TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                
                // Column attributes come from GLListUI.initAPAgingTableAttributes(false),
                // registered for BB2Node rows, and are set before initExtendColumn runs.
                table.registerElementClassAttributes(BB2Node.class,
                                                 GLListUI.initAPAgingTableAttributes(false));
                table.initExtendColumn();
                ClientUtil.setCNglNumberVisible(table, 0, 1);
                table.setEditable(true);
                return table;
            }
			public ListUIInfoPane getInfoPane() {
				return new GLDebitCreditListTotalInfoPane(this);
			}
			
			protected boolean hasInfoPane(){
				return true;
			}
			public Object getInfoPaneData() throws ServerActionException{
				// Reads the form by raw index instead of the named getters, so these indexes must
				// match those getters; the type filter still goes through getAccountType and is
				// wrapped the same way.
				return AccountingServerActionManager.getInstance().getGLCreditDebitByConditionsTotal((String)getValue(0),
						(String)getValue(1), (String)getValue(2), (String)getValue(3), (String)getValue(4),
						(String)getValue(5),(String)getValue(6),(Date)getValue(7), (Date)getValue(8), getAccountType());
			}
			public int printTotalPdf(PdfPTable table, Object total,
					PrintJobSwingWorker worker) throws Exception {
				// Pads the row with one blank cell spanning 13 columns for China accounts or 12
				// otherwise, so the total label lands in column 13 or 12 counting from zero, the
				// same column printTotalXLS uses.
				PdfPCell cell = new PdfPCell();
				if(CompanySettingsUtil.isChinaAccount())
					cell.setColspan(13);
				else
					cell.setColspan(12);
				table.addCell(cell);
				Map map = (Map)total;
				// A null total map leaves both amounts null; they are still formatted and printed,
				// not skipped.
				BigDecimal debit = null;
				BigDecimal credit = null;
				if (map != null) {
					debit = (BigDecimal) map.get("DEBIT");
					credit = (BigDecimal) map.get("CREDIT");
				}

				// The same cell object is reused, with its span reset to 1 and its phrase changed
				// before each addCell, so the label, a blank, debit and credit fill four single
				// columns; e.g. for a non-China account: blank 0–11, label 12, blank 13, debit 14,
				// credit 15.
				cell.setColspan(1);
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setPhrase(TemplateGenerator.getPhraseFromText(
						AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total"),
						worker.getValueFont()));
				table.addCell(cell);

				cell = new PdfPCell();
				cell.setPhrase(TemplateGenerator.getPhraseFromText("",
						worker.getValueFont()));
				table.addCell(cell);
				cell.setPhrase(TemplateGenerator.getPhraseFromText(
						ClientUtil.getNumberStringWithTwoDigits(debit),
						worker.getValueFont()));
				table.addCell(cell);
				cell.setPhrase(TemplateGenerator.getPhraseFromText(
						ClientUtil.getNumberStringWithTwoDigits(credit),
						worker.getValueFont()));
				table.addCell(cell);

				// Reports the one totals row written.
				return 1;
			}
			
			public int printTotalXLS(int currentRow, WritableSheet sheet, Object data,
			PrintJobSwingWorker worker) throws Exception {
				// A null map leaves both amounts null, and they are still passed to addXLSCell.
				Map map = (Map)data;
				BigDecimal debit = null;
				BigDecimal credit = null;
				if (map != null) {
					debit = (BigDecimal) map.get("DEBIT");
					credit = (BigDecimal) map.get("CREDIT");
				}
				// The start column is 13 for China accounts and 12 otherwise, matching the PDF
				// padding; the double increment skips one column, so for a non-China account
				// "Total:" goes in column 12, debit in 14 and credit in 15.
				int i = 13;
				if (CompanySettingsUtil.isChinaAccount())
					i = 13;
				else
					i = 12;
				worker.addXLSCell("Total:", currentRow, i, sheet);
				i++;i++;
				worker.addXLSCell(debit, currentRow, i, sheet);
				i++;
				worker.addXLSCell(credit, currentRow, i, sheet);
				
				// Returns the row after the one written, e.g. currentRow 20 in gives 21.
				currentRow++;
				return currentRow;
			}
        };
        return ui;
    }
}
