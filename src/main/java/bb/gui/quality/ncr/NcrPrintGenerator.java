/*
 * Lays out the printed non-conformance report as a PDF through the TemplateGenerator hooks: the
 * head table, a centered title, then label-value tables alternating with free-text paragraphs.
 * Values come from the report held by the NCRPrintSettingPane given to the constructor, except the
 * head title, which reads that pane's number field. Every table comes from createTable and every
 * paragraph gets the same 7-point gap after it, so the sections stay evenly spaced. Text blocks
 * that are absent are left out rather than printed empty.
 */
package bb.gui.quality.ncr;

import bb.common.NonConformanceReportVO;
import bb.gui.ClientUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.quality.QualityUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * The PDF of a non-conformance report: its general information, the problem and its disposition,
 * the quantities, the approvals and the close-out.
 */
public class NcrPrintGenerator extends TemplateGenerator {

	/**
	 * Print settings pane; kept for its number field, which is read when the head title is built.
	 */
	private NCRPrintSettingPane parent = null;

	/**
	 * Report printed; taken once from the pane's data in the constructor, so giving the pane new
	 * data afterwards does not change what this generator prints.
	 */
	private NonConformanceReportVO vo = null;

	public NcrPrintGenerator(NCRPrintSettingPane parent) {
		this.parent = parent;
		// The cast assumes the pane's data is a NonConformanceReportVO; anything else fails here
		// with a ClassCastException.
		this.vo = (NonConformanceReportVO) parent.getData();
	}

	protected String getHeadTableTitle() {
		// The number comes from the settings pane's text field, not from the report, so the title
		// shows whatever that field holds.
		return QualityUtil.getString("NcrPrintGenerator.NCR") + " " + parent.txtNCRNO.getText();
	}

	/**
	 * Order of the document: head table, 16-point title, general table, problem description,
	 * quantity table, disposition text, approval table, then the three approval opinions. Each
	 * table is added to the document only after all its values are in.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		addHeadTable(writer, document);
		addTitle(document, QualityUtil.getString("NcrPrintGenerator.NonConformanceReport"), 16);

		PdfPTable table = createTable();
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.NCR"), vo.getNcrNumber());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.Status"), vo.getStatus());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.NCRDate"), ClientUtil.getDateLocalString(vo.getNcrDate()));
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.DueDate"), ClientUtil.getDateLocalString(vo.getDueDate()));
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.Part"), vo.getPartNumber() + " " + vo.getPartType());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.Revision"), vo.getPartRevision());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.PartDescription"), vo.getPartDescription());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.Drawing"), vo.getDrawing());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.Vendor"), vo.getVendorId());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.Buyer"), vo.getBuyer());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.PO"), vo.getPurchaseOrderNumber());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.Receiver"), vo.getReceiverNumber());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.WO"), vo.getWorkOrderNumber());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.SO"), vo.getSalesOrderNumber());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.EnteredBy"), vo.getEnteredBy());
		addTableValue(table, QualityUtil.getString("NcrUIGeneralPane.Responsibility"), vo.getResponsibility());
		document.add(table);

		addText(document, QualityUtil.getString("NcrUIDispositionPane.ProblemDescription"), vo.getProblemDescription());

		// Quantities and dates are formatted by ClientUtil before printing, as the general table
		// does for its dates.
		table = createTable();
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.InspectedQty"), ClientUtil.getNumberString(vo.getInspectedQty()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.PartSerialNumber"), vo.getPartSerialNumber());
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.Regrade"), ClientUtil.getNumberString(vo.getQtyRegrade()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.Rework"), ClientUtil.getNumberString(vo.getQtyRework()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.Scrap"), ClientUtil.getNumberString(vo.getQtyScrap()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.Waiver"), ClientUtil.getNumberString(vo.getQtyWaiver()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.PulledFromStock"), ClientUtil.getNumberString(vo.getPartsPulledFromStock()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.PulledDate"), ClientUtil.getDateLocalString(vo.getPartsPulledFromStockDate()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.PutBackToStock"), ClientUtil.getNumberString(vo.getPartPutBackToStock()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.PutBackDate"), ClientUtil.getDateLocalString(vo.getPartPutBackToStockDate()));
		document.add(table);

		addText(document, QualityUtil.getString("NcrUIDispositionPane.ProblemDisposition"), vo.getProblemDisposition());

		// Each approval date follows its approver, so the three dates share one label and are told
		// apart only by position.
		table = createTable();
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.QAApproval"), vo.getDispositionApprovedQa());
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.ApprovalDate"), ClientUtil.getDateLocalString(vo.getDateApprovedQa()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.EngApproval"), vo.getDispositionApprovedEng());
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.ApprovalDate"), ClientUtil.getDateLocalString(vo.getDateApprovedEng()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.MfgApproval"), vo.getDispositionApprovedMfg());
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.ApprovalDate"), ClientUtil.getDateLocalString(vo.getDateApprovedMfg()));
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.CloseOutApproval"), vo.getClosedOutApproval());
		addTableValue(table, QualityUtil.getString("NcrUIDispositionPane.CloseOutDate"), ClientUtil.getDateLocalString(vo.getClosedOutDate()));
		document.add(table);

		// Opinions reuse the approval labels as headings; an approver with no opinion adds
		// nothing.
		addText(document, QualityUtil.getString("NcrUIDispositionPane.QAApproval"), vo.getApprovedOpinionQa());
		addText(document, QualityUtil.getString("NcrUIDispositionPane.EngApproval"), vo.getApprovedOpinionEng());
		addText(document, QualityUtil.getString("NcrUIDispositionPane.MfgApproval"), vo.getApprovedOpinionMfg());
	}

	/**
	 * Four columns with relative widths 12:20:12:20, 64 in all: each narrow column gets 12/64,
	 * about 19% of the table, and each wide one 20/64, about 31%. The 100% width spreads the table
	 * across the page.
	 */
	private PdfPTable createTable() throws Exception {
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new int[] { 12, 20, 12, 20 });
		table.setSpacingAfter(7);
		return table;
	}

	private void addTitle(Document document, String text, int size) throws Exception {
		// A copy of the shared title font, so setting the size here does not change
		// PrintConstant.TITLE_FONT for other prints.
		Font font = new Font(PrintConstant.TITLE_FONT);
		font.setSize(size);
		Paragraph title = new Paragraph(getPhraseFromText(text, font));
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.setSpacingAfter(7);
		document.add(title);
	}

	/**
	 * Adds one paragraph of label and text, or nothing when ClientUtil.isNullObject reports the
	 * text as absent.
	 */
	private void addText(Document document, String label, String text) throws Exception {
		if (ClientUtil.isNullObject(text)) {
			return;
		}
		Paragraph p = new Paragraph(getLabelAndText(label, text));
		p.setSpacingAfter(7);
		document.add(p);
	}
}
