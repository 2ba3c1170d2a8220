/*
 * Renders one accounts payable request as a rotated PDF and as an xls sheet, reading fields from
 * the request value object and choosing optional sections from flags on APRPrintSettingPane. For
 * the PDF, addCustomInfo fixes the order: header, address, an incoterm row, the item table with a
 * totals block, then comments, notes, boilerplate and an acknowledgement row. addXLSData builds
 * the same content on a sheet named after the APR number, passing a running row index through each
 * helper that returns the next free row. Both paths share the same request object and pane, so
 * every section reflects the same flag values.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestVO;
import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * APR print generator
 */
public class APRPrintGenerator extends TemplateGenerator {
	
	/**
	 * The request being printed; every output method dereferences it, so it must be set before any
	 * print call.
	 */
	private AccountsPayableRequestVO vo = null;
	    
	/**
	 * The pane's getValue() flags decide which optional sections and columns appear in both
	 * outputs.
	 */
	private APRPrintSettingPane settingPane;
	        
    Font columnFont = PrintConstant.COLUMN_FONT;
    Font valueFont = PrintConstant.VALUE_FONT;

    /**
     * Takes the request from the pane's data and casts it, so the pane must hold an
     * AccountsPayableRequestVO or construction fails with a ClassCastException.
     */
    protected APRPrintGenerator(APRPrintSettingPane ui) {
        this.settingPane = ui;
        this.vo = (AccountsPayableRequestVO)this.settingPane.getData();        
    }
    
    /**
     * Prints the given request instead of the pane's data; the pane is still needed for its flags.
     */
    protected APRPrintGenerator(APRPrintSettingPane ui,AccountsPayableRequestVO vo) {
        this.settingPane = ui;
        this.vo = vo;        
    }
    
	@Override
	protected boolean shouldRotate() {
		return true;
	}
    
    /**
     * Adds nothing when the request has no items, and in that case the totals block is skipped as
     * well.
     */
    protected void addItemTable(Document document) throws Exception {
    	 if (vo.getAccountsPayableRequestItems() != null && vo.getAccountsPayableRequestItems().size() > 0) {
    		 // The third argument is the print-receiver flag, which also picks the width array
    		 // below; setWidths needs exactly one width per shown column.
    		 APRItemTable itemTable = new APRItemTable(false, true,settingPane.txtPrintReceiver.getValue());
    		 itemTable.installTableData(vo.getAccountsPayableRequestItems());
		 	 itemTable.getTableModel().sortColumn(0, false); //make sure the line number in ascending order
		 	 
		 	// Columns 13 and 12 are hidden in both outputs.
		 	itemTable.getTableModel().getPublishedColumn(13).setVisible(false);
			itemTable.getTableModel().getPublishedColumn(12).setVisible(false);  
			
		 	float[] width = null;
		 	// Column 9 is hidden only in the PDF; the xls path keeps it.
		 	itemTable.getTableModel().getPublishedColumn(9).setVisible(false);
		 	// Twelve relative widths for the default layout; the description column gets the
		 	// largest share (34).
		 	width = new float[] { 5f, 13f, 8f, 34f, 8f, 10f, 6f, 10f, 10f, 10f, 10f, 10f};
		 	if(settingPane.txtPrintReceiver.getValue()){
				// With receiver printing on, two more widths (8 and 10) cover the extra columns,
				// giving fourteen.
				width = new float[] { 5f, 13f, 8f, 34f, 8f, 10f, 6f, 10f, 10f, 10f, 10f, 10f, 8f, 10f };
			}
			 
		 	
			 ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
			 // LinkedHashSet keeps insertion order, so the item comments option comes before the
			 // private notes option; each is on only if its pane flag is set.
			 LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			 option.add(new PrintItemOption(this.settingPane.txtPrintComments.getValue(),
                     PurchasingUtil.getString("RTVPrintGenerator.ItemComments"),
                     "bb2.comments"));
             option.add(new PrintItemOption(this.settingPane.txtPrintPrivateNotes.getValue(),
                     PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"),
                     "bb2.notes"));
            builder.setPrintOption(option);

            PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setWidths(width);
             document.add(itemsTable);
     
             itemsTable.setSpacingAfter(10f);
     
             // Two-column label/value totals block, right-aligned at 30% of the page width.
             PdfPTable totalTable = new PdfPTable(2);
             totalTable.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
             totalTable.setWidthPercentage(30f);
     
             PdfPCell cell = new PdfPCell();
             PdfPCell cell2 = new PdfPCell();
             // Both cells get a 1pt top rule for the subtotal row only; it is zeroed right after
             // that row is added, so the reused cells carry no rule in later rows.
             cell.setBorderWidth(0f);
             cell.setBorderWidthTop(1f);
             cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
             cell2.setBorderWidth(0f);
             cell2.setBorderWidthTop(1f);
             cell2.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
             cell.setPhrase(this.getPhraseFromText(AccountingUtil
										.getString("APDetailUIGeneralPane.SubTotal"),
										PrintConstant.VALUE_FONT_8));
             cell2.setPhrase(this.getPhraseFromText(ClientUtil
										.getNumberStringWithTwoDigits(vo.getApNet()),
										PrintConstant.VALUE_FONT_8));
             totalTable.addCell(cell);
             totalTable.addCell(cell2);
             cell.setBorderWidthTop(0f);
             cell2.setBorderWidthTop(0f);
                        

             // compareTo < 0 means tax is strictly positive: 5.25 prints a Tax row, while 0.00 or
             // a negative value prints nothing.
             if (BigDecimal.ZERO.compareTo(vo.getApTax()) < 0) {
                 cell
                         .setPhrase(this.getPhraseFromText(AccountingUtil
                                 .getString("ARInvoiceUITablePane.Tax") + " ", PrintConstant.VALUE_FONT_8));
                 cell2.setPhrase(this.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo
                         .getApTax()) + "\n", PrintConstant.VALUE_FONT_8));
                 totalTable.addCell(cell);
                 totalTable.addCell(cell2);
             }
             // Freight follows the same rule as tax, so with tax 0 and freight 12.00 the block has
             // Subtotal, Freight and Total rows.
             if (BigDecimal.ZERO.compareTo(vo.getApFreight()) < 0) {
                 cell
                         .setPhrase(this.getPhraseFromText(AccountingUtil
                                 .getString("APDetailUITablePane.Freight") + " ", PrintConstant.VALUE_FONT_8));
                 cell2.setPhrase(this.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo
                         .getApFreight()) + "\n", PrintConstant.VALUE_FONT_8));
                 totalTable.addCell(cell);
                 totalTable.addCell(cell2);
             }
             
             // The total row is always printed and shows vo.getDue() as stored; it is not summed
             // from the rows above.
             cell.setPhrase(this.getPhraseFromText(AccountingUtil
					.getString("APDetailUIGeneralPane.APRTotal"),
					PrintConstant.VALUE_FONT_8));
             cell2.setPhrase(this.getPhraseFromText(ClientUtil
					.getNumberStringWithTwoDigits(vo.getDue()) + "\n",
					PrintConstant.VALUE_FONT_8));
        	totalTable.addCell(cell);
            totalTable.addCell(cell2);
     
            // Relative widths give the label column 60 parts and the value column 50.
            totalTable.setWidths(new int[] { 60, 50 });
            document.add(totalTable);
     
    	 }
       

    }
    
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // Sections go on the page in this order; the item table and totals come after the incoterm
        // row and before comments and the acknowledgement row.
        this.addHeadTable(writer, document);        
        addAddressTable(document);
        addIncotermInfo(document);
        addItemTable(document);
        this.addDescription(document);
    }
    
    protected String getHeadTableTitle() {
		// Builds the APR number label and number, five spaces, then the change order label and
		// value.
		return AccountingUtil.getString("APRPrintGenerator.aprNumber") + " "
				+ vo.getAprNumber() + "     " + AccountingUtil.getString("APRDetailUIGeneralPane.ChangeOrder")+" "+vo.getChangeOrder();
	}    
	
	protected boolean isPrintCO() {
		// Always returns true.
		return true;
    }
	
	/**
	 * Returns five label/value pairs with labels at even indexes: payable date, PO number, buyer,
	 * currency, vendor invoice.
	 */
	protected ArrayList<String> getHeardTableData() {
        ArrayList<String> result = new ArrayList<String>();
        
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.PayableDate"));
        result.add(ClientUtil.getDateLocalString(vo.getAprDate()));
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.poNumber"));
        result.add(vo.getPoNumber());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.buyer"));
        result.add(vo.getBuyer());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.Currency"));
        result.add(vo.getCurrency());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.vendorInvoice"));
        result.add(vo.getVendorInvoice());
        return result;
    }   
	
	/**
	 * Returns six entries in this order: "TO:", vendor id, two empty strings, the customer address
	 * info, and null.
	 */
	protected ArrayList<Object> getAddressTableData() {
        ArrayList<Object> result = new ArrayList<Object>();
        result.add("TO:");
        result.add(vo.getVendorId());
        result.add("");
        result.add("");
        result.add(vo.getCustomerAddressInfo());
        result.add(null);
        
        return result;
    }
    
    protected void addIncotermInfo(Document document) throws Exception {
    	// Six columns hold the three label/value pairs filled here.
    	PdfPTable table = new PdfPTable(6);
        table.setWidthPercentage(100);
       
        addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Incoterm"), vo.getIncoterm());
               
        addTableValue(table,AccountingUtil.getString("APDetailUIGeneralPane.IncotermPlacePort"), vo.getIncotermPlacePort());
        
        addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Carrier"), vo.getCarrier());
                
        document.add(table);
    }

    
    protected void addDescription(Document document) throws Exception{
    	// Comments and private notes print only when their flag is on and the text is not empty.
    	if (this.settingPane.txtPrintComments.getValue() && BB2Util.isNotEmptyString(this.vo.getComments())) {
            document.add(new Paragraph(this.getLabelAndText(AccountingUtil.getString("APRDetailUIGeneralPane.APRComments"), vo.getComments())));            
        }
        if (this.settingPane.txtPrintPrivateNotes.getValue() && BB2Util.isNotEmptyString(this.vo.getNotes())) {
            document.add(new Paragraph(this.getLabelAndText(AccountingUtil.getString("APRDetailUIGeneralPane.APRPrivateNotes"), vo.getNotes())));
        }
        // Boilerplate prints whenever its flag is on, even if vo.getBp() is empty.
        if (this.settingPane.txtPrintBoilerplate.getValue()) {
        	document.add(new Paragraph(this.getLabelAndText(SalesUtil.getString("SalesOrderUI.PrintBoilerplate"), vo.getBp())));
        }
        // add acknowledge info
        PdfPTable table = new PdfPTable(6);
        table.setSpacingBefore(5f);
        table.setWidthPercentage(100);

        // The else branches add blank cells in place of the two acknowledgement label/value pairs,
        // so a signature pair added later still starts at the fifth column.
        if (this.settingPane.txtAcknowledgmentRequired.getValue()) {
        	this.addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Acknowledgement"), "");
        	this.addTableValue(table,AccountingUtil.getString("APDetailUIGeneralPane.Date"), "");
        } else {
            table.addCell("");
            table.addCell("");
            table.addCell("");
            table.addCell("");
        }

        // The signature pair can print without the acknowledgement pairs. With acknowledgement on
        // and the certificate off, two blanks fill the last pair; with both flags off, only four
        // blank cells are added.
        if (this.settingPane.txtCertificateRequired.getValue()) {
        	this.addTableValue(table,AccountingUtil.getString("APDetailUIGeneralPane.AuthorizedSignature"), "");
        } else if (this.settingPane.txtAcknowledgmentRequired.getValue()) {
            table.addCell("");
            table.addCell("");
        }

        document.add(table);
    }
    
    @Override
    protected PrintBarCodeOption getPrintBarCodeOption(){
    	// The barcode encodes the APR number.
    	return new PrintBarCodeOption(vo.getAprNumber());
	}    
    

	/**
	 * Writes the APR print data to a new sheet of the xls workbook.
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
            // The new sheet goes to index 0 and is named by the APR number.
            WritableSheet sheet = workbook.createSheet(vo.getAprNumber(), 0);

            // The table is built before the items are checked, because its column count sets
            // maxColumn for the title and comment merges even when there are no items.
            APRItemTable itemTable = new APRItemTable(false, true,settingPane.txtPrintReceiver.getValue());
            itemTable.getTableModel().getPublishedColumn(13).setVisible(false);
			itemTable.getTableModel().getPublishedColumn(12).setVisible(false);  
			// maxColumn is the last column index, read after hiding columns 12 and 13; the total
			// labels and values are placed relative to it.
			int maxColumn = itemTable.getColumnCount() - 1;
            // Writes the shared header rows and returns the next free row.
            int row = this.printBasicXlsData(sheet, maxColumn);


		 	// Skipping a row leaves a blank line above the accounting title, which is merged
		 	// across every column.
		 	row++;
            String title = AccountingUtil.getString("APDetailUIGeneralPane.AccountingInformation");
            Label cell = new Label(0, row, title, this.getFontBoldCenter10());
            sheet.addCell(cell);
            sheet.mergeCells(0, row, maxColumn, row);
            row++;
            
            // add lineItem Table
            if (vo.getAccountsPayableRequestItems() != null && vo.getAccountsPayableRequestItems().size() > 0) {

                itemTable.installTableData(vo.getAccountsPayableRequestItems());
                itemTable.getTableModel().sortColumn(0, false); //make sure the line number in ascending order
                LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
                option.add(new PrintItemOption(this.settingPane.txtPrintComments.getValue(),
                        PurchasingUtil.getString("RTVPrintGenerator.ItemComments"),
                        "bb2.comments"));
                option.add(new PrintItemOption(this.settingPane.txtPrintPrivateNotes.getValue(),
                        PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"),
                        "bb2.notes"));
                // Returns the row after the last one written, so later sections continue below the
                // table.
                row = XlsPrintUtil.addTableToSheet(sheet, row, itemTable, this, option);
                row++;
                
                //add the total info
                
                ArrayList<String> totalLabels = new ArrayList<String>();
                ArrayList<String> totalValues = new ArrayList<String>();
                // Labels and values are built as parallel lists of the same length. With positive
                // tax and zero freight each list has three entries: subtotal, tax, total.
                totalLabels.add(AccountingUtil
						.getString("APDetailUIGeneralPane.SubTotal"));
                totalValues.add(ClientUtil
						.getNumberStringWithTwoDigits(vo.getApNet()));
                if (BigDecimal.ZERO.compareTo(vo.getApTax()) < 0) {
                    totalLabels.add(AccountingUtil.getString("ARInvoiceUITablePane.Tax"));
                    totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
                }
                if (BigDecimal.ZERO.compareTo(vo.getApFreight()) < 0) {
                    // The freight label keeps a trailing space, as the PDF label does.
                    totalLabels.add(AccountingUtil
							.getString("APDetailUITablePane.Freight") + " ");
                    totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()));
                }
                totalLabels.add(AccountingUtil
						.getString("APDetailUIGeneralPane.APRTotal"));
                totalValues.add(ClientUtil
						.getNumberStringWithTwoDigits(vo.getDue()));            
                
                // Labels go in column maxColumn-2 and values in maxColumn-1, from the same start
                // row; only the second call's returned row is kept, which is correct because both
                // lists have the same length.
                XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 2, totalLabels.toArray(),
                        this.getFontBoldCenter10());
                row = XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 1, totalValues.toArray());
                row++;
    		}
            
         // add remark table

            if (this.settingPane.txtPrintComments.getValue() && BB2Util.isNotEmptyString(this.vo.getComments())) {

                // Label in column 0; the text goes in column 1 and is merged across to maxColumn.
                cell = new Label(0, row, AccountingUtil.getString("APRDetailUIGeneralPane.APRComments"), this.getFontBoldCenter10());
                sheet.addCell(cell);
                cell = new Label(1, row, vo.getComments());
                sheet.addCell(cell);
                sheet.mergeCells(1, row, maxColumn, row);
                row++;
            }
            if (this.settingPane.txtPrintPrivateNotes.getValue() && BB2Util.isNotEmptyString(this.vo.getNotes())) {
                cell = new Label(0, row, AccountingUtil.getString("APRDetailUIGeneralPane.APRPrivateNotes"), this.getFontBoldCenter10());
                sheet.addCell(cell);
                cell = new Label(1, row, vo.getNotes());
                sheet.addCell(cell);
                sheet.mergeCells(1, row, maxColumn, row);
                row++;
            }
     
            // add acknowledge info
            if (this.settingPane.txtAcknowledgmentRequired.getValue()) {

                // The acknowledgement pairs fill columns 0 to 3. The signature pair (columns 4 and
                // 5) is written only inside this branch, so with acknowledgement off the
                // certificate flag does not change the sheet.
                cell = new Label(0, row, AccountingUtil.getString("APDetailUIGeneralPane.Acknowledgement"), this
                        .getTableHeaderFormat());
                sheet.addCell(cell);
                cell = new Label(1, row, "", this.getTableHeaderFormat());
                sheet.addCell(cell);
                cell = new Label(2, row, AccountingUtil.getString("APDetailUIGeneralPane.Date"), this
                        .getTableHeaderFormat());
                sheet.addCell(cell);
                cell = new Label(3, row, "", this.getTableHeaderFormat());
                sheet.addCell(cell);
                if (this.settingPane.txtCertificateRequired.getValue()) {
                    cell = new Label(4, row, AccountingUtil.getString("APDetailUIGeneralPane.AuthorizedSignature"), this
                            .getTableHeaderFormat());
                    sheet.addCell(cell);
                    cell = new Label(5, row, "", this.getTableHeaderFormat());
                    sheet.addCell(cell);
                }

                row++;
            }

        	// In the sheet, boilerplate comes after the acknowledgement row, not before it as in
        	// the PDF, and it prints even when empty.
        	if (this.settingPane.txtPrintBoilerplate.getValue()) {
                cell = new Label(0, row, SalesUtil.getString("SalesOrderUI.PrintBoilerplate"),
                		this.getFontBoldCenter10());
                sheet.addCell(cell);
                cell = new Label(1, row, vo.getBp());
                sheet.addCell(cell);
                sheet.mergeCells(1, row, maxColumn, row);
                row++;
            }

    }
	    

}
