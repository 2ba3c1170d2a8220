/*
 * Gives a home-page entry whose result is a paged list of GLAutoApproveVO rows from
 * AccountingServerActionManager. The list's action manager allows delete only: there is no add,
 * update or detail view. A delete calls the server with the row's getIi value, and the list has no
 * search inputs.
 */
package bb.gui.acc.gl;

import bb.common.GLAutoApproveVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Lists the system GL types that are approved automatically and by whom; a type can be removed.
 */
public class AllAutoGLApprovedBySearchPane extends HomePageBaseSearchPane {

	public AllAutoGLApprovedBySearchPane() {
		super(AccountingUtil.getString("GLHomePage.SystemGLType"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {

			protected Class getVOClass() {
				return GLAutoApproveVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The count comes from getAllGLAutoApproves and the pages from
				// findAllGLAutoApproves, with firstIndex and length picking one page.
				return AccountingServerActionManager.getInstance().getAllGLAutoApproves();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAllGLAutoApproves(firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("GLHomePage.SystemGLType");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return null;
					}

					protected ClientUI getDetailUI(Object vo) {
						// Returns null, and hasDetailUI below is false.
						return null;
					}

					protected boolean isAddable() {
						return false;
					}

					protected boolean isUpdateable() {
						return false;
					}

					protected boolean hasDetailUI() {
						return false;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						// The cast takes every row to be a GLAutoApproveVO, the class getVOClass
						// declares.
						AccountingServerActionManager.getInstance().deleteGLAutoApproveById(((GLAutoApproveVO) vo).getIi());
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("GLHomePage.SystemGLType"));
		return ui;
	}
}
