/*
 * Lists, page by page, the catalog parts recorded for a customer, optionally narrowed to one
 * catalog. The customer comes from an address picker and the catalog from createCatalogComboBox,
 * whose blank first item stands for all catalogs. Rows and actions come from
 * SGPartCatalogSearchHomePage.PartCatalogListUI, so choosing a row opens the part.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

/**
 * Home page search of the parts of a customer's sales catalog, perhaps only those of one catalog.
 * Input i of the pane is value i of the list.
 */
public class SGCustomerCatalogSearchHomePage extends HomePageDoubleRowSearchPane {

	public SGCustomerCatalogSearchHomePage() {
		super(SalesUtil.getString("SGCustomerSalesItem.Customer"), SalesUtil.getString("CatalogHomePageLookupPane.Catalog"),
				new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER), SGPartCatalogSearchHomePage.createCatalogComboBox(),
				SalesUtil.getString("SGCustomerCatalogSearchHomePage.2SearchCustomerCatalog"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new SGPartCatalogSearchHomePage.PartCatalogListUI() {
			private String text(int index) {
				return getValue(index) == null ? "" : getValue(index).toString().trim();
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The customer id is upper-cased while the catalog id is passed as chosen. An
				// empty customer is sent as an empty string rather than refused, and getTotalCount
				// sends the same two values.
				return SalesServerActionManager.getInstance().findSGPartCatalogResultsforCustomerID(text(0).toUpperCase(), text(1),
						firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerIDCount(text(0).toUpperCase(), text(1));
			}

			public String getHeaderTitle() {
				// The upper-cased customer id is filled into the title text.
				return SalesUtil.getString("SGCustomerCatalogSearchHomePage.Title", text(0).toUpperCase());
			}
		};
	}
}
