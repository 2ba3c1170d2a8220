/*
 * Base list view for general-ledger lines by date. Subclasses supply the data, while this class
 * fixes the table layout from an XML resource, the action manager, the info pane and how period
 * totals are printed. Both print methods emit starting balance, month total and ending balance,
 * with debit in column 3 and credit in column 4 counting from zero, so PDF and spreadsheet output
 * line up.
 */
package bb.gui.acc.gl;

import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.HyperElementTable;

import com.lowagie.text.Element;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.math.BigDecimal;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

import twaver.table.TTable;

public abstract class GeneralLedgerListUI extends AbstractListUI{

	public GeneralLedgerListUI() {
		super(false);
	}

	/**
	 * @see bb.gui.base.AbstractListUI#createTable()
	 */
	protected TTable createTable() 
	{
		// The column layout comes from the bundled XML resource rather than from code.
		HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/GeneralLedgerByDateListResult.xml");
		table.setEditable(true);
		return table;
	}
	protected GeneralLedgerByDateListResultActionManager createActionManager()
	{
		return new GeneralLedgerByDateListResultActionManager(this);
	}
	/**
	 * @see bb.gui.base.AbstractListUI#getVOClass()
	 */
	protected Class getVOClass() {
		return GeneralLedgerByDateListResult.class;
	}
	/**
	 * @see bb.gui.base.AbstractListUI#hasInfoPane()
	 */
	protected boolean hasInfoPane() {
		return true;
	}
	
	/**
	 * @see bb.gui.base.AbstractListUI#getInfoPane()
	 */
	public ListUIInfoPane getInfoPane() 
	{
		return new GLByDateListUIInfoPane(this);
	}	
	
	/**
	 * Writes one 20-column total row: the title spanning 2 columns, a blank, debit, credit, then a
	 * blank spanning 15, which puts the amounts in columns 3 and 4 counting from zero. Null
	 * amounts go to getNumberString unchecked.
	 */
	private void addPfdTotal(PdfPTable table, String title, BigDecimal debit, BigDecimal credit)
	{
		Phrase phrase = TemplateGenerator.getPhraseFromText(title,PrintConstant.VALUE_FONT_8);
		PdfPCell cell = new PdfPCell(phrase);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setColspan(2);
		table.addCell(cell);
		
		cell = new PdfPCell();
		table.addCell(cell);
		
		phrase = TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(debit,2),PrintConstant.VALUE_FONT_8);
		cell = new PdfPCell(phrase);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);
		
		phrase = TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(credit,2),PrintConstant.VALUE_FONT_8);
		cell = new PdfPCell(phrase);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);
		
		cell = new PdfPCell();
		cell.setColspan(15);
		table.addCell(cell);		
	}
	
	public int printTotalPdf(PdfPTable table, Object total, PrintJobSwingWorker worker) throws Exception {
		// A null total prints nothing and reports 0 rows; otherwise three rows are added and 3 is
		// returned.
		GLByDateTotalResult item = (GLByDateTotalResult) total;
		if (item == null)		
			return 0;
		
		addPfdTotal(table, AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"), 
			item.getStartingBalanceDebit(), item.getStartingBalanceCredit());
		addPfdTotal(table, AccountingUtil.getString("GLLedgerListUI.MonthTotal"),
			item.getTotalDebit(), item.getTotalCredit());
		addPfdTotal(table, AccountingUtil.getString("GLLedgerListUI.EndingBalance"), 
			item.getEndingBalanceDebit(), item.getEndingBalanceCredit());
				
		return 3;
	}	
	
	public int printTotalXLS(int currentRow, WritableSheet sheet, Object object,
			PrintJobSwingWorker worker) throws Exception {
		// A null total writes nothing and returns currentRow unchanged.
		GLByDateTotalResult item = (GLByDateTotalResult) object;
		
		if(item == null)
			return currentRow;
		else{
			BigDecimal credit = item.getTotalCredit();
			BigDecimal debit = item.getTotalDebit();
			BigDecimal startCre = item.getStartingBalanceCredit();
			BigDecimal startDeb = item.getStartingBalanceDebit();
			BigDecimal endCre = item.getEndingBalanceCredit();
			BigDecimal endDeb = item.getEndingBalanceDebit();
			
			// Rows are written below currentRow: with currentRow 10, the DEBIT/CREDIT header goes
			// on row 11, starting balance on 12, month total on 13 and ending balance on 14, and
			// 15 is returned as the next free row; row 10 itself is left untouched.
			int col = 0;
			currentRow++;
			WritableCell label = new Label(col+3, currentRow, AccountingUtil.getString("GeneralLedgerByDateListResult.DEBIT"));
			sheet.addCell(label);
			label = new Label(col+4, currentRow, AccountingUtil.getString("GeneralLedgerByDateListResult.CREDIT"));
			sheet.addCell(label);
			
			currentRow++;
			label = new Label(col, currentRow, AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"));
			sheet.addCell(label);
			// A null amount leaves its cell empty, unlike the PDF path, which formats every
			// amount.
			if(startDeb != null)
				worker.addXLSCell(startDeb, currentRow, col+3, sheet);
			if(startCre != null)
				worker.addXLSCell(startCre, currentRow, col+4, sheet);
			
			currentRow++;
			label = new Label(col, currentRow, AccountingUtil.getString("GLLedgerListUI.MonthTotal"));
			sheet.addCell(label);
			if(debit!=null)
				worker.addXLSCell(debit, currentRow, col+3, sheet);
			if(credit!=null)
				worker.addXLSCell(credit, currentRow, col+4, sheet);
			
			currentRow++;
			label = new Label(col, currentRow, AccountingUtil.getString("GLLedgerListUI.EndingBalance"));
			sheet.addCell(label);
			if(endDeb!=null)
				worker.addXLSCell(endDeb, currentRow, col+3, sheet);
			if(endCre != null)
				worker.addXLSCell(endCre, currentRow, col+4, sheet);
			currentRow++;
			return currentRow;
		}
	}

}
