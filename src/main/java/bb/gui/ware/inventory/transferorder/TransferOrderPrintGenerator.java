/*
 * Produces printed forms of a single transfer order, as a PDF through iText and as an Excel sheet
 * through jxl, by overriding the hooks of TemplateGenerator. The order is read from the settings
 * pane once, in the constructor, and kept in vo. The pane's checkboxes for completed items,
 * comments and private notes are read each time a section is written. The PDF side supplies
 * header, address and incoterm lists, a filtered item table and a page event that carries the
 * order number as title and barcode. addXLSData writes basic data, incoterm, items and comments
 * down the sheet, passing the next free row from one step to the next.
 */
package bb.gui.ware.inventory.transferorder;

import bb.common.TransferOrderItemVO;
import bb.common.TransferOrderVO;
import bb.gui.ClientUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class TransferOrderPrintGenerator extends TemplateGenerator {

	/**
	 * Settings pane whose checkbox values decide which items, comments and notes are printed.
	 */
	private TransferOrderPrintSettingPane parent = null;

	/**
	 * The order is taken from the pane when the generator is constructed, so a different order set
	 * on the pane later is not used by this generator.
	 */
	TransferOrderVO vo;

	protected TransferOrderPrintGenerator(TransferOrderPrintSettingPane parent) {

		this.parent = parent;

		vo = (TransferOrderVO) parent.getData();

	}

	protected boolean shouldRotate() {
		return true;
	}

	/**
	 * Nothing is written when the order's item collection is null. An empty collection still goes
	 * on to build and add a table.
	 */
	protected void addItemTable(Document document) throws Exception {
		if (vo.getTransferOrderItems() != null) {
			Vector<TransferOrderItemVO> items = new Vector();
			Iterator it = vo.getTransferOrderItems().iterator();
			while (it.hasNext()) {
				TransferOrderItemVO item = (TransferOrderItemVO) it.next();
				// An item with status CLOSED, in any letter case, is kept only when the
				// completed-items box is ticked. Any other status, including null, is always kept.
				if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
					if (parent.txtPrintCompletedItems.getValue()) {
						items.add(item);
					}
				} else {
					items.add(item);
				}
			}
			

			HyperElementTable table = createTable();
			table.installTableData(items);
			
			ItextTableBuilder builder = new ItextTableBuilder(document, table);
			// LinkedHashSet keeps insertion order, so the comments option comes before the
			// private-notes option. Each option pairs a pane flag with a label and an item
			// property key.
			LinkedHashSet<PrintItemOption> option = new LinkedHashSet();

			option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil
					.getString("SalesOrderPrintGenerator.ItemComments"),
					"bb2.itemComments"));

			option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil
					.getString("SalesOrderPrintGenerator.ItemPrivateNotes"),
					"bb2.itemPrivateNotes"));
			
			builder.setPrintOption(option);
			
			PdfPTable itemsTable = builder.getItextTable();
			// iText needs exactly one relative width per table column, here 13. The first column
			// gets 5 of a total of 125, that is 4 percent, and each other column gets 8 percent.
			itemsTable.setWidths(new float[] { 5, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,10 });
			itemsTable.setSpacingBefore(10);
			document.add(itemsTable);
		}
	}

	protected String getHeadTableTitle() {
		return WareHouseUtil
				.getString("UWTransferOrderOverViewPane.TransferOrderNumber")
				+ "  " + vo.getTransferOrderNumber();
	}
 
	/**
	 * The list holds four label-value pairs by position: date, currency, contact, and a final pair
	 * of two empty strings.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> result = new ArrayList();
		result.add(WareHouseUtil
				.getString("UWTransferOrderOverViewPane.Adate"));
		result.add(ClientUtil.getDateLocalString(vo.getAdate()));
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add("");
		result.add("");
		return result;
	}
	
	/**
	 * Entries are positional: from label and id, to label and id, then the from-address info and
	 * the to-address info.
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList();
		result.add(
				WareHouseUtil
				.getString("TransferOrderAddPane.FromAddressId"));
		result.add(vo.getFromAddressId());
		result.add(
				WareHouseUtil
				.getString("TransferOrderAddPane.ToAddressId"));
		result.add(vo.getToAddressId());
		result.add(vo.getFromAddressInfo());
		result.add(vo.getToAddressInfo());
		
		return result;
		
	}
	

	
	protected ArrayList<String> getIncotermInfo() {
		ArrayList<String> list = new ArrayList();
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}
	
	protected PrintIncotermDescOption getIncotermDescOption(){
		return new PrintIncotermDescOption(true,vo.getIncoterm());
	}

	protected boolean isPrintCO(){
		return true;
	}

	protected void addDescription(Document document) throws Exception {

		// Only an empty string suppresses the paragraph. A null comment passes this test, and the
		// same holds for private notes below.
		if (parent.txtPrintComments.getValue()
				&& !"".equalsIgnoreCase(vo.getComments())) {
			document.add(new Paragraph(getLabelAndText(GeneralUtil
					.getString("General.CommentsColon"), vo.getComments())));
		}

		if (parent.txtPrintPrivateNotes.getValue()
				&& !"".equalsIgnoreCase(vo.getPrivateNotes())) {
			document.add(new Paragraph(getLabelAndText(GeneralUtil
					.getString("General.PrivateNotesColon"), vo
					.getPrivateNotes())));
		}
		// A blank-line paragraph is always added, even when neither comments nor notes were
		// printed.
		Paragraph p = new Paragraph();
		p.add("\n");
		document.add(p);
	}
	
	/**
	 * A new table is created on each call, so the PDF and XLS paths never share installed row
	 * data.
	 */
	private HyperElementTable createTable() {
		return new TransferOrderItemsTable();
	}

	/**
	 * The sheet, named after the order number, is placed first in the workbook. Unlike
	 * addItemTable, this path installs every item without the CLOSED filter.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = null;

		sheet = workbook.createSheet(vo.getTransferOrderNumber(), 0);
		HyperElementTable table = createTable();

		// maxColumn is the last column index; a table of 13 columns gives 12.
		int maxColumn = table.getColumnCount() - 1;

		int row = printBasicXlsData(sheet,maxColumn);
		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(),
				vo.getIncotermPlacePort(), vo.getCarrier(), vo
						.getShipVia());
		// Each row++ leaves one empty row between sections.
		row++;
		table.installTableData(vo.getTransferOrderItems());
		
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet();

		option.add(new PrintItemOption(parent.txtPrintComments.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemComments"),
				"bb2.itemComments"));

		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemPrivateNotes"),
				"bb2.itemPrivateNotes"));
		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this,option);
		row++;
		row = printCommentsAndNotes(row, vo.getComments(), vo.getPrivateNotes(),
				 parent.txtPrintComments.getValue(),parent.txtPrintPrivateNotes.getValue(),sheet);

	}
	
	/**
	 * The label goes in column 0 and the text in column 1; the method returns the next free row.
	 * Starting at row 20 with both flags set, lines are written at rows 20 and 21 and 22 is
	 * returned. With neither flag set, 20 comes back unchanged.
	 */
	private int printCommentsAndNotes(int row, String comments,
			String notes,boolean printComments, boolean printNotes, WritableSheet sheet) throws Exception{
		Label l = null;
		if(printComments){
			l = new Label(0, row, GeneralUtil.getString("General.CommentsColon"));
			sheet.addCell(l);
			l = new Label(1, row, comments);
			sheet.addCell(l);
			row++;
		}
		
		if(printNotes){
			l = new Label(0, row, GeneralUtil.getString("General.PrivateNotesColon"));
			sheet.addCell(l);
			l = new Label(1, row, notes);
			sheet.addCell(l);
			row++;	
		}
		return row;
	}
	

	
	/**
	 * The page event receives the title, the CO flag, the rotation flag, two further true flags
	 * and the barcode option.
	 */
	protected PdfPageEventHelper getPageEvent() {
		return new PrintPageEvents(getHeadTableTitle(), isPrintCO(),
				shouldRotate(), true,true, getPrintBarCodeOption());
	}
	
	/**
	 * The barcode is built from the transfer order number.
	 */
	protected PrintBarCodeOption getPrintBarCodeOption(){
		return new PrintBarCodeOption(vo.getTransferOrderNumber());
	}
	
}
