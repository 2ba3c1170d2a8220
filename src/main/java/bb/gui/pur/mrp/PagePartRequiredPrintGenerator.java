/*
 * Produces the PDF and Excel output for the part-required report from the tree table of the
 * PagePartRequiredReportUI it wraps. The PDF path writes a centered localized title, then converts
 * the tree table through ItextTableBuilder and applies fixed relative column widths. The Excel
 * path writes the template's basic data, then the table rows below it, including cell rendering.
 * shouldRotate returning true asks the template for rotated pages.
 */
package bb.gui.pur.mrp;

import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.TDataBox;
import twaver.table.TTreeTable;

public class PagePartRequiredPrintGenerator extends TemplateGenerator {
	private TDataBox box = new TDataBox(
			PurchasingUtil.getString("PagePartRequiredReportUI.title"));

	
	PagePartRequiredReportUI ui = null;

	public PagePartRequiredPrintGenerator(PagePartRequiredReportUI ui) {
		this.ui = ui;
	}

	protected void addItemTable(Document document) throws Exception {
		Paragraph header1 = new Paragraph();
		header1.add(getPhraseFromText(PurchasingUtil
				.getString("PagePartRequiredReportUI.title"),
				PrintConstant.TITLE_FONT_15));
		header1.setAlignment(Element.ALIGN_CENTER);
		document.add(header1);
		ItextTableBuilder builder = new ItextTableBuilder(document, getTable());
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(10f);
		// Eleven relative widths, one per report column, matching columnCount in addXLSData. iText
		// rejects a widths array whose length differs from the table's column count.
		int[] widths = { 20, 10, 30, 8, 8, 10, 10, 10, 10, 10, 5 };
		itemsTable.setWidths(widths);
		itemsTable.setSpacingBefore(10f);
		document.add(itemsTable);
	}

	private TTreeTable getTable() {
		return ui.getTable();
	}

	public void addXLSData(WritableWorkbook wwb) throws Exception {
		// A single sheet named "1" at index 0.
		WritableSheet ws = wwb.createSheet("1", 0);
		TTreeTable table = getTable();
		int columnCount = 11;
		// The row returned after the basic data becomes the first row for the table.
		int row = printBasicXlsData(ws,columnCount);
		XlsPrintUtil.addTreeTableToSheetWithRender(ws,row, table);
	}

	@Override
	protected boolean shouldRotate() {
		return true;
	}
}
