/*
 * Provides the shared table setup for a per-customer monthly receivables report: customer ID,
 * name, one amount column per year-month in the chosen range, and a subtotal column. Month columns
 * read entries of each row's month amount map by key. Their renderer shows blank amounts as 0.00,
 * writes numeric cells to Excel and PDF, and on a click opens a by-date search for that customer
 * and month. initInfoPane builds a one-row totals table with the same columns, and initTable
 * re-registers the main table's columns for a range. getType decides whether a click opens the AR
 * or the credit-memo search.
 */
package bb.gui.acc.ar;

import bb.common.BB2Util;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.YearMonthManager;
import bb.gui.ClientConst;
import bb.gui.ClientUtil;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.cm.CMHomePageByDateSearchCMPane;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.DefaultListUITotalInfoPane;
import bb.gui.base.ListUIInfoPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.MonyHyperRenderer;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.PrintInfoRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.CustomRenderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;

import twaver.ElementAttribute;

public abstract class ARMonthStatListUI extends AbstractListUI
{

	/**
	 * Status filter handed to the search pane opened from a month cell.
	 */
	String status = "";

	/**
	 * Product code handed to the AR search pane only.
	 */
	private String arProductCode = "";

	/**
	 * Passed to the AR search only; the credit-memo search does not receive it.
	 */
	private boolean isARIncludeCM = false;

	public ARMonthStatListUI()
	{
		super(false);
	}

	protected boolean hasInfoPane()
	{
		return true;
	}

	protected Class getVOClass()
	{
		return MonthSoOrArByCustomerResult.class;
	}

	public String getHeaderTitle()
	{
		return AccountingUtil
			.getString("ARhomePageMonthReportByCustomerID.CustomerARStatReport");
	}

	public String getARProductCode()
	{
		return arProductCode;
	}

	public void setARProductCode(String productCode)
	{
		this.arProductCode = productCode;
	}

	public boolean isARIncludeCM()
	{
		return isARIncludeCM;
	}

	public void setARIncludeCM(boolean isARIncludeCM)
	{
		this.isARIncludeCM = isARIncludeCM;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * Column order is fixed: index 0 is customer ID, 1 is name, then one column per month in the
	 * iteration order of getYearMonths, then the subtotal. If either date is null, only the two
	 * customer columns are built and there is no subtotal.
	 */
	public ArrayList<ElementAttribute> initTableColumns(Date monthFrom,
		Date monthTo)
	{
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";

		att.add(HyperElementTable.createClientProperty(prefix + "customerId",
			StringUtil.removeLastColon(AccountingUtil
				.getString("ARhomePageMonthReportByCustomerID.CustomerID")),
			false, new CVAddressRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "customerName",
			AccountingUtil
				.getString("ARhomePageMonthReportByCustomerID.Name"), false));

		if (monthFrom != null && monthTo != null)
		{
			// create monthly columns
			Set<String> months = YearMonthManager.getYearMonths(monthFrom,
				monthTo);
			Iterator<String> it = months.iterator();
			while (it.hasNext())
			{
				String month = it.next();
				att.add(createMonthColumn(month));
			}
			// create total column
			att.add(createTotalColumn());
		}

		return att;
	}

	/**
	 * The totals table reuses initTableColumns, so it must get the same dates as the main table to
	 * line up with it.
	 */
	public ListUIInfoPane initInfoPane(final Date monthFrom, final Date monthTo)
	{
		return new DefaultListUITotalInfoPane(this)
		{

			protected HyperElementTable createTable()
			{
				HyperElementTable table = new HyperElementTable()
				{

					public Component prepareRenderer(TableCellRenderer renderer,
						int row, int col)
					{
						Component render = super.prepareRenderer(renderer, row,
							col);
						if (render == null)
						{
							return null;
						}

						// Every column except the blanked name column is painted green.
						if (col != 1)
						{
							render.setBackground(Color.green);
						}
						return render;
					}

					public Object getValueAt(int row, int column)
					{
						// The name column of the totals row always shows an empty string.
						if (column == 1)
						{
							return "";
						}
						return super.getValueAt(row, column);
					}

					public TableCellRenderer getCellRenderer(int row,
						int column)
					{
						TableCellRenderer renderer = super.getCellRenderer(row,
							column);

						// Amount columns swap the clickable month renderer for plain two-decimal
						// numbers, and the customer-ID column is centred instead of using the
						// address renderer.
						if (renderer instanceof ARMonthStatAmountRenderer)
						{
							return new NumberwithTwoRenderer();
						}
						if (renderer instanceof CVAddressRenderer)
						{
							return new CenteredRenderer();
						}
						return renderer;
					}
				};
				table.registerElementClassAttributes(BB2Node.class, initTableColumns(
					monthFrom, monthTo));
				table.initExtendColumn();
				return table;
			}

			@Override
			protected ArrayList<Integer> getNoNeedRendererColumns()
			{
				// Traced for three months: 0 is added, then i++ adds 0 again and leaves i at 1,
				// the loop raises i to 4 and the last step makes it 5. The list is therefore [0,
				// 0, 5], and 5 is the subtotal column after ID, name and three months. With no
				// dates the list is [0, 0, 2].
				ArrayList<Integer> list = new ArrayList<Integer>();
				list.add(Integer.valueOf(0));
				int i = 0;
				list.add(Integer.valueOf(i++));
				if (monthFrom != null && monthTo != null)
				{
					Set<String> months = YearMonthManager.getYearMonths(monthFrom,
						monthTo);
					Iterator<String> it = months.iterator();
					while (it.hasNext())
					{
						String month = it.next();
						i++;
					}
				}
				i++;
				list.add(i);
				return list;
			}

			@Override
			protected void setVO(Object data, HyperElementTable table)
			{
				// Anything other than a result row is ignored; a result replaces whatever totals
				// row was shown, so the table keeps one row.
				if (data instanceof MonthSoOrArByCustomerResult)
				{
					table.getDataBox().clear();
					table.addElement(data);
				}
			}

			protected Object getPrintValue(int row, int col, Object obj)
			{
				// Columns after the name hold amounts: null or blank prints as 0.00 and numbers
				// get two decimals. Other values, and columns 0 and 1, print as they are.
				if (col > 1)
				{
					if (obj == null)
						return "0.00";
					else if (BB2Util.isEmptyString(obj.toString()))
						return "0.00";
					else
					{
						if (obj instanceof Number)
						{
							Number number = (Number) obj;
							return ClientUtil
								.getNumberStringWithTwoDigits(number);
						}
					}
				}
				return obj;
			}
		};
	}

	/**
	 * Registers the columns for the given range, then resets the model and rebuilds the columns
	 * before sorting is set up on the new column objects.
	 */
	public void initTable(HyperElementTable table, Date monthFrom, Date monthTo)
	{
		ArrayList<ElementAttribute> att = initTableColumns(monthFrom, monthTo);
		// re-initalizing table data
		table.registerElementClassAttributes(BB2Node.class, att);

		table.getTableModel().reset();
		table.initExtendColumn();

		// sort only customer ID and name
		int count = table.getColumnCount();
		// Month and subtotal columns start at index 2, so all of them are made unsortable.
		for (int i = 2; i < count; i++)
		{
			table.getColumnByIndex(i).setSortable(false);
		}

		// Sort expressions for the two sortable columns, keyed by the column objects just built.
		table.getSortByColumn().put(table.getColumnByIndex(0),
			"so.customerId");
		table.getSortByColumn().put(table.getColumnByIndex(1),
			"customer.name");

		table.setEditable(true);
	}

	/**
	 * The header is the month's first day, formatted with the pattern looked up under the sales
	 * key and the default locale. actionPerformed later finds the month by formatting each map key
	 * the same way and comparing the result with this header, so both places must stay in step.
	 */
	public ElementAttribute createMonthColumn(String month)
	{
		// create column by month
		Date date = YearMonthManager.getMonthFirstDate(month);
		String monthDisplayName = new SimpleDateFormat(SalesUtil
			.getString("SOMonthStatListUI.yyyyMM"), ClientConst
				.DEFAULT_LOCALE).format(date);

		ElementAttribute attr = HyperElementTable.createClientProperty(
			"bb2.monthAmountMap@" + month, monthDisplayName, false,
			new ARMonthStatAmountRenderer());

		attr.setExtraWidthAssignable(false);
		return attr;
	}

	public ElementAttribute createTotalColumn()
	{
		// create total column
		ElementAttribute attr = HyperElementTable.createClientProperty(
			"bb2.monthAmountMap@total", AccountingUtil
				.getString("ARInvoiceItemBYPartAndDateListUI.SubTotal"), false);
		attr.setExtraWidthAssignable(false);
		return attr;
	}

	/**
	 * Returns "AR" here; actionPerformed compares the value ignoring case and sends any other
	 * value to the credit-memo search.
	 */
	public String getType()
	{
		return "AR";
	}

	/**
	 * Handles painting, printing and clicks for month amount cells. It stores the header of the
	 * column it last painted and the list UI that owns the table, and actionPerformed relies on
	 * both, so a cell must be painted before it is clicked.
	 */
	public static class ARMonthStatAmountRenderer extends MonyHyperRenderer
		implements
			CustomRenderer,
			PrintInfoRenderer
	{

		String monthDisplayName = "";
		ARMonthStatListUI listUI = null;

		public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column)
		{
			monthDisplayName = table.getColumnName(column);
			listUI = (ARMonthStatListUI) ClientUtil
				.getClientUIForComponent(table);
			// Anything that is not a Number, null included, shows 0.00 and is passed on as zero.
			if (!(value instanceof Number) || value == null
				|| BB2Util.isEmptyString(value.toString()))
			{
				setText("0.00");
				setToolTipText(getText());
				value = BigDecimal.ZERO;
			}

			return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
		}

		public void actionPerformed(Component parent, Object value)
		{

			MonthSoOrArByCustomerResult v = (MonthSoOrArByCustomerResult) value;
			// Looks for the map key whose formatted month equals the stored column header; if none
			// matches, monthValue stays empty and the empty string goes to the date lookups.
			Object months[] = v.getMonthAmountMap().keySet().toArray();
			String monthValue = "";

			if (months != null)
			{
				for (int i = 0; i < months.length; i++)
				{
					if (months[i] != null)
					{
						String month = months[i].toString();
						Date date = YearMonthManager.getMonthFirstDate(month);
						if (date != null)
						{
							String monthDisplayName = new SimpleDateFormat(
								SalesUtil.getString("SOMonthStatListUI.yyyyMM"),
								ClientConst.DEFAULT_LOCALE).format(date);
							if (this.monthDisplayName
								.equalsIgnoreCase(monthDisplayName))
							{
								monthValue = month;
								break;
							}
						}
					}
				}
			}
			Date from = YearMonthManager.getMonthFirstDate(monthValue);
			Date to = YearMonthManager.getMonthEndDate(monthValue);

			String id = v.getCustomerId();
			if ("AR"
				.equalsIgnoreCase(listUI.getType()))
			{

				// The search runs at once through a click on its button in code, using the list's
				// status, include-CM flag and product code.
				ARHomePageByDateSearchPane pane = new ARHomePageByDateSearchPane(id, from,
					to, listUI.getStatus(), listUI.isARIncludeCM, true, null, true,
					false, listUI.getARProductCode());
				pane.getSearchButton().doClick();

			} else
			{

				CMHomePageByDateSearchCMPane pane = new CMHomePageByDateSearchCMPane(id, from,
					to, listUI.getStatus(), false);
				pane.getSearchButton().doClick();
			}
		}

		public void addPrintExcelCell(int colum, int row, Object vo,
			Object value, WritableCellFormat format, WritableSheet sheet)
			throws Exception
		{
			// Null or blank values become 0.00, so the written cell is always numeric.
			if (value == null)
				value = "0.00";
			else if (BB2Util.isEmptyString(value.toString()))
				value = "0.00";

			// Each cell gets its own Arial 8 format with two decimals and grouping, in place of
			// the format passed in.
			WritableCellFormat moneyCellFormat = new WritableCellFormat(
				new WritableFont(WritableFont.ARIAL, 8), new NumberFormat(
					"#,##0.00"));

			// The value is parsed and reformatted to two digits, then any commas are removed so
			// Double.valueOf can read it. For example, if 1234.5 is formatted as 1,234.50, it
			// becomes 1234.50 and is written as 1234.5.
			String numberStr = ClientUtil
				.getNumberStringWithTwoDigits(
					ClientUtil.getStringBigDeciaml(value.toString())).trim()
				.replaceAll(",", "");

			WritableCell cell = new jxl.write.Number(colum, row, Double
				.valueOf(numberStr).doubleValue(), moneyCellFormat);

			sheet.addCell(cell);
		}

		public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception
		{
			com.lowagie.text.pdf.PdfPCell cell = new com.lowagie.text.pdf.PdfPCell();
			if (value == null)
				value = "0.00";
			else if (BB2Util.isEmptyString(value.toString()))
				value = "0.00";

			if (value != null)
			{
				// Uses the same zero default as the Excel path; the phrase holds the two-decimal
				// text.
				cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil
					.getNumberStringWithTwoDigits(ClientUtil
						.getStringBigDeciaml(value.toString())), font));
			}
			return cell;
		}
	}

}
