/*
 * Builds the paged list of all incoterms, both for the home page and for the add pane, which
 * reopens it after an add. Opening or editing a row runs the edit dialog of IncotermActionManager
 * in place and refreshes the list once the change is saved; no separate view is returned. Adding
 * opens IncotermAddPane over the main window's split pane. Deleting sends the whole IncotermVO to
 * the server.
 */
package bb.gui.sales.incoterm;

import bb.common.IncotermVO;
import bb.gui.AbstractMainUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Home page entry that lists all the incoterms (rows are IncotermVO); the list adds, updates and
 * deletes them.
 */
public class IncotermHomePageAllSearchPane extends HomePageBaseSearchPane {

	public IncotermHomePageAllSearchPane() {
		super(SalesUtil.getString("IncotermHomePageAllSearchPane.2AllIncoterms"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return createAllIncotermListUI();
	}

	static ClientUI createAllIncotermListUI() {
		// The list is built with false, and no quick search queries are supplied, unlike the
		// approver list.
		return new AbstractListUI(false) {
			protected Class getVOClass() {
				return IncotermVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllIncoterms(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllIncotermsCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("IncotermHomePageAllSearchPane.2AllIncoterms");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return AddUI.createAddDialog(new IncotermAddPane(AbstractMainUI.getInstance().getSplitPane()),
								SalesUtil.getString("IncotermActionManager.AddNewIncoterm"));
					}

					// A detail request goes through the same edit dialog.
					protected ClientUI getDetailUI(Object vo) {
						return getEditUI(vo);
					}

					protected ClientUI getEditUI(Object vo) {
						// showConfirmDialog is modal, so the refresh runs only after the user
						// presses OK and the save succeeds. Null is returned because no further
						// view is opened.
						if (IncotermActionManager.editIncoterm(getListUI(), (IncotermVO) vo)) {
							getListUI().refresh();
						}
						return null;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						SalesServerActionManager.getInstance().deleteIncoterm((IncotermVO) vo);
					}
				};
			}
		};
	}
}
