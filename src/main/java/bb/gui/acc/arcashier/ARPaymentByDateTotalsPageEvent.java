/*
 * After the inherited page decoration, draws a small two-column table of sub totals per currency
 * at the top right of each page of the printed list. The rows come from getPrintTotalData on the
 * list the event was built for. Each row is an ARPaymentRunListResult whose currency and amount
 * fill one table row.
 */
package bb.gui.acc.arcashier;

import bb.common.ARPaymentRunListResult;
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
 * Page event of the printed AR payment list: on every page, above the body, the sub total of the
 * payments per currency.
 */
final class ARPaymentByDateTotalsPageEvent extends PrintPageEvents {

	private final ARCashierPaymentRunListUI listUI;

	ARPaymentByDateTotalsPageEvent(ARCashierPaymentRunListUI listUI, String title, boolean rotate) {
		super(title, rotate);
		this.listUI = listUI;
	}

	public void onEndPage(PdfWriter writer, Document document) {
		super.onEndPage(writer, document);
		try {
			// Nothing extra is drawn when the list has no totals, so such pages carry only the
			// inherited decoration.
			Collection totals = (Collection) listUI.getPrintTotalData();
			if (totals == null || totals.isEmpty())
				return;
			PdfPTable table = new PdfPTable(2);
			// The table is one third of the body width; for example, a 540-point-wide body gives a
			// 180-point table.
			table.setTotalWidth((document.right() - document.left()) / 3);
			table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil.getString("ARPaymentRunListResult.Currency")),
					PrintConstant.TITLE_FONT_8));
			table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(AccountingUtil
					.getString("ARCashierPaymentRunListUIInfoPane.SubTotal")), PrintConstant.TITLE_FONT_8));
			for (Object o : totals) {
				ARPaymentRunListResult total = (ARPaymentRunListResult) o;
				table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency(), PrintConstant.VALUE_FONT_8));
				table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
				table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getAmount()),
						PrintConstant.VALUE_FONT_8));
			}
			// Rows 0 to -1 write every row. The x value puts the right edge on the right margin.
			// Because PDF y grows upward, placing the top at document.top() plus the height plus 3
			// leaves the table's bottom 3 points above the body.
			table.writeSelectedRows(0, -1, document.right() - table.getTotalWidth(), document.top() + table.getTotalHeight() + 3,
					writer.getDirectContent());
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}
}
