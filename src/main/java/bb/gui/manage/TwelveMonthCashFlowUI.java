/*
 * Shows a twelve-month cash flow taken from a TwelveMonthCashFlowReportResult. setVO shows the
 * grace and the opening cash, then builds a new StatementTable with one column per month in the
 * result. It fills five plain rows and two bold total rows, and puts the table into the scroll
 * pane. The reload button passes this window and the typed grace to
 * AccountingInfoCenterPane.doTwelveMonthCashFlow.
 */
package bb.gui.manage;

import bb.common.TwelveMonthCashFlowReportResult;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.NumberTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The cash flow of the next twelve months: for each month the receivables and sales orders due to
 * come in, the payables, prepayments and purchase orders due to go out, the net flow and the cash
 * balance from the opening cash; payments within the days of grace count in their month. The grace
 * can be changed and the report made again.
 */
public class TwelveMonthCashFlowUI extends ClientUI {

	/**
	 * Stays null until setVO runs; addRow depends on setVO having created the table first.
	 */
	private StatementTable table = null;

	private JScrollPane scroll = new JScrollPane();

	private JLabel lbOpeningCash = new JLabel();

	private NumberTextField txtGrace = new NumberTextField(5);

	private JButton btnReload = new JButton(ManagementUtil.getString("TwelveMonthCashFlowUI.Reload"));

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	public TwelveMonthCashFlowUI() {
		setTitle(ManagementUtil.getString("AccountingInfoCenterPane.TwelveMonthCashFlow"));
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		top.add(lbOpeningCash);
		top.add(new JLabel(ManagementUtil.getString("TwelveMonthCashFlowUI.Grace")));
		top.add(txtGrace);
		top.add(btnReload);
		add(top, BorderLayout.NORTH);
		scroll.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		add(scroll, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		btnReload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The grace field's number, taken with getTextNumberZero, is passed as an int.
				AccountingInfoCenterPane.doTwelveMonthCashFlow(TwelveMonthCashFlowUI.this, txtGrace.getTextNumberZero().intValue());
			}
		});
		ClientUtil.setupWindow(this);
	}

	public void setVO(TwelveMonthCashFlowReportResult r) {
		if (r == null) {
			return;
		}
		txtGrace.setText(r.getGrace());
		lbOpeningCash.setText(ManagementUtil.getString("TwelveMonthCashFlowUI.OpeningCash") + " "
				+ ClientUtil.getNumberStringWithTwoDigits(r.getOpeningCash()));
		// If the result has no months, the table gets only the label column.
		String[] months = r.getMonths() == null ? new String[0] : r.getMonths();
		// The first column has an empty header and holds the row labels, so 12 months give 13
		// columns.
		String[] columns = new String[months.length + 1];
		columns[0] = "";
		System.arraycopy(months, 0, columns, 1, months.length);
		table = new StatementTable(columns);
		addRow("Receivables", r.getReceivables(), months.length, false);
		addRow("SalesOrders", r.getSalesOrders(), months.length, false);
		addRow("Payables", r.getPayables(), months.length, false);
		addRow("Prepayments", r.getPrepayments(), months.length, false);
		addRow("PurchaseOrders", r.getPurchaseOrders(), months.length, false);
		// Net flows and cash balances are added as total rows, so they are drawn bold.
		addRow("NetFlows", r.getNetFlows(), months.length, true);
		addRow("CashBalances", r.getCashBalances(), months.length, true);
		scroll.setViewportView(table);
	}

	private void addRow(String key, BigDecimal[] values, int months, boolean total) {
		Object[] row = new Object[months + 1];
		// The label comes from the bundle under "TwelveMonthCashFlowUI." followed by the key.
		row[0] = ManagementUtil.getString("TwelveMonthCashFlowUI." + key);
		// At most months values are copied, and a null array leaves only the label. With 12 months
		// and 10 values, cells 11 and 12 stay null and render blank; extra values are dropped.
		for (int i = 0; values != null && i < months && i < values.length; i++) {
			row[i + 1] = values[i];
		}
		if (total) {
			table.addTotalRow(row);
		} else {
			table.addRow(row);
		}
	}
}
