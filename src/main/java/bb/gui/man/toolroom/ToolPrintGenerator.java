/*
 * Writes a tool's PDF from the value held by its print settings pane. addCustomInfo adds, in
 * order: the head table, a general table, an inventory table when the tool has inventory, a
 * manufacturers table when it has any, and a comment paragraph when one is set. The tool is taken
 * from the pane once, in the constructor, so the pane must already hold the tool that
 * checkInputAndGetData read.
 */
package bb.gui.man.toolroom;

import bb.common.ToolInventoryVO;
import bb.common.ToolManufacturerVO;
import bb.common.ToolVO;
import bb.gui.ClientUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Iterator;

/**
 * The PDF of a tool: its general information, inventory and manufacturers.
 */
public class ToolPrintGenerator extends TemplateGenerator {

	/**
	 * Supplies the head title text and, at construction, the tool.
	 */
	private ToolPrintSettingPane parent = null;

	/**
	 * Read once from parent.getData(); later changes to the pane's data do not reach it.
	 */
	private ToolVO vo = null;

	public ToolPrintGenerator(ToolPrintSettingPane parent) {
		this.parent = parent;
		this.vo = (ToolVO) parent.getData();
	}

	protected String getHeadTableTitle() {
		// Uses the number typed in the pane, not vo, so "T-100" gives the Tool label, a space and
		// "T-100".
		return ManufacturingUtil.getString("ToolPrintGenerator.Tool") + " " + parent.txtToolNumber.getText();
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		addHeadTable(writer, document);
		PdfPTable table = createTable();
		// Number and type share one value joined by " , "; number T-100 with type X gives "T-100 ,
		// X".
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.ToolNumber"), vo.getPk().getPartNumber() + " , "
				+ vo.getPk().getPartType());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.Revision"), vo.getRevision());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.Description"), vo.getDescription());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.RevisionDate"), ClientUtil.getDateLocalString(vo.getRevisionDate()));
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.Unit"), vo.getPartUnit());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.Model"), vo.getModelNumber());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.BuyerCode"), vo.getBuyerCode());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.CommodityCode"), vo.getCommodityCode());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.MakeBuy"), vo.getMakeBuy());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.Calibration"), vo.getCalibration());
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.Hold"), vo.getHold());
		// Weight and its unit are joined by a space, e.g. 2.5 and KG give "2.5 KG".
		addTableValue(table, ManufacturingUtil.getString("ToolUIGeneralPane.Weight"), vo.getShippingWeight() + " " + vo.getShippingWeightUnit());
		document.add(table);

		ToolInventoryVO inventory = vo.getPartInventory();
		// When there is no inventory, the table is left out rather than printed empty.
		if (inventory != null) {
			table = createTable();
			addTableValue(table, ManufacturingUtil.getString("ToolUIInventoryPane.OnHand"), ClientUtil.getNumberString(inventory.getOnhand()));
			addTableValue(table, ManufacturingUtil.getString("ToolUIInventoryPane.OnOrder"), ClientUtil.getNumberString(inventory.getOnOrderQty()));
			addTableValue(table, ManufacturingUtil.getString("ToolUIInventoryPane.OnDemand"), ClientUtil.getNumberString(inventory.getOnDemandQty()));
			addTableValue(table, ManufacturingUtil.getString("ToolUIInventoryPane.InWIP"), ClientUtil.getNumberString(inventory.getWorkInProcessQty()));
			// Costs go through the controlled-decimal formatter, while the quantities above use
			// the plain number formatter.
			addTableValue(table, ManufacturingUtil.getString("ToolUIInventoryPane.StdCost"),
					ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
			addTableValue(table, ManufacturingUtil.getString("ToolUIInventoryPane.AverageCost"),
					ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));
			document.add(table);
		}

		// Only a non-null, non-empty list makes a table, so no lone header row is ever printed.
		if (vo.getManufacturers() != null && !vo.getManufacturers().isEmpty()) {
			// Three columns of equal width, for manufacturer ID, name and part number. The first
			// three cells form the header, centred in the column font, and each manufacturer then
			// fills one row of three cells.
			PdfPTable mfr = new PdfPTable(3);
			mfr.setWidthPercentage(100);
			mfr.setSpacingBefore(7);
			addTableValue(mfr, ManufacturingUtil.getString("ToolManufacturerTable.ManufacturerID"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_CENTER);
			addTableValue(mfr, ManufacturingUtil.getString("ToolManufacturerTable.ManufacturerName"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_CENTER);
			addTableValue(mfr, ManufacturingUtil.getString("ToolManufacturerTable.MPN"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_CENTER);
			for (Iterator it = vo.getManufacturers().iterator(); it.hasNext();) {
				ToolManufacturerVO m = (ToolManufacturerVO) it.next();
				addTableValue(mfr, m.getManufacturerId(), PrintConstant.VALUE_FONT);
				addTableValue(mfr, m.getManufacturerName(), PrintConstant.VALUE_FONT);
				addTableValue(mfr, m.getManufacturerPartNumber(), PrintConstant.VALUE_FONT);
			}
			document.add(mfr);
		}
		// Added below the tables as a labelled paragraph, only when isNullObject reports the
		// comment as set.
		if (!ClientUtil.isNullObject(vo.getComment())) {
			document.add(new Paragraph(getLabelAndText(ManufacturingUtil.getString("ToolUIGeneralPane.Comment"), vo.getComment())));
		}
	}

	private PdfPTable createTable() throws Exception {
		// Four columns in the ratio 12:20:12:20 of the full width, i.e. 18.75%, 31.25%, 18.75% and
		// 31.25%. Each table is followed by 7 points of space.
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new int[] { 12, 20, 12, 20 });
		table.setSpacingAfter(7);
		return table;
	}
}
