/*
 * Builds a printable PDF of one corrective action request with the iText library, as one kind of
 * the shared print template. The constructor takes the record from the settings pane, and
 * addCustomInfo then writes the page from top to bottom: the template's head, address and incoterm
 * blocks, a centred title, five tables and the description. Each table method reads only the
 * record, adds a centred heading where it has one, then label/value cells, and appends itself to
 * the document. The shared title font object is resized by several methods, so each one sets its
 * size before use.
 */
package bb.gui.quality.car;

import bb.common.CorrectiveActionRequestVO;
import bb.gui.ClientUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.quality.QualityUtil;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * generate the PDF for CAR
 */
public class CarPrintGenerator extends TemplateGenerator{
	/** for the parent of the generator*/
	private CARPrintSettingPane parent = null;
	/** the vo of print model*/
	CorrectiveActionRequestVO vo = null;
	/**
	 * constructor 
	 */
	public CarPrintGenerator(CARPrintSettingPane parent) {
		// Keeps the pane so the subtitle can later read its car-number field, and casts the pane's
		// data to the record that every table reads; data of any other type fails here with a
		// ClassCastException.
		super();
		this.parent = parent;
		this.vo = (CorrectiveActionRequestVO)parent.getData();
	}
	/**
	 * title used in the head table
	 * {@link bb.gui.print.TemplateGenerator#getHeadTableTitle()}
	 */
	protected String getHeadTableTitle() {
		// The number comes from the pane's text field, not from the record, so the subtitle shows
		// whatever the field holds when printing runs; a label "L" and a field holding "42" give
		// "L 42".
		return QualityUtil.getString("CarPrintGenerator.Car")+ " " + parent.txtCARNO.getText();
	}
	/**
	 * Method addMainTitle.
	 * @param document
	 * @throws Exception
	 */
	protected void addMainTitle(Document document) throws Exception{
		//Main title.
		Font font = PrintConstant.TITLE_FONT;
		// TITLE_FONT is one shared object, so setSize changes it for every later user; every title
		// method here sets its own size again before building its paragraph.
		font.setSize(16);
        Paragraph title = new Paragraph(getPhraseFromText(
        		QualityUtil.getString("CarDetailPrintUI.CorrectiveActionRequest"), font));
        title.setAlignment(Paragraph.ALIGN_CENTER);
        //sub title.
        Font subTitleFont = new Font(font);
        subTitleFont.setSize(12);
        Paragraph subTitle = new Paragraph(getPhraseFromText(getHeadTableTitle(), subTitleFont));
        subTitle.setAlignment(Paragraph.ALIGN_CENTER);
        // Spacing is in points and leaves a small gap before the information table that follows.
        subTitle.setSpacingAfter(7);
                
        document.add(title);
        document.add(subTitle);
	}
	/**
	 * This method is for the qualityCarPanel
	 * @param document
	 * @throws Exception
	 */
	protected void addInfomationTable(Document document) throws Exception{
		// Four columns hold label, value, label, value; the relative widths 10:20:10:20 give each
		// label one sixth and each value one third of the full page width.
		PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        table.setWidths(new int[] { 10, 20, 10, 20 });
        
        // One right-aligned label cell is reused for every row: only its phrase is replaced before
        // each addCell, while each value gets a fresh cell with default alignment.
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        //Car Number
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.car"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        // Eight label/value pairs make 16 cells, so this table prints as four full rows: number
        // with status, part with entered by, description with date entered, department with due
        // date.
        table.addCell(new PdfPCell(getPhraseFromText(vo.getCarNumber(), PrintConstant.VALUE_FONT)));
        //Status
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.status"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getStatus(), PrintConstant.VALUE_FONT)));
        //Part.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.part"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getPartNumber(), PrintConstant.VALUE_FONT)));
        //Entered by.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.enteredBy"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getEnteredBy(), PrintConstant.VALUE_FONT)));
        //Description.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.description"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT)));
        //Date entered.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.enteredDate"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        // Dates go through the client's local-date formatter, so the printout matches how dates
        // look elsewhere in the client.
        table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDateEntered()), PrintConstant.VALUE_FONT)));
        //Department ID.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.id"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getDepartmentId(), PrintConstant.VALUE_FONT)));
        //Due date.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.dueDate"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDueDate()), PrintConstant.VALUE_FONT)));

        table.setSpacingAfter(7);
        document.add(table);
	}
	/**
	 * This method is for the conditionPanel
	 * @param document
	 * @throws Exception
	 */
	protected void addConditionTable(Document document) throws Exception{
		//Title.
		Font font = PrintConstant.TITLE_FONT;
		font.setSize(12);
        Paragraph title = new Paragraph(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.condition"), font));
        title.setAlignment(Paragraph.ALIGN_CENTER);
        title.setSpacingAfter(5);

        document.add(title);
        //Content.
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        table.setWidths(new int[] { 10, 20, 10, 20 });
        
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        //Noted by.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.notedBy"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getConditionNotedBy(), PrintConstant.VALUE_FONT)));
        
        //Acknowledged by.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.acknowledgedBy"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        table.addCell(new PdfPCell(getPhraseFromText(vo.getConditionAcknowledgedBy(), PrintConstant.VALUE_FONT)));
        
        //Condition.
        cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.condition"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);
        // After the last label has been added, the reused cell becomes the value cell; changing
        // alignment and span only now keeps every label right-aligned.
        cell.setPhrase(getPhraseFromText(vo.getConditionDescription(), PrintConstant.VALUE_FONT));
        cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
        // A span of three plus the label fills all four columns, so the condition text takes a
        // whole second row under the two name pairs.
        cell.setColspan(3);
        table.addCell(cell);

        table.setSpacingAfter(7);
        document.add(table);
	}
	/**
	 * This method is for rootCause
	 * @param document
	 * @throws Exception
	 */
	protected void addRootCauseTable(Document document) throws Exception {
		// Title.
		Font font = PrintConstant.TITLE_FONT;
		font.setSize(12);
		Paragraph title = new Paragraph(getPhraseFromText(
				QualityUtil.getString("CarDetailPrintUI.RootCause"), font));
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.setSpacingAfter(5);

		document.add(title);
		// Content.
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100);
		// Two columns with widths 10:50 give the label one sixth and the value five sixths of the
		// width; each pair fills a row, so no span is needed.
		table.setWidths(new int[] { 10, 50});

		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		// Recorded By.
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.RecordedBy")
				, PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getRecordedBy(),
				PrintConstant.VALUE_FONT)));

		// Root Cause.
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.RootCause"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getRootCause(), PrintConstant.VALUE_FONT));
		// Only alignment changes here; with no span, the root cause value sits in the second
		// column beside its label.
		cell.setHorizontalAlignment(Cell.ALIGN_LEFT);

		table.addCell(cell);

		table.setSpacingAfter(7);
		document.add(table);
	}
	/**
	 * This method is for proposedActionPanel
	 * @param document
	 * @throws Exception
	 */
	protected void addProposedActionTable(Document document) throws Exception {
		// Title.
		Font font = PrintConstant.TITLE_FONT;
		// These two last section titles use 14 points while condition and root cause use 12, so
		// because the font is shared the size must be set each time.
		font.setSize(14);
		Paragraph title = new Paragraph(getPhraseFromText(
				QualityUtil.getString("CarDetailPrintUI.proposedAction"), font));
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.setSpacingAfter(5);

		document.add(title);
		// Content.
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new int[] { 10, 20, 10, 20 });

		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		// Proposed By..
		cell.setPhrase(getPhraseFromText(
				QualityUtil.getString("CarDetailPrintUI.proposedBy"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getProposedBy(),
				PrintConstant.VALUE_FONT)));

		// Approved By.
		cell.setPhrase(getPhraseFromText(
				QualityUtil.getString("CarDetailPrintUI.approvedBy"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getApprovedBy(),
				PrintConstant.VALUE_FONT)));

		// Proposed Action.
		cell.setPhrase(getPhraseFromText(
				QualityUtil.getString("CarDetailPrintUI.proposedAction"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getProposedAction(), PrintConstant.VALUE_FONT));
		cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		// As in the condition table, the value spans the remaining three columns, so the proposed
		// action text fills the second row under the proposer and approver pair.
		cell.setColspan(3);
		table.addCell(cell);

		table.setSpacingAfter(7);
		document.add(table);
	}
	/**
	 * This method is for CloseOutPanel
	 * @param document
	 * @throws Exception
	 */
	protected void addCloseOutTable(Document document) throws Exception {
		// Title.
		Font font = PrintConstant.TITLE_FONT;
		font.setSize(14);
		Paragraph title = new Paragraph(getPhraseFromText(
				QualityUtil.getString("CarDetailPrintUI.CloseOut"), font));
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.setSpacingAfter(5);

		document.add(title);
		// Content.
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new int[] { 10, 20,10, 20 });

		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		// Close Out By.
		cell.setPhrase(getPhraseFromText(
				QualityUtil.getString("CarDetailPrintUI.closeOutBy"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getClosedOutBy(), PrintConstant.VALUE_FONT)));

		// Close Date.
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.closeOutDate"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// The close-out date uses the same local formatter as the entered and due dates.
		table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(
				vo.getClosedOutDate()), PrintConstant.VALUE_FONT)));

		// Comment.
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CarDetailPrintUI.comments"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(vo.getClosedOutComments(), PrintConstant.VALUE_FONT));
		cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		// The comments row spans three columns, so the close-out table also prints as two full
		// rows.
		cell.setColspan(3);
		table.addCell(cell);

		table.setSpacingAfter(7);
		document.add(table);
	}

	
	/* (non-Javadoc)
	 * @see bb.gui.print.TemplateGenerator#addItemTable(com.lowagie.text.Document)
	 */
	protected void addItemTable(Document document) throws Exception {
		// there is no item in carPdf;
	}
	
	/**
	 * The fixed call order is the printed order: template head, address and incoterm blocks, then
	 * the main title, the five record sections and the description. Moving a call moves its block
	 * in the PDF, and the head table is the only step that needs the writer. The empty item table
	 * is not called here.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		this.addHeadTable(writer, document);
		this.addAddressTable(document);
		this.addIncotermInfo(document);
		this.addMainTitle(document);
		this.addInfomationTable(document);
		this.addConditionTable(document);
		this.addRootCauseTable(document);
		this.addProposedActionTable(document);
		this.addCloseOutTable(document);
		this.addDescription(document);
		
	}
}
