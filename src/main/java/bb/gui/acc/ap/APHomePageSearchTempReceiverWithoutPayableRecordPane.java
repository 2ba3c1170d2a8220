/*
 * Lists the saved receiver-without-payable records and, through createDetailUI, the receivers
 * stored in one of them. Each record is identified by its save date. The row action manager
 * deletes a record by that date and opens its detail list by that date, and the detail list sends
 * the date to the server for count and paging. Records can be deleted and opened, but not added or
 * updated.
 */
package bb.gui.acc.ap;

import bb.common.TempReceiverWithoutAPInfo;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;
import java.util.Date;

/**
 * The saved records of receivers without payables (one per save, with the search it was made
 * with); a double click lists the receivers of the record, and a record can be removed.
 */
public class APHomePageSearchTempReceiverWithoutPayableRecordPane extends HomePageBaseSearchPane {

	public APHomePageSearchTempReceiverWithoutPayableRecordPane() {
		super(AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.SavedRecords"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {

			protected Class getVOClass() {
				return TempReceiverWithoutAPInfo.class;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getReceiverWithoutAPSaveRecordsCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findReceiverWithoutAPSaveRecords(firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.SavedRecords");
			}

			protected AbstractActionManager createActionManager() {
				// An anonymous AbstractActionManager is used because the rows are
				// TempReceiverWithoutAPInfo, not payables. Adding is off both through isAddable
				// and through getAddUI returning null.
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return null;
					}

					protected boolean isAddable() {
						return false;
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						// Only the record's save date is sent to the server, not the row object.
						AccountingServerActionManager.getInstance().deleteReceiverWithoutAPSaveRecords(((TempReceiverWithoutAPInfo) vo).getDateSave());
					}

					protected ClientUI getDetailUI(Object vo) {
						// Opening a row builds a new detail list for that row's save date.
						return createDetailUI(((TempReceiverWithoutAPInfo) vo).getDateSave());
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.SavedRecords"));
		return ui;
	}

	/**
	 * The receivers without payables of the record saved at the date given.
	 */
	static ClientUI createDetailUI(final Date saveDate) {
		// saveDate is final because the anonymous list captures it, and every count and page query
		// below is scoped to it. The list has no advanced search pane and does not override
		// createTable.
		AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return TempReceiverWithoutAPInfo.class;
			}

			public boolean hasAdvancedSearchPane() {
				return false;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getReceiverWithoutAPSaveRecordDetailsCount(saveDate);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findReceiverWithoutAPSaveRecordDetails(saveDate, firstIndex, length);
			}

			public String getHeaderTitle() {
				// The header appends the save date in ClientUtil's local format, while the title
				// set below stays generic.
				return AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.SavedRecords") + " "
						+ ClientUtil.getDateLocalString(saveDate);
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageSearchTempReceiverWithoutPayableRecordPane.SavedRecords"));
		return ui;
	}
}
