/*
 * Builds a paged list of WorkOrderApprovalVO rows whose total and pages come from
 * WorkOrderServerActionManager. Its action manager opens a dialog around a new WOApprovalAddPane
 * for adding and sends the whole VO to the server for deletion. Updating and detail windows are
 * off, so an approver is changed only by deleting and adding again.
 */
package bb.gui.wo.approval;

import bb.common.WorkOrderApprovalVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;

/**
 * Home page pane listing the employees who approve work orders; approvers are added and removed
 * from the list.
 */
public class WOApprovalHomePageSearchAllPane extends HomePageBaseSearchPane {

	public WOApprovalHomePageSearchAllPane() {
		super(WorkOrderUtil.getString("WOApprovalHomePageSearchAllPane.SearchAllWOApproval"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return WorkOrderApprovalVO.class;
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						// A new add pane is made each time, so no id typed earlier carries over
						// into the next dialog.
						return AddUI.createAddDialog(new WOApprovalAddPane(), WorkOrderUtil.getString("WOApprovalUI.AddWOApproval"), true);
					}

					protected ClientUI getDetailUI(Object vo) {
						return null;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						// Unlike the other deletions here, the whole VO is sent rather than a key
						// taken from it.
						WorkOrderServerActionManager.getInstance().deleteWorkOrderApproval((WorkOrderApprovalVO) vo);
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected boolean hasDetailUI() {
						return false;
					}
				};
			}

			// Together with queryFromServer this drives paging; both cover all approvals with no
			// filter.
			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().getAllWorkOrderApprovalsCount();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findAllWorkOrderApprovals(firstIndex, length);
			}

			public String getHeaderTitle() {
				return WorkOrderUtil.getString("WOApprovalHomePageSearchAllPane.WOApprovalList");
			}
		};
		return ui;
	}
}
