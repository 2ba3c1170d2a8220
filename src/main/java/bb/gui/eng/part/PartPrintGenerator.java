/*
 * Writes a part into the template generator's PDF document. The order is a head table, then a
 * four-column table of general values, then an inventory table when the part has inventory. Vendor
 * and manufacturer lists follow when their boxes are ticked and the lists are not empty. The part
 * is taken from the settings pane's data when the generator is built, and checkInputAndGetData
 * fills that data, so the check must run before the generator is created.
 */
package bb.gui.eng.part;

import bb.common.PartInventoryVO;
import bb.common.PartManufacturerVO;
import bb.common.PartVO;
import bb.common.PartVendorVO;
import bb.gui.ClientUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * The PDF of a part: its general information, its inventory, and as asked its vendors and
 * manufacturers.
 */
public class PartPrintGenerator extends TemplateGenerator {

    /**
     * The settings pane is the source of the description and of the two print check boxes, which
     * are read while the PDF is written.
     */
    private PartPrintSettingPane parent;
    /**
     * Fixed at construction, so later changes to the pane's data are not seen.
     */
    private PartVO vo;

    public PartPrintGenerator(PartPrintSettingPane parent) {
        this.parent = parent;
        this.vo = (PartVO) parent.getData();
    }

    protected String getHeadTableTitle() {
        // Used for the head table, which names only the part number, not the type.
        return EngineeringUtil.getString("PartPrintGenerator.Part") + " " + vo.getPk().getPartNumber();
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // The head table is added before anything else, so it comes first in the document.
        addHeadTable(writer, document);
        PdfPTable table = createTable();
        // Number and type share one value cell, joined by " , ".
        addTableValue(table, EngineeringUtil.getString("PartBasicInfo.PartNumber"), vo.getPk().getPartNumber() + " , " + vo.getPk().getPartType());
        addTableValue(table, EngineeringUtil.getString("PartBasicInfo.Revision"), vo.getRevision());
        // This is the description the settings pane fetched in the chosen language, which can
        // differ from the part's own description field.
        addTableValue(table, EngineeringUtil.getString("PartBasicInfo.Description"), parent.description);
        addTableValue(table, EngineeringUtil.getString("PartBasicInfo.Unit"), vo.getPartUnit());
        addTableValue(table, EngineeringUtil.getString("UWPartGeneralPane.Model"), vo.getModelNumber());
        addTableValue(table, EngineeringUtil.getString("UWPartGeneralPane.Buyer_Code"), vo.getBuyerCode());
        addTableValue(table, EngineeringUtil.getString("UWPartGeneralPane.Commodity_Code"), vo.getCommodityCode());
        addTableValue(table, EngineeringUtil.getString("UWPartGeneralPane.ProductCode"), vo.getProductCode());
        // The make/buy code is turned into a label through a resource key built from the code. A
        // null or empty code prints as empty instead of looking up a key with nothing appended.
        addTableValue(table, EngineeringUtil.getString("UWPartGeneralPane.Make_Buy_X"),
                vo.getMakeBuy() == null || vo.getMakeBuy().length() == 0 ? "" : GeneralUtil.getString("MakeBuyComboBox." + vo.getMakeBuy()));
        // Weight and its unit share one cell, separated by a space.
        addTableValue(table, EngineeringUtil.getString("UWPartGeneralPane.Shipping_Weight"), vo.getShippingWeight() + " " + vo.getShippingWeightUnit());
        addTableValue(table, EngineeringUtil.getString("PartVO.CountryOrigin"), vo.getCountryOrigin());
        addTableValue(table, EngineeringUtil.getString("PartGeneralPane.HSCode"), vo.getHsCode());
        document.add(table);

        // Without inventory, the whole second table is left out.
        PartInventoryVO inventory = vo.getPartInventory();
        if (inventory != null) {
            table = createTable();
            addTableValue(table, EngineeringUtil.getString("PartInventoryPane.OnHand"), ClientUtil.getNumberString(inventory.getOnhand()));
            addTableValue(table, EngineeringUtil.getString("PartInventoryPane.OnOrder"), ClientUtil.getNumberString(inventory.getOnOrderQty()));
            addTableValue(table, EngineeringUtil.getString("PartInventoryPane.OnDemand"), ClientUtil.getNumberString(inventory.getOnDemandQty()));
            addTableValue(table, EngineeringUtil.getString("PartUIInventoryPane.InWIP"), ClientUtil.getNumberString(inventory.getWorkInProcessQty()));
            // Prices and costs use the controlled-decimal formatter, while the quantities above
            // use the plain number formatter.
            addTableValue(table, EngineeringUtil.getString("PartUIInventoryPane.ListPrice"),
                    ClientUtil.getNumberStringControlledDecimal(inventory.getListPrice()));
            addTableValue(table, EngineeringUtil.getString("PartUIInventoryPane.StdCost"),
                    ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
            addTableValue(table, EngineeringUtil.getString("PartUIInventoryPane.AverageCost"),
                    ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));
            // The lead time is followed by the localized word for days.
            addTableValue(table, EngineeringUtil.getString("PartInventoryPane.Lead_Time"),
                    ClientUtil.getNumberString(inventory.getLeadTime()) + " " + EngineeringUtil.getString("PartUI.Days"));
            document.add(table);
        }

        // A list is printed only when its box is ticked and the part has at least one entry. An
        // empty list adds no table, not even the header cells.
        if (parent.cbPrintVendor.isSelected() && vo.getVendors() != null && !vo.getVendors().isEmpty()) {
            PdfPTable vendors = createListTable(2);
            // The header cells come first. With two columns, each vendor then fills one row with
            // its ID and its right-aligned price.
            addTableValue(vendors, EngineeringUtil.getString("PartVendorTable.VendorID"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_CENTER);
            addTableValue(vendors, EngineeringUtil.getString("PartVendorTable.VendorPrice"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_CENTER);
            for (Object o : vo.getVendors()) {
                // The collection is untyped, so each element is cast to PartVendorVO.
                PartVendorVO vendor = (PartVendorVO) o;
                addTableValue(vendors, vendor.getVendorId(), PrintConstant.VALUE_FONT);
                addTableValue(vendors, ClientUtil.getNumberStringControlledDecimal(vendor.getVendorPrice()), PrintConstant.VALUE_FONT, 1,
                        Element.ALIGN_RIGHT);
            }
            document.add(vendors);
        }

        if (parent.cbPrintMfg.isSelected() && vo.getManufacturers() != null && !vo.getManufacturers().isEmpty()) {
            // Three columns: a header row, then one manufacturer per row with name, part number
            // and revision.
            PdfPTable mfr = createListTable(3);
            addTableValue(mfr, EngineeringUtil.getString("PartManufacturerEditUI.MfrName"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_CENTER);
            addTableValue(mfr, EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_CENTER);
            addTableValue(mfr, EngineeringUtil.getString("PartUIManufacturerPane.MfrRev"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_CENTER);
            for (Object o : vo.getManufacturers()) {
                PartManufacturerVO m = (PartManufacturerVO) o;
                addTableValue(mfr, m.getManufacturerName(), PrintConstant.VALUE_FONT);
                addTableValue(mfr, m.getManufacturerPartNumber(), PrintConstant.VALUE_FONT);
                addTableValue(mfr, m.getManufacturerPartRev(), PrintConstant.VALUE_FONT);
            }
            document.add(mfr);
        }
    }

    /**
     * A table of label and value pairs, two pairs a row.
     */
    private static PdfPTable createTable() throws Exception {
        // Four cells per row: label, value, label, value.
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        // Relative widths: each label gets 15 and each value 35 of every 100, giving values more
        // room.
        table.setWidths(new float[] { 15f, 35f, 15f, 35f });
        // Leaves 7 points of space above each table, separating it from the one before.
        table.setSpacingBefore(7f);
        return table;
    }

    /**
     * No widths are set, so the columns are equal. The columns argument sets the number of cells
     * per row.
     */
    private static PdfPTable createListTable(int columns) {
        PdfPTable table = new PdfPTable(columns);
        table.setWidthPercentage(100);
        table.setSpacingBefore(7f);
        return table;
    }
}
