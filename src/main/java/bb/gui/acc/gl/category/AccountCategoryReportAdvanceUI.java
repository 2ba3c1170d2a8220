/*
 * Shows one advance category report, a balance sheet, income statement or tax payable, for a
 * ledger month in a two-column table of item and amount. The kind is set in the constructor. Each
 * loadReport call asks the server for that kind's report for the selected month and clears the
 * table first. It then splits the report text into lines and parses each "label=amount" line,
 * formatting the amount to two digits where it is a number.
 */
package bb.gui.acc.gl.category;

import bb.common.AccountsChartAdvanceCategoryVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.RightRenderer;
import bb.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * An advance category report (balance sheet, income statement or tax payable) of a ledger month:
 * the lines of the report's layout, each "label=amount" line with the amount the server computed
 * from the accounts of the line.
 */
public class AccountCategoryReportAdvanceUI extends ClientUI {

	/** Balance sheet. */
	public static final String BALANCE_SHEET = "BS";
	/** Income statement (profit and loss). */
	public static final String INCOME_STATEMENT = "PL";
	/** Tax payable. */
	public static final String TAX_PAYABLE = "TAX";

	/**
	 * Any value other than BALANCE_SHEET or INCOME_STATEMENT is treated as tax payable, both in
	 * the title and in the server call.
	 */
	private String kind;

	private GLMonthComboBox txtMonth = new GLMonthComboBox();

	private JTextField txtLastChange = new DisplayTextField();

	/**
	 * Zero rows at the start; isCellEditable is overridden so that no cell can be edited.
	 */
	private DefaultTableModel model = new DefaultTableModel(new Object[] {
			AccountingUtil.getString("AccountCategoryReportAdvanceUI.Item"),
			AccountingUtil.getString("AccountCategoryReportAdvanceUI.Amount") }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	public AccountCategoryReportAdvanceUI(String kind) {
		this.kind = kind;
		setLayout(new BorderLayout(0, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		top.add(new JLabel(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month")));
		top.add(txtMonth);
		BB2UIButton btnShow = new BB2UIButton(AccountingUtil.getString("AccountCategoryReportAdvanceUI.Show"));
		btnShow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				loadReport();
			}
		});
		top.add(btnShow);
		top.add(new JLabel(AccountingUtil.getString("AccountCategoryReportAdvanceUI.LastChange")));
		txtLastChange.setColumns(20);
		top.add(txtLastChange);
		add(top, BorderLayout.NORTH);
		JTable table = new JTable(model);
		// Column 1 holds the amounts and is right-aligned.
		table.getColumnModel().getColumn(1).setCellRenderer(new RightRenderer());
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		setTitle(getReportTitle(kind));
		ClientUtil.setupWindow(this);
	}

	private static String getReportTitle(String kind) {
		if (BALANCE_SHEET.equals(kind)) {
			return AccountingUtil.getString("AccountCategoryReportAdvanceUI.BalanceSheet");
		} else if (INCOME_STATEMENT.equals(kind)) {
			return AccountingUtil.getString("AccountingInfoCenterPane.IncomeStatementNew");
		}
		return AccountingUtil.getString("AccountingInfoCenterPane.TaxPayableCategory");
	}

	/**
	 * Reads the report of the month chosen and shows its lines.
	 */
	public void loadReport() {
		// The rows are cleared before anything else, so a missing month or a failed read leaves an
		// empty table, not the previous report.
		model.setRowCount(0);
		if (txtMonth.getSelectedItem() == null) {
			return;
		}
		String monthYear = txtMonth.getSelectedItem().toString();
		try {
			AccountingServerActionManager server = AccountingServerActionManager.getInstance();
			AccountsChartAdvanceCategoryVO report;
			if (BALANCE_SHEET.equals(kind)) {
				report = server.getAccountChartBalanceSheetAdvanceCategoryReportByPk(monthYear);
			} else if (INCOME_STATEMENT.equals(kind)) {
				report = server.getAccountChartProfitLossAdvanceCategoryReportByPk(monthYear);
			} else {
				report = server.getAccountChartTaxPayableAdvanceCategoryReportByPk(monthYear);
			}
			// The title gets the month before the report is checked, so it names the month even
			// when no report comes back.
			setTitle(getReportTitle(kind) + " " + monthYear);
			if (report == null || report.getContent() == null) {
				return;
			}
			Date changed = report.getLastChangeDate();
			txtLastChange.setText(ClientUtil.getStringFromObject(report.getLastChangeUser()) + " "
					+ (changed == null ? "" : ClientUtil.getDateLocalString(changed)));
			// Lines are split on LF or CRLF. A line with no '=' becomes an item with an empty
			// amount.
			for (String line : report.getContent().split("\r?\n")) {
				// The split is at the first '='. For example, "Cash=1500" gives item "Cash" and
				// amount "1500" formatted to two digits, while "a=b=3" gives item "a" and amount
				// "b=3".
				int eq = line.indexOf('=');
				if (eq < 0) {
					model.addRow(new Object[] { line, "" });
				} else {
					String amount = line.substring(eq + 1).trim();
					try {
						// An amount that BigDecimal cannot parse raises NumberFormatException, so
						// the trimmed text is kept as the server wrote it.
						amount = ClientUtil.getNumberStringWithTwoDigits(new BigDecimal(amount));
					} catch (NumberFormatException e) {
						// shown as the server wrote it
					}
					model.addRow(new Object[] { line.substring(0, eq), amount });
				}
			}
		} catch (ServerActionException e) {
			// On a server error the table stays empty and the last-change field keeps its earlier
			// text.
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Opens the report of the kind given (BALANCE_SHEET, INCOME_STATEMENT or TAX_PAYABLE).
	 */
	public static void showReportUI(Component parent, String kind) {
		AccountCategoryReportAdvanceUI ui = new AccountCategoryReportAdvanceUI(kind);
		// The report loads at once for whichever month the combo box holds initially, before the
		// tab is shown.
		ui.loadReport();
		AbstractMainUI.getInstance().showTab(ui);
	}

	public static void showBalanceSheetCategoryReportUI(Component parent) {
		showReportUI(parent, BALANCE_SHEET);
	}

	public static void showIncomeStatementCategoryReportUI(Component parent) {
		showReportUI(parent, INCOME_STATEMENT);
	}

	public static void showTaxPayableCategoryReportUI(Component parent) {
		showReportUI(parent, TAX_PAYABLE);
	}
}
