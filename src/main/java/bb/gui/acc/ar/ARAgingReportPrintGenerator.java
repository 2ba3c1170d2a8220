/*
 * Builds a printable accounts-receivable aging report in one of three layouts: a per-customer
 * summary with aging buckets, an invoice-level list, or a line-item list. The constructor reads
 * the print settings, then asks AccountingServerActionManager for the row count and for one page
 * range of rows, and keeps the result in fields. addItemTable then writes PDF content and
 * addXLSData writes a spreadsheet sheet from those same fields. Both choose their layout by
 * checking the mode controls on the settings pane in the same order the constructor used. Only the
 * summary layout also fetches per-currency totals and lets two settings add or drop columns.
 */
package bb.gui.acc.ar;

import bb.common.AccountAgingTotalResult;
import bb.common.BB2Util;
import bb.common.CustomerStatementTotalResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConfigParameters;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintListSettingUI;
import bb.gui.print.PrintPage;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftHyperRenderer;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.APaymentRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class ARAgingReportPrintGenerator extends TemplateGenerator {
	/**
	 * The settings pane is kept because addItemTable and addXLSData read its mode controls again
	 * at output time, not just at construction.
	 */
	ARAgingReportPrintSettingPane parent;

	/**
	 * columnFont is used for column labels and TOTAL rows in the summary table; valueFont is used
	 * for the customer rows under them.
	 */
	Font columnFont = PrintConstant.TITLE_FONT_8;
	Font valueFont = PrintConstant.VALUE_FONT_8;
	/**
	 * Rows fetched for the selected mode and page range. In the summary layout each element is
	 * cast to CustomerStatementTotalResult; in the other two layouts the rows go straight into a
	 * HyperElementTable.
	 */
	Collection coll;
	/**
	 * Row count reported by the server for the selected mode.
	 */
	int count;
	/**
	 * Aging totals, fetched only in the summary layout. Each element is an AccountAgingTotalResult
	 * with a currency, and each becomes one TOTAL row above the column labels.
	 */
	Collection collTotal;
	boolean isAsof;
	/**
	 * Cutoff date. It is passed to every server query and added to the summary title only when
	 * isAsof is true.
	 */
	Date asDate;
    /**
     * These defaults are replaced in the constructor by the pane's checkboxes. They control
     * whether the summary layout gets a terms column and an average-days-to-pay column.
     */
    boolean printTerms =true;
    boolean printAvgDaysToPay =true;
    boolean showSubaddress = false;

	/**
	 * Copies the settings into fields, works out the start row and row count for the requested
	 * pages, and then runs the queries. Server failures are shown to the user through
	 * ClientUtil.showException and do not stop construction, so fields that were never assigned
	 * keep their defaults.
	 */
	public ARAgingReportPrintGenerator(ARAgingReportPrintSettingPane settingPane) {
		parent = settingPane;
		String [] includeIds = settingPane.getIncludeIds();
	    String [] excludeIds = settingPane.getExcludeIds();
	    showSubaddress = settingPane.isShowSubaddress();
	    isAsof =settingPane.isAsof() ;
	    asDate =settingPane.getAsDate();
	    // These flags are read before the range pane is checked, so they are set even when the
	    // constructor returns early below.
	    printTerms = settingPane.cbPrintCustomerTerms.getValue();
	    printAvgDaysToPay = settingPane.cbPrintAvgDaysToPay.getValue();
	  
		int length = 0;
		PrintListSettingUI.PrintRangePane range = settingPane.getRangePane();
		// With no range pane the constructor stops here, so coll, collTotal and count are never
		// loaded.
		if (range == null) {
			return;
		}
		String type = range.getPrintType();
		PrintConfigParameters parameters = range.getPrintParas();
		Vector <PrintPage> pages = parameters.getSelectedPages();
		int pageLength = settingPane.getPageLength();
		
		// With print type "1" in invoice or line-item mode, the page count is ignored: length
		// becomes the server's full row count, so every matching row is fetched in one request.
		if (parent.getTxtInvoice().isSelected() && BB2Util.isNotEmptyString(type) && type.equals("1")) {
			try {
				count =  AccountingServerActionManager.getInstance().getARCountByAddressIdSet( includeIds, excludeIds,showSubaddress, isAsof,asDate);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			length = count;
		} else if (parent.getTxtLineItem().isSelected() && BB2Util.isNotEmptyString(type) && type.equals("1")) {
			try {
				count = AccountingServerActionManager.getInstance().getAgingARItemsCount( includeIds, excludeIds,showSubaddress,isAsof,asDate);	
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			length =count; 
		} else {
			PrintPage currPage;
			int current;
			for (int i =0; i < pages.size(); i++) {
			   	currPage = pages.get(i);
			   	// Pages are counted inclusively, so a page running from start 2 to end 4 gives
			   	// current 3, and with pageLength 50 that is 150 rows.
			   	current =  currPage.getEnd() + 1 - currPage.getStart();
				length = pageLength * current;
			}
		}
		// Start row for the server queries, taken from the first selected page. For example, start
		// 2 with pageLength 50 gives firstIndex 100.
		int firstIndex = pages.get(0).getStart()*pageLength;
		try {
			// The mode chosen here must match the one addItemTable and addXLSData pick later,
			// because coll holds a different element type in each mode.
			if (settingPane.getTxtNone().isSelected()) {
				count = AccountingServerActionManager.getInstance().getAgingARsCount(includeIds, excludeIds,showSubaddress,isAsof,asDate);
				// Rows come from firstIndex with at most length entries. The totals on the next
				// line are fetched without a range, so they cover every matching customer and not
				// just the printed page.
				coll = AccountingServerActionManager.getInstance().findAgingARs(includeIds, excludeIds,showSubaddress,isAsof,asDate,firstIndex,length);
				collTotal=AccountingServerActionManager.getInstance().findAccountAgingTotalResult(includeIds, excludeIds,showSubaddress,isAsof,asDate);
				
			}else if (settingPane.getTxtInvoice().isSelected()) {
				coll =AccountingServerActionManager.getInstance().findARbyAddressIdSet( includeIds, excludeIds,showSubaddress,isAsof,asDate,firstIndex,length);																																		  			
				count = AccountingServerActionManager.getInstance().getARCountByAddressIdSet( includeIds, excludeIds,showSubaddress ,isAsof,asDate);
			} else if (settingPane.getTxtLineItem().isSelected()) {
				coll = AccountingServerActionManager.getInstance().findAgingARItems( includeIds, excludeIds,showSubaddress,isAsof,asDate,firstIndex,length);
				count = AccountingServerActionManager.getInstance().getAgingARItemsCount( includeIds, excludeIds,showSubaddress,isAsof,asDate);
			} 
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Answers true in every mode, so the base generator's rotation applies to every layout of this
	 * report.
	 */
	@Override
	protected boolean shouldRotate() {
		return true;
	}

	/**
	 * Picks exactly one layout, checking the summary mode first, then invoice, then line item. If
	 * no mode control is selected, nothing is added to the document.
	 */
	@Override
	protected void addItemTable(Document document) throws Exception {
		if (parent.getTxtNone().isSelected()) {
			doNone(document);
		}else if (parent.getTxtInvoice().isSelected()) {
			doInvoice(document);
		}else if (parent.getTxtLineItem().isSelected()) {
			doLine(document);
		}
	}
	
	/**
	 * Renders the line-item layout by describing its columns to a HyperElementTable, loading coll,
	 * and letting ItextTableBuilder turn the result into a bordered PdfPTable.
	 */
	private void doLine(Document document) throws DocumentException {
		Paragraph head = new Paragraph();
		head.add(getPhraseFromText(AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableAgingReportLineItemDetails"), PrintConstant.TITLE_FONT_15));
		head.setAlignment(Paragraph.ALIGN_CENTER);
		head.setSpacingAfter(10);
		document.add(head);
		HyperElementTable table =new HyperElementTable();
		ArrayList <ElementAttribute> attributes = new ArrayList();
		
		
		// Column order is set by the order of these attributes, and the widths array below is
		// matched to it by position.
		attributes.add(HyperElementTable.createClientProperty("bb2.DateInvoiced" , AccountingUtil.getString("ARAgingReportPrintGenerator.DateInvoiced"),false,new DateRenderer()));
		ElementAttribute att = HyperElementTable.createClientProperty("bb2.PayDate" , AccountingUtil.getString("ARAgingReportPrintGenerator.DueDate"),false,new DateRenderer()) ;
		attributes.add(att);
		attributes.add(HyperElementTable.createClientProperty("bb2.InvoiceNumber" , AccountingUtil.getString("ARAgingReportPrintGenerator.Invoice"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.SalesOrderNumber" , AccountingUtil.getString("ARAgingReportPrintGenerator.SO"),false,new APaymentRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.InvoiceItemNumber" , AccountingUtil.getString("ARAgingReportPrintGenerator.Item"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber" , AccountingUtil.getString("ARAgingReportPrintGenerator.Part"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType" , AccountingUtil.getString("ARAgingReportPrintGenerator.Type"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Description" , AccountingUtil.getString("ARAgingReportPrintGenerator.Description"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.QtyOrdered"  , AccountingUtil.getString("ARAgingReportPrintGenerator.QtyOrdered"),false,new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.QtyShipped"  , AccountingUtil.getString("ARAgingReportPrintGenerator.QtyShipped"),false,new NumberwithTwoRenderer() ));
		attributes.add(HyperElementTable.createClientProperty("bb2.CustomerId"  , AccountingUtil.getString("ARAgingReportPrintGenerator.Customer"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.CustomerPo"  , AccountingUtil.getString("ARAgingReportPrintGenerator.CustomerPO"),false));
		attributes.add(HyperElementTable.createClientProperty("bb2.Due"  , AccountingUtil.getString("ARAgingReportPrintGenerator.Due"),false,new NumberwithTwoRenderer() ));
		
		table.registerElementClassAttributes(BB2Node.class, attributes);
		// Loading rows only after the attributes are registered means each BB2Node row is read
		// through the column list above.
		table.installTableData(coll);
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		builder.setPrintBorder(true);
		PdfPTable itemsTable = builder.getItextTable();		
		// There are thirteen relative widths, one for each attribute above. Adding or removing a
		// column means changing this array too, or the widths no longer line up.
		itemsTable.setWidths(new int[]{10,10,8,9,6,10,7, 20,12,12,10,10,10});
		document.add(itemsTable);
	}

	/**
	 * Renders the invoice-level layout the same way as doLine, with ten columns of customer,
	 * currency, invoice, dates, PO and amounts.
	 */
	private void doInvoice(Document document) throws DocumentException {
		Paragraph head = new Paragraph();
		head.add(getPhraseFromText(AccountingUtil.getString("ARAgingControlPane.AccountsReceivableAgingReportDetails"), PrintConstant.TITLE_FONT_15));
		head.setSpacingAfter(10);
		document.add(head);
		HyperElementTable table = new HyperElementTable();
		ArrayList <ElementAttribute> attributes = new ArrayList();
		attributes.add(HyperElementTable.createClientProperty("bb2.CustomerId" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.CustomerID"),false,new CVAddressRenderer()));
		ElementAttribute att =HyperElementTable.createClientProperty("bb2.CustomerName" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.Customer"),false,new LeftHyperRenderer()) ;
		attributes.add(att);
		attributes.add(HyperElementTable.createClientProperty("bb2.Currency" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ArApNumber" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.Invoice"),false,new APaymentRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ArApDate" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.DateInv"),false,new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PayDate" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.DueDate"),false,new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PoNumber" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.CustomerPO"),false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ArApTotal" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.TotalDue"),false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Paid" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.AmtPaid"),false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Due" , AccountingUtil.getString("ARAgingInvoiceByIdListUI.BalDue"),false,new NumberwithTwoRenderer() ));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.installTableData(coll);
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		builder.setPrintBorder(true);
		PdfPTable itemsTable = builder.getItextTable();		
		// Ten widths, one per attribute in the order they were added. Customer name gets the
		// widest share, 30.
		itemsTable.setWidths(new int[]{10,30,10,10,13,13,13,12,12,12});
		document.add(itemsTable);
	}

	/**
	 * Builds the summary table cell by cell. It has one TOTAL row per entry of collTotal, then a
	 * column-label row, then one row per customer. The column count is 12 plus one for each of
	 * printTerms and printAvgDaysToPay that is on.
	 */
	private void doNone(Document document) throws DocumentException {
		Paragraph head = new Paragraph();
		String titleString ;
		// In as-of mode the localized date is added to the title, so the printed report shows
		// which cutoff it reflects.
		if (isAsof) {
		     titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableSummaryAgingReport")+" " + ClientUtil.getDateLocalString(asDate);
		} else {
			 titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableSummaryAgingReport");
		}
		head.add(getPhraseFromText(titleString, PrintConstant.TITLE_FONT_15));
		head.setAlignment(Paragraph.ALIGN_CENTER);
		head.setSpacingAfter(10);
		document.add(head);
		PdfPTable table = null ;
		// Both flags on gives 14 columns and both off gives 12; exactly one on gives 13. Each row
		// below must add exactly this many cells, or later cells shift into the next row.
		if (printTerms &&printAvgDaysToPay) {
			 table = new PdfPTable(14);
		}else if (!printTerms && !printAvgDaysToPay) {
			 table = new PdfPTable(12);	
		}else {
			 table = new PdfPTable(13);	
		}
		table.setWidthPercentage(100);
		table.setHorizontalAlignment(PdfPTable.ALIGN_CENTER );
		// One cell object is reused for every header and total cell. Its alignment stays set
		// between calls, so each group resets it before adding cells.
		PdfPCell cell = new PdfPCell(); 
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setColspan(1);
		//now we add total info 
		int title =1;
		 // title starts at 1 for the column-label row and grows by one per total row. For example,
		 // two totals give 3 header rows.
		 Iterator it = collTotal.iterator();
		 while(it.hasNext()) {
			title =title +1; 
		    AccountAgingTotalResult item = (AccountAgingTotalResult)it.next();
		    // A TOTAL row has TOTAL, optional blanks for terms and average days, a blank under the
		    // customer column, the currency, then nine amounts. That is 12 cells plus one per
		    // flag, matching the table width.
		    cell.setHorizontalAlignment(Element.ALIGN_CENTER);	
			cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingReportPrintGenerator.TOTAL"), columnFont));
			table.addCell(cell);
			
			if (printTerms ) {
				  cell.setPhrase(getPhraseFromText("", columnFont));
				  table.addCell(cell);
			}
			if (printAvgDaysToPay) {
				  cell.setPhrase(getPhraseFromText("", columnFont));
				  table.addCell(cell);
			}
			// This blank sits under the Customer label, since ID is covered by the TOTAL cell.
			cell.setPhrase(getPhraseFromText("", columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(item.getCurrency(), columnFont));
			table.addCell(cell);
			
			// Right alignment carries over to all nine amount cells, then is reset to center for
			// the labels that follow.
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getTotalDue()), columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getCurrent()), columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD01_30()), columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD31_60()), columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD61_90()), columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD91_120()), columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD121_180()), columnFont));
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD181_365()), columnFont));
			table.addCell(cell); 
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getD365_plus()), columnFont));
			table.addCell(cell); 			 
		 }
		 
		 // The column labels come after the totals. Their optional Terms and AvgDaysToPay labels
		 // follow the same flags as the data cells, so the columns stay aligned.
		 cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.ID"), columnFont));
		 table.addCell(cell); 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.Customer"), columnFont));
		 table.addCell(cell); 
		 if (printTerms) {
			 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.Terms"), columnFont));
			 table.addCell(cell); 
		 }
		 if (printAvgDaysToPay ) {
			 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingReportPrintGenerator.AvgDaysToPay"), columnFont));
			 table.addCell(cell); 
		 }
		 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.Currency"), columnFont));
		 table.addCell(cell); 
		 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.TotalBalance"), columnFont));
		 table.addCell(cell); 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.Current"), columnFont));
		 table.addCell(cell); 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.30Days"), columnFont));
		 table.addCell(cell); 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.60Days"), columnFont));
		 table.addCell(cell); 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.90Days"), columnFont));
		 table.addCell(cell); 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.120Days"), columnFont));
		 table.addCell(cell);
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.180Days"), columnFont));
		 table.addCell(cell);
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.365Days"), columnFont));
		 table.addCell(cell); 
		 cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARAgingListUI.366moreDays"), columnFont));
		 table.addCell(cell); 
	     //Here we add the customer rows 
		 PdfPCell tableCell =new PdfPCell();
		 // A separate cell object is used for customer rows, so the value font and the alignment
		 // changes here do not disturb the header cell.
		 tableCell.setColspan(1);
		 it = coll.iterator();
		// Each element of coll must be a CustomerStatementTotalResult, which holds only in the
		// summary mode that selects this method.
		while(it.hasNext()) {
			CustomerStatementTotalResult item = (CustomerStatementTotalResult)it.next();
			tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableCell.setPhrase(getPhraseFromText(item.getCustomerId(), valueFont));
			table.addCell(tableCell);

			// Names are left-aligned and the ID centered. Alignment is set again for every cell
			// group because the previous row ends right-aligned.
			tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
			tableCell.setPhrase(getPhraseFromText(item.getCustomerName(), valueFont));
			table.addCell(tableCell);

			if (printTerms ) {
				tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				tableCell.setPhrase(getPhraseFromText(item.getTerms(), valueFont));
				table.addCell(tableCell);
			}
			if (printAvgDaysToPay) {
				tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				// The average is turned into text by string concatenation, so it prints exactly as
				// Java renders that value, with no two-decimal formatting.
				tableCell.setPhrase(getPhraseFromText(item.getAvgDaysToPay()+"", valueFont));
				table.addCell(tableCell);
			}
			
			tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			tableCell.setPhrase(getPhraseFromText(item.getCurrency(), valueFont));
			table.addCell(tableCell);
			
			tableCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getTotalBalance()), valueFont));
			table.addCell(tableCell);
			
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getCurrent()), valueFont));
			table.addCell(tableCell);
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue1To30Total()), valueFont));
			table.addCell(tableCell);
			
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue31To60Total()), valueFont));
			table.addCell(tableCell);
		
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue61To90Total()), valueFont));
			table.addCell(tableCell);
			
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue91To120Total()), valueFont));
			table.addCell(tableCell);
			
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue121To180Total()), valueFont));
			table.addCell(tableCell);
		
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue181To365Total()), valueFont));
			table.addCell(tableCell);
	
			tableCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getDue366Total()), valueFont));
			table.addCell(tableCell);
		}
		// The width arrays have 14, 12 and 13 entries, matching the three column counts above. In
		// the 13-column case the two 9 entries cover ID-adjacent Terms or AvgDaysToPay, whichever
		// is on.
		if (printTerms &&printAvgDaysToPay) {
			table.setWidths(new int[]{8,25,9,9,15,13,13,13,13,13,13,13,13,13});
		}else if (!printTerms && !printAvgDaysToPay) {
			table.setWidths(new int[]{8,25,9,15,13,13,13,13,13,13,13,13});	
		}else {
			table.setWidths(new int[]{8,25,9,9,15,13,13,13,13,13,13,13,13});
		}
		// Marks the total rows plus the label row as header rows, so iText repeats them at the top
		// of each page the table runs onto.
		table.setHeaderRows(title);
		document.add(table);
	}
	/**
	 * Writes the same report into one sheet. The title goes at column 1, row 0, and the table
	 * follows, using the same mode order as addItemTable.
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is created at index 0 with the name "1"; only this one sheet is added.
		WritableSheet sheet  = workbook.createSheet("1", 0);
		WritableCell cell = null;
		WritableFont tableFont = new WritableFont(WritableFont.ARIAL, 8);
		// Total-row cells use this plain 8-point Arial format. Amounts are written as Label text
		// of the two-decimal strings, not as numeric cells.
		WritableCellFormat textCellFormat = new WritableCellFormat(tableFont);
		int row = 0;
		if (parent.getTxtNone().isSelected()) {
			HyperElementTable arAgingTable = new HyperElementTable();
			// Summary columns come from ARAgingListUI with the same two flags, so the optional
			// columns in the spreadsheet follow the print settings as in the PDF.
			arAgingTable.registerElementClassAttributes(BB2Node.class, ARAgingListUI.initARAgingTableAttributes(true,printTerms,printAvgDaysToPay));
			String titleString;
			if (isAsof) {
			     titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableSummaryAgingReport")+" " + ClientUtil.getDateLocalString(asDate);
			} else {
				 titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableSummaryAgingReport");
			}
			// getFontBold8 comes from the base generator and formats only the title cell.
			cell = new Label(1, 0, titleString, getFontBold8());
			sheet.addCell(cell);
			Iterator it = collTotal.iterator();
			// Row 1 is left empty, and the loop's own increment puts the first TOTAL row at row 2.
			row ++;
			 while(it.hasNext()) {
				row ++;
			    AccountAgingTotalResult item = (AccountAgingTotalResult)it.next();
				int column =0;
				cell = new Label(column ++, row, AccountingUtil.getString("ARAgingReportPrintGenerator.TOTAL"), textCellFormat);
				sheet.addCell(cell);
				// This blank fills the customer column. Unlike the PDF, the column index advances
				// with each cell, so positions come from the column counter rather than a fixed
				// table width.
				cell = new Label(column ++, row, "", textCellFormat);
				sheet.addCell(cell);
				if (printTerms) {
					cell = new Label(column ++, row, "", textCellFormat);
					sheet.addCell(cell);
				}
				if (printAvgDaysToPay) {
					cell = new Label(column ++, row, "", textCellFormat);
					sheet.addCell(cell);
				}
				
				cell = new Label(column ++, row, item.getCurrency(), textCellFormat);
				sheet.addCell(cell);
				// Amounts go left to right from total due through the nine aging buckets, one
				// column each, starting just after the currency.
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getTotalDue()), textCellFormat);
				sheet.addCell(cell);
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getCurrent()), textCellFormat);
				sheet.addCell(cell);
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD01_30()), textCellFormat);
				sheet.addCell(cell);
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD31_60()), textCellFormat);
				sheet.addCell(cell);
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD61_90()), textCellFormat);
				sheet.addCell(cell);
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD91_120()), textCellFormat);
				sheet.addCell(cell);
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD121_180()), textCellFormat);
				sheet.addCell(cell);
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD181_365()), textCellFormat);
				sheet.addCell(cell);
				cell = new Label(column ++, row, ClientUtil.getNumberStringWithTwoDigits(item.getD365_plus()), textCellFormat);
				sheet.addCell(cell);
			}
			row ++;
			arAgingTable.installTableData(coll);
			// With one total row, row is 2 after the loop and 3 after the increment, so the table
			// starts at row 4. That leaves one blank row between the totals and the table.
			row = XlsPrintUtil.addTableToSheet(sheet, row +1, arAgingTable, this);
		}else if (parent.getTxtInvoice().isSelected()) {
			// invoice level printing
			HyperElementTable invoiceTable = new ARAgingInvoiceTable(true);
			// The invoice title uses the same resource key as the PDF heading in doInvoice.
			String titleString = AccountingUtil.getString("ARAgingControlPane.AccountsReceivableAgingReportDetails");
			cell = new Label(1, 0, titleString, getFontBold8());
			sheet.addCell(cell);
			row ++;
			invoiceTable.installTableData(coll);
			// The table starts at fixed row 2, under the title at row 0 and an empty row 1.
			row = XlsPrintUtil.addTableToSheet(sheet, 2, invoiceTable, this);
		} else if (parent.getTxtLineItem().isSelected()) {
			// line item level printing
			HyperElementTable lineItemTable = new ARAgingItemsTable();
			// The line-item title uses the same resource key as the PDF heading in doLine.
			String titleString = AccountingUtil.getString("ARAgingReportPrintGenerator.AccountsReceivableAgingReportLineItemDetails");
			cell = new Label(1, 0, titleString, getFontBold8());
			sheet.addCell(cell);
			row ++;
			lineItemTable.installTableData(coll);
			// As with the invoice layout, the table starts at fixed row 2 and the returned row
			// ends the method.
			row = XlsPrintUtil.addTableToSheet(sheet, 2, lineItemTable, this);
		}
		
	}
}
