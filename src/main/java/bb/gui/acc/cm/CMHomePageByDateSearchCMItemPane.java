/*
 * Builds a search pane of seven inputs and, on search, an item list whose count and page queries
 * both read those inputs by index and pass them to the server. The label array and the component
 * array must keep the same order as the literal indexes the list's getters read.
 */
package bb.gui.acc.cm;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARInvoiceItemListUI;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Credit memo items by part, customer, status and date range (credit memo or transaction date).
 * Input index order: 0 part number, 1 part type, 2 customer, 3 status, 4 by credit memo date, 5
 * from, 6 to.
 */
public class CMHomePageByDateSearchCMItemPane extends HomePageMultiRowSearchPane {

	public CMHomePageByDateSearchCMItemPane() {
		// Labels and components pair by position; inserting an input shifts every index read in
		// getSearchResultUI.
		super(new String[] {
				AccountingUtil.getString("ARHomePageByDateSearchPane.PartNumber"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.PartType"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
				AccountingUtil.getString("CMHomePageByDateSearchCMItemPane.ByCMDate"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new JTextField(),
				new PartTypeWithAllComboBox(),
				new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
				new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED", "ALL" }),
				new YesNoComboBox(true),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("CMHomePageByDateSearchCMItemPane.SearchCMItem"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new ARInvoiceItemListUI() {
			private String getPartNumber() {
				return (String) getValue(0);
			}

			private String getPartType() {
				// A null value stays null; any other selected object is passed on as its toString.
				Object value = getValue(1);
				return value == null ? null : value.toString();
			}

			private String getCustomerId() {
				return (String) getValue(2);
			}

			private String getStatus() {
				Object value = getValue(3);
				return value == null ? null : value.toString();
			}

			// Only a Boolean TRUE counts; null or any other value searches by the other date.
			private boolean isCMDate() {
				return Boolean.TRUE.equals(getValue(4));
			}

			private Date getFromDate() {
				// The cast requires input 5 to yield a Date or null; any other type fails with a
				// ClassCastException.
				return (Date) getValue(5);
			}

			private Date getToDate() {
				return (Date) getValue(6);
			}

			public int getTotalCount() throws ServerActionException {
				// The count and the page query pass identical filters, with null in the same two
				// places, so the total matches the rows paged through.
				return AccountingServerActionManager.getInstance().getCMItemByDateCount(getPartNumber(), getPartType(), getCustomerId(), getStatus(), null, null, isCMDate(), getFromDate(), getToDate());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// firstIndex and length come from the list's paging and are handed on unchanged.
				return AccountingServerActionManager.getInstance().findCMItemByDate(getPartNumber(), getPartType(), getCustomerId(), getStatus(), null, null, isCMDate(), getFromDate(), getToDate(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("CMHomePage.SearchCMItem");
			}

			public boolean isShowMar() {
				return false;
			}
		};
		ui.setTitle(AccountingUtil.getString("CMHomePage.SearchCMItem"));
		return ui;
	}
}
