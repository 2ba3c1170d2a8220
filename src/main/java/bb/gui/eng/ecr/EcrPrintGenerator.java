/*
 * Lays out one ECR as the body of a PDF using iText: a centered title with the request number,
 * then four tables of label and value pairs. The constructor reads the request from the setting
 * pane's data and looks up the part's basic info once. Every table has four columns, so addValue
 * fills half a row and addLongValue fills a whole row. addLongValue must therefore only be called
 * at the start of a row.
 */
package bb.gui.eng.ecr;

import bb.common.BB2Part;
import bb.common.EngineeringChangeRequestVO;
import bb.common.PartBasicInfo;
import bb.gui.ClientUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.StatusTextField;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Builds the engineering change request PDF: title, general fields, the part, the request and
 * its disposition, then the close-out.
 */
public class EcrPrintGenerator extends TemplateGenerator {

    /**
     * Cast from the pane's data in the constructor, so getData must already hold an
     * EngineeringChangeRequestVO when the generator is built.
     */
    EngineeringChangeRequestVO vo;
    /**
     * May be null when the part lookup finds nothing. Revision and description then print as empty
     * text.
     */
    PartBasicInfo part;

    public EcrPrintGenerator(EcrPrintSettingPane parent) {
        vo = (EngineeringChangeRequestVO) parent.getData();
        // The part key includes partFrom, so the same number and type from another source looks up
        // a different part.
        part = PartActionManager.getPartBasicInfo(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        Paragraph title = new Paragraph();
        title.setAlignment(Paragraph.ALIGN_CENTER);
        title.add(getPhraseFromText(EngineeringUtil.getString("EcrPrintGenerator.Title") + " "
                + vo.getEngineeringChangeRequestNumber(), PrintConstant.TITLE_FONT));
        document.add(title);

        PdfPTable general = createTable();
        // Six addValue calls fill exactly three full rows of the general table.
        addValue(general, EngineeringUtil.getString("EcrUI.EcrDate"), ClientUtil.getDateLocalString(vo.getEcrDate()));
        addValue(general, EngineeringUtil.getString("EcrUI.Status"), StatusTextField.getShowingText(vo.getStatus()));
        addValue(general, EngineeringUtil.getString("EcrUI.DueDate"), ClientUtil.getDateLocalString(vo.getDueDate()));
        addValue(general, EngineeringUtil.getString("EcrUI.Originator"), vo.getOriginator());
        // A priority is printed as the translation of its ECRPriorityComboBox resource key, and a
        // null priority prints empty.
        addValue(general, EngineeringUtil.getString("EcrUI.ECRPriority"),
                vo.getEcrPriority() == null ? "" : BB2Translator.getString("ECRPriorityComboBox." + vo.getEcrPriority()));
        addValue(general, EngineeringUtil.getString("EcrUI.Approved"), vo.getApproved());
        document.add(general);

        PdfPTable partTable = createTable();
        // Number and type print as one comma-joined value, for example "P100,A".
        addValue(partTable, EngineeringUtil.getString("EcrUI.PartNumber"), vo.getPartNumber() + "," + vo.getPartType());
        addValue(partTable, EngineeringUtil.getString("UWEcrGeneralPane.PartRev"), part == null ? "" : part.getRevision());
        // The two addValue calls before it complete the first row, so the long description starts
        // a fresh row as addLongValue requires.
        addLongValue(partTable, EngineeringUtil.getString("EcrUI.PartDescription"), part == null ? "" : part.getDescription());
        document.add(partTable);

        PdfPTable request = createTable();
        addLongValue(request, EngineeringUtil.getString("UWEcrDescriptionPane.ChangeRequest"), vo.getDescription());
        // Each long value takes its own full row.
        addLongValue(request, EngineeringUtil.getString("UWEcrDescriptionPane.Disposition"), vo.getDispositionOfChange());
        document.add(request);

        PdfPTable closeOut = createTable();
        addValue(closeOut, EngineeringUtil.getString("EcrUI.EcnEdcNumber"), vo.getEngineeringChangeNoticeNumber());
        addValue(closeOut, EngineeringUtil.getString("EcrUI.ApprovalDate"), ClientUtil.getDateLocalString(vo.getApprovedDate()));
        addValue(closeOut, EngineeringUtil.getString("EcrUI.ECREngineer"), vo.getChangedByEngineer());
        addValue(closeOut, EngineeringUtil.getString("EcrUI.Date"), ClientUtil.getDateLocalString(vo.getClosedOutDate()));
        // Four addValue calls fill two rows, so the notes also begin a new row.
        addLongValue(closeOut, EngineeringUtil.getString("EcrUI.Notes"), vo.getClosedOutPrivateNotes());
        document.add(closeOut);
    }

    private PdfPTable createTable() {
        // Four columns hold label, value, label, value. Each table spans the full width and has 10
        // points of space above it.
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        table.setSpacingBefore(10f);
        // Plain cells are centered by default; addLongValue sets its spanning cell to left
        // alignment itself.
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        return table;
    }

    /**
     * A label cell and a value cell; two calls fill a row of the 4-column table.
     */
    private void addValue(PdfPTable table, String label, String value) {
        table.addCell(getPhraseFromText(label, PrintConstant.TITLE_FONT_8));
        table.addCell(getPhraseFromText(value, PrintConstant.VALUE_FONT_8));
    }

    /**
     * A label cell and a value cell spanning the rest of the row.
     */
    private void addLongValue(PdfPTable table, String label, String value) {
        table.addCell(getPhraseFromText(label, PrintConstant.TITLE_FONT_8));
        // The value cell spans the three remaining columns, so together with the label it fills
        // one row of four.
        PdfPCell cell = new PdfPCell(getPhraseFromText(value, PrintConstant.VALUE_FONT_8));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setColspan(3);
        table.addCell(cell);
    }

    protected PdfPageEventHelper getPageEvent() {
        return new PrintPageEvents(false, false);
    }
}
