/*
 * Lays out the PDF of one inspection report item through the TemplateGenerator hooks. The page has
 * a head table titled with the item number, a centered title, a four-column table of labelled
 * values, and then optional description and comments paragraphs. The data comes from the settings
 * pane when that pane has read it, and otherwise from the info passed in. getHeadTableTitle reads
 * the number from the settings pane's text field, so it uses that pane.
 */
package bb.gui.quality.ir;

import bb.common.InspectionConformanceReportItemInfo;
import bb.common.InspectionConformanceReportItemVO;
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
 * The PDF of an inspection report item: the report, its order and vendor, the part and the
 * quantities checked, qualified and rejected, with the inspector and comments.
 */
public class IcrItemPrintGenerator extends TemplateGenerator {

	private InspectionConformanceReportItemInfo info = null;

	private IcrItemPrintSettingPane parent = null;

	public IcrItemPrintGenerator(InspectionConformanceReportItemInfo info, IcrItemPrintSettingPane parent) {
		this.parent = parent;
		// The pane's data, which its checkInputAndGetData reads from the server, takes priority
		// over the constructor argument, so the print shows the item as it was read at print time.
		this.info = parent != null && parent.getData() != null ? (InspectionConformanceReportItemInfo) parent.getData() : info;
	}

	protected String getHeadTableTitle() {
		return QualityUtil.getString("IcrDetailUI.IcrNumber") + " " + parent.txtIcrNumber.getText();
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// The head table is added before anything else, so it heads the document above the title.
		addHeadTable(writer, document);
		InspectionConformanceReportItemVO item = info.getItem();
		// The title font, with its size set to 16 points.
		Font font = new Font(PrintConstant.TITLE_FONT);
		font.setSize(16);
		Paragraph title = new Paragraph(getPhraseFromText(QualityUtil.getString("IcrItemPrintGenerator.InspectionReport"), font));
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.setSpacingAfter(7);
		document.add(title);

		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		// Widths 12:20:12:20 on a table that spans the full width give about 18.75% to each label
		// column and 31.25% to each value column (12/64 and 20/64).
		table.setWidths(new int[] { 12, 20, 12, 20 });
		// Printed as report.item; "IR12" and "001" give "IR12.001".
		addTableValue(table, QualityUtil.getString("IcrDetailUI.IcrNumber"), item.getPk().getIcrNumber() + "." + item.getPk().getIcrItemNumber());
		addTableValue(table, QualityUtil.getString("IcrDetailUI.Status"), item.getStatus());
		addTableValue(table, QualityUtil.getString("IcrItemPrintGenerator.PurchaseOrder"), info.getPurchaseOrder());
		addTableValue(table, QualityUtil.getString("IcrItemPrintGenerator.WorkOrder"), info.getWorkOrder());
		addTableValue(table, QualityUtil.getString("IcrItemPrintGenerator.Vendor"), info.getVendorId());
		addTableValue(table, QualityUtil.getString("IcrItemPrintGenerator.VendorName"), info.getVendorName());
		// Part number and part type are joined by one space in a single cell.
		addTableValue(table, QualityUtil.getString("IcrItemPrintGenerator.Part"), item.getPartNumber() + " " + item.getPartType());
		addTableValue(table, QualityUtil.getString("IcrItemPrintGenerator.Revision"), item.getPartRevision());
		// All three quantities go through getNumberString with the same argument 4, so they are
		// printed alike.
		addTableValue(table, QualityUtil.getString("IcrDetailUI.CheckQty"), ClientUtil.getNumberString(item.getQtyCheck(), 4));
		addTableValue(table, QualityUtil.getString("IcrDetailUI.QtyQualified"), ClientUtil.getNumberString(item.getQtyQualified(), 4));
		addTableValue(table, QualityUtil.getString("IcrDetailUI.RejectQty"), ClientUtil.getNumberString(item.getQtyReject(), 4));
		addTableValue(table, QualityUtil.getString("IcrDetailUI.DateCheck"), ClientUtil.getTimeLocalString(item.getDateCheck(), false));
		addTableValue(table, QualityUtil.getString("IcrItemPrintGenerator.Inspector"), item.getInspector());
		addTableValue(table, QualityUtil.getString("IcrItemPrintGenerator.LastChangeBy"), info.getLastChangeUser());
		table.setSpacingAfter(7);
		document.add(table);

		// Description and comments are added only when isNullObject says they are present; as
		// paragraphs below the table, long text runs across the whole page width.
		if (!ClientUtil.isNullObject(item.getPartDescription())) {
			document.add(new Paragraph(getLabelAndText(QualityUtil.getString("IcrItemPrintGenerator.Description"), item.getPartDescription())));
		}
		if (!ClientUtil.isNullObject(item.getComments())) {
			document.add(new Paragraph(getLabelAndText(QualityUtil.getString("IcrDetailUI.Comments"), item.getComments())));
		}
	}
}
