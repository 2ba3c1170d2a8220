/*
 * Renders a bill of material, loaded by BomPrintSettingPane, as PDF pages or as an Excel sheet.
 * The constructor copies the pane's print choices, and flags from the pane's owning BomUI, into
 * fields and narrows the columns of the flat usage table. addCustomInfo and addXLSData each build
 * a new BomTTreeTable, hide columns according to those fields, load the bill as the root and write
 * it out. Each then appends the usage table when leaf printing is chosen. getPageEvent supplies a
 * header with the company name, a title and a summary of the top bill, positioned with this
 * class's margins. The bill is read through the pane's getData, so the pane's data must be set
 * before this object is built.
 */
package bb.gui.eng.bom;

import bb.common.BillItemWithPartInfoResult;
import bb.common.BillWithPartInfoResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.ExpandTreeTableUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BomFilter;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.util.HashMap;
import java.util.Map;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.Element;
import twaver.VisibleFilter;
import twaver.table.TTableColumn;

public class BomPrintGenerator extends TemplateGenerator {

	/**
	 * The bill being printed, taken from the settings pane at construction; both output paths and
	 * the page header read it.
	 */
	private BillWithPartInfoResult vo;
	/**
	 * Depth to which the tree is expanded, taken from the pane's level combo, whose choices run
	 * from 1 to 10.
	 */
	private int level = 1;// 1 2 3 4 5 6 7 8 9 10
	/**
	 * Manufacturing-view flag from BomUI; when set, the manufacturer, ECN and ECR options are
	 * forced off and pages are rotated.
	 */
	private boolean showPfep;
	private boolean needMfg;
	private boolean printLeaf;
	private boolean printAllColumn;
	/**
	 * Read from the pane inside each output method rather than in the constructor, so each call
	 * uses the pane's current spare-part choice.
	 */
	private boolean printSparePart;
	private boolean printItemComment;
	private boolean printReplaceItem;
	private boolean needECN;
	private boolean needECR;
	private BomPrintSettingPane parent;
	/**
	 * Flat usage list printed after the tree when printLeaf is set; its columns are narrowed in
	 * the constructor and its rows are fetched from the server in each output method.
	 */
	private BomLeafTable listTable = new BomLeafTable(BomLeafTable.getColumnDefination());
	/**
	 * Returned by shouldRotate and also passed to the page event, so the body and the header use
	 * the same orientation.
	 */
	private boolean rotate = false;
	private boolean showCC = false;
	private boolean showReplaceItem = false;
	/**
	 * Hides tree rows whose spare-part value is non-empty and is added only when spare parts are
	 * not printed; for example an item with spare part "Y" is dropped, while null or "" keeps the
	 * row.
	 */
	VisibleFilter visibleFilter = new VisibleFilter() {
		public boolean isVisible(Element node) {
			BillItemWithPartInfoResult result = (BillItemWithPartInfoResult) node.getUserObject();
			if (result.getSparePart() != null && !result.getSparePart().equals("")) {
				return false;
			}
			return true;
		}
	};

	protected BomPrintGenerator(BomPrintSettingPane ui) {
		parent = ui;
		vo = (BillWithPartInfoResult) ui.getData();
		// These three flags come from the owning BomUI, not from the pane's controls.
		showPfep = ui.parent.showPfep;
		showCC = ui.parent.showCC;
		showReplaceItem = ui.parent.showReplaceItem;
		// The pane does not add the manufacturer, ECN or ECR controls in the manufacturing view,
		// so their states are ignored here.
		if (showPfep) {
			needMfg = false;
			needECN = false;
			needECR = false;
		} else {
			needMfg = ui.cbPrintMfg.isSelected();
			needECN = ui.cbPrintECN.isSelected();
			needECR = ui.cbPrintECR.isSelected();
		}
		printLeaf = ui.cbPrintLeaf.isSelected();
		printAllColumn = ui.cbPrintAllColumn.getValue();
		printItemComment = ui.cbPrintItemComment.isSelected();
		printReplaceItem = ui.cbPrintReplaceItem.isSelected();
		level = ui.getBomLevel();
		// The all-column layout is printed in landscape; the manufacturing view is rotated
		// whatever printAllColumn says.
		if (showPfep) {
			rotate = true;
		} else {
			rotate = printAllColumn;
		}
		// getColumnByName results are used without a null check, so every name here must exist in
		// BomLeafTable's column definition.
		if (printLeaf) {
			listTable.getColumnByName("bb2.detectionStandard").setVisible(false);
			if (!printAllColumn) {
				listTable.getColumnByName("bb2.commodityCode").setVisible(false);
				listTable.getColumnByName("bb2.saleable").setVisible(false);
				listTable.getColumnByName("bb2.makeBuy").setVisible(false);
				listTable.getColumnByName("bb2.fixedQty").setVisible(false);
				listTable.getColumnByName("bb2.spareQty").setVisible(false);
				listTable.getColumnByName("bb2.drawing").setVisible(false);
				listTable.getColumnByName("bb2.revision").setVisible(false);
				listTable.getColumnByName("bb2.wi").setVisible(false);
				listTable.getColumnByName("bb2.Object:bb.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit").setVisible(false);
				listTable.getColumnByName("bb2.buyerCode").setVisible(false);
			}
			// Sorts the usage rows the same way as the list table shown in BomUI.
			listTable.copyOrderBy(parent.parent.listTable);
		}

	}
	
	/**
	 * Relative print widths keyed by column name, applied to the tree table through
	 * ItextTableBuilder.setPrintWidth; the detection standard column gets 0 and is also hidden. A
	 * new map is built on every call.
	 */
	public static Map<String, Integer> getPrintWidthMap(){
		Map<String, Integer> map = new HashMap<>();
		map.put("bb2.billItemPk.billItemNumber", 5);
		map.put("bb2.asmSequenceNo", 5);
		map.put("bb2.kitNumber", 5);
		map.put("bb2.partPk", 5);
		map.put("bb2.commodityCode", 6);
		map.put("bb2.saleable", 6);
		map.put("bb2.sparePart", 6);
		map.put("bb2.makeBuy", 6);
		map.put("bb2.partQuantity", 6);
		map.put("bb2.scrapRate", 6);
		map.put("bb2.bill", 6);
		map.put("bb2.drawing", 6);
		map.put("bb2.revision", 6);
		map.put("bb2.detectionStandard", 0);
		map.put("bb2.wi", 5);
		map.put("bb2.partUnit", 5);
		map.put("bb2.Object:bb.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit", 5);
		map.put("bb2.Object:bb.gui.eng.bom.BomTTreeTable$Mfgs(java.util.List):partManufacturer", 20);
		map.put("bb2.description", 25);
		map.put("bb2.leadTime", 7);
		map.put("bb2.comments", 20);
		map.put("bb2.buyerCode", 5);
		map.put("bb2.billItemReplacements", 25);
		map.put("bb2.Object:bb.gui.eng.bom.BomTTreeTable$ECNs(java.util.List):ecnList", 10);
		map.put("bb2.Object:bb.gui.eng.bom.BomTTreeTable$ECRs(java.util.List):ecrList", 10);
		return map;
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// Same tree definition as in addXLSData except for the fifth argument, which is false here
		// and true there.
		BomTTreeTable table = new BomTTreeTable(BomTTreeTable.getBomTree(showPfep, needMfg, true, needECN, false, showCC, needECR), true);
		printSparePart = parent.cbPrintSparePart.getValue();

		// The replacement column may be absent, hence the null check; it stays visible if either
		// the pane's replacement option or BomUI's showReplaceItem is on.
		TTableColumn column = table.getColumnByName("bb2.billItemReplacements");
		if (column != null && !printReplaceItem && !showReplaceItem)
			column.setVisible(false);
		if (!printSparePart) {
			table.addVisibleFilter(visibleFilter);
		}
		table.getColumnByName("bb2.detectionStandard").setVisible(false);
		// Width of the tree column, which has no entry in the width map, is passed as a client
		// property.
		table.putClientProperty("TreeColumnPrintWidth", 20);
		ItextTableBuilder.setPrintWidth(table, getPrintWidthMap());

		// Outside the manufacturing view and without all columns, the columns below are hidden and
		// only the core ones remain.
		if (!showPfep && !printAllColumn) {
			table.getColumnByName("bb2.commodityCode").setVisible(false);
			table.getColumnByName("bb2.makeBuy").setVisible(false);
			table.getColumnByName("bb2.saleable").setVisible(false);
			table.getColumnByName("bb2.sparePart").setVisible(false);
			table.getColumnByName("bb2.bill").setVisible(false);
			table.getColumnByName("bb2.drawing").setVisible(false);
			table.getColumnByName("bb2.revision").setVisible(false);
			table.getColumnByName("bb2.wi").setVisible(false);
			table.getColumnByName("bb2.Object:bb.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit").setVisible(false);
			table.getColumnByName("bb2.buyerCode").setVisible(false);
			if (needMfg) {
				table.getColumnByName("bb2.Object:bb.gui.eng.bom.BomTTreeTable$Mfgs(java.util.List):partManufacturer").setVisible(false);
			}
		} else {
			// In the all-column or manufacturing view, only the spare-part column depends on the
			// spare-part choice.
			if (!printSparePart)
				table.getColumnByName("bb2.sparePart").setVisible(false);
		}
		if (!printItemComment) {
			table.getColumnByName("bb2.comments").setVisible(false);
		}

		// The lead-time column may be absent from the tree, so it is checked before hiding.
		if (!parent.cbPrintLeadTime.getValue() && table.getColumnByName("bb2.leadTime") != null)
			table.getColumnByName("bb2.leadTime").setVisible(false);

		// The root must be set before expansion, which starts from the first root element and
		// opens children down to level, filtered by BomFilter.
		table.setRoot(vo, true);
		ExpandTreeTableUtil.expandChild(table, (BB2Node) table.getDataBox().getRootElements().iterator().next(), level, new BomFilter());
		// Row order follows BomUI's tree view.
		table.copyOrderBy(parent.parent.treeTable);
		// Anonymous builder switches both the cell and the header text to the 8-point fonts.
		ItextTableBuilder builder = new ItextTableBuilder(document, table) {
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_8;
			}

			public Font getColumnFont() {
				return PrintConstant.TITLE_FONT_8;
			}

		};
		PdfPTable pdfTable = builder.getItextTable();
		document.add(pdfTable);
		// Fixed relative widths for the usage table, 15 values with all columns and 5 otherwise;
		// PdfPTable.setWidths rejects an array whose length differs from the table's column count.
		if (printLeaf) {
			float[] leafWidths = null;
			if (printAllColumn) {
				leafWidths = new float[] { 8f, 5f, 6.5f, 4f, 4f, 6f, 5f, 6f, 3f, 3f, 3f, 3f, 6f, 30f, 4f };
			} else {
				leafWidths = new float[] { 12f, 10f, 8f, 5f, 40f };
			}
			// Usage rows are fetched from the server by the bill's key on every call.
			listTable.installTableData(EngServerActionManager.getInstance().getBillItemUsageResults(vo.getBillPk()));
			ItextTableBuilder listBbuilder = new ItextTableBuilder(document, listTable) {
				public Font getValueFont() {
					return PrintConstant.VALUE_FONT_8;
				}

				public Font getColumnFont() {
					return PrintConstant.TITLE_FONT_8;
				}

			};
			listBbuilder.setPrintBorder(true);
			PdfPTable listPdfTable = listBbuilder.getItextTable();
			listPdfTable.setWidths(leafWidths);
			// A 10-point gap separates the usage table from the tree table above it.
			listPdfTable.setSpacingBefore(10f);
			document.add(listPdfTable);
		}

	}

	private float[] addWidth(float[] widths, float newWidth) {
		if (widths == null) {
			widths = new float[0];
		}
		int length = widths.length + 1;
		float[] copyWidhts = new float[length];
		for (int i = 0; i < length - 2; i++) {
			copyWidhts[i] = widths[i];
		}
		copyWidhts[length - 1] = newWidth;
		return copyWidhts;
	}

	@Override
	protected boolean shouldRotate() {
		return rotate;
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the part number and inserted at index 0.
		WritableSheet sheet = workbook.createSheet(vo.getPartPk().getPartNumber(), 0);
		BomTTreeTable table = new BomTTreeTable(BomTTreeTable.getBomTree(showPfep, needMfg, true, needECN, true, showCC, needECR), true);
		printSparePart = parent.cbPrintSparePart.getValue();
		// Unlike the PDF path, the spare-part column is hidden whenever spare parts are off,
		// regardless of printAllColumn, and no other columns are narrowed here.
		if (!printSparePart) {
			table.addVisibleFilter(visibleFilter);
			if (table.getColumnByName("bb2.sparePart") != null)
				table.getColumnByName("bb2.sparePart").setVisible(false);

		}
		if (!printReplaceItem && !showReplaceItem && table.getColumnByName("bb2.billItemReplacements") != null)
			table.getColumnByName("bb2.billItemReplacements").setVisible(false);
		table.copyOrderBy(parent.parent.treeTable);
		table.setRoot(vo, true);
		int width[] = null;
		// Column widths in characters for setColumnView, chosen by view and spare-part choice;
		// each spare-part variant has one more entry than its counterpart, and columns past the
		// array keep the sheet default.
		if (showPfep && printSparePart) {
			width = new int[] { 20, 5, 6, 5, 5, 6, 6, 6, 5, 5, 5, 5, 8, 30 };
		} else if (showPfep && !printSparePart) {
			width = new int[] { 20, 5, 6, 5, 5, 6, 6, 5, 5, 5, 5, 8, 30 };
		} else if (!showPfep && printSparePart) {
			width = new int[] { 20, 5, 5, 6, 5, 5, 7, 7, 6, 5, 5, 5, 5, 8, 8, 24, 30, 30, 5, 10 };
		} else {
			width = new int[] { 20, 5, 5, 6, 5, 7, 7, 6, 5, 5, 18, 30, 5, 10 };
		}
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		// Writes the tree from row 0, expanded to this.level; the usage table then starts two rows
		// after the returned row.
		int row = XlsPrintUtil.addTreeTableToSheet(sheet, 0, table, this.level);
		if (printLeaf) {
			row = row + 2;
			listTable.installTableData(EngServerActionManager.getInstance().getBillItemUsageResults(vo.getBillPk()));
			XlsPrintUtil.addTableToSheet(sheet, row, listTable, this);
		}
	}

	@Override
	public int getMarinTop() {
		return 80;
	}

	@Override
	public int getMarinLeft() {
		// The wider all-column layout gets a left margin of 18 instead of 38; the header table
		// uses the same value for its x position and its width.
		if (printAllColumn) {
			return 18;
		}
		return 38;
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {

		// addOption receives hight, the space already used at the top of the page, and stacks the
		// title and the summary table below it.
		return new PrintPageEvents("", false, rotate, false, false) {
			public void addOption(PdfWriter writer, Document document, float hight) throws Exception {
				String titleStr = "";
				if (showPfep) {
					titleStr = EngineeringUtil.getString("BomPrintGenerator.Manufacturing_Bill_of_Material");
				} else {
					titleStr = EngineeringUtil.getString("BomPrintGenerator.Bill_of_Material");
				}
				// The company name is fetched from the server on each run of addOption.
				titleStr = CompanySettingServerActionManager.getInstance().getCompanyName() + "  " + titleStr;
				// The template is as wide as the bold 12-point title plus 10, capped at the page's
				// content width.
				float len = TemplateGenerator.getWidthPoint(titleStr, true, 12, PrintConstant.BLOD_BASE_FONT_EN) + 10;
				float pageWidth = document.right() - document.left();
				float templateWidth = Math.min(len, pageWidth);
				PdfTemplate title = writer.getDirectContent().createTemplate(templateWidth, 15);
				// hight grows by the 15-point template height before the title is placed and again
				// afterwards, so the summary table sits below the title; being a parameter, hight
				// changes only locally.
				hight = hight + title.getHeight();
				writer.getDirectContent().addTemplate(title, document.left(), document.getPageSize().height() - hight - 10);
				title.beginText();
				title.setTextMatrix(0, 3);
				TemplateGenerator.showText(title, titleStr, 12);
				title.endText();
				hight = hight + title.getHeight();
				PdfPTable table = null;
				// The all-column header has six columns, adding drawing and weight, while the
				// other has four; addParagraphCell adds a label row and then a value row, with the
				// description as a separate cell 24 points high.
				if (printAllColumn) {
					table = new PdfPTable(6);
					table.setTotalWidth(document.getPageSize().width() - BomPrintGenerator.this.getMarinLeft() - BomPrintGenerator.this.getMarinRight());
					table.setWidths(new int[] { 15, 4, 7, 4, 60, 6 });
					BomPrintGenerator.this.addParagraphCell(
							table,
							new String[] { StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.PartNumber")),
									StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Revision")),
									StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Drawing")),
									StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Unit")),
									StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Description")),
									StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Weight")) },
							PrintConstant.COLUMN_FONT, 1);
					// The part-number value joins bill number and bill type with a comma, for
					// example "1000,M".
					BomPrintGenerator.this.addParagraphCell(table,
							new String[] { vo.getBillPk().getBillNumber() + "," + vo.getBillPk().getBillType(), vo.getRevision(), vo.getDrawing(),
									vo.getPartUnit() }, PrintConstant.VALUE_FONT, 1);

					PdfPCell cell = new PdfPCell();
					cell.setFixedHeight(24);
					cell.setPhrase(TemplateGenerator.getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
					cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
					table.addCell(cell);

					BomPrintGenerator.this.addParagraphCell(table, new String[] { "" + vo.getWeight() + ClientUtil.getStringWithoutNull(vo.getWeightUnit()) },
							PrintConstant.VALUE_FONT, 1);
				} else {
					table = new PdfPTable(4);
					table.setTotalWidth(document.getPageSize().width() - BomPrintGenerator.this.getMarinLeft() - BomPrintGenerator.this.getMarinRight());
					table.setWidths(new int[] { 15, 8, 8, 50 });
					BomPrintGenerator.this.addParagraphCell(table,
							new String[] { StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.PartNumber")),
									StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Revision")),
									StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Unit")),
									StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Description")) }, PrintConstant.COLUMN_FONT, 1);
					BomPrintGenerator.this.addParagraphCell(
							table,
							new String[] { vo.getBillPk().getBillNumber() + "," + vo.getBillPk().getBillType(), vo.getRevision(), vo.getPartUnit() },
							PrintConstant.VALUE_FONT, 1);

					PdfPCell cell = new PdfPCell();
					cell.setFixedHeight(24);
					cell.setPhrase(TemplateGenerator.getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
					cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
					table.addCell(cell);

				}
				// Writes all rows at the left margin, below the accumulated header height,
				// straight onto the page; writeSelectedRows relies on the total width set above.
				table.writeSelectedRows(0, -1, BomPrintGenerator.this.getMarinLeft(), document.getPageSize().height() - hight, writer.getDirectContent());
			}
		};
	}
}
