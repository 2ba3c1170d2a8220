/*
 * Fills the content hooks of TemplateGenerator to print a credit memo or invoice as a PDF or an
 * Excel sheet. The constructor takes the VO from the setting pane's data, which
 * CMPrintSettingPane.checkInputAndGetData sets. The pane's yes/no combos then decide whether
 * terms, closed items, accounting information, comments, private notes and the acknowledgment
 * appear. Items go through the same table as the on-screen CMInvoiceUITablePane; totals and
 * payment rows are built as iText tables.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARPaymentTable;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.HyperElementTable;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Prints a credit memo (or invoice) with the settings of a CMPrintSettingPane: its head, the
 * addresses, the items (closed ones as asked), the totals, the accounting information as asked
 * and the comments and notes as asked.
 */
public class CMPrintGenerator extends TemplateGenerator {

	private CMPrintSettingPane settingPane;

	private AccountsReceivableVO vo;

	public CMPrintGenerator(CMPrintSettingPane settingPane) {
		this.settingPane = settingPane;
		// A null pane gives a null VO, which the head and address hooks treat as empty; the item,
		// description and XLS hooks read vo and settingPane without a null check.
		this.vo = settingPane == null ? null : (AccountsReceivableVO) settingPane.getData();
	}

	protected boolean shouldRotate() {
		// true asks TemplateGenerator for a rotated page.
		return true;
	}

	protected String getHeadTableTitle() {
		return AccountingUtil.getString("CMPrintSettingPane.CMInvoicePrint") + " " + (vo == null ? "" : vo.getInvoiceNumber());
	}

	/**
	 * Labels and values alternate in the list, e.g. [label, number, label, date, ...]; a sixth
	 * pair, terms, is added only when the pane's terms option is yes.
	 */
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String> data = new ArrayList<String>();
		if (vo == null) {
			return data;
		}
		data.add(AccountingUtil.getString("CMPrintSettingPane.InvoiceNumber"));
		data.add(vo.getInvoiceNumber());
		data.add(AccountingUtil.getString("CMInvoiceUIGeneralPane.CMDate"));
		data.add(ClientUtil.getDateLocalString(vo.getInvoicedDate()));
		data.add(AccountingUtil.getString("CMInvoiceUIGeneralPane.SO"));
		data.add(vo.getSalesOrderNumber());
		data.add(AccountingUtil.getString("CMPrintGenerator.CustomerPO"));
		data.add(vo.getCustomerPoNumber());
		data.add(AccountingUtil.getString("CMPrintGenerator.Currency"));
		data.add(vo.getCurrency());
		if (settingPane.txtPrintTerms.getValue()) {
			data.add(AccountingUtil.getString("CMPrintGenerator.Terms"));
			data.add(vo.getTerms());
		}
		return data;
	}

	/**
	 * Two label/name pairs for bill-to and ship-to, then the two address info objects in the same
	 * order.
	 */
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> data = new ArrayList<Object>();
		if (vo == null) {
			return data;
		}
		data.add(AccountingUtil.getString("CMInvoiceUIAddressPane.BillTo"));
		data.add(vo.getBillTo());
		data.add(AccountingUtil.getString("CMInvoiceUIAddressPane.ShipTo"));
		data.add(vo.getShipTo());
		data.add(vo.getBillToAddressInfo());
		data.add(vo.getShipToAddressInfo());
		return data;
	}

	/**
	 * The items printed: all, or all but the closed ones.
	 */
	private Collection getItems() {
		ArrayList items = new ArrayList();
		if (vo == null || vo.getAccountsReceivableItems() == null) {
			return items;
		}
		for (Object o : vo.getAccountsReceivableItems()) {
			AccountsReceivableItemVO item = (AccountsReceivableItemVO) o;
			// Closed items are kept only when the pane asks for them; the test ignores case, so
			// "closed" or "Closed" also count as closed.
			if (settingPane.txtPrintCloseItem.getValue() || !"CLOSED".equalsIgnoreCase(item.getStatus())) {
				items.add(item);
			}
		}
		return items;
	}

	protected void addItemTable(Document document) throws Exception {
		Collection items = getItems();
		// With no items left, the item table is skipped but the totals still print.
		if (!items.isEmpty()) {
			HyperElementTable table = CMInvoiceUITablePane.createItemTable();
			table.installTableData(items);
			// Sorts on column 0, the item-number column of createItemTable.
			table.getTableModel().sortColumn(0, false);
			ItextTableBuilder builder = new ItextTableBuilder(document, table);
			PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setSpacingAfter(10);
			document.add(itemsTable);
		}
		// Two columns, label then amount, taking 30% of the width and aligned right.
		PdfPTable totalTable = new PdfPTable(2);
		totalTable.setWidthPercentage(30);
		totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
		// Totals come from the VO, not from the filtered items, so hiding closed items does not
		// change them.
		addTotal(totalTable, AccountingUtil.getString("ARInvoiceUITablePane.SubTotal"), vo.getSubUnitTotal());
		addTotal(totalTable, AccountingUtil.getString("ARInvoiceUITablePane.Discount"), vo.getSubDiscountTotal());
		addTotal(totalTable, AccountingUtil.getString("ARInvoiceUITablePane.Tax"), vo.getTaxTotal());
		addTotal(totalTable, AccountingUtil.getString("ARInvoiceUITablePane.Freight"), vo.getFreightTotal());
		// Only the grand total shows the currency code in its label.
		addTotal(totalTable, AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal") + " (" + vo.getCurrency() + ")", vo.getGrandTotal());
		document.add(totalTable);
		if (settingPane.txtAccountingInfo.getValue()) {
			Paragraph title = new Paragraph();
			title.add(getPhraseFromTextUnderline(AccountingUtil.getString("CMPrintSettingPane.AccountingInformation"), PrintConstant.TITLE_FONT));
			title.setAlignment(Element.ALIGN_CENTER);
			document.add(title);
			ARPaymentTable payments = new ARPaymentTable(true, "CM");
			// Fetches every accounting row of the invoice in one page at print time, as the screen
			// does.
			payments.installTableData(AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE));
			PdfPTable paymentTable = new ItextTableBuilder(document, payments).getItextTable();
			// Six relative widths, the last three times the others; iText needs exactly one width
			// per column.
			paymentTable.setWidths(new int[] { 10, 10, 10, 10, 10, 30 });
			document.add(paymentTable);
		}
	}

	private void addTotal(PdfPTable table, String label, BigDecimal amount) {
		PdfPCell cell = new PdfPCell(getPhraseFromText(label, PrintConstant.TITLE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);
		cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(amount == null ? BigDecimal.ZERO : amount),
				PrintConstant.VALUE_FONT_8));
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		table.addCell(cell);
	}

	protected void addDescription(Document document) throws Exception {
		// Comments, private notes and the acknowledgment print only as the pane's three yes/no
		// options say.
		addDescription(document, settingPane.txtPrintComments.getValue(), vo.getInvoiceComments(),
				settingPane.txtPrintPrivateNotes.getValue(), vo.getInvoiceNotes(), settingPane.txtAcknowledgmentRequired.getValue(), false);
	}

	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the invoice number and put first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getInvoiceNumber(), 0);
		HyperElementTable table = CMInvoiceUITablePane.createItemTable();
		table.installTableData(getItems());
		// maxColumn is the last column index of the item table, passed as the widest column to the
		// head and totals.
		int maxColumn = table.getColumnCount() - 1;
		int row = printBasicXlsData(sheet, maxColumn);
		// Each step returns the next free row; the extra increment leaves one blank row before the
		// totals.
		row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
		row++;
		// The sheet's totals pass no discount amount, unlike the PDF totals.
		printTotal(sheet, row, maxColumn, vo.getSubUnitTotal(), vo.getTaxTotal(), vo.getFreightTotal(), vo.getGrandTotal(), vo.getCurrency());
	}
}
