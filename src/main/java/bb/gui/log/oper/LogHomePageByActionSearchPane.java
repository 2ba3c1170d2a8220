/*
 * Provides a home-page search pane that finds operation-log entries by action name, using a single
 * editable combo box of preset action names. When a search runs, getSearchResultUI builds a
 * LogListUI whose paged queries and counts both go to LogServerActionManager's action lookups with
 * the combo's current text.
 */
package bb.gui.log.oper;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.LogServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class LogHomePageByActionSearchPane extends HomePageMultiRowSearchPane {

	public LogHomePageByActionSearchPane() {
		// One prompt label, one combo box and the pane's title are passed; getValue(0) below
		// depends on the combo being the first and only input.
		super(new String[] { LogUtil.getString("LogHomePageByActionSearchPane.comBoxPromptInformation") },
				new JComponent[] { new JComboBox(new String[]{"updatePurchaseOrder","updateSalesOrder",
						"updateWorkOrder","addQuote","updateQuote","updateAccoutingSettings",
						"updateCompanySettings","updatePart","updateAP","updateAR","updateReceiver","updateShipper"}) }, LogUtil.getString("LogHomePageByActionSearchPane.2SearchbyAction"));

		((JComboBox) getInputComponent(0)).setEditable(true);
		((JComboBox) getInputComponent(0)).setSelectedIndex(-1);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		LogListUI ui = new LogListUI() {
			{
				// The instance initializer removes the quick-search pane from the list UI before
				// it is used.
				getOperationPane().deleteQuickSearchPane();
			}

			public String getComBox() {
				// A null value, such as when nothing is selected or typed, becomes an empty string
				// before it is sent to the server.
				String comBoxValue= (String)getValue(0);
				if(null==comBoxValue){
					comBoxValue="";
				}
				return comBoxValue;
			}

			@Override
			public Collection getDataOnQuickSearch(String text, int firstIndex, int length)
					throws ServerActionException {
				return LogServerActionManager.getInstance().findLogsByAction(getComBox(), firstIndex, length);
			}

			@Override
			public int getCountOnQuickSearch(String text) throws ServerActionException {
				return LogServerActionManager.getInstance().getLogsCountByAction(getComBox());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return LogServerActionManager.getInstance().findLogsByAction(getComBox(), firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance().getLogsCountByAction(getComBox());
			}

			@Override
			public String getQuickSearchTitle(String text) {
				return LogUtil.getString("LogTitle.Action", text);
			}

		};

		ui.setTitle(LogUtil.getString("LogHomePageByActionSearchPane.SearchOperationLogbyaction"));
		// The empty string plus "." only appends a period to the localized header.
		ui.setHeaderTitle(LogUtil.getString("LogHomePageByActionSearchPane.AllOperationLogofactionlike") + "" + ".");
		return ui;
	}

}
