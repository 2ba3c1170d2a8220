/*
 * Home page search of invoiced part lines over a date range. getSearchResultUI builds an
 * AbstractListUI that reads the inputs by index each time it queries. The total count and each
 * page query use the same part and dates, so paging stays consistent with the count.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableItemResult;
import bb.common.BB2Part;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

/**
 * The invoiced quantities and amounts of a part over a date range. Input index order: 0 part, 1
 * from, 2 to.
 */
public class ARHomePageARItemByPartAndDateSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePageARItemByPartAndDateSearchPane() {
		// From defaults to the date given by ClientUtil.getMonthFirstDay; To starts without a
		// preset date.
		super(new String[] {
				AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new PartNumberBrowsePane(),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.SearchARItem"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			protected Class getVOClass() {
				return AccountsReceivableItemResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getARItemCountByPartAndDate(getFromDate(), getToDate(), getPart());
			}

			// The server returns one page: length rows starting at firstIndex, filtered like
			// getTotalCount.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARItemByPartAndDate(getFromDate(), getToDate(), getPart(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.SearchARItem");
			}

			// A BB2Part picked in the browse pane is used as is. Typed text is trimmed and
			// upper-cased, then wrapped with no type or origin; for example " ab-12 " becomes
			// "AB-12". Blank input gives null.
			private BB2Part getPart() {
				Object value = getValue(0);
				if (value instanceof BB2Part) {
					return (BB2Part) value;
				}
				if (value == null || value.toString().trim().length() == 0) {
					return null;
				}
				return new BB2Part(value.toString().trim().toUpperCase(), null, null);
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageARItemByPartAndDateSearchPane.SearchARItem"));
		return ui;
	}
}
