/*
 * Searches the parts of the sales catalogs by catalog id and part number and lists them with
 * PartCatalogListUI. It also holds two pieces that other panes reuse. createCatalogComboBox fills
 * a new combo box from the server each time it is called. PartCatalogListUI is the list type whose
 * rows open the part; its subclasses add only the server queries and the header title.
 */
package bb.gui.sales.so;

import bb.common.BB2DoubleString;
import bb.common.PartPK;
import bb.common.SGPartCatalogResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JComboBox;

import twaver.table.TTable;

/**
 * Home page search of the parts of a sales catalog by the start of their number; a row opens the
 * part. Input i of the pane is value i of the list.
 */
public class SGPartCatalogSearchHomePage extends HomePageDoubleRowSearchPane {

	public SGPartCatalogSearchHomePage() {
		super(SalesUtil.getString("CatalogHomePageLookupPane.Catalog"), SalesUtil.getString("SalesOrderItemsTable.Part"),
				createCatalogComboBox(), new PartNumberBrowsePane(), SalesUtil.getString("SGPartCatalogSearchHomePage.2SearchCatalogParts"));
	}

	/**
	 * A choice of the ids of the sales catalogs, with a blank first item for all.
	 */
	static JComboBox createCatalogComboBox() {
		JComboBox box = new JComboBox();
		// The blank item is added first, so it sits at index 0 and is selected by default, even
		// when the server call fails.
		box.addItem("");
		try {
			Collection<BB2DoubleString> ids = SalesServerActionManager.getInstance().getAllCatalogsId();
			// A null collection leaves only the blank item.
			if (ids != null) {
				for (BB2DoubleString id : ids) {
					box.addItem(id.getIdentifier());
				}
			}
		} catch (ServerActionException e) {
			// A server failure is shown but the box is still returned, holding just the blank
			// item.
			ClientUtil.showException(e);
		}
		return box;
	}

	/**
	 * A list of parts of a catalog (rows are SGPartCatalogResult); a row opens the part.
	 */
	abstract static class PartCatalogListUI extends AbstractListUI {

		PartCatalogListUI() {
			super(false);
		}

		protected Class getVOClass() {
			return SGPartCatalogResult.class;
		}

		protected TTable createTable() {
			HyperElementTable table = new HyperElementTable();
			// Uses the same column set as the customer catalog window, without that window's
			// comment and link columns.
			table.registerElementClassAttributes(BB2Node.class, SGPartRuleManagementUI.getPartCatalogAttrs());
			table.initExtendColumn();
			return table;
		}

		protected AbstractActionManager createActionManager() {
			return new AbstractActionManager(this) {
				protected ClientUI getAddUI() {
					return null;
				}

				protected boolean isAddable() {
					return false;
				}

				// Adding and updating are turned off; choosing a row only opens the part.
				protected boolean isUpdateable() {
					return false;
				}

				protected ClientUI getDetailUI(Object vo) {
					SGPartCatalogResult result = (SGPartCatalogResult) vo;
					// Opens the part by number and type only; the row's catalog and source are not
					// used. Null is returned because showPart displays the part itself.
					PartActionManager.showPart(getListUI(), new PartPK(result.getPartNumber(), result.getPartType()));
					return null;
				}
			};
		}
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new PartCatalogListUI() {
			private String text(int index) {
				return getValue(index) == null ? "" : getValue(index).toString().trim();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The catalog id goes as chosen, with the blank choice sent as an empty string.
				// The part number is upper-cased, so 'ab1' becomes 'AB1'.
				return SalesServerActionManager.getInstance().findSGPartCatalogResults(text(0), text(1).toUpperCase(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGPartCatalogResultsCount(text(0), text(1).toUpperCase());
			}

			public String getHeaderTitle() {
				// The chosen catalog id, which may be empty, fills the title.
				return SalesUtil.getString("SGPartCatalogSearchHomePage.Title", text(0));
			}
		};
	}
}
