/*
 * Searches payables by the text typed in one number field and shows the matches as a paged list.
 * The constructor builds that one-field form; getSearchResultUI then returns an AbstractListUI
 * whose count and page queries both read the field and call AccountingServerActionManager, while
 * the table and row actions come from APActionManager.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableInfoVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

/**
 * Payables whose number contains the text typed.
 */
public class APHomePageByAPSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * The label array and component array pair up by position, so the label at index 0 captions
	 * the text field at index 0, and the last string is the form's title. Once super returns, the
	 * field is prefilled with the prefix that ClientUtil.getSearchPrefixWithYear builds from AP.
	 */
	public APHomePageByAPSearchPane() {
		super(new String[] {
				AccountingUtil.getString("APDetailUIGeneralPane.apNumber") },
				new JComponent[] {
				new JTextField() },
				AccountingUtil.getString("APHomePageByAPSearchPane.SearchPayable"));
		((JTextField) getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("AP"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getAPNumber() {
				return (String) getValue(0);
			}

			protected Class getVOClass() {
				return AccountsPayableInfoVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAPsCountByApNumber(getAPNumber());
			}

			// firstIndex and length choose the page, and the same number goes to the count query,
			// so the paging total and the rows share one filter.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAPsByApNumber(getAPNumber(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageByAPSearchPane.SearchPayable");
			}

			protected TTable createTable() {
				return APActionManager.createAPTable();
			}

			protected AbstractActionManager createActionManager() {
				return new APActionManager(this);
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageByAPSearchPane.SearchPayable"));
		return ui;
	}
}
