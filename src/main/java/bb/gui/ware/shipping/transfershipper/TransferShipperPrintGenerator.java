/*
 * Produces the PDF and spreadsheet forms of one transfer shipper, reading the shipper value object
 * and the print flags from the settings pane handed to the constructor. For the PDF, the
 * TemplateGenerator hooks supply the head title, label/value lists for the header, address and
 * incoterm blocks, the item table and the shipper-level comments. They also build the page event
 * from the title, the change-order flag, the rotation and a barcode option carrying the shipper
 * number. For the spreadsheet, addXLSData writes the basic header, incoterm rows, item table and
 * comments onto a new sheet, passing the current row index from each step to the next. Both forms
 * build the item grid with TransferShipperItemsTable.
 */
package bb.gui.ware.shipping.transfershipper;

import bb.common.TransferShipperVO;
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

public class TransferShipperPrintGenerator extends TemplateGenerator {

	/**
	 * The pane's data must be a TransferShipperVO, or the cast in the constructor throws; every
	 * hook below reads the shipper from this field.
	 */
	private TransferShipperVO vo = null;
	private TransferShipperPrintSettingPane settingPane = null;

	protected TransferShipperPrintGenerator(TransferShipperPrintSettingPane ui) {
		this.settingPane = ui;
		this.vo = (TransferShipperVO) ui.getData();
	}


	protected void addItemTable(Document document) throws Exception {
		// A null or empty item list adds no item table at all, so the PDF carries no empty grid.
		if (vo.getTransferShipperItems() == null || vo.getTransferShipperItems().size() <= 0)
			return;

		HyperElementTable table = createTable();
		table.installTableData(vo.getTransferShipperItems());

		ItextTableBuilder builder = new ItextTableBuilder(document, table);

		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		// Each option pairs a print flag, a label and the bb2. item property key it covers; the
		// description option is governed by the comments flag, not a separate one.
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), BB2Translator
				.getString("PartDescription"), "bb2.description"));
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), PurchasingUtil
				.getString("PurchaseOrderPrintGenerator.ItemComments"), "bb2.itemComments"));
		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), PurchasingUtil
				.getString("PurchaseOrderPrintGenerator.ItemPrivateNotes"), "bb2.itemPrivateNotes"));
		builder.setPrintOption(option);

		PdfPTable itemsTable = builder.getItextTable();
		// Ten points of spacing keep the item table apart from the blocks added before it.
		itemsTable.setSpacingBefore(10);
		document.add(itemsTable);
	}

	@Override
	protected boolean shouldRotate() {
		return true;
	}

	@Override
	protected boolean isPrintCO() {
		return true;
	}

	@Override
	protected String getHeadTableTitle() {
		// Example: for a shipper numbered S100 the title is the shipper label, two spaces, S100,
		// three spaces, the CO label, two spaces, then the text from StringUtil.getChangeOrder.
		return WareHouseUtil.getString("ShipperUIGeneralPane.Shipper")+"  "+vo.getTransferShipperNumber()+
		   "   "+WareHouseUtil.getString("ShipperUIGeneralPane.CO")+"  "+StringUtil.getChangeOrder("");
	}

	@Override
	protected ArrayList<String> getHeardTableData() {
		// The list alternates label and value, six pairs in all, from ship date through status.
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipDate"));
		result.add(ClientUtil.getTimeLocalString(vo.getShippedDate()));
		result.add(WareHouseUtil.getString("TransferOrderAddPane.ToAddressId"));
		result.add(vo.getToAddressId());
		result.add(WareHouseUtil.getString("UWTransferOrderOverViewPane.TransferOrderNumber"));
		result.add(vo.getTransferOrderNumber());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShippedBy"));
		result.add(vo.getShippedBy());
		result.add(WareHouseUtil.getString("TransferShipperGeneralPane.Tracking"));
		result.add(vo.getTracking());
		result.add(WareHouseUtil.getString("ShipperUIGeneralPane.Status"));
		result.add(StatusTextField.getShowingText(vo.getStatus()));
		return result;
	}

	@Override
	protected ArrayList<Object> getAddressTableData() {

		// The two label/value pairs for the address ids come first, then the from and the to
		// address info objects, which is why the list holds Object.
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(WareHouseUtil.getString("TransferOrderAddPane.FromAddressId"));
		result.add(vo.getFromAddressId());
		result.add(WareHouseUtil.getString("TransferOrderAddPane.ToAddressId"));
		result.add(vo.getToAddressId());

		result.add(vo.getFromAddressInfo());
		result.add(vo.getToAddressInfo());

		return result;
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		// Four label/value pairs in order: incoterm, its place or port, ship via and carrier.
		ArrayList<String> list = new ArrayList<String>();
		list
				.add(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(WareHouseUtil
				.getString("ShipperUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
		list.add(vo.getShipVia());
		list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}

	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the shipper number and inserted at index 0, so it becomes the
		// first sheet of the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getTransferShipperNumber(), 0);
		HyperElementTable table = createTable();
		table.installTableData(vo.getTransferShipperItems());

		// These widths apply to the first twelve sheet columns by index, whatever number of
		// columns the item table has.
		int[] width = new int[] { 5, 11, 10, 10, 15, 10, 10, 10, 6, 15, 15,
				15 };
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}

		// This last-column index is passed to the header and incoterm writers; it is one larger
		// when the tracking column is present.
		int maxColumn = table.getColumnCount() - 1;

		int row = 0;
		row = printBasicXlsData(sheet, maxColumn);

		row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(),
				vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShipVia());
		// The increment moves one row past the row the incoterm writer returns before the item
		// table starts.
		row++;

		// Unlike the PDF item table, no description option is included here, and the labels come
		// from the sales strings.
		LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.itemComments"));

		option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), SalesUtil
				.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.itemPrivateNotes"));

		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this, option);
		row++;

		row = printCommentsAndNotes(row, vo.getShipperComments(), vo.getShipperPrivateNotes(),
				settingPane.txtPrintComments.getValue(), settingPane.txtPrintPrivateNotes.getValue(),
				sheet);
	}

	/**
	 * Each enabled block puts its label in column 0 and its text in column 1 on the current row,
	 * then moves down one row. Example: starting at row 20 with both flags true, comments go on
	 * row 20, notes on row 21, and 22 is returned; with both flags false, 20 is returned
	 * unchanged.
	 */
	private int printCommentsAndNotes(int row, String comments, String notes,
			boolean printComments, boolean printNotes, WritableSheet sheet) throws Exception {
		if (printComments) {
			Label l = new Label(0, row, GeneralUtil.getString("General.CommentsColon"));
			sheet.addCell(l);
			l = new Label(1, row, comments);
			sheet.addCell(l);
			row++;
		}

		if (printNotes) {
			Label l = new Label(0, row, GeneralUtil.getString("General.PrivateNotesColon"));
			sheet.addCell(l);
			l = new Label(1, row, notes);
			sheet.addCell(l);
			row++;
		}
		return row;

	}

	@Override
	protected void addDescription(Document document) throws Exception {
		// Passes the shipper-level comments and notes, not the item ones, under the same two flags
		// used for the item options.
		addDescription(document, settingPane.txtPrintComments.getValue(), vo.getShipperComments(),
				settingPane.txtPrintPrivateNotes.getValue(), vo.getShipperPrivateNotes(), false,
				false);
	}

	private HyperElementTable createTable() {
		return new TransferShipperItemsTable();
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		// The head title is rebuilt from vo here, so the page event uses the current shipper
		// number.
		return new PrintPageEvents(getHeadTableTitle(), isPrintCO(),
				shouldRotate(), true, true, getPrintBarCodeOption());
	}

	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		// The barcode option is built from the shipper number alone.
		return new PrintBarCodeOption(vo.getTransferShipperNumber());
	}
}
