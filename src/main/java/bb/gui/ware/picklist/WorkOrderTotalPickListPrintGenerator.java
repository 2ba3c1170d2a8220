/*
 * Renders a work-order pick list, as a PDF and as an XLS sheet, from the settings pane's header
 * data and the rows selected in the pane's parent table. The constructor fixes the items and the
 * pick-pass count; addCustomInfo groups the items by warehouse prefix and calls addInfo once per
 * group, with the group held in the shared result field. Both outputs build their item grid
 * through getPickListTable, which applies the pane's filters, column hiding, sort order and row
 * numbering. Each output then widens the last column into one slot per pick pass and adds
 * signature blocks.
 */
package bb.gui.ware.picklist;

import bb.common.WoItemPickListItemResult;
import bb.common.WoItemPickListResult;
import bb.common.WoTotalPickListResult;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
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

/**
 * Subclass of TemplateGenerator whose addCustomInfo and addXLSData overrides supply the PDF body
 * and the spreadsheet content.
 */
public class WorkOrderTotalPickListPrintGenerator extends TemplateGenerator
{
	/**
	 * Work-order header values (number, revision, date, status, vendor), taken from the pane's
	 * data in the constructor.
	 */
	private WoTotalPickListResult						totalVO;

	/**
	 * Settings pane whose check boxes, part filter and pick-count field are read again at print
	 * time, so later changes to those controls affect the output.
	 */
	WorkOrderTotalPicklistPrintSettingPane	pane;

	/**
	 * Static, so it is shared by every instance; while true, each table element gets a blank
	 * qtyPicked property and the PDF items table gets a Notes print option.
	 */
	private static boolean									printNotes	= true;

	/**
	 * Items to print; addCustomInfo replaces it with each warehouse group in turn, so after a
	 * multi-warehouse PDF it holds only the last group.
	 */
	private Collection<WoItemPickListItemResult>	result		= null;

	/**
	 * Number of pick passes, read once here; the XLS methods re-read the text field instead of
	 * using this value.
	 */
	private int										pickTimes	= 1;

	/**
	 * Italic 8-point Courier, applied only to the pick-quantity column of the PDF table.
	 */
	private Font											fontQtyPick	= new Font(PrintConstant.BASE_FONT_COURIER_EN, 8, Font.ITALIC);

	public WorkOrderTotalPickListPrintGenerator(WorkOrderTotalPicklistPrintSettingPane parent)
	{
		totalVO = (WoTotalPickListResult) parent.getData();
		this.pane = parent;
		// The pick count text is normalised before it is parsed, as in the other paths; it decides
		// both the PDF column split and how many signature blocks are printed.
		pickTimes = Integer.valueOf(ClientUtil.getStringNumber(parent.txtPickTimes.getText()));
		// Only the rows selected in the parent table are printed.
		Collection<WoItemPickListItemResult> tempResult = parent.totalParent.table.getSelectedObjects();
		// With several passes, each item is copied with qtyPicked cleared, so the pick column
		// starts empty and the copies, not the selected objects, are what later steps change.
		if (pickTimes > 1)
		{
			result = new ArrayList<WoItemPickListItemResult>();
			for (WoItemPickListItemResult item : tempResult)
			{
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
			// With one pass the selected objects are used directly, so addCustomInfo's clearing of
			// zero qtyPicked values applies to them.
			result = tempResult;
		}
	}

	@Override
	protected PdfPageEventHelper getPageEvent()
	{
		return super.getPageEvent();
	}

	@Override
	public int getMarinTop()
	{
		return super.getMarinTop();
	}

	/**
	 * Adds an eight-column table of four label/value pairs: work order, required quantity, date
	 * and status. It reads only the result passed in, with 10 points of space above.
	 */
	public static void printPickListBasicInfo(PdfWriter writer, Document document, WoTotalPickListResult totalVO) throws Exception
	{
		PdfPTable table = new PdfPTable(8);
		table.setWidthPercentage(100);
		PdfPCell cell = new PdfPCell();

		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(totalVO.getWorkOrderNumber(), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("PickListForWOUI.QtyRequired"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(totalVO.getQuantity()), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WODate"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(totalVO.getWoDate()), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WOStatus"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell = new PdfPCell();
		cell.setPhrase(getPhraseFromText(StatusTextField.getShowingText(totalVO.getWoStatus()), PrintConstant.VALUE_FONT));
		table.addCell(cell);

		cell = new PdfPCell();
		table.setSpacingBefore(10);

		document.add(table);

	}

	/**
	 * Groups items by warehouse prefix in a TreeMap, so groups print in ascending prefix order,
	 * and prints each group on its own page. Prefixes must be non-null because a naturally ordered
	 * TreeMap rejects null keys. An empty result gives an empty map, takes the loop branch and
	 * prints nothing, not even the header.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
	{
		Map<String, Collection<WoItemPickListItemResult>> map = new TreeMap<String, Collection<WoItemPickListItemResult>>();
		for (WoItemPickListItemResult item : result)
		{
			// Turns a zero picked quantity into null so it prints blank; BigDecimal.equals also
			// compares scale, so only a zero of scale 0 matches here.
			if (item.getQtyPicked() != null && item.getQtyPicked().equals(BigDecimal.ZERO))
			{
				item.setQtyPicked(null);
			}
			Collection<WoItemPickListItemResult> list = map.get(item.getWarehousePrefix());
			if (list == null)
			{
				list = new ArrayList<WoItemPickListItemResult>();
				map.put(item.getWarehousePrefix(), list);
			}
			list.add(item);
		}
		if (map.size() == 1)
		{
			// With one group the whole result is already that group, so no reassignment is needed.
			addInfo(writer, document);
		}
		else
		{
			for (Iterator it = map.keySet().iterator(); it.hasNext();)
			{
				result = map.get(it.next());
				addInfo(writer, document);
				// A page break goes only between groups, so no blank page follows the last one.
				if (it.hasNext()) document.newPage();
			}
		}
	}

	/**
	 * Writes one group's page: a title line, a six-column header table, the items table, then the
	 * signature lines. It reads the result field, so addCustomInfo must set it first.
	 */
	private void addInfo(PdfWriter writer, Document document) throws Exception
	{
		String titleStr = CompanySettingServerActionManager.getInstance().getCompanyName() + "  "
				+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList");
		Paragraph p = new Paragraph();
		p.setAlignment(Element.ALIGN_LEFT);
		p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
		document.add(p);

		//打印订单基本信息
		PdfPTable table1 = new PdfPTable(6);
		table1.setWidthPercentage(100);
		table1.setSpacingBefore(10f);
		table1.setWidths(new int[] { 13, 13, 13, 13, 13, 13 });
		table1.setSpacingAfter(5);
		addParagraphCell(table1,
				new String[] { StringUtil.removeLastColon(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder")),
						StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WORev")),
						StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
						StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WOStatus")),
						StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.VendorId")),
						StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.VendorName")) }, PrintConstant.COLUMN_FONT, 1);
		addParagraphCell(table1,
				new String[] { totalVO.getWorkOrderNumber(), totalVO.getChangeOrder(), ClientUtil.getDateLocalString(totalVO.getWoDate()),
						StatusTextField.getShowingText(totalVO.getWoStatus()), totalVO.getVendorId(), totalVO.getVendorName() }, PrintConstant.VALUE_FONT,
				1);

		document.add(table1);

		// With no items, only the title and header table are printed.
		if (result == null || result.isEmpty()) { return; }
		ItextTableBuilder builder = new ItextTableBuilder(document, getPickListTable()) {

			@Override
			public Font getValueFont()
			{
				return PrintConstant.VALUE_FONT_8;
			}

			// Per-cell font override: the pick column is column 9 when on-hand and required
			// quantities are hidden and column 12 otherwise; every other cell gets null.
			@Override
			public Font getValueFont(int row, int column)
			{
				if (pane != null && pane.jcbNotShowQtyPick.isSelected())
				{
					if (column == 9) { return fontQtyPick; }
				}
				else if (column == 12) { return fontQtyPick; }
				return null;
			}

		};
		builder.setPrintBorder(true);
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		// Adds a single print option built from the Notes and qtyPicked strings when printNotes is
		// set.
		if (printNotes)
		{
			option.add(new PrintItemOption(true, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Notes"), WareHouseUtil
					.getString("WorkOrderPickListPrintGenerator.qtyPicked"), false, PrintConstant.VALUE_FONT));
		}
		builder.setPrintOption(option);
		PdfPTable itemsTable = builder.getItextTable();
		// splits the last column into one sub-column per pick pass
		itemsTable.setTableEvent(new PdfPTableEvent() {
			public void tableLayout(PdfPTable table, float[][] width, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases)
			{
				float[] widths = width[0];
				int length = widths.length;
				float remainder = widths[length - 1] - widths[length - 2];
				float w = remainder / pickTimes;
				PdfContentByte cb = canvases[PdfPTable.TEXTCANVAS];
				cb.saveState();
				cb.setLineWidth(0.5f);
				cb.setRGBColorStroke(0, 0, 0);
				for (int i = 2; i < heights.length; i++)
				{
					for (int j = 1; j < pickTimes; j++)
					{
						cb.moveTo(widths[length - 2] + j * w, heights[i]);
						cb.lineTo(widths[length - 2] + j * w, heights[i - 1]);
					}
				}
				cb.stroke();
				cb.restoreState();
			}
		});

		// The width arrays must have exactly one entry per visible column. Comments add a column,
		// operation scrap adds a column, and hiding pick quantities removes two (on-hand and
		// required). This gives arrays of 11 to 15 entries.
		boolean useScrap = CompanySettingsUtil.isUseOperationScrap();

		// Hidden-quantity layouts; the two removed columns are offset by wider description columns
		// (30 instead of 27).
		if (pane != null && pane.jcbNotShowQtyPick.isSelected())
		{
			if (pane != null && pane.cbPrintItemComments.getValue())
			{
				if (!useScrap)
					itemsTable.setWidths(new int[] { 6, 5, 13, 8, 4, 30, 30, 5, 10, 10, 20, 10 });
				else
					itemsTable.setWidths(new int[] { 6, 5, 13, 8, 4, 30, 30, 5, 10, 10, 10, 20, 10 });
			}
			else
			{
				if (!useScrap)
					itemsTable.setWidths(new int[] { 6, 5, 13, 8, 4, 30, 5, 10, 10, 20, 10 });
				else
					itemsTable.setWidths(new int[] { 6, 5, 13, 8, 4, 30, 5, 10, 10, 10, 20, 10 });
			}
		}
		else
		{
			if (pane != null && pane.cbPrintItemComments.getValue())
			{
				if (!useScrap)
					itemsTable.setWidths(new int[] { 6, 5, 13, 8, 5, 27, 27, 5, 8, 8, 8, 20, 8, 10 });
				else
					itemsTable.setWidths(new int[] { 6, 5, 13, 8, 5, 27, 27, 5, 8, 8, 8, 8, 20, 8, 10 });
			}
			else
			{
				if (!useScrap)
					itemsTable.setWidths(new int[] { 6, 5, 13, 8, 5, 27, 5, 8, 8, 8, 20, 8, 10 });
				else
					itemsTable.setWidths(new int[] { 6, 5, 13, 8, 5, 27, 5, 8, 8, 8, 8, 20, 8, 10 });
			}
		}
		document.add(itemsTable);
		//加入下端容页信息
		for (int i = 0; i < (pickTimes > 1 ? pickTimes : 1); i++)
		{
			Paragraph approvalStr = new Paragraph();
			approvalStr.setAlignment(Element.ALIGN_RIGHT);
			approvalStr.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester")
					+ "____________________" + "  " + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy")
					+ "____________________", PrintConstant.COLUMN_FONT));
			document.add(approvalStr);
			Paragraph pickerParagraph = new Paragraph();
			pickerParagraph.setSpacingBefore(15);
			pickerParagraph.setAlignment(Element.ALIGN_RIGHT);
			pickerParagraph.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker") + "____________________" + "  "
					+ WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer") + "____________________", PrintConstant.COLUMN_FONT));
			document.add(pickerParagraph);
		}
	}

	/**
	 * Writes the XLS version onto a sheet inserted at index 0 with zero side margins. Without a
	 * pane the sheet stays empty. The title, items grid and one bottom block per pass are placed
	 * one after another, each step returning the next free row. Unlike the PDF, a count of zero
	 * writes no signature rows.
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception
	{
		WritableSheet sheet = workbook.createSheet(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"), 0);
		sheet.getSettings().setRightMargin(0.00d);
		sheet.getSettings().setLeftMargin(0.00d);
		if (pane == null) { return; }
		// needOnhand is true when pick quantities are shown; it shifts the title and bottom blocks
		// to the right.
		int row = addTitleForWOPickList(sheet, 0, !pane.jcbNotShowQtyPick.isSelected());
		row = addPickListTable(sheet, row);
		int pickTimes = Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));
		for (int i = 0; i < pickTimes; i++)
		{
			row = addBottomForWOPickList(sheet, row, !pane.jcbNotShowQtyPick.isSelected());
			row++;
		}
	}

	/**
	 * Copies the print table into the sheet: bold centred headers, then one row per item. Each row
	 * is padded with pickTimes - 1 blank cells for the extra pick passes. BigDecimal values use
	 * the money format and other numbers the plain text format. Returns the row after a one-row
	 * gap.
	 */
	public int addPickListTable(WritableSheet sheet, int row) throws Exception
	{
		PickListForWOTable itemTable = getPickListTable();

		WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
		titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
		titleFormat.setAlignment(Alignment.CENTRE);
		titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

		WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
		textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
		textCellFormat.setAlignment(Alignment.CENTRE);
		textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
		textCellFormat.setWrap(true);

		WritableCellFormat moneyCellFormat = getMoneyCellFormat();
		moneyCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
		moneyCellFormat.setAlignment(Alignment.CENTRE);
		moneyCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
		moneyCellFormat.setWrap(true);

		int pickTimes = Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));
		for (int i = 0; i < itemTable.getColumnCount(); i++)
		{
			String name = itemTable.getColumnName(i);
			name = ClientUtil.getStringWithoutNull(name);
			Label columnTitle = new Label(i, row, name, titleFormat);
			sheet.addCell(columnTitle);
		}
		// the last header spans one extra column per additional pick pass
		sheet.mergeCells(itemTable.getColumnCount() - 1, row, itemTable.getColumnCount() + pickTimes - 2, row);
		row++;

		for (int i = 0, n = itemTable.getRowCount(); i < n; i++)
		{
			for (int j = 0, m = itemTable.getColumnCount(); j < m + pickTimes - 1; j++)
			{
				WritableCell cell = null;
				Object object = null;
				if (j < m)
				{
					object = itemTable.getValueAt(i, j);
				}
				// Column 2 is always cast to String and written as text, even when empty.
				if (j == 2)
				{
					String partNumber = (String) object;
					cell = new Label(j, row, ClientUtil.getStringWithoutNull(partNumber), textCellFormat);
				}
				else if (object == null)
				{
					cell = new Label(j, row, "", textCellFormat);
				}
				else if (object instanceof BigDecimal)
				{
					cell = new jxl.write.Number(j, row, ((Number) object).doubleValue(), moneyCellFormat);
				}
				else if (object instanceof Number)
				{
					cell = new jxl.write.Number(j, row, ((Number) object).doubleValue(), textCellFormat);
				}
				else
				{
					cell = new Label(j, row, ClientUtil.getStringWithoutNull(object.toString()), textCellFormat);
				}
				sheet.addCell(cell);
			}
			row++;
		}
		row++;
		{
			// Sets widths for the first eleven columns only; further columns keep the sheet
			// default.
			int column = 0;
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
		}
		return row;
	}

	/**
	 * Builds the print table from the result field, shaped by the pane: an optional filter on
	 * required quantity, the parent table's ordering, hidden columns, and sequence numbers in
	 * column 0. A null pane keeps every item and hides only the comment column.
	 */
	public PickListForWOTable getPickListTable()
	{
		PickListForWOTable itemTable = new PickListForWOTable(true, true, false);
		// Registered before any data is installed, so every element the box receives afterwards
		// gets the blank two-line qtyPicked value while printNotes is set.
		itemTable.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent evt)
			{
				if (printNotes)
				{
					evt.getElement().putClientProperty("qtyPicked", " \n ");
				}
			}

			public void elementRemoved(DataBoxEvent evt)
			{
			}

			public void elementsCleared(DataBoxEvent evt)
			{
			}
		});
		// Any part-filter choice other than the first keeps only items whose required quantity is
		// above zero; getQtyRequired must not be null here.
		if (pane != null && pane.txtParts.getSelectedIndex() != 0)
		{
			Collection items = result;
			Vector<WoItemPickListItemResult> noshortItems = new Vector<WoItemPickListItemResult>();
			for (Iterator it = items.iterator(); it.hasNext();)
			{
				WoItemPickListItemResult item = (WoItemPickListItemResult) it.next();
				if (item.getQtyRequired().compareTo(BigDecimal.ZERO) > 0)
				{
					noshortItems.addElement(item);
				}
			}
			itemTable.installTableData(noshortItems);
		}
		else
		{
			itemTable.installTableData(result);
		}
		// Takes the ordering of the on-screen table so printed rows match it.
		if (pane != null) itemTable.copyOrderBy(pane.totalParent.table);
		if (pane != null && pane.jcbNotShowQtyPick.isSelected())
		{
			itemTable.getColumnByName("bb2.onhand").setVisible(false);
			itemTable.getColumnByName("bb2.qtyRequired").setVisible(false);
		}
		if (pane == null || !pane.cbPrintItemComments.getValue())
		{
			itemTable.getColumnByName("bb2.comment").setVisible(false);
		}
		// Runs after ordering and column hiding, so column 0 is numbered 1, 2, 3 in the row order
		// the table has at this point.
		int rows = itemTable.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			itemTable.setValueAt(i + 1, i, 0);
		}
		return itemTable;
	}

	/**
	 * Puts the company name in column 0 of the given row, skips two rows, and writes the six
	 * header labels and then their values. These start at column 1 when on-hand quantities are
	 * shown and at column 0 otherwise. It returns two rows past the values.
	 */
	public int addTitleForWOPickList(WritableSheet sheet, int row, boolean needOnhand) throws Exception
	{
		String companyName = CompanySettingServerActionManager.getInstance().getCompanyName();
		sheet.addCell(new Label(0, row, companyName, getFont8()));
		row += 2;
		int i = 0;
		if (needOnhand) i = 1;
		String[] lables = { StringUtil.removeLastColon(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder")),
				StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WORev")),
				StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
				StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WOStatus")),
				StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.VendorId")),
				StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.VendorName")) };
		String[] values = { totalVO.getWorkOrderNumber(), totalVO.getChangeOrder(), ClientUtil.getDateLocalString(totalVO.getWoDate()),
				StatusTextField.getShowingText(totalVO.getWoStatus()), totalVO.getVendorId(), totalVO.getVendorName() };
		row = XlsPrintUtil.addArrayToSheet(sheet, row, i, lables, false);
		row = XlsPrintUtil.addArrayToSheet(sheet, row, i, values, false);
		row += 2;
		return row;
	}

	/**
	 * Places Requester and Approved By on one row and Picker and Issuer on the next, two columns
	 * apart. Their offset is 2 when on-hand is shown, plus the pick count. Example: on-hand shown
	 * with 2 passes gives offset 4, so columns 8 and 10. Returns two rows later.
	 */
	public int addBottomForWOPickList(WritableSheet sheet, int row, boolean needOnhand) throws Exception
	{
		int i = 0;
		if (needOnhand) i = 2;
		i += Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));
		sheet.addCell(new Label(4 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester"), getFontBold8()));
		sheet.addCell(new Label(6 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy"), getFontBold8()));
		row++;
		sheet.addCell(new Label(4 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker"), getFontBold8()));
		sheet.addCell(new Label(6 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer"), getFontBold8()));
		row++;
		return row;
	}

	/**
	 * Builds a Code 128 image encoding the work-order number and item number joined by a dot. With
	 * no font set, no human-readable text is printed under the bars. The image is scaled to 150 by
	 * 20 points.
	 */
	private static Image getWorkOrderAndItemBarCode(PdfWriter writer, WoItemPickListResult vo)
	{
		Barcode128 code128 = new Barcode128();
		code128.setCode(vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber());
		code128.setFont(null);
		Image image = code128.createImageWithBarcode(writer.getDirectContent(), null, null);
		image.scaleAbsoluteHeight(20f);
		image.scaleAbsoluteWidth(150f);
		return image;
	}

}
