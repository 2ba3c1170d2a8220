/*
 * Searches invoices by number text and status, paging the matches in an ARInvoiceListUI. The count
 * and each page query take the same two inputs, read by index.
 */
package bb.gui.acc.ar;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Invoices whose number contains the text typed, of a status. Input index order: 0 number, 1
 * status.
 */
public class ARHomePageByInvoiceSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePageByInvoiceSearchPane() {
		super(new String[] {
				AccountingUtil.getString("ARHomePageByInvoiceSearchPane.InvoiceNumber"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.Status") },
				new JComponent[] {
				new JTextField(),
				new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED", "ALL" }) },
				AccountingUtil.getString("ARHomePageByInvoiceSearchPane.SearchInvoice"));
		((JTextField) getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("I"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new ARInvoiceListUI(false) {
			private String getNumber() {
				return (String) getValue(0);
			}

			private String getStatus() {
				Object value = getValue(1);
				// No selection gives null; otherwise the item's text is sent.
				return value == null ? null : value.toString();
			}

			public int getTotalCount() throws ServerActionException {
				// Count and page pass number then status in the same order; keep them in step, or
				// the page count and rows will disagree.
				return AccountingServerActionManager.getInstance().getARsCountByInvoiceNumber(getNumber(), getStatus());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARsByInvoiceNumber(getNumber(), getStatus(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageByInvoiceSearchPane.SearchInvoice");
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageByInvoiceSearchPane.SearchInvoice"));
		return ui;
	}
}
