/*
 * Renders one JobProcessSheetResult into a PDF through the TemplateGenerator hooks. The head table
 * title carries the work order text. addCustomInfo writes a centered title, an optional bar code
 * of that text, a four-column table of label and value pairs, the comments that are present, and
 * an optional approval row. Both flags are fixed at construction.
 */
package bb.gui.man.shopfloor;

import bb.common.JobProcessSheetResult;
import bb.gui.ClientUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * The job process sheet (process card) of a work order item: the work order and item (as a bar
 * code when asked), the part, quantity, due date, description and comments, and lines for the
 * approvals when asked. The work instruction printout adds it in front of the sequences.
 */
public class JobProcessSheetPrintGenerator extends TemplateGenerator {

	private JobProcessSheetResult vo = null;
	/**
	 * When true, a row of blank prepared, checked and approved entries follows the comments.
	 */
	private boolean printApproval = false;
	/**
	 * When true, the work order text is printed as a bar code under the title.
	 */
	private boolean printBarcode = false;

	public JobProcessSheetPrintGenerator(JobProcessSheetResult vo, boolean printApproval, boolean printBarcode) {
		this.vo = vo;
		this.printApproval = printApproval;
		this.printBarcode = printBarcode;
	}

	protected String getHeadTableTitle() {
		return ManufacturingUtil.getString("JobProcessSheetUI.Title") + " " + getOrderText();
	}

	private String getOrderText() {
		// Joins work order and item with a dot, e.g. "W100" and "3" give "W100.3". When the item
		// counts as null by ClientUtil.isNullObject only "W100" remains, and with no work order
		// the result is ".3".
		String wo = vo.getWoNumber() == null ? "" : vo.getWoNumber();
		if (!ClientUtil.isNullObject(vo.getWoItemNumber())) {
			wo += "." + vo.getWoItemNumber();
		}
		return wo;
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		Font font = new Font(PrintConstant.TITLE_FONT);
		font.setSize(16);
		Paragraph title = new Paragraph(getPhraseFromText(ManufacturingUtil.getString("JobProcessSheetUI.Title"), font));
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.setSpacingAfter(7);
		document.add(title);

		// The text is built again here; an empty one prints no bar code even when a bar code is
		// asked for.
		if (printBarcode && getOrderText().length() > 0) {
			Image barcode = getBarcodeImage(getOrderText());
			barcode.setAlignment(Element.ALIGN_CENTER);
			document.add(barcode);
		}

		// Widths of 12:20:12:20 over the full page width give two label and value pairs per row,
		// so the six pairs fill three rows.
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new int[] { 12, 20, 12, 20 });
		table.setSpacingBefore(7);
		table.setSpacingAfter(7);
		addTableValue(table, ManufacturingUtil.getString("JobProcessSheetUI.WorkOrder"), vo.getWoNumber());
		addTableValue(table, ManufacturingUtil.getString("JobProcessSheetUI.Item"), vo.getWoItemNumber());
		addTableValue(table, ManufacturingUtil.getString("JobProcessSheetUI.Part"),
				vo.getPartPK() == null ? "" : vo.getPartPK().getPartNumber() + " " + vo.getPartPK().getPartType());
		addTableValue(table, ManufacturingUtil.getString("JobProcessSheetUI.Qty"), ClientUtil.getNumberString(vo.getQty()));
		addTableValue(table, ManufacturingUtil.getString("JobProcessSheetUI.DueDate"), ClientUtil.getDateLocalString(vo.getDueDate()));
		addTableValue(table, ManufacturingUtil.getString("JobProcessSheetUI.Description"), vo.getDescription());
		document.add(table);

		// Each comment paragraph is added only when ClientUtil.isNullObject says there is a
		// comment.
		if (!ClientUtil.isNullObject(vo.getWoComments())) {
			document.add(new Paragraph(getLabelAndText(ManufacturingUtil.getString("JobProcessSheetUI.WOComments"), vo.getWoComments())));
		}
		if (!ClientUtil.isNullObject(vo.getItemComments())) {
			document.add(new Paragraph(getLabelAndText(ManufacturingUtil.getString("JobProcessSheetUI.ItemComments"), vo.getItemComments())));
		}
		if (printApproval) {
			// Six columns hold the three labels, each with an empty value, so they fit on one row.
			PdfPTable approval = new PdfPTable(6);
			approval.setWidthPercentage(100);
			approval.setSpacingBefore(10);
			addTableValue(approval, ManufacturingUtil.getString("JobProcessSheetUI.PreparedBy"), "");
			addTableValue(approval, ManufacturingUtil.getString("JobProcessSheetUI.CheckedBy"), "");
			addTableValue(approval, ManufacturingUtil.getString("JobProcessSheetUI.ApprovedBy"), "");
			document.add(approval);
		}
	}
}
