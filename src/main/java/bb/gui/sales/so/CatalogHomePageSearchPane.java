/*
 * Builds a paged list of sales catalogs filtered by two home page inputs: the catalog id and the
 * description. The list calls queryFromServer for each page and getTotalCount for the total. Both
 * read the same trimmed inputs, so the two server calls must get identical filters for the count
 * to match the pages. The list's action manager opens a catalog by re-reading it from the server,
 * and adds new catalogs through a dialog.
 */
package bb.gui.sales.so;

import bb.common.CatalogVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

/**
 * Home page search of the sales catalogs by the start of their id and their description; a row
 * opens the catalog. Input i of the pane is value i of the list.
 */
public class CatalogHomePageSearchPane extends HomePageDoubleRowSearchPane {

	public CatalogHomePageSearchPane() {
		super(SalesUtil.getString("CatalogDetailUI.CatalogID"), SalesUtil.getString("CatalogDetailUI.Description"), new JTextField(),
				new JTextField(), SalesUtil.getString("CatalogHomePageSearchPane.2SearchCatalog"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AbstractListUI(false) {
			// Returns the input at this index trimmed, or an empty string when it is null, so the
			// server calls never receive null filters.
			private String text(int index) {
				return getValue(index) == null ? "" : getValue(index).toString().trim();
			}

			protected Class getVOClass() {
				return CatalogVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The id filter is upper-cased and the description is passed as typed, so ' c12 '
				// is sent as 'C12'. getTotalCount applies the same casing so its count matches the
				// pages.
				return SalesServerActionManager.getInstance().findCatalogs(text(0).toUpperCase(), text(1), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getCatalogsCount(text(0).toUpperCase(), text(1));
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("CatalogHomePageSearchPane.Title");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return AddUI.createAddDialog(new SalesOrderHomePageAddCatalogPane().getAddActionPane(),
								SalesUtil.getString("SalesOrderHomePageAddCatalogPane.2AddCatalog"));
					}

					protected ClientUI getDetailUI(Object vo) throws ServerActionException {
						// The row is fetched again by id before it is shown; if the server no
						// longer has it, null is returned instead of a detail window.
						CatalogVO catalog = SalesServerActionManager.getInstance().getCatalog(((CatalogVO) vo).getCatalogId());
						if (catalog == null) {
							return null;
						}
						CatalogDetailUI ui = new CatalogDetailUI();
						ui.setVO(catalog);
						return ui;
					}

					// Editing opens the same detail window as viewing.
					protected ClientUI getEditUI(Object vo) throws ServerActionException {
						return getDetailUI(vo);
					}
				};
			}
		};
	}
}
