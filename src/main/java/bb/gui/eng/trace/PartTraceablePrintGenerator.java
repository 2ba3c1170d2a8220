/*
 * Writes one part's traceable data as a four-column PDF table into a document the caller owns.
 * partTraceablePrint takes the part's basic info from the result given at construction and looks
 * up its category and specification on the server. It fills label/value pairs and ends with a
 * description row spanning three columns.
 */
package bb.gui.eng.trace;

import bb.common.PartBasicInfo;
import bb.common.PartTraceableCategoryPK;
import bb.common.PartTraceableCategoryVO;
import bb.common.PartTraceableInfoResult;
import bb.common.PartTraceableSpecPK;
import bb.common.PartTraceableSpecVO;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.EngServerActionManager;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

/**
 * Prints the traceable data of a part (its detection standard, traceable level, category and
 * specification) into a document another printout is writing.
 */
public class PartTraceablePrintGenerator {

    private PartTraceableInfoResult vo;

    public PartTraceablePrintGenerator(PartTraceableInfoResult vo) {
        this.vo = vo;
    }

    /**
     * A result with no basic info adds nothing to the document.
     */
    public void partTraceablePrint(Document document) throws Exception {
        PartBasicInfo info = vo.getPartBasicInfo();
        if (info == null) {
            return;
        }
        // Four columns hold two label/value pairs per row: the six add calls fill three rows, and
        // the description label plus its three-column cell fill the fourth.
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        table.setSpacingBefore(5f);
        table.setSpacingAfter(5f);
        // Number and type are joined, for example "P100 , B".
        add(table, EngineeringUtil.getString("PartBasicInfo.PartNumber"), info.getPartPk().getPartNumber() + " , " + info.getPartPk().getPartType());
        add(table, EngineeringUtil.getString("PartBasicInfo.Revision"), info.getRevision());
        add(table, EngineeringUtil.getString("PartBasicInfo.DetectionStandard"), info.getDetectionStandard());
        // A null level prints as an empty cell.
        add(table, EngineeringUtil.getString("PartTraceableUI.TraceableLevel"),
                vo.getTraceableLevel() == null ? "" : String.valueOf(vo.getTraceableLevel()));
        add(table, EngineeringUtil.getString("PartTraceableUI.Category"), getCategory(info));
        add(table, EngineeringUtil.getString("PartTraceableUI.Specification"), getSpecification(info));
        table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("PartBasicInfo.Description"), PrintConstant.TITLE_FONT_8));
        PdfPCell cell = new PdfPCell(
                TemplateGenerator.getPhraseFromText(info.getDescription(), PrintConstant.VALUE_FONT_8));
        cell.setColspan(3);
        table.addCell(cell);
        document.add(table);
    }

    private static void add(PdfPTable table, String label, String value) {
        // Null values are printed as empty text.
        table.addCell(TemplateGenerator.getPhraseFromText(label, PrintConstant.TITLE_FONT_8));
        table.addCell(TemplateGenerator.getPhraseFromText(value == null ? "" : value, PrintConstant.VALUE_FONT_8));
    }

    private static String getCategory(PartBasicInfo info) throws Exception {
        // Looks up the category by part number and type; if none is found, the result is an empty
        // string.
        PartTraceableCategoryPK pk = new PartTraceableCategoryPK();
        pk.setPartNumber(info.getPartPk().getPartNumber());
        pk.setPartType(info.getPartPk().getPartType());
        PartTraceableCategoryVO category = EngServerActionManager.getInstance().getPartTraceableCategoryByPk(pk);
        return category == null ? "" : category.getCategoryId();
    }

    private static String getSpecification(PartBasicInfo info) throws Exception {
        PartTraceableSpecPK pk = new PartTraceableSpecPK();
        pk.setPartNumber(info.getPartPk().getPartNumber());
        pk.setPartType(info.getPartPk().getPartType());
        // The numeric specification ID is printed as text; if none is found, the result is an
        // empty string.
        PartTraceableSpecVO spec = EngServerActionManager.getInstance().getPartTraceableSpecByPk(pk);
        return spec == null ? "" : String.valueOf(spec.getSpecificationId());
    }
}
