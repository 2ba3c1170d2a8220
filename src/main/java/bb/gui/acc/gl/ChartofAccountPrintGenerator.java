/*
 * Prints the chart of accounts as a PDF table (addItemTable) and as an Excel sheet (addXLSData).
 * Both take their rows from getRows, which turns the flat list of accounts into tree order with a
 * depth for each account. The depth is shown as leading spaces before the account number. The PDF
 * and the sheet therefore always list the same accounts in the same order.
 */
package bb.gui.acc.gl;

import bb.common.AccountsChartVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Prints the chart of accounts: one row per account, indented under its up-level account, with its
 * description, type and debit/credit side.
 */
public class ChartofAccountPrintGenerator extends TemplateGenerator {

	/**
	 * Never null after the constructor, so a null list prints only the header row.
	 */
	private ArrayList accounts;

	public ChartofAccountPrintGenerator(ArrayList accounts) {
		this.accounts = accounts == null ? new ArrayList() : accounts;
	}

	protected String getHeadTableTitle() {
		return AccountingUtil.getString("ChartOfAccountsDetailTreeUI.ChartofAccounts");
	}

	/**
	 * The accounts in tree order, each with its depth.
	 */
	private List<Object[]> getRows() {
		// Children are grouped under their up-level number in list order, which becomes their
		// print order.
		Map<String, List<AccountsChartVO>> children = new HashMap<String, List<AccountsChartVO>>();
		// Used only to check that an up-level account is in the list. Duplicate numbers overwrite
		// the entry here, but each account is still placed as a row.
		Map<String, AccountsChartVO> byNumber = new HashMap<String, AccountsChartVO>();
		for (Object o : accounts) {
			AccountsChartVO vo = (AccountsChartVO) o;
			byNumber.put(vo.getAccountNumber(), vo);
		}
		List<AccountsChartVO> roots = new ArrayList<AccountsChartVO>();
		for (Object o : accounts) {
			AccountsChartVO vo = (AccountsChartVO) o;
			String parent = vo.getUpLevelAccount();
			// An account is a root when its up-level is null, is not in the list, or is its own
			// number. The last check keeps addRows from recursing into the same account without
			// end.
			if (parent != null && byNumber.containsKey(parent) && !parent.equals(vo.getAccountNumber())) {
				List<AccountsChartVO> list = children.get(parent);
				if (list == null) {
					list = new ArrayList<AccountsChartVO>();
					children.put(parent, list);
				}
				list.add(vo);
			} else {
				roots.add(vo);
			}
		}
		// Roots are printed in list order, each followed by its whole subtree. For example, 1000,
		// 1100 (up 1000), 1200 (up 1000) and 1110 (up 1100) give 1000/0, 1100/1, 1110/2, 1200/1.
		List<Object[]> rows = new ArrayList<Object[]>();
		for (AccountsChartVO root : roots) {
			addRows(rows, root, 0, children);
		}
		return rows;
	}

	/**
	 * Depth-first and pre-order: an account's row comes before its children's, and the recursion
	 * goes as deep as the tree does.
	 */
	private void addRows(List<Object[]> rows, AccountsChartVO vo, int level, Map<String, List<AccountsChartVO>> children) {
		rows.add(new Object[] { vo, new Integer(level) });
		List<AccountsChartVO> list = children.get(vo.getAccountNumber());
		if (list != null) {
			for (AccountsChartVO child : list) {
				addRows(rows, child, level + 1, children);
			}
		}
	}

	/**
	 * Four spaces per level, so level 2 gives eight spaces before the number.
	 */
	private static String indent(int level) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < level; i++) {
			sb.append("    ");
		}
		return sb.toString();
	}

	protected void addItemTable(Document document) throws Exception {
		// Four columns at relative widths 2:4:1:1 across the whole page width. setHeaderRows(1)
		// makes iText repeat the grey title row on every page.
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new float[] { 2f, 4f, 1f, 1f });
		table.setHeaderRows(1);
		String[] titles = { AccountingUtil.getString("ChartOfAccountTreeTable.AccountNumber"),
				AccountingUtil.getString("ChartOfAccountTreeTable.Description"),
				AccountingUtil.getString("ChartOfAccountTreeTable.AccountType"),
				AccountingUtil.getString("ChartOfAccountTreeTable.DebitOrCredit") };
		for (String title : titles) {
			PdfPCell cell = new PdfPCell(getPhraseFromText(title, PrintConstant.TITLE_FONT_8));
			cell.setBackgroundColor(new Color(230, 230, 230));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
		}
		for (Object[] row : getRows()) {
			AccountsChartVO vo = (AccountsChartVO) row[0];
			int level = ((Integer) row[1]).intValue();
			// Only the number carries the indent. The number and description cells keep the
			// default alignment, while type and side are centred.
			table.addCell(getPhraseFromText(indent(level) + vo.getAccountNumber(), PrintConstant.VALUE_FONT_8));
			table.addCell(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT_8));
			PdfPCell type = new PdfPCell(getPhraseFromText(vo.getAccountType(), PrintConstant.VALUE_FONT_8));
			type.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(type);
			PdfPCell side = new PdfPCell(getPhraseFromText(vo.getDebitOrCredit(), PrintConstant.VALUE_FONT_8));
			side.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(side);
		}
		document.add(table);
	}

	/**
	 * The sheet is placed first in the workbook and named like the PDF title. Row 0 holds the
	 * column titles.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(AccountingUtil.getString("ChartOfAccountsDetailTreeUI.ChartofAccounts"), 0);
		int row = 0;
		sheet.addCell(new Label(0, row, AccountingUtil.getString("ChartOfAccountTreeTable.AccountNumber")));
		sheet.addCell(new Label(1, row, AccountingUtil.getString("ChartOfAccountTreeTable.Description")));
		sheet.addCell(new Label(2, row, AccountingUtil.getString("ChartOfAccountTreeTable.AccountType")));
		sheet.addCell(new Label(3, row, AccountingUtil.getString("ChartOfAccountTreeTable.DebitOrCredit")));
		for (Object[] data : getRows()) {
			// The row is advanced before writing, so the first account lands on row 1 under the
			// titles.
			row++;
			AccountsChartVO vo = (AccountsChartVO) data[0];
			int level = ((Integer) data[1]).intValue();
			sheet.addCell(new Label(0, row, indent(level) + vo.getAccountNumber()));
			sheet.addCell(new Label(1, row, vo.getDescription()));
			sheet.addCell(new Label(2, row, vo.getAccountType()));
			sheet.addCell(new Label(3, row, vo.getDebitOrCredit()));
		}
	}
}
