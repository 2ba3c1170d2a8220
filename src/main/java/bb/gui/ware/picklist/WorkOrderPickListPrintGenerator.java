/*
 * Builds a work-order pick list in two forms: a PDF, through the TemplateGenerator hooks
 * overridden here, and an Excel sheet, through addXLSData. The constructor decides which item rows
 * go into result. These are either the rows selected in the parent table (copied with qtyPicked
 * cleared when picking more than once) or all of vo's items. It also reads the summary flag and
 * pick count from the settings pane. addCustomInfo groups result by warehouse prefix and calls
 * addInfo once per group, reassigning result each time. addInfo prints either the full header from
 * printPickListBasicInfo or a one-row summary, then the items table from getPickListTable, whose
 * last column is split into one box per pick, then signature blocks. The Excel path reuses
 * getPickListTable but takes the pick count from the pane's text, so it writes sheet content only
 * when a pane is present.
 */
package bb.gui.ware.picklist;

import bb.common.RefdocVO;
import bb.common.WoItemPickListItemResult;
import bb.common.WoItemPickListResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.StatusTextField;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class WorkOrderPickListPrintGenerator extends TemplateGenerator
{
    /**
     * Header data for the pick list: the work-order item key, part, dates, project, vendor and
     * reference documents. It feeds every header form and, outside the selected-rows case, also
     * supplies the item rows.
     */
    private WoItemPickListResult vo;

    /**
     * Settings pane, or null when the second constructor is used. Most reads of its controls check
     * for null first, but addPickListTable and addBottomForWOPickList read it directly and so need
     * a pane.
     */
    WorkOrderPicklistPrintSettingPane pane;

    /**
     * Starts true and is changed only by the second constructor. It gates the comments and
     * private-notes rows in the header, the Notes print option and the blank qtyPicked placeholder
     * added in getPickListTable.
     */
    private boolean printNotes = true;

    /**
     * Rows to print. addCustomInfo reassigns it to each warehouse group in turn, and addInfo and
     * getPickListTable read whichever group is current.
     */
    private Collection<WoItemPickListItemResult> result = null;

    /**
     * Set only from the pane's summary checkbox at construction. It switches the page events, the
     * top margin and the header style in addInfo.
     */
    private boolean printSummary = false;

    /**
     * Number of pick passes, fixed at construction. In the PDF it sets how many boxes the last
     * column is split into and how many signature blocks are printed. The Excel helpers re-read
     * the count from the pane text instead.
     */
    private int pickTimes = 1;

    /**
     * Eight-point italic Courier, returned by getValueFont only for the quantity-picked column.
     */
    private Font fontQtyPick = new Font(PrintConstant.BASE_FONT_COURIER_EN, 8.0f, Font.ITALIC);

    /**
     * Summary and pick count are read once here, so later changes to those pane controls do not
     * affect the PDF. addInfo and getPickListTable still read the other pane checkboxes each time
     * they run.
     */
    public WorkOrderPickListPrintGenerator(WorkOrderPicklistPrintSettingPane parent)
    {
        // The pane's data is cast directly, so data of any other type throws ClassCastException
        // here.
        this.vo = (WoItemPickListResult) parent.getData();
        this.pane = parent;
        // getValue on the checkbox gives the boolean stored for the whole print.
        this.printSummary = pane.cbPrintSummary.getValue();
        // The pick count text is normalised before it is parsed, as in the other paths.
        this.pickTimes = Integer.valueOf(ClientUtil.getStringNumber(parent.txtPickTimes.getText()));

        // When the pane's data is for the same work-order item as its parent, only the rows
        // selected in the parent table are printed. Otherwise, all items of vo are printed.
        if (vo.getWoItemPk().equals(parent.parent.vo.getWoItemPk()))
        {
            // With nothing selected this collection is empty, and addCustomInfo then adds nothing
            // to the document.
            Collection<WoItemPickListItemResult> tempResult = parent.parent.table.getSelectedObjects();
            // With more than one pick, each row is copied and qtyPicked is cleared, so the blank
            // boxes are not pre-filled. The parent table's objects are left untouched.
            if (pickTimes > 1)
            {
                // The copies are added in the order the selection is iterated, so printed order
                // starts from the selection order.
                result = new ArrayList<WoItemPickListItemResult>();
                for (WoItemPickListItemResult item : tempResult)
                {
                    // Only the fields set below are carried over to the copy; any other field of
                    // the row keeps the new object's default value.
                    WoItemPickListItemResult newItem = new WoItemPickListItemResult();
                    newItem.setDescription(item.getDescription());
                    newItem.setPartUnit(item.getPartUnit());
                    newItem.setLastDate(item.getLastDate());
                    newItem.setLocation(item.getLocation());
                    newItem.setOnhand(item.getOnhand());
                    newItem.setPartFrom(item.getPartFrom());
                    newItem.setPartPk(item.getPartPk());
                    newItem.setQtyIssued(item.getQtyIssued());
                    newItem.setQtyRequired(item.getQtyRequired());
                    newItem.setQuantity(item.getQuantity());
                    newItem.setRevision(item.getRevision());
                    newItem.setWoItemIssuePk(item.getWoItemIssuePk());
                    newItem.setQtyPicked(null);
                    newItem.setComments(item.getComments());
                    newItem.setWarehousePrefix(item.getWarehousePrefix());
                    result.add(newItem);
                }
            }
            else
            {
                // result refers to the same collection object that getSelectedObjects returned.
                result = tempResult;
            }

        }
        else
        {
            // The pane holds a different work-order item from its parent, so the parent's
            // selection does not apply and vo's own item list is used.
            result = vo.getItems();
        }
    }

    /**
     * This constructor has no pane. The given printNotes applies to this print only.
     */
    public WorkOrderPickListPrintGenerator(WoItemPickListResult vo, boolean printNotes)
    {
        // Without a pane, printSummary stays false and pickTimes stays 1, so this path prints the
        // full header, an undivided last column and a single signature block.
        this.vo = vo;
        this.result = vo.getItems();
        this.printNotes = printNotes;
    }

    @Override
    protected PdfPageEventHelper getPageEvent()
    {
        // A summary print uses its own page events and a 30-point top margin in place of the
        // template defaults.
        if (printSummary)
        {
            // The empty title text and the four false flags are passed to PrintPageEvents as they
            // stand.
            return new PrintPageEvents("", false, false, false, false);
        }
        else
        {
            return super.getPageEvent();
        }
    }

    @Override
    public int getMarinTop()
    {
        if (printSummary)
        {
            return 30;
        }
        else
        {
            return super.getMarinTop();
        }
    }

    /**
     * Static, so it uses only its arguments. It adds three things to the document in order: a
     * centred title, a centred barcode and then the eight-column detail table. printNotes gates
     * both note rows; printComment and printNote each gate one row, and only when that text is
     * non-empty.
     */
    public static void printPickListBasicInfo(PdfWriter writer, Document document, WoItemPickListResult vo,
            boolean printComment, boolean printNote, boolean printNotes) throws Exception
    {
        // The cells below are laid out so that each row fills exactly 8 columns. The first row,
        // for example, has four single cells, the Project label and a 3-span value: 4 + 1 + 3 = 8.
        // Adding or removing a cell shifts every later row.
        PdfPTable table = new PdfPTable(8);
        table.setWidthPercentage(100);

        PdfPCell cell = new PdfPCell();
        // The concatenated empty strings have no effect on the label.
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder") + ""
                + "", PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(vo.getWoItemPk().getWorkOrderNumber(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        // Four leading spaces indent the Item label away from the work-order number before it.
        cell.setPhrase(getPhraseFromText("    " + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Item"),
                PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(vo.getWoItemPk().getWorkOrderItemNumber(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Project"),
                PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setColspan(3);
        cell.setPhrase(getPhraseFromText(vo.getProject(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartUIGeneralPane.PartNumber"),
                PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();// Part Number
        // Part number and part type are joined with a comma, for example "A100" and "M" give
        // "A100,M".
        cell.setPhrase(getPhraseFromText(vo.getPartPk().getPartNumber() + "," + vo.getPartPk().getPartType(),
                PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();// RefDoc
        cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("PickListForWOUI.RefDoc"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        // A raw collection: each element is cast to RefdocVO, so an element of any other type
        // throws ClassCastException.
        Collection refdocs = vo.getRefDocTwoes();
        String refdoc = "";
        if (refdocs != null)
        {
            Iterator it = refdocs.iterator();
            while (it.hasNext())
            {
                RefdocVO item = (RefdocVO) it.next();
                // Two documents 500/1 and 501/2, for example, build " 500.1 501.2".
                refdoc += " " + item.getTorderNumber() + "." + item.getTitemNumber();
            }
        }
        // Reference documents are joined with leading spaces as order.item. With no reference
        // documents, the cell is empty.
        cell.setPhrase(getPhraseFromText(refdoc, PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.Description"),
                PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setColspan(3);
        cell.setPhrase(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WODate"),
                PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        // Dates are turned into local text by ClientUtil.getDateLocalString before printing.
        cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getWoDate()), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.QtyRequired"),
                PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getQuantity()), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("WOItemGeneralPane.DateReq"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDateRequired()), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("WOItemGeneralPane.StartDate"),
                PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getStartDate()), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.WORev"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(vo.getChangeOrder(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WOStatus"),
                PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        // The status code is printed as the display text StatusTextField gives for it.
        cell.setPhrase(getPhraseFromText(StatusTextField.getShowingText(vo.getWoStatus()), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("PickListForWOUI.TopOrder"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setColspan(3);
        cell.setPhrase(getPhraseFromText(vo.getTopOrder(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.PartRev"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(vo.getRevision(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("PickListForWOUI.VendorId"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(vo.getVendorId(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("PickListForWOUI.VendorName"), PrintConstant.COLUMN_FONT));
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setColspan(3);
        cell.setPhrase(getPhraseFromText(vo.getVendorName(), PrintConstant.VALUE_FONT));
        table.addCell(cell);

        // When printNotes is false, neither note row is added, whatever printComment and printNote
        // say.
        if (printNotes)
        {
            // A label plus a 7-span value makes one full 8-column row, so the layout of the rows
            // above is kept.
            if ((vo.getWorkOrderItemComments() != null) && !vo.getWorkOrderItemComments().isEmpty() && printComment)
            {
                cell = new PdfPCell();
                cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Comments") + " ",
                        PrintConstant.COLUMN_FONT));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setColspan(7);
                cell.setPhrase(getPhraseFromText(vo.getWorkOrderItemComments(), PrintConstant.VALUE_FONT));
                table.addCell(cell);
            }

            if ((vo.getWorkOrderItemPrivateNotes() != null) && !vo.getWorkOrderItemPrivateNotes().isEmpty()
                    && printNote)
            {
                cell = new PdfPCell();
                cell.setPhrase(getPhraseFromText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.PrivateNotes") + " ",
                        PrintConstant.COLUMN_FONT));
                table.addCell(cell);

                cell = new PdfPCell();
                cell.setColspan(7);
                cell.setPhrase(getPhraseFromText(vo.getWorkOrderItemPrivateNotes(), PrintConstant.VALUE_FONT));
                table.addCell(cell);
            }
        }

        // The title reads as the PickList label followed by "workOrder.item", such as "1001.2".
        Paragraph txtPartDetail = new Paragraph();// Pick list title
        txtPartDetail.setAlignment(Element.ALIGN_CENTER);
        txtPartDetail.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList") + ": ",
                PrintConstant.COLUMN_FONT));
        txtPartDetail.add(getPhraseFromText(vo.getWoItemPk().getWorkOrderNumber() + "."
                + vo.getWoItemPk().getWorkOrderItemNumber(), PrintConstant.VALUE_FONT));
        document.add(txtPartDetail);

        // The barcode encodes the same "workOrder.item" text as the title and sits centred beneath
        // it.
        Image image = getWorkOrderAndItemBarCode(writer, vo);
        image.setAlignment(Element.ALIGN_CENTER);
        document.add(image);

        // Ten points of space separate the barcode from the detail table.
        table.setSpacingBefore(10);
        document.add(table);
    }

    /**
     * TreeMap keeps the groups sorted by warehouse prefix, so sections print in prefix order. A
     * null prefix makes TreeMap.get throw NullPointerException. With an empty result the map is
     * empty, the loop below never runs and nothing is added, not even the header.
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        // group the items by warehouse prefix, one section per warehouse
        Map<String, Collection<WoItemPickListItemResult>> map = new TreeMap<String, Collection<WoItemPickListItemResult>>();

        for (WoItemPickListItemResult item : result)
        {
            Collection<WoItemPickListItemResult> list = map.get(item.getWarehousePrefix());
            if (list == null)
            {
                list = new ArrayList<WoItemPickListItemResult>();
                map.put(item.getWarehousePrefix(), list);
            }

            // Within each group, items keep the order they had in result.
            list.add(item);
        }
        // With a single warehouse prefix, result is printed as it is. With several, result is
        // replaced by each group in turn, so after this method it holds only the last group.
        if (map.size() == 1)
        {
            // A single group prints result unchanged, so no page break is added.
            addInfo(writer, document);
        }
        else
        {
            Iterator it = map.keySet().iterator();
            while (it.hasNext())
            {
                // vo does not change between groups, so each section repeats the same header above
                // its own items.
                result = map.get(it.next());
                addInfo(writer, document);
                if (it.hasNext())
                {
                    // A page break goes between groups but not after the last one, so no blank
                    // page is left at the end.
                    document.newPage();
                }

            }
        }
    }

    /**
     * Prints one section: a header, then the items table and signature blocks when there are rows.
     */
    private void addInfo(PdfWriter writer, Document document) throws Exception
    {
        if (!printSummary)
        {
            boolean printComment;
            boolean printNote;
            // With no pane, comments and private notes are printed by default.
            printComment = (pane == null) || (pane != null && pane.cbPrintComments.getValue());
            printNote = (pane == null) || (pane != null && pane.cbPrintPrivateNote.getValue());
            // The printNotes field is passed through, so the no-pane constructor controls the note
            // rows.
            printPickListBasicInfo(writer, document, vo, printComment, printNote, printNotes);
        }
        else
        {
            // Two spaces separate the company name from the pick-list label in the summary title.
            String titleStr = CompanySettingServerActionManager.getInstance().getCompanyName() + "  "
                    + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList");
            Paragraph p = new Paragraph();// Title
            p.setAlignment(Element.ALIGN_LEFT);
            p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
            document.add(p);

            // Relative widths total 134, so the description column gets 40/134, about 30% of the
            // page width.
            PdfPTable table1 = new PdfPTable(8);
            table1.setWidthPercentage(100);
            table1.setSpacingBefore(10);
            table1.setWidths(new int[]
            { 16, 13, 13, 13, 13, 13, 13, 40 });
            table1.setSpacingAfter(5);
            // Labels lose their trailing colon through StringUtil.removeLastColon, since they sit
            // as column headings here.
            addParagraphCell(table1, new String[]
            { StringUtil.removeLastColon(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder")),
                    StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.QtyRequired")),
                    StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")),
                    StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")),
                    StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
                    StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.TopOrder")),
                    StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Part")),
                    StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Description")) },
                    PrintConstant.COLUMN_FONT, Element.ALIGN_CENTER);
            // Seven values go here. The description is added by the next call so it can be
            // left-aligned, completing the 8-cell row.
            addParagraphCell(
                    table1,
                    new String[]
                    {
                            vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber(),
                            ClientUtil.getNumberString(vo.getQuantity()),
                            ClientUtil.getDateLocalString(vo.getDateRequired()),
                            ClientUtil.getDateLocalString(vo.getStartDate()),
                            ClientUtil.getDateLocalString(vo.getWoDate()), vo.getTopOrder(),
                            vo.getPartPk().getPartNumber(), },
                    PrintConstant.VALUE_FONT, Element.ALIGN_CENTER);
            addParagraphCell(table1, new String[]
            { vo.getDescription() }, PrintConstant.VALUE_FONT, Element.ALIGN_LEFT);
            document.add(table1);
        }

        // Both the items table and the signature blocks are skipped when result is null or empty.
        if ((result != null) && !result.isEmpty())
        {
            // The anonymous subclass changes only the fonts. The column layout comes from the
            // table that getPickListTable returns.
            ItextTableBuilder builder = new ItextTableBuilder(document, getPickListTable())
            {

                @Override
                public Font getValueFont()
                {
                    // Eight-point value font for all item cells unless the per-cell override below
                    // returns a font.
                    return PrintConstant.VALUE_FONT_8;
                }

                @Override
                public Font getValueFont(int row, int column)
                {
                    // When the quantity-picked columns are hidden, the picked column sits at index
                    // 9. Otherwise it sits at index 12. These indexes must follow the visible
                    // columns set up in getPickListTable.
                    if (pane != null && pane.jcbNotShowQtyPick.isSelected())
                    {
                        if (column == 9)
                        {
                            return fontQtyPick;
                        }
                    }
                    else if (column == 12)
                    {
                        return fontQtyPick;
                    }
                    // Returning null leaves every other cell to the builder's own default
                    // handling.
                    return null;
                }
            };
            // Cell borders are printed on the items table.
            builder.setPrintBorder(true);
            LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
            // With printNotes off, the option set stays empty.
            if (printNotes)
            {
                option.add(new PrintItemOption(true, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Notes"),
                        WareHouseUtil.getString("WorkOrderPickListPrintGenerator.qtyPicked"), false,
                        PrintConstant.VALUE_FONT));
            }
            builder.setPrintOption(option);
            PdfPTable itemsTable = builder.getItextTable();
            // split the last column into one box per pick
            itemsTable.setTableEvent(new PdfPTableEvent()
            {
                // iText calls this after laying out the table. width[0] holds the x positions of
                // the first row's column edges, and heights holds the y positions of the row
                // boundaries.
                public void tableLayout(PdfPTable table, float[][] width, float[] heights, int headerRows,
                        int rowStart, PdfContentByte[] canvases)
                {
                    // Only the first row's edges are used, so the box lines line up with the last
                    // column of every row.
                    float[] widths = width[0];
                    int length = widths.length;
                    PdfContentByte cb = null;

                    // The gap between the last two column-edge offsets is the width of the last
                    // column. That width is split into pickTimes equal boxes. For example, a
                    // 60-point column with pickTimes 3 gives boxes 20 points wide.
                    float var = widths[length - 1] - widths[length - 2];
                    // pickTimes is never checked for zero here. A value of 0 would give an
                    // infinite width, but no line is drawn because the inner loop does not run.
                    float w = var / pickTimes;
                    // Lines go on the text canvas, so they are drawn over cell backgrounds and
                    // borders. The save and restore calls keep the line width and colour from
                    // affecting later drawing.
                    cb = canvases[PdfPTable.TEXTCANVAS];
                    cb.saveState();
                    cb.setLineWidth(0.5f);
                    cb.setRGBColorStroke(0, 0, 0);
                    // Rows start at index 2, so a line is drawn only between heights[i-1] and
                    // heights[i] from the second row boundary down; the first row gets no
                    // dividers. j runs from 1 to pickTimes-1, drawing pickTimes-1 inner lines;
                    // with pickTimes 1 nothing is drawn.
                    for (int i = 2; i < heights.length; i++)
                    {
                        for (int j = 1; j < pickTimes; j++)
                        {
                            // For a last column running from x 500 to 560 with pickTimes 3, w is
                            // 20, so lines fall at x 520 and 540, each spanning one row from
                            // heights[i] to heights[i-1].
                            cb.moveTo(widths[length - 2] + j * w, heights[i]);
                            cb.lineTo(widths[length - 2] + j * w, heights[i - 1]);
                        }
                    }
                    // A single stroke draws every segment queued by the loops.
                    cb.stroke();
                    cb.restoreState();
                }
            });

            // Read once per section. When operation scrap is used, the table has one more column,
            // which is why each array below has a scrap form one entry longer.
            final boolean useScrap = CompanySettingsUtil.isUseOperationScrap();

            // Each widths array must have exactly as many entries as the table has visible
            // columns. That count depends on whether picked quantities are hidden, whether item
            // comments are shown and whether operation scrap is used. Any change to column
            // visibility must be matched here.
            if (pane != null && pane.jcbNotShowQtyPick.isSelected())
            {
                // cbPrintItemComments
                if (pane != null && pane.cbPrintItemComments.getValue())
                {
                    if (!useScrap)
                    {
                        // Twelve columns: on-hand and required are hidden, comments are shown and
                        // there is no scrap column.
                        itemsTable.setWidths(new int[]
                        { 6, 5, 17, 8, 4, 30, 26, 5, 10, 10, 20, 10 });
                    }
                    else
                    {
                        itemsTable.setWidths(new int[]
                        { 6, 5, 17, 8, 4, 30, 26, 5, 10, 10, 10, 20, 10 });
                    }
                }
                else
                {
                    if (!useScrap)
                    {
                        // Eleven columns: the same as the twelve-column case, without the comments
                        // column.
                        itemsTable.setWidths(new int[]
                        { 6, 5, 17, 8, 4, 30, 5, 10, 10, 20, 10 });
                    }
                    else
                    {
                        itemsTable.setWidths(new int[]
                        { 6, 5, 17, 8, 4, 30, 5, 10, 10, 10, 20, 10 });
                    }
                }
            }
            else
            {
                // cbPrintItemComments
                if (pane != null && pane.cbPrintItemComments.getValue())
                {
                    if (!useScrap)
                    {
                        // Fourteen columns summing to 158, so the last, box-split column gets
                        // 10/158, about 6% of the width.
                        itemsTable.setWidths(new int[]
                        { 6, 5, 17, 8, 5, 27, 23, 5, 8, 8, 8, 20, 8, 10 });
                    }
                    else
                    {
                        itemsTable.setWidths(new int[]
                        { 6, 5, 17, 8, 5, 27, 23, 5, 8, 8, 8, 8, 20, 8, 10 });
                    }

                }
                else
                {
                    if (!useScrap)
                    {
                        // Thirteen columns: on-hand and required are shown, comments are hidden
                        // and there is no scrap column.
                        itemsTable.setWidths(new int[]
                        { 6, 5, 17, 8, 5, 27, 5, 8, 8, 8, 20, 8, 10 });
                    }
                    else
                    {
                        itemsTable.setWidths(new int[]
                        { 6, 5, 17, 8, 5, 27, 5, 8, 8, 8, 8, 20, 8, 10 });
                    }

                }
            }

            // The table goes in before the signature blocks, so the signatures follow the last
            // item row.
            document.add(itemsTable);

            // One block of signature lines is printed per pick. A pickTimes of 1 or less gives a
            // single block.
            for (int i = 0; i < ((pickTimes > 1) ? pickTimes : 1); i++)
            {
                // Requester and Approved By each get a blank line of 20 underscores,
                // right-aligned.
                Paragraph approvalStr = new Paragraph();// Requester:, ApprovedBy:
                approvalStr.setAlignment(Element.ALIGN_RIGHT);
                approvalStr.add(getPhraseFromText(
                        WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester")
                                + "____________________  "
                                + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy")
                                + "____________________", PrintConstant.COLUMN_FONT));
                document.add(approvalStr);

                Paragraph pickerParagraph = new Paragraph();// Picker:, Issuer:
                // Fifteen points separate the picker line from the requester line above it.
                pickerParagraph.setSpacingBefore(15);
                pickerParagraph.setAlignment(Element.ALIGN_RIGHT);
                pickerParagraph.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker")
                        + "____________________  "
                        + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer")
                        + "____________________", PrintConstant.COLUMN_FONT));
                document.add(pickerParagraph);
            }
        }

    }

    /**
     * add to xls
     */
    public void addXLSData(WritableWorkbook workbook) throws Exception
    {
        // The sheet is inserted at index 0, so it becomes the first sheet of the workbook.
        WritableSheet sheet = workbook.createSheet(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"),
                0);
        sheet.getSettings().setRightMargin(0);
        sheet.getSettings().setLeftMargin(0);
        // Without a pane, no sheet content is written, because the helpers read the pick count
        // from the pane.
        if (null != pane)
        {
            // On-hand is shown when the hide-quantity checkbox is not selected, so the flag passed
            // is its inverse.
            int row = addTitleForWOPickList(sheet, 0, !pane.jcbNotShowQtyPick.isSelected());
            row = addPickListTable(sheet, row);
            // This local value shadows the field and is re-read from the current pane text.
            int pickTimes = Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));
            // One bottom block is written per pick, each followed by a blank row. A count of 0
            // writes none.
            for (int i = 0; i < pickTimes; i++)
            {
                row = addBottomForWOPickList(sheet, row, !pane.jcbNotShowQtyPick.isSelected());
                row++;
            }
        }
    }

    public int addPickListTable(WritableSheet sheet, int row) throws Exception
    {
        // The sheet uses the same filtered, sorted and numbered table as the PDF.
        PickListForWOTable itemTable = getPickListTable();

        // table title format
        WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8,
                WritableFont.BOLD));
        titleFormat.setVerticalAlignment(VerticalAlignment.TOP);// vertical align
        titleFormat.setAlignment(Alignment.CENTRE);// horizontal align
        titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);// border

        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);// vertical align
        textCellFormat.setAlignment(Alignment.CENTRE);// horizontal align
        textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);// border
        textCellFormat.setWrap(true);

        WritableCellFormat moneyCellFormat = getMoneyCellFormat();
        moneyCellFormat.setVerticalAlignment(VerticalAlignment.TOP);// vertical align
        moneyCellFormat.setAlignment(Alignment.CENTRE);// horizontal align
        moneyCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);// border
        moneyCellFormat.setWrap(true);

        // This needs a non-null pane; it is read here the same way as in addXLSData.
        int pickTimes = Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));

        // fill in column titles
        for (int i = 0; i < itemTable.getColumnCount(); i++)
        {
            String name = itemTable.getColumnName(i);
            name = ClientUtil.getStringWithoutNull(name);
            Label columnTitle = new Label(i, row, name, titleFormat);
            sheet.addCell(columnTitle);
        }
        // last title spans one column per pick
        sheet.mergeCells(itemTable.getColumnCount() - 1, row, itemTable.getColumnCount() + pickTimes - 2, row);
        row++;// next line

        // fill in column value
        for (int i = 0, n = itemTable.getRowCount(); i < n; i++)
        {
            // Each row writes pickTimes-1 extra cells past the model's columns. Those cells have
            // no value, so they leave this branch as empty bordered labels under the merged title.
            for (int j = 0, m = itemTable.getColumnCount(); j < m + pickTimes - 1; j++)
            {
                WritableCell cell = null;
                Object object = null;
                // object stays null for the extra pick cells, so they fall through to the
                // empty-label branch.
                if (j < m)
                {
                    object = itemTable.getValueAt(i, j);
                }

                // show part number
                if (j == 2)// part column, column no 2
                {
                    String partNumber = (String) object;
                    cell = new Label(j, row, ClientUtil.getStringWithoutNull(partNumber), textCellFormat);

                }
                else
                {
                    if (object == null)
                    {
                        cell = new Label(j, row, "", textCellFormat);

                    }
                    else if (object instanceof BigDecimal)
                    {
                        cell = new jxl.write.Number(j, row, ((BigDecimal) object).doubleValue(), moneyCellFormat);

                    }
                    else if (object instanceof Number)
                    {
                        cell = new jxl.write.Number(j, row, ((Number) object).doubleValue(), textCellFormat);

                    }
                    else
                    {
                        // Any other object is written as the text of its toString.
                        cell = new Label(j, row, ClientUtil.getStringWithoutNull(object.toString()), textCellFormat);
                    }
                }
                sheet.addCell(cell);
            }
            row++;// next line
        }

        // small heigth between table and next
        row++;
        int column = 0;
        // Fixed widths are set for the first eleven columns only; later columns keep the sheet's
        // default width.
        sheet.setColumnView(column++, 5);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 20);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 8);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        // Returns the next free row for the caller to continue from.
        return row;
    }

    public PickListForWOTable getPickListTable()
    {
        // The three constructor flags are passed to PickListForWOTable as they stand.
        PickListForWOTable itemTable = new PickListForWOTable(true, false, false);
        // The listener is added before installTableData, so it fires for every row the install
        // adds.
        itemTable.getDataBox().addDataBoxListener(new DataBoxListener()
        {
            public void elementAdded(DataBoxEvent evt)
            {
                // printNotes is read when each row is added, not when the listener is created.
                if (printNotes)
                {
                    // While printNotes is set, each added row gets a blank two-line placeholder
                    // for the picked quantity. This makes room for handwriting.
                    evt.getElement().putClientProperty("qtyPicked", " \n ");
                }

            }

            public void elementRemoved(DataBoxEvent arg0)
            {
            }

            public void elementsCleared(DataBoxEvent arg0)
            {
            }

        });
        // Any parts filter other than index 0 keeps only items whose required quantity is above
        // zero. A null qtyRequired would throw here.
        if (pane != null && pane.txtParts.getSelectedIndex() != 0)
        {
            // Uses the current group in result. Each element is cast to WoItemPickListItemResult.
            Collection items = result;
            Vector<WoItemPickListItemResult> noshortItems = new Vector<WoItemPickListItemResult>();
            Iterator it = items.iterator();
            while (it.hasNext())
            {
                WoItemPickListItemResult item = (WoItemPickListItemResult) it.next();
                // A required quantity of 0 or less drops the row; 0.5, for example, keeps it.
                if (item.getQtyRequired().compareTo(BigDecimal.ZERO) > 0)
                {
                    noshortItems.addElement(item);
                }
            }

            // The filtered rows go into a Vector in result's order before any sort is copied.
            itemTable.installTableData(noshortItems);
        }
        else
        {
            itemTable.installTableData(result);
        }
        if (pane != null)
        {
            // Runs after the data is installed, so the row order copies the parent table's current
            // sort.
            itemTable.copyOrderBy(pane.parent.table);// keep user click order
        }

        if (pane != null && pane.jcbNotShowQtyPick.isSelected())
        {
            // Columns are looked up by these names, so they must match the column names defined in
            // PickListForWOTable.
            itemTable.getColumnByName("bb2.onhand").setVisible(false);
            itemTable.getColumnByName("bb2.qtyRequired").setVisible(false);
        }
        // if user don't select, don't show it in print
        if (pane == null || !pane.cbPrintItemComments.getValue())
        {
            itemTable.getColumnByName("bb2.comments").setVisible(false);
        }

        // number the rows in the first column
        for (int i = 0, n = itemTable.getRowCount(); i < n; i++)
        {
            // Numbering runs after the copied sort, so the first printed row gets 1, the next 2,
            // and so on.
            itemTable.setValueAt(i + 1, i, 0);
        }
        return itemTable;
    }

    public int addTitleForWOPickList(WritableSheet sheet, int row, boolean needOnhand) throws Exception
    {
        // company name
        String companyName = CompanySettingServerActionManager.getInstance().getCompanyName();
        // The company name sits alone in column 0. Adding 2 to row leaves one blank row under it.
        sheet.addCell(new Label(0, row, companyName, getFont8()));
        row += 2;// two lines

        int i = 0;
        if (needOnhand)
        {
            // With on-hand shown, the header arrays start one column to the right.
            i = 1;// include On hand
        }

        // Labels and values match index by index, eight of each, and both start at column i.
        String[] lables =
        { StringUtil.removeLastColon(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder")),
                StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.QtyRequired")),
                StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")),
                StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")),
                StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
                StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.TopOrder")),
                StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Part")),
                StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Description")) };
        String[] values =
        {
                vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber(),
                ClientUtil.getNumberString(vo.getQuantity()), ClientUtil.getDateLocalString(vo.getDateRequired()),
                ClientUtil.getDateLocalString(vo.getStartDate()), ClientUtil.getDateLocalString(vo.getWoDate()),
                vo.getTopOrder(), vo.getPartPk().getPartNumber(), vo.getDescription() };
        // Labels and values each take the row that addArrayToSheet returns as the next row.
        row = XlsPrintUtil.addArrayToSheet(sheet, row, i, lables, false);
        row = XlsPrintUtil.addArrayToSheet(sheet, row, i, values, false);
        // One blank row comes before the project line.
        row++;// next line

        // "Project: xxx"
        sheet.addCell(new Label(0, row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.Project"), getFont8()));
        sheet.addCell(new Label(1, row, vo.getProject(), getFont8()));
        row++;
        return row;
    }

    /**
     * Writes two rows of signature labels to the right of the table. Unlike the PDF, no underscore
     * lines are written.
     */
    public int addBottomForWOPickList(WritableSheet sheet, int row, boolean needOnhand) throws Exception
    {
        int i = 0;
        if (needOnhand)
        {
            // The on-hand shift here is 2, against 1 in the title.
            i = 2;// include On hand
        }
        // shift right by the number of pick columns
        i += Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));
        // With on-hand shown and 3 picks, i is 5, so Requester lands in column 9 and Approved By
        // in column 11. With neither, they land in columns 5 and 7.
        sheet.addCell(new Label(4 + i, row, WareHouseUtil
                .getString("WorkOrderPickListPrintGenerator.Requester"), getFontBold8()));
        sheet.addCell(new Label(6 + i, row, WareHouseUtil
                .getString("WorkOrderPickListPrintGenerator.ApprovedBy"), getFontBold8()));
        row++;
        // Picker and Issuer use the same two columns, one row below.
        sheet.addCell(new Label(4 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker"), getFontBold8()));
        sheet.addCell(new Label(6 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer"), getFontBold8()));
        row++;
        return row;
    }

    private static Image getWorkOrderAndItemBarCode(PdfWriter writer, WoItemPickListResult vo)
    {
        // Code 128 encodes the "workOrder.item" text, for example "1001.2".
        Barcode128 code128 = new Barcode128();
        code128.setCode(vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber());
        code128.setFont(null);
        // setFont(null) leaves the barcode without printed text. The image is then forced to 150
        // by 20 whatever the code's length.
        Image image = code128.createImageWithBarcode(writer.getDirectContent(), null, null);
        image.scaleAbsoluteHeight(20);
        image.scaleAbsoluteWidth(150);
        return image;
    }

}
