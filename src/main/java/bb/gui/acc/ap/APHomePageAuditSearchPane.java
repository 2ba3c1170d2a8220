/*
 * Search pane for auditing payables. The result list first asks the server for every matching
 * payable number, using a vendor pattern, a number pattern, a currency and a from-date. It then
 * asks for audit rows one page of numbers at a time. getTotalCount stores the numbers that
 * queryFromServer pages through, so the count must be taken before any page is read.
 */
package bb.gui.acc.ap;

import bb.common.APAuditListResult;
import bb.common.AccountAuditAgent;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Audits the payables of a currency from a date on, by vendor and number: for each payable its
 * net, tax, freight, total, paid and due against the vendor invoice total. Input index order: 0
 * vendor, 1 number, 2 currency, 3 from.
 */
public class APHomePageAuditSearchPane extends HomePageMultiRowSearchPane {

	public APHomePageAuditSearchPane() {
		super(new String[] {
				AccountingUtil.getString("APDetailUIGeneralPane.vendorId"),
				AccountingUtil.getString("APDetailUIGeneralPane.apNumber"),
				AccountingUtil.getString("APHomePageAuditSearchPane.Currency"),
				GeneralUtil.getString("General.FromDateSemicolon") },
				new JComponent[] {
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
				new JTextField(),
				new CurrencyComboBox(),
				new JDatePicker(ClientUtil.getMonthFirstDay()) },
				AccountingUtil.getString("APHomePageAuditSearchPane.AuditAP"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getVendorId() {
				return (String) getValue(0);
			}

			private String getAPNumber() {
				return (String) getValue(1);
			}

			private String getCurrency() {
				// The combo's selection is turned into text; no selection gives null.
				Object value = getValue(2);
				return value == null ? null : value.toString();
			}

			private Date getFromDate() {
				return (Date) getValue(3);
			}

			protected Class getVOClass() {
				return APAuditListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// Fetches all matching numbers and caches them in the field; the count is the size
				// of that list.
				return getNumbers().size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Uses the cached numbers and does not search again, so pages reflect the list
				// from the last count.
				return AccountingServerActionManager.getInstance().getAPAuditListResults(page(numbers, firstIndex, length), getCurrency());
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageAuditSearchPane.AuditAP");
			}

			private List numbers;

			private List getNumbers() throws ServerActionException {
				AccountAuditAgent agent = new AccountAuditAgent();
				agent.setAddressIDLike(getVendorId());
				agent.setOrderNumLike(getAPNumber());
				agent.setCurrency(getCurrency());
				agent.setStartDate(getFromDate());
				Collection result = AccountingServerActionManager.getInstance().getAPNumbers(agent);
				// A null result becomes an empty list, so the count is 0 rather than an error.
				numbers = result == null ? new ArrayList() : new ArrayList(result);
				return numbers;
			}

			// Cuts one page out of the numbers. For example, with 25 numbers, firstIndex 20 and
			// length 10, to is 25 and the page holds 5 numbers. A firstIndex of 30 gives an empty
			// page, and so does a null list.
			private ArrayList<String> page(List list, int firstIndex, int length) {
				if (list == null) {
					return new ArrayList<String>();
				}
				int to = Math.min(list.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList<String>() : new ArrayList<String>(list.subList(firstIndex, to));
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageAuditSearchPane.AuditAP"));
		return ui;
	}
}
