/*
 * Shows the GL categories as a paged list read from the accounting server: the row count comes
 * from getAllGlCategories and each page from findAllGLCategories with the same first index and
 * length. Adding, updating and a detail view are switched off, so deletion is the only action.
 * Deletion asks the server first whether the category is still used and deletes it only when it is
 * not.
 */
package bb.gui.acc.gl;

import bb.common.GeneralLedgerCategoryVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * Lists the GL categories of the CN ledger style; a category no transaction uses can be removed.
 */
public class AllGLCategorySearchPane extends HomePageBaseSearchPane {

	public AllGLCategorySearchPane() {
		super(AccountingUtil.getString("AllGLCategorySearchPane.SearchGLCategory"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {

			protected Class getVOClass() {
				return GeneralLedgerCategoryVO.class;
			}

			// The count has to cover the same rows that queryFromServer pages through, or the
			// list's paging will not match the data.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllGlCategories();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAllGLCategories(firstIndex, length);
			}

			public String getHeaderTitle() {
				return CompanySettingsUtil.getString("CompanySettingHomePage.GLCategory");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return null;
					}

					protected ClientUI getDetailUI(Object vo) {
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

					// This is the only flag turned on. That is why getAddUI and getDetailUI can
					// return null here.
					protected boolean isDeletable() {
						return true;
					}

					// A category that is still used is not deleted. A message naming its id is
					// shown and the method returns normally without throwing, so the server never
					// receives a delete for it.
					protected void deleteVO(Object vo) throws ServerActionException {
						String id = ((GeneralLedgerCategoryVO) vo).getId();
						if (AccountingServerActionManager.getInstance().isGLCategoryUsed(id)) {
							CommonUI.showMessage(getListUI(), AccountingUtil.getString("AllGLCategorySearchPane.CategoryUsed", id));
							return;
						}
						AccountingServerActionManager.getInstance().deleteGLCategoryById(id);
					}
				};
			}
		};
		ui.setTitle(AccountingUtil.getString("CompanySettingHomePage.GLCategory"));
		return ui;
	}
}
