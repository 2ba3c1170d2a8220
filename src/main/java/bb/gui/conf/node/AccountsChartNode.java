/*
 * Wraps an account value object as a tree node whose base-node id and shown name are both the
 * account number, keeping the value object as its user object.
 */
package bb.gui.conf.node;

import bb.common.AccountsChartVO;
import bb.gui.base.BB2Node;

/**
 * Tree element of one account of the chart of accounts (its user object), identified by the
 * account number; its children are the accounts below it.
 */
public class AccountsChartNode extends BB2Node {

	public AccountsChartNode(AccountsChartVO vo) {
		super(vo.getAccountNumber());
		setUserObject(vo);
		setName(vo.getAccountNumber());
	}

	public AccountsChartVO getVO() {
		return (AccountsChartVO) getUserObject();
	}

	/**
	 * Whether the account is in use; an account of the chart carries no status, so every account
	 * is.
	 */
	public boolean isActive() {
		return true;
	}
}
