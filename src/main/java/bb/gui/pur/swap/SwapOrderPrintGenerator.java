/*
 * Produces the PDF and Excel printouts of one swap order from the choices made in
 * SwapOrderPrintSettingPane. The constructor takes the order held by the pane and, before anything
 * is printed, narrows its item set to the items that the completed and cancelled options allow.
 * The protected overrides supply the header, address, item table, descriptions and page events to
 * the TemplateGenerator base. Both the PDF table and the Excel sheet are filled through a
 * SwapOrderItemTable, with item comments and private notes as optional fields. The pane's yes/no
 * boxes decide whether those fields appear.
 */
package bb.gui.pur.swap;

import bb.common.SwapOrderItemVO;
import bb.common.SwapOrderVO;
import bb.gui.ClientUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.HyperElementTable;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class SwapOrderPrintGenerator extends TemplateGenerator {
	/**
	 * The pane's option boxes are read each time a method runs, not copied when the generator is
	 * built.
	 */
	private SwapOrderPrintSettingPane parent = null;
	private SwapOrderVO vo = null;

	/**
	 * parent.getData() must return a SwapOrderVO. A null value fails with NullPointerException in
	 * initSwapItem.
	 */
	public SwapOrderPrintGenerator(SwapOrderPrintSettingPane parent) {
		this.parent = parent;
		vo = (SwapOrderVO) parent.getData();
		initSwapItem();
	}

	/**
	 * Example: items with status OPEN, CLOSED and CANCELLED, with completed items set to No and
	 * cancelled items set to Yes, leave OPEN and CANCELLED. Any status other than these two is
	 * always kept. The result is a HashSet that replaces the items on the order itself, so the
	 * original order of items is not preserved.
	 */
	private void initSwapItem(){
		if (vo.getSwapOrderItems() != null) {
			Set<SwapOrderItemVO> sub = new HashSet<SwapOrderItemVO>();
			for (Iterator it = vo.getSwapOrderItems().iterator(); it.hasNext();) {
				SwapOrderItemVO item = (SwapOrderItemVO) it.next();
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					if(parent.txtPrintCompletedItems.getValue())
						sub.add(item);
				} else if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
					if(parent.txtPrintCancelledItem.getValue())
					   sub.add(item);
				} else {
					sub.add(item);
				}
			}
			vo.setSwapOrderItems(sub);
		}
	}
	
	protected void addItemTable(Document document) throws Exception {
		// A null item set skips the table entirely, so nothing is printed for the items.
		if (vo.getSwapOrderItems() != null) {
			HyperElementTable table = createTable();

			table.installTableData(vo.getSwapOrderItems());
			ItextTableBuilder builder = new ItextTableBuilder(document, table);

			// LinkedHashSet keeps item comments ahead of private notes in the order they were
			// added.
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
			option.add(new PrintItemOption(parent.txtPrintComments.getValue(),
					SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"),
					"bb2.itemComments"));
			option.add(new PrintItemOption(parent.txtPrintPrivateNotes
					.getValue(), SalesUtil
					.getString("SalesOrderPrintGenerator.ItemPrivateNotes"),
					"bb2.itemPrivateNotes"));

			builder.setPrintOption(option);

			PdfPTable itemsTable = builder.getItextTable();
			// The widths are relative and total 115, so the item column gets 5/115 ≈ 4.3% and each
			// of the other eleven gets 10/115 ≈ 8.7%.
			itemsTable.setWidths(new float[] { 5, 10, 10, 10, 10, 10, 10, 10,
					10, 10, 10, 10 });

			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);
		}
	}

	private HyperElementTable createTable() {
		return new SwapOrderItemTable();
	}

	protected String getHeadTableTitle() {
		return PurchasingUtil.getString("SwapOrderGeneralPane.SwoNumber")
				+ "  " + vo.getSwapOrderNumber();
	}

	/**
	 * The list alternates label and value: a date label, the formatted date, a contact label, the
	 * contact.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(PurchasingUtil.getString("SwapOrderGeneralPane.Adate"));
		result.add(ClientUtil.getDateLocalString(vo.getAdate()));
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		return result;
	}

	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(PurchasingUtil.getString("SwapOrderUI.Address"));
		result.add(vo.getVendorId());
		result.add(vo.getVendorAddressInfo());
		return result;
	}

	/**
	 * Each paragraph needs both its print option set to Yes and text that differs from the empty
	 * string.
	 */
	protected void addDescription(Document document) throws Exception {
		if (parent.txtPrintComments.getValue()
				&& !"".equalsIgnoreCase(vo.getComments())) {
			document.add(new Paragraph(getLabelAndText(GeneralUtil
					.getString("General.CommentsColon"), vo.getComments())));
		}
		if (parent.txtPrintPrivateNotes.getValue()
				&& !"".equalsIgnoreCase(vo.getNotes())) {
			document.add(new Paragraph(getLabelAndText(GeneralUtil
					.getString("General.PrivateNotesColon"), vo.getNotes())));
		}

		// The trailing blank paragraph separates the descriptions from whatever the document adds
		// next.
		Paragraph p = new Paragraph();
		p.add("\n");
		document.add(p);
	}

	public void addXLSData(WritableWorkbook workbook) throws Exception {

		// The sheet is named after the swap order number and inserted at index 0.
		WritableSheet sheet = workbook.createSheet(vo.getSwapOrderNumber(), 0);

		HyperElementTable table = createTable();
		// This is the last zero-based column index; for example, 12 columns give 11.
		int maxColumn = table.getColumnCount() - 1;
		// printBasicXlsData returns the row where the item table starts.
		int row = printBasicXlsData(sheet, maxColumn);
		table.installTableData(vo.getSwapOrderItems());

		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(),
				SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"),
				"bb2.itemComments"));
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(),
				SalesUtil
						.getString("SalesOrderPrintGenerator.ItemPrivateNotes"),
				"bb2.itemPrivateNotes"));
		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this, option);
		// Skips one row so the table and the comments are separated by a blank line.
		row++;

		row = printCommentsAndNotes(row, vo.getComments(), vo.getNotes(), parent.txtPrintComments.getValue(),
				parent.txtPrintPrivateNotes.getValue(), sheet);
		
	}

	/**
	 * Writes the label in column 0 and the text in column 1, one row per enabled flag, and returns
	 * the next free row. For example, starting at row 20 with both flags on, comments go on row
	 * 20, notes on row 21, and 22 is returned. Unlike addDescription, this writes a row even when
	 * the text is empty.
	 */
	private int printCommentsAndNotes(int row, String comments, String notes,
			boolean printComments, boolean printNotes, WritableSheet sheet)
			throws Exception {
		Label l;
		if (printComments) {
			l = new Label(0, row, GeneralUtil.getString("General.CommentsColon"));
			sheet.addCell(l);
			l = new Label(1, row, comments);
			sheet.addCell(l);
			row++;
		}
		if (printNotes) {
			l = new Label(0, row, GeneralUtil
					.getString("General.PrivateNotesColon"));
			sheet.addCell(l);
			l = new Label(1, row, notes);
			sheet.addCell(l);
			row++;
		}
		return row;
	}

	protected boolean shouldRotate() {
		return true;
	}

	protected PdfPageEventHelper getPageEvent() {
		// The swap order number title, the rotation flag and a bar code of the same number are
		// handed to every page's event handler.
		return new PrintPageEvents(getHeadTableTitle(),
				isPrintCO(), shouldRotate(), true, true,
				getPrintBarCodeOption());
	}

	protected PrintBarCodeOption getPrintBarCodeOption() {
		return new PrintBarCodeOption(vo.getSwapOrderNumber());
	}
}
