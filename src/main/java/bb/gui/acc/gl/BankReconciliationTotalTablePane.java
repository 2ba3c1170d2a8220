/*
 * A read-only grid of totals docked south of the bank reconciliation list. It has a header row of
 * Debit and Credit, then rows for starting balance, month total and ending balance. setData fills
 * every cell from a GLByDateTotalResult, and any other input blanks them all.
 */
package bb.gui.acc.gl;

import bb.common.GLByDateTotalResult;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The totals under a bank reconciliation: debit and credit of the starting balance, of the month
 * and of the ending balance.
 */
public class BankReconciliationTotalTablePane extends JPanel implements ListUIInfoPane {

	private BankReconciliationListUI listUI;

	/**
	 * Indexed [row][side]: row 0 is the starting balance, 1 the month total and 2 the ending
	 * balance; side 0 is debit and 1 is credit.
	 */
	private JTextField[][] fields = new JTextField[3][2];

	public BankReconciliationTotalTablePane(BankReconciliationListUI listUI) {
		this.listUI = listUI;
		setLayout(new BorderLayout());
		// There are 4 rows of 3 cells, filled row by row in the order of the add calls. The empty
		// label takes the top-left corner, so each title lines up with its two fields.
		JPanel grid = new JPanel(new GridLayout(4, 3, 5, 2));
		grid.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		grid.add(new JLabel(""));
		grid.add(new JLabel(AccountingUtil.getString("GeneralLedgerByDateListResult.DEBIT"), SwingConstants.CENTER));
		grid.add(new JLabel(AccountingUtil.getString("GeneralLedgerByDateListResult.CREDIT"), SwingConstants.CENTER));
		String[] titles = { AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"),
				AccountingUtil.getString("GLLedgerListUI.MonthTotal"),
				AccountingUtil.getString("GLLedgerListUI.EndingBalance") };
		for (int i = 0; i < 3; i++) {
			grid.add(new JLabel(titles[i], SwingConstants.RIGHT));
			for (int j = 0; j < 2; j++) {
				fields[i][j] = new DisplayTextField(JTextField.RIGHT, 12);
				ClientUtil.setHighlightComponent(fields[i][j]);
				grid.add(fields[i][j]);
			}
		}
		// Placed EAST, so the grid stays at its preferred width on the right instead of stretching
		// across the panel.
		add(grid, BorderLayout.EAST);
	}

	public String getLayoutLocation() {
		return BorderLayout.SOUTH;
	}

	/**
	 * The totals of a GLByDateTotalResult; anything else empties the fields.
	 */
	public void setData(Object data) throws Exception {
		// Null or any other type gives a null total, so all six fields are emptied rather than
		// left showing old figures.
		GLByDateTotalResult total = data instanceof GLByDateTotalResult ? (GLByDateTotalResult) data : null;
		setRow(0, total == null ? null : total.getStartingBalanceDebit(), total == null ? null : total.getStartingBalanceCredit());
		setRow(1, total == null ? null : total.getTotalDebit(), total == null ? null : total.getTotalCredit());
		setRow(2, total == null ? null : total.getEndingBalanceDebit(), total == null ? null : total.getEndingBalanceCredit());
	}

	private void setRow(int row, BigDecimal debit, BigDecimal credit) {
		// A null amount shows as an empty field rather than 0. Other amounts are formatted by
		// ClientUtil with two decimal places.
		fields[row][0].setText(debit == null ? "" : ClientUtil.getNumberStringWithTwoDigits(debit));
		fields[row][1].setText(credit == null ? "" : ClientUtil.getNumberStringWithTwoDigits(credit));
	}
}
