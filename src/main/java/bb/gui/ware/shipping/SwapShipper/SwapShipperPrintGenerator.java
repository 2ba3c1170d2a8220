/*
 * Builds the printed forms of a swap shipper: a PDF through the TemplateGenerator hooks and an
 * Excel sheet through addXLSData. The record is taken from the setting pane's data when the
 * generator is built. The pane's comment and private note switches decide which item columns and
 * closing notes appear in both forms. The header, address and incoterm hooks each return flat
 * lists in which each label is followed by its value, and the page event carries the shipper
 * number as a bar code.
 */
package bb.gui.ware.shipping.SwapShipper;

import bb.common.SwapShipperVO;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusTextField;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class SwapShipperPrintGenerator extends TemplateGenerator {
	/**
	 * Read once from the setting pane in the constructor.
	 */
	private SwapShipperVO vo = null;
	private SwapShipperPrintSettingPane settingPane = null;

	/**
	 * @param parent
	 *            print setting pane holding the data
	 */
	public SwapShipperPrintGenerator(SwapShipperPrintSettingPane parent) {
		this.settingPane = parent;
		vo = (SwapShipperVO) parent.getData();
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		// Null or empty items add no table at all to the PDF.
		if (vo.getSwapShipperItems() == null || vo.getSwapShipperItems().size() <= 0) {
			return;
		}
		HyperElementTable table = createTable();
		table.installTableData(vo.getSwapShipperItems());
		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		// Description and item comments both follow the comments switch, while private notes
		// follow their own switch; the columns keep the LinkedHashSet insertion order.
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), BB2Translator
				.getString("PartDescription"), "bb2.description"));
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), PurchasingUtil
				.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.itemComments"));
		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), PurchasingUtil
				.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.itemPrivateNotes"));
		builder.setPrintOption(option);
		
		PdfPTable itemsTable = builder.getItextTable();
		itemsTable.setSpacingBefore(10f); // Space before table
		document.add(itemsTable);
	}

	protected boolean shouldRotate() {
		return true;
	}

	protected boolean isPrintCO() {
		return true;
	}

	protected String getHeadTableTitle() {
		// For shipper S-1 the title reads the shipper label, two spaces, S-1, three spaces, the CO
		// label, two spaces, then StringUtil.getChangeOrder("").
		return WareHouseUtil.getString("ShipperUIGeneralPane.Shipper") + "  "
				+ vo.getSwapShipperNumber() + "   "
				+ WareHouseUtil.getString("ShipperUIGeneralPane.CO") + "  "
				+ StringUtil.getChangeOrder("");
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		// Five label/value pairs, ten entries in all, in the order ship date, vendor, swap order,
		// shipped by, status.
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"));
		result.add(ClientUtil.getTimeLocalString(vo.getShippedDate()));
		result.add(WareHouseUtil.getString("SwapOrderShipUI.VendorId"));
		result.add(vo.getVendorId());
		result.add(WareHouseUtil.getString("SwapOrderShipUI.SwapOrderNumber"));
		result.add(vo.getSwapOrderNumber());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"));
		result.add(vo.getShippedBy());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Status"));
		// Status is shown through StatusTextField's display text rather than the raw code.
		result.add(StatusTextField.getShowingText(vo.getStatus()));
		return result;
	}

	/**
	 * Vendor information for the address table.
	 * 
	 * @return vendor information
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(WareHouseUtil.getString("SwapOrderShipUI.VendorId"));
		result.add(vo.getVendorId());
		return result;
	}

	/**
	 * Incoterm and shipping information.
	 * 
	 * @return incoterm information
	 */
	protected ArrayList<String> getIncotermInfo() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}
	
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the shipper number and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getSwapShipperNumber(), 0);
		HyperElementTable table = createTable();
		table.installTableData(vo.getSwapShipperItems());
		// Twelve preset widths apply to columns 0 to 11, whatever the table's column count.
		int[] width = new int[]{5, 11, 10, 10, 15, 10, 	10, 10, 6, 15, 15, 15, };
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		// The last table column index, passed to the basic and incoterm printers.
		int maxColumn = table.getColumnCount() - 1;
		int row = 0;
		// print customer/vendor address info
		row = printBasicXlsData(sheet, maxColumn);
		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(),
				vo.getCarrier(), vo.getShipVia());
		// print items
		row++;
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		// Unlike the PDF, the sheet has no description option; comments and private notes each
		// follow their own switch.
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.comments"));
		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.notes"));
		// The returned row becomes the start of the notes block.
		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this, option);
		// print notes
		row++;
		row = printCommentsAndNotes(row, vo.getComments(), vo.getNotes(),
				settingPane.txtPrintComments.getValue(),
				settingPane.txtPrintPrivateNotes.getValue(), sheet);
	}

	private int printCommentsAndNotes(int row, String comments, String notes,
			boolean printComments, boolean printNotes, WritableSheet sheet)
			throws Exception {
		// Each enabled entry writes its label in column 0 and its text in column 1, then moves
		// down a row. Starting at row 20 with both enabled, rows 20 and 21 are used and 22 is
		// returned; with neither enabled, 20 comes back.
		if (printComments) {
			Label l = new Label(0, row, 
					GeneralUtil.getString("General.CommentsColon"));
			sheet.addCell(l);
			l = new Label(1, row, comments);
			sheet.addCell(l);
			row++;
		}

		if (printNotes) {
			Label l = new Label(0, row, 
					GeneralUtil.getString("General.PrivateNotesColon"));
			sheet.addCell(l);
			l = new Label(1, row, notes);
			sheet.addCell(l);
			row++;
		}
		return row;
	}

	@Override
	protected void addDescription(Document document) throws Exception {
		// The two trailing false flags are passed straight to the base addDescription.
		addDescription(document, settingPane.txtPrintComments.getValue(), vo.getComments(),
				settingPane.txtPrintPrivateNotes.getValue(),vo.getNotes(),false,false);
	}

	private HyperElementTable createTable() {
		return new SwapShipperitemTable();
	}
	@Override
	protected PdfPageEventHelper getPageEvent() {
		// The page events get the title, the CO and rotate flags (both always true here) and a bar
		// code of the shipper number.
		return new PrintPageEvents(getHeadTableTitle(), isPrintCO(),
				shouldRotate(), true, true,getPrintBarCodeOption());
	}
	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		return new PrintBarCodeOption(vo.getSwapShipperNumber());
	}
}
