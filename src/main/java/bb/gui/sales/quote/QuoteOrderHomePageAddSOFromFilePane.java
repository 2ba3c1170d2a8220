/*
 * A home-page add button that opens a dialog for creating a quote by importing a file. The
 * constructor styles the button, and getSearchResultUI wraps a new QuoteOrderAddFromFilePane in an
 * add dialog. The dialog's title is the button text, and it is packed to its content because
 * isPack returns true.
 */
package bb.gui.sales.quote;

import bb.gui.ColorStore;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageAddPane;

public class QuoteOrderHomePageAddSOFromFilePane extends HomePageAddPane {

	public QuoteOrderHomePageAddSOFromFilePane() {
		this.getSearchButton().setText(getButtonText());
		this.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		// The second setIcon replaces this one, so the button shows NEW_ICON.
		this.getSearchButton().setIcon(IconStore.ADD_ICON);
		this.getSearchButton().setIcon(IconStore.NEW_ICON);
	}

	@Override
	public AddActionPane getAddActionPane() {
		return new QuoteOrderAddFromFilePane();
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomePage.2AddQuoteByImportingFile");
	}

	@Override
	public String getButtonText() {
		return SalesUtil.getString("SalesOrderHomePage.2AddQuoteByImportingFile");
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		AddActionPane addPane = this.getAddActionPane();
		if(addPane==null){
			return null;
		}
		return AddUI.createAddDialog(addPane, this.getAddUiTitle(), this.isPack());
	}
	
	@Override
	protected boolean isPack() {
		return true;
	}


}
