/*
 * Draws a six-column table of per-currency totals into the top margin at the end of every PDF
 * page, after the inherited page event has done its own drawing. The first row holds localized
 * column labels. Each further row comes from one AccountingTotalMoneyResult in the list window's
 * print totals. The totals are read again on every page, so each page repeats the same table.
 */
package bb.gui.acc.ar;

import bb.common.AccountingTotalMoneyResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Collection;

/**
 * Page event of the printed invoice-by-date list: on every page, above the body, a table of the
 * list's totals per currency (unit total, discount, net, tax and grand total).
 */
final class ARInvoiceByDateTotalsPageEvent extends PrintPageEvents {

	/**
	 * The list window whose getPrintTotalData supplies the rows; it is read each time a page ends.
	 */
	private final ARInvoiceItemListUI listUI;

	ARInvoiceByDateTotalsPageEvent(ARInvoiceItemListUI listUI, String title, boolean rotate) {
		super(title, rotate);
		this.listUI = listUI;
	}

	public void onEndPage(PdfWriter writer, Document document) {
		// The inherited page drawing runs first, so this table is drawn on top of it.
		super.onEndPage(writer, document);
		try {
			PdfPTable table = new PdfPTable(6);
			// An absolute total width is needed before writeSelectedRows can lay out the table and
			// report its height; here it spans exactly the space between the margins.
			table.setTotalWidth(document.right() - document.left());
			table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			// Header cells take the centered alignment of the default cell as it is when they are
			// added, and each label first goes through removeLastColon.
			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency")), PrintConstant.TITLE_FONT_8));
			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.UnitTotal")), PrintConstant.TITLE_FONT_8));
			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalDiscount")), PrintConstant.TITLE_FONT_8));
			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalNet")), PrintConstant.TITLE_FONT_8));
			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.TotalTax")), PrintConstant.TITLE_FONT_8));
			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARHomePageByDateSearchPane.GrandTotal")), PrintConstant.TITLE_FONT_8));
			// With null only the header row is drawn. Each element is cast to
			// AccountingTotalMoneyResult, so any other type throws a ClassCastException, which is
			// caught below.
			Collection totals = (Collection) listUI.getPrintTotalData();
			if (totals != null) {
				// Alignment changes only after the headers are in, so only the value cells are
				// right-aligned.
				table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
				for (Object o : totals) {
					AccountingTotalMoneyResult total = (AccountingTotalMoneyResult) o;
					table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency(), PrintConstant.VALUE_FONT_8));
					table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getUnitTotal()), PrintConstant.VALUE_FONT_8));
					table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getDiscountTotal()), PrintConstant.VALUE_FONT_8));
					table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalNet()), PrintConstant.VALUE_FONT_8));
					table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()), PrintConstant.VALUE_FONT_8));
					table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()), PrintConstant.VALUE_FONT_8));
				}
			}
			// Rows 0 to -1 means all rows. The y value is the table's top edge: with top 800 and
			// height 40, the table spans y 843 down to 803, ending 3 points above the body.
			table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 3, writer.getDirectContent());
		} catch (Exception ex) {
			// A failure is reported to the user, and the page still completes without the table.
			ClientUtil.showException(ex);
		}
	}
}
