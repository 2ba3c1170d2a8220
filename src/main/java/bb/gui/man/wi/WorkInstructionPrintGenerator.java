/*
 * Builds a printable work instruction as a PDF, and also as an Excel sheet when the instruction is
 * a part's standard routing rather than a work order's copy of it. Data arrives through a
 * constructor or initData. setData then copies the header fields, sorts the sequences, and loads
 * the job process sheet and the part description from the server. addCustomInfo lays out the PDF
 * in a fixed order: optional job process sheet, optional traceability page, the sequence tables,
 * and an optional pick list. The print flag and the setting pane options decide, through the page
 * event, which pages get the general-info header.
 */
package bb.gui.man.wi;

import bb.common.BB2Part;
import bb.common.BB2TimeFactory;
import bb.common.BillPK;
import bb.common.BomPickListResult;
import bb.common.JobProcessSheetResult;
import bb.common.PartBasicInfo;
import bb.common.PartDwfPK;
import bb.common.PartPK;
import bb.common.PartTraceableInfoResult;
import bb.common.WoItemPickListResult;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.eng.drawing.DwfDrawingActionManager;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.trace.PartTraceablePrintGenerator;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.shopfloor.JobProcessSheetPrintGenerator;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.WIPrintSettingPane;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.YesNoTextField;
import bb.gui.ware.picklist.BOMPickListPrintGeneratorForWI;
import bb.gui.ware.picklist.WorkOrderPickListPrintGenerator;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import jxl.CellView;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 打印标准工艺
 */
public class WorkInstructionPrintGenerator extends TemplateGenerator {

    /**
     * Setting dialog passed to initData. While it is null, the job sheet, pick list, traceability
     * and drawing options are all off, and addItemTable adds no general-info block.
     */
    private WorkInstructionPrintSettingPane settingPane;

    /**
     * Standard work instruction. When set, it takes precedence over woWIVo in setData,
     * addGeneralInfo and addCustomInfo.
     */
    private WorkInstructionVO vo=null;  //标准工艺

    /**
     * Work order copy of the instruction. It is read only when vo is null, and it names the output
     * file ahead of the part number.
     */
    private WorkOrderWorkInstructionVO woWIVo=null;   //工单的标准工艺

    /**
     * Job process sheet loaded in setData and then overwritten with values from the work
     * instruction window. It feeds the job sheet printer and supplies the work order, item, part
     * and quantity for the pick list.
     */
    private JobProcessSheetResult jobVo=null; //加工单

    /**
     * Filled from the part's basic info in setData. Both stay empty when the server returns no
     * info.
     */
    private String partDescription="",partRev="";

    private PartPK partPk;

    /**
     * Header values copied from whichever instruction is set. woNumber and woItem are later read
     * back from jobVo, so they reflect what the window entered.
     */
    private String partNumber, partType, partFrom, setId,  wiRev,
        status, author, approvedBy, woNumber="",woItem="",  proofreader="",
        comment="";
    private Date approved, effectiveDate;

    /**
     * Sequences sorted by the comparator chosen in setData. The set is null until setData copies
     * an instruction, and addItemTable prints nothing while it is null.
     */
    private TreeSet set=null;//存放工序

    /**
     * Recomputed at the end of setData from the setting pane. The direct-call constructors force
     * both to false afterwards.
     */
    private boolean printJobProcessSheet=true;    //是否打印加工单
    private boolean printPickList=true;   //是否打印领料单
    /**
     * True while the sequence tables are written, and also on a page opened after the job sheet or
     * traceability section that begins the sequences. The page event then repeats the general-info
     * block on each new page when the setting pane asks for it.
     */
    private boolean print=false;

    /**
     * Setting pane from the direct-call constructor. When present, the page event alone decides
     * which pages get the general-info block.
     */
    private WIPrintSettingPane wiSettingPane;

    public WorkInstructionPrintGenerator() {
    }

    /**
     * 用于标准工艺窗口直接调用该类打印
     * @param vo
     */
    public WorkInstructionPrintGenerator(WorkInstructionVO vo) {
        this.vo=vo;
        setData();
        // Set after setData so both flags are false even if setData's server call fails before
        // recomputing them. This path prints only the sequences.
        printJobProcessSheet=false;
        printPickList=false;
    }

    /**
     * 用于标准工艺窗口直接调用该类打印
     * @param vo
     * @param wiSettingPane
     */
    public WorkInstructionPrintGenerator(WorkInstructionVO vo,WIPrintSettingPane wiSettingPane) {
        // Same as the single-argument constructor, but wiSettingPane also chooses in getPageEvent
        // whether the header repeats on every page.
        this.vo=vo;
        this.wiSettingPane=wiSettingPane;
        setData();
        printJobProcessSheet=false;
        printPickList=false;
    }

    /**
     * Accepts either instruction type from the setting pane. Any other data type leaves vo and
     * woWIVo as they were, and setData then works with whatever they already held.
     */
    public void initData(WorkInstructionPrintSettingPane parent){
        settingPane=parent;

        if(settingPane.getData() instanceof WorkInstructionVO){
            vo=(WorkInstructionVO)settingPane.getData();
        }else if(settingPane.getData() instanceof WorkOrderWorkInstructionVO){
            woWIVo =(WorkOrderWorkInstructionVO)settingPane.getData();
        }
        setData();
    }

    /**
     * Copies header fields and sequences from vo, or else from woWIVo, and returns early without
     * touching any field when neither is set. It then fetches the job process sheet, overrides
     * work order, comments, description, due date and quantity with the main window's entries, and
     * looks up the part description and revision. A ServerActionException is shown to the user,
     * and the remaining steps, including recomputing the print flags, are skipped.
     */
    private void setData(){
        if(vo!=null){
            partNumber=vo.getPk().getPartNumber();
            partType=vo.getPk().getPartType();
            partFrom=vo.getPk().getPartFrom();
            setId=vo.getPk().getSetId();
            wiRev=vo.getWorkInstructionRev();
            status=vo.getStatus();
            author=vo.getAuthor();
            approvedBy=vo.getApprovedBy();
            approved=vo.getApproved();
            effectiveDate=vo.getEffectiveDate();
            proofreader=vo.getProofreader();
            comment=vo.getComment();
            // A TreeSet keeps one entry per comparator-equal key, so sequences the comparator
            // ranks as equal collapse into one.
            set=new TreeSet(new AddSequencePane.SequenceComparator());
            set.addAll(vo.getSequences());
            partPk=new PartPK(partNumber,partType);
        }else{
            if(woWIVo ==null) return;
            woNumber= woWIVo.getPk().getWorkOrderNumber();
            woItem= woWIVo.getPk().getWorkOrderItemNumber();
            partNumber= woWIVo.getPartNumber();
            partType= woWIVo.getPartType();
            partFrom= woWIVo.getPartFrom();
            setId= woWIVo.getSetId();
            wiRev= woWIVo.getWorkInstructionRev();
            status= woWIVo.getStatus();
            author= woWIVo.getAuthor();
            approvedBy= woWIVo.getApprovedBy();
            approved= woWIVo.getApproved();
            effectiveDate= woWIVo.getEffectiveDate();
            proofreader= woWIVo.getProofreader();
            comment= woWIVo.getComment();
            // Work order sequences are a separate type and use their own comparator.
            set=new TreeSet(new AddSequencePane.WOWISequenceComparator());
            set.addAll(woWIVo.getSequences());
            partPk=new PartPK(partNumber,partType);
        }


        try {
            // The boolean is true only when partFrom equals "TOOL ROOM" ignoring case. Together
            // with setId, it selects the sheet the server returns.
            jobVo = ManServerActionManager.getInstance().getJobProcessSheetResult(partPk, "TOOL ROOM".equalsIgnoreCase(partFrom), setId);
            // For a standard instruction, woNumber and woItem are still empty here, so the sheet
            // has no work order numbers unless the window supplies them below.
            jobVo.setWoNumber(woNumber);
            jobVo.setWoItemNumber(woItem);

            // Only the setting-pane path has a main window, and its field values override the
            // server's values.
            if(settingPane!=null){
                //把WI窗口中的Description设置到jobVo中
                if(settingPane.mainPane.woItemListResult!=null){
                    jobVo.setWoComments(settingPane.mainPane.woItemListResult.getWoComments());
                    jobVo.setItemComments(settingPane.mainPane.woItemListResult.getComments());
                }

                // A description that ClientUtil.isNullObject rejects is skipped, which leaves the
                // server's description in place.
                if (!ClientUtil.isNullObject(((settingPane.mainPane.txtDescription.getText())))) {
                    //有些没有保存过的数据,  jobVo的description为null
                    jobVo.setDescription(settingPane.mainPane.txtDescription.getText());
                }
                // Work order, item and due date are copied without any check, so an empty window
                // field replaces the server value.
                jobVo.setWoNumber(settingPane.mainPane.txtWO.getText());
                jobVo.setWoItemNumber(settingPane.mainPane.txtWOItem.getText());
                jobVo.setDueDate(settingPane.mainPane.txtDueDate.getSelectedDate());
                // Grouping commas are stripped before parsing, so "1,250.5" becomes 1250.5. An
                // empty or non-numeric field makes the BigDecimal constructor throw
                // NumberFormatException, and the quantity loaded from the server is then kept.
                try {
                    jobVo.setQty(new BigDecimal(settingPane.mainPane.txtQty.getText().replaceAll(",","")));
                } catch (NumberFormatException nfe) {
                    // keep the quantity loaded from the server
                }
            }

            // Pull the possibly edited work order numbers back into this generator's own fields.
            woNumber=jobVo.getWoNumber();
            woItem=jobVo.getWoItemNumber();

            // A null result leaves the part description and revision empty in the header.
            PartBasicInfo info = PartActionManager.getPartBasicInfo(new BB2Part(partPk, partFrom));
            if (info != null) {
                partDescription = info.getDescription();
                partRev = info.getRevision();
            }

            // Printing the job sheet needs a loaded sheet and the pane's process card option.
            // Without a setting pane, both flags become false.
            printJobProcessSheet = jobVo!=null && settingPane!=null && settingPane.txtPrintProcessCard.getValue();
            printPickList = settingPane!=null && settingPane.txtPrintPickList.getValue();

        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Writes the header as a three-column table using one reused cell. Each addCell takes the
     * cell's colspan at that moment, so the identifier, author and status fill row one and the
     * revision, proofreader and approver fill row two. Part revision, effective date and approval
     * time form row three. Row four is the part number plus a two-column description, and the
     * description and comment rows each span all three columns. When neither instruction is set,
     * the identifier cell is left out and the later cells move up by one column.
     */
    protected void addGeneralInfo(Document document) throws DocumentException {
        PdfPTable table = new PdfPTable(3);
        table.setWidthPercentage(100);
        PdfPCell cell = new PdfPCell();

        String wiDescription="";

        if(vo!=null){
            wiDescription=vo.getDescription();
            // Standard instructions are labelled "WI" + set id + "." + part number, so set 2 and
            // part P-10 give WI2.P-10.
            cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionPrintGenerator.WorkInstruction"), "WI" + vo.getPk().getSetId() + "." + vo.getPk().getPartNumber()));
            table.addCell(cell);
        }else if(woWIVo !=null){
            wiDescription= woWIVo.getDescription();
            // Work order copies are labelled by order and item, so order W100 item 3 gives W100.3.
            cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionPrintGenerator.WorkOrderWorkInstruction"), woWIVo.getPk().getWorkOrderNumber() + "." + woWIVo.getPk().getWorkOrderItemNumber()));
            table.addCell(cell);
        }

        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Author"), author));
        table.addCell(cell);
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIStatus"), StatusTextField.getShowingText(status)));
        table.addCell(cell);

        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIRevision"), wiRev));
        table.addCell(cell);
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofreader"), proofreader));
        table.addCell(cell);
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approvedby"), approvedBy));
        table.addCell(cell);

        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartRevision"), partRev));
        table.addCell(cell);
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.EffectiveDate"), ClientUtil.getDateLocalString(effectiveDate)));
        table.addCell(cell);
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approved"), ClientUtil.getTimeLocalString(approved, false)));
        table.addCell(cell);

        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Part"), partNumber));
        table.addCell(cell);
        // From here on, the reused cell spans two columns, so the part number and its description
        // complete a row.
        cell.setColspan(2);
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartDescription"), partDescription));
        table.addCell(cell);

        // Description and comment each take a full row.
        cell.setColspan(3);
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Description"), wiDescription));
        table.addCell(cell);
        cell.setColspan(3);
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Comment"), comment));
        table.addCell(cell);

        // Adds ten points of space between the header and the first sequence table.
        table.setSpacingAfter(10);
        document.add(table);
    }

    /**
     * 获取出工序内容
     * @param document
     * @throws Exception
     */
    protected void addItemTable(Document document)throws Exception {
        // Nothing is written until setData has filled the set. With a setting pane, the general
        // block is added here once, only when repeated headers are off; when they are on, the page
        // event prints it instead.
        if(set!=null){
            if (settingPane != null) {
                try {
                    if(!settingPane.txtPrintInfos.getValue()){
                        addGeneralInfo(document);    //打印WI基本信息
                    }
                } catch (DocumentException e) {
                    ClientUtil.showException(e);
                }
            }

            // Sequences come out in comparator order and are dispatched by their runtime type.
            // Entries of any other type are skipped.
            Iterator it=set.iterator();
            Object seq;
            while(it.hasNext()){
                seq=it.next();//获取工序内容
                if(seq instanceof WorkOrderWorkInstructionSequenceVO){
                    addSeqItem(document,(WorkOrderWorkInstructionSequenceVO)seq);
                }else if(seq instanceof WorkInstructionSequenceVO){
                    addSeqItem(document,(WorkInstructionSequenceVO)seq);
                }
            }
        }
    }

    /**添加WorkOrderWorkInstructionSequenceVO
     *
     * @param document
     * @param seq
     * @throws DocumentException
     */
    private void addSeqItem(Document document, WorkOrderWorkInstructionSequenceVO seq) throws DocumentException {
        // Each work order sequence becomes one outer table with widths 30:10:10, that is 60%, 20%
        // and 20% of the page. Row one holds work center, estimated and average hours, and row two
        // holds tool, estimated and average setup. Row three spans the full width and holds table2
        // (sequence number, description, status, special process) and table3 (start and end
        // dates).
        PdfPTable table = new PdfPTable(3);
        table.setWidthPercentage(100);
        table.setWidths(new int[]{30, 10, 10});
        PdfPCell cell = new PdfPCell();

        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        Phrase phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WorkCenter"),PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(seq.getWorkCenterId(),PrintConstant.VALUE_FONT));
        // If the lookup throws, the error is shown and the cell keeps only the work center id. A
        // null work center likewise adds no description.
        try {
            WorkCenterVO o = ManServerActionManager.getInstance().
                    getWorkCenterById(seq.getWorkCenterId());
            if (o != null) {
                phrase.add(getPhraseFromText(" " + o.getDescription(),
                        PrintConstant.VALUE_FONT));
            }
        } catch (ServerActionException se) {
            ClientUtil.showException(settingPane, se);
        }
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstHours"), PrintConstant.COLUMN_FONT);
        // Work order sequences hold hours as single numbers formatted by ClientUtil, unlike the
        // hour, minute and second parts of standard sequences.
        phrase.add(getPhraseFromText(ClientUtil.getNumberString(seq.getEstHrs()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgHours"),PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getNumberString(seq.getAvgHrs()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ToolMaster"),PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(seq.getToolNumber(), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstSetup"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getNumberString(seq.getEstSetup()),PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgSetup"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getNumberString(seq.getAvgSetup()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        // The description column gets 250 of 289 width units (about 86.5%), leaving 14 (about
        // 4.8%) and 25 (about 8.7%) for the side label columns.
        PdfPTable table2 = new PdfPTable(3);
        table2.setWidthPercentage(100);
        table2.setWidths(new int[]{14, 250, 25});

        PdfPTable tableLeft=new PdfPTable(1),tableRight=new PdfPTable(1);
        tableLeft.setWidthPercentage(100);
        tableRight.setWidthPercentage(100);

        // Borderless, unpadded cell reused for the label and value pairs stacked in the two side
        // tables.
        PdfPCell cell2 = new PdfPCell();
        cell2.setBorderWidth(0);
        cell2.setPadding(0);
        cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell2.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        phrase=getPhraseFromText(" "+WorkOrderUtil.getString("WorkOrderUIGeneralPane.Seq"), PrintConstant.COLUMN_FONT);
        cell2.setPhrase(phrase);
        tableLeft.addCell(cell2);
        phrase=getPhraseFromText(seq.getPk().getWorkInstructionSequence(),PrintConstant.VALUE_FONT);
        cell2.setPhrase(phrase);
        tableLeft.addCell(cell2);
        table2.addCell(tableLeft);

        phrase=getPhraseFromText(seq.getDescription(),PrintConstant.VALUE_FONT);
        PdfPCell cellTemp=new PdfPCell();
        cellTemp.setPhrase(phrase);
        table2.addCell(cellTemp);

        // Status and special process print as stored, without the display text used for standard
        // sequences.
        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Status"),PrintConstant.COLUMN_FONT);
        cell2.setPhrase(phrase);
        tableRight.addCell(cell2);
        phrase=getPhraseFromText(seq.getStatus(),PrintConstant.VALUE_FONT);
        cell2.setPhrase(phrase);
        tableRight.addCell(cell2);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.SpecialProcess"), PrintConstant.COLUMN_FONT);
        cell2.setPhrase(phrase);
        tableRight.addCell(cell2);
        phrase=getPhraseFromText(seq.getSpecialProcess(), PrintConstant.VALUE_FONT);
        cell2.setPhrase(phrase);
        tableRight.addCell(cell2);

        table2.addCell(tableRight);

        // Start and end dates split the row into equal halves.
        PdfPTable table3 = new PdfPTable(2);
        table3.setWidthPercentage(100);
        table3.setWidths(new int[]{150, 150});
        PdfPCell cell3 = new PdfPCell();
        phrase=getPhraseFromText(ManufacturingUtil.getString("AddWOWISequencePane.StartDate"),PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getTimeLocalString(seq.getStartDate()), PrintConstant.VALUE_FONT));
        cell3.setPhrase(phrase);
        table3.addCell(cell3);

        phrase=getPhraseFromText(ManufacturingUtil.getString("AddWOWISequencePane.EndDate"),PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getTimeLocalString(seq.getEndDate()), PrintConstant.VALUE_FONT));
        cell3.setPhrase(phrase);
        table3.addCell(cell3);

        // The third row puts both nested tables into one full-width cell with no padding, so they
        // sit flush with the outer border.
        cell.setColspan(3);
        cell.setPadding(0);
        cell.addElement(table2);
        cell.addElement(table3);

        table.addCell(cell);
        cell.setColspan(1);
        cell.setPadding(1);
        document.add(table);
    }

    /**
     * 输出SeqItem项
     * @param document
     * @param seq
     */
    private void addSeqItem(Document document, WorkInstructionSequenceVO seq) throws DocumentException {
        // Same layout as the work order version, but with five points of space before each
        // sequence and left-aligned cells. Hours are built from hour, minute and second parts,
        // status and special process are translated for display, and there is no date row.
        PdfPTable table = new PdfPTable(3);
        table.setSpacingBefore(5);
        table.setWidthPercentage(100);
        table.setWidths(new int[]{30, 10, 10});
        PdfPCell cell = new PdfPCell();

        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        Phrase phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WorkCenter"),PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(seq.getWorkCenter(), PrintConstant.VALUE_FONT));
        try {
            WorkCenterVO o = ManServerActionManager.getInstance().
                    getWorkCenterById(seq.getWorkCenter());
            if (o != null) {
                phrase.add(getPhraseFromText(" " + o.getDescription(),
                        PrintConstant.VALUE_FONT));
            }
        } catch (ServerActionException se) {
            // The error is shown without a parent component, and the cell keeps only the work
            // center id.
            ClientUtil.showException(se);
        }
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstHours"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(WorkInstructionSeqItemPane.getTimeString(seq.getEstHoursH(), seq.getEstHoursM(),
                            seq.getEstHoursS()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        // Vertical alignment is set on the reused cell, so it applies to this cell and every later
        // one added from it.
        cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgHours"),PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(WorkInstructionSeqItemPane.getTimeString(seq.getAvgHoursH(), seq.getAvgHoursM(),
                            seq.getAvgHoursS()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ToolMaster"),PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(seq.getToolNumber(), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstSetup"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(WorkInstructionSeqItemPane.getTimeString(seq.getEstSetupH(), seq.getEstSetupM(),
                            seq.getEstSetupS()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgSetup"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(WorkInstructionSeqItemPane.getTimeString(seq.getAvgSetupH(), seq.getAvgSetupM(),
                    seq.getAvgSetupS()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        PdfPTable table2 = new PdfPTable(3);
        table2.setWidthPercentage(100);
        table2.setWidths(new int[]{14, 250, 25});

        PdfPTable tableLeft=new PdfPTable(1),tableRight=new PdfPTable(1);
        tableLeft.setWidthPercentage(100);
        tableRight.setWidthPercentage(100);

        PdfPCell cell2 = new PdfPCell();
        cell2.setBorderWidth(0);
        cell2.setPadding(0);
        cell2.setPaddingTop(0);
        cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        // The label and the sequence number share one paragraph, and two line breaks put the
        // number below the label.
        Paragraph p = new Paragraph();
        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Seq"), PrintConstant.COLUMN_FONT);
        p.add(phrase);
        phrase=getPhraseFromText("\n\n"+ seq.getPk().getSequenceNumber(),PrintConstant.VALUE_FONT);
        p.add(phrase);

        cell2.setPhrase(p);
        cell2.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
        tableLeft.addCell(cell2);
        table2.addCell(tableLeft);

        phrase=getPhraseFromText(seq.getDescription(),PrintConstant.VALUE_FONT);
        PdfPCell cellTemp=new PdfPCell();
        cellTemp.setPhrase(phrase);
        table2.addCell(cellTemp);
        // The right column stacks status label, status, special process label and yes/no text on
        // separate lines in one paragraph.
        Paragraph c = new Paragraph();
        phrase=getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Status"),PrintConstant.COLUMN_FONT);
        c.add(phrase);
        phrase=getPhraseFromText("\n"+StatusTextField.getShowingText(seq.getStatus()), PrintConstant.VALUE_FONT);
        c.add(phrase);
        phrase=getPhraseFromText("\n"+WorkOrderUtil.getString("WorkOrderUIGeneralPane.SpecialProcess"), PrintConstant.COLUMN_FONT);
        c.add(phrase);
        phrase=getPhraseFromText("\n"+YesNoTextField.getI18nString(seq.getSpecialProcess()), PrintConstant.VALUE_FONT);
        c.add(phrase);

        cell2.setPhrase(c);
        tableRight.addCell(cell2);
        table2.addCell(tableRight);

        cell.setColspan(3);
        cell.setPadding(0);
        cell.addElement(table2);
        table.addCell(cell);
        cell.setColspan(1);

        cell.setPadding(1);
        document.add(table);
    }

    /**
     * 有些和WI相关的大单据需要打印在PDF后面，比如JobProcessSheet
     * Override for PDF create order such as Picklist,JobProcessSheet and so on
     *
     * @param writer PdfWriter
     * @param document Document
     * @throws Exception
     */
    protected void addCustomInfo(PdfWriter writer, Document document)throws Exception{
       // Lays out the parts that follow the template's own content: the job process sheet, the
       // traceability section, the sequence tables and the pick list, with later parts opening new
       // pages. The print flag is turned on just before the sequences and off right after them. As
       // a result, only the sequence pages get the repeated header from the page event.
       PartPK pk=null;
       if(vo!=null){
           pk=new PartPK(vo.getPk().getPartNumber(),vo.getPk().getPartType());
       }else{
           pk=new PartPK(woWIVo.getPartNumber(),woWIVo.getPartType());
       }

       // Looked up once and used both for the page break after the job sheet and for the
       // traceability section.
       PartTraceableInfoResult traceableResult = EngServerActionManager.getInstance().findPartTraceableByPk(pk);

       if (printJobProcessSheet) {
            // Without a setting pane, the approval and barcode options are off.
            JobProcessSheetPrintGenerator job = new JobProcessSheetPrintGenerator(jobVo, settingPane==null?false:settingPane.txtPrintApproval.getValue(), settingPane!=null && settingPane.cbPrintBarcode.getValue());
            job.print(writer, document);

            // Both branches open a new page. print is set only when no traceability page follows,
            // so the new page shows the header only when it begins the sequences.
            if(traceableResult!=null && traceableResult.getTraceableLevel()!=null && (settingPane==null || settingPane.txtPrintTraceable.getValue())){
                document.newPage();
            }else{
                print=true;
                document.newPage();
            }
        }

        // The traceability heading is written whenever a traceable level exists. The detailed
        // table and its page break follow only when the part's detection standard is present.
        if(settingPane!=null && settingPane.txtPrintTraceable.getValue()){   //打印追溯性
            if(traceableResult!=null && traceableResult.getTraceableLevel()!=null){
                Paragraph p = new Paragraph();
                p.add(PurchasingUtil.getString("PurchaseOrderPrintGenerator.PartTraceableInfo"));
                p.add("\n");
                document.add(p);
                    if(traceableResult.getPartBasicInfo().getDetectionStandard()!=null){
                        PartTraceablePrintGenerator tracePrint= new PartTraceablePrintGenerator(traceableResult);
                        tracePrint.partTraceablePrint(document);
                        // Set before newPage so the page opened for the sequences gets the header.
                        print=true;
                        document.newPage();
                    }
            }
        }
        // Covers the cases where no earlier section set the flag, so every sequence page started
        // from here on repeats the header.
        print=true;

        addItemTable(document);//把工序等信息添加进去("Sequences")
        // Cleared so that pick list pages carry no instruction header.
        print = false;

        // The pick list needs a loaded job sheet for its work order, part and quantity.
        if (printPickList && jobVo!=null) {
            document.newPage();
            WoItemPickListResult pickListVo=null;
            // The work order item pick list is used unless the pane asks for one by BOM. With no
            // pane, with the BOM option, or when the server returns nothing, the BOM pick list for
            // the job's part and quantity is printed instead.
            if(settingPane!=null && !settingPane.txtPrintPickListBy.printByBOM()){
                pickListVo = WarehouseServerActionManager.getInstance().
                    getWoItemPickListResult(new WorkOrderItemPK(jobVo.getWoNumber(), jobVo.getWoItemNumber()), jobVo.getQty());
            }
            if(pickListVo!=null){
                boolean printNotes = false;
                if (settingPane!=null && settingPane.txtPrintNotes.getValue()) {
                    printNotes = true;
                }

                WorkOrderPickListPrintGenerator pickPrint = new
                    WorkOrderPickListPrintGenerator(pickListVo, printNotes);
                pickPrint.print(writer, document);
            }else{
                BomPickListResult result = WarehouseServerActionManager.getInstance().
                    getBomPickList(new BillPK(jobVo.getPartPK().getPartNumber(),jobVo.getPartPK().getPartType()), jobVo.getQty());
                if(result!=null){
                    BOMPickListPrintGeneratorForWI pickPrint = new BOMPickListPrintGeneratorForWI(result);
                    pickPrint.print(writer, document);
                }
            }
        }

    }

     /**
      * PrintPageEvents: header/footer Event Handler
      * @return PdfPageEventHelper
      */
     protected PdfPageEventHelper getPageEvent() {
         // At the start of each page, draws the standard header and footer, then adds the general
         // block depending on who created the generator. For a direct call, wiSettingPane puts it
         // on every page or only on page 1. For the setting pane, it goes on every page while
         // print is set. Otherwise it goes on page 1 when no job sheet is printed and page 1 is
         // not a traceability page. In all setting-pane cases this needs txtPrintInfos on;
         // addItemTable covers the off case.
         return new PrintPageEvents(true, true) {
             public void onStartPage(PdfWriter writer, Document document) {
                 super.onStartPage(writer, document);

                 if(wiSettingPane!=null){    //直接调用该类
                     try {
                        if(wiSettingPane.getTxtPrintInfos().getValue()){
                            addGeneralInfo(document);    //打印WI基本信息
                        }else{
                            // With repeated headers off, only page 1 gets the block.
                            if (document.getPageNumber() == 1) {
                                addGeneralInfo(document);    //打印WI基本信息
                            }
                        }
                    } catch (DocumentException e) {
                        ClientUtil.showException(e);
                    }
                 }

                 if (settingPane != null && print) {
                    try {
                        if(settingPane.txtPrintInfos.getValue()){
                            addGeneralInfo(document);    //打印WI基本信息
                        }
                    } catch (DocumentException e) {
                        ClientUtil.showException(e);
                    }
                } else if (settingPane != null && !printJobProcessSheet&&!settingPane.txtPrintTraceable.getValue() &&
                           document.getPageNumber() == 1) {
                    // Page 1 starts with the sequences here, because neither a job sheet nor
                    // traceability comes before them.
                    try {
                        if(settingPane.txtPrintInfos.getValue()){
                            addGeneralInfo(document);    //打印WI基本信息
                        }
                    } catch (DocumentException e) {
                        ClientUtil.showException(e);
                    }
                } else if(settingPane != null&& !printJobProcessSheet &&
                          settingPane.txtPrintTraceable.getValue() &&document.getPageNumber() == 1) {
                    // With traceability on, page 1 holds the sequences only when the part has no
                    // traceable level, so the block is added just in that case. This repeats the
                    // server lookup made in addCustomInfo.
                    PartTraceableInfoResult result=null;
                    try {
                        PartPK pk=null;
                        if(vo!=null){
                            pk=new PartPK(vo.getPk().getPartNumber(),vo.getPk().getPartType());
                        }else if(woWIVo !=null){
                            pk=new PartPK(woWIVo.getPartNumber(),woWIVo.getPartType());
                        }
                        // A failed lookup leaves result null, which is treated the same as no
                        // traceability.
                        result = EngServerActionManager.getInstance().findPartTraceableByPk(pk);
                    } catch (ServerActionException e1) {
                        ClientUtil.showException(e1);
                    }
                    if(result==null || result.getTraceableLevel()==null){
                        try {
                            if(settingPane.txtPrintInfos.getValue()){
                                addGeneralInfo(document);    //打印WI基本信息
                            }
                        } catch (DocumentException e) {
                            ClientUtil.showException(e);
                         }
                     }
                }
             }
        };
    }

    /**
     * Work order copies are named by order and item, so order W100 item 3 gives W100.3. Otherwise
     * the part number is used, or an empty string when setData never ran.
     */
    protected String getFileName(){
        if (woWIVo != null) {
            return woWIVo.getPk().getWorkOrderNumber() + "." + woWIVo.getPk().getWorkOrderItemNumber();
        } else if(partPk!=null){
            return partPk.getPartNumber();
        }
        return "";
    }

    /**
     * 如果选择了“打开WI相关的DWF图纸”, 则在创建PDF后打开图纸
     */
    public void generateOver(){
        // Only the setting-pane path can request the drawing. The DWF is looked up by part number,
        // type, origin and the client's current language.
        if(settingPane!=null && settingPane.cbDrawing.isSelected()){
           PartDwfPK dwfPk=new PartDwfPK();
           dwfPk.setLanguage(ClientContext.getLanguageCode());
           dwfPk.setPartFrom(partFrom);
           dwfPk.setPartType(partType);
           dwfPk.setPartNumber(partNumber);

           DwfDrawingActionManager.downLoadDwf(settingPane,dwfPk);
        }
    }

    /**
     * @param workbook WritableWorkbook
     * @throws Exception
     */
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // Only standard instructions produce a sheet; for a work order copy the workbook is left
        // untouched. The sheet takes the same WI identifier as the PDF and is inserted at index 0.
        // Rows 2 to 5 hold the header pairs and row 6 the description. Each sequence then takes
        // three rows, with one blank row before it.
        if(vo!=null){
            WritableSheet sheet=workbook.createSheet("WI" + vo.getPk().getSetId() + "." + vo.getPk().getPartNumber(),0);
            // start marks the first row whose height is fixed at the end. Row 1 stays empty below
            // the print date.
            int row=2,start=1;

            // The print date goes in row 0, column 5, using the current time from BB2TimeFactory.
            String printDate=BB2Translator.getString("PrintPageEvents.PrintDate")+" "+ClientUtil.getDateLocalSystemString(BB2TimeFactory.getBB2Time());
            Label cell=new Label(5,0,printDate);
            sheet.addCell(cell);

            WritableCellFormat format2=new WritableCellFormat(new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD));
            format2.setVerticalAlignment(VerticalAlignment.TOP);
            format2.setAlignment(Alignment.LEFT);
            format2.setBorder(Border.ALL,BorderLineStyle.MEDIUM);
            format2.setWrap(true);

            String[] arrays={ManufacturingUtil.getString("WorkInstructionPrintGenerator.WorkInstruction"),
                "WI" + vo.getPk().getSetId() + "." + vo.getPk().getPartNumber()
                ,ManufacturingUtil.getString("WorkInstructionGeneralPane.Author"),author,
                ManufacturingUtil.getString("WorkInstructionGeneralPane.WIStatus"), StatusTextField.getShowingText(status)
            };

            // Each array is a run of label and value pairs that XlsPrintUtil writes into one row
            // starting at column 0.
            XlsPrintUtil.addArrayToSheet(sheet,row,0,arrays,false,format2);

            row++;

            arrays = new String[]{
                ManufacturingUtil.getString("WorkInstructionGeneralPane.WIRevision"), wiRev,
                ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofreader"), proofreader,
                ManufacturingUtil.getString("WorkInstructionGeneralPane.Approvedby"), approvedBy,
            };

            XlsPrintUtil.addArrayToSheet(sheet,row,0,arrays,false,format2);

            row++;

            arrays = new String[]{ManufacturingUtil.getString("WorkInstructionGeneralPane.PartRevision"),partRev,
                                  ManufacturingUtil.getString("WorkInstructionGeneralPane.EffectiveDate"), ClientUtil.getDateLocalString(effectiveDate),
                                  ManufacturingUtil.getString("WorkInstructionGeneralPane.Approved"),ClientUtil.getTimeLocalString(approved, false)};

            XlsPrintUtil.addArrayToSheet(sheet,row,0,arrays,false,format2);

            row ++;

            arrays = new String[]{ManufacturingUtil.getString("WorkInstructionGeneralPane.Part"), partNumber,
                                  ManufacturingUtil.getString("WorkInstructionGeneralPane.PartDescription"), partDescription
            };

            XlsPrintUtil.addArrayToSheet(sheet,row,0,arrays,false,format2);

            // Merges columns 3 to 5 so the part description spans the rest of the header width.
            sheet.mergeCells(3,row,5,row);

            row++;

            cell=new Label(0,row,ManufacturingUtil.getString("WorkInstructionGeneralPane.Description"),format2);
            sheet.addCell(cell);
            cell=new Label(1,row,vo.getDescription(),format2);
            sheet.addCell(cell);
            sheet.mergeCells(1,row,5,row);

            row++;

            // Sequences are written in the order vo.getSequences() returns them, not the sorted
            // set used for the PDF.
            if(vo.getSequences()!=null && !vo.getSequences().isEmpty()){
                 Iterator<WorkInstructionSequenceVO> it=vo.getSequences().iterator();
                 WorkInstructionSequenceVO seq;
                 while(it.hasNext()){
                    seq=it.next();
                    // Bold, bordered label format, created anew for each sequence. format2 stays
                    // the plain format for values.
                    WritableCellFormat format3=new WritableCellFormat(new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD));
                    format3.setVerticalAlignment(VerticalAlignment.TOP);
                    format3.setAlignment(Alignment.LEFT);
                    format3.setBorder(Border.ALL,BorderLineStyle.MEDIUM);
                    format3.setWrap(true);

                    // printSequence returns the next free row, and the following sequence starts
                    // from there.
                    row = printSequence(sheet, row, format3, format2, seq);
                 }
            }

            // Every row from 1 through the last returned row gets autosize and a fixed size of
            // 700.
            for (int i = start; i <= row; i++) {
                CellView view = sheet.getRowView(i);
                view.setAutosize(true);
                view.setSize(700);
                sheet.setRowView(i, view);
            }

            //set column view
            int w=15;
            // Sizes nine columns: width 15 by default and 20 for columns 1 to 3, which hold names
            // and merged values.
            for(int i=0;i<9;i++){
               w=15;
               if(i==1 || i==2 || i==3){
                  w=20;
               }
               sheet.setColumnView(i,w);
            }
        }
    }

    /**
     * 输出SeqItem
     * @param sheet
     * @param row
     * @param format
     * @param format2
     * @param seq
     * @return
     * @throws Exception
     */
    private int printSequence(WritableSheet sheet, int row, WritableCellFormat format, WritableCellFormat format2, WorkInstructionSequenceVO seq) throws Exception {
        // Skips one row, then fills three rows: work center and hours, tool and setup times, and
        // sequence number with description, status and special process. Entering with row 7, it
        // writes rows 8 to 10 and returns 11. The next call then skips 11, leaving it blank.
        row++;
        Label cell=new Label(0,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.WorkCenter"),format);
        sheet.addCell(cell);
        try {
            WorkCenterVO o = ManServerActionManager.getInstance().
                    getWorkCenterById(seq.getWorkCenter());
            // The work center cell is written only when the lookup returns a work center. Columns
            // 1 to 3 are merged either way.
            if (o != null) {
                cell=new Label(1,row,seq.getWorkCenter() + " " + o.getDescription(),format2);
                sheet.addCell(cell);
            }
        } catch (ServerActionException se) {
            ClientUtil.showException(settingPane, se);
        }
        sheet.mergeCells(1,row,3,row);

        cell=new Label(4,row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstHours"),format);
        sheet.addCell(cell);
        cell=new Label(5,row,WorkInstructionSeqItemPane.getTimeString(seq.getEstHoursH(), seq.getEstHoursM(),
                            seq.getEstHoursS()),format2);
        sheet.addCell(cell);
        cell=new Label(6,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgHours"),format);
        sheet.addCell(cell);
        cell=new Label(7,row,WorkInstructionSeqItemPane.getTimeString(seq.getAvgHoursH(), seq.getAvgHoursM(),
                            seq.getAvgHoursS()), format2);
        sheet.addCell(cell);

        row++;

        cell=new Label(0,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.ToolMaster"),format);
        sheet.addCell(cell);
        cell=new Label(1,row,seq.getToolNumber(), format2);
        sheet.addCell(cell);
        sheet.mergeCells(1,row,3,row);

        cell=new Label(4,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstSetup"),format);
        sheet.addCell(cell);
        cell=new Label(5,row,WorkInstructionSeqItemPane.getTimeString(seq.getEstSetupH(), seq.getEstSetupM(),
                            seq.getEstSetupS()),format2);
        sheet.addCell(cell);
        cell=new Label(6,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgSetup"),format);
        sheet.addCell(cell);
        cell=new Label(7,row,WorkInstructionSeqItemPane.getTimeString(seq.getAvgSetupH(), seq.getAvgSetupM(),
                    seq.getAvgSetupS()),format2);
        sheet.addCell(cell);

        row++;

        // The sequence label and number share column 0, as the label, ": " and then the number,
        // e.g. 10.
        cell=new Label(0,row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.Seq") + ": " + seq.getPk().getSequenceNumber(),format);
        sheet.addCell(cell);
        cell=new Label(1,row,seq.getDescription(),format2);
        sheet.addCell(cell);
        sheet.mergeCells(1,row,5,row);

        // Status and special process are joined into one text, placed in the merged columns 6 and
        // 7.
        String text=WorkOrderUtil.getString("WorkOrderUIGeneralPane.Status")+" "+StatusTextField.getShowingText(seq.getStatus());
        text+= (", "+WorkOrderUtil.getString("WorkOrderUIGeneralPane.SpecialProcess")+": "+ YesNoTextField.getI18nString(seq.getSpecialProcess()));

        cell=new Label(6,row,text,format2);
        sheet.addCell(cell);
        sheet.mergeCells(6,row,7,row);
        // Moves past the last written row, so the returned value is the next free row.
        row++;

        return row;
    }
}
