/*
 * Gives a single-field home-page search for credit memos by number. It returns an ARInvoiceListUI
 * subclass that pages results from AccountingServerActionManager: first the count, then rows by
 * first index and length. Both queries use the text read at query time. Row actions come from
 * CMActionManager instead of the invoice list's own.
 */
package bb.gui.acc.cm;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARInvoiceListUI;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Credit memos whose number contains the text typed.
 */
public class CMHomePageSearchPane extends HomePageMultiRowSearchPane {

	public CMHomePageSearchPane() {
		super(new String[] {
				AccountingUtil.getString("CMHomePageSearchPane.CMNumber") },
				new JComponent[] {
				new JTextField() },
				AccountingUtil.getString("CMHomePageSearchPane.SearchCM"));
		((JTextField) getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("CM"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new ARInvoiceListUI() {
			private String getNumber() {
				return (String) getValue(0);
			}

			// The count and the page query both read getNumber, so they filter on the same text.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getCMsCountByCMNumber(getNumber());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findCMsByCMNumber(getNumber(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("CMHomePageSearchPane.SearchCM");
			}

			// The override makes row actions use CMActionManager instead of the action manager the
			// AR invoice list would create.
			protected AbstractActionManager createActionManager() {
				return new CMActionManager(this);
			}
		};
		ui.setTitle(AccountingUtil.getString("CMHomePageSearchPane.SearchCM"));
		return ui;
	}
}
