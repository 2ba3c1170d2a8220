/*
 * Renders one SalesInfoCenterResult as a PDF section made of three headed iText tables:
 * sales-order activity, invoicing and gross margin, then trailing totals. The constructor stores
 * the result and its currency, and addItemTable writes the tables in that fixed order through
 * upTable, centerTable and downTable. All three methods read the same vo and currencyString fields
 * and draw every phrase in columnFont. Inside each table method a single PdfPCell is reset and
 * handed to addCell once per cell. Every row's colspans must add up to the table's column count,
 * so the layout stays aligned.
 */
package bb.gui.manage;

import bb.common.SalesInfoCenterResult;
import bb.gui.ClientUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.PermissionPanel;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

public class SOInfoCenterPrintGenerator extends TemplateGenerator{
	
	/**
	 * Source of every figure printed. It is set once in the constructor and never replaced, so all
	 * three tables describe the same snapshot.
	 */
	private SalesInfoCenterResult vo;
	/**
	 * Used for every phrase in all three tables: headings, row labels, amounts and counts alike.
	 * Changing it restyles the whole printout.
	 */
	Font columnFont = PrintConstant.COLUMN_FONT;
	Font valueFont = PrintConstant.VALUE_FONT;
	
	/**
	 * Copied from vo at construction. upTable uses it as an argument to label lookups, and
	 * downTable puts it in front of each amount followed by one space.
	 */
	private String currencyString;

	/**
	 * vo must be non-null, because getCurrency is called on it immediately; a null result fails
	 * here rather than during printing.
	 */
	public SOInfoCenterPrintGenerator(SalesInfoCenterResult vo) {
		this.vo = vo;
		this.currencyString = vo.getCurrency();
	}

	/**
	 * Returns a constant, so the name does not vary with the result's currency or figures.
	 */
	protected String getFileName() {		
		return "SalesInfoBox";
	}
	
	/**
	 * Document order follows call order: sales orders first, invoices second, other totals last.
	 * Each helper adds its own heading paragraph before its table, so reordering these calls moves
	 * the heading together with its table.
	 */
	protected void addItemTable(Document document) throws Exception {
		upTable(document);
		centerTable(document);
		downTable(document);
	}

	/**
	 * Builds a six-column grid. Row one holds the period headings, and below it come an
	 * invoiced-amount row and a gross-margin row, each with one label cell and five period values.
	 * It sets no column widths, so each column takes an equal sixth, about 16.7%, of the page
	 * width.
	 */
	private void centerTable(Document document) throws DocumentException {
		Paragraph head = new Paragraph();
		head.add(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.Invoice"), columnFont));
		head.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		// Leaves 15 points between the heading and its table. The table itself leaves 10 points
		// below, so sections sit closer to their own heading than to the next section.
		head.setSpacingAfter(15.0f);
		document.add(head);
		
		PdfPTable soTable = new PdfPTable(6);
		soTable.setWidthPercentage(100.0f);
		soTable.setHorizontalAlignment(Element.ALIGN_CENTER);
		// One cell object serves the whole table. Alignment, phrase and colspan stay as last set,
		// which is why each of them is set again before every addCell.
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		// Blank corner cell above the label column. It keeps the five period headings lined up
		// over the five value columns.
		cell.setPhrase(getPhraseFromText("",columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.ThisWeeK"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.ThisMonth"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.LastMonth"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.FiscalYear"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.12MonthAvg"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		// Unlike upTable, row labels here are right-aligned like the numbers. Six cells per row (1
		// label + 5 values) fill exactly one row of the six-column table.
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.Invoiced"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		// Each amount is first turned into text by ClientUtil, and that text then goes through
		// PermissionPanel.getPrice before being placed in the cell. No currency is added in this
		// table.
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentWeekInvoicedAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthInvoicedAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthInvoiceAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearInvoiceAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthInvoiceAvgAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		// Second data row. It uses the same five periods in the same column order as the invoiced
		// row, so a margin sits directly under its amount.
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.GrossMarginby"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		// The "%" is appended before getPrice is called, so getPrice receives the formatted margin
		// text with the percent sign already attached, for example the number text followed by
		// "%".
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentWeekInvoiceGrossMargin())+"%"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthInvoiceGrossMargin())+"%"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthInvoiceGrossMargin())+"%"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearInvoiceGrossMargin())+"%"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthInvoiceAvgGrossMargin())+"%"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		// Ten points of space after the table separate it from the heading that downTable adds
		// next.
		soTable.setSpacingAfter(10.0f);
		document.add(soTable);
	}
	
	/**
	 * Three-column table with one heading row and one value row. Because no widths are set, each
	 * column gets about 33.3% of the page width.
	 */
	private void downTable(Document document) throws DocumentException{
		Paragraph head = new Paragraph();
		head.add(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.OtherThings"), columnFont));
		head.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		head.setSpacingAfter(15.0f);
		document.add(head);
		
		PdfPTable soTable = new PdfPTable(3);
		soTable.setWidthPercentage(100.0f);
		soTable.setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		// Headings are centred and values are right-aligned. Header and value cells pair up by
		// position, so the k-th heading labels the k-th amount in the next row.
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.Sales12MonthAvg"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.InvoicedLastFiscalYear"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.SalesOrdersLastFisalYear"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		// Only this table prefixes the currency inline: currencyString, a space, then the getPrice
		// output. The amounts use getNumberString with 2 rather than getNumberStringWithTwoDigits.
		cell.setPhrase(getPhraseFromText(currencyString+" "
				+PermissionPanel.getPrice(ClientUtil.getNumberString(vo.getLastTwevMonthsTotalSalesGrossMargin(),2)),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(currencyString+" "+PermissionPanel.getPrice(ClientUtil.getNumberString(vo.getLastFiscalYearInvoiceAccount(),2)),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(currencyString+" "+PermissionPanel.getPrice(ClientUtil.getNumberString(vo.getLastFiscalYearSalesAccount(),2)),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		soTable.setSpacingAfter(10.0f);
		document.add(soTable);
	}
	
	/**
	 * Builds the six-column sales-order table. It has full rows (label plus five period values)
	 * for amounts, order counts and line-item counts, then short rows that carry a single figure.
	 * Widths are set at the end so the label column is wider than the value columns.
	 */
	private void upTable(Document document) throws DocumentException {
		Paragraph head = new Paragraph();
		head.add(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.SalesOrder"),columnFont));
		head.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		head.setSpacingAfter(15.0f);
		document.add(head);
		
		PdfPTable soTable = new PdfPTable(6);
		soTable.setWidthPercentage(100.0f);
		soTable.setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		// Empty top-left cell, matching centerTable, so both tables' period headings fall in the
		// same columns.
		cell.setPhrase(getPhraseFromText("",columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.ThisWeeK"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.ThisMonth"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.LastMonth"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.FiscalYear"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.12MonthAvg"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		// Row labels in this table are left-aligned, while every value cell switches back to right
		// alignment.
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// This lookup uses the two-argument getString with currencyString, so the label text can
		// include the result's currency. The amount cells of this row carry no currency of their
		// own.
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.NewSalesOrdersEnteredbyRMB",this.currencyString),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentWeekSalesOrderAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getCurrentMonthSalesOrderAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getLastMonthSalesOrderAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getFiscalYearSalesOrderAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getEachMonthSalesOrderAvgAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.NumberofNewSalesOrdersEntered"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		// Counts go straight from ClientUtil.getNumberString to the cell without getPrice, unlike
		// the amount rows.
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getCurrentWeekSalesOrderCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getCurrentMonthSalesOrderCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getLastMonthSalesOrderCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getFiscalYearSalesOrderCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getEachMonthSalesOrderAvgCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.NumberofLineItemsEntered"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getCurrentWeekSalesItemCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getCurrentMonthSalesItemCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getLastMonthSalesItemCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getFiscalYearSalesItemCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getEachMonthSalesItemAvgCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		
		// Short rows start here: a label, one value, then a blank cell spanning the remaining 4
		// columns. 1 + 1 + 4 = 6 keeps each row's cells in a single table row.
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.AllOpenSOsbyRMB",this.currencyString),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getOpenSalesAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText("",columnFont));
		// The span of 4 fills out the six-column row. The next label must set colspan back to 1,
		// or it would inherit this span and push cells out of their columns.
		cell.setColspan(4);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.SOsPastDuebyRMB",this.currencyString),columnFont));
		// Reset after the previous row's span of 4. Without it, the label would span four columns
		// and the value plus filler would wrap into a new row.
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberStringWithTwoDigits(vo.getPastDueSalesAccount())),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText("",columnFont));
		cell.setColspan(4);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.SOpastDue"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		// Past-due count, printed as a plain number without getPrice, consistent with the other
		// count rows.
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getPastDueSalesCount()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText("",columnFont));
		cell.setColspan(4);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		// This label is looked up through ManagementUtil under this class's own key prefix, while
		// every other label uses SalesUtil and the SalesInfoCenterPane prefix.
		cell.setPhrase(getPhraseFromText(ManagementUtil.getString("SOInfoCenterPrintGenerator.SOPastDuefromoriginalpromisedate"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		// This amount uses getNumberString with 2, as downTable does, before getPrice, instead of
		// getNumberStringWithTwoDigits.
		cell.setPhrase(getPhraseFromText(PermissionPanel.getPrice(ClientUtil.getNumberString(vo.getDueOriginalPromiseSalesAccount(),2)),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText("",columnFont));
		cell.setColspan(4);
		soTable.addCell(cell);
		
		cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesInfoCenterPane.SOswithpartsonHOLD"),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		// Count of sales orders with parts on hold. It follows the same count formatting and the
		// same blank-span layout as the rows above.
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getSalesCountWithPartOnHold()),columnFont));
		cell.setColspan(1);
		soTable.addCell(cell);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText("",columnFont));
		cell.setColspan(4);
		soTable.addCell(cell);
		
		// Relative widths with a total of 74: the label column gets 24/74, about 32% of the width,
		// and each period column gets 10/74, about 13.5%. The array length must equal the table's
		// 6 columns.
		soTable.setWidths(new int[]{24,10,10,10,10,10});
		
		
		// Ten points below this first table separate it from centerTable's heading, which
		// addItemTable adds next.
		soTable.setSpacingAfter(10.0f);
		document.add(soTable);
	}
	
}
