/*
 * A form that creates one chart-of-accounts entry. setVO, used for a sub account, fills in the
 * up-level and copies the parent's number, type and side as starting values. add checks the number
 * locally and then against the server, sends the new AccountsChartVO, and keeps it for getAddedVO.
 * A top account is stored with an empty up-level, and the up-level row is not shown for it.
 */
package bb.gui.acc.gl;

import bb.common.AccountsChartVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.ChartOfAccountTypeComboBox;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Adds an account to the chart of accounts: a top account, or a sub account of the account given
 * with setVO (it takes that account's type and side).
 */
public class ChartOfAccountsItemAddUI extends AddActionPane {

	/**
	 * Fixed in the constructor. It decides both whether the up-level row is shown and whether add
	 * stores parentVO's number as the up-level.
	 */
	private boolean topAccount;

	private JTextField txtUpLevel = new DisplayTextField();
	private JTextField txtAccountNumber = new JTextField(15);
	private JTextField txtDescription = new JTextField(25);
	private ChartOfAccountTypeComboBox txtType = new ChartOfAccountTypeComboBox(null);
	private JComboBox txtDebitOrCredit = new JComboBox(new String[] { Constant.DebitOrCredit.DEBIT, Constant.DebitOrCredit.CREDIT });

	/**
	 * parentVO is set only through setVO. addedVO stays null until add succeeds and is never
	 * cleared afterwards.
	 */
	private AccountsChartVO parentVO = null;
	private AccountsChartVO addedVO = null;

	/**
	 * @param topAccount true for an account with no up-level account
	 */
	public ChartOfAccountsItemAddUI(boolean topAccount) {
		this.topAccount = topAccount;
		setLayout(new TableLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		if (!topAccount) {
			add(new JLabel(AccountingUtil.getString("ChartOfAccountsItemAddUI.UpLevelAccount")));
			add(txtUpLevel);
		}
		add(new JLabel(AccountingUtil.getString("ChartOfAccountTreeTable.AccountNumber")));
		add(txtAccountNumber);
		add(new JLabel(AccountingUtil.getString("ChartOfAccountTreeTable.Description")));
		add(txtDescription);
		add(new JLabel(AccountingUtil.getString("ChartOfAccountTreeTable.AccountType")));
		add(txtType);
		add(new JLabel(AccountingUtil.getString("ChartOfAccountTreeTable.DebitOrCredit")));
		add(txtDebitOrCredit);
	}

	/**
	 * The up-level account of a sub account.
	 */
	public void setVO(AccountsChartVO vo) {
		this.parentVO = vo;
		if (vo != null) {
			txtUpLevel.setText(vo.getAccountNumber() + " " + vo.getDescription());
			// The number field starts as the parent's own number, for the user to extend (for
			// example 1100 becomes 1110). The check in add refuses it if left unchanged.
			txtAccountNumber.setText(vo.getAccountNumber());
			txtType.setSelectedItem(vo.getAccountType());
			txtDebitOrCredit.setSelectedItem(vo.getDebitOrCredit());
		}
	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// The fields are trimmed before the number is upper-cased. The server check and the stored
		// record both use the upper-case form, so "1100a" is checked and saved as "1100A".
		String number = txtAccountNumber.getText().toUpperCase();
		if (number.length() == 0) {
			CommonUI.showMessage(this, AccountingUtil.getString("ChartOfAccountsItemAddUI.AccountNumberRequired"));
			return false;
		}
		// The check is case-insensitive and is skipped for a top account or when setVO was never
		// called with a parent.
		if (!topAccount && parentVO != null && number.equalsIgnoreCase(parentVO.getAccountNumber())) {
			CommonUI.showMessage(this, AccountingUtil.getString("ChartOfAccountsItemAddUI.SameAsUpLevel"));
			return false;
		}
		AccountingServerActionManager server = AccountingServerActionManager.getInstance();
		// An existing number is refused with a message that includes the number, before any record
		// is built.
		if (server.isAccountsExist(number)) {
			CommonUI.showMessage(this, AccountingUtil.getString("ChartOfAccountsItemAddUI.AccountExists", number));
			return false;
		}
		AccountsChartVO vo = new AccountsChartVO();
		vo.setAccountNumber(number);
		vo.setDescription(txtDescription.getText());
		vo.setAccountType((String) txtType.getSelectedItem());
		vo.setDebitOrCredit((String) txtDebitOrCredit.getSelectedItem());
		// With no parent, the up-level is stored as empty text rather than null.
		vo.setUpLevelAccount(topAccount || parentVO == null ? "" : parentVO.getAccountNumber());
		server.addAccountsChart(vo);
		// Reached only after the server accepted the account. A throwing addAccountsChart leaves
		// both the cache and addedVO untouched.
		AccountPickPane.clearCache();
		addedVO = vo;
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

	/**
	 * The account added, or null before a successful add.
	 */
	public AccountsChartVO getAddedVO() {
		return addedVO;
	}
}
