/*
 * The anonymous list UI reads the month range and the posted-only flag back by input index.
 * getTotalCount loads every balance from the server into balances, and queryFromServer slices that
 * list in memory. Paging before any count gives an empty page.
 */
package bb.gui.acc.gl;

import bb.common.AccountBalanceResult;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/**
 * The balance of every account over a month range: beginning balance, debits, credits and ending
 * balance. Input index order: 0 from month, 1 to month, 2 posted only.
 */
public class GLHomePageSearchAllBalance extends HomePageMultiRowSearchPane {

	public GLHomePageSearchAllBalance() {
		super(new String[] {
				AccountingUtil.getString("GLHomePagePostGLPane.FromMonth"),
				AccountingUtil.getString("GLHomePagePostGLPane.ToMonth"),
				AccountingUtil.getString("GLHomePageSearchAllBalance.PostedOnly") },
				new JComponent[] {
				new GLMonthComboBox(),
				new GLMonthComboBox(),
				new YesNoComboBox(false) },
				AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getFromMonth() {
				Object value = getValue(0);
				return value == null ? null : value.toString();
			}

			private String getToMonth() {
				Object value = getValue(1);
				return value == null ? null : value.toString();
			}

			private boolean isPostedOnly() {
				// Only Boolean.TRUE limits the balances to posted transactions; any other value,
				// null included, means all of them.
				return Boolean.TRUE.equals(getValue(2));
			}

			protected Class getVOClass() {
				return AccountBalanceResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// Each count reloads the balances from the server and replaces the list that later
				// pages are cut from.
				return getBalances().size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return page(balances, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance") + " " + (getFromMonth() == null ? "" : getFromMonth()) + " - " + (getToMonth() == null ? "" : getToMonth());
			}

			private List balances;

			private List getBalances() throws ServerActionException {
				// The third argument is always null here, so the month range and the posted flag
				// are the only filters sent.
				Collection result = AccountingServerActionManager.getInstance().getAccountBalance(getFromMonth(), getToMonth(), null, isPostedOnly());
				balances = result == null ? new ArrayList() : new ArrayList(result);
				return balances;
			}

			private Collection page(List list, int firstIndex, int length) {
				if (list == null) {
					return new ArrayList();
				}
				// With 45 balances, firstIndex 40 and length 20 give to = 45 and the last five
				// rows; firstIndex 50 gives an empty list.
				int to = Math.min(list.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageSearchJounalEntry.AccountBalance"));
		return ui;
	}
}
