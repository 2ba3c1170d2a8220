/*
 * Shows the sales order check list. It is a paged list of SalesOrderCheckListResult rows filled
 * from findCheckList and getCheckListCount. An action manager works on those rows: a row's SO
 * number is used to load or edit the full order, and add opens a new sales order dialog.
 */
package bb.gui.sales.so;

import bb.common.SalesOrderCheckListResult;
import bb.common.SalesOrderVO;
import bb.gui.CommonUI;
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
 * Home page report of the sales orders waiting to be reviewed (the check list); a row opens its
 * order, whose status button reviews it.
 */
public class SalesOrderHomePageCheckListPane extends HomePageBaseSearchPane {

	public SalesOrderHomePageCheckListPane() {
		super(SalesUtil.getString("SalesOrderHomePageCheckListPane.2SOCheckList"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AbstractListUI(false) {
			// Every row object is a SalesOrderCheckListResult. The casts in the action manager
			// depend on this.
			protected Class getVOClass() {
				return SalesOrderCheckListResult.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findCheckList(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getCheckListCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePageCheckListPane.Title");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					// Adding from this list opens the same blank sales order dialog as the home
					// page add entry.
					protected ClientUI getAddUI() {
						return AddUI.createAddDialog(new SalesOrderAddPane(), SalesOrderAddPane.ADD_TITLE);
					}

					// The row holds only summary data, so the full order is fetched by its SO
					// number. If the order is no longer found, a no-data message is shown and null
					// is returned, so no detail opens.
					protected ClientUI getDetailUI(Object o) throws ServerActionException {
						SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(
								((SalesOrderCheckListResult) o).getSoNumber());
						if (vo == null) {
							CommonUI.showNoData(getListUI());
							return null;
						}
						SalesOrderUI ui = new SalesOrderUI();
						ui.setVO(vo);
						return ui;
					}

					// Editing goes through SalesOrderActionManager.createUpdateUI with only the SO
					// number, with the list as the parent.
					protected ClientUI getEditUI(Object o) {
						return SalesOrderActionManager.createUpdateUI(getListUI(), ((SalesOrderCheckListResult) o).getSoNumber());
					}
				};
			}
		};
	}
}
