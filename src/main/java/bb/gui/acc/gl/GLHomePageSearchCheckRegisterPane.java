/*
 * Builds a search pane for the check register of an account over a month range, optionally
 * narrowed by address and check type, and shows it as a paged list with paid and received totals.
 * Unlike the other panes, it fetches the whole register in one server call and pages it on the
 * client. getTotalCount performs the fetch and stores it in the register field. queryFromServer
 * and getInfoPaneData only read that field, so getTotalCount must run before either of them
 * returns data.
 */
package bb.gui.acc.gl;

import bb.common.GLByDateTotalResult;
import bb.common.GLCheckRegisterResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GLMonthComboBox;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/**
 * The check register of a bank or cash account over a month range: the checks paid and received,
 * with their totals. Input index order: 0 account, 1 from month, 2 to month, 3 address, 4 check
 * type.
 */
public class GLHomePageSearchCheckRegisterPane extends HomePageMultiRowSearchPane {

	public GLHomePageSearchCheckRegisterPane() {
		super(new String[] {
				AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				AccountingUtil.getString("GLHomePagePostGLPane.FromMonth"),
				AccountingUtil.getString("GLHomePagePostGLPane.ToMonth"),
				AccountingUtil.getString("GLHomepageSearchByCreditDebit.AddressID"),
				AccountingUtil.getString("GLHomePageSearchCheckRegisterPane.CheckType") },
				new JComponent[] {
				new CompanyUnitAccountPickPane(),
				new GLMonthComboBox(),
				new GLMonthComboBox(),
				new AddressBrowserPickPane(),
				new GeneralStatusComboBox(new String[] { "PAID_RECEIVED", "PAID", "RECEIVED" }) },
				AccountingUtil.getString("GLHomePageSearchCheckRegisterPane.SearchCheckRegister"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// An empty account field stops the search here, and the method returns null instead of a
		// list UI.
		if (ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"),
				((CompanyUnitAccountPickPane) getInputComponent(0)).getTextField(), this)) {
			return null;
		}
		AbstractListUI ui = new GeneralLedgerListUI() {
			private String getCompanyUnit() {
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[0];
			}

			private String getAccount() {
				String[] value = (String[]) getValue(0);
				return value == null ? null : value[1];
			}

			private String getFromMonth() {
				// The month combo values are passed to the server as their toString text. An empty
				// combo gives null.
				Object value = getValue(1);
				return value == null ? null : value.toString();
			}

			private String getToMonth() {
				Object value = getValue(2);
				return value == null ? null : value.toString();
			}

			private String getAddressId() {
				return (String) getValue(3);
			}

			private String getCheckType() {
				Object value = getValue(4);
				return value == null ? null : value.toString();
			}

			public int getTotalCount() throws ServerActionException {
				// This is the only place the register is fetched. Each call replaces the stored
				// register with a fresh result.
				return getRegister().getCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// If getTotalCount has not run yet, register is null and page returns an empty
				// list.
				return page(register == null ? null : register.getItems(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageSearchCheckRegisterPane.CheckRegister") + " " + getAccount() + " " + AccountPickPane.getDescriptionForAccount(getAccount());
			}

			private GLCheckRegisterResult register;

			private GLCheckRegisterResult getRegister() throws ServerActionException {
				// A null server result is replaced by an empty GLCheckRegisterResult, so callers
				// never see a null register after this call.
				register = AccountingServerActionManager.getInstance().findBackOrCashCheckRegister(getFromMonth(), getToMonth(),
						getCompanyUnit(), getAccount(), getAddressId(), getCheckType());
				if (register == null) {
					register = new GLCheckRegisterResult();
				}
				// The count is raised to the item count when it is smaller, so paging can reach
				// every item held. For example, a count of 3 with 5 items becomes 5. A larger
				// count is left as it is.
				if (register.getItems() != null && register.getCount() < register.getItems().size()) {
					register.setCount(register.getItems().size());
				}
				return register;
			}

			public Object getInfoPaneData() throws ServerActionException {
				// With no register fetched yet there are no totals to show, so null is returned.
				if (register == null) {
					return null;
				}
				GLByDateTotalResult total = new GLByDateTotalResult();
				// The totals reuse GLByDateTotalResult: money received fills the debit total and
				// money paid fills the credit total.
				total.setTotalDebit(register.getTotalReceived());
				total.setTotalCredit(register.getTotalPaid());
				return total;
			}

			private Collection page(List list, int firstIndex, int length) {
				if (list == null) {
					return new ArrayList();
				}
				// Takes a copy of one page. For example, 12 items with firstIndex 10 and length 5
				// give to = 12 and items 10 and 11. A firstIndex at or past the end gives an empty
				// list rather than an exception from subList.
				int to = Math.min(list.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageSearchCheckRegisterPane.CheckRegister"));
		return ui;
	}
}
