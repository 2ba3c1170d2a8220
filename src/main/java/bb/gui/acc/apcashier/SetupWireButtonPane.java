/*
 * Builds the bottom strip of a wire transfer setup window. It has one grid row of labelled debit
 * and credit account pickers and a date picker, sitting above a help/close button bar, and the
 * accept button is added to the left side of that bar. The pane attaches no listeners and checks
 * no input. The owning window reaches every control through the getters, and it widens the grid
 * row itself through getMainPane.
 */
package bb.gui.acc.apcashier;

import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The bottom of the AP wire transfer set up window: the payable account debited, the bank
 * account the wires go out of, the transaction date, and the button that saves (later commits)
 * the run. Columns 6 and 7 of the main pane are left for the exchange rate, which the window adds
 * for a run in a foreign currency.
 */
public class SetupWireButtonPane extends JPanel {

	private BB2UIButton btn2accept = new BB2UIButton(AccountingUtil.getString("SetupWireButtonPane.2Accept"));

	private JLabel lbDebit = new JLabel(AccountingUtil.getString("SetupWireButtonPane.DEBIT"));

	private CompanyUnitAccountPickPane debitPicker = new CompanyUnitAccountPickPane(true);

	private JLabel lbCredit = new JLabel(AccountingUtil.getString("SetupWireButtonPane.CREDIT"));

	private CompanyUnitAccountPickPane creditPicker = new CompanyUnitAccountPickPane(true);

	private JLabel lbDate = new JLabel(AccountingUtil.getString("SetupWireButtonPane.TransactionDate"));

	private JDatePicker txtDATE = new JDatePicker();

	/**
	 * Eight columns and one row: columns 0 to 5 hold the three label/field pairs, and the FILL
	 * columns 1 and 3 let the two account pickers share the spare width. Columns 6 and 7 stay
	 * empty here, the last one fixed at 80.
	 */
	private JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED,
			TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, 80 }, new double[] { TableLayout.PREFERRED },
			5, 0));

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	public SetupWireButtonPane() {
		super(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		mainPane.add(lbDebit, "0,0");
		mainPane.add(debitPicker, "1,0");
		mainPane.add(lbCredit, "2,0");
		mainPane.add(creditPicker, "3,0");
		mainPane.add(lbDate, "4,0");
		mainPane.add(txtDATE, "5,0");
		// The three labels are only marked as required; nothing in this pane enforces it, so the
		// caller must check the pickers and the date before using them.
		ClientUtil.setRequisiteLabel(new JLabel[] { lbDebit, lbCredit, lbDate });
		add(mainPane, BorderLayout.NORTH);

		// The "help|close" bar is built first, and the accept button is then appended to its left
		// pane, apart from the window buttons.
		buttonPane.getLeftButtonPane().add(btn2accept);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * The caller wires the accept action onto this button, since the pane registers none.
	 */
	public BB2UIButton getBtn2accept() {
		return btn2accept;
	}

	/**
	 * The pane of the accounts and date (a TableLayoutEx grid of one row).
	 */
	public JPanel getMainPane() {
		return mainPane;
	}

	/**
	 * Both pickers are built with the same true argument; the caller reads the chosen accounts
	 * from them.
	 */
	public CompanyUnitAccountPickPane getDebitPicker() {
		return debitPicker;
	}

	public CompanyUnitAccountPickPane getCreditPicker() {
		return creditPicker;
	}

	public JDatePicker getTxtDATE() {
		return txtDATE;
	}
}
