/*
 * Builds one combined PDF holding the month statements of every customer picked in the batch print
 * pane, in ascending customer-id order. For each customer it renders a statement into an in-memory
 * PDF, sometimes preceded by per-currency summary tables, then copies those pages into one shared
 * PdfCopy. It collects each customer's bookmarks, shifted by the running page count. When the
 * customer's address info asks for invoices, each transaction invoice is rendered by
 * ARInvoicePrintGenerator into its own in-memory PDF, appended, and bookmarked under that
 * customer. The fields data and infoVO are reset per customer and read by the helper methods, so
 * they must be loaded before those helpers run.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.common.AllStatementsListResult;
import bb.common.CustomerStatementResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.AccountingServerActionManager;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class AllCustomerSummaryStatementsPrintGenerator extends CustomerStatementPrintGenertor {
	/**
	 * Supplies the selected rows, the period, the orientation combo and the print-customer
	 * setting.
	 */
	private CustomerStatementBatchPrintSettingPane parent;
	private Date startDate = null;
	private Date endDate = null;
	/**
	 * Keyed by customer id, so a second row with the same id replaces the first.
	 */
	private HashMap<String, AllStatementsListResult> selected = new HashMap<String, AllStatementsListResult>();
	private CustomerStatementResult data = null;
	private CustomerVendorAddressInfoVO infoVO = null;
	/**
	 * TreeSet keeps the ids unique and sorted, which fixes the order in which statements appear in
	 * the PDF.
	 */
	private TreeSet<String> customers = new TreeSet<String>();
	/**
	 * Each element of the pane's data is a BB2Node whose user object is an
	 * AllStatementsListResult; the period is widened to the first and last day of its month.
	 */
	public AllCustomerSummaryStatementsPrintGenerator(CustomerStatementBatchPrintSettingPane parent){
		this.parent = parent;
		Collection checkDatas = (Collection) parent.getData();
		Date period = parent.getPeriod();
		startDate = ClientUtil.getMonthFirstDay(period);
	    endDate = ClientUtil.getMonthEndDay(period);
		if (checkDatas != null) {
			Iterator it = checkDatas.iterator();
			while (it.hasNext()) {
				BB2Node element = (BB2Node) it.next();
				AllStatementsListResult item = (AllStatementsListResult) element
						.getUserObject();
				selected.put(item.getCustomerId(), item);
				customers.add(item.getCustomerId());

			}
		}
	}
	
	/**
	 * Only the margins of document are read; all output goes to a separate PdfCopy whose bytes are
	 * handed to setOutPutStream at the end.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document)
    throws Exception {
	    Document allDoc = new Document();
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    PdfCopy copy = new PdfCopy(allDoc, out);
	    // Makes the viewer open with the bookmark panel showing.
	    copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
	    allDoc.open();
	    
	    // Pages already copied into the combined PDF; each temporary PDF numbers its bookmarks
	    // from page 1, so they are shifted by this amount. Example: if the first customer's
	    // statement has 3 pages, the second customer's bookmark moves from page 1 to page 4.
	    int pageOffset = 0;
	    ArrayList master = new ArrayList();
	    Iterator<String> iter = customers.iterator();
	    // Ids of customers without a parent whose summary tables were already printed.
	    HashSet<String> printedSet = new HashSet<String>();
	    while(iter.hasNext()){
	    String key = iter.next();
		AllStatementsListResult item = selected.get(key);
		// Statement for this customer alone, in the item's AR currency; kept in the field so the
		// inherited section writers can read it.
		data = AccountingServerActionManager
		.getInstance().getCustomerStatementByDate(
		        item.getCustomerId(),
		        startDate,
		        endDate,
		        item.getArCurrency());   
        Document tempDoc = new Document();
	    ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
        PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
        tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);         
       	// The header title is the full month name of startDate plus " Statement", for example
       	// "March Statement" for a March period.
       	tempWriter.setPageEvent(new PrintPageEvents("",false,true,true,true,null,true){
            public String showRightSideTitle(){
                SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
                        "MMMM");
            String month = DATE_FORMAT_DATE.format(AllCustomerSummaryStatementsPrintGenerator.this.startDate);
              return month + " Statement";
            }
        });
        // Top margin is fixed at 92 to leave room for the page header; the other margins follow
        // the passed document.
        tempDoc.setMargins(document.leftMargin(), document.rightMargin(), 92, document.bottomMargin());
        tempDoc.open(); 
        PdfDestination destination=new PdfDestination( PdfDestination.FITB);
        // Created before any content so that the bookmarks read back at the getBookmark call start
        // with this collapsed entry titled with the customer id.
        PdfOutline outLine = new PdfOutline(tempWriter.getDirectContent().getRootOutline(),destination,item.getCustomerId());
        outLine.setOpen(false);
        
      // Must be set before the summary tables, because getAddressTableData reads infoVO.
      infoVO =  CVAddressActionManager
		.getCustomerVendorAddressInfoVO(data.getCustomerId());
		 // A customer with a parent gets summary tables unless the parent id is in printedSet; any
		 // other customer gets them only once per id. Each branch starts the statement on a fresh
		 // page.
		 if (infoVO.getParent() != null&& !"".equals(infoVO.getParent())) {
				if(printedSet.contains(infoVO.getParent())){
					//  do nothing 
				}else{
					PrintCustomerStatementTotalTable( tempDoc, item);
	                 tempDoc.newPage();
				}
            } else if(!printedSet.contains(item.getCustomerId())){
            	PrintCustomerStatementTotalTable( tempDoc, item);
            	printedSet.add(item.getCustomerId());
                tempDoc.newPage();
            }
		// SoldTo And ShipTo Info
		addSoldToAndShipToInfo(tempDoc, data, endDate, item.getArCurrency());

		// Print Table Header
		addPhraseTableFromText(tempDoc, AccountingUtil.getString("CutomerStatementTotalPrintGenertor.AccountActivity"),
				PrintConstant.TITLE_FONT);
		addTableHeader(tempDoc);

		// Begin Print Data
		// Add Balance Forward
		addBalanceForward(tempDoc, data);

		// Add all payment info
		addPaymentInfo(tempDoc, data);

		// Add all transaction invoice
		addTransactionInvoices(tempDoc, data);

		// Add all aging informations
		addArAging(tempDoc, data);

		// Add Total statement
		addTotalInfo(tempDoc, data);
		//Close the statement document
		tempDoc.close();
		// Re-reads the closed temporary PDF. Page numbers are 1-based, so the pre-increment copies
		// pages 1 through n.
		PdfReader reader = new PdfReader(tempOut.toByteArray());
		for (int i = 0; i < reader.getNumberOfPages();)
		{
		    PdfImportedPage page = copy.getImportedPage(reader, ++i);
		    copy.addPage(page);
		}
		 //set bookmark
		 List bookmarks = SimpleBookmark.getBookmark(reader);
		 if (bookmarks != null) {
			// No shift is needed for the first document, which starts at page 1.
			if (pageOffset != 0) {
				SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
			}
			master.addAll(bookmarks);

		 }
		 // map is the same object as the customer bookmark now held in master, so changes to it
		 // later show up in the outlines set at the end.
		 Map map = null;
		 if (bookmarks != null && !bookmarks.isEmpty()) {
	          map = (Map)bookmarks.get(0);	
		 }
        // Added after the shift so that invoice pages and their bookmarks follow the statement
        // pages.
        pageOffset += reader.getNumberOfPages();
        //add invoice print
 		if (infoVO != null && infoVO.isPrintInvoice()) {
 			// Collects the bookmarks of all of this customer's invoices, which become children of
 			// the customer bookmark.
 			ArrayList children = new ArrayList();
 			Iterator<AccountsReceivableVO> invoiceIt = data.getTransactionInvoices().iterator();
 			while(invoiceIt.hasNext()){
 				AccountsReceivableVO vo = invoiceIt.next();
 				if(vo !=null){
 					Document invoiceTempDoc = new Document();
 					ByteArrayOutputStream invoiceTempOut = new ByteArrayOutputStream();
 					 PdfWriter invoiceTempWriter = PdfWriter.getInstance(invoiceTempDoc, invoiceTempOut);
 				        invoiceTempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
 				        HashMap clientMap = new HashMap();
 	                    // Passes the orientation to the page events under the key "isReset".
 	                    clientMap.put("isReset", isRotate());
 	                    invoiceTempWriter.setPageEvent(new PrintPageEvents (AccountingUtil.getString("ARInvoiceUIGeneralPane.Invoice")+
 	                            " " + vo.getInvoiceNumber() +
 	                            "    " + PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder") +
 	                            "  "+StringUtil.getChangeOrder(vo.getChangeOrder()),true, isRotate(), true, true,
 	                            null, true, clientMap));
 	                    // Landscape is the default; see isRotate.
 	                    if(isRotate())
 	                    {
 	                        invoiceTempDoc.setPageSize(getPageSize().rotate());
 	                    }
 	                    invoiceTempDoc.setMargins(getMarinLeft(), getMarinRight(), getMarinTop(), getMarinBottom());
 	                    invoiceTempDoc.open();                    
 						ArrayList list = new ArrayList();
 						// Overrides the setting pane so the invoice generator uses the same
 						// orientation as this batch.
 						ARInvoicePrintSettingPane settingUI = new ARInvoicePrintSettingPane(list) {
 							public boolean isShouldRotate() {
 								return AllCustomerSummaryStatementsPrintGenerator.this.isRotate();
 							}
 						};

 	                    ARInvoicePrintGenerator print = new ARInvoicePrintGenerator(
 						        vo, settingUI, parent
 						                .getPrintCustomer());
 	                    PdfDestination invoiceDestination=new PdfDestination( PdfDestination.FITB);
 	                    // Bookmark titled with the invoice number, later shifted like the
 	                    // statement bookmarks.
 	                    new PdfOutline(invoiceTempWriter.getDirectContent().getRootOutline(),invoiceDestination,vo.getInvoiceNumber());
 	                    print.addCustomInfo(invoiceTempWriter, invoiceTempDoc);
 	                    invoiceTempDoc.close();
 	                    PdfReader invoiceReader = new PdfReader(invoiceTempOut.toByteArray());
 	            		for (int i = 0; i < invoiceReader.getNumberOfPages();)
 	            		{
 	            		    PdfImportedPage page = copy.getImportedPage(invoiceReader, ++i);
 	            		    copy.addPage(page);
 	            		}
 	            		 //set bookmark
 	            		 bookmarks = SimpleBookmark.getBookmark(invoiceReader);
 	            		 if (bookmarks != null) {
 	            			if (pageOffset != 0) {
 	            				SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
 	            			}
 	            		  children.addAll(bookmarks);	 
 	            		 }
 	           		 pageOffset += invoiceReader.getNumberOfPages();
 				}
 				// Replaces the customer bookmark's "Kids" with the growing children list, so after
 				// the last invoice it holds all of them.
 				map.put("Kids", children);
 			}
           
 	   }
       
	 }
	    // Outlines are set only when at least one bookmark was collected.
	    if(master.size()>0){
	        copy.setOutlines(master);
	    }
	    allDoc.close();
        // Nothing is published if the combined PDF produced no bytes.
        if(out.size()==0){
        	return;
        }
        setOutPutStream(out);
	}
	
	/**
	 * Returns six entries in a fixed order: bill-to label, bill-to id, ship-to label, ship-to id,
	 * then the address info for each id. An empty or null bill-to or ship-to falls back to the
	 * customer's own id.
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		String billto = infoVO.getBillTo() != null
				&& !"".equals(infoVO.getBillTo()) ? infoVO.getBillTo()
				: infoVO.getId();
		String shipto = infoVO.getShipTo() != null
				&& !"".equals(infoVO.getShipTo()) ? infoVO.getShipTo()
				: infoVO.getId();
		result.add(AccountingUtil
				.getString("ARInvoicePrintGenerator.BILLTO"));
		result.add(billto);
		result.add(AccountingUtil
				.getString("ARInvoicePrintGenerator.SHIPTO"));
		result.add(shipto);
		result.add(CVAddressActionManager
				.getCustomerVendorAddressInfoVO(billto));
		result.add(CVAddressActionManager
				.getCustomerVendorAddressInfoVO(shipto));
		return result;
	}	

	/**
	 * Loads totals in every currency (empty currency argument) and groups them by currency,
	 * producing one table per currency. The order of those tables follows HashMap iteration, so it
	 * is not fixed.
	 */
	private void PrintCustomerStatementTotalTable(Document tempDoc, AllStatementsListResult item) throws Exception{		
		List<CustomerStatementResult> list = AccountingServerActionManager
				.getInstance().findCustomerStatementTotalByDate(
				        item.getCustomerId(),
						startDate,
						endDate, "");

		getAddressTableData();
         addAddressTable(tempDoc);
		HashMap<String, List<CustomerStatementResult>> dataMap = new HashMap<String, List<CustomerStatementResult>>();
		List<CustomerStatementResult> totalList = null;
		for (CustomerStatementResult result : list) {
			// Gets or creates the list for this currency, then stores it back, so each currency
			// key ends up with all of its rows.
			totalList = dataMap.get(result.getCurrency());
			if (totalList == null) {
				totalList = new ArrayList<CustomerStatementResult>();
			}
			totalList.add(result);
			dataMap.put(result.getCurrency(), totalList);
		}
		for (String currency : dataMap.keySet()) {
			addCustomerStatementTotalTable(tempDoc, dataMap.get(currency), currency.toUpperCase());
		}	
		
	}

	/**
	 * Six-column table: a header row, one row per result, then a total row with four blank cells,
	 * a label and the sum of balance due. Example: rows with balance due 100.00 and 50.50 give a
	 * grand total of 150.50.
	 */
	private void addCustomerStatementTotalTable(Document document,
			List<CustomerStatementResult> list, String currency) throws Exception {
        Paragraph par = new Paragraph();
        // A blank line in the smallest value font separates this table from what comes before it.
        par.add(getPhraseFromText("\n", PrintConstant.VALUE_FONT_6));
        document.add(par);		
		PdfPTable totalTable = new PdfPTable(6);
		totalTable.setWidthPercentage(100);
		PdfPCell cell = new PdfPCell(getPhraseFromText(StringUtil.removeLastColon(AccountingUtil
		        .getString("CustomerStatementPrintGenerator.CustomerID")),
		        PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		// Inner borders of the header cells are removed, so the header reads as one boxed strip.
		cell.setBorderWidthRight(0);
		totalTable.addCell(cell);		
		cell = new PdfPCell(getPhraseFromText(AccountingUtil
				.getString("CustomerStatementPrintGenerator.Name"),
				PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		totalTable.addCell(cell);
		cell = new PdfPCell(getPhraseFromText(AccountingUtil
		        .getString("CustomerStatementUINumberpane.PreviousBalance")+ "("
		        + currency + ")",
		        PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		totalTable.addCell(cell);
		cell = new PdfPCell(getPhraseFromText(AccountingUtil
		        .getString("CustomerStatementUINumberpane.CurrentActivity")+"("
		        + currency + ")",
		        PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		totalTable.addCell(cell);
		cell = new PdfPCell(getPhraseFromText(
		        AccountingUtil
		        .getString("CustomerStatementUINumberpane.Payments")
		        + "(" + currency + ")",
		        PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		cell.setBorderWidthRight(0);
		totalTable.addCell(cell);
		cell = new PdfPCell(getPhraseFromText(AccountingUtil
				.getString("CustomerStatementPrintGenerator.NewBalance")+"("
				+ currency + ")", PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setBorderWidthLeft(0);
		totalTable.addCell(cell);		
		BigDecimal amountDue = BigDecimal.ZERO;
		for (CustomerStatementResult result : list) {
			cell = new PdfPCell(getPhraseFromText(result.getCustomerId(),
			        PrintConstant.TITLE_FONT_8));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			// Data rows and the total row have no borders.
			cell.setBorder(PdfPCell.NO_BORDER);
            totalTable.addCell(cell);
            cell = new PdfPCell(getPhraseFromText(result.getCustomerName(),
			        PrintConstant.TITLE_FONT_8));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			cell.setBorder(PdfPCell.NO_BORDER);
            totalTable.addCell(cell);			
            cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getBalanceForward()),
			        PrintConstant.TITLE_FONT_8));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(PdfPCell.NO_BORDER);
            totalTable.addCell(cell);
            cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getTransactionAmount()),
                    PrintConstant.TITLE_FONT_8));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            cell.setBorder(PdfPCell.NO_BORDER);
            totalTable.addCell(cell);
			cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getPaymentAmount()),
			        PrintConstant.TITLE_FONT_8));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(PdfPCell.NO_BORDER);
            totalTable.addCell(cell);
			cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getBalanceDue()),
			        PrintConstant.TITLE_FONT_8));
			cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			cell.setBorder(PdfPCell.NO_BORDER);
            totalTable.addCell(cell);
			amountDue = amountDue.add(result.getBalanceDue());
		}
		cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		cell = new PdfPCell();
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		cell = new PdfPCell(getPhraseFromText(AccountingUtil
				.getString("ARInvoiceUITablePane.GrandTotal") + "(" + currency
				+ ")" + " : ", PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
		totalTable.addCell(cell);
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(amountDue),
				        PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setBorder(PdfPCell.NO_BORDER);
        totalTable.addCell(cell);
		document.add(totalTable);
	}
	
	 /**
	  * Returns true (landscape) when the combo is missing or has no selection. Only "Portrait", in
	  * any case, gives false.
	  */
	 private boolean isRotate()
	    {
	        boolean isRotate = true;
	        if (parent.comOrientation != null
	                && parent.comOrientation.getSelectedItem() != null)
	        {
	            String orientation = parent.comOrientation.getSelectedItem()
	                    .toString();
	            if (orientation.equalsIgnoreCase("Portrait"))
	            {
	                isRotate = false;
	            }
	            else
	            {
	                isRotate = true;
	            }
	        }
	        return isRotate;
	    }
}
