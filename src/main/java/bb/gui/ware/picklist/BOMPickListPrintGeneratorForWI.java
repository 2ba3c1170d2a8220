/*
 * Renders a BOM pick list into a PDF through the TemplateGenerator hook addCustomInfo: a centered
 * title, then a nine-column table with one header row and one row per item. The constructor only
 * stores the result, and nothing reads it until addCustomInfo runs. addCustomInfo takes its rows
 * from getItems, which copies and sorts the items. Each value goes through addCell, which turns
 * null text into an empty cell.
 */
package bb.gui.ware.picklist;

import bb.common.BomPickListItemResult;
import bb.common.BomPickListResult;
import bb.gui.ClientUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The pick list of a bill of materials, printed inside a work instruction (through print) when
 * the job has no work order item pick list: one row per BOM item with the quantity to pick, the
 * stock on hand and its location, and a box for the quantity picked by hand.
 */
public class BOMPickListPrintGeneratorForWI extends TemplateGenerator {

    /**
     * May be null; getItems then yields an empty list, so only the title and the header row print.
     */
    private BomPickListResult result;

    public BOMPickListPrintGeneratorForWI(BomPickListResult result) {
        this.result = result;
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        Paragraph title = new Paragraph();
        title.setAlignment(Element.ALIGN_CENTER);
        title.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"), PrintConstant.COLUMN_FONT));
        document.add(title);

        String[] titles = new String[] {
                WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Item"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.PART"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.REV"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.DESCRIPTION"),
                WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.DWG"),
                WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Location"),
                WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.QtyRequested"),
                WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.OnHand"),
                WareHouseUtil.getString("WorkOrderPickListPrintGenerator.qtyPicked") };
        // One column per title, so the titles and the widths array must stay the same length.
        PdfPTable table = new PdfPTable(titles.length);
        table.setWidthPercentage(100);
        // Relative widths that add up to 100 (6+16+6+26+8+12+9+9+8), so each is a share of the
        // page width; the description column gets the most. The array must keep exactly nine
        // entries to match the columns.
        table.setWidths(new float[] {6, 16, 6, 26, 8, 12, 9, 9, 8});
        table.setSpacingBefore(10);
        for (String text : titles) {
            PdfPCell cell = new PdfPCell(getPhraseFromText(text, PrintConstant.TITLE_FONT_8));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }
        // Marks the first row as the header, so it repeats on each page the table runs onto.
        table.setHeaderRows(1);

        for (BomPickListItemResult item : getItems()) {
            // A missing bill item key or part key prints an empty cell instead of failing.
            addCell(table, item.getBillItemPk() == null ? "" : item.getBillItemPk().getBillItemNumber(), Element.ALIGN_CENTER);
            addCell(table, item.getPartPk() == null ? "" : item.getPartPk().getPartNumber(), Element.ALIGN_LEFT);
            addCell(table, item.getRevision(), Element.ALIGN_CENTER);
            addCell(table, item.getDescription(), Element.ALIGN_LEFT);
            addCell(table, item.getDwg(), Element.ALIGN_CENTER);
            addCell(table, item.getLocation(), Element.ALIGN_CENTER);
            // Both quantities are formatted by ClientUtil.getNumberString and right-aligned so the
            // digits line up.
            addCell(table, ClientUtil.getNumberString(item.getQtyRequested()), Element.ALIGN_RIGHT);
            addCell(table, ClientUtil.getNumberString(item.getOnhand()), Element.ALIGN_RIGHT);
            // left blank: the picker writes the quantity picked
            addCell(table, " ", Element.ALIGN_CENTER);
        }
        document.add(table);
    }

    /**
     * The items in BOM item order; none when the result has none.
     */
    private List<BomPickListItemResult> getItems() {
        // The items go into a new list, so sorting never reorders the result's own collection.
        List<BomPickListItemResult> items = new ArrayList<BomPickListItemResult>();
        if (result != null && result.getItems() != null) {
            items.addAll(result.getItems());
        }
        // Orders item numbers numerically: shorter strings come first, and strings of equal length
        // compare as text. For example, "9" (length 1) sorts before "10" (length 2), while "10"
        // and "12" compare as text. A missing key counts as the empty string, so such items come
        // first. Collections.sort is stable, so equal numbers keep their incoming order.
        Collections.sort(items, new Comparator<BomPickListItemResult>() {
            public int compare(BomPickListItemResult a, BomPickListItemResult b) {
                String x = a.getBillItemPk() == null ? "" : ClientUtil.getStringWithoutNull(a.getBillItemPk().getBillItemNumber());
                String y = b.getBillItemPk() == null ? "" : ClientUtil.getStringWithoutNull(b.getBillItemPk().getBillItemNumber());
                if (x.length() != y.length()) {
                    return x.length() - y.length();
                }
                return x.compareTo(y);
            }
        });
        return items;
    }

    /**
     * Every value cell uses the 8-point value font, and null text becomes an empty string before
     * it reaches getPhraseFromText.
     */
    private void addCell(PdfPTable table, String text, int alignment) {
        PdfPCell cell = new PdfPCell(getPhraseFromText(text == null ? "" : text, PrintConstant.VALUE_FONT_8));
        cell.setHorizontalAlignment(alignment);
        table.addCell(cell);
    }
}
