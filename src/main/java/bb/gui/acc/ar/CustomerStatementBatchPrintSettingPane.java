/*
 * Gathers the settings for printing the statements of the rows checked in the all-statements
 * window, and passes that selection on as its data. checkInputAndGetData copies the parent
 * window's data and stops with a message when it is null. AllCustomerStatementsPrintGenerator then
 * reads the period, orientation and data straight from this pane, so the check has to succeed
 * before the generator is built from it. An empty period spinner counts as today.
 */
package bb.gui.acc.ar;

import bb.common.Constant;
import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.print.PrintSettingPane;
import bb.gui.swing.MonthSpinner;
import bb.gui.swing.TableLayout;

import java.util.Date;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Print settings of the statements of the customers checked in the all-statements window: the
 * kind of statement, the month it covers, whose address invoices are printed to, the page
 * orientation and the language.
 */
public class CustomerStatementBatchPrintSettingPane extends PrintSettingPane {

	/**
	 * Package-private so AllCustomerStatementsPrintGenerator can read the selection directly. That
	 * generator prints landscape unless the selected item's text equals "Portrait", ignoring case.
	 */
	JComboBox comOrientation = new JComboBox(new String[] { PrintSettingPane.Orientation.LANDSCAPE, PrintSettingPane.Orientation.PORTRAIT });

	private JComboBox cbStatementType = new JComboBox(new String[] { Constant.StatementType.SummaryStatement,
			Constant.StatementType.DetailStatement });

	private MonthSpinner txtPeriod = new MonthSpinner();

	private JComboBox cbPrintCustomer = new JComboBox(new String[] { "Customer", "BillTo" });

	private LanguageComboBox txtLanguage = new LanguageComboBox();

	private AllCustomerStatementsUI parent;

	public CustomerStatementBatchPrintSettingPane(AllCustomerStatementsUI parent) {
		super(true);
		this.parent = parent;
		setLayout(new TableLayout());
		add(new JLabel(AccountingUtil.getString("CustomerStatementBatchPrintSettingPane.StatementType")));
		add(cbStatementType);
		add(new JLabel(AccountingUtil.getString("CustomerStatementBatchPrintSettingPane.Period")));
		add(txtPeriod);
		add(new JLabel(AccountingUtil.getString("CustomerStatementBatchPrintSettingPane.PrintInvoiceTo")));
		add(cbPrintCustomer);
		add(new JLabel(AccountingUtil.getString("CustomerStatementBatchPrintSettingPane.Orientation")));
		add(comOrientation);
		add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.Language")));
		add(txtLanguage);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		// The statement type is the only control registered as a print option, under the key
		// "STATEMENT_TYPE".
		addPrintOption("STATEMENT_TYPE", cbStatementType);
	}

	protected String getID() {
		return "CustomerStatementBatch";
	}

	/**
	 * The statements printed are those of the rows checked in the window.
	 */
	public boolean checkInputAndGetData() throws Exception {
		// The selection is read from the parent when printing is checked, not when the pane is
		// built, so it matches parent.data at that moment.
		data = parent.data;
		if (data == null) {
			CommonUI.showMessage(this, AccountingUtil.getString("AllCustomerStatementsUI.Noselectedrow"));
			return false;
		}
		return true;
	}

	public String getStatementType() {
		return (String) cbStatementType.getSelectedItem();
	}

	/**
	 * A day of the month the statements cover.
	 */
	public Date getPeriod() {
		// With no month chosen, the current date is used, so the statements then cover the current
		// calendar month.
		return txtPeriod.getDate() == null ? new Date() : txtPeriod.getDate();
	}

	/**
	 * "Customer" to print the invoices to the customer's address, else to the bill-to address.
	 */
	public String getPrintCustomer() {
		return (String) cbPrintCustomer.getSelectedItem();
	}

	public String getPrintFileName() {
		return AccountingUtil.getString("AllCustomerStatementsUI.AllCustomerStatements");
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return AccountingUtil.getString("CustomerStatementBatchPrintSettingPane.PrintStatements");
	}
}
