/*
 * Searches boilerplates by id from the home page and shows the hits in a paged list whose actions
 * add, open, edit and delete them. The anonymous list captures the typed text, which drives both
 * the row query and the count. The list's own quick search runs the same find/count pair on
 * upper-cased text. Deleting goes to the server, then empties SOBoilerPlateActionManager's cache
 * so later text lookups read the table again.
 */
package bb.gui.sales.so.boilerplate;

import bb.common.SalesOrderBoilerplateVO;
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
 * Home page search of the sales order boilerplates whose id starts with the text typed (all of them
 * for none); a row opens the boilerplate.
 */
public class SOBoilerPlateHomePageByBoilerPlateIDSearchPane extends HomePageSingleTextFieldSearchPane {

	public SOBoilerPlateHomePageByBoilerPlateIDSearchPane() {
		super(SalesUtil.getString("SOBoilerPlateHomePageByBoilerPlateIDSearchPane.2SearchBoilerplate"), true);
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			protected Class getVOClass() {
				return SalesOrderBoilerplateVO.class;
			}

			// The page query and the total count use input as typed. The quick search methods
			// below upper-case their text, so "ab" is sent as "AB".
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return find(input, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return count(input);
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return find(searchText.toUpperCase(), firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return count(searchText.toUpperCase());
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePage.SoBoilerplate");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return AddUI.createAddDialog(new SOBoilerPlateAddPane(), SOBoilerPlateAddPane.ADD_TITLE);
					}

					protected ClientUI getDetailUI(Object vo) {
						SOBoilerPlateUI ui = new SOBoilerPlateUI();
						ui.setVO((SalesOrderBoilerplateVO) vo);
						return ui;
					}

					protected ClientUI getEditUI(Object vo) {
						SOBoilerplateUpdateUI ui = new SOBoilerplateUpdateUI(true);
						ui.setVO((SalesOrderBoilerplateVO) vo);
						return ui;
					}

					protected boolean isDeletable() {
						return true;
					}

					// The cache is cleared only after the server delete returns; if the delete
					// throws, the cache is left as it was.
					protected void deleteVO(Object vo) throws ServerActionException {
						SalesServerActionManager.getInstance().deleteSalesOrderBP(((SalesOrderBoilerplateVO) vo).getBoilerplateId());
						SOBoilerPlateActionManager.clearCache();
					}
				};
			}
		};
		// The typed text is handed to the list's operation pane as its search text, so it stays
		// visible beside the rows it produced.
		ui.getOperationPane().setSearchText(input);
		return ui;
	}

	/**
	 * An empty id means no filter: the find-all call is used with the same paging window. count
	 * makes the same choice, so the pager's total and the rows come from the same query.
	 */
	private static Collection find(String id, int firstIndex, int maxLength) throws ServerActionException {
		if (id.length() == 0) {
			return SalesServerActionManager.getInstance().findAllSalesOrderBP(firstIndex, maxLength);
		}
		return SalesServerActionManager.getInstance().findSalesOrderBPByBPId(id, firstIndex, maxLength);
	}

	private static int count(String id) throws ServerActionException {
		if (id.length() == 0) {
			return SalesServerActionManager.getInstance().getAllSalesOrderBPCount();
		}
		return SalesServerActionManager.getInstance().getSalesOrderBPCountByBPId(id);
	}
}
