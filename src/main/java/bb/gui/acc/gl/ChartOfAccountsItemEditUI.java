/*
 * A form that edits an existing chart-of-accounts entry. The number and up-level are only
 * displayed. setVO loads the entry and fills the category combo from the server: a blank entry,
 * then the balance sheet categories, then the profit and loss categories. The id of each combo
 * item is kept at the same position in categoryIds. add writes the edited fields back into that
 * same VO and sends it to updateAccountsChart.
 */
package bb.gui.acc.gl;

import bb.common.AccountsChartCategoryVO;
import bb.common.AccountsChartVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.ChartOfAccountTypeComboBox;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Changes the description, type, side and category (a balance sheet or profit and loss category,
 * which the category reports sum the account under) of an account of the chart of accounts; its
 * number and place in the tree stay.
 */
public class ChartOfAccountsItemEditUI extends AddActionPane {

	private JTextField txtAccountNumber = new DisplayTextField();
	private JTextField txtUpLevel = new DisplayTextField();
	private JTextField txtDescription = new JTextField(25);
	private ChartOfAccountTypeComboBox txtType = new ChartOfAccountTypeComboBox(null);
	private JComboBox txtDebitOrCredit = new JComboBox(new String[] { Constant.DebitOrCredit.DEBIT, Constant.DebitOrCredit.CREDIT });
	/**
	 * Its items are added only in setVO, always together with a categoryIds entry, so the two
	 * lists stay the same length.
	 */
	private JComboBox cbCategory = new JComboBox();

	/** The category id of each item of cbCategory (null for the first, empty one). */
	private List<Long> categoryIds = new ArrayList<Long>();

	/**
	 * This is the caller's object, edited in place. add changes its fields before calling the
	 * server, so a failed update still leaves the edits on it.
	 */
	private AccountsChartVO vo = null;

	public ChartOfAccountsItemEditUI() {
		setLayout(new TableLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(AccountingUtil.getString("ChartOfAccountTreeTable.AccountNumber")));
		add(txtAccountNumber);
		add(new JLabel(AccountingUtil.getString("ChartOfAccountsItemAddUI.UpLevelAccount")));
		add(txtUpLevel);
		add(new JLabel(AccountingUtil.getString("ChartOfAccountTreeTable.Description")));
		add(txtDescription);
		add(new JLabel(AccountingUtil.getString("ChartOfAccountTreeTable.AccountType")));
		add(txtType);
		add(new JLabel(AccountingUtil.getString("ChartOfAccountTreeTable.DebitOrCredit")));
		add(txtDebitOrCredit);
		add(new JLabel(AccountingUtil.getString("ChartOfAccountsItemEditUI.Category")));
		add(cbCategory);
	}

	public void setVO(AccountsChartVO vo) {
		this.vo = vo;
		if (vo != null) {
			txtAccountNumber.setText(vo.getAccountNumber());
			txtUpLevel.setText(vo.getUpLevelAccount());
			txtDescription.setText(vo.getDescription());
			txtType.setSelectedItem(vo.getAccountType());
			txtDebitOrCredit.setSelectedItem(vo.getDebitOrCredit());
			// The blank item and its null id go first. An account without a category therefore
			// maps to index 0, and choosing the blank clears the category on save.
			cbCategory.addItem("");
			categoryIds.add(null);
			try {
				AccountingServerActionManager server = AccountingServerActionManager.getInstance();
				// Categories are requested with an empty name and a range from index 0 up to
				// Integer.MAX_VALUE. If a request fails, the exception is shown and the combo
				// keeps only what had loaded before the failure.
				addCategories(server.findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE));
				addCategories(server.findAccountsChartCategoryForProfitLossByCategoryName("", 0, Integer.MAX_VALUE));
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			// indexOf finds the account's category id by equals; null matches the blank entry. An
			// id that is not listed (for example because loading failed) gives -1, which max turns
			// into 0, the blank. An id held at position 3 selects index 3.
			cbCategory.setSelectedIndex(Math.max(0, categoryIds.indexOf(vo.getCategoryId())));
		}
	}

	private void addCategories(Collection<AccountsChartCategoryVO> categories) {
		for (AccountsChartCategoryVO category : categories) {
			// The entry shows the category name followed by its report type in parentheses. This
			// lets categories with the same name from the two reports be told apart.
			cbCategory.addItem(category.getCategoryName() + " (" + category.getReportType() + ")");
			categoryIds.add(category.getId());
		}
	}

	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Without a VO there is nothing to update, so false is returned and nothing is sent.
		if (vo == null) {
			return false;
		}
		vo.setDescription(txtDescription.getText());
		vo.setAccountType((String) txtType.getSelectedItem());
		vo.setDebitOrCredit((String) txtDebitOrCredit.getSelectedItem());
		// The id is read by the selected index. This is correct only while the combo and
		// categoryIds stay parallel.
		vo.setCategoryId(categoryIds.get(cbCategory.getSelectedIndex()));
		AccountingServerActionManager.getInstance().updateAccountsChart(vo);
		// Reached only after the update call returned without throwing.
		AccountPickPane.clearCache();
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}
}
