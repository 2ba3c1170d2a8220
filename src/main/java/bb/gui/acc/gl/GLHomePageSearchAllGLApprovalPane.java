/*
 * The employee id is read once when the search runs. In both the count and the page query it
 * decides which pair of server calls is used. The action manager opens GLApprovalAddPane in an add
 * dialog and deletes rows by employee id. There is no detail or edit screen.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerApprovalVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeeIDBrowsePane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

/**
 * Lists the approvers of general ledger transactions, all of them or the employee given; the list
 * adds and removes approvers.
 */
public class GLHomePageSearchAllGLApprovalPane extends HomePageSingleRowSearchPane {

	public GLHomePageSearchAllGLApprovalPane() {
		super(AccountingUtil.getString("GLApprovalAddPane.Employee"), new EmployeeIDBrowsePane(),
				AccountingUtil.getString("GLHomePageSearchAllGLApprovalPane.SearchGLApproval"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The id is trimmed and upper-cased, so " e01 " searches as "E01"; an empty value lists
		// every approver.
		final String employeeId = ((EmployeeIDBrowsePane) getComponent()).getText().trim().toUpperCase();
		AbstractListUI ui = new AbstractListUI() {

			protected Class getVOClass() {
				return GeneralLedgerApprovalVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The count and the page query test the same condition, so the total always comes
				// from the same server query as the rows.
				if (ClientUtil.stringIsEmpty(employeeId)) {
					return AccountingServerActionManager.getInstance().getAllGeneralLedgerApprovalCount();
				}
				return AccountingServerActionManager.getInstance().getGeneralLedgerApprovalByIdCount(employeeId);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				if (ClientUtil.stringIsEmpty(employeeId)) {
					return AccountingServerActionManager.getInstance().findAllGeneralLedgerApproval(firstIndex, length);
				}
				return AccountingServerActionManager.getInstance().findGeneralLedgerApprovalById(employeeId, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePageSearchAllGLApprovalPane.Title");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return AddUI.createAddDialog(new GLApprovalAddPane(),
								AccountingUtil.getString("GLApprovalActionManager.addGLApproval"));
					}

					protected ClientUI getDetailUI(Object vo) {
						return null;
					}

					protected boolean hasDetailUI() {
						return false;
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						// Deletion is keyed by the row's employee id alone.
						AccountingServerActionManager.getInstance().deleteGeneralLedgerApproval(
								((GeneralLedgerApprovalVO) vo).getEmployeeId());
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePageSearchAllGLApprovalPane.Title"));
		return ui;
	}
}
