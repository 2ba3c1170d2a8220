/*
 * Turns the text typed on the home page into a catalog window. Blank input only shows an
 * input-required notice; otherwise CatalogDetailUI.showCatalog opens the catalog for that id.
 */
package bb.gui.sales.so;

import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup that opens the sales catalog whose id is typed.
 */
public class CatalogHomePageLookupPane extends HomePageSingleTextFieldSearchPane {

	public CatalogHomePageLookupPane() {
		super(SalesUtil.getString("CatalogHomePageLookupPane.2LookupCatalog"), true);
	}

	@Override
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
			return null;
		}
		CatalogDetailUI.showCatalog(this, input);
		// Null is returned on both paths because showCatalog displays the catalog itself, so there
		// is no result UI to hand back.
		return null;
	}
}
