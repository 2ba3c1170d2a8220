/*
 * Builds the body sections of a customer statement PDF with iText (com.lowagie): column headings,
 * balance forward, payments, invoice lines, aging totals, summary totals, and company and customer
 * address blocks. Each protected method appends its section straight to a Document that the caller
 * supplies, so the sections appear in whatever order the caller invokes them. The class keeps no
 * fields; all data arrives as a CustomerStatementResult or as address objects fetched from
 * CVAddressActionManager and CompanySettingServerActionManager. Most section methods return early
 * when the result, or the list they print, is null or empty. Within this class, addArAging is the
 * only method that calls another section method: it calls addArAgingTable once per currency.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.CompanyVO;
import bb.common.CustomerStatementResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.GeneralLedgerVO;
import bb.common.PaymentInvoicesResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.CompanySettingServerActionManager;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds on TemplateGenerator, which provides getPhraseFromText and addAddress. Every table row
 * here is a separate PdfPTable added directly to the document, so the document can break a page
 * between any two rows.
 */
public class CustomerStatementPrintGenertor extends TemplateGenerator {
	
	
	
	/**
	 * Writes a small blank line, then one seven-column heading row. The relative widths
	 * 20,15,15,30,15,15,15 add up to 125, so Item gets 16% of the page width and Description gets
	 * 24%. addBalanceForward and addPaymentInfo reuse these weights, so their cells sit under
	 * these headings.
	 */
	protected void addTableHeader(Document tempDoc) throws Exception {

		Paragraph par = new Paragraph();
		// A newline phrase in the six-point font adds a small gap above the heading row.
		par.add(getPhraseFromText("\n",PrintConstant.VALUE_FONT_6));
		tempDoc.add(par);
		
		PdfPTable table = new PdfPTable(7);
		table.setWidthPercentage(100);
		table.setWidths(new int[]{20, 15,15,30,15,15,15});
		// Only the outer edges of the heading row are drawn. The first cell drops its right
		// border, the middle cells drop both side borders, and the last cell drops its left
		// border, so the seven headings read as one boxed strip.
		PdfPCell cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Item"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.QtyOrder"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.QtyShip"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Description"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.UOM"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.UnitPrice"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		
		// The last heading has no setBorderWidthRight(0), which keeps the right edge of the box.
		cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Extended"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		table.addCell(cell);
		

		tempDoc.add(table);

	}
	
	
	/**
	 * Prints one borderless row that carries the previous balance, and only when both the result
	 * and its balance forward are non-null. The label goes in the Item column and the amount goes
	 * in the Extended column, formatted to two decimals.
	 */
	protected void addBalanceForward(Document tempDoc,CustomerStatementResult data) throws Exception {
		if (data == null || data.getBalanceForward() == null)
			return;

		PdfPTable table = new PdfPTable(7);
		table.setWidthPercentage(100);
		table.setWidths(new int[]{20, 15,15,30,15,15,15});
		
		PdfPCell cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementTotalPane.BalanceForward"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		// Empty cells keep the seven-column grid aligned. Without them, the description and amount
		// would shift left into the wrong columns.
		cell = new PdfPCell(getPhraseFromText("", PrintConstant.VALUE_FONT_6));
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText("", PrintConstant.VALUE_FONT_6));
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.BalanceFromPreviousBilling"), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText("", PrintConstant.VALUE_FONT_6));
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText("", PrintConstant.VALUE_FONT_6));
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		// The amount is right-aligned so its decimal places line up with the amounts in the
		// payment and invoice rows below.
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(data.getBalanceForward(),2), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		
		tempDoc.add(table);
	}
	
	/**
	 * For each payment in the result, writes one detail row per ledger entry it was applied to,
	 * followed by a boxed summary row for the payment itself. The method returns without output
	 * when the result is null or has no payments.
	 */
	protected void addPaymentInfo(Document tempDoc,CustomerStatementResult data) throws Exception {
		
		if (data == null)
			return;
		List<PaymentInvoicesResult> paymentInfo =  data.getPaymentInvoices();
		if(paymentInfo == null || paymentInfo.size() <= 0)
			return ;
		// Output order is payment by payment: all detail rows for a payment, then its summary row.
		// For example, a payment applied to two invoices yields two detail rows and then one
		// summary row before the next payment starts.
		Iterator<PaymentInvoicesResult> iter = paymentInfo.iterator();
		while(iter.hasNext()){
			PaymentInvoicesResult result = iter.next();
			List<GeneralLedgerVO> gls = result.getPaymentInvoices();
			Iterator<GeneralLedgerVO> glIter = gls.iterator();
			while(glIter.hasNext()){
				GeneralLedgerVO gl = glIter.next();
				PdfPTable table = new PdfPTable(7);
				table.setWidthPercentage(100);
				table.setWidths(new int[]{20, 15,15,30,15,15,15});
				
				PdfPCell cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Payment"), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				// The quantity columns do not apply to payments, so they show the literal N/A.
				cell = new PdfPCell(getPhraseFromText("N/A", PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				cell = new PdfPCell(getPhraseFromText("N/A", PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				// Two spaces separate the translated Invoice label from the invoice number that
				// this ledger entry was paid against.
				cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Invoice")+"  "+gl.getInvoiceNumber(), PrintConstant.VALUE_FONT_6));
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				cell = new PdfPCell(getPhraseFromText("", PrintConstant.VALUE_FONT_6));
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				cell = new PdfPCell(getPhraseFromText("", PrintConstant.VALUE_FONT_6));
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				// The per-invoice received amount is shown to two decimals in the Extended column.
				cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(gl.getReceived(),2), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				tempDoc.add(table);
			}
			
			
			// The summary row is built after the detail loop, so it always follows the entries it
			// totals.
			PdfPTable table = new PdfPTable(7);
			table.setWidthPercentage(100);
			table.setWidths(new int[]{20, 15,15,30,15,15,15});
			
			// The check-run number, date, time, method and check number go into one strip of seven
			// cells. The row is boxed the same way as the heading row, with only its outer edges
			// drawn.
			PdfPCell cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.PaymentRunNumber")+" "+result.getCheckRunNumber(), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			// The date and time are both taken from the same getAdate value, formatted separately
			// by ClientUtil.
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Date")+" "+ClientUtil.getDateMonthDateYearString(result.getAdate()), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Time")+" "+ClientUtil.getTimeOnlyLocalString(result.getAdate()), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			
			// The pay method is always printed as the translated Check label; the payment result
			// is not consulted for it.
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.PayMethod")+" "+AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Check"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.CheckNumber")+" "+result.getCheckNumber(), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			
			cell = new PdfPCell(getPhraseFromText("", PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			
			// Shows the payment's own received total, as distinct from the per-invoice amounts in
			// the detail rows above.
			cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(result.getReceived(),2), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			tempDoc.add(table);
			
		}
	}
	
	
	/**
	 * For each receivable invoice, prints its item lines, followed by a nine-column summary row
	 * with invoice details and totals. The method returns without output when the result is null
	 * or the invoice list is empty.
	 */
	protected void addTransactionInvoices(Document tempDoc,CustomerStatementResult data) throws Exception {
		
		if (data == null)
			return;
		List<AccountsReceivableVO> list =  data.getTransactionInvoices();
		if(list == null || list.size() <= 0)
			return ;
		Iterator<AccountsReceivableVO> iter = list.iterator();
		while(iter.hasNext()){
			AccountsReceivableVO ar = iter.next();
			// The item set is raw-typed and iterated as AccountsReceivableItemVO. Item lines print
			// in whatever order the set's iterator yields.
			Set items = ar.getAccountsReceivableItems();
			Iterator<AccountsReceivableItemVO> itemsIter = items.iterator();
			
			while(itemsIter.hasNext()){
				AccountsReceivableItemVO item = itemsIter.next();
				PdfPTable table = new PdfPTable(7);
				table.setWidthPercentage(100);
				// The item rows use weights 20,15,15,40,10,15,15 (total 130), which gives
				// Description about 31% of the width and UOM about 8%. These differ from the
				// heading weights.
				table.setWidths(new int[]{20, 15,15,40,10,15,15});
				
				// Part number and part type are joined with a comma in the Item column.
				PdfPCell cell = new PdfPCell(getPhraseFromText(item.getPartNumber()+","+item.getPartType(), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				// Quantities and list price use the one-argument getNumberString, while the net
				// amount is forced to two decimals.
				cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(item.getQtyOrdered()), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(item.getQtyShipped()), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				cell = new PdfPCell(getPhraseFromText(item.getDescription(), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				cell = new PdfPCell(getPhraseFromText(item.getUnit(), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(item.getListPrice()), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(item.getArNet(),2), PrintConstant.VALUE_FONT_6));
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
				cell.setBorder(PdfPCell.NO_BORDER);
				table.addCell(cell);
				
				tempDoc.add(table);
			}
			
			// The summary row has nine columns weighted 15,15,15,15,30,15,15,15,15 (total 150), so
			// the fifth cell, Sales Order, takes 20% of the width and each other cell takes 10%.
			PdfPTable table = new PdfPTable(9);
			table.setWidthPercentage(100);
			table.setWidths(new int[]{15, 15,15,15,30,15,15,15,15});
			
			// Each cell pairs a translated label with a value, separated by one space. This row
			// uses the same edge-only border pattern as the heading row.
			PdfPCell cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Invoice")+" "+ar.getInvoiceNumber(), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Date")+" "+ClientUtil.getDateMonthDateYearString(ar.getInvoicedDate()), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Time")+" "+ClientUtil.getTimeOnlyLocalString(ar.getInvoicedDate()), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			
			// The Clerk label is followed by the invoice's salesman, and the AuthSig label,
			// further on, by its contact.
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Clerk")+" "+ar.getSalesman(), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.SalesOrder")+" "+ar.getSalesOrderNumber(), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.AuthSig")+" "+ar.getContact(), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			
			// Sub total, tax and grand total each come from the receivable itself and are
			// formatted to two decimals.
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.SubTotal")+" "+ClientUtil.getNumberString(ar.getSubNetTotal(),2), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Tax")+" "+ClientUtil.getNumberString(ar.getTaxTotal(),2), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthRight(0);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Total")+" "+ClientUtil.getNumberString(ar.getGrandTotal(),2), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setBorderWidthLeft(0);
			table.addCell(cell);
			
			tempDoc.add(table);
		}
		
	}
	
	/**
	 * Prints the aging breakdown as one ten-column table per entry in the result's aging
	 * collection, after a two-line gap. For example, a collection with two currencies gives two
	 * tables: the first with headings and values, the second with values only. The method returns
	 * without output when the result is null or the collection is empty.
	 */
	protected void addArAging(Document tempDoc, CustomerStatementResult data) throws Exception {
		if (data == null)
			return;
		Collection<CustomerStatementTotalResult> list =  data.getArAging();
		if(list == null || list.size() <= 0)
			return ;
		
		Paragraph par = new Paragraph();
		par.add(getPhraseFromText("\n\n",PrintConstant.VALUE_FONT_6));
		tempDoc.add(par);
		Iterator<CustomerStatementTotalResult> iter = list.iterator();
		// only the first aging table gets the header row
		boolean isAdd = true;
		
		while(iter.hasNext()){
			CustomerStatementTotalResult result = iter.next();
			addArAgingTable(tempDoc ,result,isAdd);
			isAdd = false;
		}
		
	}
	
	/**
	 * Prints a two-part footer. The left part holds the fixed payment-terms note. The right part
	 * is a boxed nested table of label and amount pairs: balance forward, transactions, service
	 * charge, payments and balance due. The method returns without output only when the result is
	 * null.
	 */
	protected void addTotalInfo(Document tempDoc,CustomerStatementResult data) throws Exception {
		
		if (data == null)
			return;
		
		Paragraph par = new Paragraph();
		par.add(getPhraseFromText("\n",PrintConstant.VALUE_FONT_6));
		tempDoc.add(par);
		
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100);
		// Weights 250:150 give the note 62.5% of the width and the totals 37.5%.
		table.setWidths(new int[]{250,150});
		Paragraph notePar = new Paragraph();
		String text = "All Invoices are due 10 Days from Date of statement \n" +
				"Subject to a Late Payment Charge of 1.50% (Minimum of $5.00)";
		// The note passes both the English six-point font and the general six-point font to
		// getPhraseFromText.
		notePar.add(getPhraseFromText(text, PrintConstant.VALUE_FONT_EN_6, PrintConstant.VALUE_FONT_6));
		PdfPCell cell = new PdfPCell(notePar);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorder(PdfPCell.NO_BORDER);
		table.addCell(cell);
		
		// The nested table has two columns, so the ten cells added below form five label and value
		// rows.
		PdfPTable totalTable =new PdfPTable(2);
		
		PdfPCell totalCell= new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.TotalBalanceForward"), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		// Every amount is read from the result and formatted to two decimals; nothing is added up
		// here. For example, balance due is printed as getBalanceDue returns it.
		totalCell= new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(data.getBalanceForward(),2), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		totalCell= new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Transactions"), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		totalCell= new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(data.getTransactionAmount(),2), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		totalCell= new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.ServiceCharge"), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		totalCell= new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(data.getServiceCharge(),2), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		totalCell= new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Payments"), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		totalCell= new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(data.getPaymentAmount(),2), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		totalCell= new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.BalanceDue"), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		totalCell= new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(data.getBalanceDue(),2), PrintConstant.VALUE_FONT_6));
		totalCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		totalCell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(totalCell);
		
		// Wrapping the nested table in one cell with a half-point border draws a single box around
		// all five totals.
		cell = new PdfPCell(totalTable);
		cell.setBorderWidth(0.5f);
		table.addCell(cell);
		
		tempDoc.add(table);
	}
	
	/**
	 * Prints the company's name, address lines, country and phone or fax in one borderless cell.
	 * The company settings are fetched first, then the address for the company's id.
	 */
	protected void addCompanyInfo(Document tempDoc) throws Exception{
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			PdfPTable table = new PdfPTable(1);
			CustomerVendorAddressInfoVO address = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getId());
			
			String text = "";
			String phone = "";
			// With no address, both texts stay empty, so an empty cell is still added to the
			// document.
			if(address != null) {
				text = ""+address.getName()+"\n"+
				address.getAddress()+"\n"+
				address.getAddress2()+"\n"+
				address.getCity()+" "+address.getState()+" "+address.getZip()+"\n"+
				address.getCountry()+"\n";
				// Phone and fax share one line, in the eight-point title font, and the phone
				// paragraph is nested inside the address paragraph below.
				phone = BB2Translator.getString("PrintPageEvents.Phone")+address.getPhone()+"  "
				+BB2Translator.getString("PrintPageEvents.Fax")+address.getFax();
			}
			Paragraph addressPar = new Paragraph();
			Paragraph phonePar = new Paragraph();
			addressPar.add(getPhraseFromText(text, PrintConstant.TITLE_FONT_EN, PrintConstant.TITLE_FONT));
			phonePar.add(getPhraseFromText(phone, PrintConstant.TITLE_FONT_EN_8, PrintConstant.TITLE_FONT_8));
			addressPar.add(phonePar);
			
			
			PdfPCell cell = new PdfPCell(addressPar);
			// A left padding of 150 points pushes the block toward the right of the page.
			cell.setPaddingLeft(150f);
			// A fixed leading of 0 plus a multiplied leading of 1.2 sets the line spacing to 1.2
			// times the font size.
			cell.setLeading(0f,1.2f);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);
			
			tempDoc.add(table);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
	/**
	 * Adds the given text as one centered line inside a half-point box that spans the page.
	 */
	protected void addPhraseTableFromText(Document tempDoc, String text, Font font) throws Exception {
			
			PdfPTable table = new PdfPTable(1);
			PdfPCell cell = new PdfPCell(getPhraseFromText(text, font));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBorderWidth(0.5f);
			table.addCell(cell);
			
			tempDoc.add(table);
	}
	
	/**
	 * Builds the statement title and customer block as a two-column table. It adds the table only
	 * when the result and its customer id are present; otherwise nothing is written. The title
	 * spans both columns in white text on black, followed by the customer's address through
	 * addAddress and a cell with the customer number and currency.
	 */
	protected void addSoldToAndShipToInfo(Document tempDoc,CustomerStatementResult data ,Date statementDate, String currency) throws Exception {
		
		PdfPTable table =new PdfPTable(2);
				
		if(data != null && data.getCustomerId() != null){
			table.setWidthPercentage(100);
			// In SimpleDateFormat, five Ms print the full month name. The pattern therefore gives
			// the full month, a two-digit day and a four-digit year.
			SimpleDateFormat MONTH_DATE_FORMAT_YEAR = new SimpleDateFormat("MMMMM dd, yyyy");
			PdfPCell cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CutomerStatementTotalPrintGenertor.Title")+"  "
					+MONTH_DATE_FORMAT_YEAR.format(statementDate),PrintConstant.TITLE_WHITEFONT));
			cell.setColspan(2);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setBackgroundColor(Color.BLACK);
			table.addCell(cell);
			
			// Both border flags are false for addAddress. The customer number cell that follows
			// takes the next free slot in the two-column grid.
			addAddress(table, CVAddressActionManager.getCustomerVendorAddressInfoVO(data.getCustomerId()), false,false);
			
			Paragraph customerPar = new Paragraph();
			customerPar.add(getPhraseFromText(AccountingUtil.getString("AllCustomerStatementsPrintGenerator.CustomerNumber")+"   "
					+data.getCustomerId()+"\n"+
					AccountingUtil.getString("AllCustomerStatementsPrintGenerator.CURRENCY")+"   "
					+currency ,PrintConstant.TITLE_FONT));
			cell = new PdfPCell(customerPar);
			// A padding of 15 points and no right border let this cell sit flush against the right
			// edge of the grid.
			cell.setPadding(15);
			cell.setBorderWidthRight(0);
			table.addCell(cell);
			
			// The spacing is set before the table is added, because the gap below it is applied
			// when the document places the table.
			table.setSpacingAfter(10);
			
			tempDoc.add(table);
		}
		
		
	}
	/**
	 * Adds one cell to the given table. The cell holds a nested one-column table with the idText
	 * caption above the address and phone lines. Unlike addCompanyInfo, it leaves out the country
	 * line.
	 */
	protected void addAddressInfo(PdfPTable table ,CustomerVendorAddressInfoVO address, String idText, boolean showLeftBorder, boolean showRightBorder){
		
		String text = "";
		String phone = "";
		if(address != null) {
			text = ""+address.getName()+"\n"+
			address.getAddress()+"\n"+
			address.getAddress2()+"\n"+
			address.getCity()+" "+address.getState()+" "+address.getZip()+"\n";
			phone = BB2Translator.getString("PrintPageEvents.Phone")+address.getPhone()+"  "
			+BB2Translator.getString("PrintPageEvents.Fax")+address.getFax();
		}
		Paragraph addressPar = new Paragraph();
		Paragraph phonePar = new Paragraph();
		addressPar.add(getPhraseFromText(text, PrintConstant.TITLE_FONT_EN, PrintConstant.TITLE_FONT));
		phonePar.add(getPhraseFromText(phone, PrintConstant.TITLE_FONT_EN_8, PrintConstant.TITLE_FONT_8));
		addressPar.add(phonePar);
		
		PdfPTable childTable = new PdfPTable(1);
		
		// The nested table is set to 40% of the width it is given.
		childTable.setWidthPercentage(40);
		PdfPCell childcell = new PdfPCell(getPhraseFromText(idText+"\n", PrintConstant.TITLE_FONT_EN_8, PrintConstant.TITLE_FONT_8));
		childcell.setBorder(PdfPCell.NO_BORDER);
		childTable.addCell(childcell);
		
		childcell = new PdfPCell(addressPar);
		childcell.setBorder(PdfPCell.NO_BORDER);
		childTable.addCell(childcell);
		
		PdfPCell cell = new PdfPCell(childTable);
		// The bottom and top padding of 26 and 11 points leave room around the address inside the
		// outer cell.
		cell.setPaddingBottom(26f);
		cell.setPaddingTop(11f);
		// When a side border is hidden, 20 points of padding on that side keep the text off the
		// cell's edge.
		if(!showLeftBorder){
			cell.setBorderWidthLeft(0);
			cell.setPaddingLeft(20f);
		}
		if(!showRightBorder){
			cell.setBorderWidthRight(0);
			cell.setPaddingRight(20f);
		}
		table.addCell(cell);
			
		
	}
	
	/**
	 * Writes one aging table with ten equal-width columns. The table holds an optional heading row
	 * followed by one borderless value row for a single currency. The headings and values line up
	 * by position: currency, current, the seven past-due buckets from 1-30 up to 366 days and
	 * over, and the statement total.
	 */
	protected void addArAgingTable(Document document,CustomerStatementTotalResult result, boolean isAdd) throws Exception{
		PdfPTable totalTable= new PdfPTable(10);
		totalTable.setWidthPercentage(100);
		
		if(isAdd){
			// removeLastColon trims a trailing colon from the translated label, which is applied
			// here to the currency label and the 366-day label only.
			PdfPCell cell = new PdfPCell(getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENCY")), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementPrintGenerator.CURRENTBALANCE"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			// The heading keyed PastDue30Days is placed above the Due1To30Total value further
			// down, PastDue60Days above Due31To60Total, and so on.
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementUINumberpane.PastDue30Days"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementUINumberpane.PastDue60Days"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementUINumberpane.PastDue90Days"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementUINumberpane.PastDue120Days"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementUINumberpane.PastDue180Days"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementUINumberpane.PastDue365Days"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("CustomerStatementUINumberpane.PastDue366Days")), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			totalTable.addCell(cell);
			
			cell = new PdfPCell(getPhraseFromText(AccountingUtil.getString("CustomerStatementPrintGenerator.STATEMENTTOTAL"), PrintConstant.VALUE_FONT_6));
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setBorderWidthLeft(0);
			totalTable.addCell(cell);
		}
		// The value cells have no borders, so only the heading row, when present, is boxed.
		PdfPCell cell = new PdfPCell(getPhraseFromText(result.getCurrency(), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		// getNumberStringWithTwoDigits formats each bucket; the result supplies every value,
		// including the total balance, and none are summed here.
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getCurrent()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue1To30Total()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue31To60Total()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue61To90Total()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue91To120Total()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue121To180Total()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue181To365Total()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getDue366Total()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getTotalBalance()), PrintConstant.VALUE_FONT_6));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		
		document.add(totalTable);
		
	}
}
