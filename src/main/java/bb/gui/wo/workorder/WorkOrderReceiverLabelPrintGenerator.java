/*
 * Builds the receiver label PDF from the receipts chosen in its setting pane. addCustomInfo walks
 * the receipts and the copy count that the pane holds. addLabel writes one label per page: a bar
 * code, a two-column table of part, quantity made and date made, and then the order text again.
 * The generator relies on the list that checkInputAndGetData stores in the pane.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.List;

/**
 * The receiver labels of a work order: one page (label) per copy of each receipt chosen, with the
 * work order and item as a bar code, the part, the quantity made and the date.
 */
public class WorkOrderReceiverLabelPrintGenerator extends TemplateGenerator {

	private WorkOrderReceiverLabelPrintSettingPane settingPane = null;

	public WorkOrderReceiverLabelPrintGenerator(WorkOrderReceiverLabelPrintSettingPane settingPane) {
		this.settingPane = settingPane;
	}

	protected PdfPageEventHelper getPageEvent() {
		return null;
	}

	public int getMarinTop() {
		return 8;
	}

	public int getMarinLeft() {
		return 8;
	}

	public int getMarinRight() {
		return 8;
	}

	public int getMarinBottom() {
		return 8;
	}

	protected String getFileName() {
		return WorkOrderUtil.getString("WorkOrderUI.PrintReceiverLabel");
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		List receivers = (List) settingPane.getData();
		int copies = settingPane.getCopies();
		// Every label except the first starts a new page, so no blank page comes first; for
		// example, 2 receipts with 3 copies give 6 labels and 5 newPage calls.
		boolean first = true;
		for (Object o : receivers) {
			WorkOrderReceiverVO vo = (WorkOrderReceiverVO) o;
			for (int i = 0; i < copies; i++) {
				if (!first) {
					document.newPage();
				}
				first = false;
				addLabel(document, vo);
			}
		}
	}

	private void addLabel(Document document, WorkOrderReceiverVO vo) throws Exception {
		// The work order number and the item number are joined by a dot, so "W100" and "2" give
		// "W100.2"; this string is both the bar code and the closing line.
		String order = vo.getWorkOrderNumber() + "." + vo.getWorkOrderItemNumber();
		Image barcode = getBarcodeImage(order);
		barcode.setAlignment(Element.ALIGN_LEFT);
		document.add(barcode);
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100);
		// Widths of 1 and 2 give the captions a third of the full width.
		table.setWidths(new int[] { 1, 2 });
		addTableValue(table, WorkOrderUtil.getString("WorkOrderUITablePane.PartNumber"), vo.getPartNumber() + " " + vo.getPartType());
		addTableValue(table, WorkOrderUtil.getString("WorkOrderUITablePane.QtyMade"), ClientUtil.getNumberString(vo.getQtyAssy()));
		addTableValue(table, WorkOrderUtil.getString("WorkOrderUITablePane.DateMade"), ClientUtil.getDateLocalString(vo.getDateMade()));
		document.add(table);
		document.add(new Paragraph(getPhraseFromText(order, PrintConstant.TITLE_FONT_8)));
	}
}
