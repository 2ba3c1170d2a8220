/*
 * Shows a paged list of projects found by the text typed on the home page, with add, open and
 * delete actions. The typed text drives the first query and is copied into the list's quick search
 * box. A later quick search replaces it with whatever the user types there. Opening a row shows
 * that project's sales order items, and adding reuses the home page add pane.
 */
package bb.gui.sales.project;

import bb.common.ProjectVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search of the projects whose name starts with the text typed; a row opens the sales
 * order items of the project, and projects may be added and deleted.
 */
public class SalesOrderHomePageSearchProjectByProjectPane extends HomePageSingleTextFieldSearchPane {

	public SalesOrderHomePageSearchProjectByProjectPane() {
		super(SalesUtil.getString("SalesOrderHomePageSearchProjectByProjectPane.2SearchProject"), false);
	}

	/**
	 * input is final because the anonymous list's queries read it on every page fetch.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			protected Class getVOClass() {
				return ProjectVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The first query and the count both use the home page input, so the page rows and
				// the total agree.
				return SalesServerActionManager.getInstance().findProjectById(input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getProjectByIdCount(input);
			}

			// Quick searches call the same server methods, using the text in the box instead.
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findProjectById(searchText, firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getProjectByIdCount(searchText);
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePage.Project");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						// A new SalesOrderHomePageAddProjectPane is made only to get its add pane.
						// That pane's getFollowingUI returns null, so no view follows the add.
						return AddUI.createAddDialog(new SalesOrderHomePageAddProjectPane().getAddActionPane(),
								SalesUtil.getString("SalesOrderHomePageAddProjectPane.2AddProject"));
					}

					// A project holds only its id, so there is nothing to update.
					protected boolean isUpdateable() {
						return false;
					}

					protected ClientUI getDetailUI(Object vo) {
						// Opening a row shows the item list for that project's id, the same view
						// that the exact-name lookup opens.
						return SalesOrderHomePageLookupProjectPane.createProjectItemListUI(((ProjectVO) vo).getId());
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						SalesServerActionManager.getInstance().deleteProject(((ProjectVO) vo).getId());
					}
				};
			}
		};
		// The quick search box is filled with the input, so it shows which text the list holds.
		ui.getOperationPane().setSearchText(input);
		return ui;
	}
}
